/*
 * Shows the full official-account list through MainActivity.showPage, as a non-home page titled
 * from platform_more_title. It uses menu id 2 where the home page uses 1, so the two keep separate
 * saved refresh times.
 */
package com.drabetro.cloud.officialaccount.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.drabetro.cloud.activities.MainActivity;
import com.drabetro.cloud.officialaccount.fragment.NewPublicPlatformOutFragment;

import lushan.jxtvcn.jxntv.R;

/**
 * Every official account, by area.
 */
public class PlatformMoreActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MainActivity.showPage(this, new NewPublicPlatformOutFragment(), false, R.string.platform_more_title, 2);
        }
    }
}
