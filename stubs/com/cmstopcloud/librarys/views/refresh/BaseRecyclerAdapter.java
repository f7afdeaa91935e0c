// Stand-in for the maker's refresh views (com.cmstopcloud.librarys.views.refresh): a list adapter built on view holders and view types.
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<T>();
    private BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener;

    /**
     * The context is taken only to match the library's constructor; this stub keeps no reference
     * to it.
     */
    public BaseRecyclerAdapter(Context context) {
    }

    public abstract int getViewType(int position);

    public abstract RecyclerViewWithHeaderFooter.BaseViewHolder createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position);

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void appendToList(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return items;
    }

    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getViewType(position);
        Object tag = convertView == null ? null : convertView.getTag();
        RecyclerViewWithHeaderFooter.BaseViewHolder holder;
        // The list keeps one view type, so a recycled row is reused only if it was made for this type.
        if (tag instanceof RecyclerViewWithHeaderFooter.BaseViewHolder
                && ((RecyclerViewWithHeaderFooter.BaseViewHolder) tag).viewType == viewType) {
            holder = (RecyclerViewWithHeaderFooter.BaseViewHolder) tag;
        } else {
            holder = createHolder(parent, viewType);
            holder.viewType = viewType;
            holder.itemView.setTag(holder);
        }
        bindHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            }
        });
        return holder.itemView;
    }
}
