/*
 * Holds one area tab's id and display name, with setters that can change either field.
 */
package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;

/**
 * One area tab: its id and name.
 */
public class PublicPlatformAreaList implements Serializable {
    private String area_id;
    private String name;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
