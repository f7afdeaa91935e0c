package com.drabetro.cloud.helper;

import android.content.Context;
import android.view.View;

import lushan.jxtvcn.jxntv.R;

/**
 * Read rows are kept in the "read_state" preferences, one key each, where
 * AppUtil.setPlatformReadedProperty looks them up.
 */
public class ReadStateHelper {

    public static void markAsRead(Context context, View itemView, String key) {
        // apply writes in the background; the mark shows at once without waiting for it.
        context.getSharedPreferences("read_state", Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
        View markView = itemView.findViewById(R.id.news_item_mark);
        // Rows without a mark view are still recorded as read.
        if (markView != null) {
            markView.setVisibility(View.VISIBLE);
        }
    }
}
