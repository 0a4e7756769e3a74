/*
 * Shows ProductInfo items as selectable product cards in a RecyclerView and reports taps by
 * position through a CallBack. The item holder inflates and binds the card, gives it a rounded
 * white background and registers one click listener. Each bind fills the text, prices, sold count
 * and selection icon, and stores the item's position as the card view's id. The listener reads
 * that id back and passes it to the callback. Selection is read from ProductInfo.isSelected; the
 * adapter never changes it.
 */
package com.evmetro.znj.community.forum.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.Tool;

public class AddGoodsInfoAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ProductInfo, Void, Void> {
    private CallBack callBack;
    private Context mContext;

    /**
     * The context formats strings during binding and resolves the colour and dp size in the
     * holder. callBack may be null, in which case clicks are ignored.
     */
    public AddGoodsInfoAdapter(Context context, CallBack callBack) {
        this.mContext = context;
        this.callBack = callBack;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_add_goods_info, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder instances are filled; any other holder type passed in is left
        // untouched.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            ProductInfo info =  getItem(position);
            // A null item leaves the holder's views and id exactly as its previous bind set them.
            if (info != null) {
                itemHolder.goodsImg.setImageURI(info.getThumbnail());
                itemHolder.goodsTitle.setText(info.getName());
                itemHolder.subTitle.setText(info.getDesc());
                itemHolder.goodsImg.setImageURI(info.getThumbnail());
                // When hidden, the original price still gets its text set below, so it is correct
                // if a later bind shows it.
                itemHolder.originPrice.setVisibility(info.isShowOriginalPrice() ? View.VISIBLE : View.GONE);
                String originPrice = StringUtils.getString(mContext, R.string.hot_rec_original_price, Tool.getString(info.getOriginalPrice()));
                itemHolder.originPrice.setText(originPrice);
                itemHolder.price.setText(Tool.getString(info.getPrice()));
                itemHolder.goodsCount.setVisibility(info.isShowSalesNum() ? View.VISIBLE : View.GONE);
                itemHolder.goodsCount.setText(StringUtils.getString(mContext, R.string.product_detail_sold_out, info.getSalenum()));
                // The checkbox is an image that switches between two drawables. To change it,
                // update the item's selected flag and rebind the item.
                itemHolder.checkBox.setImageResource(info.isSelected() ? R.drawable.icon_goods_select : R.drawable.icon_goods_unselect);
                // The view id is overwritten with the position and read back by the click
                // listener. For example, binding position 3 sets id 3, and a tap then calls
                // callback(3).
                itemHolder.itemView.setId(position);
            }

        }
    }
    public interface CallBack {
        void callback(int position);
    }
    /**
     * Non-static, so the holder can reach the adapter's mContext and callBack.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hot_rec_image)
        SimpleDraweeView goodsImg;
        @BindView(R.id.hot_rec_title)
        TextView goodsTitle;
        @BindView(R.id.hot_rec_sub_title)
        TextView subTitle;
        @BindView(R.id.hot_rec_price)
        TextView price;
        @BindView(R.id.hot_rec_original_price)
        TextView originPrice;
        @BindView(R.id.hot_rec_count)
        TextView goodsCount;
        @BindView(R.id.checkbox)
        ImageView checkBox;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The 10dp corner radius is converted to pixels with the holder's context before the
            // rounded drawable is built.
            ViewUtils.setBackgroundDrawable(itemView, DrawableUtils.makeRoundDrawable(ColorUtils.resolveColor(R.color.white, mContext), DensityUtils.dpToPixel(mContext,10f)));
            // The listener is registered once per holder. It reads the id at click time rather
            // than capturing a position, so a recycled holder reports the position of its latest
            // bind.
            itemView.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.callback(v.getId());
                }
            });
        }
    }

}
