package com.evmetro.znj.community.forum.model;

import java.util.List;

/**
 * A reply to a forum post: its author (hidden when anonymous), text with emoji codes, and the
 * addresses of its pictures.
 */
public class ForumReply {
    private int replyId;
    private String nickName;
    private String content;
    private int isAnonymous;
    private List<String> images;

    public int getReplyId() {
        return replyId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public List<String> getImages() {
        return images;
    }
}
