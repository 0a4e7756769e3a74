package com.evmetro.znj.mine.mainpage.model;

/**
 * A reply a user wrote to a post, in the community or on FM.
 */
public class ReplyItemBean {
    private String content;
    private String postTitle;

    public String getContent() {
        return content;
    }

    public String getPostTitle() {
        return postTitle;
    }
}
