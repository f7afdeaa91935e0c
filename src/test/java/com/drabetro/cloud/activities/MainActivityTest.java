package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformHomeTopView;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.drabetro.cloud.TestSupport.*;

import lushan.jxtvcn.jxntv.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static RecyclerViewWithHeaderFooter list(MainActivity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.public_platform)).getRefreshableView();
    }

    @Test
    public void startShowsSubscriptionsOrPrompt() throws Exception {
        signIn("member-start");
        MainActivity activity = start();
        screenshot(activity, "main-activity-empty");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_shape_no_subscribe).getVisibility());
        activity.findViewById(R.id.tv_no_subscribe).performClick();
        assertEquals(PlatformMoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        follow("member-start", "a1", "a3");
        activity = start();
        screenshot(activity, "main-activity");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_shape_no_subscribe).getVisibility());
        LinearLayout cells = (LinearLayout) activity.findViewById(R.id.recommend_platform_ll);
        assertEquals(2, cells.getChildCount());
        assertTrue(cells.getChildAt(0) instanceof NewPublicPlatformHomeTopView);
        assertTrue(list(activity).getAdapter().getCount() > 2);
    }
}
