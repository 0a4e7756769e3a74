package com.evmetro.znj.mine.mainpage.model;

/**
 * A post a user wrote, in the community or on FM.
 */
public class PostItemBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
