package com.drabetro.cloud.entities;

/**
 * Posted on the EventBus after the font level changed.
 */
public class EBTextSizeEntity {
    /**
     * Final, so one subscriber can't change the level another reads.
     */
    public final int level;

    public EBTextSizeEntity(int level) {
        this.level = level;
    }
}
