/*
 * Share and like bar for platform content. Each bind writes the share and like counts, showing a
 * label instead of 0, and rebuilds the NewsDetailEntity that share reads. A share tap either
 * shares that entity directly or, in article mode, hands the tap to the registered listener. A
 * like tap shows the count plus one in the highlight color and sends a like request whose answer
 * changes nothing. changeFontSize sends a JavaScript size call to the web view given to bindNews.
 */
package com.drabetro.cloud.officialaccount.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformNewsDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformNewsEntity;
import com.drabetro.cloud.share.ShareHelper;
import com.drabetro.cloud.views.ArticleWebView;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.BgTool;

import lushan.jxtvcn.jxntv.R;

/**
 * Share and like bar under a platform article. It is bound either to a feed item with bindData or to a
 * full article with bindNews, and newsEntity being null is how the two modes are told apart.
 */
public class PublicPlatformItemBottomView extends LinearLayout implements View.OnClickListener {

    /**
     * Used only in article mode. With none set, a share tap there does nothing.
     */
    public OnDetailShareClickListener onDetailShareClickListener;

    public OnDetailShareClickListener getOnDetailShareClickListener() {
        return onDetailShareClickListener;
    }

    public void setOnDetailShareClickListener(OnDetailShareClickListener onDetailShareClickListener) {
        this.onDetailShareClickListener = onDetailShareClickListener;
    }

    /**
     * Set by bindData. Feed mode reads its counts, share fields and content id.
     */
    private NewItem newItem;
    /**
     * Set only by bindNews. bindData leaves it as it was, so a non-null value keeps clicks in
     * article mode.
     */
    private PlatformNewsEntity newsEntity;
    /**
     * Rebuilt on every bind and exposed through getNewsDetailEntity; feed-mode share passes it to
     * ShareHelper.
     */
    private NewsDetailEntity newsDetailEntity;

    private CmsWebView webView;
    private Context context;

    private TextView praiseIconView;

    private TextView shareIconView;

    private TextView shareCountView;

    private TextView praiseCountView;

    /**
     * Read once in initView; a like tap paints both the count and the icon with it.
     */
    private int highlightColor;

    public PublicPlatformItemBottomView(Context context) {
        this(context, null);
    }

    public PublicPlatformItemBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublicPlatformItemBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.public_platform_item_style_bottom, this);
        shareIconView = (TextView) findViewById(R.id.tv_icon_share);
        praiseIconView = (TextView) findViewById(R.id.tv_icon_zan);
        shareCountView = (TextView) findViewById(R.id.tv_share);
        praiseCountView = (TextView) findViewById(R.id.tv_zan);
        // Both icon views are text views; BgTool sets each one's icon string and text color.
        BgTool.setTextColorAndIcon(getContext(), shareIconView, R.string.text_icon_five_share);
        BgTool.setTextColorAndIcon(getContext(), praiseIconView, R.string.text_icon_comment_support);
        findViewById(R.id.ll_forward).setOnClickListener(this);
        findViewById(R.id.ll_zan).setOnClickListener(this);

        highlightColor = getResources().getColor(R.color.color_F5964F);
    }


    /**
     * newItem must be set before setNewsDetailEntity(null), because the feed branch reads all
     * share fields from it.
     */
    public void bindData(NewItem item) {
        this.newItem = item;
        int share = item.getShare();
        int praise = item.getPraise();

        // A count of 0 shows the platform_share or thumb_up label; any other count shows the
        // number, so 12 shows "12".
        shareCountView.setText(share == 0 ? getResources().getString(R.string.platform_share) : "" + share);
        praiseCountView.setText(praise == 0 ? getResources().getString(R.string.thumb_up) : "" + praise);
        setNewsDetailEntity(null);
    }


    /**
     * Also keeps the web view so changeFontSize can act on it. Counts are read from the article
     * content, not the feed item.
     */
    public void bindNews(PlatformNewsEntity newsEntity, ArticleWebView webView) {
        this.newsEntity = newsEntity;
        this.webView = webView;
        int share = newsEntity.getContent().getShare();
        int praise = newsEntity.getContent().getPraise();
        shareCountView.setText(share == 0 ? getResources().getString(R.string.platform_share) : "" + share);
        praiseCountView.setText(praise == 0 ? getResources().getString(R.string.thumb_up) : "" + praise);
        setNewsDetailEntity(newsEntity);
    }

    /**
     * A null argument fills the entity from newItem and reuses the title as the summary. Otherwise
     * it takes the title, content id and share data from the article, the summary from the account
     * description, and sets appId to 308.
     */
    private void setNewsDetailEntity(PlatformNewsEntity entity) {
        newsDetailEntity = new NewsDetailEntity();
        if (entity == null) {
            newsDetailEntity.setShare_image(newItem.getShareimg());
            newsDetailEntity.setShare_url(newItem.getShareurl());
            newsDetailEntity.setTitle(newItem.getTitle());
            newsDetailEntity.setSummary(newItem.getTitle());
        } else {
            PlatformNewsDetailEntity content = entity.getContent();
            newsDetailEntity.setTitle(content.getTitle());
            newsDetailEntity.setContentid(content.getContentId());
            newsDetailEntity.setShare_url(content.getShareurl());
            newsDetailEntity.setShare_image(content.getShareimg());
            newsDetailEntity.setSummary(entity.getAccount().getDesc());
            newsDetailEntity.appId = 308;
        }
    }

    /**
     * Returns the entity built by the last bind, or null before any bind.
     */
    public NewsDetailEntity getNewsDetailEntity(){
        return newsDetailEntity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_forward:
                // Feed mode shares at once; article mode leaves sharing to the listener.
                if (newsEntity == null) {
                    ShareHelper.share(getContext(), newsDetailEntity);
                } else {
                    if(onDetailShareClickListener==null){
                        return;
                    }
                    onDetailShareClickListener.onShare();
                }
                break;
            case R.id.ll_zan:
                // Starts from the bound source's stored count and displays one more, so a stored 4
                // shows "5". The stored count itself is not changed.
                int praised;
                if (newsEntity == null) {
                    praised = newItem.getPraise();
                } else {
                    praised = newsEntity.getContent().getPraise();
                }
                praised++;
                praiseCountView.setText(praised + "");
                praiseCountView.setTextColor(highlightColor);
                praiseIconView.setTextColor(highlightColor);
                praise();
                break;
        }
    }

    /**
     * Sends the content id of whichever mode is active. Both callbacks are empty, so the count and
     * colors set by the tap stay whatever the server answers.
     */
    private void praise() {
        String contentId = newsEntity == null ? newItem.getContentid() : newsEntity.getContent().getContentId();
        CTMediaCloudRequest.getInstance().praiseOA(contentId, PlatformCommon.class, new CmsSubscriber<PlatformCommon>(context) {
            @Override
            public void onSuccess(PlatformCommon praiseResult) {
                onPraiseResult(praiseResult);
            }

            @Override
            public void onFailure(String message) {
            }

            public void onPraiseResult(PlatformCommon praiseResult) {
            }
        });
    }

    /**
     * Without a web view, as in feed mode, there is nothing to resize.
     */
    public void changeFontSize() {
        if (webView == null)
            return;
        // Stored sizes 0 to 3 map to smallSize, middleSize, bigSize and biggerSize; any other
        // value falls back to middleSize.
        switch (SharePreferenceHelper.getNewsDetailFontSize(getContext())) {
            case 0:
                webView.loadJavascript("javascript:smallSize()");
                break;
            case 1:
                webView.loadJavascript("javascript:middleSize()");
                break;
            case 2:
                webView.loadJavascript("javascript:bigSize()");
                break;
            case 3:
                webView.loadJavascript("javascript:biggerSize()");
                break;
            default:
                webView.loadJavascript("javascript:middleSize()");
        }
    }

    /**
     * Lets the host screen run its own share flow for an article, in place of the direct
     * ShareHelper call used in feed mode.
     */
    public interface OnDetailShareClickListener {
        void onShare();
    }
}
