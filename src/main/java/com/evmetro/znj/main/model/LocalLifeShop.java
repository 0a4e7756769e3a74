package com.evmetro.znj.main.model;

/**
 * A shop of the local-life home list: its id, name and image.
 */
public class LocalLifeShop {
    private int storeId;
    private String storeName;
    private String storeImg;

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImg() {
        return storeImg;
    }
}
