/*
 * Callback that reports a clicked item's position, its TextView and the View that was clicked.
 */
package com.solletor.dictionary.interfaces;

import android.view.View;
import android.widget.TextView;

public interface OnItemClickListener {

    void onItemClicked(int position, TextView txtView, View view);
}
