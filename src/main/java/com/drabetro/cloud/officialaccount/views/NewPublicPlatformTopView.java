/*
 * Inflates a fixed-width account card from a PlatformDetailEntity, with avatar, name, follower
 * count, verification badge and a follow button. bindData fills the card and installs two
 * listeners. The avatar opens the account page in LinkActivity. The follow button calls subscribe
 * or unsubscribe, depending on the entity's is_attention. Those two calls share an in-flight flag,
 * send the member id and the account id saved by bindData, and on success write the new state into
 * the entity field and repaint the button. bindData must run before either call.
 */
package com.drabetro.cloud.officialaccount.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.utils.ImageLoaderHelper;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;

import lushan.jxtvcn.jxntv.R;

public class NewPublicPlatformTopView extends LinearLayout {

    private final Context context;
    private ImageView avatarView;
    private ImageView verifyView;
    private TextView nameView;
    private TextView fansView;
    private TextView attentionView;
    /**
     * Last entity from bindData. The follow click reads its is_attention, and the request
     * callbacks write back to whatever entity is in this field when they finish.
     */
    private PlatformDetailEntity entity;

    public NewPublicPlatformTopView(Context context) {
        this(context, null);
    }


    public NewPublicPlatformTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NewPublicPlatformTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.platform_new_top_item, null);
        // The card is fixed at 126dp wide, centered, with 3dp on each side. All three values go
        // through dipToPx because LayoutParams take pixels.
        LayoutParams params = new LayoutParams(dipToPx(126), LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(dipToPx(3), 0, dipToPx(3), 0);
        view.setLayoutParams(params);
        avatarView = (ImageView) view.findViewById(R.id.platform_img);
        nameView = (TextView) view.findViewById(R.id.platform_name);
        fansView = (TextView) view.findViewById(R.id.platform_fans);
        verifyView = (ImageView) view.findViewById(R.id.iv_verify);
        attentionView = (TextView) view.findViewById(R.id.platform_attention_state);
        addView(view);


    }

    public void bindData(final PlatformDetailEntity entity, final String pageTitle) {
        this.entity = entity;
        accountId = entity.getAccountId();
        // The count is turned into a string before it goes into the platform_fans format, so 1200
        // is inserted as "1200".
        String fansString = String.format(getResources().getString(R.string.platform_fans), entity.getSubscribeNum() + "");
        fansView.setText(fansString);
        // Painted from the entity before any listener exists, so a recycled card never shows the
        // previous account's state.
        updateAttentionState(entity.getIs_attention(), attentionView);
        // is_verify 0 hides the badge; otherwise account_type 0 shows platform_uncertified and any
        // other type shows platform_certified.
        if (entity.getIs_verify() == 0) {
            verifyView.setVisibility(GONE);
        } else {
            verifyView.setVisibility(VISIBLE);
            if (entity.getAccount_type() == 0) {
                verifyView.setImageResource(R.drawable.platform_uncertified);
            } else {
                verifyView.setImageResource(R.drawable.platform_certified);
            }
        }

        ImageLoaderHelper.displayImage(entity.getAvatar(), avatarView, ImageOptionsUtils.getListOptions(16));
        nameView.setText(entity.getAccountName());
        // Replaces any earlier listener, so the page opened always belongs to the entity from the
        // latest bindData.
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LinkActivity.class);
                String userId = AccountUtils.getMemberId(context);
                // With member id 42 the URL gains "&memberid=42"; with no signed-in member it
                // gains "&device_id=" plus the device id.
                intent.putExtra("url", entity.getAccountUrl() + "&" +
                        (TextUtils.isEmpty(userId) ? "device_id=" + DeviceUtils.getDeviceId(context) : "memberid=" + userId));
                intent.putExtra("isNoTitle", true);
                intent.putExtra("isNoBottom", true);
                intent.putExtra("appid",308);
                // An empty pageTitle gives just the account name; "Home" and "News" give
                // "Home/News".
                intent.putExtra("pageSource",TextUtils.isEmpty(pageTitle)?NewPublicPlatformTopView.this.entity.getAccountName():pageTitle+"/"+NewPublicPlatformTopView.this.entity.getAccountName());
                context.startActivity(intent);
                AnimationUtil.setActivityAnimation(context, 0);

            }
        });

        attentionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field, not the captured parameter, so the flag updated by the last
                // successful request decides: 1 unfollows and any other value follows.
                if (NewPublicPlatformTopView.this.entity.getIs_attention() == 1) {
                    unsubscribe();
                } else {
                    subscribe();
                }
            }
        });


    }


    /**
     * Each holds the client from the latest request of its kind; a new request overwrites it.
     */
    private OpenCmsClient subscribeRequest;
    private OpenCmsClient unsubscribeRequest;
    private String accountId;
    /**
     * One flag for both directions, so a follow and an unfollow can't overlap. Every callback path
     * resets it.
     */
    private boolean subscribing;

    public void subscribe() {
        // A tap while a request is pending is dropped.
        if (subscribing) {
            return;
        }
        subscribing = true;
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
                        // Data 1 sets the entity flag and repaints with a literal 1. Any other
                        // value shows attentioned_label and leaves the button unchanged.
                        if (subscribeResult.getData() == 1) {
                            entity.setIs_attention(1);
                            updateAttentionState(1, attentionView);
                            showToast(R.string.attention_success);
                        } else {
                            showToast(R.string.attentioned_label);
                        }
                        subscribing = false;
                    }
                });

    }


    /**
     * Same guard and account id as subscribe; on data 1 the entity flag goes to 0 and the button
     * returns to the follow style.
     */
    public void unsubscribe() {
        if (subscribing) {
            return;
        }
        subscribing = true;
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
                        // A null result shows nothing and changes no state; the in-flight flag is
                        // still cleared below.
                        if (subscribeResult != null) {
                            if (subscribeResult.getData() == 1) {
                                entity.setIs_attention(0);
                                updateAttentionState(0, attentionView);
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
     * Resolves the string resource against the view's context and shows it as a toast.
     */
    protected void showToast(int toastResId) {
        ToastUtils.show(getContext(), getContext().getString(toastResId));
    }


    /**
     * Scales by the display density and truncates toward zero. At density 3.0, 126dp gives 378px
     * and 3dp gives 9px.
     */
    private int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * Both styles come from drawable resources. Value 1 shows attentioned_label in color_cccccc;
     * any other value shows platform_attention_label in white.
     */
    private void updateAttentionState(int isSubscribed, TextView attentionState) {
        if (isSubscribed == 1) {
            attentionState.setBackground(getResources().getDrawable(R.drawable.shape_public_platform_top_subscribe_bg));
            attentionState.setText(R.string.attentioned_label);
            attentionState.setTextColor(getResources().getColor(R.color.color_cccccc));
        } else {
            attentionState.setBackground(getResources().getDrawable(R.drawable.shape_public_platform_top_unsubscribe_bg));
            attentionState.setText(R.string.platform_attention_label);
            attentionState.setTextColor(Color.WHITE);
        }
    }

}
