package com.evmetro.znj.news.model;

import java.util.List;

/**
 * A comment on a news article, or a reply (parentId names the comment replied to). A comment
 * carries its first replies and how many it has; viewType 200 marks the "no comments" row.
 */
public class NewsCommentItem {
    private String commentId;
    private String parentId;
    private String uid;
    private String userName;
    private String imgUrl;
    private int medalLevel;
    private String createTime;
    private String content;
    private List<NewsCommentItem> commentList;
    private int subCommentSize;
    private boolean allShow;
    private int viewType;

    public String getCommentId() {
        return commentId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public List<NewsCommentItem> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<NewsCommentItem> commentList) {
        this.commentList = commentList;
    }

    public int getSubCommentSize() {
        return subCommentSize;
    }

    public boolean isAllShow() {
        return allShow;
    }

    public void setAllShow(boolean allShow) {
        this.allShow = allShow;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
