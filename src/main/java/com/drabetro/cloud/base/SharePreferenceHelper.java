/*
 * Reads and stores the article font level under one key in the app's XML preference store.
 */
package com.drabetro.cloud.base;

import android.content.Context;

import com.cmstopcloud.librarys.utils.XmlUtils;

public class SharePreferenceHelper {

    private static final String NEWS_DETAIL_FONT_SIZE = "NEWS_DETAIL_FONT_SIZE";

    /**
     * The article font level; 1 when nothing is stored.
     */
    public static int getNewsDetailFontSize(Context context) {
        return XmlUtils.getInstance(context).getKeyIntValue(NEWS_DETAIL_FONT_SIZE, 1);
    }

    public static void setNewsDetailFontSize(Context context, int level) {
        // This only stores the level; no listener is told of the change here.
        XmlUtils.getInstance(context).saveKey(NEWS_DETAIL_FONT_SIZE, level);
    }
}
