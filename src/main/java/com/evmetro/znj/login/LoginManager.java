package com.evmetro.znj.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import io.reactivex.Observable;

/**
 * Keeps the session: the token and the signed-in user, in SharedPreferences. The login screen
 * (outside this slice) stores them through login(); checkLoginState() is true while one is stored.
 */
public class LoginManager {

    private static final String PREFS = "login";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";

    private static SharedPreferences prefs() {
        return ZNJApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void login(String token, UserInfo user) {
        prefs().edit().putString(KEY_TOKEN, token).putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static void logout() {
        prefs().edit().clear().apply();
    }

    public static boolean checkLoginState() {
        return getToken() != null;
    }

    public static String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    /**
     * The stored user; empty when signed out.
     */
    public static Observable<UserInfo> getUserInfo() {
        String json = prefs().getString(KEY_USER, null);
        return json == null ? Observable.<UserInfo>empty() : Observable.just(new Gson().fromJson(json, UserInfo.class));
    }
}
