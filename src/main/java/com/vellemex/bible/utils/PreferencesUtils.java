/*
 * Reads and writes typed values in the one private "Bible_Setting" preferences file, so every
 * caller sees the same keys; each call fetches that file from the given context afresh.
 */
package com.vellemex.bible.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 所有设置保存在同一个SharedPreferences文件中，未设置时返回false、0或""
 */
public class PreferencesUtils {
    private static final String NAME = "Bible_Setting";

    private static SharedPreferences getSharePre(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getSharePreBoolean(Context context, String key) {
        // Reading a key that was stored as another type throws ClassCastException instead of
        // returning the default.
        return getSharePre(context).getBoolean(key, false);
    }

    public static int getSharePreInt(Context context, String key) {
        return getSharePre(context).getInt(key, 0);
    }

    public static String getSharePreStr(Context context, String key) {
        return getSharePre(context).getString(key, "");
    }

    public static void putSharePre(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new value.
        getSharePre(context).edit().putBoolean(key, value).apply();
    }

    public static void putSharePre(Context context, String key, int value) {
        getSharePre(context).edit().putInt(key, value).apply();
    }

    public static void putSharePre(Context context, String key, String value) {
        getSharePre(context).edit().putString(key, value).apply();
    }
}
