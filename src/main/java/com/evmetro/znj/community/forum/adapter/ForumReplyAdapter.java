/*
 * Uses one row layout, item_forum_reply, and one Holder type for both the header and the reply
 * items. The header binding fills the row from the ForumPost set as the adapter's header, and item
 * bindings fill it from ForumReply items by position. The post's content is rendered from its
 * HTML, while a reply's content goes through EmojiUtil.
 */
package com.evmetro.znj.community.forum.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.model.ForumPost;
import com.evmetro.znj.community.forum.model.ForumReply;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.util.Util;

import java.util.List;


/**
 * A post's detail: the post as the header row, then its replies (text with emoji, and a picture
 * count).
 */
public class ForumReplyAdapter extends RecyclerArrayAdapter<ForumReplyAdapter.Holder, ForumReply, ForumPost, Void> {

    @Override
    protected Holder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_reply, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(Holder holder, int position) {
        // In the header row, name holds the post's subject, and the author moves into the info
        // line with the reply count.
        ForumPost post = getHeader();
        holder.name.setText(post.getSubject());
        holder.info.setText(Util.getString(R.string.forum_post_info, post.getNickName(), post.getReplyNum()));
        // The post's stored HTML is turned into styled text by Html.fromHtml rather than shown
        // raw.
        holder.content.setText(Html.fromHtml(post.getHtml()));
    }

    @Override
    protected Holder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_reply, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(Holder holder, int position) {
        ForumReply reply = getItem(position);
        holder.name.setText(reply.getNickName());
        EmojiUtil.showEmojiText(holder.content, reply.getContent());
        // A reply's info line carries only its picture count.
        showPictures(holder.info, reply.getImages());
    }

    /** Shows the count of the pictures, or nothing when there are none. */
    public static void showPictures(TextView view, List<String> images) {
        // An empty list counts as zero. For example, three images give forum_reply_pictures filled
        // with 3.
        int pictures = ListUtils.isEmpty(images) ? 0 : images.size();
        // Setting empty text at zero, rather than skipping the call, clears the count a recycled
        // row may still show.
        view.setText(pictures > 0 ? Util.getString(R.string.forum_reply_pictures, pictures) : "");
    }

    /**
     * Shared by the header and the items; the three views are looked up once, when the holder is
     * built.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.forum_item_name);
            info = itemView.findViewById(R.id.forum_item_info);
            content = itemView.findViewById(R.id.forum_item_content);
        }
    }
}
