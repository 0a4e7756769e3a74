package com.evmetro.znj.main.model;

import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

/**
 * What a category's list shows on its first page: its ads, its articles and the server's time
 * the article times are told against.
 */
public class NewsBean {
    private final List<AdInfo> adInfos;
    private final List<NewsArticle> articles;
    private final String serverTime;

    public NewsBean(List<AdInfo> adInfos, List<NewsArticle> articles, String serverTime) {
        this.adInfos = adInfos;
        this.articles = articles;
        this.serverTime = serverTime;
    }

    public List<AdInfo> getAdInfos() {
        return adInfos;
    }

    public List<NewsArticle> getArticles() {
        return articles;
    }

    public String getServerTime() {
        return serverTime;
    }
}
