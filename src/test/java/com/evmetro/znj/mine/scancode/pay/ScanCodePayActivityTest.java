/*
 * Tests paying a scanned shop. open builds the screen the way the scanner does, with a
 * ShopInfoBean for shop 7 in key_scanpay_bean, and idles before returning it. One test covers the
 * amount field, the confirm button and the order left in WalletApi state. The other signs in user
 * 2, who has no payment password, and follows the dialog to the password screen. The rule signs in
 * user 1, so a test that wants another user calls signIn before open.
 */
package com.evmetro.znj.mine.scancode.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.backend.Backend;
import com.evmetro.backend.WalletApi;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a scanned shop. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodePayActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);
    /**
     * Taken from the rule in setUp, so each test reads that test's backend store.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = rule.backend();
    }

    /** The screen as the scan opens it for the stand-in's shop 7. */
    public static ScanCodePayActivity open() throws InterruptedException {
        ShopInfoBean shop = new Gson().fromJson("{\"shopId\": 7, \"shopName\": \"街角咖啡\", \"imgurl\": \"\"}", ShopInfoBean.class);
        // This is the same extra key that CaptureActivityTest reads from the intent the scanner
        // starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCodePayActivity.class)
                .putExtra("key_scanpay_bean", shop);
        ScanCodePayActivity activity = Robolectric.buildActivity(ScanCodePayActivity.class, intent).setup().get();
        TestSupport.idle(600);
        return activity;
    }

    @Test
    public void confirmWaitsForAnAmountThenCreatesTheOrderThatStaysUnpaid() throws Exception {
        ScanCodePayActivity activity = open();
        List<String> texts = TestSupport.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("街角咖啡", "微信支付", "支付宝", "银联支付")));

        TextView confirm = activity.findViewById(R.id.scodepay_confirm_tv);
        EditText price = activity.findViewById(R.id.scodepay_price_edit);
        // Confirm is not clickable while the field is empty or 0. Only a positive amount makes it
        // clickable.
        assertFalse(confirm.isClickable());
        price.setText("0");
        assertFalse(confirm.isClickable());
        // Input is limited to two decimal places, so 12.345 shows as 12.34 in both the field and
        // the total.
        price.setText("12.345");
        assertEquals("12.34", price.getText().toString());
        assertEquals("12.34", ((TextView) activity.findViewById(R.id.scodepay_taotal_tv)).getText().toString());
        assertTrue(confirm.isClickable());

        ((ViewGroup) activity.findViewById(R.id.payment_option_layout)).getChildAt(0).performClick();
        // With the first payment way chosen, the order records paymentId 11 and stores the amount
        // as the string 12.34.
        confirm.performClick();
        TestSupport.idle(800);

        JsonObject order = WalletApi.state(backend.store).orders.get(0);
        assertEquals(7, order.get("shopId").getAsInt());
        assertEquals("12.34", order.get("amount").getAsString());
        assertEquals(11, order.get("paymentId").getAsInt());
        assertEquals("unpaid", order.get("status").getAsString());
        // No payment screen is started and the screen finishes, so the order stays unpaid.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aUserWithoutAPaymentPasswordIsAskedToSetOne() throws Exception {
        // User 2 has no payment password, so the same amount and payment way now stop at a dialog
        // instead of creating an order.
        TestSupport.signIn(backend, 2);
        ScanCodePayActivity activity = open();
        ((EditText) activity.findViewById(R.id.scodepay_price_edit)).setText("5");
        ((ViewGroup) activity.findViewById(R.id.payment_option_layout)).getChildAt(0).performClick();
        activity.findViewById(R.id.scodepay_confirm_tv).performClick();
        TestSupport.idle(800);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先设置支付密码", shadowOf(dialog).getMessage().toString());
        // The positive button starts the password screen by its action rather than by class.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle(0);
        assertEquals("com.evmetro.znj.action.SetPaymentPassword", shadowOf(activity).getNextStartedActivity().getAction());
        // The dialog comes before any order is made.
        assertTrue(WalletApi.state(backend.store).orders.isEmpty());
    }
}
