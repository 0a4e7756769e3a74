package com.evmetro.znj.mine.settings.authentication.model;

import java.util.List;

/**
 * The user's real-name authentication: the ways with their tries left, and once authenticated
 * the name, the ID number and the way (1 = ID number, 2 = face).
 */
public class AuthenticationBean {
    private List<AuthDetailBean> authenticationList;
    private String realName;
    private String idNumber;
    private int authType;

    public List<AuthDetailBean> getAuthenticationList() {
        return authenticationList;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public int getAuthType() {
        return authType;
    }
}
