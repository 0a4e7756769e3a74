package com.evmetro.znj.mine.mainpage.model;

/**
 * A reply a user wrote to a post, in the community or on FM.
 */
public class ReplyItemBean {
    private int id;
    private String content;
    private String postTitle;
    private String time;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getTime() {
        return time;
    }
}
