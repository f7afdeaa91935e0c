// Stand-in for the maker's refresh views (com.cmstopcloud.librarys.views.refresh): holds the row click callback.
package com.cmstopcloud.librarys.views.refresh;

import android.view.View;

public abstract class BaseRecyclerViewAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
