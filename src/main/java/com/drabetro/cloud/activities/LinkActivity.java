/*
 * Builds a full-window web view in code with no attributes and loads the link given in the
 * intent's "url" extra.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.os.Bundle;

import com.drabetro.cloud.webview.CmsWebView;

/**
 * Shows the page at the "url" extra.
 */
public class LinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CmsWebView webView = new CmsWebView(this, null);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
