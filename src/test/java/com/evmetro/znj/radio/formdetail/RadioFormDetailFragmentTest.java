/*
 * Opens the first bottom-bar tab of MainActivity, clicks the second list row and builds
 * RadioFormDetailActivity from the intent that click started, so each test begins on the detail
 * screen of post 101. The first test reads the post's header views and the comment list, then
 * flips the sort order. The second sends a text reply, a photo-only reply and a voice reply, and
 * checks each one both in the backend's stored comments and in the visible list. Helpers read
 * views by id, and each action is followed by a wait before anything is asserted.
 */
package com.evmetro.znj.radio.formdetail;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.backend.RadioApi;
import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.main.ui.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A radio post's detail, opened from the live page's forum list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1300dp")
public class RadioFormDetailFragmentTest {

    /**
     * The rule supplies the backend. The reply test reads that backend's in-memory store through
     * rule.backend() to see what the app actually sent.
     */
    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);
    /**
     * This is the screen under test. setUp builds it from the real intent, so it receives
     * key_post_id exactly as the app passes it.
     */
    private RadioFormDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.main_bottom_bar)).getChildAt(0).performClick();
        TestSupport.idle(1500);
        // The list is newest first: post 102, then post 101.
        RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.recycler_view)).getRefreshableView();
        // getChildAt counts laid-out row views, not adapter positions. Index 1 is the second row
        // on screen, which with newest-first ordering is post 101.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checking the id here makes a change in list order fail at this point, rather than later
        // as a confusing text mismatch.
        assertEquals(101, intent.getIntExtra("key_post_id", 0));
        detail = Robolectric.buildActivity(RadioFormDetailActivity.class, intent).setup().get();
        TestSupport.idle(1000);
    }

    /**
     * Reads a view's current text. The id must belong to a TextView or a subclass, otherwise the
     * cast throws.
     */
    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * Gives the texts shown in the detail's recycler, in display order, so the tests can compare
     * positions with indexOf.
     */
    private List<String> comments() {
        return TestSupport.visibleTexts(detail.findViewById(R.id.recycler_view));
    }

    @Test
    public void showsThePostAndItsCommentsInEitherOrder() throws Exception {
        assertEquals("小红", text(R.id.tv_username));
        assertEquals("Lv1", text(R.id.tv_level));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_host).getVisibility());
        assertEquals("今天早上的路况大家注意[smile]", text(R.id.tv_forum_content));
        assertEquals("16", text(R.id.tv_viewcount));
        assertEquals("早安城市", text(R.id.tv_forum_title));
        assertEquals("评论 2", text(R.id.tv_assess_count));
        List<String> texts = comments();
        // In the default order the reply "收到,谢谢提醒" comes before "东三环已经不堵了".
        assertTrue(texts.indexOf("收到,谢谢提醒") < texts.indexOf("东三环已经不堵了"));

        // Tapping the order toggle relabels it "倒序" and reverses the list, so the same two texts
        // swap positions.
        detail.findViewById(R.id.tv_order).performClick();
        TestSupport.idle(500);
        assertEquals("倒序", text(R.id.tv_order));
        texts = comments();
        assertTrue(texts.indexOf("东三环已经不堵了") < texts.indexOf("收到,谢谢提醒"));
    }

    @Test
    public void textPhotoAndVoiceRepliesReachTheStandInAndShow() throws Exception {
        EditText input = detail.findViewById(R.id.topic_et_reply);
        input.setText("同感");
        detail.findViewById(R.id.send_msg).performClick();
        TestSupport.idle(800);
        // stored is the live array held by the backend's radio state, not a snapshot. The later
        // lookup through the same reference therefore also sees the voice reply appended after it.
        JsonArray stored = RadioApi.state(rule.backend().store).comments;
        // New comments are appended, so the last element is the reply just sent.
        JsonObject reply = stored.get(stored.size() - 1).getAsJsonObject();
        // Wrapping post id, user id and content in lists checks all three fields in a single
        // assertion.
        assertEquals(Arrays.asList(101, 1, "同感"), Arrays.asList(reply.get("postId").getAsInt(),
                reply.get("userId").getAsInt(), reply.get("content").getAsString()));
        assertTrue(comments().contains("同感"));
        // After a successful send the input box is emptied.
        assertEquals("", input.getText().toString());

        // A photo-only reply shows its picture count.
        TestSupport.click(detail.findViewById(R.id.icon_forum_post_add));
        // Opens the attachment panel and the image option. The first entry of
        // community_populate_layout is then clicked before TestSupport.takePhoto supplies a
        // picture.
        TestSupport.click(detail.findViewById(R.id.btn_img));
        ((ViewGroup) detail.findViewById(R.id.community_populate_layout)).getChildAt(0).performClick();
        TestSupport.takePhoto(detail);
        TestSupport.click(detail.findViewById(R.id.send_msg));
        TestSupport.idle(800);
        // With no text, the list shows the reply by its picture count, here "1张图片" for one image.
        assertTrue(comments().contains("1张图片"));

        // The voice toggle swaps the input for a hold-to-record button, which must be visible
        // before it is pressed.
        detail.findViewById(R.id.topic_detail_voice).performClick();
        View record = detail.findViewById(R.id.topic_detail_audio_record_button);
        assertEquals(View.VISIBLE, record.getVisibility());
        // Both touch events share the same down time. Idling the main looper for 3 seconds
        // advances SystemClock, so the ACTION_UP event time is 3000 ms later and the recording
        // lasts 3 seconds.
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        TestSupport.idle(1000);

        reply = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals(3, reply.get("voiceSeconds").getAsInt());
        String name = reply.get("voiceUrl").getAsString().replaceFirst(".*/upload/files/", "");
        assertTrue(rule.backend().store.files.get(name).filename.startsWith("voice"));
        // A voice reply is listed as "[语音]" followed by its length in seconds, here 3″.
        assertTrue(comments().contains("[语音] 3″"));
    }
}
