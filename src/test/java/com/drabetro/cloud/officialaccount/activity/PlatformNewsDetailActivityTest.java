/*
 * Robolectric tests of PlatformNewsDetailActivity, opened with an id in the "contentid" extra. One
 * test checks the page, the counts and the forward intent against the article that
 * CTMediaCloudRequest returns for that id. It also checks that font-level changes become page
 * script calls until the activity is destroyed. The other test checks that an unknown id leaves
 * the loading view's second child shown.
 */
package com.drabetro.cloud.officialaccount.activity;

import static com.drabetro.cloud.TestSupport.idle;
import static com.drabetro.cloud.TestSupport.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabetro.cloud.ganyun.util.FontSizeUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformNewsDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformNewsEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import lushan.jxtvcn.jxntv.R;

@RunWith(RobolectricTestRunner.class)
public class PlatformNewsDetailActivityTest {

    /**
     * setup() runs the activity from create through resume, and idle() follows before the
     * controller is returned.
     */
    private ActivityController<PlatformNewsDetailActivity> start(String contentId) {
        Intent intent = new Intent().putExtra("contentid", contentId);
        ActivityController<PlatformNewsDetailActivity> controller = Robolectric.buildActivity(PlatformNewsDetailActivity.class, intent).setup();
        idle();
        return controller;
    }

    @Test
    public void articleLoadsSharesAndFollowsTheFontLevel() {
        ActivityController<PlatformNewsDetailActivity> controller = start("c30");
        PlatformNewsDetailActivity activity = controller.get();
        WebView webView = (WebView) activity.findViewById(R.id.news_detail_webview);
        ShadowWebView page = shadowOf(webView);
        // The expected values come from the same client and the same id, not from fixed text.
        PlatformNewsDetailEntity content = request(PlatformNewsEntity.class,
                (type, subscriber) -> CTMediaCloudRequest.getInstance().requestOANewsDetail("c30", type, subscriber)).getContent();
        String loaded = page.getLastLoadDataWithBaseURL().data;
        // The page must carry the title, the HTML and the bigSize() function that the font calls
        // below invoke.
        assertTrue(loaded.contains(content.getTitle()) && loaded.contains(content.getHtml()) && loaded.contains("function bigSize()"));
        assertEquals(String.valueOf(content.getShare()), ((TextView) activity.findViewById(R.id.tv_share)).getText().toString());
        assertEquals(String.valueOf(content.getPraise()), ((TextView) activity.findViewById(R.id.tv_zan)).getText().toString());

        activity.findViewById(R.id.ll_forward).performClick();
        // Forward starts a chooser, so the share text sits in its EXTRA_INTENT as the title, one
        // space, then the share URL.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(content.getTitle() + " " + content.getShareurl(), shared.getStringExtra(Intent.EXTRA_TEXT));

        // A finished page gets the current font level, which here gives middleSize().
        page.getWebViewClient().onPageFinished(webView, null);
        assertEquals("javascript:middleSize()", page.getLastLoadedUrl());
        FontSizeUtils.setTextSize(activity, 2);
        assertEquals("javascript:bigSize()", page.getLastLoadedUrl());
        // Once the activity is destroyed it must ignore level changes, so bigSize() stays the last
        // URL loaded.
        controller.destroy();
        FontSizeUtils.setTextSize(activity, 0);
        assertEquals("javascript:bigSize()", page.getLastLoadedUrl());
    }

    @Test
    public void unknownArticleSaysSoOnScreen() {
        // The stub fails the request for an id it has no article for, and the loading view's
        // second child must then be shown.
        PlatformNewsDetailActivity activity = start("missing").get();
        assertTrue(((ViewGroup) activity.findViewById(R.id.loading)).getChildAt(1).isShown());
    }
}
