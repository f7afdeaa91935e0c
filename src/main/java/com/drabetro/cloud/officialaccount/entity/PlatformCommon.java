package com.drabetro.cloud.officialaccount.entity;

/**
 * The server's answer to follow, unfollow and like: data 1 when done.
 */
public class PlatformCommon {
    /**
     * 1 when the server did the action; any other value means it was not done.
     */
    private int data;

    public int getData() {
        return data;
    }
}
