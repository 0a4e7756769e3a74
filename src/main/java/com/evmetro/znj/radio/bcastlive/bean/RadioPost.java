/*
 * Holds a forum post as the server sends it, with getters only. Most fields are passed on as they
 * come, but host is an int read as a flag. station is a GbDetail, so its programs list holds the
 * post's programme.
 */
package com.evmetro.znj.radio.bcastlive.bean;

import java.util.List;

/**
 * A post of a station's forum. The detail answer also carries the station (with the programme
 * the post belongs to).
 */
public class RadioPost {
    private int id;
    private int programId;
    private String userId;
    private String userName;
    private String userIcon;
    private int level;
    private int host;
    private int anonymous;
    private String content;
    private List<String> images;
    private String createTime;
    private int recommendCount;
    private int viewCount;
    private int commentCount;
    private GbDetail station;

    public int getId() {
        return id;
    }

    public int getProgramId() {
        return programId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Only the value 1 counts as host; 0 or any other number reads as false.
     */
    public boolean isHost() {
        return host == 1;
    }

    /**
     * anonymous is returned as the raw int, unlike host.
     */
    public int getAnonymous() {
        return anonymous;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public GbDetail getStation() {
        return station;
    }
}
