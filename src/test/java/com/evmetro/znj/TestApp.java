package com.evmetro.znj;

import com.facebook.soloader.SoLoader;

/** The app under Robolectric: Fresco's native loader is put in test mode first. */
public class TestApp extends ZNJApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
