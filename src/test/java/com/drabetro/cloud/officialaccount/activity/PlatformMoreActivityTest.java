package com.drabetro.cloud.officialaccount.activity;

import static com.drabetro.cloud.TestSupport.*;
import static com.drabetro.cloud.activities.MainActivityTest.rows;
import static com.drabetro.cloud.activities.MainActivityTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.officialaccount.adapter.PlatformOutPagerAdapter;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.officialaccount.fragment.NewPublicPlatformFragment;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformTopView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import lushan.jxtvcn.jxntv.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlatformMoreActivityTest {

    /**
     * The idle after setup lets the area list and first-page answers arrive before the test reads
     * views.
     */
    private PlatformMoreActivity start() {
        PlatformMoreActivity activity = Robolectric.buildActivity(PlatformMoreActivity.class).setup().get();
        idle();
        return activity;
    }

    private static View page(PlatformMoreActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.platform_viewpager);
        // Reads the page as the view of the adapter's fragment for that index, not as a pager
        // child.
        return ((PlatformOutPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * A selected tab has colour 222222 text and a visible underline. An unselected tab has colour
     * 808080 text and an INVISIBLE underline, which still keeps its space.
     */
    private static void assertTab(PlatformMoreActivity activity, int index, boolean selected) {
        ViewGroup tab = (ViewGroup) ((LinearLayout) activity.findViewById(R.id.area_layout)).getChildAt(index);
        assertEquals(activity.getResources().getColor(selected ? R.color.color_222222 : R.color.color_808080),
                ((TextView) tab.findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals(selected ? View.VISIBLE : View.INVISIBLE, tab.findViewById(R.id.line).getVisibility());
    }

    @Test
    public void areaTabsShowTheirOwnPages() throws Exception {
        signIn("member-areas");
        PlatformMoreActivity activity = start();
        screenshot(activity, "platform-more-activity");
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.area_layout);
        // Four tabs: the first is "推荐" (recommended) and the third is "九江".
        assertEquals(4, tabs.getChildCount());
        assertEquals("推荐", ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("九江", ((TextView) tabs.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        assertTab(activity, 0, true);
        assertTab(activity, 2, false);

        View first = page(activity, 0);
        // The first page starts with 20 rows and six cards, the first a NewPublicPlatformTopView;
        // one scroll to the end brings it to 30.
        assertEquals(20, rows(first).getCount());
        LinearLayout cards = (LinearLayout) first.findViewById(R.id.recommend_platform_ll);
        assertEquals(6, cards.getChildCount());
        assertTrue(cards.getChildAt(0) instanceof NewPublicPlatformTopView);
        scrollToEnd(first);
        assertEquals(30, rows(first).getCount());

        // Tapping the third tab moves the pager to index 2 and shifts the selected styling from
        // tab 0 to tab 2.
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.platform_viewpager)).getCurrentItem());
        assertTab(activity, 2, true);
        assertTab(activity, 0, false);
        // The third area's page has two cards and ten rows, and every row's station is "九江".
        View third = page(activity, 2);
        assertEquals(2, ((LinearLayout) third.findViewById(R.id.recommend_platform_ll)).getChildCount());
        assertEquals(10, rows(third).getCount());
        for (PlatformItem item : rows(third).getList()) {
            assertEquals("九江", item.getStation());
        }
    }

    @Test
    public void areaPageWithoutListShowsNoRows() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewPublicPlatformFragment fragment = new NewPublicPlatformFragment();
        Bundle bundle = new Bundle();
        // The entity holds only an empty recommend list, with no rows.
        bundle.putSerializable("platformEntity", new Gson().fromJson("{recommend:[]}", PlatformEntity.class));
        fragment.setArguments(bundle);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // executePendingTransactions runs the commit now, so the fragment's view exists before it
        // is read.
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, rows(fragment.getView()).getCount());
    }

    @Test
    public void cardOpensTheAccountPageAndFollows() {
        PlatformMoreActivity activity = start();
        View card = ((LinearLayout) page(activity, 0).findViewById(R.id.recommend_platform_ll)).getChildAt(0);
        card.findViewById(R.id.platform_img).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), intent.getComponent().getClassName());
        // No member is signed in here, and the card's URL carries device_id from DeviceUtils where
        // MainActivity's carried memberid.
        assertEquals("http://localhost/account?id=a1&device_id=" + DeviceUtils.getDeviceId(activity), intent.getStringExtra("url"));
        assertEquals("公众号/南昌发布", intent.getStringExtra("pageSource"));

        // Signing in after start is enough for the card's follow tap, which is checked against the
        // server for that member.
        signIn("member-card");
        int before = account("member-card", "a1").getSubscribeNum();
        TextView label = (TextView) card.findViewById(R.id.platform_attention_state);
        // The label goes from "+ 关注" to "已关注" with a "关注成功" (followed) toast. The server then
        // reports is_attention 1 and one more subscriber than before.
        assertEquals("+ 关注", label.getText().toString());
        label.performClick();
        idle();
        assertEquals("已关注", label.getText().toString());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        PlatformDetailEntity account = account("member-card", "a1");
        assertEquals(1, account.getIs_attention());
        assertEquals(before + 1, account.getSubscribeNum());
    }

    /**
     * Fetches page 1 of the home page, 20 per page, for the member, and returns the recommended
     * account with that id. It throws an AssertionError naming the id when the account is not on
     * that page.
     */
    private static PlatformDetailEntity account(String memberId, String accountId) {
        PlatformEntity home = request(PlatformEntity.class,
                (type, subscriber) -> CTMediaCloudRequest.getInstance().requestOAHomePage("", memberId, 1, 20, type, subscriber));
        for (PlatformDetailEntity account : home.getRecommend()) {
            if (account.getAccountId().equals(accountId)) {
                return account;
            }
        }
        throw new AssertionError(accountId);
    }

    @Test
    public void failedAreaListLoadsAgainOnTap() {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(ConnectivityManager.class);
        // The current network is saved so it can be restored for the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PlatformMoreActivity activity = start();
        ViewGroup loading = (ViewGroup) activity.findViewById(R.id.loading);
        TextView failure = (TextView) loading.getChildAt(1);
        assertTrue(failure.isShown());
        // With no network, the loading view shows its failure text, "加载失败，点击重试" (load failed, tap
        // to retry), and no tabs are built.
        assertEquals("加载失败，点击重试", failure.getText().toString());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.area_layout)).getChildCount());

        // Restoring the network and tapping the failure text reloads the area list: the loading
        // view hides and the four tabs appear.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        failure.performClick();
        idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.area_layout)).getChildCount());
    }
}
