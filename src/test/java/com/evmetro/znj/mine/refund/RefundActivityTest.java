/*
 * Tests withdrawing the balance to a bank card, with a fixed WalletApi clock so the fee rules see
 * a chosen day of the month. Each test calls open, which sets that clock and signs a user in
 * before building the activity, because the screen reads both while it loads. User 1 has a card
 * and a balance of 520. User 2 starts with no card and no real-name authentication. Tests drive
 * the screen with clicks, dialogs, EventBus posts and activity results, then check toasts, visible
 * texts and the backend store.
 */
package com.evmetro.znj.mine.refund;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.evmetro.backend.WalletApi;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing the balance to a bank card, on RefundActivity and its RefundFragment. */
@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule();
    /**
     * Assigned only in open and destroyed in tearDown, so every test must call open first.
     */
    private ActivityController<RefundActivity> controller;
    private RefundActivity activity;

    /** Destroys the screen, so that its RefundFragment leaves EventBus before later tests post. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    /** Signs the user in on the given day of December 2026 and opens the screen. */
    private void open(int userId, int day) throws InterruptedException {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.DECEMBER, day, 12, 0);
        long now = calendar.getTimeInMillis();
        // The lambda captures one instant at noon, so each time the backend reads the clock during
        // the test it sees the same day.
        WalletApi.state(rule.backend().store).clock = () -> now;
        // Sign-in happens after the clock is set and before the activity is built, so the screen
        // loads this user's balance and card.
        TestSupport.signIn(rule.backend(), userId);
        controller = Robolectric.buildActivity(RefundActivity.class).setup();
        activity = controller.get();
        TestSupport.idle(800);
    }

    private List<String> texts() {
        return TestSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    private void type(String amount) {
        ((AmountEditText) activity.findViewById(R.id.refund_amount)).setText(amount);
    }

    private void nextAndExpect(int message) throws InterruptedException {
        activity.findViewById(R.id.refund_next_button).performClick();
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        TestSupport.idle(50);
    }

    @Test
    public void withdrawalGoesToTheCardAndLowersTheBalance() throws Exception {
        open(1, 10);
        // On day 10, user 1 sees the 520 balance, the card labelled by its bank and last four
        // digits, the normal way, and two free withdrawals left.
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("¥520.00", "工商银行（尾号1234）",
                "普通提现", "剩余免费提现2次，2026-12-31前有效")));
        // The free-day notice is the second-to-last visible text, so a layout change that moves it
        // breaks this check.
        assertTrue(texts.toString(), texts.get(texts.size() - 2).startsWith("每月1日和16日可免费提现"));

        type("200");
        activity.findViewById(R.id.refund_next_button).performClick();
        TestSupport.idle(1000);

        JsonObject withdrawal = WalletApi.state(rule.backend().store).withdrawals.get(0);
        assertEquals(200, withdrawal.get("amount").getAsDouble(), 0);
        assertEquals(10, withdrawal.get("fee").getAsDouble(), 0);
        assertEquals(1, withdrawal.get("bankId").getAsInt());
        // Worked through: withdrawing 200 on a non-free day costs a fee of 10, so the balance goes
        // from 520 to 310.
        assertEquals("310.00", rule.backend().store.user(1).get("balance").getAsString());
        assertEquals(activity.getString(R.string.refund_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withdrawalChecksInOrder() throws Exception {
        // User 2 fails each check in turn, and each step below clears one check so that the next
        // message shows.
        open(2, 10);
        // The agreement box starts checked, so this click clears it. The agreement tip then comes
        // first even though nothing else is filled.
        activity.findViewById(R.id.refund_checkbox).performClick();
        nextAndExpect(R.string.refund_agreement_tips);
        activity.findViewById(R.id.refund_checkbox).performClick();
        nextAndExpect(R.string.refund_no_bank_tips);
        // The card arrives as an EventBus post that the live screen receives. Its label shows the
        // last four digits of the account.
        EventBus.getDefault().post(new AddBankCardEvent(new Gson().fromJson(
                "{\"bankId\": 9, \"bankName\": \"农业银行\", \"bankAccount\": \"6228480000004321\"}", BankInfo.class)));
        assertTrue(texts().contains("农业银行（尾号4321）"));
        nextAndExpect(R.string.refund_no_input_amount_tips);
        type("0.5");
        nextAndExpect(R.string.refund_amount_less_than_1_tips);
        // User 2's balance is under 100, so 100 passes the minimum and stops at the balance check.
        type("100");
        nextAndExpect(R.string.refund_amount_more_than_balance_tips);
        // No check let a withdrawal through to the backend.
        assertTrue(WalletApi.state(rule.backend().store).withdrawals.isEmpty());
    }

    @Test
    public void feeIsFreeOnDay16AndAtLeast10OtherwiseOnTheNormalWay() throws Exception {
        // Day 16 is a free day, so the default way becomes free withdrawal with a fee of 0.
        open(1, 16);
        type("500");
        assertTrue(texts().containsAll(java.util.Arrays.asList("免费提现", "¥0.00")));

        // Switching ways goes through a dialog, and picking the normal radio button brings back
        // the normal fee.
        activity.findViewById(R.id.refund_way).performClick();
        TestSupport.idle(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_button_normal).performClick();
        TestSupport.idle(50);
        assertTrue(texts().containsAll(java.util.Arrays.asList("普通提现", "¥10.00")));
        // On the normal way, 500 costs the floor of 10 while 2000 costs 12, so above some amount
        // the fee rises past that floor.
        type("2000");
        assertTrue(texts().contains("¥12.00"));
    }

    @Test
    public void withoutACardTheUserIsSentToRealNameAuthOrToAddingACard() throws Exception {
        // User 2 has neither a card nor real-name authentication, so tapping the card row first
        // asks for authentication.
        open(2, 10);
        activity.findViewById(R.id.refund_bank_card_layout).performClick();
        TestSupport.idle(500);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.refund_real_name_auth), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(50);
        // Accepting the dialog starts the authentication choice screen with key_from_refund set to
        // true.
        Intent auth = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthActivity", auth.getComponent().getClassName());
        assertTrue(auth.getBooleanExtra("key_from_refund", false));

        // authState 1 is the value that a successful ID authentication sets in
        // FaceIdentifyActivityTest. With it, the same tap goes straight to adding a card, by
        // action rather than by class.
        synchronized (rule.backend().store) {
            rule.backend().store.user(2).addProperty("authState", 1);
        }
        activity.findViewById(R.id.refund_bank_card_layout).performClick();
        TestSupport.idle(500);
        assertEquals("com.evmetro.znj.action.AddBank", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aCardPickedFromMyBankCardsIsShown() throws Exception {
        open(1, 10);
        activity.findViewById(R.id.refund_bank_card_layout).performClick();
        // With a card present, the tap starts MyBankCardActivity as a picker at once, with no wait
        // needed.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBankCardActivity.class.getName(), pick.getComponent().getClassName());

        // The list screen is built from the very intent the refund screen started, so it runs as
        // that picker.
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class, pick).setup().get();
        TestSupport.idle(500);
        ListView list = cards.findViewById(R.id.bank_card_list);
        // Item 1 is the second card. Choosing it sets the result and finishes the list.
        // receiveResult then hands that result back to the refund screen, which shows the card
        // ending in 5678.
        shadowOf(list).performItemClick(1);
        assertTrue(cards.isFinishing());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertTrue(texts().contains("建设银行（尾号5678）"));
    }
}
