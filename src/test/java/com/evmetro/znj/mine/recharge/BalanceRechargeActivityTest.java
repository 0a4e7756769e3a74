/*
 * Drives the balance recharge screen through Robolectric against the backend of
 * TestSupport.BackendRule, then reads WalletApi state to see what the screen sent. One test picks
 * a preset amount and a payment way, confirms, and expects a recharge record. The other confirms
 * three times with inputs that each fail one check, expects the matching toast each time, and
 * expects no recharge to be recorded.
 */
package com.evmetro.znj.mine.recharge;

import android.app.Activity;
import android.view.ViewGroup;

import com.evmetro.backend.WalletApi;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The balance recharge screen, as the signed-in user 小明. */
@RunWith(RobolectricTestRunner.class)
public class BalanceRechargeActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);
    private BalanceRechargeActivity activity;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through resume, so the layout exists. The idle after it comes
        // before any test reads the visible texts, so the user's name and balance are on screen by
        // then.
        activity = Robolectric.buildActivity(BalanceRechargeActivity.class).setup().get();
        TestSupport.idle(600);
    }

    @Test
    public void presetAndPaymentRequestARechargeThatStaysUnpaid() throws Exception {
        List<String> texts = TestSupport.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("小明"));
        assertTrue(texts.toString(), texts.contains("¥520.00"));
        ViewGroup ad = activity.findViewById(R.id.toolbar_ad);
        assertEquals("充值满100送10元", ad.getChildAt(0).getContentDescription());

        ((ViewGroup) activity.findViewById(R.id.recharge_amount_option_layout)).getChildAt(1).performClick();
        // The second preset option (index 1) fills the field with 100.00, and 100 is the amount
        // later found in the recharge record.
        assertEquals("100.00", ((MoneyEditText) activity.findViewById(R.id.recharge_money_edit_text)).getText().toString());
        ((ViewGroup) activity.findViewById(R.id.recharge_payments_layout)).getChildAt(0).performClick();
        // Confirming records a recharge of 100 with paymentId 1, which is the first payment way.
        // Nothing pays that recharge, so the screen neither finishes nor sets RESULT_OK.
        activity.findViewById(R.id.recharge_confirm_pay).performClick();
        TestSupport.idle(600);

        List<com.google.gson.JsonObject> recharges = WalletApi.state(rule.backend().store).recharges;
        assertEquals(1, recharges.size());
        assertEquals(100, recharges.get(0).get("amount").getAsDouble(), 0);
        assertEquals(1, recharges.get(0).get("paymentId").getAsInt());
        assertFalse(activity.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void rechargeChecks() throws Exception {
        MoneyEditText input = activity.findViewById(R.id.recharge_money_edit_text);
        // The checks come in this order. With no amount typed and no option chosen, the
        // missing-option message comes first. Then 0.5 fails the minimum. Then 10 passes both,
        // leaving only the missing payment way.
        confirmAndExpect(R.string.recharge_no_selected_amount_option);
        input.setText("0.5");
        confirmAndExpect(R.string.recharge_min_amount);
        input.setText("10");
        confirmAndExpect(R.string.recharge_no_selected_payment);
        // None of the three refused confirms reached the backend.
        assertTrue(WalletApi.state(rule.backend().store).recharges.isEmpty());
    }

    /** Confirms (after the screen's one-second guard against double taps) and reads the toast. */
    private void confirmAndExpect(int message) throws InterruptedException {
        // Each wait is longer than the one-second guard, so this click is not swallowed as a
        // double tap of the one before.
        TestSupport.idle(1100);
        activity.findViewById(R.id.recharge_confirm_pay).performClick();
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        TestSupport.idle(50);
    }
}
