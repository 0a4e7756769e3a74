/*
 * Checks that each of the two payment-password options, remembered and forgotten, starts its own
 * reset action.
 */
package com.evmetro.znj.mine.settings.paypwd;

import com.evmetro.znj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.evmetro.znj.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The two ways to change the payment password. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPaymentPwdOptionActivityTest {

    @Test
    public void eachOptionStartsItsTarget() throws Exception {
        ModifyPaymentPwdOptionActivity activity = Robolectric.buildActivity(ModifyPaymentPwdOptionActivity.class).setup().get();
        activity.findViewById(R.id.modify_payment_pwd_remember).performClick();
        assertEquals("com.evmetro.znj.action.ResetPaymentPasswordRemember", shadowOf(activity).getNextStartedActivity().getAction());
        // Idling between the clicks lets the first click's debouncing end before the forgotten
        // option is clicked.
        idle(0);
        activity.findViewById(R.id.modify_payment_pwd_forget).performClick();
        assertEquals("com.evmetro.znj.action.ResetPaymentPasswordForgot", shadowOf(activity).getNextStartedActivity().getAction());
        idle(0); // lets the clicks' debouncing end
    }
}
