/*
 * Orders CommonDTO items by English word, ignoring case, ascending or descending. Any sort key
 * other than "eng" makes every pair compare equal, so a stable sort keeps the input order.
 */
package com.solletor.dictionary.utils;

import android.content.Context;

import com.solletor.dictionary.model.CommonDTO;

import java.util.Comparator;

public class MyComparator implements Comparator<CommonDTO> {
    private String sortByStr;
    private boolean ascending;
    Context context;

    public MyComparator(Context context, String sortByStr, boolean ascending) {
        this.context=context;
        this.ascending = ascending;
        this.sortByStr = sortByStr;
    }

    @Override
    public int compare(CommonDTO leftInstance, CommonDTO rightInstance) {
        if ("eng".equals(sortByStr)) {
            if (ascending) {
                return leftInstance.getEngWord().toLowerCase().compareTo(rightInstance.getEngWord().toLowerCase());
            } else {
                // Descending order comes from swapping the operands rather than negating the
                // result.
                return rightInstance.getEngWord().toLowerCase().compareTo(leftInstance.getEngWord().toLowerCase());
            }
        }
        return 0;
    }
}
