package com.evmetro.znj.mine.mainpage.model;

import java.util.List;

/**
 * A user's home page: the profile, the follow and fan counts, and how the signed-in user stands
 * to this user (self, following, shielding). The edit screen reads the profile fields too.
 */
public class UserPageBean {
    private String nickName;
    private String avatar;
    private int level;
    private int followCount;
    private int fansCount;
    private String motto;
    private List<String> tags;
    private List<String> photos;
    private boolean self;
    private boolean followed;
    private boolean shielded;
    private String gender;
    private String birthday;
    private String phone;
    private String interest;
    private String education;
    private String income;
    private String job;
    private String marriage;
    private String hasCar;
    private int authState;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getMotto() {
        return motto;
    }

    public List<String> getTags() {
        return tags;
    }

    /** The photo wall; the first photo is the page's cover. */
    public List<String> getPhotos() {
        return photos;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isShielded() {
        return shielded;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhone() {
        return phone;
    }

    public String getInterest() {
        return interest;
    }

    public String getEducation() {
        return education;
    }

    public String getIncome() {
        return income;
    }

    public String getJob() {
        return job;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getHasCar() {
        return hasCar;
    }

    /** 1 when the user passed real-name authentication. */
    public int getAuthState() {
        return authState;
    }
}
