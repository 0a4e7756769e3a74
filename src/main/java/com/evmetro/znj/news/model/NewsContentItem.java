package com.evmetro.znj.news.model;

/**
 * A news article's detail.
 */
public class NewsContentItem {
}
