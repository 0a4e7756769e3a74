package com.evmetro.znj.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmetro.znj.ZNJApplication;

/**
 * The user's stored settings, kept in the SharedPreferences file "settings". The key
 * "has_pay_password" is written by the set-payment-password screen (outside this slice).
 */
public class SharedPreferenceManager {

    private static final String PREFS = "settings";
    private static final String KEY_HAS_PAY_PASSWORD = "has_pay_password";

    private static SharedPreferenceManager instance;

    public static synchronized SharedPreferenceManager instance() {
        if (instance == null) {
            instance = new SharedPreferenceManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return ZNJApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean getHasPayPassword() {
        return prefs().getBoolean(KEY_HAS_PAY_PASSWORD, false);
    }
}
