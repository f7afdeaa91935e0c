// Stand-in for the maker's utility library (com.cmstopcloud.librarys): marks platform items already read, from the store ReadStateHelper writes.
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabetro.cloud.officialaccount.entity.PlatformItem;

import java.util.List;

public class AppUtil {

    public static void setPlatformReadedProperty(Context context, List<PlatformItem> items) {
        if (items == null) {
            return;
        }
        SharedPreferences readState = context.getSharedPreferences("read_state", Context.MODE_PRIVATE);
        for (PlatformItem item : items) {
            if (readState.getBoolean("PLATFORM" + item.getContentid(), false)) {
                item.setIsReaded(1);
            }
        }
    }
}
