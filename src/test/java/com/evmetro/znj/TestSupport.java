package com.evmetro.znj;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.backend.Backend;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and Launch share: the backend stand-in on a free port with the app pointed at
 * it, signing in as the login screen would, and letting the main looper run the answers.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * A fresh stand-in, on the same port for every test of the run (the app may keep urls made
     * from the first one).
     */
    public static Backend startBackend() throws Exception {
        Backend backend = Backend.start(Integer.getInteger("test.backend.port", 0));
        System.setProperty("test.backend.port", String.valueOf(backend.port()));
        System.setProperty("api_base_url", backend.baseUrl());
        return backend;
    }

    /** Stores the session of the stand-in's user with this id. */
    public static void signIn(Backend backend, int userId) {
        JsonObject user = backend.store.user(userId);
        LoginManager.login(user.get("token").getAsString(), new Gson().fromJson(user, UserInfo.class));
    }

    /** Runs the main looper for a while, so that answers of the stand-in reach the screen. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under root, in tree order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
