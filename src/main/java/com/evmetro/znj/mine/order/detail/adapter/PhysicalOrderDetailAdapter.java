/*
 * Fills the single header row of a physical-goods order detail screen; item holders are not built.
 * onBindHeaderViewHolder takes the order from getHeader into detailInfo and fills the recipient,
 * status banner, product rows, amounts, refund summary and order time. Product rows come from
 * populateProduct, which adds a return-goods button row from makeBtnView when asked. setRefundStr
 * turns a refund status into text and reports whether a refusal reason belongs next to it. For a
 * waiting-to-pay order a countdown subscription is stored in observer and exposed through
 * getObserver for the owner to dispose. Click listeners read detailInfo, pos and mContext when
 * clicked, so they see the order from the latest bind.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.pay.SummaryAmountLayout;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.detail.OrderDetailActivity;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.order.list.OrderStatusLabelView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxCountDownUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class PhysicalOrderDetailAdapter extends BaseOrderDetailAdapter<OrderDetailInfo> {

    /**
     * Number of refund records found in the latest bind, either order-level or summed over items.
     */
    private int size = 0;
    /**
     * Index of the last order item that has refund records, or -1; the single-record click
     * listener reads it when clicked.
     */
    private int pos = -1;

    /**
     * Set at every header bind; the shop, product and return-goods listeners read it when clicked.
     */
    private OrderDetailInfo detailInfo;

    /**
     * Countdown subscription for a waiting-to-pay order; null until such an order is bound.
     */
    private SimpleDisposableObserver observer;

    /**
     * Used for inflation and navigation; the return-goods listeners cast it to Activity.
     */
    private Context mContext;

    public PhysicalOrderDetailAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the RecyclerView attaches the view when the holder is shown.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_physical_order_detail_header, null);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assigned before anything else so that listeners created below read the same order.
        detailInfo = getHeader();
        super.onBindHeaderViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Name and phone on one line, separated by three spaces.
            headerHolder.nickName.setText(detailInfo.getConsignee() + "   " + detailInfo.getConsigneePhone());
            // Region and street address are joined without a separator after the address label.
            headerHolder.address.setText("收货地址:" + detailInfo.getRegionName() + detailInfo.getConsigneeAddress());
            String remark = detailInfo.getRemar();
            // An empty remark hides the whole note block.
            headerHolder.noteContainer.setVisibility(StringUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
            headerHolder.remark.setText(remark);
            // Holders are reused, so the refusal reason and countdown are hidden first and shown
            // again only by the branches that need them.
            headerHolder.refuseReason.setVisibility(View.GONE);
            headerHolder.storeName.setText(detailInfo.getShopName());
            headerHolder.orderStatusLabelView.setStatus(detailInfo.getStatus(), 1);
            headerHolder.statusCountTime.setVisibility(View.GONE);

            // Defaults for any status the switch does not match: plain background and no banner
            // text.
            int logo = R.drawable.bg_pay_status;
            String showText = "";
            boolean showReturnButton = false;
            // refund records are taken from the whole order instead of the single items
            boolean wholeOrderRefund = false;
            boolean hasRefundReason = false;
            if (detailInfo != null) {
                // The status sets the banner text and logo. For 0/30/31/32, showReturnButton is
                // set, adding a return-goods button under each product. Statuses 10, 20 and 21 read
                // refunds from the order-level list and can show a refusal reason. Status 11 uses
                // the order-level list only. Any other status leaves the text empty and keeps the
                // default logo.
                switch (detailInfo.getStatus()) {
                    case 0:
                    case 30:
                    case 31:
                    case 32:
                        showText = Util.getString(R.string.trade_complete);
                        showReturnButton = true;
                        break;
                    case 10:
                        showText = Util.getString(R.string.payed);
                        wholeOrderRefund = true;
                        hasRefundReason = true;
                        break;
                    case 11:
                        showText = Util.getString(R.string.payed);
                        wholeOrderRefund = true;
                        break;
                    case 20:
                    case 21:
                        showText = Util.getString(R.string.trade_closed);
                        logo = R.drawable.bg_trade_close;
                        hasRefundReason = true;
                        wholeOrderRefund = true;
                        break;
                    case 1:
                        headerHolder.statusCountTime.setVisibility(View.VISIBLE);
                        showText = Util.getString(R.string.wait_pay);
                        logo = R.drawable.bg_trade_wait_pay;
                        // Remaining payment time is PAY_SECONDS minus the time elapsed since
                        // creation, clamped to [0, PAY_SECONDS]. Example: serverTime - createTime
                        // = 300 gives 600 left; 1000 gives 0.
                        long time = OrderDetailActivity.PAY_SECONDS - (detailInfo.getServerTime() - detailInfo.getCreateTime());
                        // Elapsed time can exceed PAY_SECONDS, or be negative if serverTime is
                        // before createTime. The clamp keeps the countdown within range.
                        if (time < 0) {
                            time = 0;
                        }
                        if (time > OrderDetailActivity.PAY_SECONDS) {
                            time = OrderDetailActivity.PAY_SECONDS;
                        }
                        // The subscription is kept in a field so the owner can dispose it through
                        // getObserver. Each status-1 bind replaces the field, ending the one before.
                        if (observer != null) {
                            observer.dispose();
                        }
                        // Each value emitted by the countdown is formatted with
                        // TimeUtils.getDayTime into the countdown text.
                        observer = RxCountDownUtil.countTime(time).subscribeWith(new SimpleDisposableObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                super.onNext(aLong);
                                headerHolder.statusCountTime.setText(TimeUtils.getDayTime(aLong));
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // On completion the stored subscription is disposed unless that
                                // has already happened.
                                if (observer != null && !observer.isDisposed()) {
                                    observer.dispose();
                                }
                            }
                        });
                        break;
                }
                // Applied after the switch so every status, matched or not, gets a background.
                ViewUtils.setBackgroundDrawable(headerHolder.statusImg, Util.getDrawable(logo));
                // The exclamation mark is added only to non-empty text; unmatched statuses show a
                // blank banner.
                headerHolder.statusText.setText(!TextUtils.isEmpty(showText) ? showText + "!" : "");
                List<OrderItem> items = detailInfo.getOrderItemList();
                // Rows are rebuilt only when the order has items: the box is cleared, then one row
                // is added per non-null item.
                if (!ListUtils.isEmpty(items)) {
                    headerHolder.mFlexBoxLayout.removeAllViews();
                    for (OrderItem item : items) {
                        View view = populateProduct(mContext, item, showReturnButton);
                        if (view != null) {
                            headerHolder.mFlexBoxLayout.addView(view, new FlexboxLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT)
                            );
                        }
                    }
                }
                // A transparent dp_10 divider spaces the product rows apart.
                headerHolder.mFlexBoxLayout.setDividerDrawableHorizontal(Util.makeLine(R.color.transparent, R.dimen.dp_10));
                headerHolder.pay.setAmount(detailInfo.getAmountPay());
                // The shipping fee is converted to text through Tool.getString before display.
                headerHolder.fee.setTxt(Tool.getString(detailInfo.getShippingFee()));
                headerHolder.amountLayout.isShow(true);
                headerHolder.amountLayout.setCouponsAmount(detailInfo.getCouponAmount());
                headerHolder.amountLayout.setRedEnvelopeAmount(detailInfo.getRedAmount());
                headerHolder.amountLayout.setTotalAmount(detailInfo.getAmount());
                headerHolder.amountLayout.setTotalLogisticsAmount(detailInfo.getShippingFee());
                headerHolder.amountLayout.showShippingFee(true);

                // Reset so that counts from a previous bind do not leak into this one.
                size = 0;
                pos = -1;
                if (wholeOrderRefund) { //退款状态
                    size = detailInfo.getGdmmOrderRefundList().size(); //总单退款状态数量
                } else {
                    // Per-item mode sums every item's records and keeps the last item that has
                    // any. Example: items with 0, 2 and 1 records give size 3 and pos 2.
                    for (int i = 0; i < detailInfo.getOrderItemList().size(); i++) {
                        OrderItem orderItem = detailInfo.getOrderItemList().get(i);
                        size += orderItem.getGdmmOrderRefundList().size();

                        if (!ListUtils.isEmpty(orderItem.getGdmmOrderRefundList())) {
                            pos = i;
                        }
                    }
                }
                // The arrow appears only in per-item mode, the only mode in which a click listener
                // is set below.
                headerHolder.returnGoodsContainer.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                headerHolder.rightArrow.setVisibility(size > 0 && !wholeOrderRefund ? View.VISIBLE : View.GONE);

                if (size > 1) {
                    // Statuses 10, 20 and 21 set both flags, so this branch always reads the
                    // order-level list. It shows the first record's status and, when setRefundStr
                    // reports a refusal, its reason.
                    if (hasRefundReason) {
                        List<OrderItem> returnStatus = detailInfo.getGdmmOrderRefundList(); //总单退货状态
                        if (setRefundStr(headerHolder.peroidTv, returnStatus.get(0).getStatus())) {
                            headerHolder.refuseReason.setVisibility(View.VISIBLE);
                            headerHolder.refuseReason.setText("拒绝原因： " + returnStatus.get(0).getRefunseReason());
                        }
                    } else {
                        // Per-item mode and status 11 show a fixed prompt telling the user there
                        // are several return records to open.
                        headerHolder.peroidTv.setText("多条退货记录,点击查看");
                    }

                    if (!wholeOrderRefund) {
                        // Several per-item records lead to the after-sale list rather than one
                        // record.
                        headerHolder.returnGoodsContainer.setOnClickListener(v -> NavigationUtil.toAfterSale(mContext));
                    }
                } else if (size == 1) {
                    // -2 matches no case in setRefundStr, so it shows the unknown-status text and
                    // no reason if neither source is read.
                    int status = -2;
                    String reason = "";
                    if (wholeOrderRefund) {
                        status = detailInfo.getGdmmOrderRefundList().get(0).getStatus();
                        reason = detailInfo.getGdmmOrderRefundList().get(0).getRefunseReason();
                    } else if (pos != -1){ //如果有多件商品，需要判断哪件商品存在退货记录，就显示哪个记录的信息
                        // In per-item mode a total of 1 means exactly one item holds exactly one
                        // record, and pos points to that item.
                        status = detailInfo.getOrderItemList().get(pos).getGdmmOrderRefundList().get(0).getStatus();
                        reason = detailInfo.getOrderItemList().get(pos).getGdmmOrderRefundList().get(0).getRefunseReason();
                    }
                    if (setRefundStr(headerHolder.peroidTv, status)) {
                        headerHolder.refuseReason.setVisibility(View.VISIBLE);
                        headerHolder.refuseReason.setText("拒绝原因： " + reason);
                    }
                    if (!wholeOrderRefund) {
                        headerHolder.returnGoodsContainer.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            // pos and detailInfo are read when clicked, so the id comes from the
                            // latest bind.
                            bundle.putInt("intent_key_order_id", detailInfo.getOrderItemList().get(pos).getGdmmOrderRefundList().get(0).getOrderRefundId());
                            NavigationUtil.toReturnGoodsDetail((Activity) mContext, bundle);
                        });
                    }
                }
                headerHolder.orderNo.setText(detailInfo.getOrderSn());
                // Statuses 1 and 20 label and show the creation time; every other status shows the
                // pay time.
                boolean isKillExpire = detailInfo.getStatus() == 1
                                       || detailInfo.getStatus() == 20;
                headerHolder.timeType.setText(Util.getString(isKillExpire ? R.string.order_detail_create_time : R.string.order_detail_pay_time));
                long payTime = isKillExpire ? detailInfo.getCreateTime(): detailInfo.getPayTime();
                // The timestamp is passed as a string and displayed in the form year.month.day
                // hour:minute.
                headerHolder.payTime.setText(TimeUtils.formatTime(payTime + "", "yyyy.MM.dd HH:mm"));
                headerHolder.payStyle.setText(detailInfo.getPayMethodName());
            }
        }
    }

    /**
     * Sets the text for a refund status from -1 to 5; any other value, including -2, shows the
     * unknown-status text. Returns true only for status 2, the rejected request, which tells
     * callers to show the refusal reason.
     */
    private boolean setRefundStr(TextView textView, int status) {
        String textShow = "未知状态";
        boolean flag = false;
        switch (status) {
            case -1:
                textShow = "退货申请已撤销";
                break;
            case 0:
                textShow = "申请中";
                break;
            case 1:
                textShow = "掌柜同意退货";
                break;
            case 2:
                textShow = "退货申请被拒绝";
                flag = true;
                break;
            case 3:
                textShow = "退货商品运输中";
                break;
            case 4:
                textShow = "融伙伴确认收货";
                break;
            case 5:
                textShow = "退货成功";
                break;
        }
        textView.setText(textShow);
        return flag;
    }

    /**
     * Builds the button row under a product, with only the right-hand apply-for-return button
     * visible. A return is allowed when getCanBackgoods is 1 and some quantity is left. Example:
     * num 3, refunding 1, refunded 1 leaves 1, so the button is enabled; with refunded 2 it leaves
     * 0 and the button is greyed.
     */
    private View makeBtnView(Context context, OrderItem item) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_status_button, null);
        RelativeLayout layout = view.findViewById(R.id.order_status_button_container);
        ViewUtils.setBackgroundColor(layout, Util.resolveColor(R.color.bg_color_f5f5f5_white));

        AwesomeTextView right = view.findViewById(R.id.item_order_right_button);
        AwesomeTextView left = view.findViewById(R.id.item_order_left_button);
        AwesomeTextView middle = view.findViewById(R.id.item_order_middle_button);
        FrameLayout divider = view.findViewById(R.id.fm_divider);
        left.setVisibility(View.GONE);
        middle.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        right.setText("申请退货");
        // Captured by the click listener below, so the enabled state is fixed when the row is
        // built.
        boolean canReturnGoods = item.getCanBackgoods() == 1 && item.getNum() - item.getRefundingNum() - item.getRefundedNum() > 0;
        if (canReturnGoods) {
            right.setDefaultColor(R.color.color_333333_gray, R.color.color_cccccc_white);
        } else {
            right.setDefaultColor(R.color.color_cccccc_white, R.color.color_cccccc_white);
        }
        // The listener is set in both cases; a disallowed return is ignored inside the click.
        right.setOnClickListener(v -> {
            if (!canReturnGoods) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("intent_key_order_item", item);
            // The context parameter, not the field, is cast to Activity for this navigation.
            NavigationUtil.toReturnGoods((Activity) context, bundle);
        });
        return view;
    }

    /**
     * Returns null for a null item, and the caller skips it. The product row is dp_100 high. The
     * dp_50 button row is added only when showReturnButton is true.
     */
    private View populateProduct(Context context, OrderItem item, boolean showReturnButton) {
        if (item == null) {
            return null;
        }
        // Vertical wrapper holding the product row and, optionally, the button row.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_empty_container, null);
        OrderProductLayout productLayout = (OrderProductLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_product, null);
        productLayout.setData(item);
        productLayout.setOnClickListener(v -> {
            Bundle bundle;
            // The destination depends on the order type read when clicked: 4 opens auction detail
            // with type 1, 14 opens the rising-auction detail with type 11, and any other type
            // opens the product detail page.
            switch (detailInfo.getType()) {
                case 4:
                    bundle = new Bundle();
                    bundle.putInt("key_auction_type", 1);
                    bundle.putInt("key_auction_id", item.getGoodsId());
                    NavigationUtil.toAuctionDetailActivity(mContext, bundle);
                    break;
                case 14:
                    bundle = new Bundle();
                    bundle.putInt("key_auction_type", 11);
                    bundle.putInt("key_auction_id", item.getGoodsId());
                    NavigationUtil.toAuctionRiseDetailActivity(mContext, bundle);
                    break;
                default:
                    bundle = new Bundle();
                    bundle.putInt("intent_key_goods_id", item.getGoodsId());
                    NavigationUtil.toProductDetail(mContext, bundle);
                    break;
            }
        });
        layout.addView(productLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getDimensionPixelSize(R.dimen.dp_100))
        );
        if (showReturnButton) {
            layout.addView(makeBtnView(context, item), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Util.getDimensionPixelSize(R.dimen.dp_50)));

        }
        return layout;
    }

    /**
     * No item rows are built here: this returns null and the item bind below does nothing.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Inner class, so goToShopHome can read the adapter's detailInfo and mContext.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pay_status_bg_img)
        ImageView statusImg;
        @BindView(R.id.pay_status)
        TextView statusText;
        @BindView(R.id.pay_count_down)
        TextView statusCountTime;

        @BindView(R.id.recipient_nickname)
        TextView nickName;
        @BindView(R.id.recipient_address)
        TextView address;

        @BindView(R.id.recipient_arrow)
        ImageView arrow;
        @BindView(R.id.buy_note)
        LinearLayout noteContainer;
        @BindView(R.id.payed_buyer_note)
        TextView remark;

        @BindView(R.id.order_store_name)
        TextImageView storeName;
        @BindView(R.id.order_status_label)
        OrderStatusLabelView orderStatusLabelView;

        @BindView(R.id.linear_return_goods)
        LinearLayout returnGoodsContainer;
        @BindView(R.id.peroid)
        TextView peroidTv;
        @BindView(R.id.iv_right_icon)
        ImageView rightArrow;
        @BindView(R.id.tv_refuse_reason)
        TextView refuseReason;

        @BindView(R.id.order_detail_no)
        TextView orderNo;
        @BindView(R.id.order_detail_pay_time)
        TextView payTime;
        @BindView(R.id.tv_time_type)
        TextView timeType;
        @BindView(R.id.order_detail_pay_category)
        TextView payStyle;

        @BindView(R.id.flex_box_layout)
        FlexboxLayout mFlexBoxLayout;
        @BindView(R.id.real_fee)
        MoneyTextView pay;
        @BindView(R.id.order_logistics_fee)
        PlaceHolderTextView fee;
        @BindView(R.id.order_amount_container)
        SummaryAmountLayout amountLayout;

        public HeaderViewHolder(View view) {
            super(view);
            // Fills the fields through the binding class; the arrow is hidden afterwards because
            // it is null until binding is done.
            ButterKnife.bind(this, view);
            arrow.setVisibility(View.GONE);
        }

        @OnClick(R.id.rel_shop_title)
        void goToShopHome() {
            Bundle bundle = new Bundle();
            // The shop id comes from the most recently bound order at the time of the click.
            bundle.putInt("intent_key_store_id", detailInfo.getShopId());
            NavigationUtil.toShopHome(mContext, bundle);
        }
    }

    /**
     * Null until a waiting-to-pay order has been bound; the owner uses it to dispose the
     * countdown.
     */
    public SimpleDisposableObserver getObserver() {
        return observer;
    }
}
