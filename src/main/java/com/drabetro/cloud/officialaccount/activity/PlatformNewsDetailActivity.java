/*
 * Fetches one article by the intent's contentid and shows it, under a loading cover that retries
 * on tap after a failure. loadNews starts the cover and the request. On success it binds the
 * bottom bar to the article and the web view, fills the asset template with the title and HTML,
 * and loads the result. The bar's changeFontSize runs after each page load and on every font-level
 * event. onDestroy unregisters from the EventBus and cancels the request still held.
 */
package com.drabetro.cloud.officialaccount.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.ganyun.util.FontSizeUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformNewsDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformNewsEntity;
import com.drabetro.cloud.officialaccount.views.PublicPlatformItemBottomView;
import com.drabetro.cloud.share.ShareHelper;
import com.drabetro.cloud.views.ArticleWebView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.io.IOException;
import java.util.Scanner;

import de.greenrobot.event.EventBus;
import lushan.jxtvcn.jxntv.R;

/**
 * An official-account article: its page in the page template, with the share and like bar below.
 */
public class PlatformNewsDetailActivity extends Activity {

    private ArticleWebView webView;
    private PublicPlatformItemBottomView bottomView;
    private LoadingView loadingView;
    /**
     * Holds the latest request so onDestroy can cancel a response still in flight.
     */
    private OpenCmsClient request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_news_detail);
        webView = (ArticleWebView) findViewById(R.id.news_detail_webview);
        bottomView = (PublicPlatformItemBottomView) findViewById(R.id.news_detail_bottom);
        loadingView = (LoadingView) findViewById(R.id.loading);
        // changeFontSize runs only after the page finishes loading. By then bindNews has already
        // given the bar this web view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                bottomView.changeFontSize();
            }
        });
        bottomView.setOnDetailShareClickListener(new PublicPlatformItemBottomView.OnDetailShareClickListener() {
            @Override
            public void onShare() {
                ShareHelper.share(PlatformNewsDetailActivity.this, bottomView.getNewsDetailEntity());
            }
        });
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadNews();
            }
        });
        // This is paired with the EventBus unregister in onDestroy, so font-level events reach
        // afterTextSizeChange only while this screen exists.
        FontSizeUtils.registerTextSizeListener(this);
        loadNews();
    }

    private void loadNews() {
        loadingView.startLoading();
        request = CTMediaCloudRequest.getInstance().requestOANewsDetail(getIntent().getStringExtra("contentid"), PlatformNewsEntity.class,
                new CmsSubscriber<PlatformNewsEntity>(this) {
                    @Override
                    public void onSuccess(PlatformNewsEntity entity) {
                        loadingView.loadSuccess();
                        bottomView.bindNews(entity, webView);
                        PlatformNewsDetailEntity content = entity.getContent();
                        // The template's first %s takes the title and the second takes the HTML.
                        // For example, a template of <h1>%s</h1>%s with title A and body <p>B</p>
                        // gives <h1>A</h1><p>B</p>. A literal percent sign in the template must be
                        // written %%, or format throws.
                        String page = String.format(readTemplate(), content.getTitle(), content.getHtml());
                        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadingView.loadFailed();
                    }
                });
    }

    /**
     * Reads the whole asset as one token, because the \A delimiter matches only at the start of
     * input. An empty asset makes next() throw, and a missing asset surfaces as an unchecked
     * exception.
     */
    private String readTemplate() {
        try (Scanner scanner = new Scanner(getAssets().open("platform_news.html"), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Called through EventBus when the font level changed.
     */
    public void afterTextSizeChange(EBTextSizeEntity entity) {
        bottomView.changeFontSize();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }
}
