package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.znj.ZNJApplication;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * App-wide helpers on the application's resources, the soft keyboard and a few conversions.
 */
public class Util {

    /**
     * SharedPreferences file and key that the set-gesture-pattern screen (outside this slice)
     * writes once a pattern is stored.
     */
    private static final String PATTERN_PREFS = "lock_pattern";
    private static final String KEY_HAS_PATTERN = "has_pattern";

    private static Context app() {
        return ZNJApplication.getInstance();
    }

    public static String getString(int resId) {
        return app().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return app().getString(resId, args);
    }

    public static int resolveColor(int colorRes) {
        return ContextCompat.getColor(app(), colorRes);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(app(), resId);
    }

    public static int getDimensionPixelSize(int dimenRes) {
        return app().getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * A line of the given colour whose width and height are the given dimension.
     */
    public static Drawable makeLine(int colorRes, int dimenRes) {
        return DrawableUtils.makeDivider(getDimensionPixelSize(dimenRes), resolveColor(colorRes));
    }

    /**
     * Whether a gesture pattern is set.
     */
    public static boolean hasPattern() {
        return app().getSharedPreferences(PATTERN_PREFS, Context.MODE_PRIVATE).getBoolean(KEY_HAS_PATTERN, false);
    }

    /**
     * The MD5 of the text, as 32 lower-case hex digits.
     */
    public static String generate(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The object that the JSON describes, or null when the text is not JSON of that shape.
     */
    public static <T> T convertJsonToObject(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The text of an asset file, read as UTF-8.
     */
    public static String getHtmlFromFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read asset " + fileName, e);
        }
    }

    /**
     * Hides the soft keyboard of the activity's focused view (or its window). The context is an
     * activity: callers pass one, or the context of a fragment shown in one.
     */
    public static void hideSoftInputFromWindow(Context context) {
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        hideSoftInputFromWindow(context, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideSoftInputFromWindow(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyBoard(Activity activity) {
        hideSoftInputFromWindow(activity);
    }

    /**
     * Shows the soft keyboard for the activity's focused view.
     */
    public static void showSoftInputWindow(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            showSoftInputWindow(activity, view);
        }
    }

    public static void showSoftInputWindow(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
