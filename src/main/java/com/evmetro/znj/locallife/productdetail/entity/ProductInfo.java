/*
 * Holds one goods as read from a list, writes itself to a Parcel and reads itself back, and
 * compares by goodsId alone. writeToParcel and the Parcel constructor must keep the same field
 * order and types, since a Parcel is read back in the order it was written. The selected flag
 * travels with the parcel but plays no part in equality.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods of a shop as lists show it. Two infos of the same goods id are equal, so a picked
 * goods is found again in a reloaded list. Parcelable, to travel in intents and bundles.
 */
public class ProductInfo implements Parcelable {

    private int goodsId;
    private String name;
    private String desc;
    private String thumbnail;
    private double price;
    private double originalPrice;
    private boolean showOriginalPrice;
    private boolean showSalesNum;
    private int salenum;
    private boolean selected;

    /**
     * Reads the fields in the order writeToParcel writes them; a new field must go at the same
     * place in both.
     */
    protected ProductInfo(Parcel in) {
        goodsId = in.readInt();
        name = in.readString();
        desc = in.readString();
        thumbnail = in.readString();
        price = in.readDouble();
        originalPrice = in.readDouble();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        showOriginalPrice = in.readByte() != 0;
        showSalesNum = in.readByte() != 0;
        salenum = in.readInt();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(thumbnail);
        dest.writeDouble(price);
        dest.writeDouble(originalPrice);
        dest.writeByte((byte) (showOriginalPrice ? 1 : 0));
        dest.writeByte((byte) (showSalesNum ? 1 : 0));
        dest.writeInt(salenum);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public boolean isShowOriginalPrice() {
        return showOriginalPrice;
    }

    public boolean isShowSalesNum() {
        return showSalesNum;
    }

    public int getSalenum() {
        return salenum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Name, prices and selected are ignored: two infos with goodsId 5 are equal even when only
        // one of them is selected.
        return o instanceof ProductInfo && ((ProductInfo) o).goodsId == goodsId;
    }

    @Override
    public int hashCode() {
        // Matches equals, so sets and maps keyed by these infos treat one goods id as one entry.
        return goodsId;
    }
}
