package com.evmetro.znj.mine.mainpage.model;

/**
 * A post a user wrote, in the community or on FM.
 */
public class PostItemBean {
    private int id;
    private String title;
    private String time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
