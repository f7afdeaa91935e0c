// Stand-in for the maker's refresh views (com.cmstopcloud.librarys.views.refresh): pull-to-refresh around the list, loading more when its end scrolls into view.
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

public class PullToRefreshRecyclerView extends PullToRefreshBases<RecyclerViewWithHeaderFooter> {

    // No initializer: createRefreshableView runs inside the super constructor.
    private AbsListView.OnScrollListener onScrollListener;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected RecyclerViewWithHeaderFooter createRefreshableView(Context context, AttributeSet attrs) {
        final RecyclerViewWithHeaderFooter list = new RecyclerViewWithHeaderFooter(context);
        list.addFooterView(footerView, null, false);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                boolean hasRows = totalItemCount > list.getHeaderViewsCount() + list.getFooterViewsCount();
                if (hasRows && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    onReachedEnd();
                }
            }
        });
        return list;
    }
}
