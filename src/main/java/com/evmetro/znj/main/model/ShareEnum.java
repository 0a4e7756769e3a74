package com.evmetro.znj.main.model;

/**
 * What is shared, with the path of its share page on the server.
 */
public enum ShareEnum {
    NEWS("news/share.html?articleId="),
    CHINA_NEWS("news/share.html?url=");

    private final String path;

    ShareEnum(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
