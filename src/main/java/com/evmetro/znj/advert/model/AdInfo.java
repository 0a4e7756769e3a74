package com.evmetro.znj.advert.model;

/**
 * An ad: its picture, its title and the page it links to.
 */
public class AdInfo {
    private String title;
    private String imgUrl;
    private String linkUrl;

    public AdInfo() {
    }

    public AdInfo(String title, String imgUrl, String linkUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
