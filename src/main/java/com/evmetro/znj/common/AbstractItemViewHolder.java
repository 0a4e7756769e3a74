package com.evmetro.znj.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A list row that binds its views on creation and fills them for a position.
 */
public abstract class AbstractItemViewHolder extends RecyclerView.ViewHolder {

    public AbstractItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindViewHolder(int position);
}
