// Stands in for the content SDK's device id helper: a UUID made once per install and kept in SharedPreferences.
package com.drabetro.ctmediacloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtils {
    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ctmediacloud", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
