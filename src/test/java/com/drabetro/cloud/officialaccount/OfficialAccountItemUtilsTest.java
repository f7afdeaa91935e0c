/*
 * Creates and binds rows through OfficialAccountItemUtils and PublicPlatformItemUtils outside any
 * list screen, using a plain activity, a FrameLayout parent and a bare
 * RecyclerViewWithHeaderFooter. Items are built from JSON with Gson, so only the listed fields are
 * set. The first test maps liststyle 0 to 4 to their holder classes and checks the title and the
 * bottom bar's first label. The second checks where a right-picture row places its bottom bar for
 * a short title, a long title and no picture.
 */
package com.drabetro.cloud.officialaccount;

import static com.drabetro.cloud.TestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.PlatformViewHolder;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import lushan.jxtvcn.jxntv.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfficialAccountItemUtilsTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own activity,
     * parent and list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    private final RecyclerViewWithHeaderFooter list = new RecyclerViewWithHeaderFooter(activity);

    private static NewItem item(int style, String thumb) {
        return item(style, thumb, "标题");
    }

    /**
     * Every item has contentid c1, the same account name and station, and three thumbs, whatever
     * its style. The title is placed inside single quotes in the JSON.
     */
    private static NewItem item(int style, String thumb, String title) {
        return new Gson().fromJson("{contentid:'c1',title:'" + title + "',liststyle:" + style + ",thumb:'" + thumb + "',account_name:'南昌发布',station:'南昌',"
                + "thumbs:['http://localhost/1.jpg','http://localhost/2.jpg','http://localhost/3.jpg']}", NewItem.class);
    }

    @Test
    public void eachStyleIsCreatedAndBoundInTheOfficialAccountStyle() {
        // Indexed by liststyle: styles 1 and 3 both give the right-picture holder, and style 4
        // gives the platform-card holder.
        Class<?>[] holders = {OfficialAccountItemUtils.OfficialAccountGalleryHolder.class, OfficialAccountItemUtils.OfficialAccountRightPicHolder.class,
                OfficialAccountItemUtils.OfficialAccountBigPicHolder.class, OfficialAccountItemUtils.OfficialAccountRightPicHolder.class, PlatformViewHolder.class};
        for (int style = 0; style < holders.length; style++) {
            NewItem item = item(style, "http://localhost/t.jpg");
            // getNewsItemStyle turns the item into the view type that createViewHolder expects.
            RecyclerViewWithHeaderFooter.BaseViewHolder holder = OfficialAccountItemUtils.createViewHolder(parent, OfficialAccountItemUtils.getNewsItemStyle(item));
            assertEquals(holders[style], holder.getClass());
            OfficialAccountItemUtils.bindViewHolder(list, holder, item);
            // The style-4 card has only the title view to check.
            if (style == 4) {
                assertEquals("标题", ((TextView) holder.itemView.findViewById(R.id.platform_item_title)).getText().toString());
                continue;
            }
            assertEquals("标题", ((TextView) holder.itemView.findViewById(R.id.news_item_top)).getText().toString());
            // The bottom bar's first child shows the account name, not the station, in colour
            // F5964F.
            TextView station = (TextView) ((ViewGroup) holder.itemView.findViewById(R.id.news_item_bottom)).getChildAt(0);
            assertEquals("南昌发布", station.getText().toString());
            assertEquals(activity.getColor(R.color.color_F5964F), station.getCurrentTextColor());
        }
        // Even with an empty thumb, the gallery row shows its third picture, since the pictures
        // come from the thumbs list.
        RecyclerViewWithHeaderFooter.BaseViewHolder gallery = OfficialAccountItemUtils.createViewHolder(parent, 0);
        OfficialAccountItemUtils.bindViewHolder(list, gallery, item(0, ""));
        assertEquals(View.VISIBLE, gallery.itemView.findViewById(R.id.news_item_gallery3).getVisibility());
    }

    @Test
    public void rightPictureRowPutsTheBarByTitleLengthAndPicture() {
        RecyclerViewWithHeaderFooter.BaseViewHolder holder = PublicPlatformItemUtils.createViewHolder(parent, 1);
        // The row is attached to the activity so that it is laid out; the idle after binding lets
        // that layout measure the title before the rules are read.
        activity.setContentView(holder.itemView);
        PublicPlatformItemUtils.bindViewHolder(list, holder, item(1, "http://localhost/t.jpg"));
        idle();
        // params is fetched once. The later checks rely on each bind changing this same
        // LayoutParams object in place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.itemView.findViewById(R.id.news_item_bottom).getLayoutParams();
        // With a short title, the bar sits to the left of the picture.
        assertEquals(R.id.news_item_right_pic, params.getRule(RelativeLayout.LEFT_OF));

        // A 120-character title, "标题" repeated 60 times, moves the bar below the picture and drops
        // its alignment to the parent's bottom.
        PublicPlatformItemUtils.bindViewHolder(list, holder, item(1, "http://localhost/t.jpg", "标题".repeat(60)));
        idle();
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(R.id.news_item_right_pic, params.getRule(RelativeLayout.BELOW));

        // With an empty thumb, the picture is hidden, the left-of rule is cleared and the bar goes
        // below the title.
        PublicPlatformItemUtils.bindViewHolder(list, holder, item(1, ""));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.news_item_right_pic).getVisibility());
        assertEquals(0, params.getRule(RelativeLayout.LEFT_OF));
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(R.id.news_item_top, params.getRule(RelativeLayout.BELOW));
    }
}
