/*
 * Opens OrderDetailActivity for order ids from the backend's order data and reads its list texts,
 * buttons and dialogs. Backend changes are checked through UserOrderListActivityTest.storedOrder.
 * clickAndConfirm taps a button and accepts the alert it raises. buttons walks a view tree and
 * collects every item_order_right_button, and pickNumber opens the contact dialog and taps one
 * number found through findList. The tests cover the details of an unpaid order, the pay check
 * before and after the 15-minute limit, cancelling, deleting a closed order, the return button and
 * refund summary across four orders, and placing a call once CALL_PHONE is granted.
 */
package com.evmetro.znj.mine.order.detail;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evmetro.lib.permission.AcpActivity;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.evmetro.znj.mine.order.list.UserOrderListActivityTest.storedOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail: what it shows, its actions, the return button and the refund summary. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);

    /** The detail screen of the order, as toOrderListDetail opens it, once it has loaded. */
    private static OrderDetailActivity open(int orderId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("intent_key_order_id", orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Two seconds leave time for the order request to answer and the list to fill.
        TestSupport.idle(2000);
        return activity;
    }

    private static List<String> texts(OrderDetailActivity activity) {
        // Only texts inside order_detail_list are read; action buttons outside that list are not.
        return TestSupport.visibleTexts(activity.findViewById(R.id.order_detail_list));
    }

    private static void clickAndConfirm(OrderDetailActivity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        // The click must raise an alert, or getLatestAlertDialog returns none to confirm.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        TestSupport.idle(800);
    }

    @Test
    public void showsAnUnpaidOrderAndCancelsIt() throws Exception {
        OrderDetailActivity activity = open(1001);
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("等待付款!"));
        // The second text is the payment countdown. The pattern accepts 00:12:00 through 00:13:59,
        // so seconds that pass while the screen loads do not break the test.
        assertTrue(texts.toString(), texts.get(1).matches("00:1[23]:\\d\\d"));
        assertTrue(texts.contains("小明   13800000001"));
        assertTrue(texts.contains("收货地址:浙江省杭州市西湖区文三路100号"));
        assertTrue(texts.contains("请尽快发货"));
        assertTrue(texts.contains("鲜果铺"));
        assertTrue(texts.contains("有机牛奶"));
        // Goods total 25.00 plus shipping 5.00 gives the 30.00 total checked next.
        assertTrue(texts.contains("商品总额：¥25.00"));
        assertTrue(texts.contains("运费：¥5.00"));
        assertTrue(texts.contains("¥30.00"));
        assertTrue(texts.contains("ZNJ1001"));
        // The creation-time label comes from a string resource, so the test compares it with
        // getString.
        assertTrue(texts.contains(activity.getString(R.string.order_detail_create_time)));
        assertTrue(texts.contains("微信支付"));

        // Paying is checked at the tap: within the 15 minutes the SDK is started (it answers unpaid);
        // once they end with the screen open, the order has expired.
        activity.findViewById(R.id.order_detail_pay).performClick();
        TestSupport.idle(800);
        JsonObject order = storedOrder(rule.backend(), 1001);
        synchronized (rule.backend().store) {
            // remove returns the payNo the order held and clears it. The check after the late tap
            // can then see that no new pay number was written.
            assertEquals("ZNJ1001", order.remove("payNo").getAsString());
            // createTime is moved to 897 seconds ago. Against the 900-second (15-minute) limit
            // this leaves 3 seconds: the second screen opens within the limit, and the wait below
            // lets it pass.
            order.addProperty("createTime", System.currentTimeMillis() / 1000 - 897);
        }
        // A second screen is opened while the order is still within the limit, so the limit runs
        // out while this screen is open.
        OrderDetailActivity late = open(1001);
        // order is the stored JsonObject itself, so this reads the createTime set above. The wait
        // is capped at 5000 ms.
        TestSupport.idleUntil(() -> System.currentTimeMillis() / 1000 - order.get("createTime").getAsLong() >= 900, 5000);
        late.findViewById(R.id.order_detail_pay).performClick();
        TestSupport.idle(800);
        // Once the limit has passed, the tap shows the reorder message instead of starting
        // payment.
        assertEquals(activity.getString(R.string.reorder_tip), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(!order.has("payNo"));

        // Cancelling uses the first screen, which is still open.
        clickAndConfirm(activity, R.id.order_detail_cancel);
        // Status 20 is what a cancelled order holds in the backend, and the screen shows the order
        // as closed.
        assertEquals(20, storedOrder(rule.backend(), 1001).get("status").getAsInt());
        assertTrue(texts(activity).contains("交易关闭!"));
    }

    @Test
    public void deletesAClosedOrder() throws Exception {
        OrderDetailActivity activity = open(1008);
        clickAndConfirm(activity, R.id.order_detail_delete);
        assertNull(storedOrder(rule.backend(), 1008));
        assertEquals(activity.getString(R.string.toast_delete_success), ShadowToast.getTextOfLatestToast());
        // After a successful delete the screen finishes.
        assertTrue(activity.isFinishing());
    }

    /**
     * The return button is active only for goods that may go back and have some not yet returned;
     * the refund summary shows one record, several, or the order-level ones with the refusal.
     */
    @Test
    public void returnButtonAndRefundSummary() throws Exception {
        OrderDetailActivity activity = open(1006);
        // buttons returns the buttons in layout order, so index 0 is the first one drawn.
        List<TextView> buttons = buttons(activity.findViewById(R.id.flex_box_layout));
        // Dark text (0xFF333333) marks an active button; grey (0xFFCCCCCC) marks an inactive one.
        assertEquals(0xFF333333, buttons.get(0).getCurrentTextColor());
        assertEquals(0xFFCCCCCC, buttons.get(1).getCurrentTextColor());
        buttons.get(1).performClick();
        // Tapping the grey button starts nothing, so no intent is waiting.
        assertNull(shadowOf(activity).getNextStartedActivity());
        buttons.get(0).performClick();
        assertEquals("com.evmetro.znj.action.ReturnGoods", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(texts(activity).contains("退货申请被拒绝"));
        assertTrue(texts(activity).contains("拒绝原因： 已过退货期"));
        // Shown again (e.g. scrolled back), the header still counts its one refund record.
        ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.order_detail_list)).getAdapter().notifyDataSetChanged();
        // The summary is rebound after notifyDataSetChanged, so the refund count must not grow
        // when the header is drawn again.
        TestSupport.idle(100);
        assertTrue(texts(activity).contains("退货申请被拒绝"));

        activity = open(1007);
        // Order 1007 has several refund records, which turns the header into a prompt to see them
        // all and shows the right arrow.
        assertTrue(texts(activity).contains("多条退货记录,点击查看"));
        assertEquals(0xFFCCCCCC, buttons(activity.findViewById(R.id.flex_box_layout)).get(0).getCurrentTextColor());
        assertTrue(activity.findViewById(R.id.iv_right_icon).isShown());

        activity = open(1003);
        // Order 1003's refusal is order-level and shows no arrow.
        assertTrue(texts(activity).contains("拒绝原因： 商品已发出"));
        assertTrue(!activity.findViewById(R.id.iv_right_icon).isShown());

        activity = open(1009);
        // Order 1009 has no refund records, so the return summary is hidden.
        assertTrue(!activity.findViewById(R.id.linear_return_goods).isShown());
    }

    private static List<TextView> buttons(View root) {
        List<TextView> found = new java.util.ArrayList<>();
        // A matched button is taken as is; its own children are not searched.
        if (root.getId() == R.id.item_order_right_button) {
            found.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            // Children are visited depth-first in index order, which keeps the result in layout
            // order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    private static void pickNumber(OrderDetailActivity activity, int position) {
        activity.findViewById(R.id.order_detail_contact).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView numbers = findList(dialog.getWindow().getDecorView());
        // The item is tapped with no row view, passing the position as the id as well.
        numbers.performItemClick(null, position, position);
    }

    private static ListView findList(View root) {
        // Returns the first ListView found depth-first, or null when the tree holds none.
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) root).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void callsTheShopOncePermitted() throws Exception {
        OrderDetailActivity activity = open(1001);
        // Without CALL_PHONE, picking a number starts a permission request from the application
        // context, so the intent is read from the application's shadow.
        pickNumber(activity, 0);
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AcpActivity acp = Robolectric.buildActivity(AcpActivity.class, ask).setup().get();
        // Request code 1 with CALL_PHONE denied mimics the user refusing the prompt.
        acp.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[android.permission.CALL_PHONE]权限拒绝", ShadowToast.getTextOfLatestToast());

        // With the permission granted, the second pick goes straight to the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        pickNumber(activity, 1);
        // This time the call intent is started from the detail activity.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
    }
}
