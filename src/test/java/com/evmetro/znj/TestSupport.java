package com.evmetro.znj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.backend.Backend;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.ui.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and Launch share: the backend stand-in on a free port with the app pointed at
 * it, signing in as the login screen would, taking a photo as the camera app would, and letting
 * the main looper run the answers.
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

    /**
     * A fresh stand-in for each test, signed in as its user userId if that is not 0. After the
     * test the main looper runs what it still holds (among it ButterKnife's re-enabling of
     * debounced clicks, one static flag that later tests' clicks need), then the stand-in stops.
     */
    public static class BackendRule extends ExternalResource {
        private final int userId;
        private Backend backend;

        public BackendRule() {
            this(0);
        }

        public BackendRule(int userId) {
            this.userId = userId;
        }

        public Backend backend() {
            return backend;
        }

        @Override
        protected void before() throws Exception {
            backend = startBackend();
            if (userId != 0) {
                signIn(backend, userId);
            }
        }

        @Override
        protected void after() {
            shadowOf(Looper.getMainLooper()).idle();
            backend.stop();
        }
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

    /** Runs the main looper until the condition holds or maxMillis have passed. */
    public static void idleUntil(BooleanSupplier condition, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tap; bound views take the next tap only after the main looper has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the pick-a-picture dialog with a photo from the camera, as the camera app would. */
    public static void takePhoto(Activity activity) {
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)));
    }

    /** MainActivity opened on the tab, once the stand-in's answers have reached it. */
    public static MainActivity openTab(int tab) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("intent_key_fragment_pos", tab);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(1500);
        return activity;
    }

    /** A finger dragging the list down from its top by 400 pixels, then lifting. */
    public static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 70; y <= 450; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 100, 450, 0));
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
