// Stand-in for the maker's refresh views (com.cmstopcloud.librarys.views.refresh): the list with header and footer views, here a ListView.
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class RecyclerViewWithHeaderFooter extends ListView {

    public RecyclerViewWithHeaderFooter(Context context) {
        super(context);
    }

    public RecyclerViewWithHeaderFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class BaseViewHolder {
        public final View itemView;
        int viewType;

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
