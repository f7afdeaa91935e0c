// Stand-in for the video player library (com.zt.player): the list's scroll listener; with no player here it only pauses image loading while the list scrolls or flings.
package com.zt.player;

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class RecyclerViewVideoOnScrollListener extends PauseOnScrollListener {

    public RecyclerViewVideoOnScrollListener(RecyclerViewWithHeaderFooter recyclerView, ImageLoader imageLoader,
            boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
    }
}
