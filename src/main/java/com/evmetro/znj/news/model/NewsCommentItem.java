package com.evmetro.znj.news.model;

/**
 * A comment on a news article.
 */
public class NewsCommentItem {
}
