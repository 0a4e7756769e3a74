/*
 * Holds one goods line of an order or one return record, and moves it between screens as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order. The nested refund list is written and read with this same CREATOR, so records are stored
 * recursively as OrderItem objects.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One goods line of an order, with how many of it are being or have been returned and its
 * return records. A return record has the same shape: orderRefundId, status (-1 withdrawn,
 * 0 applied, 1 agreed, 2 refused, 3 shipping back, 4 received, 5 refunded) and refunseReason.
 * Parcelable, to travel in bundles.
 */
public class OrderItem implements Parcelable {
    private int goodsId;
    private String goodsName;
    private double price;
    private int num;
    private int canBackgoods;
    private int refundingNum;
    private int refundedNum;
    private List<OrderItem> gdmmOrderRefundList;
    private int orderRefundId;
    private int status;
    private String refunseReason;

    /**
     * Reads fields in writeToParcel's order; adding, removing or reordering a field on one side
     * only would misread every value after it.
     */
    protected OrderItem(Parcel in) {
        goodsId = in.readInt();
        goodsName = in.readString();
        price = in.readDouble();
        num = in.readInt();
        canBackgoods = in.readInt();
        refundingNum = in.readInt();
        refundedNum = in.readInt();
        // Nested records are rebuilt through the same CREATOR, so each can carry its own list in
        // turn.
        gdmmOrderRefundList = in.createTypedArrayList(CREATOR);
        orderRefundId = in.readInt();
        status = in.readInt();
        refunseReason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeString(goodsName);
        dest.writeDouble(price);
        dest.writeInt(num);
        dest.writeInt(canBackgoods);
        dest.writeInt(refundingNum);
        dest.writeInt(refundedNum);
        // writeTypedList writes each element with that element's own writeToParcel, matching
        // createTypedArrayList on the reading side.
        dest.writeTypedList(gdmmOrderRefundList);
        dest.writeInt(orderRefundId);
        dest.writeInt(status);
        dest.writeString(refunseReason);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by name to rebuild OrderItem objects from parcels and bundles, so
     * it must stay public, static and named CREATOR.
     */
    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    /**
     * How many of this line may still be returned, as the server reports it; refundingNum and
     * refundedNum count those in progress and done.
     */
    public int getCanBackgoods() {
        return canBackgoods;
    }

    public int getRefundingNum() {
        return refundingNum;
    }

    public int getRefundedNum() {
        return refundedNum;
    }

    public List<OrderItem> getGdmmOrderRefundList() {
        return gdmmOrderRefundList;
    }

    public int getOrderRefundId() {
        return orderRefundId;
    }

    public int getStatus() {
        return status;
    }

    public String getRefunseReason() {
        return refunseReason;
    }
}
