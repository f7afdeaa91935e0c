/*
 * Adds no behaviour to CmsWebView. Only the two-argument constructor that layout inflation uses is
 * present.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;

import com.drabetro.cloud.webview.CmsWebView;

/**
 * The article page's web view.
 */
public class ArticleWebView extends CmsWebView {

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
