/*
 * Inflates item_forum_post rows for ForumPost items, with Void for the header and footer types.
 * Each holder remembers the post it last showed. Its one click listener, set when the holder is
 * built, therefore opens whichever post the row shows now.
 */
package com.evmetro.znj.community.forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.community.forum.model.ForumPost;
import com.evmetro.znj.util.Util;

/**
 * Rows of forum posts: the topic in its colour (pinned ones marked) and the author with the
 * reply count. A tap opens the post's detail.
 */
public class ForumPostAdapter extends RecyclerArrayAdapter<ForumPostAdapter.ItemViewHolder, ForumPost, Void, Void> {

    @Override
    protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_forum_post, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ItemViewHolder holder, int position) {
        ForumPost post = getItem(position);
        // Storing the post on the holder is what lets a recycled row open the right post when it
        // is tapped.
        holder.post = post;
        // Only isTop equal to 1 counts as pinned; the subject then goes through the top-subject
        // string, and any other value shows it bare.
        holder.subject.setText(post.getIsTop() == 1
                ? Util.getString(R.string.forum_post_top_subject, post.getSubject()) : post.getSubject());
        // Color.parseColor throws on a colour string it cannot parse, so each post needs a valid
        // colour such as #000000.
        holder.subject.setTextColor(Color.parseColor(post.getColor()));
        holder.info.setText(Util.getString(R.string.forum_post_info, post.getNickName(), post.getReplyNum()));
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView subject;
        final TextView info;
        ForumPost post;

        ItemViewHolder(View itemView) {
            super(itemView);
            subject = itemView.findViewById(R.id.forum_post_subject);
            info = itemView.findViewById(R.id.forum_post_info);
            // The listener reads post at tap time, not when the holder is built.
            itemView.setOnClickListener(v -> {
                Context context = v.getContext();
                context.startActivity(new Intent(context, ForumDetailActivity.class)
                        .putExtra(ForumDetailActivity.KEY_POST_ID, post.getPostId()));
            });
        }
    }
}
