package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

/**
 * The read mark of a row, shown once the row was opened.
 */
public class NewsItemReadedMarkView extends TextView {

    public NewsItemReadedMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only an isReaded of exactly 1 shows the mark; any other value hides it and frees its space.
     */
    public void bindData(NewItem item) {
        setVisibility(item.getIsReaded() == 1 ? VISIBLE : GONE);
    }
}
