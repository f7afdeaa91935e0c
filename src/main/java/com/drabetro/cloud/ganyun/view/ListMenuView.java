/*
 * Shows a grid of menu images that hides itself when it has no menus and opens the tapped menu's
 * target screen. Every constructor runs init, which inflates the layout into this view and creates
 * the adapter once. setMenuData then attaches that adapter to the grid and replaces its list.
 */
package com.drabetro.cloud.ganyun.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.ganyun.adapter.MenuAdapter;

import java.util.List;

import lushan.jxtvcn.jxntv.R;

public class ListMenuView extends RelativeLayout implements AdapterView.OnItemClickListener {

    private MenuAdapter adapter;
    private GridView gridView;

    public ListMenuView(Context context) {
        super(context);
        init(context);
    }

    public ListMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.ganyun_view_list_menu, this);
        gridView = (GridView) findViewById(R.id.ganyun_grid_view);
        adapter = new MenuAdapter(context);
        gridView.setOnItemClickListener(this);
    }

    public void setMenuData(List<MenuEntity> menus) {
        // Null or empty input sets the whole view to GONE, so it takes no space in its parent.
        if (menus == null || menus.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The same adapter is set again on each call, so the grid has it before the list is
        // replaced.
        gridView.setAdapter(adapter);
        adapter.setMenus(menus);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clicks are ignored while the list is null or empty, and the host context must be an
        // Activity for the cast below.
        if (adapter != null && adapter.getList() != null && adapter.getList().size() != 0) {
            ActivityUtils.startActivity((Activity) getContext(), adapter.getList().get(position));
        }
    }
}
