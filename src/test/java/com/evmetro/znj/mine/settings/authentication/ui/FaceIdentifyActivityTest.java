/*
 * Tests real-name authentication on FaceIdentifyActivity, by ID number (auth type 1) and by face
 * (auth type 2). startTyped builds the screen with the extras the app passes, types a name and an
 * ID, and checks that the next button is enabled only once both are filled. nextStep taps that
 * button, idles, and returns the started intent, or null when nothing was started. Results go to
 * AuthenticationResultActivity, which tests build from the started intent to read what it shows.
 * The face test also registers an Alipay app with the package manager and follows its return url
 * back into the flow.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.util.Util;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import static com.evmetro.znj.TestSupport.idle;
import static com.evmetro.znj.TestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name authentication with the ID number and with the face. */
@RunWith(RobolectricTestRunner.class)
public class FaceIdentifyActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);
    /**
     * Assigned in startTyped and destroyed in tearDown, so every test must go through startTyped.
     */
    private ActivityController<FaceIdentifyActivity> controller;

    /** Destroys the screen, so that it leaves EventBus before later tests post. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    /** The screen as NavigationUtil.toFaceIdentify opens it, after "张三a" and the ID are typed. */
    private FaceIdentifyActivity startTyped(int authType, String idNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceIdentifyActivity.class)
                .putExtra("key_auth_type", authType).putExtra("key_from_refund", false);
        controller = Robolectric.buildActivity(FaceIdentifyActivity.class, intent).setup();
        FaceIdentifyActivity activity = controller.get();
        EditText name = activity.findViewById(R.id.id_identify_name_et);
        // The name field filters its input, so the trailing Latin letter is dropped.
        name.setText("张三a");
        assertEquals("张三", name.getText().toString());
        // With only the name filled, next stays disabled.
        assertFalse(activity.findViewById(R.id.face_identify_next_step).isEnabled());
        ((EditText) activity.findViewById(R.id.face_identify_id_number_et)).setText(idNumber);
        assertTrue(activity.findViewById(R.id.face_identify_next_step).isEnabled());
        return activity;
    }

    private static Intent nextStep(FaceIdentifyActivity activity) throws Exception {
        activity.findViewById(R.id.face_identify_next_step).performClick();
        // The wait lets the check behind next step finish before the started intent is read.
        idle(1500);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void validIdAuthenticatesTheUserAndTheResultShowsIt() throws Exception {
        // This number differs from the valid one only in its last digit, so the check digit fails
        // and a toast shows instead of a new screen.
        FaceIdentifyActivity activity = startTyped(1, "110101199001010016");
        assertEquals(null, nextStep(activity));
        assertEquals(Util.getString(R.string.toast_id_error), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.face_identify_id_number_et)).setText("110101199001010015");
        Intent started = nextStep(activity);
        assertEquals(AuthenticationResultActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Success starts the result screen, finishes this one and sets authState to 1 on user 1 in
        // the store.
        assertEquals(1, rule.backend().store.user(1).get("authState").getAsInt());

        AuthenticationResultActivity result = Robolectric.buildActivity(AuthenticationResultActivity.class, started).setup().get();
        idle(1500);
        List<String> texts = visibleTexts(result.getWindow().getDecorView());
        assertTrue(texts.contains("认证成功"));
        // The result lists the filtered name, the ID and the way, one per line.
        assertTrue(texts.contains("姓名：张三\n身份证号：110101199001010015\n认证方式：身份证认证"));
    }

    @Test
    public void anIdOfAnotherAccountOpensTheResultWithTheRefusal() throws Exception {
        // This ID is refused and the result arrives as key_error_code 11003. The result screen
        // shows the id-used reason for that code.
        Intent started = nextStep(startTyped(1, "11010519491231002X"));
        assertEquals(11003, started.getIntExtra("key_error_code", 0));

        AuthenticationResultActivity result = Robolectric.buildActivity(AuthenticationResultActivity.class, started).setup().get();
        List<String> texts = visibleTexts(result.getWindow().getDecorView());
        assertTrue(texts.contains("认证失败"));
        assertTrue(texts.contains(Util.getString(R.string.auth_reason_id_used)));
    }

    @Test
    public void faceFetchesTheCertifyUrlAndWithoutAlipayOffersItsDownload() throws Exception {
        // No app resolves the alipays scheme, so next step starts nothing and shows a download
        // dialog instead. Its positive button opens a web page.
        FaceIdentifyActivity activity = startTyped(2, "110101199001010015");
        assertEquals(null, nextStep(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("https://m.alipay.com", shadowOf(activity).getNextStartedActivity().getDataString());

        // With the Alipay app present, it gets the url; its certification answers "not passed"
        // through the return url, which reports back and opens the result.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
        String certifyUrl = nextStep(activity).getData().getQueryParameter("url");
        String returnUrl;
        // The body served at the certify url is the return url.
        try (InputStream in = new URL(certifyUrl).openStream()) {
            returnUrl = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // Opening the return activity with that url reports back to the waiting screen, which then
        // starts the result with code 11001.
        Robolectric.buildActivity(ZMCertifyReturnActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(returnUrl))).setup();
        idle(1500);
        assertEquals(11001, shadowOf(activity).getNextStartedActivity().getIntExtra("key_error_code", 0));
    }
}
