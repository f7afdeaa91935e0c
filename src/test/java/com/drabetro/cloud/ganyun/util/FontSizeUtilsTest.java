/*
 * Checks FontSizeUtils: the level starts at 1, and each level that is set reads back together with
 * its title and content sizes. Level 3 gives the same sizes as level 1. A listener registered
 * twice through FontSizeUtils hears one change once on the default EventBus.
 */
package com.drabetro.cloud.ganyun.util;

import static com.drabetro.cloud.TestSupport.context;
import static org.junit.Assert.assertEquals;

import com.drabetro.cloud.entities.EBTextSizeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class FontSizeUtilsTest {

    @Test
    public void levelSetIsLevelReadWithItsSizes() {
        assertEquals(1, FontSizeUtils.getTextSize(context()));
        // Each row is {level, title size, content size}.
        int[][] levels = {{0, 15, 12}, {1, 17, 14}, {2, 20, 16}, {3, 17, 14}};
        for (int[] level : levels) {
            FontSizeUtils.setTextSize(context(), level[0]);
            assertEquals(level[0], FontSizeUtils.getTextSize(context()));
            assertEquals(level[1], FontSizeUtils.getTitleTextSize(context()));
            assertEquals(level[2], FontSizeUtils.getContentTextSize(context()));
        }
    }

    /**
     * Records the level of each change it receives, in order.
     */
    public static class Listener {
        final List<Integer> heard = new ArrayList<>();

        public void afterTextSizeChange(EBTextSizeEntity entity) {
            heard.add(entity.level);
        }
    }

    @Test
    public void registeredListenerHearsEachChangeOnce() {
        Listener listener = new Listener();
        FontSizeUtils.registerTextSizeListener(listener);
        // A second registration must not add a second delivery, so heard must be exactly [2].
        FontSizeUtils.registerTextSizeListener(listener);
        FontSizeUtils.setTextSize(context(), 2);
        // Unregistering before the assertion keeps this listener off the default bus for any later
        // test.
        EventBus.getDefault().unregister(listener);
        assertEquals(List.of(2), listener.heard);
    }
}
