/*
 * Opens a menu entry's link in the in-app web screen, then applies the shared activity transition.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Intent;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.entities.MenuEntity;
import com.cmstopcloud.librarys.utils.AnimationUtil;

public class ActivityUtils {

    /**
     * Opens the menu's page in LinkActivity.
     */
    public static void startActivity(Activity activity, MenuEntity entity) {
        Intent intent = new Intent(activity, LinkActivity.class);
        // Only the url travels in the intent; the entry's thumb is not used here.
        intent.putExtra("url", entity.getUrl());
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }
}
