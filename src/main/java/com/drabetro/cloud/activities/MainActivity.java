/*
 * Opens on the subscription fragment as the home page. Other screens also call the static showPage
 * to put an account fragment over the whole window with its arguments bundled.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.officialaccount.fragment.NewPublicPlatformFragment;

import lushan.jxtvcn.jxntv.R;

/**
 * The launcher: the member's subscriptions.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the page itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            showPage(this, new NewPublicPlatformFragment(), true, R.string.platform_my_subscribe, 1);
        }
    }

    /**
     * Adds an official-account page with the arguments it reads; menuId keys its saved refresh time.
     */
    public static void showPage(FragmentActivity activity, Fragment fragment, boolean isHome, int titleId, int menuId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHome", isHome);
        bundle.putString("pageSource", activity.getString(titleId));
        bundle.putSerializable("entity", new MenuChildEntity(menuId));
        fragment.setArguments(bundle);
        // The fragment is added over android.R.id.content, the window's root, so no layout is
        // needed. commit schedules the change rather than running it at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
