// Stand-in for the maker's utility library (com.cmstopcloud.librarys): int and long settings kept in one SharedPreferences file.
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class XmlUtils {

    private final SharedPreferences prefs;

    private XmlUtils(Context context) {
        prefs = context.getSharedPreferences("cmstop_xml", Context.MODE_PRIVATE);
    }

    public static XmlUtils getInstance(Context context) {
        return new XmlUtils(context);
    }

    public int getKeyIntValue(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getKeyLongValue(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void saveKey(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void saveKey(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
