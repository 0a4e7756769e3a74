/*
 * Binds RadioPost items to item_radio_post rows. Each bind fills in the author, a date line that
 * also carries the reply count, the emoji text and the pictures, and sets a tap that opens the
 * post's detail by its id. RadioCommentAdapter uses the same ViewHolder and layout for replies.
 */
package com.evmetro.znj.radio.bcastlive;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.adapter.ForumReplyAdapter;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.radio.bcastlive.bean.RadioPost;
import com.evmetro.znj.radio.formdetail.RadioFormDetailActivity;


/**
 * The station's forum posts: author, text with its emojis, picture count, date and reply count.
 * A tap opens the post's detail.
 */
public class RadioPostAdapter extends RecyclerArrayAdapter<RadioPostAdapter.ViewHolder, RadioPost, Object, Object> {

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, and passing parent
        // still applies the layout's params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_post, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        final RadioPost post = getItem(position);
        holder.name.setText(post.getUserName());
        // radio_post_info takes two arguments: the create time and the comment count.
        holder.date.setText(holder.itemView.getContext().getString(R.string.radio_post_info,
                post.getCreateTime(), post.getCommentCount()));
        EmojiUtil.showEmojiText(holder.content, post.getContent());
        ForumReplyAdapter.showPictures(holder.pictures, post.getImages());
        // The listener is set again on every bind because rows are recycled. The final post it
        // captures is the one this row now shows.
        holder.itemView.setOnClickListener(v -> RadioFormDetailActivity.actionStart(v.getContext(), post.getId()));
    }

    /** A row of R.layout.item_radio_post; the post detail's replies use it too. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView content;
        public final TextView pictures;
        public final TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once for each row and are then reused across binds.
            name = itemView.findViewById(R.id.item_radio_name);
            content = itemView.findViewById(R.id.item_radio_content);
            pictures = itemView.findViewById(R.id.item_radio_pictures);
            date = itemView.findViewById(R.id.item_radio_date);
        }
    }
}
