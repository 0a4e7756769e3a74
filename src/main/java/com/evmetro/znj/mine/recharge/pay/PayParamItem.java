package com.evmetro.znj.mine.recharge.pay;

/**
 * The server's parameters for one payment: the WeChat app id, the Alipay signed order string and
 * the UnionPay transaction number (tn).
 */
public class PayParamItem {
    private String appid;
    private String sign;
    private String tn;

    public String getAppid() {
        return appid;
    }

    public String getSign() {
        return sign;
    }

    public String getTn() {
        return tn;
    }
}
