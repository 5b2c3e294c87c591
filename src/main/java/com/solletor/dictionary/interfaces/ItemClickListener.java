/*
 * Callback that passes a listener the hinWord string of a clicked mic control.
 */
package com.solletor.dictionary.interfaces;

public interface ItemClickListener {

    void onHinMicClicked(String hinWord);

}
