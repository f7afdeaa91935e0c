/*
 * Reads a feed row's list style and holds the view holders for the three picture layouts. Each
 * holder finds the title, read mark and bottom bar by shared ids, plus its own picture slots.
 * bindData fills all of them from one NewItem, and the picture slots also receive the list view
 * and the holder.
 */
package com.drabetro.cloud.base;

import android.view.View;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.FiveNewsItemBottomView;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.drabetro.cloud.views.FiveNewsItemTopView;
import com.drabetro.cloud.views.NewsItemReadedMarkView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import lushan.jxtvcn.jxntv.R;

/**
 * Feed rows: the list style of a row and the holders of the picture styles.
 */
public class FiveNewsItemUtils {

    /**
     * The list style as the server sends it: 0 gallery, 2 big picture, 4 platform card, anything
     * else right picture.
     */
    public static int getNewsItemStyle(NewItem item) {
        return item.getListstyle();
    }

    /**
     * Title, picture slots, read mark and bottom bar of one row.
     */
    protected static class NewsViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private final FiveNewsItemTopView topView;
        private final FiveNewsItemCenterView[] picViews;
        private final NewsItemReadedMarkView markView;
        protected final FiveNewsItemBottomView bottomView;

        /**
         * The varargs ids name the picture slots in order. Each must be a FiveNewsItemCenterView
         * in the row layout: another view type fails the cast, and a missing id leaves null for
         * bindData to call.
         */
        NewsViewHolder(View itemView, int... picIds) {
            super(itemView);
            topView = (FiveNewsItemTopView) itemView.findViewById(R.id.news_item_top);
            markView = (NewsItemReadedMarkView) itemView.findViewById(R.id.news_item_mark);
            bottomView = (FiveNewsItemBottomView) itemView.findViewById(R.id.news_item_bottom);
            picViews = new FiveNewsItemCenterView[picIds.length];
            for (int i = 0; i < picIds.length; i++) {
                picViews[i] = (FiveNewsItemCenterView) itemView.findViewById(picIds[i]);
            }
        }

        /**
         * Each picture slot picks its own thumb by its id. With the gallery holder, for example,
         * the three slots get the first three thumbs in order.
         */
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            topView.bindData(item);
            for (FiveNewsItemCenterView picView : picViews) {
                picView.bindData(recyclerView, item, this);
            }
            markView.bindData(item);
            bottomView.bindData(item);
        }
    }

    public static class RightPicViewHolder extends NewsViewHolder {
        public RightPicViewHolder(View itemView) {
            super(itemView, R.id.news_item_right_pic);
        }
    }

    public static class GalleryViewHolder extends NewsViewHolder {
        public GalleryViewHolder(View itemView) {
            // These are the same three ids FiveNewsItemCenterView checks when it picks a thumb by
            // index.
            super(itemView, R.id.news_item_gallery1, R.id.news_item_gallery2, R.id.news_item_gallery3);
        }
    }

    public static class BigPicViewHolder extends NewsViewHolder {
        public BigPicViewHolder(View itemView) {
            super(itemView, R.id.news_item_big_pic);
        }
    }
}
