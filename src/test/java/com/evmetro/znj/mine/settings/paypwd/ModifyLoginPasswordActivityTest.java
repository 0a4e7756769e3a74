/*
 * Checks the login-password reset screen against the rule's backend. The screen is started with a
 * verify code and a phone as extras, and it masks the phone. Its button is enabled only from six
 * characters, and it refuses a letters-only password. On success it stores the new password, shows
 * a toast and finishes with RESULT_OK.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.backend.SettingsApi;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.util.Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.evmetro.znj.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resetting the login password with a checked verify code. */
@RunWith(RobolectricTestRunner.class)
public class ModifyLoginPasswordActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule();

    @Test
    public void aGoodPasswordIsStoredAndTheScreenClosesWithOk() throws Exception {
        // The code is registered for this phone in the backend state, so the same code passed as
        // the string extra is accepted on submit.
        SettingsApi.state(rule.backend().store).codes.put("13800000001", "246810");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyLoginPasswordActivity.class)
                .putExtra("intent_key_string", "246810").putExtra("intent_key_phone", "13800000001");
        ModifyLoginPasswordActivity activity = Robolectric.buildActivity(ModifyLoginPasswordActivity.class, intent).setup().get();
        // The middle four digits are masked: 13800000001 shows as 138****0001.
        assertEquals("138****0001", ((TextView) activity.findViewById(R.id.update_pwd_tips)).getText().toString());

        EditText password = activity.findViewById(R.id.update_pwd_edit_text);
        // Five characters keep the button disabled and six enable it, so the length threshold lies
        // between them.
        password.setText("abcde");
        assertFalse(activity.findViewById(R.id.update_pwd_button).isEnabled());
        password.setText("abcdef");
        assertTrue(activity.findViewById(R.id.update_pwd_button).isEnabled());
        // abcdef passes the length check but, being letters only, is refused with the password
        // error toast. abc123 below is accepted.
        activity.findViewById(R.id.update_pwd_button).performClick();
        assertEquals(Util.getString(R.string.toast_password_error), ShadowToast.getTextOfLatestToast());

        idle(0);
        password.setText("abc123");
        activity.findViewById(R.id.update_pwd_button).performClick();
        // The 1500 ms idle lets the request complete, the toast show and the screen finish before
        // the checks.
        idle(1500);
        assertEquals(Util.getString(R.string.toast_modify_success), ShadowToast.getTextOfLatestToast());
        // The password is read back from user 1's record in the backend store, not from the
        // screen.
        assertEquals("abc123", rule.backend().store.user(1).get("password").getAsString());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
