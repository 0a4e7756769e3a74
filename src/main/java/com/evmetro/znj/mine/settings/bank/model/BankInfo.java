/*
 * Carries one bank card between screens as a Parcelable. It has no setters or public constructor,
 * so its values come only from deserialization or from a Parcel.
 */
package com.evmetro.znj.mine.settings.bank.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the user's bank cards: its id, the bank's name and the card number.
 */
public class BankInfo implements Parcelable {
    private int bankId;
    private String bankName;
    private String bankAccount;

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    /**
     * Reads in the exact order that writeToParcel writes: the int id, then the name, then the
     * account. Changing one side without the other scrambles the fields.
     */
    protected BankInfo(Parcel in) {
        bankId = in.readInt();
        bankName = in.readString();
        bankAccount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bankId);
        dest.writeString(bankName);
        dest.writeString(bankAccount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the card on the receiving side, as when MyBankCardActivity's caller reads its
     * result.
     */
    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
