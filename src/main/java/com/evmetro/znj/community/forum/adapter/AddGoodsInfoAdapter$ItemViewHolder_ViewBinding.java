/*
 * Fills the seven view fields of a goods row holder from the row's root view. It keeps the holder
 * so that unbind can clear the same seven fields, and it can do this only once.
 */
package com.evmetro.znj.community.forum.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Butter Knife binding for AddGoodsInfoAdapter.ItemViewHolder: assigns the row's view fields;
 * unbind() clears them.
 */
public class AddGoodsInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AddGoodsInfoAdapter.ItemViewHolder target;

  @UiThread
  public AddGoodsInfoAdapter$ItemViewHolder_ViewBinding(AddGoodsInfoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row layout or has the wrong view
    // type, and the error names the field.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.hot_rec_image, "field 'goodsImg'", SimpleDraweeView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.hot_rec_title, "field 'goodsTitle'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.hot_rec_sub_title, "field 'subTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.hot_rec_price, "field 'price'", TextView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.hot_rec_original_price, "field 'originPrice'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.hot_rec_count, "field 'goodsCount'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsInfoAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.goodsImg = null;
    target.goodsTitle = null;
    target.subTitle = null;
    target.price = null;
    target.originPrice = null;
    target.goodsCount = null;
    target.checkBox = null;
  }
}
