package com.evmetro.znj.photo.choose;

/**
 * An uploaded picture as the server describes it: its url, attachment id and size in pixels.
 */
public class ImageInfo {
    private String imgUrl;
    private String aid;
    private int width;
    private int height;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAid() {
        return aid;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
