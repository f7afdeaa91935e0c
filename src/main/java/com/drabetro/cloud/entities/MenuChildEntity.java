/*
 * Carries a menu id in fragment arguments; it is Serializable so it fits in a Bundle.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class MenuChildEntity implements Serializable {
    private int menuid;

    public MenuChildEntity(int menuid) {
        this.menuid = menuid;
    }

    public int getMenuid() {
        return menuid;
    }
}
