/*
 * Builds and binds news-list row holders for official-account lists. It reuses the gallery,
 * big-picture and right-picture holders from FiveNewsItemUtils and restyles their bottom bar.
 * createViewHolder picks a layout from a view type code, while bindViewHolder recomputes the style
 * from the item with getNewsItemStyle and casts the holder to match. For those casts to hold, the
 * adapter's view type must come from that same getNewsItemStyle. Style 4 rows use the shared
 * PlatformViewHolder as is.
 */
package com.drabetro.cloud.officialaccount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.PlatformViewHolder;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import lushan.jxtvcn.jxntv.R;

public class OfficialAccountItemUtils extends FiveNewsItemUtils {
    public static RecyclerViewWithHeaderFooter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewWithHeaderFooter.BaseViewHolder holder;
        // Type codes are 0 for gallery, 2 for big picture and 4 for the platform card, and every
        // other code, 1 and 3 included, gets the right-picture layout.
        switch (viewType) {
            case 0:
                View galleryItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.five_news_item_sytle_gallery_pic, parent, false);
                holder = new OfficialAccountGalleryHolder(galleryItemView);
                break;
            case 2:
                View bigItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.five_news_item_sytle_big_pic, parent, false);
                holder = new OfficialAccountBigPicHolder(bigItemView);
                break;

            case 4:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_list_paltform, parent, false);
                holder = new PlatformViewHolder(parent.getContext(), itemView);
                break;

            default:
                /*************************************** 默认右图 ***************************************/
                View defaultRightPicItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.five_news_item_sytle_right_pic, parent, false);
                holder = new OfficialAccountRightPicHolder(defaultRightPicItemView);
                break;
        }
        return holder;
    }

    public static void bindViewHolder(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.BaseViewHolder viewHolder, NewItem item) {
        int style = getNewsItemStyle(item);
        // This switch must branch exactly like createViewHolder, because a holder built for one
        // code but bound under another fails its cast with a ClassCastException.
        switch (style) {
            case 2:
                OfficialAccountBigPicHolder bigPicViewHolder = (OfficialAccountBigPicHolder) viewHolder;
                bigPicViewHolder.bindData(recyclerView, item);
                break;
            case 0:
                OfficialAccountGalleryHolder galleryViewHolder = (OfficialAccountGalleryHolder) viewHolder;
                galleryViewHolder.bindData(recyclerView, item);
                break;

            case 4:
                PlatformViewHolder platformHolder = (PlatformViewHolder) viewHolder;
                // The platform holder is bound from the item alone, without the list view.
                platformHolder.bindData(item);
                break;

            default:
                /*************************************** 默认右图 ***************************************/
                OfficialAccountRightPicHolder defaultViewHolder = (OfficialAccountRightPicHolder) viewHolder;
                defaultViewHolder.bindData(recyclerView, item);
                break;
        }
    }

    /**
     * Right-picture row that binds as its parent does and then restyles the bottom bar.
     */
    public static class OfficialAccountRightPicHolder extends FiveNewsItemUtils.RightPicViewHolder {

        public OfficialAccountRightPicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            super.bindData(recyclerView, item);
            // Runs after super.bindData so the official-account style overrides whatever the base
            // binding set on the bottom bar.
            bottomView.applyOfficialAccountStyle();
        }
    }

    /**
     * Gallery row with the same step of restyling after the parent binds.
     */
    public static class OfficialAccountGalleryHolder extends FiveNewsItemUtils.GalleryViewHolder {

        public OfficialAccountGalleryHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            super.bindData(recyclerView, item);
            bottomView.applyOfficialAccountStyle();
        }
    }

    /**
     * Big-picture row with the same step of restyling after the parent binds.
     */
    public static class OfficialAccountBigPicHolder extends FiveNewsItemUtils.BigPicViewHolder {

        public OfficialAccountBigPicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            super.bindData(recyclerView, item);
            bottomView.applyOfficialAccountStyle();
        }
    }

}
