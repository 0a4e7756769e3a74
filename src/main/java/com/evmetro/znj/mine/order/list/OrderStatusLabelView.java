/*
 * TextView that shows an order's state as colored text, mapping an integer status to a string
 * resource and a text color. One setStatus overload covers return-goods states and always uses
 * red; the other covers order states and picks both the text and the color from the status.
 */
package com.evmetro.znj.mine.order.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

@SuppressLint("AppCompatCustomView")
public class OrderStatusLabelView extends TextView {
    public OrderStatusLabelView(Context context) {
        super(context);
    }

    public OrderStatusLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderStatusLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Return-goods label, always red: -1 shows canceled, 0 shows in review, 2 or 5 shows complete,
     * and any other code, unknown ones included, shows in progress.
     */
    public void setStatus(int statusCode) {
        setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        if (statusCode == -1) {
            setText(R.string.canceled);
        } else if (statusCode == 0) {
            setText(R.string.returngoods_inreview);
        } else if (statusCode == 2 || statusCode == 5) {
            setText(R.string.returngoods_complete);
        } else {
            setText(R.string.returngoods_going);
        }
    }

    /**
     * Order-status label chosen by status alone. Unlisted statuses show trade complete. Only status
     * 12 turns green, and 20 to 22 all show canceled.
     */
    public void setStatus(int status, int type) {
        // These defaults stand for any status the switch does not match, so an unknown status
        // shows trade complete in red.
        int statusColor = R.color.font_color_e52f17_red;
        int tvStatusRes = R.string.user_order_trade_complete;
        switch (status) {
            case 1:
                tvStatusRes = R.string.mine_prepared_delivery;
                break;
            case 10:
                tvStatusRes = R.string.user_order_wait_delivery;
                break;
            case 11:
                tvStatusRes = R.string.mine_prepared_receive_goods;
                break;
            case 12:
                tvStatusRes = R.string.user_order_wait_consumption;
                statusColor = R.color.font_color_99cc33_green;
                break;
            case 19:
                tvStatusRes = R.string.vouchers_deprecated;
                break;
            case 20:
            case 21:
            case 22:
                tvStatusRes = R.string.user_order_canceled;
                break;
            case 41:
                tvStatusRes = R.string.user_order_huafei_fail_refunding;
                break;
            case 42:
                tvStatusRes = R.string.user_order_huafei_fail_refunded;
                break;
            default:
                break;
        }
        // Text and color are applied once, after the switch, so each case only has to change the
        // values it overrides.
        setText(tvStatusRes);
        setTextColor(Util.resolveColor(statusColor));
    }
}
