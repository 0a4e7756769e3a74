package com.evmetro.znj.main.model;

/**
 * The places in the app that show an ad, each as the module and code the ad service knows it by.
 */
public enum AdEnum {
    CHONGZHI_INDEX("recharge", "index"),
    MINE_INDEX("mine", "index");

    private final String module;
    private final String code;

    AdEnum(String module, String code) {
        this.module = module;
        this.code = code;
    }

    public String getModule() {
        return module;
    }

    public String getCode() {
        return code;
    }
}
