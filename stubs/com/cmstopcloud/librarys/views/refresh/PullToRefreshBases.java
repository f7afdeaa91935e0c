// Stand-in for the maker's refresh views (com.cmstopcloud.librarys.views.refresh): a pull-to-refresh container with a status header and a load-more footer.
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBases<V extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBases<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBases<V> refreshView);
    }

    protected final TextView footerView;
    private final TextView headerView;
    private final V refreshableView;
    private final int touchSlop;
    private final int pullThreshold;
    private OnRefreshListener<V> onRefreshListener;
    private CharSequence lastUpdatedLabel;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private boolean pullingDown;
    private boolean pullingUp;
    private float downY;

    public PullToRefreshBases(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        pullThreshold = 5 * padding;
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, padding, 0, padding);
        headerView.setVisibility(GONE);
        addView(headerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, padding, 0, padding);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Called from the constructor; footerView already exists. */
    protected abstract V createRefreshableView(Context context, AttributeSet attrs);

    public V getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<V> listener) {
        onRefreshListener = listener;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        updateFooter();
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        if (!pullingDown) {
            showHeader(null);
        }
    }

    public void setFooterBackgroundColor(int color) {
        footerView.setBackgroundColor(color);
    }

    /**
     * The smooth flag is ignored in this stub: after the delay the refresh starts at once, with
     * header text and no pull animation.
     */
    public void doPullRefreshing(boolean smooth, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startPullDown();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        pullingDown = false;
        showHeader(null);
    }

    public void onPullUpRefreshComplete() {
        pullingUp = false;
        updateFooter();
    }

    /** The subclass calls this when the end of its content is in view. */
    void onReachedEnd() {
        if (scrollLoadEnabled) {
            startPullUp();
        }
    }

    private void startPullDown() {
        if (pullingDown || pullingUp) {
            return;
        }
        pullingDown = true;
        hasMoreData = true;
        updateFooter();
        showHeader("正在刷新…");
        if (onRefreshListener != null) {
            onRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void startPullUp() {
        if (pullingDown || pullingUp || !hasMoreData) {
            return;
        }
        pullingUp = true;
        updateFooter();
        if (onRefreshListener != null) {
            onRefreshListener.onPullUpToRefresh(this);
        }
    }

    private void updateFooter() {
        footerView.setText(pullingUp ? "加载中…" : hasMoreData ? "" : "没有更多了");
    }

    /** A null state leaves only the last-updated label, shown while there is one. */
    private void showHeader(String state) {
        CharSequence text = state == null ? lastUpdatedLabel : TextUtils.isEmpty(lastUpdatedLabel) ? state : state + "\n" + lastUpdatedLabel;
        headerView.setText(text);
        headerView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pullingDown && !pullingUp) {
            float dy = ev.getY() - downY;
            // Taken over only when the content cannot scroll further that way.
            return dy > touchSlop && !refreshableView.canScrollVertically(-1)
                    || pullLoadEnabled && -dy > touchSlop && !refreshableView.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && !pullingDown && !pullingUp) {
                    // In this stub a pull only changes the header text; the content itself does
                    // not follow the finger.
                    showHeader(dy > pullThreshold ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pullingDown) {
                    showHeader(null);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy > pullThreshold) {
                        startPullDown();
                    } else if (pullLoadEnabled && -dy > pullThreshold) {
                        startPullUp();
                    }
                }
                break;
        }
        return true;
    }
}
