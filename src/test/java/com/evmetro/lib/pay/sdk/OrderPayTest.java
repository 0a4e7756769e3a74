/*
 * Drives signed-in user 1's order list through three pay taps on its unpaid orders, checking what
 * the backend stores and which screen or dialog follows each tap. PaySdk.answer is a static hook
 * that decides whether a pay attempt reports success. Each tap's outcome depends on the answer in
 * place when it runs.
 */
package com.evmetro.lib.pay.sdk;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static com.evmetro.znj.mine.order.list.UserOrderListActivityTest.list;
import static com.evmetro.znj.mine.order.list.UserOrderListActivityTest.open;
import static com.evmetro.znj.mine.order.list.UserOrderListActivityTest.orderIds;
import static com.evmetro.znj.mine.order.list.UserOrderListActivityTest.storedOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying an unpaid order from the order list: within 15 minutes the pay SDK is started (unpaid by
 * the stand-in, paid when this test says so); later the order has expired. In this package to
 * set PaySdk.answer.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);

    @After
    public void tearDown() {
        // Puts back the answer that reports every payment unpaid, since the static field outlives
        // this test and would let other tests' payments succeed.
        PaySdk.answer = (channel, payInfo) -> false;
    }

    /**
     * Scrolls first so the row's view holder exists, then taps its right-hand button. The 800 ms
     * idle lets the backend's answers, and any started screen or dialog, reach the main looper
     * before the caller checks.
     */
    private static void clickPay(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        TestSupport.idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_order_right_button).performClick();
        TestSupport.idle(800);
    }

    @Test
    public void paysWithinFifteenMinutesOnly() throws Exception {
        UserOrderListActivity activity = open(1);
        RecyclerView list = list(activity);
        // This order fixes which order each later tap hits: position 0 is 1001, 1 is 1012 and 2 is
        // 1002.
        assertEquals(Arrays.asList(1001, 1012, 1002), orderIds(list));

        // 2 minutes old, WeChat: the SDK answers unpaid, so no success page.
        clickPay(list, 0);
        // A stored pay number shows the app fetched pay parameters for 1001 even though the
        // payment then failed.
        assertEquals("ZNJ1001", storedOrder(rule.backend(), 1001).get("payNo").getAsString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 5 minutes old, UnionPay, paid.
        PaySdk.answer = (channel, payInfo) -> PaySdk.UNIONPAY.equals(channel) && payInfo.startsWith("ZNJ1012");
        // The answer set just before reports success only for the UnionPay channel with pay info
        // starting with this order's number, so any other channel or order would leave this tap
        // unpaid and start nothing.
        clickPay(list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.action.PaySuccess", started.getAction());
        assertEquals("P1012", started.getStringExtra("intent_key_parnet_order_sn"));

        // 30 minutes old: expired, no pay parameters asked.
        clickPay(list, 2);
        // With no pay number stored, the expired order never reached the pay step.
        assertTrue(!storedOrder(rule.backend(), 1002).has("payNo"));
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.reorder_tip), dialog.getMessage().toString());
        // Confirming the reorder dialog drops 1002 from the list and keeps the pager on its first
        // page, as the next two asserts check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(300);
        assertEquals(Arrays.asList(1001, 1012), orderIds(list));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.order_view_pager)).getCurrentItem());
    }
}
