package com.drabetro.cloud.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView with JavaScript on that keeps links inside itself.
 */
public class CmsWebView extends WebView {

    public CmsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading in this view.
        setWebViewClient(new WebViewClient());
    }

    /**
     * Runs a "javascript:…" call in the page.
     */
    public void loadJavascript(String script) {
        // Without the javascript: prefix the text loads as a page address.
        loadUrl(script);
    }
}
