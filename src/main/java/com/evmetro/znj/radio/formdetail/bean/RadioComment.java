package com.evmetro.znj.radio.formdetail.bean;

import java.util.List;

/**
 * A reply to a radio post: text and the addresses of its pictures, or a voice file url with its
 * length in seconds.
 */
public class RadioComment {
    private String userName;
    private String content;
    private List<String> images;
    private String voiceUrl;
    private int voiceSeconds;
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getVoiceSeconds() {
        return voiceSeconds;
    }

    public String getCreateTime() {
        return createTime;
    }
}
