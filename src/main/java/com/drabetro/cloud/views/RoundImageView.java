package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An avatar image; the rounding comes from the image options it is loaded with.
 */
public class RoundImageView extends ImageView {

    /**
     * Only the inflation constructor exists, so this view is made from layout XML.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
