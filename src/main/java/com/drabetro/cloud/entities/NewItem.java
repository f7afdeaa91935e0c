/*
 * Holds a feed row's content, its account, its counts and its share data, as read from the
 * server's fields. Only the follow state and the read state have setters, so they are the only
 * values changed after loading. getCreatedStr turns the creation time into the short month-day and
 * clock text that rows show.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One feed row as the server sends it; created is in seconds.
 */
public class NewItem implements Serializable {
    private String contentid;
    private String title;
    private int liststyle;
    private String thumb;
    private List<String> thumbs;
    private String accountId;
    private String account_name;
    private String account_avatar;
    private int account_type;
    private int is_verify;
    private int is_attention;
    private String station;
    private long created;
    private int share;
    private int praise;
    private String shareurl;
    private String shareimg;
    private int isReaded;

    public String getContentid() {
        return contentid;
    }

    public String getTitle() {
        return title;
    }

    public int getListstyle() {
        return liststyle;
    }

    public String getThumb() {
        return thumb;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getAccount_avatar() {
        return account_avatar;
    }

    public int getAccount_type() {
        return account_type;
    }

    public int is_verify() {
        return is_verify;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public String getStation() {
        return station;
    }

    public String getCreatedStr() {
        // Seconds are multiplied into the milliseconds Date expects. The formatter uses the
        // device's time zone and takes only its symbols from Locale.CHINA. For example, created
        // 86400 shows as 01-02 08:00 in a UTC+8 zone. A new formatter is made on each call, so no
        // instance is shared.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(created * 1000L));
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

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }
}
