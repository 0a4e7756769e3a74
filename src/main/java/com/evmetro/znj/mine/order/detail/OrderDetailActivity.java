/*
 * Shows one order's detail and the actions allowed by its status, through OrderDetailPresenter.
 * onCreate wires the list and buttons, then asks the presenter for data. The presenter calls back
 * showContent, which stores the order and sets which buttons are visible. The other callbacks
 * react to finished actions: after a cancel the order is loaded again, after a delete the screen
 * closes, and after a receipt confirmation the screen opens the success page and then closes.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.detail.adapter.PhysicalOrderDetailAdapter;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailContract;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * One order of the user ("intent_key_order_id"), drawn by PhysicalOrderDetailAdapter, with the
 * actions its status allows: cancel or pay an unpaid order (1), confirm receipt (11), delete a
 * complete (0, 30 to 32) or closed (20 to 22) one; the shop can always be called.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailContract.Presenter> implements OrderDetailContract.View {

    /** An unpaid order can be paid for this many seconds after it was made. */
    public static final long PAY_SECONDS = 900L;

    /**
     * When the intent has no order id extra, this is 0.
     */
    private int orderId;
    private OrderDetailPresenter mPresenter;
    private PhysicalOrderDetailAdapter mAdapter;
    /**
     * Set by showContent; the contact, pay and receipt handlers read the shop phones, times and
     * items from it.
     */
    private OrderDetailInfo mInfo;

    @Override
    protected void parserIntent() {
        orderId = getIntent().getIntExtra("intent_key_order_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new PhysicalOrderDetailAdapter(this);
        RecyclerView list = findViewById(R.id.order_detail_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        // The presenter is built with orderId, so parserIntent must have run before this point.
        mPresenter = new OrderDetailPresenter(this, orderId, this);
        findViewById(R.id.order_detail_contact).setOnClickListener(v -> mPresenter.toTell(this, mInfo.getShopTels()));
        findViewById(R.id.order_detail_cancel).setOnClickListener(v -> mPresenter.showCancelOrderDialogs(this));
        findViewById(R.id.order_detail_confirm).setOnClickListener(v -> mPresenter.showConfirmReceiptGoodsDialog(this));
        findViewById(R.id.order_detail_delete).setOnClickListener(v -> mPresenter.showDeleteOrderDialog(this));
        findViewById(R.id.order_detail_pay).setOnClickListener(v -> pay());
        // Loading starts only after every listener is set, so the result finds the adapter and
        // buttons ready.
        mPresenter.getData();
    }

    /**
     * Pays while the order is young enough by the server's time at the tap, else says it has
     * expired.
     */
    private void pay() {
        // The server's clock is asked for at each tap, so the phone's own clock never decides the
        // expiry.
        mPresenter.queryServerTime(serverTime -> {
            // Example: for an order created at 1000, a server time of 1899 gives 899, so the order
            // is paid; 1900 gives 900, so the expired dialog is shown.
            if (serverTime - mInfo.getCreateTime() >= PAY_SECONDS) {
                mPresenter.showTimeDialog(this);
                return;
            }
            // Type 1 marks physical goods; the parent order number goes along with the order id.
            mPresenter.pay(this, String.valueOf(orderId), mInfo.getPayMethodId(), mInfo.getType() == 1, mInfo.getParentOrderSn());
        });
    }

    @Override
    public void showContent(OrderDetailInfo info) {
        mInfo = info;
        mAdapter.setHeader(info);
        int status = info.getStatus();
        // These ranges match the list adapter's delete cases, so both screens offer delete for the
        // same statuses.
        boolean complete = status == 0 || (status >= 30 && status <= 32);
        boolean closed = status >= 20 && status <= 22;
        // The action bar is made visible once content arrives, and each button inside it is then
        // set per status.
        findViewById(R.id.order_detail_actions).setVisibility(View.VISIBLE);
        findViewById(R.id.order_detail_cancel).setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.order_detail_pay).setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.order_detail_confirm).setVisibility(status == 11 ? View.VISIBLE : View.GONE);
        findViewById(R.id.order_detail_delete).setVisibility(complete || closed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeleteOrderSuccess() {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_delete_success));
        finish();
    }

    /**
     * The order was cancelled: shows it again as it now is.
     */
    @Override
    public void onCancel() {
        mPresenter.queryOrderDetail();
    }

    @Override
    public void showConfirmReceiptGoodsSuccess(List<ProductInfo> list) {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.user_order_confirm_receive_success));
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", orderId);
        // putParcelableArrayList takes an ArrayList, so the items are copied into one; this works
        // because OrderItem is Parcelable.
        bundle.putParcelableArrayList("intent_key_order_list", new ArrayList<>(mInfo.getOrderItemList()));
        bundle.putParcelableArrayList("you_like", new ArrayList<>(list));
        NavigationUtil.toTradingSuccess(this, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are released before the activity is torn down, so callbacks no longer
        // reach the destroyed view.
        mPresenter.unSubscribe();
        // The adapter may have no observer, hence the null check before disposing it.
        if (mAdapter.getObserver() != null) {
            mAdapter.getObserver().dispose();
        }
        super.onDestroy();
    }
}
