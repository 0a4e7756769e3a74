package com.evmetro.znj.mine.order.detail.adapter;

import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;

/**
 * An order detail's list: the order (H) is its header, which subclasses draw.
 */
public abstract class BaseOrderDetailAdapter<H> extends RecyclerArrayAdapter<RecyclerView.ViewHolder, Object, H, Object> {
}
