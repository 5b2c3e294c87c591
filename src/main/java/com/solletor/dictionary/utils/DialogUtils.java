/*
 * Gives one shared instance that builds dialogs with a custom layout for an activity.
 */
package com.solletor.dictionary.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {
    private DialogUtils() {}

    private static class SingletonHolder {
        static final DialogUtils INSTANCE = new DialogUtils();
    }

    public static DialogUtils getInstance() {
        return DialogUtils.SingletonHolder.INSTANCE;
    }

    /**
     * Builds, without showing, a dialog whose content is the given layout.
     */
    public AlertDialog customAlertDialog(Activity activity, int layout) {
        // The caller must call show on the returned dialog.
        return new AlertDialog.Builder(activity).setView(layout).create();
    }
}
