/*
 * Opens one activity of the app against a freshly started backend and prints what a person would
 * see, asserting nothing. It reads system properties for the user, the activity class and its
 * extras, and builds the intent from them. It runs the activity through setup and lets the main
 * looper run for 1.5 seconds. It then prints the screen's visible texts, a still-showing dialog's
 * texts, the latest toast and the next started activity. The backend is stopped in finally even
 * when a step throws.
 */
package com.evmetro.znj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.evmetro.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: `mvn test -Dtest=Launch` starts the backend stand-in,
 * launches the manifest's launcher (or -Dlaunch.activity=CLASS with -Dlaunch.extras=
 * "key=i:1,key2=s:text,key3=b:true"), signed in as the stand-in's user -Dlaunch.user=ID if given,
 * and prints what the screen and its dialog show.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Backend backend = TestSupport.startBackend();
        try {
            // The empty default skips signing in, so the launch runs signed out.
            String user = System.getProperty("launch.user", "");
            if (!user.isEmpty()) {
                TestSupport.signIn(backend, Integer.parseInt(user));
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                    Class.forName(System.getProperty("launch.activity", "com.evmetro.znj.main.ui.MainActivity")));
            // Splits only at commas followed by a key, an equals sign and a type letter with a
            // colon, so a text value may itself hold commas: "a=s:x,y,b=i:2" gives "a=s:x,y" and
            // "b=i:2". An empty property yields one empty entry, which is skipped.
            for (String extra : System.getProperty("launch.extras", "").split(",(?=\\w+=[ibs]:)")) {
                if (extra.isEmpty()) continue;
                // Splits at the first equals sign only, so values may contain '='. substring(2)
                // drops the type letter and its colon. Any letter other than i or b, such as s,
                // stores the value as a String. An entry without '=' throws and fails the run.
                String[] kv = extra.split("=", 2);
                String value = kv[1].substring(2);
                switch (kv[1].charAt(0)) {
                    case 'i': intent.putExtra(kv[0], Integer.parseInt(value)); break;
                    case 'b': intent.putExtra(kv[0], Boolean.parseBoolean(value)); break;
                    default: intent.putExtra(kv[0], value); break;
                }
            }
            // The class comes from the intent's component, filled from the property above. The
            // unchecked cast is needed because Class.forName returns Class<?>.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
            // Gives the backend's answers time to reach the screen before its texts are read.
            TestSupport.idle(1500);
            System.out.println("=== " + activity.getClass().getSimpleName() + " shows:");
            for (String text : TestSupport.visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            // Only the latest dialog is checked, and only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("=== dialog shows:");
                for (String text : TestSupport.visibleTexts(dialog.getWindow().getDecorView())) {
                    System.out.println("  " + text);
                }
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("=== toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("=== started: " + next);
            }
        } finally {
            backend.stop();
        }
    }
}
