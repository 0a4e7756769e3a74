/*
 * Drives an order detail screen: it loads one order, runs delete, cancel, confirm-receipt and
 * payment requests for it, and reports each outcome to the view. Each request is an Rx stream
 * registered through addSubscribe, and most of them pass through a loading-indicator transformer
 * bound to the view. Payment fetches parameters, picks a PayFactory channel from the pay type, and
 * then PayCallback opens a success page chosen by whether the goods are physical. The confirm
 * dialogs act on the orderId given at construction, while deleteOrder, pay and cancelUnPayOrder
 * take their target as an argument. A contact dialog lists phone numbers and, once CALL_PHONE is
 * granted, dials the tapped one.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.ResponseWithServerTime;
import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

import io.reactivex.functions.Consumer;

public class OrderDetailPresenter extends OrderPresenter implements OrderDetailContract.Presenter {

    /**
     * Kept for the presenter's whole lifetime; tellItemListener uses it both for the permission
     * request and to start the call activity.
     */
    private Activity mContext;
    private OrderDetailContract.View mView;
    /**
     * Fixed at construction; the receipt, delete and cancel confirm dialogs all act on this id
     * rather than on a value passed in.
     */
    private int orderId;

    public OrderDetailPresenter(Activity context, int orderId, OrderDetailContract.View view) {
        this.mContext = context;
        this.orderId = orderId;
        this.mView = view;
    }

    @Override
    public void getData() {
        queryOrderDetail();
    }

    @Override
    public void queryOrderDetail() {
        // Fetches the order with the loading indicator bound to the view, so the view shows
        // progress until the stream ends.
        addSubscribe(getOrderDetail(orderId)
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseWithServerTime>() {

                    @Override
                    public void onNext(ResponseWithServerTime result) {
                        super.onNext(result);
                        // The response carries untyped data, so it is cast here; attaching the
                        // response's server time lets the view receive the order and the server
                        // clock together in one object.
                        OrderDetailInfo info = (OrderDetailInfo) result.getData();
                        info.setServerTime(result.getServerTime());
                        mView.showContent(info);
                    }
                })
        );
    }

    @Override
    public void deleteOrder(int orderId) {
        // The parameter shadows the orderId field; showDeleteOrderDialog passes the field in.
        addSubscribe(deleteOrderByOrderId(orderId)
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean result) {
                        // Success is reported on any emitted value; the Boolean itself is not
                        // read.
                        mView.showDeleteOrderSuccess();
                    }
                })
        );
    }

    @Override
    public void toTell(final Context context, List<String> entryList) {
        // With no numbers to list, no dialog is built at all.
        if (ListUtils.isEmpty(entryList)) {
            return;
        }
        // Bottom sheet listing each number through layout_tell_item; the footer holds the cancel
        // view handled by tellDialogListener, and a tap on a row goes to tellItemListener.
        DialogPlus.newDialog(context)
                .setAdapter(new ArrayAdapter<>(context,
                        R.layout.layout_tell_item, R.id.item_tv, entryList))
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(tellDialogListener)
                .setOnItemClickListener(tellItemListener)
                .create().show();
    }

    @Override
    public void pay(Activity context, String orderId, int payType, boolean isPhysical, String parentOrderSn) {
        // Unlike the other requests, this one shows no loading indicator; it only retries through
        // transformerRetryWhen before the parameters reach onCreateOrderSuccess.
        addSubscribe(
                getPayParams(payType, orderId)
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<PayParamItem>() {
                    @Override
                    public void onNext(PayParamItem paramItem) {
                        super.onNext(paramItem);
                        onCreateOrderSuccess(context, paramItem, payType, isPhysical, parentOrderSn);
                    }
                })
        );
    }

    /**
     * Hands the server's time in seconds, read now, to onTime.
     */
    public void queryServerTime(Consumer<Integer> onTime) {
        addSubscribe(RetrofitManager.getInstance().getApiService().getTimeStamp()
                .map(RxUtil.<Integer>transformerJson())
                .compose(RxUtil.<Integer>transformerRetryWhen())
                .subscribe(onTime, ToastUtil::showError));
    }

    /**
     * Routes by pay type: 11 calls PayFactory.wxpay with the app id and the whole param item, 8
     * calls alipay with the sign, and 3 calls unionPay with the tn.
     */
    private void onCreateOrderSuccess(Activity context, PayParamItem paramItem, int payType, boolean isPhysical, String parentOrderSn) {
        PayCallback payCallback = new PayCallback(context, parentOrderSn, isPhysical);
        switch (payType) {
            case 11:
                PayFactory.wxpay(context, paramItem.getAppid(), paramItem, payCallback);
                break;
            case 8:
                PayFactory.alipay(context, paramItem.getSign(), payCallback);
                break;
            case 3: //银联支付
                PayFactory.unionPay(context, paramItem.getTn(), payCallback);
                break;
            // Any other pay type starts no payment, so the PayCallback built above is never
            // invoked.
            default:
                break;
        }
    }

    @Override
    public void cancelUnPayOrder(String orderSn) {
        // Cancels by order sn; on success the view is told through onCancel.
        addSubscribe(cancelOrder(orderSn)
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<BaseJsonCallback>() {

                    @Override
                    public void onNext(BaseJsonCallback result) {
                        super.onNext(result);
                        mView.onCancel();
                    }
                })
        );
    }

    public void showTimeDialog(Activity context) {
        // The dialog is not cancelable, and confirming always opens the order list on all orders.
        DialogUtil.showConfirmDialog(context, Util.getString(R.string.reorder_tip), Util.getString(R.string.confirm), false, () -> NavigationUtil.toOrderList(context, UserOrderListActivity.STATUS_ALL), null);
    }

    public void showCancelOrderDialogs(Context context) {
        // The numeric orderId field is turned into text before cancelling, for example 42 becomes
        // "42".
        DialogUtil.showConfirmDialog(context, Util.getString(R.string.dialog_sure_cancel_order_msg), Util.getString(R.string.confirm_1), () -> cancelUnPayOrder("" + orderId));
    }

    /**
     * Only success is overridden; every other payment outcome falls to SimplePayCallback's own
     * handling.
     */
    class PayCallback extends SimplePayCallback {

        Activity context;
        boolean isPhysical;
        String parentSn;

        public PayCallback(Activity context, String parentSn, boolean isPhysical) {
            this.context = context;
            this.isPhysical = isPhysical;
            this.parentSn = parentSn;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            Bundle bundle = new Bundle();
            // The parent order sn is handed to the success page under this exact key, spelling
            // included.
            bundle.putString("intent_key_parnet_order_sn", parentSn);
            // Physical goods go to the regular pay-success page, anything else to the voucher
            // success page.
            if (isPhysical) {
                NavigationUtil.toPaySuccess(context, bundle);
            } else {
                NavigationUtil.toPaySuccessVoucher(context, bundle);
            }
        }
    }


    /**
     * 商家联系方式对话框的点击事件
     */
    private OnClickListener tellDialogListener = (dialog, view) -> {
        // Only the cancel view closes the dialog; clicks on other footer views are ignored.
        int id = view.getId();
        if (id == R.id.shop_tell_cancel_tv) {
            dialog.dismiss();
        }
    };

    /**
     * Handles a tap on a listed number: it asks for CALL_PHONE through Acp and dials only once the
     * permission is granted.
     */
    OnItemClickListener tellItemListener = new OnItemClickListener() {

        @Override
        public void onItemClick(DialogPlus dialog, final Object item, View view, int
                position) {
            //打电话
            Acp.getInstance(mContext).
                    request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.CALL_PHONE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    Intent intentPhone = new Intent();
                                    intentPhone.setAction(Intent.ACTION_CALL);
                                    // The tapped item is the list's string, so a row holding 12345
                                    // yields the URI tel:12345.
                                    intentPhone.setData(Uri.parse("tel:" + item
                                            .toString()));
                                    // The new-task flag is set before the call screen is started
                                    // from mContext.
                                    intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intentPhone);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    // Shows the denied permission list followed by a fixed suffix.
                                    ToastUtil.showShortToast(permissions.toString()
                                            + "权限拒绝");
                                }
                            });
            // The dialog closes right after the permission request is made, whatever the outcome.
            dialog.dismiss();
        }

    };

    private void invokeGoods(int orderId) {
        // Confirms receipt of the goods through the user service and hands the returned product
        // list to the view; OrderListPresenter.confirmReceiptGoods makes the same call.
        addSubscribe(RetrofitManager.getInstance()
                .getUserService()
                .invokeGoods("gdmmOrder", "receiveGoods", "" + orderId)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>() {
                    @Override
                    public void onNext(List<ProductInfo> result) {
                        super.onNext(result);
                        mView.showConfirmReceiptGoodsSuccess(result);
                    }
                })
        );
    }

    public void showConfirmReceiptGoodsDialog(Context context) {
        // On confirmation this marks the order fixed at construction as received.
        DialogUtil.showConfirmDialog(context, Util.getString(R.string.dialog_sure_receipt_msg), Util.getString(R.string.confirm_1), () -> invokeGoods(orderId));
    }

    public void showDeleteOrderDialog(Context context) {
        // On confirmation this deletes the order fixed at construction.
        DialogUtil.showConfirmDialog(context, Util.getString(R.string.dialog_sure_delete_msg), Util.getString(R.string.confirm_1), () -> deleteOrder(orderId));
    }
}
