package com.drabetro.cloud.base;

import android.content.Context;

/**
 * Sign-in is a service outside this section: it stores the member's id in the "account" preferences.
 */
public class AccountUtils {

    public static String getMemberId(Context context) {
        // An empty string when no id is stored.
        return context.getSharedPreferences("account", Context.MODE_PRIVATE).getString("memberid", "");
    }
}
