package com.evmetro.znj.community.forum.widget;

import android.support.annotation.DrawableRes;

/**
 * One emoji: the code that stands for it in a text (e.g. "[smile]") and its picture.
 */
public class Emoji {

    private final String content;
    private final int imageUri;

    public Emoji(String content, @DrawableRes int imageUri) {
        this.content = content;
        this.imageUri = imageUri;
    }

    public String getContent() {
        return content;
    }

    @DrawableRes
    public int getImageUri() {
        return imageUri;
    }
}
