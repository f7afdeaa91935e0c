/*
 * Picks which picture URL a slot loads for a row, by the slot's own view id. Gallery ids take the
 * thumb at their index, and any other id takes the row's single thumb. The view hides itself when
 * there is no URL. Otherwise it loads through the shared image loader with square-cornered list
 * options.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ImageLoaderHelper;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.List;

import lushan.jxtvcn.jxntv.R;

/**
 * A row picture: the row's thumb, or in a gallery slot that slot's own thumb; hidden when there is
 * none.
 */
public class FiveNewsItemCenterView extends ImageView {

    private static final int[] GALLERY_SLOTS = {R.id.news_item_gallery1, R.id.news_item_gallery2, R.id.news_item_gallery3};

    public FiveNewsItemCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, RecyclerViewWithHeaderFooter.BaseViewHolder holder) {
        String url = item.getThumb();
        List<String> thumbs = item.getThumbs();
        for (int i = 0; i < GALLERY_SLOTS.length; i++) {
            if (getId() == GALLERY_SLOTS[i]) {
                // Gallery slot i takes thumbs[i] or nothing. For example, with two thumbs the
                // third slot gets null and hides, even when the row has a single thumb.
                url = thumbs != null && thumbs.size() > i ? thumbs.get(i) : null;
            }
        }
        if (TextUtils.isEmpty(url)) {
            setVisibility(GONE);
            return;
        }
        // Made visible again because a reused view may have been hidden by an earlier row.
        setVisibility(VISIBLE);
        ImageLoaderHelper.displayImage(url, this, ImageOptionsUtils.getListOptions(0));
    }
}
