/*
 * Shows one page-by-page list of the user's orders for a single status and keyword, and handles
 * confirming receipt, deleting and paying again for each order. The fragment asks
 * OrderListPresenter for data and acts on its callbacks: fetchData requests page curPage with 10
 * items, showContent fills the adapter and advances curPage, and refresh or search reset curPage
 * to 1 before fetching. Row buttons open confirm dialogs whose confirm step calls the presenter,
 * and the success callbacks show a toast, navigate and drop the row. Paying again queries pay
 * parameters, hands them to a PayFactory channel, and a PayCallback opens the matching success
 * page.
 */
package com.evmetro.znj.mine.order.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class UserOrderListFragment extends BaseRecyclerViewFragment<OrderListContract.Presenter> implements
        OrderListContract.View, ItemClickSupport.OnItemClickListener {

    /**
     * Created in onCreate, but setPresenter can replace it; every fetch, dialog action and
     * onDestroy goes through whichever presenter was set last.
     */
    private OrderListContract.Presenter mPresenter;

    /**
     * Order status filter, read from the arguments in onCreate and sent with every list query.
     */
    private int status;
    /**
     * Next page to request, starting at 1; showContent increments it only after a non-empty page,
     * so an empty page is asked for again on the next pull-up.
     */
    private int curPage = 1;
    /**
     * Search keyword, null until onSearchOrder sets it, then reused by every later fetch,
     * including pull-up paging.
     */
    private String keyword;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new OrderListPresenter(this);
        // If the argument is missing, status falls back to STATUS_ALL (0). newInstance is
        // what stores it under this key.
        status = getArguments().getInt("intent_key_status", UserOrderListActivity.STATUS_ALL);
    }

    /**
     * Stores status in the arguments bundle under the same key that onCreate reads.
     */
    public static UserOrderListFragment newInstance(int status) {
        UserOrderListFragment userOrderFragment = new UserOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("intent_key_status", status);
        userOrderFragment.setArguments(args);
        return userOrderFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only for status -1, the inherited isVisibleToUser flag is forced to true once the
        // activity is created.
        if (status == -1) {
            isVisibleToUser = true;
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The divider is a transparent 10dp gap used for both decorations passed to
        // ComposeDividerItemDecoration, so rows are separated by empty space only.
        int dividerHeight = Util.getDimensionPixelSize(R.dimen.dp_10);
        Drawable drawable = DrawableUtils.makeDividerHorizontal(dividerHeight, 0, 0, Util.resolveColor(R.color.transparent));
        return new ComposeDividerItemDecoration(drawable, drawable);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        // The three lambdas are the adapter's row actions in order: confirm receipt, delete, and
        // pay again; each receives the row position.
        return new UserOrderListAdapter(getContext(),
                position -> showConfirmReceiptGoodsDialog(position),
                position -> showConfirmDeleteDialog(position),
                position -> {
                    OrderInfo itemInfo = ((UserOrderListAdapter) mAdapter).getItem(
                            position);
                    // Order type 1 counts as physical; the flag goes through the presenter and
                    // comes back to showQueryPayParamsSuccess, where it picks which pay success
                    // page opens.
                    boolean isPhysical = itemInfo.getType() == 1;
                    mPresenter.queryPayParams(itemInfo.getParentOrderSn(),
                            itemInfo.getPayMethodId(),
                            itemInfo.getOrderId(),
                            itemInfo.getCreateTime(),
                            position, isPhysical);
                });
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<RecyclerView> refreshView) {
        onRefreshData();
    }

    /**
     * Resetting to the first page makes the next showContent use addAll instead of appendAll.
     */
    public void onRefreshData() {
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<RecyclerView> refreshView) {
        fetchData();
    }

    @Override
    public void fetchData() {
        Logger.d("status = %d", status);
        // The page size is fixed at 10.
        mPresenter.queryOrderList(status, keyword, curPage, 10);
    }

    @Override
    public void setPresenter(OrderListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showContent(List<OrderInfo> orderInfoItems) {
        // The first page goes to addAll and later pages go to appendAll. Example: page 1 returns
        // 10 orders, they are added and curPage becomes 2; a pull-up asks for page 2, and if it
        // returns nothing, appendAll gets an empty list, curPage stays 2 and the no-more-data
        // toast shows.
        if (curPage == 1) {
            mAdapter.addAll(orderInfoItems);
        } else {
            mAdapter.appendAll(orderInfoItems);
        }
        if (!ListUtils.isEmpty(orderInfoItems)) {
            curPage++;
        }
        // An empty first page gives no toast, because curPage is still 1.
        if (curPage > 1 && ListUtils.isEmpty(orderInfoItems)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        super.showContentOrEmptyView();
    }

    /**
     * The position is read again when the user confirms, so it must still point at the same order
     * at that time.
     */
    public void showConfirmReceiptGoodsDialog(int position) {
        DialogUtil.showConfirmDialog(getContext(), Util.getString(R.string.dialog_sure_receipt_msg),
                Util.getString(R.string.confirm_1), () -> {
                    OrderInfo itemInfo = ((UserOrderListAdapter) mAdapter).getItem(position);
                    mPresenter.confirmReceiptGoods(position, itemInfo.getOrderId());
                });
    }

    @Override
    public void showConfirmReceiptGoodsSuccess(int position, List<ProductInfo> list) {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.user_order_confirm_receive_success));
        // The row is read before removeItem so that its order id and item list can go into the
        // bundle for the trading success page.
        OrderInfo itemInfo = ((UserOrderListAdapter) mAdapter).getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", itemInfo.getOrderId());
        bundle.putParcelableArrayList("intent_key_order_list",
                (ArrayList) itemInfo.getOrderItemList());
        bundle.putParcelableArrayList("you_like",
                (ArrayList) list);
        NavigationUtil.toTradingSuccess(getContext(), bundle);
        // The row is dropped only after navigation to the trading success page has been started.
        removeItem(position);
        super.showEmptyView();
    }

    public void showConfirmDeleteDialog(int position) {
        DialogUtil.showConfirmDialog(getContext(), Util.getString(R.string.dialog_sure_delete_msg),
                Util.getString(R.string.confirm),
                () -> {
                    OrderInfo itemInfo = ((UserOrderListAdapter) mAdapter).getItem(position);
                    mPresenter.deleteOrder(position, itemInfo.getOrderId());
                });
    }

    @Override
    public void showDeleteOrderSuccess(int position) {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_delete_success));
        removeItem(position);
        super.showEmptyView();
    }

    @Override
    public void showExpiredTips(int position) {
        // Shown when paying again reports the order as expired; confirming removes the row, posts
        // an EventBean carrying 1, switches the parent activity to page 0 and shows the empty
        // view.
        DialogUtil.showConfirmDialog(getActivity(), Util.getString(R.string.reorder_tip), Util.getString(R.string.confirm),
                false, () -> {
                    removeItem(position);
                    EventBusUtil.postEvent(new EventBean<>(1));
                    // getActivity() can be null once the fragment is detached, so the page switch
                    // is skipped then; the cast expects the host to be UserOrderListActivity.
                    if (getActivity() != null) {
                        ((UserOrderListActivity) getActivity()).showCurrentPager(0);
                    }
                    showEmptyView();
                }, null);
    }

    /**
     * Looks the order up by position and removes it by value, so the adapter drops that object.
     */
    private void removeItem(int position) {
        ((UserOrderListAdapter) mAdapter).remove(((UserOrderListAdapter) mAdapter).getItem(position));
    }

    /**
     * A new keyword restarts paging at page 1 before fetching, so the new results start from the
     * first page.
     */
    public void onSearchOrder(String keyword) {
        this.keyword = keyword;
        curPage = 1;
        prepareFetchData(true);
    }


    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        OrderInfo itemInfo = ((UserOrderListAdapter) mAdapter).getItem(
                position);
        // Rows with no order or with an empty order item list do not open the detail page.
        if (itemInfo == null || ListUtils.isEmpty(itemInfo.getOrderItemList())) {
            return;
        }
        NavigationUtil.toOrderListDetail(getActivity(), itemInfo);
    }

    @Override
    public void showQueryPayParamsSuccess(PayParamItem payParam, String parentOrderSn, int payType, boolean isPhysical) {
        // The callback keeps the parent order sn and the physical flag so that the success page
        // can be chosen after payment returns.
        PayCallback callback = new PayCallback(parentOrderSn, isPhysical);

        // payType 11 goes to PayFactory.wxpay with the app id, 3 goes to unionPay with the tn, and
        // 8 goes to alipay with the sign; any other value starts no payment.
        switch (payType) {
            case 11:
                PayFactory.wxpay(getContext(), payParam.getAppid(), payParam, callback);
                break;
            case 3:
                PayFactory.unionPay(getContext(), payParam.getTn(), callback);
                break;
            case 8:
                PayFactory.alipay(getContext(), payParam.getSign(), callback);
                break;
            default:
                break;
        }
    }

    /**
     * An inner, non-static class, so it can reach the fragment's context for navigation when
     * payment succeeds.
     */
    class PayCallback extends SimplePayCallback {

        String parentSn;
        boolean isPhysical;

        public PayCallback(String parentSn, boolean isPhysical) {
            this.isPhysical = isPhysical;
            this.parentSn = parentSn;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            Bundle bundle = new Bundle();
            // The success page gets the parent order sn under this key; physical orders open
            // toPaySuccess and all others open toPaySuccessVoucher.
            bundle.putString("intent_key_parnet_order_sn", parentSn);
            if (isPhysical) {
                NavigationUtil.toPaySuccess(UserOrderListFragment.this.getContext(), bundle);
            } else {
                NavigationUtil.toPaySuccessVoucher(UserOrderListFragment.this.getContext(), bundle);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter created in onCreate or passed to setPresenter before the base
        // class teardown runs.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
