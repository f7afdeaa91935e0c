/*
 * Builds display options for the shared image loader. Every option set uses one placeholder for
 * loading, empty URLs and failures, and caches in memory and on disk. List pictures get rounded
 * corners and avatars get a circle.
 */
package com.drabetro.cloud.base;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import lushan.jxtvcn.jxntv.R;

public class ImageOptionsUtils {

    public static DisplayImageOptions getListOptions(int cornerRadius) {
        // A radius of 0 gives square corners. A new options object is built on each call.
        return placeholderOptions().displayer(new RoundedBitmapDisplayer(cornerRadius)).build();
    }

    public static DisplayImageOptions getHeadOptions() {
        return placeholderOptions().displayer(new CircleBitmapDisplayer()).build();
    }

    private static DisplayImageOptions.Builder placeholderOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_placeholder)
                .showImageForEmptyUri(R.drawable.image_placeholder)
                .showImageOnFail(R.drawable.image_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }
}
