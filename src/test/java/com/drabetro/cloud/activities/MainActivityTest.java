package com.drabetro.cloud.activities;

import static com.drabetro.cloud.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.officialaccount.PlatformAdapter;
import com.drabetro.cloud.officialaccount.PublicPlatformItemUtils;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.officialaccount.activity.PlatformNewsDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.officialaccount.entity.PlatformNewsEntity;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformHomeTopView;
import com.drabetro.cloud.officialaccount.views.PublicPlatformItemBottomView;
import com.drabetro.cloud.views.PlatformViewHolder;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import lushan.jxtvcn.jxntv.R;

/**
 * Native graphics mode lets screenshot draw the decor view into a real bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * The follows are sent before the activity is built so that its first load already sees them.
     * The idle after setup runs the posted callbacks that deliver the server's answers. Calling
     * this again for the same member adds to the follows the server already keeps.
     */
    private MainActivity start(String memberId, String... accountIds) {
        signIn(memberId);
        for (String accountId : accountIds) {
            follow(memberId, accountId);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static PullToRefreshRecyclerView refreshView(View root) {
        return (PullToRefreshRecyclerView) root.findViewById(R.id.public_platform);
    }

    /** The rows' adapter, inside the header and footer wrapper. */
    public static PlatformAdapter rows(View root) {
        // The list's adapter is a HeaderViewListAdapter. getWrappedAdapter yields the
        // PlatformAdapter, whose count covers only the item rows and leaves out the header and
        // footer.
        return (PlatformAdapter) ((HeaderViewListAdapter) refreshView(root).getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /** Shows the last row, which loads the next page while there is one. */
    public static void scrollToEnd(View root) {
        RecyclerViewWithHeaderFooter list = refreshView(root).getRefreshableView();
        // getCount includes the header at child 0 and the footer at the end, so count - 2 is the
        // last item row. For example, 20 rows give a count of 22, and selection 20 lands on the
        // twentieth row.
        list.setSelection(list.getCount() - 2);
        // Idling lets the next-page request answer and the adapter append its rows before the
        // caller reads the count.
        idle();
    }

    @Test
    public void startShowsSubscriptionsOrPrompt() throws Exception {
        // With no follows, the no-subscription prompt shows, and its button starts
        // PlatformMoreActivity.
        MainActivity activity = start("member-start");
        screenshot(activity, "main-activity-empty");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_shape_no_subscribe).getVisibility());
        activity.findViewById(R.id.tv_no_subscribe).performClick();
        assertEquals(PlatformMoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Same member, now following a1 and a3: the prompt hides, the cell strip holds two views
        // with a NewPublicPlatformHomeTopView first, and the first page has 10 rows.
        activity = start("member-start", "a1", "a3");
        screenshot(activity, "main-activity");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_shape_no_subscribe).getVisibility());
        LinearLayout cells = (LinearLayout) activity.findViewById(R.id.recommend_platform_ll);
        assertEquals(2, cells.getChildCount());
        assertTrue(cells.getChildAt(0) instanceof NewPublicPlatformHomeTopView);
        assertEquals(10, rows(activity.getWindow().getDecorView()).getCount());
    }

    @Test
    public void rowsOfEveryStyleLoadPageByPageAndTheRefreshTimeStays() {
        // Six followed accounts give a first page of 20 rows, which must contain at least one row
        // of each of the styles 0, 1, 2 and 4.
        MainActivity activity = start("member-list", "a1", "a2", "a3", "a4", "a5", "a6");
        View root = activity.getWindow().getDecorView();
        PlatformAdapter adapter = rows(root);
        assertEquals(20, adapter.getCount());
        // Indexed by liststyle. Slot 3 is null because style 3 is not checked here.
        Class<?>[] holders = {PublicPlatformItemUtils.PublicPlatformGalleryHolder.class, PublicPlatformItemUtils.PublicPlatformRightPicHolder.class,
                PublicPlatformItemUtils.PublicPlatformBigPicHolder.class, null, PlatformViewHolder.class};
        RecyclerViewWithHeaderFooter list = refreshView(root).getRefreshableView();
        for (int style : new int[]{0, 1, 2, 4}) {
            int position = 0;
            // This finds the first row of the wanted style. If the page has none, get throws and
            // the test fails.
            while (adapter.getList().get(position).getListstyle() != style) {
                position++;
            }
            PlatformItem item = adapter.getList().get(position);
            // Passing a null convertView forces a fresh row, so its tag is the holder built for
            // that row's style.
            View row = adapter.getView(position, null, list);
            assertEquals(holders[style], row.getTag().getClass());
            // Style-4 rows use the platform-card layout, which has none of the account name, top
            // and bottom views checked below.
            if (style != 4) {
                assertEquals(item.getAccount_name(), ((TextView) row.findViewById(R.id.platform_account_name)).getText().toString());
                assertEquals(item.getTitle(), ((TextView) row.findViewById(R.id.news_item_top)).getText().toString());
                assertTrue(row.findViewById(R.id.news_item_bottom) instanceof PublicPlatformItemBottomView);
            }
        }

        // The first scroll loads the next page, going from 20 to 30 rows. The second finds no
        // further page, so the count stays at 30 and the footer, the last child, reads "没有更多了"
        // ("no more").
        scrollToEnd(root);
        assertEquals(30, adapter.getCount());
        scrollToEnd(root);
        assertEquals(30, adapter.getCount());
        assertTrue(list.getChildAt(list.getChildCount() - 1) instanceof TextView);
        assertEquals("没有更多了", ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString());

        // The last refresh time is stored under key "1" in seconds and is multiplied by 1000 to
        // format the label in milliseconds. Child 0 of the refresh view is that label.
        long saved = XmlUtils.getInstance(activity).getKeyLongValue("1", 0);
        assertTrue(saved > 0);
        String label = TimerUtils.formatFreshDateTime(saved * 1000L);
        assertEquals(label, ((TextView) refreshView(root).getChildAt(0)).getText().toString());
        // Restarting for the same member shows the same label, so the label comes from the stored
        // time and not from a new refresh. The earlier follows are still kept by the server.
        activity = start("member-list");
        assertEquals(label, ((TextView) refreshView(activity.getWindow().getDecorView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void emptyLaterPageKeepsTheLoadedRows() {
        // After a5 and a6 are unfollowed, the next page request returns nothing, and the 20 rows
        // already shown must stay.
        MainActivity activity = start("member-drop", "a1", "a2", "a3", "a4", "a5", "a6");
        View root = activity.getWindow().getDecorView();
        for (String accountId : new String[]{"a5", "a6"}) {
            request(PlatformCommon.class, (type, subscriber) -> CTMediaCloudRequest.getInstance().unsubscribeOA("member-drop", accountId, type, subscriber));
        }
        scrollToEnd(root);
        assertEquals(20, rows(root).getCount());
    }

    @Test
    public void followStateFromRowHeaderFollowsTheServer() {
        MainActivity activity = start("member-follow", "a1");
        // Child 0 is the header, so child 1 is the first row.
        View row = refreshView(activity.getWindow().getDecorView()).getRefreshableView().getChildAt(1);
        TextView label = (TextView) row.findViewById(R.id.platform_attention_state);
        assertEquals("已关注", label.getText().toString());

        // Tapping the label while followed unfollows the account: the label turns to a white "关注"
        // and the toast says the follow was cancelled. A follow call that then returns 1 confirms
        // the server had dropped it, and that call also follows a1 again on the server.
        label.performClick();
        idle();
        assertEquals("关注", label.getText().toString());
        assertEquals(Color.WHITE, label.getCurrentTextColor());
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(1, follow("member-follow", "a1"));

        // Because the server already follows a1 again, without the row knowing, this tap gets the
        // "already followed" toast and the label is left as it was.
        label.performClick();
        idle();
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", label.getText().toString());

        // With no active network, the follow fails with the "关注失败" toast and the label does not
        // change.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        label.performClick();
        idle();
        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", label.getText().toString());
    }

    @Test
    public void avatarOpensTheAccountPageForTheMember() {
        // The cell's avatar opens LinkActivity with the account page URL, carrying both the
        // account id and the member id, and a pageSource of section/account name. Building
        // LinkActivity from that intent loads the same URL into the WebView that is the first
        // child of its content.
        MainActivity activity = start("member-link", "a2");
        LinearLayout cells = (LinearLayout) activity.findViewById(R.id.recommend_platform_ll);
        cells.getChildAt(0).findViewById(R.id.platform_img).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/account?id=a2&memberid=member-link", intent.getStringExtra("url"));
        assertEquals("我的订阅/洪城生活圈", intent.getStringExtra("pageSource"));
        LinkActivity page = Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void rowTapMarksItReadAndOpensTheArticle() {
        // The tap shows the read mark at once and opens the detail page with the row's contentid.
        // After a pull-refresh reloads the list, the first item still has isReaded 1 and the
        // second 0, so the read state survives the reload.
        MainActivity activity = start("member-read", "a3");
        View root = activity.getWindow().getDecorView();
        PlatformItem item = rows(root).getList().get(0);
        View row = refreshView(root).getRefreshableView().getChildAt(1);
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.news_item_mark).getVisibility());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlatformNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(item.getContentid(), intent.getStringExtra("contentid"));

        refreshView(root).doPullRefreshing(true, 0);
        idle();
        assertEquals(1, rows(root).getList().get(0).getIsReaded());
        assertEquals(0, rows(root).getList().get(1).getIsReaded());
    }

    @Test
    public void feedBottomBarSharesAndLikes() {
        MainActivity activity = start("member-bar", "a5");
        View root = activity.getWindow().getDecorView();
        // If the first row is style 4, which uses the card layout, the next row is used instead.
        // Adding 1 to position steps past the header child.
        int position = rows(root).getList().get(0).getListstyle() == 4 ? 1 : 0;
        PlatformItem item = rows(root).getList().get(position);
        View row = refreshView(root).getRefreshableView().getChildAt(position + 1);
        row.findViewById(R.id.ll_forward).performClick();
        // Sharing starts a chooser; its wrapped EXTRA_INTENT carries the title, a space and the
        // share URL as its text.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(item.getTitle() + " " + item.getShareurl(), shared.getStringExtra(Intent.EXTRA_TEXT));

        // A like raises the shown count by one. The article detail fetched from the server
        // afterwards reports the same praise, so the like reached the server.
        row.findViewById(R.id.ll_zan).performClick();
        idle();
        assertEquals(String.valueOf(item.getPraise() + 1), ((TextView) row.findViewById(R.id.tv_zan)).getText().toString());
        PlatformNewsEntity article = request(PlatformNewsEntity.class,
                (type, subscriber) -> CTMediaCloudRequest.getInstance().requestOANewsDetail(item.getContentid(), type, subscriber));
        assertEquals(item.getPraise() + 1, article.getContent().getPraise());
    }
}
