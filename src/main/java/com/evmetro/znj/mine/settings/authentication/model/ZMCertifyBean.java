package com.evmetro.znj.mine.settings.authentication.model;

/**
 * A face certification begun on the server: its business number and the page that the Alipay app
 * opens for it.
 */
public class ZMCertifyBean {
    private String bizNo;
    private String url;

    public String getBizNo() {
        return bizNo;
    }

    public String getUrl() {
        return url;
    }
}
