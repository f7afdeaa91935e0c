package com.drabetro.cloud.officialaccount.entity;

import com.drabetro.cloud.entities.NewItem;

/**
 * A row of an official-account list.
 */
public class PlatformItem extends NewItem {
}
