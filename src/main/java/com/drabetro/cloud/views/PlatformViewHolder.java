/*
 * Fills a platform-card row from a NewItem: the avatar, account name and title views are looked up
 * once when the holder is built. They are then overwritten on each bind, so one holder can be
 * reused for any item. The avatar URL goes to ImageLoaderHelper with the head image options, and
 * the name and title are set as plain text.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ImageLoaderHelper;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import lushan.jxtvcn.jxntv.R;

/**
 * The platform-card row: the account's avatar and name above the row's title.
 */
public class PlatformViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {

    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView titleView;

    public PlatformViewHolder(Context context, View itemView) {
        super(itemView);
        avatarView = (ImageView) itemView.findViewById(R.id.platform_item_avatar);
        nameView = (TextView) itemView.findViewById(R.id.platform_item_name);
        titleView = (TextView) itemView.findViewById(R.id.platform_item_title);
    }

    /**
     * All three views are set on every call, so a recycled holder keeps nothing from the item it
     * showed before.
     */
    public void bindData(NewItem item) {
        ImageLoaderHelper.displayImage(item.getAccount_avatar(), avatarView, ImageOptionsUtils.getHeadOptions());
        nameView.setText(item.getAccount_name());
        titleView.setText(item.getTitle());
    }
}
