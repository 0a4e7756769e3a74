/*
 * Tests the order list screen and provides public static helpers for other tests;
 * OrderDetailActivityTest imports storedOrder. open starts the screen on a status, list finds the
 * RecyclerView of the current page, orderIds reads every order id held by the adapter, and
 * clickRowButtonAndConfirm taps a row's status button and accepts its alert. The tests page
 * through all orders and search them, confirm receipt on the status-11 page, and delete an order
 * found by search. Each test checks both the list and the backend's stored order.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.backend.Backend;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.detail.OrderDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order list: pages by status, search, confirm receipt and delete. */
@RunWith(RobolectricTestRunner.class)
public class UserOrderListActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);

    /** The list screen opened on the status, as toOrderList opens it, with its first page shown. */
    public static UserOrderListActivity open(int status) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderListActivity.class)
                .putExtra("intent_key_order_status", status);
        UserOrderListActivity activity = Robolectric.buildActivity(UserOrderListActivity.class, intent).setup().get();
        // Two seconds leave time for the first page of orders to load.
        TestSupport.idle(2000);
        return activity;
    }

    /** The list of the current page. */
    public static RecyclerView list(UserOrderListActivity activity) {
        int page = ((android.support.v4.view.ViewPager) activity.findViewById(R.id.order_view_pager)).getCurrentItem();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each page
        // fragment. The page's fragment must already exist, or fragment is null.
        UserOrderListFragment fragment = (UserOrderListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.order_view_pager + ":" + page);
        // The RecyclerView sits inside the pull-to-refresh wrapper, and getRefreshableView returns
        // it.
        return ((PullToRefreshRecyclerView) fragment.getView().findViewById(R.id.pull_refresh_recycler)).getRefreshableView();
    }

    public static List<Integer> orderIds(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        // getAll returns every order the adapter holds in its order, including rows not laid out
        // on screen.
        for (OrderInfo info : ((UserOrderListAdapter) list.getAdapter()).getAll()) {
            ids.add(info.getOrderId());
        }
        return ids;
    }

    /** Clicks the status button of the row and confirms its dialog. */
    public static void clickRowButtonAndConfirm(RecyclerView list, int position) throws InterruptedException {
        // The row must be laid out, because findViewHolderForAdapterPosition gives null for rows
        // that are not bound.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_order_right_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        TestSupport.idle(800);
    }

    /** The stand-in's stored order, or null. */
    public static JsonObject storedOrder(Backend backend, int orderId) {
        // The orders array is searched in order. The element returned is the stored object itself,
        // so later changes to the store show through it.
        for (JsonElement e : backend.store.area("orders", JsonObject::new).getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderId").getAsInt() == orderId) {
                return e.getAsJsonObject();
            }
        }
        // Null here means the order is absent, for example after it was deleted.
        return null;
    }

    @Test
    public void listsByStatusPagesAndSearches() throws Exception {
        UserOrderListActivity activity = open(0);
        RecyclerView list = list(activity);
        // The first page holds ten orders, in the order the backend returns them.
        assertEquals(Arrays.asList(1001, 1012, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009), orderIds(list));
        assertTrue(TestSupport.visibleTexts(list).contains("鲜果铺"));

        // Scrolling far down loads the next page, which adds the last two of the 12 orders.
        list.scrollBy(0, 100000);
        TestSupport.idle(800);
        assertEquals(12, orderIds(list).size());
        // A second scroll adds nothing and shows the no-more-data toast instead.
        list.scrollBy(0, 100000);
        TestSupport.idle(800);
        assertEquals(12, orderIds(list).size());
        assertEquals(activity.getString(R.string.toast_no_more_data), ShadowToast.getTextOfLatestToast());

        EditText search = activity.findViewById(R.id.order_search);
        search.setText("牛奶");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle(800);
        // The keyword search narrows the list to the two orders that contain that product.
        assertEquals(Arrays.asList(1001, 1006), orderIds(list));

        ((TabLayout) activity.findViewById(R.id.order_tab_layout)).getTabAt(1).select();
        TestSupport.idle(800);
        // Selecting tab 1 shows that tab's three orders.
        assertEquals(Arrays.asList(1001, 1012, 1002), orderIds(list(activity)));
    }

    @Test
    public void confirmsReceipt() throws Exception {
        // Status 11 opens the list on the awaiting-receipt page, which holds orders 1004 and 1005.
        UserOrderListActivity activity = open(11);
        RecyclerView list = list(activity);
        assertEquals(Arrays.asList(1004, 1005), orderIds(list));
        // Tapping a row opens the detail of that row's order id.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1005, detail.getIntExtra("intent_key_order_id", 0));

        clickRowButtonAndConfirm(list, 0);
        // Confirming receipt sets order 1004 to status 30 in the backend.
        assertEquals(30, storedOrder(rule.backend(), 1004).get("status").getAsInt());
        assertEquals(activity.getString(R.string.user_order_confirm_receive_success), ShadowToast.getTextOfLatestToast());
        // The confirmed order leaves this page at once, without a reload.
        assertEquals(Arrays.asList(1005), orderIds(list));
        // The detail intent was already read above, so the next intent is the trading-success
        // screen for 1004.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.action.TradingSuccess", started.getAction());
        assertEquals(1004, started.getIntExtra("intent_key_order_id", 0));
    }

    @Test
    public void deletesAnOrder() throws Exception {
        UserOrderListActivity activity = open(0);
        EditText search = activity.findViewById(R.id.order_search);
        // Search also matches the pay number, here ZNJ1008.
        search.setText("ZNJ1008");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle(800);
        RecyclerView list = list(activity);
        assertEquals(Arrays.asList(1008), orderIds(list));

        clickRowButtonAndConfirm(list, 0);
        assertNull(storedOrder(rule.backend(), 1008));
        assertEquals(activity.getString(R.string.toast_delete_success), ShadowToast.getTextOfLatestToast());
        // The deleted row is removed from the list, leaving it empty.
        assertTrue(orderIds(list).isEmpty());
    }
}
