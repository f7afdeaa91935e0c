/*
 * Fills a feed item's account header from a NewItem and lets the user follow or unfollow the
 * account from it. bindData stores the item and its account id, then paints the follow button from
 * the item's is_attention. Tapping the button calls subscribe or unsubscribe, depending on that
 * flag. Both calls share one in-flight flag, send the member id and the stored account id, write
 * the server's answer back into the item and repaint the button. bindData must run before either
 * call, since both read item and accountId.
 */
package com.drabetro.cloud.officialaccount.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import lushan.jxtvcn.jxntv.R;

/**
 * 新版本公众号顶部view
 * <p>
 * Account header shown above a feed item. It holds the avatar, name, time, a description line,
 * a verification badge and a follow toggle.
 */

public class NewPublicPlatformItemTopView extends LinearLayout {

    private final Context context;
    /**
     * Item from the last bindData; the follow button's click handler reads its is_attention to
     * choose between subscribe and unsubscribe.
     */
    private NewItem item;
    private ImageView avatarView;
    private ImageView powerView;
    private TextView nameView;
    private TextView timeView;
    private TextView descView;
    private TextView attentionView;

    public NewPublicPlatformItemTopView(Context context) {
        this(context, null);
    }

    public NewPublicPlatformItemTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPublicPlatformItemTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.public_platform_item_top, this);
        avatarView = (ImageView) findViewById(R.id.platform_account_img);
        powerView = (ImageView) findViewById(R.id.paltform_account_power);
        nameView = (TextView) findViewById(R.id.platform_account_name);
        timeView = (TextView) findViewById(R.id.platform_time);
        descView = (TextView) findViewById(R.id.platform_desc);
        attentionView = (TextView) findViewById(R.id.platform_attention_state);
    }

    /**
     * The avatar image is loaded from getAccount_avatar(), and the description text comes from
     * getStation().
     */
    public void bindData(final NewItem item) {
        this.item = item;
        ImageLoader.getInstance().displayImage(item.getAccount_avatar(), avatarView, ImageOptionsUtils.getHeadOptions());

        // Copied here because subscribe and unsubscribe send this field, not a value read from the
        // item at request time.
        accountId = item.getAccountId();
        nameView.setText(item.getAccount_name());
        timeView.setText(item.getCreatedStr());
        descView.setText(item.getStation());

        // is_verify 0 hides the badge; otherwise account_type 0 shows personal_authenticate and
        // any other type shows organization_authenticate.
        if (item.is_verify() == 0) {
            powerView.setVisibility(GONE);
        } else {
            powerView.setVisibility(VISIBLE);
            if (item.getAccount_type() == 0) {
                powerView.setImageResource(R.drawable.personal_authenticate);
            } else {
                powerView.setImageResource(R.drawable.organization_authenticate);
            }
        }

        // The button is painted from the stored flag first. After that, only the request callbacks
        // change the flag and the button.
        updateAttentionState(item.getIs_attention(), attentionView);
        attentionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item's flag, as last updated by a successful request, decides the action: 1
                // unfollows and any other value follows.
                if (NewPublicPlatformItemTopView.this.item.getIs_attention() == 1) {
                    unsubscribe();
                } else {
                    subscribe();
                }
            }
        });
    }

    /**
     * Each holds the client returned by the latest request of its kind and is overwritten on the
     * next one.
     */
    private OpenCmsClient subscribeRequest;
    private OpenCmsClient unsubscribeRequest;
    private String accountId;
    /**
     * Shared by subscribe and unsubscribe, so only one follow request of either kind is in flight.
     * Every callback path clears it; if no callback ran, the button would stay inert.
     */
    private boolean subscribing;

    /**
     * Resolves the string resource against the view's context and shows it as a toast.
     */
    protected void showToast(int toastResId) {
        ToastUtils.show(getContext(), getContext().getString(toastResId));
    }

    public void subscribe() {
        // A tap while a request is pending is dropped, not queued.
        if (subscribing) {
            return;
        }
        subscribing = true;
        // Captured so the result is written to the item bound when the request started. The
        // repaint below reads whatever item is bound when the answer arrives.
        final NewItem target = item;
        subscribeRequest = CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(getContext()),
                accountId, PlatformCommon.class, new CmsSubscriber<PlatformCommon>(getContext()) {
                    @Override
                    public void onSuccess(PlatformCommon subscribeResult) {
                        onSubscribeResult(subscribeResult);
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(R.string.attention_fail);
                        subscribing = false;
                    }

                    public void onSubscribeResult(PlatformCommon subscribeResult) {
                        // Only data 1 counts as followed. Any other value leaves the flag as it
                        // was and shows attentioned_label as the toast.
                        if (subscribeResult.getData() == 1) {
                            target.setIs_attention(1);
                            updateAttentionState(item.getIs_attention(), attentionView);
                            showToast(R.string.attention_success);
                        } else {
                            showToast(R.string.attentioned_label);
                        }
                        subscribing = false;
                    }
                });

    }


    /**
     * Mirrors subscribe: the same in-flight guard and the same account id, but the success path
     * clears the follow flag to 0.
     */
    public void unsubscribe() {
        if (subscribing) {
            return;
        }
        subscribing = true;
        final NewItem target = item;
        unsubscribeRequest = CTMediaCloudRequest.getInstance().unsubscribeOA(AccountUtils.getMemberId(getContext()),
                accountId, PlatformCommon.class, new CmsSubscriber<PlatformCommon>(getContext()) {
                    @Override
                    public void onFailure(String message) {
                        showToast(R.string.attention_cancel_fail);
                        subscribing = false;
                    }

                    @Override
                    public void onSuccess(PlatformCommon subscribeResult) {
                        onUnsubscribeResult(subscribeResult);
                    }

                    public void onUnsubscribeResult(PlatformCommon subscribeResult) {
                        // A null result shows no toast and changes no state, but the flag below is
                        // still cleared so later taps work.
                        if (subscribeResult != null) {
                            if (subscribeResult.getData() == 1) {
                                target.setIs_attention(0);
                                updateAttentionState(item.getIs_attention(), attentionView);
                                showToast(R.string.attention_cancel_success);
                            } else {
                                showToast(R.string.attention_cancel_fail);
                            }
                        }
                        subscribing = false;
                    }
                });
    }

    /**
     * Only the unfollowed style is built in code, as white text on a rounded orange fill. Because the
     * button color is set here, the followed style's drawable resource must be kept in step with
     * it.
     */
    private void updateAttentionState(int isSubscribed, TextView attentionState) {
        int bgColor = context.getResources().getColor(R.color.color_F5964F);
        int borderColor = Color.WHITE;
        int borderWidth = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP);
        int radius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_25DP);

        // Only 1 counts as followed; any other value, including unexpected ones, gets the follow
        // style.
        if (isSubscribed == 1) {
            attentionState.setBackground(getResources().getDrawable(R.drawable.shape_public_platform_top_subscribe_bg));
            attentionState.setText(R.string.attentioned_label);
            attentionState.setTextColor(getResources().getColor(R.color.color_cccccc));
        } else {
            // The radius is 25dp and the border is 1dp white. The text is white like the border,
            // on the orange fill.
            attentionState.setBackground(ShapeUtils.createRectangleGradientDrawableWithBorder(radius, bgColor, borderColor, borderWidth));
            attentionState.setText(R.string.attention_label);
            attentionState.setTextColor(borderColor);
        }
    }

}
