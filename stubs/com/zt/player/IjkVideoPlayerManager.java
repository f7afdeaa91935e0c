// Stand-in for the video player library (com.zt.player): no player exists in this build, so onPause has no video to pause.
package com.zt.player;

public class IjkVideoPlayerManager {

    private static final IjkVideoPlayerManager INSTANCE = new IjkVideoPlayerManager();

    public static IjkVideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public void onPause() {
    }
}
