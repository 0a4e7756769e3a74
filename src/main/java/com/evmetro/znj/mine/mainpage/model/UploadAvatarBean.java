package com.evmetro.znj.mine.mainpage.model;

/**
 * The answer to an image upload: the url of the stored image.
 */
public class UploadAvatarBean {
    private String member_avatar;

    public String getMember_avatar() {
        return member_avatar;
    }
}
