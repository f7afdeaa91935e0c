/*
 * Adds nothing to HorizontalScrollView, and it can only be made with attributes, as layout
 * inflation does.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class AutoHorizontalScrollView extends HorizontalScrollView {

    public AutoHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
