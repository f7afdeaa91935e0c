/*
 * Builds and binds public-platform news rows: a view type code selects one of four layouts. Each
 * holder's bindData fills a top view, a platform header, picture views, a read mark and a platform
 * bottom bar from one NewItem. As in the official-account variant, bindViewHolder recomputes the
 * style from the item and casts the holder, so view types must come from getNewsItemStyle. The
 * right-picture holder also places its bottom bar by whether there is a thumbnail and, after
 * layout, by the line count its top view reports.
 */
package com.drabetro.cloud.officialaccount;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformItemTopView;
import com.drabetro.cloud.officialaccount.views.PublicPlatformItemBottomView;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.drabetro.cloud.views.FiveNewsItemTopView;
import com.drabetro.cloud.views.NewsItemReadedMarkView;
import com.drabetro.cloud.views.PlatformViewHolder;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import lushan.jxtvcn.jxntv.R;

public class PublicPlatformItemUtils extends FiveNewsItemUtils {
    public static RecyclerViewWithHeaderFooter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewWithHeaderFooter.BaseViewHolder holder;
        // Code 0 is the gallery, 2 the big picture, 4 the platform card and anything else the
        // right picture, and each inflates with attachToRoot false so the RecyclerView adds the
        // row itself.
        switch (viewType) {
            case 0:
                View galleryItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_platform_item_gallery_pic, parent, false);
                holder = new PublicPlatformGalleryHolder(galleryItemView);
                break;
            case 2:
                View bigItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_platform_item_big_pic, parent, false);
                holder = new PublicPlatformBigPicHolder(bigItemView);
                break;

            case 4:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_list_paltform, parent, false);
                holder = new PlatformViewHolder(parent.getContext(), itemView);
                break;

            default:
                /*************************************** 默认右图 ***************************************/
                View defaultPicItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_platform_item_right_pic, parent, false);
                holder = new PublicPlatformRightPicHolder(defaultPicItemView);
                break;
        }
        return holder;
    }

    public static void bindViewHolder(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.BaseViewHolder viewHolder, NewItem item) {
        int style = getNewsItemStyle(item);
        // Branches must mirror createViewHolder, or the cast for a recycled holder throws a
        // ClassCastException.
        switch (style) {
            case 2:
                PublicPlatformBigPicHolder bigPicViewHolder = (PublicPlatformBigPicHolder) viewHolder;
                bigPicViewHolder.bindData(recyclerView, item);
                break;
            case 0:
                PublicPlatformGalleryHolder galleryViewHolder = (PublicPlatformGalleryHolder) viewHolder;
                galleryViewHolder.bindData(recyclerView, item);
                break;

            case 4:
                PlatformViewHolder platformHolder = (PlatformViewHolder) viewHolder;
                platformHolder.bindData(item);
                break;

            default:
                /*************************************** 默认右图 ***************************************/
                PublicPlatformRightPicHolder defaultPicViewHolder = (PublicPlatformRightPicHolder) viewHolder;
                defaultPicViewHolder.bindData(recyclerView, item);
                break;
        }
    }

    /**
     * Row with one picture at the right, whose bottom bar's RelativeLayout rules are rewritten on
     * every bind because the holder is reused across items with and without pictures.
     */
    public static class PublicPlatformRightPicHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private FiveNewsItemTopView topView;
        private FiveNewsItemCenterView centerView;
        protected PublicPlatformItemBottomView bottomView;
        private final NewsItemReadedMarkView markView;
        private NewPublicPlatformItemTopView platformTopView;

        public PublicPlatformRightPicHolder(View view) {
            super(view);
            topView = (FiveNewsItemTopView) view.findViewById(R.id.news_item_top);
            centerView = (FiveNewsItemCenterView) view.findViewById(R.id.news_item_right_pic);
            bottomView = (PublicPlatformItemBottomView) view.findViewById(R.id.news_item_bottom);
            markView = (NewsItemReadedMarkView) view.findViewById(R.id.news_item_mark);
            platformTopView = (NewPublicPlatformItemTopView) view.findViewById(R.id.public_platform_top);
        }

        /**
         * Child views are bound before the layout rules change, so the top view already holds this
         * item's content when the posted line check runs.
         */
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            topView.bindData(item);
            platformTopView.bindData(item);
            bottomView.bindData(item);
            centerView.bindData(recyclerView, item, this);
            markView.bindData(item);
            // Without a picture the bottom view goes under the title; otherwise its place
            // depends on how many lines the title takes once laid out
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            // Example: an item with a null or empty thumb gets a 25dp gap below the top view and
            // loses any side or bottom anchoring.
            if (TextUtils.isEmpty(item.getThumb())) {
                layoutParams.topMargin = bottomView.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.DIMEN_25DP);
                // Clears LEFT_OF and ALIGN_PARENT_BOTTOM that an earlier item with a picture may
                // have set.
                layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.news_item_top);
            } else {
                // Posting defers the check until after the pending layout pass, when the top view
                // can report its line count.
                topView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with a two-line count there is room beside the picture, so the
                        // bar sits left of it at the bottom, while three or more lines push the
                        // bar below the picture.
                        if (topView.getLineCount() < 3) {
                            // Clears a BELOW rule that an earlier no-picture bind may have left,
                            // which would otherwise still anchor the bar under the top view.
                            layoutParams.addRule(RelativeLayout.BELOW, 0);
                            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.news_item_right_pic);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        } else {
                            // Clears LEFT_OF and ALIGN_PARENT_BOTTOM so the bar can take the full
                            // width under the picture.
                            layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            layoutParams.topMargin = bottomView.getContext().getResources()
                                    .getDimensionPixelSize(R.dimen.DIMEN_5DP);
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.news_item_right_pic);
                        }
                        // Setting the params again after the rules change makes the bar lay out
                        // with them.
                        bottomView.setLayoutParams(layoutParams);
                    }
                });
            }
            // For the no-picture case this applies the new rules at once; for the picture case the
            // bar keeps the previous rules until the posted Runnable runs.
            bottomView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Three-picture row in which each of the three center views gets the whole item and this
     * holder, and the bottom bar is never moved.
     */
    public static class PublicPlatformGalleryHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private FiveNewsItemTopView topView;
        private FiveNewsItemCenterView centerView1;
        private FiveNewsItemCenterView centerView2;
        private FiveNewsItemCenterView centerView3;
        protected PublicPlatformItemBottomView bottomView;
        private NewsItemReadedMarkView markView;
        private NewPublicPlatformItemTopView platformTopView;

        public PublicPlatformGalleryHolder(View view) {
            super(view);
            topView = (FiveNewsItemTopView) view.findViewById(R.id.news_item_top);
            centerView1 = (FiveNewsItemCenterView) view.findViewById(R.id.news_item_gallery1);
            centerView2 = (FiveNewsItemCenterView) view.findViewById(R.id.news_item_gallery2);
            centerView3 = (FiveNewsItemCenterView) view.findViewById(R.id.news_item_gallery3);
            bottomView = (PublicPlatformItemBottomView) view.findViewById(R.id.news_item_bottom);
            markView = (NewsItemReadedMarkView) view.findViewById(R.id.news_item_mark);
            platformTopView = (NewPublicPlatformItemTopView) view.findViewById(R.id.public_platform_top);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            topView.bindData(item);
            centerView1.bindData(recyclerView, item, this);
            centerView2.bindData(recyclerView, item, this);
            centerView3.bindData(recyclerView, item, this);
            markView.bindData(item);
            platformTopView.bindData(item);
            bottomView.bindData(item);
        }
    }

    /**
     * Single large picture row, bound in the same spirit as the gallery row and without any layout
     * rule changes.
     */
    public static class PublicPlatformBigPicHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        private FiveNewsItemTopView topView;
        private FiveNewsItemCenterView bigPicView;
        protected PublicPlatformItemBottomView bottomView;
        private final NewsItemReadedMarkView markView;
        private NewPublicPlatformItemTopView platformTopView;

        public PublicPlatformBigPicHolder(View view) {
            super(view);
            topView = (FiveNewsItemTopView) view.findViewById(R.id.news_item_top);
            bigPicView = (FiveNewsItemCenterView) view.findViewById(R.id.news_item_big_pic);
            bottomView = (PublicPlatformItemBottomView) view.findViewById(R.id.news_item_bottom);
            markView = (NewsItemReadedMarkView) view.findViewById(R.id.news_item_mark);
            platformTopView = (NewPublicPlatformItemTopView) view.findViewById(R.id.public_platform_top);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            topView.bindData(item);
            bigPicView.bindData(recyclerView, item, this);
            markView.bindData(item);
            platformTopView.bindData(item);
            bottomView.bindData(item);
        }
    }
}
