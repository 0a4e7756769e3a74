/*
 * Opens the push-handling activity with a JSON push whose extraMsg field is itself a JSON string
 * holding a title and a link, once flagged common and once not. Both paths must end by starting
 * the web page activity with that link and title, and by finishing. The non-common path first
 * shows a dialog with the push's alert and moves on only after its positive button is pressed.
 */
package com.evmetro.znj.common.jpush;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evmetro.znj.common.html5.Html5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push opened from the notification: straight to the ad's page, or asked first. */
@RunWith(RobolectricTestRunner.class)
public class HandlerJPushActivityTest {

    /**
     * The inner object is escaped twice: once for the Java literal and once because extraMsg is a
     * string inside the outer JSON, which the app must parse a second time.
     */
    private static final String PUSH = "{\"alert\":\"新品上架\",\"extraMsg\":"
            + "\"{\\\"title\\\":\\\"活动\\\",\\\"linkUrl\\\":\\\"http://127.0.0.1:1/ad/7\\\"}\"}";

    private static HandlerJPushActivity open(boolean common) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandlerJPushActivity.class)
                .putExtra("JpushMsg", PUSH).putExtra("intent_key_boolean", common);
        return Robolectric.buildActivity(HandlerJPushActivity.class, intent).setup().get();
    }

    private static void assertOpensTheAdPage(HandlerJPushActivity activity) {
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/ad/7", page.getStringExtra(Html5Activity.KEY_URL));
        assertEquals("活动", page.getStringExtra(Html5Activity.KEY_TITLE));
    }

    @Test
    public void commonPushGoesStraightToThePage() {
        HandlerJPushActivity activity = open(true);
        assertOpensTheAdPage(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherPushAsksFirstAndClosesWithTheDialog() {
        HandlerJPushActivity activity = open(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("消息通知", shadowOf(dialog).getTitle().toString());
        assertEquals("新品上架", shadowOf(dialog).getMessage().toString());
        // Until the dialog is answered the activity stays open, so closing depends on the button.
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click left queued on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensTheAdPage(activity);
        assertTrue(activity.isFinishing());
    }
}
