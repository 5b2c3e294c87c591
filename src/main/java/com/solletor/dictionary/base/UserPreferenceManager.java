package com.solletor.dictionary.base;

import android.content.Context;

/**
 * Stores the user's settings in the app's shared preferences.
 */
public class UserPreferenceManager {

    private static final String PREFERENCE_NAME = "user_preference";

    public static void preferencePutInteger(String key, int value) {
        AppController.getAppContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit().putInt(key, value).apply();
    }
}
