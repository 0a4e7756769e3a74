package com.evmetro.znj.login.entity;

/**
 * The signed-in user as the server describes it.
 */
public class UserInfo {
    private int userId;
    private String nickName;
    private String avatar;
    private String phone;
    private int level;
    private int authState;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    /** The head image (avatar) url. */
    public String getHeadImg() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public int getLevel() {
        return level;
    }

    /** The real-name authentication state: 0 = not authenticated. */
    public int getAuthState() {
        return authState;
    }
}
