package com.evmetro.znj.main.model;

/**
 * A news category (a page of the news tab): its id, its name, and a link type and url for a
 * category shown as a web page.
 */
public class NewsCategory {
    private String catId;
    private String name;
    private String linkType;
    private String linkUrl;

    public String getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
