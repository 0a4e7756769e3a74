package com.evmetro.znj.mine.refund;

import com.evmetro.znj.mine.settings.bank.model.BankInfo;

/**
 * Posted on EventBus when the user has added a bank card.
 */
public class AddBankCardEvent {
    private final BankInfo bankInfo;

    public AddBankCardEvent(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }
}
