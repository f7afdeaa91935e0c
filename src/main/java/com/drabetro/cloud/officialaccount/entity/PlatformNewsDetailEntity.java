/*
 * Only getters are present, so after loading the values are read as the server sent them. The
 * detail screen puts the title and the HTML into its page template.
 */
package com.drabetro.cloud.officialaccount.entity;

/**
 * One article with its counts and its HTML body.
 */
public class PlatformNewsDetailEntity {
    private String contentId;
    private String title;
    private int share;
    private int praise;
    private String shareurl;
    private String shareimg;
    /**
     * This is inserted into the template as it is, with no escaping here.
     */
    private String html;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public int getShare() {
        return share;
    }

    public int getPraise() {
        return praise;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getShareimg() {
        return shareimg;
    }

    public String getHtml() {
        return html;
    }
}
