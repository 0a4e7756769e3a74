/*
 * Holds a local news article's detail as received, plus values the app sets later. Nearly every
 * field is read-only. setFormatHtml, setServerTime and setCommentNum are the only setters, so the
 * formatted HTML, the server time and the comment count can change after loading while the rest
 * stays as parsed.
 */
package com.evmetro.znj.news.model;

import com.evmetro.znj.main.model.NewsArticle;

import java.util.List;

/**
 * A local news article's detail: its text (HTML), media, related articles and comment settings.
 * formatHtml and serverTime are filled in by the app after loading.
 */
public class NewsContentItem {
    private String title;
    private String description;
    private String imgUrl;
    private String content;
    /**
     * Stays null until setFormatHtml is called, and is kept apart from the raw content field.
     */
    private String formatHtml;
    private String serverTime;
    private String createTime;
    private String source;
    private String sourceImgUrl;
    private int isSource;
    private int isClickNum;
    /**
     * A String, not a number, unlike the int counters and flags below.
     */
    private String viewed;
    private String audioUrl;
    private String videoUrl;
    private String videoImgUrl;
    private int isShowNews;
    private List<NewsArticle> relatedNewsList;
    /**
     * The only server-given value with a setter, so the count can be changed after loading.
     */
    private int commentNum;
    private int isComment;
    private int isExamine;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getFormatHtml() {
        return formatHtml;
    }

    public void setFormatHtml(String formatHtml) {
        this.formatHtml = formatHtml;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSource() {
        return source;
    }

    public String getSourceImgUrl() {
        return sourceImgUrl;
    }

    public int getIsSource() {
        return isSource;
    }

    public int getIsClickNum() {
        return isClickNum;
    }

    public String getViewed() {
        return viewed;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public int getIsShowNews() {
        return isShowNews;
    }

    public List<NewsArticle> getRelatedNewsList() {
        return relatedNewsList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * 1 when comments are open.
     */
    public int getIsComment() {
        return isComment;
    }

    /**
     * 1 when a new comment waits for review before it shows.
     */
    public int getIsExamine() {
        return isExamine;
    }
}
