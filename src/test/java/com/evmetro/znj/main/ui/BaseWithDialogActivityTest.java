/*
 * Feeds server answers carrying prompt codes into the scan-to-pay screen. Each answer goes through
 * the same JSON transformer and observer path that a request takes, and the test then reads the
 * dialog that appears. The confirm helper presses a dialog's positive button and returns the
 * activity that was started, so each prompt is checked against its target screen or action. Each
 * check consumes the activity it started, so the checks can run one after another on one screen.
 */
package com.evmetro.znj.main.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.scancode.pay.ScanCodePayActivity;
import com.evmetro.znj.mine.scancode.pay.ScanCodePayActivityTest;
import com.evmetro.znj.util.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * BaseWithDialogActivity's prompts on the app's own subclass, the scan-to-pay screen: a server
 * answer whose code asks for something shows the matching dialog, and its confirm button starts
 * the target. The stand-in answers only "set a payment password" (ScanCodePayActivityTest); the
 * other codes are given here.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWithDialogActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);

    private ScanCodePayActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test starts on a freshly opened scan-to-pay screen, built the way
        // ScanCodePayActivityTest builds it.
        activity = ScanCodePayActivityTest.open();
    }

    /** The server's answer with this code reaching the screen as a presenter's request does. */
    private void answer(int code, String message, String data) {
        // Builds the envelope with code, message and data fields; a null data argument becomes a
        // JSON null.
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.addProperty("data", data);
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a JsonCallback
        // for Object.
        JsonCallback<Object> callback = new Gson().fromJson(envelope, new TypeToken<JsonCallback<Object>>() {
        }.getType());
        // Runs the envelope through the JSON transformer into an observer bound to the activity,
        // so the code is turned into the screen's prompt as it is for a real answer.
        Observable.just(callback).map(RxUtil.transformerJson()).subscribe(new SimpleDisposableObserver<>(activity));
    }

    /** Confirms the latest confirm dialog, which must say message, and returns what it started. */
    private Intent confirm(String message) {
        // Always the newest dialog, so each call checks the prompt from the most recent answer.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's main-thread work before reading which activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the next check sees only its
        // own.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachPromptConfirmsToItsTarget() {
        answer(ApiException.NEED_SIGN_IN, "请先签到", null);
        assertEquals("com.evmetro.znj.action.Sign", confirm("请先签到").getAction());

        answer(ApiException.NEED_REAL_NAME_AUTH, "请先实名认证", null);
        assertEquals("com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthActivity",
                confirm("请先实名认证").getComponent().getClassName());

        answer(ApiException.NEED_UPGRADE_MEDAL, "勋章等级不够", null);
        assertEquals("com.evmetro.znj.action.MyMedal", confirm("勋章等级不够").getAction());

        answer(ApiException.BALANCE_NOT_ENOUGH, "余额不足", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // For this code the dialog shows the app's own text, not the server message.
        assertEquals(activity.getString(R.string.bianmin_not_enough_balance), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult recharge = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.evmetro.znj.mine.recharge.BalanceRechargeActivity", recharge.intent.getComponent().getClassName());
        // The recharge screen is started for a result with request code 5; the result below is
        // sent back under that intent.
        assertEquals(5, recharge.requestCode);

        // The recharge screen comes back topped up: the balance tips show half a second later.
        shadowOf(activity).receiveResult(recharge.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_key_boolean", true));
        // The balance tip dialog appears only after half a second has passed on the main looper
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(activity.getString(R.string.util_balance_tips_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void labelUrlOrTagsAndPayPasswordForgetOrRetry() {
        answer(ApiException.NEED_LABEL, "请先申请标签", "http://127.0.0.1/label.html");
        // When the answer carries a URL in data, confirming opens it in the web screen under the
        // "key_url" extra.
        Intent page = confirm("请先申请标签");
        assertEquals("com.evmetro.znj.common.html5.Html5Activity", page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/label.html", page.getStringExtra("key_url"));

        // The same code without data leads to the tags action instead.
        answer(ApiException.NEED_LABEL, "请先申请标签", null);
        assertEquals("com.evmetro.znj.action.Tags", confirm("请先申请标签").getAction());

        answer(ApiException.PAY_PASSWORD_ERROR, "支付密码错误", null);
        // The wrong-password prompt is a plain dialog with its own buttons, so it is read with
        // getLatestDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_forget_password).performClick();
        assertEquals("com.evmetro.znj.action.ResetPaymentPasswordForgot",
                shadowOf(activity).getNextStartedActivity().getAction());

        answer(ApiException.PAY_PASSWORD_ERROR, "支付密码错误", null);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_retry).performClick();
        // Retry only dismisses the dialog and starts nothing.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
