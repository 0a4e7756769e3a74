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
    private int cardNum;
    private int couponNum;
    private String redEnvelope;
    private int topicNum;
    private int medalNum;
    private int foodStamp;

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

    /** The number of the user's bank cards. */
    public int getCardNum() {
        return cardNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    /** The amount of the user's red envelopes, e.g. "8.80". */
    public String getRedEnvelope() {
        return redEnvelope;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public int getMedalNum() {
        return medalNum;
    }

    /** The user's food stamps (猫粮). */
    public int getFoodStamp() {
        return foodStamp;
    }
}
