package com.evmetro.znj.community.forum.model;

/**
 * A forum post as the server lists it: its topic (in its colour), html content, author (hidden
 * when anonymous), pin, reply count and the goods it discusses (goodsId 0 = none).
 */
public class ForumPost {
    private int postId;
    private String forumName;
    private String subject;
    private String html;
    private String color;
    private int isTop;
    private String nickName;
    private int replyNum;
    private int goodsId;
    private String goodsName;
    private String goodsThumbnail;

    public int getPostId() {
        return postId;
    }

    public String getForumName() {
        return forumName;
    }

    public String getSubject() {
        return subject;
    }

    public String getHtml() {
        return html;
    }

    public String getColor() {
        return color;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getNickName() {
        return nickName;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsThumbnail() {
        return goodsThumbnail;
    }
}
