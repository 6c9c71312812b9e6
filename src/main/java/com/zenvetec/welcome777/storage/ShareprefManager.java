package com.zenvetec.welcome777.storage;

import android.content.Context;

/**
 * Reads and writes single strings in the "ZENVETECLogin" preferences. A key never written reads as
 * an empty string.
 */
public class ShareprefManager {
    /**
     * ZENVETECLogin writes its questions set to this same file.
     */
    private static final String PREFS = "ZENVETECLogin";

    public static String getString(String key, Context context) {
        // A key that was never written returns "" rather than null.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(String key, String value, Context context) {
        // apply writes to disk later, but the next getString sees the value at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
