/*
 * Holds the share data for one article; ShareHelper reads only the title and the share link.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * What a share sends: title, link, picture and summary of one article.
 */
public class NewsDetailEntity implements Serializable {
    private String title;
    private String contentid;
    private String share_url;
    private String share_image;
    private String summary;
    public int appId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * contentid, share_image and summary can only be written; no getter here reads them back.
     */
    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
