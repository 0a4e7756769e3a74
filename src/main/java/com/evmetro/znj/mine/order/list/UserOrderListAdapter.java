/*
 * Binds each OrderInfo to a row that shows its shop, status label, goods lines and paid amount.
 * Only the right-hand button is used. The row's status decides whether that button is shown and
 * which of the three listeners it calls, and the click passes the row's adapter position read at
 * click time.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.Tool;

/**
 * The order list's rows: shop, status, goods lines, amount paid and the status's button: pay for
 * an unpaid order (1), confirm receipt while waiting for it (11), delete for a complete (0, 30 to
 * 32) or closed (20 to 22) one. A button hands its row's adapter position to its listener.
 */
public class UserOrderListAdapter extends RecyclerArrayAdapter<UserOrderListAdapter.ViewHolder, OrderInfo, Object, Object> {

    /**
     * Hears a row's button with the row's adapter position.
     */
    public interface OnButtonClickListener {
        /**
         * The position is the adapter position at the moment of the click.
         */
        void onClick(int position);
    }

    private final Context mContext;
    private final OnButtonClickListener mConfirmReceiptListener;
    private final OnButtonClickListener mDeleteListener;
    private final OnButtonClickListener mPayListener;

    public UserOrderListAdapter(Context context, OnButtonClickListener confirmReceiptListener,
                                OnButtonClickListener deleteListener, OnButtonClickListener payListener) {
        mContext = context;
        mConfirmReceiptListener = confirmReceiptListener;
        mDeleteListener = deleteListener;
        mPayListener = payListener;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_order_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        // Positions here count only the array items, as onBindItemViewHolder receives them.
        OrderInfo info = getItem(position);
        holder.shopName.setText(info.getShopName());
        holder.statusLabel.setStatus(info.getStatus(), info.getType());
        // Holders are recycled, so old goods lines are cleared before the current order's lines
        // are added.
        holder.products.removeAllViews();
        for (OrderItem item : info.getOrderItemList()) {
            OrderProductLayout product = (OrderProductLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_order_product, holder.products, false);
            product.setData(item);
            holder.products.addView(product);
        }
        // The paid amount is formatted by Tool.getString into the amount string.
        holder.amount.setText(mContext.getString(R.string.user_order_amount_pay, Tool.getString(info.getAmountPay())));

        // Both stay unset for statuses with no action, and that hides the button row below.
        OnButtonClickListener listener = null;
        int text = 0;
        switch (info.getStatus()) {
            case 1:
                listener = mPayListener;
                text = R.string.user_order_pay;
                break;
            case 11:
                listener = mConfirmReceiptListener;
                text = R.string.user_order_confirm_receive;
                break;
            case 0:
            case 30:
            case 31:
            case 32:
            case 20:
            case 21:
            case 22:
                listener = mDeleteListener;
                text = R.string.user_order_delete;
                break;
            // Any other status, 10 (waiting for delivery) among them, gets no button.
            default:
                break;
        }
        holder.buttons.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        if (listener != null) {
            // Copied to a final local so the lambda can capture it.
            final OnButtonClickListener clicked = listener;
            holder.right.setText(text);
            // The position is read when clicked, so it stays correct after rows above are added or
            // removed; a row no longer in the adapter gives RecyclerView.NO_POSITION (-1).
            holder.right.setOnClickListener(v -> clicked.onClick(holder.getAdapterPosition()));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView shopName;
        final OrderStatusLabelView statusLabel;
        final LinearLayout products;
        final TextView amount;
        final View buttons;
        final AwesomeTextView right;

        ViewHolder(View view) {
            super(view);
            shopName = view.findViewById(R.id.order_shop_name);
            statusLabel = view.findViewById(R.id.order_status_label);
            products = view.findViewById(R.id.order_products);
            amount = view.findViewById(R.id.order_amount);
            buttons = view.findViewById(R.id.order_status_button_container);
            right = view.findViewById(R.id.item_order_right_button);
            // Only the right button carries an action, so the left and middle buttons and the
            // divider are hidden once when the holder is created.
            view.findViewById(R.id.item_order_left_button).setVisibility(View.GONE);
            view.findViewById(R.id.item_order_middle_button).setVisibility(View.GONE);
            view.findViewById(R.id.fm_divider).setVisibility(View.GONE);
        }
    }
}
