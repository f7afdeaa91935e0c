/*
 * Stores one reading-size level for news detail text and turns it into integer sizes for titles
 * and body text. A change is saved first and then posted on the default EventBus to subscribers
 * added through registerTextSizeListener.
 */
package com.drabetro.cloud.ganyun.util;

import android.content.Context;

import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.EBTextSizeEntity;

import de.greenrobot.event.EventBus;

public class FontSizeUtils {

    /**
     * Reads the level where setTextSize stores it.
     */
    public static int getTextSize(Context context) {
        return SharePreferenceHelper.getNewsDetailFontSize(context);
    }

    public static void setTextSize(Context context, int level) {
        SharePreferenceHelper.setNewsDetailFontSize(context, level);
        // Posting after the save means handlers that read the level back get the new value.
        EventBus.getDefault().post(new EBTextSizeEntity(level));
    }

    public static int getTitleTextSize(Context context) {
        int level = SharePreferenceHelper.getNewsDetailFontSize(context);
        int size = 17;
        // Levels 0, 1 and 2 map to 15, 17 and 20, and any other stored value keeps the level-1
        // size of 17.
        switch (level) {
            case 0:
                size = 15;
                break;
            case 1:
                size = 17;
                break;
            case 2:
                size = 20;
                break;
        }
        return size;
    }

    public static int getContentTextSize(Context context) {
        int level = SharePreferenceHelper.getNewsDetailFontSize(context);
        int size = 14;
        // Uses the same scheme as titles: 12, 14 and 16, with 14 for any unknown level.
        switch (level) {
            case 0:
                size = 12;
                break;
            case 1:
                size = 14;
                break;
            case 2:
                size = 16;
                break;
        }
        return size;
    }

    public static void registerTextSizeListener(Object subscriber) {
        // The subscriber must declare a method named afterTextSizeChange that takes an
        // EBTextSizeEntity, and the isRegistered check turns repeat calls into no-ops.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber, "afterTextSizeChange", EBTextSizeEntity.class);
        }
    }
}
