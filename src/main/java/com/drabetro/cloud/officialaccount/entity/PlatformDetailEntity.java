/*
 * Holds one official account's profile, list flags and subscriber count as the server sends them.
 * Only the follow state can change after loading, through setIs_attention.
 */
package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;

/**
 * One official account.
 */
public class PlatformDetailEntity implements Serializable {
    private String accountId;
    private String accountName;
    private String avatar;
    private String desc;
    private String accountUrl;
    private int account_type;
    private int is_verify;
    private int is_updated;
    private int is_attention;
    private int subscribeNum;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public int getAccount_type() {
        return account_type;
    }

    public int getIs_verify() {
        return is_verify;
    }

    public int getIs_updated() {
        return is_updated;
    }

    public int getIs_attention() {
        return is_attention;
    }

    /**
     * This changes only this copy; nothing here sends the change to the server.
     */
    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }
}
