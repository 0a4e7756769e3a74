/*
 * Shows one goods line of an order. It is inflated from layout_order_product, and setData then
 * fills the name, the formatted price and the count into its child text views.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.Tool;

/**
 * One goods line of an order: its name, price and count. The root of layout_order_product.
 */
public class OrderProductLayout extends RelativeLayout {

    public OrderProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call only after inflation, because the child views are looked up by id on each call.
     */
    public void setData(OrderItem item) {
        ((TextView) findViewById(R.id.product_name)).setText(item.getGoodsName());
        ((TextView) findViewById(R.id.product_price)).setText(getContext().getString(R.string.order_product_price, Tool.getString(item.getPrice())));
        ((TextView) findViewById(R.id.product_num)).setText(getContext().getString(R.string.order_product_num, item.getNum()));
    }
}
