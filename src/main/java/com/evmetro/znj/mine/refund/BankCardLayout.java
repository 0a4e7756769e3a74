package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;

/**
 * The card a withdrawal goes to: "add a bank card" until one is shown, then its bank and the
 * card number's last four digits.
 */
public class BankCardLayout extends LinearLayout {

    private final TextView mText;
    private BankInfo mBankInfo;

    public BankCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = new TextView(context);
        addView(mText);
    }

    public void showAddBankCard() {
        mBankInfo = null;
        mText.setText(R.string.refund_add_bank_card);
    }

    public void showRefundData(BankInfo info) {
        mBankInfo = info;
        mText.setText(cardText(getContext(), info));
    }

    /** The card's bank and its number's last four digits. */
    public static String cardText(Context context, BankInfo info) {
        String account = info.getBankAccount();
        return context.getString(R.string.refund_bank_card, info.getBankName(),
                account.substring(Math.max(0, account.length() - 4)));
    }

    public BankInfo getBankInfo() {
        return mBankInfo;
    }

    /**
     * The shown card's number, null while none is shown.
     */
    public String getBankAccount() {
        return mBankInfo == null ? null : mBankInfo.getBankAccount();
    }
}
