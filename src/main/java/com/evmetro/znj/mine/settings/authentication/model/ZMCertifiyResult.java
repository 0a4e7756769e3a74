package com.evmetro.znj.mine.settings.authentication.model;

/**
 * The result JSON that the Alipay app hands back through the return url.
 */
public class ZMCertifiyResult {
    private String biz_no;
    private boolean passed;

    public String getBiz_no() {
        return biz_no;
    }

    public boolean isPassed() {
        return passed;
    }
}
