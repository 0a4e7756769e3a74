/*
 * Opens the main screen, taps the first bottom-bar tab to reach the live page, and drives its
 * comment bar against a fresh backend. Posts are read from the radio state kept in the backend's
 * store. One test sends, as user 1, a text with an emoji, a blank text and a photo. One touches
 * the input while signed out. One uses the emoji panel's delete key and the anonymous toggle, then
 * recreates the activity. The activity, input and controller fields are set by openTab and used by
 * the helpers, so openTab must run first.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evmetro.backend.RadioApi;
import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.main.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live page's comment bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LiveMessageFragmentTest {

    /**
     * No user is given here; tests that need one sign in before calling openTab.
     */
    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule();
    private MainActivity activity;
    private EditText input;

    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    /**
     * The 1.5 s idle lets the tab's requests answer before the input is looked up on the shown
     * tab.
     */
    private void openTab() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((BottomBar) activity.findViewById(R.id.main_bottom_bar)).getChildAt(0).performClick();
        TestSupport.idle(1500);
        input = activity.findViewById(R.id.topic_et_reply);
    }

    /** Clicks the emoji panel's cell: an emoji, or after the last one the delete key. */
    private void clickEmojiCell(int position) {
        // The emoji grid is the first child of fl_container; the click passes the position as both
        // position and id.
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
        grid.performItemClick(null, position, position);
    }

    private JsonObject lastPost() {
        // The newest post is the last element of the posts array.
        return RadioApi.state(rule.backend().store).posts.get(RadioApi.state(rule.backend().store).posts.size() - 1).getAsJsonObject();
    }

    @Test
    public void signedInTextEmojiAndPhotoAreSentAndShownAndEmptyTextIsNot() throws Exception {
        TestSupport.signIn(rule.backend(), 1);
        openTab();
        input.setText("好听");
        clickEmojiCell(0);
        // Cell 0 appends its bracketed code after the text already typed.
        assertEquals("好听[smile]", input.getText().toString());
        activity.findViewById(R.id.send_msg).performClick();
        TestSupport.idle(800);

        JsonObject post = lastPost();
        assertEquals("好听[smile]", post.get("content").getAsString());
        assertEquals(1, post.get("userId").getAsInt());
        assertEquals(0, post.get("anonymous").getAsInt());
        // A successful send empties the input.
        assertEquals("", input.getText().toString());
        List<String> texts = TestSupport.visibleTexts(activity.findViewById(R.id.recycler_view));
        // The list's first two texts are the sender's name and then the comment.
        assertEquals("小明", texts.get(0));
        assertEquals("好听[smile]", texts.get(1));

        // The count taken before a spaces-only send must stay the same, so blank text is never
        // posted.
        int count = RadioApi.state(rule.backend().store).posts.size();
        input.setText("   ");
        activity.findViewById(R.id.send_msg).performClick();
        TestSupport.idle(500);
        assertEquals(count, RadioApi.state(rule.backend().store).posts.size());

        // A photo-only comment shows its picture count.
        TestSupport.click(activity.findViewById(R.id.icon_forum_post_add));
        // takePhoto answers the pick dialog that the add button just opened, so the click must
        // come first.
        TestSupport.takePhoto(activity);
        TestSupport.idle(800);
        // For a photo-only comment, the list's second text is the picture count.
        assertEquals("1张图片", TestSupport.visibleTexts(activity.findViewById(R.id.recycler_view)).get(1));
    }

    @Test
    public void signedOutTouchingTheInputAsksForLoginOnly() throws Exception {
        openTab();
        int count = RadioApi.state(rule.backend().store).posts.size();
        input.performClick();
        TestSupport.idle(200);
        // Exactly one activity, the login screen, is started, as the null check that follows
        // shows.
        assertEquals("com.evmetro.znj.action.Login", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The bar stays in text mode with the emoji panel hidden, and no post is made.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topic_add_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_container).getVisibility());
        assertEquals(count, RadioApi.state(rule.backend().store).posts.size());
    }

    @Test
    public void emojiDeleteRemovesAWholeCodeOrOneCharAndAnonymousToggles() throws Exception {
        TestSupport.signIn(rule.backend(), 1);
        openTab();
        input.setText("hi");
        // Cell 1 adds an emoji code and cell 8 is the delete key. The first delete removes the
        // whole bracketed code; the second removes one char of "hi".
        clickEmojiCell(1);
        clickEmojiCell(8);
        assertEquals("hi", input.getText().toString());
        clickEmojiCell(8);
        assertEquals("h", input.getText().toString());

        TextView anonymous = activity.findViewById(R.id.forum_text_anonymous);
        activity.findViewById(R.id.btn_anonymous).performClick();
        assertEquals("取消匿名", anonymous.getText().toString());
        input.setText("悄悄话");
        // Runs what the text change posted before the send is tapped.
        TestSupport.idle(0);
        activity.findViewById(R.id.send_msg).performClick();
        TestSupport.idle(800);
        // Stored as 1 because the toggle was on at send time, and the list shows the anonymous
        // name.
        assertEquals(1, lastPost().get("anonymous").getAsInt());
        assertTrue(TestSupport.visibleTexts(activity.findViewById(R.id.recycler_view)).contains("匿名用户"));

        // A second tap turns anonymity off and changes the label back.
        activity.findViewById(R.id.btn_anonymous).performClick();
        assertEquals("匿名回复", anonymous.getText().toString());

        // Made again with its saved state (e.g. after a rotation), the tab holds one emoji panel.
        controller.recreate();
        ((BottomBar) controller.get().findViewById(R.id.main_bottom_bar)).getChildAt(0).performClick();
        TestSupport.idle(1500);
        // After recreate, controller.get() returns the new activity, so activity and input must be
        // looked up again before the helpers use them.
        activity = controller.get();
        input = activity.findViewById(R.id.topic_et_reply);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildCount());
        input.setText("ok");
        // After recreation the single panel still adds a code, and delete removes that code whole.
        clickEmojiCell(1);
        assertTrue(input.getText().toString().startsWith("ok["));
        clickEmojiCell(8);
        assertEquals("ok", input.getText().toString());
    }
}
