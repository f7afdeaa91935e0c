/*
 * Recycler adapter for platform items that hands all holder creation and binding to
 * PublicPlatformItemUtils. It keeps the list view so the holders can reach it while binding.
 */
package com.drabetro.cloud.officialaccount;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class PlatformAdapter extends BaseRecyclerAdapter<PlatformItem> {

    private final RecyclerViewWithHeaderFooter recyclerView;

    public PlatformAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getViewType(int position) {
        // The view type is the item's style code, the same value bindViewHolder switches on, so
        // each recycled holder matches the cast made while binding.
        return PublicPlatformItemUtils.getNewsItemStyle(this.items.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return PublicPlatformItemUtils.createViewHolder(parent, viewType);
    }

    @Override
    public void bindHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        // Binding reads the item at the adapter position, so the items list must not change
        // between getViewType and bindHolder for one row.
        PublicPlatformItemUtils.bindViewHolder(recyclerView, holder, items.get(position));
    }

}
