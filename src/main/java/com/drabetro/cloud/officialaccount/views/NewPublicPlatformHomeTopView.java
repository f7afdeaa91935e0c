/*
 * Inflates a compact account header and fills it from a PlatformDetailEntity: avatar, name, a
 * verification badge and a round ring behind the avatar whose color shows whether the account has
 * updates. The constructors inflate and look up the child views, so bindData can be called as soon
 * as the view exists. Each bindData call repaints everything and installs a fresh avatar click
 * listener. That listener opens LinkActivity on the account URL, with either the signed-in member
 * id or the device id appended.
 */
package com.drabetro.cloud.officialaccount.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.utils.ImageLoaderHelper;
import com.drabetro.cloud.views.RoundImageView;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cmstopcloud.librarys.utils.AnimationUtil;

import lushan.jxtvcn.jxntv.R;

public class NewPublicPlatformHomeTopView extends LinearLayout {

    private Context context;
    private RoundImageView avatarView;
    private ImageView verifyView;
    private TextView nameView;
    private View borderView;
    /**
     * Last entity passed to bindData; the avatar click reads the account name from this field when
     * it builds pageSource.
     */
    private PlatformDetailEntity entity;

    public NewPublicPlatformHomeTopView(Context context) {
        this(context, null);
    }


    public NewPublicPlatformHomeTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public NewPublicPlatformHomeTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // With a null parent the inflated root gets no layout params from XML, so they are built
        // by hand below. The setMargins values are raw pixels, not dp.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.platform_new_home_top_item, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(5, 0, 15, 0);
        view.setLayoutParams(params);
        nameView = view.findViewById(R.id.platform_name);
        avatarView = view.findViewById(R.id.platform_img);
        verifyView = view.findViewById(R.id.iv_verify);
        borderView = view.findViewById(R.id.image_border);
        addView(view);
    }

    public void bindData(final PlatformDetailEntity entity, final String pageTitle) {
        this.entity = entity;
        ImageLoaderHelper.displayImage(entity.getAvatar(), avatarView, ImageOptionsUtils.getListOptions(16));
        this.nameView.setText(entity.getAccountName());
        // is_verify 0 hides the badge. Any other value shows it, and account_type 0 picks
        // platform_uncertified while any other type picks platform_certified.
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

        int updated = entity.getIs_updated();
        int radius = getResources().getDimensionPixelSize(R.dimen.DIMEN_56DP);
        int borderColor;
        // The ring color comes from is_updated: 0 gives color_DADADA and any other value gives
        // color_F5954F. The ring is a circle built from DIMEN_56DP and a DIMEN_2DP border.
        if (updated == 0) {
            borderColor = getResources().getColor(R.color.color_DADADA);
        } else {
            borderColor = getResources().getColor(R.color.color_F5954F);
        }
        int borderWidth = getResources().getDimensionPixelSize(R.dimen.DIMEN_2DP);
        GradientDrawable gradientDrawable = ShapeUtils.createCircleGradientDrawableWithBorder(radius, borderColor, borderWidth);
        borderView.setBackground(gradientDrawable);

        // setOnClickListener replaces the listener from the previous bind, so a recycled view
        // always opens the entity bound last.
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LinkActivity.class);
                String userId = AccountUtils.getMemberId(context);
                // The query is appended with "&", so getAccountUrl is expected to carry a query
                // already. With member id 42 it gains "&memberid=42"; with no signed-in member it
                // gains "&device_id=" plus the device id.
                intent.putExtra("url", entity.getAccountUrl() + "&" +
                        (TextUtils.isEmpty(userId) ? "device_id=" + DeviceUtils.getDeviceId(context) : "memberid=" + userId));
                intent.putExtra("isNoTitle", true);
                intent.putExtra("isNoBottom", true);
                intent.putExtra("appid",308);
                // An empty or null pageTitle gives just the account name. Otherwise the title is
                // joined to the name with a slash, so "Home" and "News" give "Home/News".
                intent.putExtra("pageSource",TextUtils.isEmpty(pageTitle)?NewPublicPlatformHomeTopView.this.entity.getAccountName():pageTitle+"/"+NewPublicPlatformHomeTopView.this.entity.getAccountName());
                context.startActivity(intent);
                AnimationUtil.setActivityAnimation(context, 0);

            }
        });
    }


}
