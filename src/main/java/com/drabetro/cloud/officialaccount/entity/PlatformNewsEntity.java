package com.drabetro.cloud.officialaccount.entity;

/**
 * An article page: the article and its account.
 */
public class PlatformNewsEntity {
    private PlatformNewsDetailEntity content;
    /**
     * The account the article was published by.
     */
    private PlatformDetailEntity account;

    public PlatformNewsDetailEntity getContent() {
        return content;
    }

    public PlatformDetailEntity getAccount() {
        return account;
    }
}
