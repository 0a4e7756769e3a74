/*
 * Asks the presenter for a code for a phone, then reads the code the backend stored for that
 * phone. The stored code must pass the check, while the same code with a leading zero must fail
 * with an ApiException carrying the backend's message. blockingFirst makes each call wait for its
 * first emitted value.
 */
package com.evmetro.znj.common.presenter;

import com.evmetro.backend.SettingsApi;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Obtaining a verify code for a phone and checking it. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodePresenterTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule();

    @Test
    public void theCodeSentToAPhoneChecksRightAndAnotherWrong() {
        VerifyCodePresenter presenter = new VerifyCodePresenter();
        assertTrue(presenter.obtainVCode("13800000002", "resetLoginPwd").blockingFirst());
        String code = SettingsApi.state(rule.backend().store).codes.get("13800000002");

        assertTrue(presenter.checkVCode(code, "13800000002").blockingFirst());
        try {
            // Prefixing a digit makes a code that differs from the stored one whatever its value.
            presenter.checkVCode("0" + code, "13800000002").blockingFirst();
            fail();
        } catch (ApiException e) {
            assertEquals("验证码错误", e.getMessage());
        }
    }
}
