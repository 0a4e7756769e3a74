/*
 * Carries a shop's id, name and picture address, readable only through getters, and sends itself
 * through a Parcel to be read back.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop: its id, its name and the address of its picture.
 */
public class ShopInfoBean implements Parcelable {
    private int shopId;
    private String shopName;
    private String imgurl;

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getImgurl() {
        return imgurl;
    }

    /**
     * Reads shopId, shopName and imgurl in the order writeToParcel writes them, so the two must
     * change together.
     */
    protected ShopInfoBean(Parcel in) {
        shopId = in.readInt();
        shopName = in.readString();
        imgurl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shopId);
        dest.writeString(shopName);
        dest.writeString(imgurl);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
        @Override
        public ShopInfoBean createFromParcel(Parcel in) {
            return new ShopInfoBean(in);
        }

        // Used for arrays of Parcelables; the slots stay null until they are filled.
        @Override
        public ShopInfoBean[] newArray(int size) {
            return new ShopInfoBean[size];
        }
    };
}
