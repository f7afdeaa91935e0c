// Stand-in for the maker's utility library (com.cmstopcloud.librarys): the transition of a newly opened activity.
package com.cmstopcloud.librarys.utils;

import android.app.Activity;
import android.content.Context;

public class AnimationUtil {

    public static void setActivityAnimation(Context context, int type) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
