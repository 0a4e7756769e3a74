package com.evmetro.znj.news;

import com.evmetro.znj.news.model.NewsCommentItem;

/**
 * Told when the user asks to reply to a comment.
 */
public interface IReplyComment {
    void reply(NewsCommentItem commentItem);
}
