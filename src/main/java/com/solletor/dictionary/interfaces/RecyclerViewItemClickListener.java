/*
 * Callback that reports a clicked list item's position and the View that was clicked.
 */
package com.solletor.dictionary.interfaces;

import android.view.View;

public interface RecyclerViewItemClickListener {

    void onItemClicked(int position, View view);
}
