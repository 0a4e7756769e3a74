package com.evmetro.znj.community.forum.model;

import java.util.List;

/**
 * A reply to a forum post: its author (hidden when anonymous), text with emoji codes, and the
 * addresses of its pictures.
 */
public class ForumReply {
    private String nickName;
    private String content;
    private List<String> images;

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }
}
