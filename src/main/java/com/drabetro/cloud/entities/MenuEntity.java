/*
 * Holds a menu entry's picture and link; it is Serializable so it can travel in a Bundle or an
 * intent.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class MenuEntity implements Serializable {
    private String thumb;
    private String url;

    public MenuEntity(String thumb, String url) {
        this.thumb = thumb;
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
