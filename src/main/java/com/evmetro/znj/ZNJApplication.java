package com.evmetro.znj;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The app: initialises the image loader and the logger, and hands itself to code that has no
 * Context of its own.
 */
public class ZNJApplication extends Application {

    private static ZNJApplication instance;

    public static ZNJApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
