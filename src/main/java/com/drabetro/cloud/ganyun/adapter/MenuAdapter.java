/*
 * Shows MenuEntity items as image-only grid cells, each showing just the item's thumbnail. Each
 * new cell is inflated once and sized from the screen width, and its holder is kept in the view's
 * tag so a recycled cell only loads a new image. The list itself is stored through BaseListAdapter
 * by setMenus.
 */
package com.drabetro.cloud.ganyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.drabetro.cloud.adapters.BaseListAdapter;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.utils.ImageLoaderHelper;
import com.drabetro.cloud.utils.ScreenUtils;

import java.util.List;

import lushan.jxtvcn.jxntv.R;

public class MenuAdapter extends BaseListAdapter<MenuEntity> {

    public MenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no cell to recycle, so the holder sizes the new cell once and
        // recycled cells keep that size.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.ganyun_view_list_menu_item, null);
            holder = new ViewHolder(context, view);
            view.setTag(holder);
        } else {
            // The tag always holds the holder set when the cell was first inflated, so this cast
            // matches.
            holder = (ViewHolder) view.getTag();
        }
        MenuEntity item = getList().get(position);
        // Only the thumbnail is read from the item; no other field of it reaches the cell.
        ImageLoaderHelper.displayImage(item.getThumb(), holder.pic, ImageOptionsUtils.getListOptions(18));
        return view;
    }

    public void setMenus(List<MenuEntity> menus){
        this.setList(context, menus);
    }

    class ViewHolder {
        ImageView pic;

        public ViewHolder(Context context, View convertView) {
            pic = (ImageView) convertView.findViewById(R.id.ganyun_list_menu_item_pic);
            int width = ScreenUtils.getScreenWidth(context);
            int divide = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_5DP);
            // Two columns, each half as high as it is wide
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Example: a 1080 px wide screen and a 10 px gap give (1080 - 20) / 2 = 530 px wide
            // and 530 / 2 = 265 px high, and integer division drops any odd pixel.
            params.width = (width - (divide * 2)) / 2;
            params.height = params.width/2;
            convertView.setLayoutParams(params);
        }
    }
}
