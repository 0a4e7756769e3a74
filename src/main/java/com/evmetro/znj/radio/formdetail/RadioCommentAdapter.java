/*
 * Binds RadioComment replies into the post row layout and the ViewHolder of RadioPostAdapter, but
 * with no tap listener. A reply with a voice url shows the voice's length in seconds in place of
 * its text.
 */
package com.evmetro.znj.radio.formdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.adapter.ForumReplyAdapter;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.radio.bcastlive.RadioPostAdapter.ViewHolder;
import com.evmetro.znj.radio.formdetail.bean.RadioComment;


/**
 * A radio post's replies: author, text with its emojis or the voice's length, picture count and
 * date.
 */
public class RadioCommentAdapter extends RecyclerArrayAdapter<ViewHolder, RadioComment, Object, Object> {

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The same layout as the posts keeps the ViewHolder's four view ids valid.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_post, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        RadioComment comment = getItem(position);
        Context context = holder.itemView.getContext();
        holder.name.setText(comment.getUserName());
        holder.date.setText(comment.getCreateTime());
        ForumReplyAdapter.showPictures(holder.pictures, comment.getImages());
        // TextUtils.isEmpty treats null and "" alike, so either one shows the emoji text.
        if (!TextUtils.isEmpty(comment.getVoiceUrl())) {
            holder.content.setText(context.getString(R.string.radio_voice, comment.getVoiceSeconds()));
            // Returning here keeps the voice line from being overwritten by the text. Both
            // branches set content, so a recycled row never keeps its old text.
            return;
        }
        EmojiUtil.showEmojiText(holder.content, comment.getContent());
    }
}
