/*
 * Sets a row's title and its size in sp from the font helper on every bind, so a changed font
 * level shows as rows are bound again.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.util.FontSizeUtils;

/**
 * A row's title, at the title size of the stored font level.
 */
public class FiveNewsItemTopView extends TextView {

    public FiveNewsItemTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(NewItem item) {
        setText(item.getTitle());
        setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeUtils.getTitleTextSize(getContext()));
    }
}
