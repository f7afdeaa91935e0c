/*
 * Puts a ListMenuView in a bare activity and feeds it menu lists. Null and empty lists both hide
 * the view. Three entries show it as a grid of three pictures, each cell half as tall as it is
 * wide, and tapping a cell starts LinkActivity with that entry's link.
 */
package com.drabetro.cloud.ganyun.view;

import static com.drabetro.cloud.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.entities.MenuEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import lushan.jxtvcn.jxntv.R;

@RunWith(RobolectricTestRunner.class)
public class ListMenuViewTest {

    @Test
    public void gridOfMenuPicturesOpensTheTappedMenu() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListMenuView menuView = new ListMenuView(activity);
        activity.setContentView(menuView);
        // Null and an empty list must both leave the view GONE.
        menuView.setMenuData(null);
        assertEquals(View.GONE, menuView.getVisibility());
        menuView.setMenuData(Collections.<MenuEntity>emptyList());
        assertEquals(View.GONE, menuView.getVisibility());

        menuView.setMenuData(Arrays.asList(new MenuEntity("http://localhost/m1.png", "http://localhost/menu1"),
                new MenuEntity("http://localhost/m2.png", "http://localhost/menu2"), new MenuEntity("", "http://localhost/menu3")));
        // Idling runs the posted layout and image-load work before the children are read.
        idle();
        assertEquals(View.VISIBLE, menuView.getVisibility());
        GridView grid = (GridView) menuView.findViewById(R.id.ganyun_grid_view);
        assertEquals(3, grid.getChildCount());
        // The third entry has an empty picture URL, yet its cell still gets a drawable.
        assertNotNull(((ImageView) grid.getChildAt(2)).getDrawable());
        // Height is width / 2 with integer division; for example, a 361-pixel-wide cell is
        // expected to be 180 tall.
        assertEquals(grid.getChildAt(0).getWidth() / 2, grid.getChildAt(0).getHeight());

        // Position 1 picks the second entry, so the intent must carry menu2.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/menu2", intent.getStringExtra("url"));
    }
}
