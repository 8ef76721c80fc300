/*
 * Reads and writes strings in one private preferences file, fetched again on every call. apply
 * updates memory at once and writes to disk later, so a read just after a write already sees the
 * new value.
 */
package com.zenvetec.BBkalyanbazzar.storage;

import android.content.Context;

/**
 * Keeps the app's values (login, limits, settings from the dashboard) as strings in one
 * SharedPreferences file.
 */
public class ShareprefManager {

    private static final String PREFS = "ShareprefManager";

    /** Returns the value stored under the key, or null when none was stored. */
    public static String getExamData(String key, Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setExamData(String key, String value, Context context) {
        // Storing null removes the key, so a later read returns null.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
