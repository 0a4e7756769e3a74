/*
 * Fills the local-life home's shop rows. Each created row inflates one row layout, and its holder
 * finds the image and name views once. Each bind then sets the image from the shop's image url and
 * the text from its name.
 */
package com.evmetro.znj.main.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.main.model.LocalLifeShop;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The shop rows of the local-life home: image and name.
 */
public class LocalLifeShopAdapter extends RecyclerArrayAdapter<LocalLifeShopAdapter.ShopViewHolder, LocalLifeShop, Void, Void> {

    @Override
    protected ShopViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new ShopViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_local_life_shop, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ShopViewHolder holder, int position) {
        // Reads the shop at this adapter position from the adapter's list.
        LocalLifeShop shop = getItem(position);
        // The string is the image's url; the drawee view loads it itself.
        holder.mImage.setImageURI(shop.getStoreImg());
        holder.mName.setText(shop.getStoreName());
    }

    /**
     * Holds the two views so that binding does not search the row again for each shop.
     */
    static class ShopViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView mImage;
        final TextView mName;

        ShopViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.item_local_life_shop_image);
            mName = itemView.findViewById(R.id.item_local_life_shop_name);
        }
    }
}
