/*
 * Groups a page of account rows and its paging flag with the recommended accounts and the area
 * tabs, all from one server response.
 */
package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of an account list: its rows, the accounts on top and the areas.
 */
public class PlatformEntity implements Serializable {
    private PlatformList list;
    private List<PlatformDetailEntity> recommend;
    private List<PublicPlatformAreaList> areaList;

    public PlatformList getList() {
        return list;
    }

    public List<PlatformDetailEntity> getRecommend() {
        return recommend;
    }

    public List<PublicPlatformAreaList> getAreaList() {
        return areaList;
    }

    /**
     * The rows and the paging flag sit nested under list, matching the shape of the response.
     */
    public static class PlatformList implements Serializable {
        private List<PlatformItem> data;
        private boolean nextpage;

        public List<PlatformItem> getData() {
            return data;
        }

        public boolean isNextpage() {
            return nextpage;
        }
    }
}
