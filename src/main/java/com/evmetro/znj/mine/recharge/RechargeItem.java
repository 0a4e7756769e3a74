package com.evmetro.znj.mine.recharge;

import com.evmetro.znj.login.entity.UserInfo;

import java.util.List;

/**
 * What the recharge screen shows: the user and the payments a recharge can be made with.
 */
public class RechargeItem {
    private UserInfo userInfo;
    private List<PaymentInfo> list;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<PaymentInfo> getList() {
        return list;
    }
}
