/*
 * Opens post 1's detail after adding nine replies to the backend's store, then recreates the
 * activity and checks its reply bar. An empty send only shows a hint toast. Text with an emoji,
 * sent with the anonymous switch on, is stored as the twelfth reply with isAnonymous 1. At the end
 * the adapter's rows are read to check that the new reply appears once, after the second page's
 * replies.
 */
package com.evmetro.znj.community.forum;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evmetro.backend.ForumApi;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.community.forum.adapter.ForumReplyAdapter;
import com.evmetro.znj.community.forum.model.ForumReply;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.evmetro.znj.TestSupport.click;
import static com.evmetro.znj.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Replying in a post's detail. */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailFragmentTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);

    @Test
    public void emptyReplyHintsAndTextWithEmojiIsPostedAnonymously() throws Exception {
        // This is the store's live array, so later size checks see what the app posted.
        JsonArray replies = ForumApi.state(rule.backend().store).replies;
        // Adds under the store's lock so that no backend request sees the array half filled.
        synchronized (rule.backend().store) {
            // Floors 3 to 11 make nine replies; with the two already there the count is 11, as the
            // empty-send check expects.
            for (int floor = 3; floor <= 11; floor++) {
                replies.add(JsonParser.parseString("{\"replyId\": " + floor + ", \"postId\": 1, \"userId\": 2, \"content\": \"第"
                        + floor + "楼\", \"images\": [], \"isAnonymous\": 0}"));
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class)
                .putExtra(ForumDetailActivity.KEY_POST_ID, 1);
        org.robolectric.android.controller.ActivityController<ForumDetailActivity> controller =
                Robolectric.buildActivity(ForumDetailActivity.class, intent).setup();
        // Made again with its saved state (e.g. after a rotation), the screen holds one emoji panel.
        controller.recreate();
        ForumDetailActivity activity = controller.get();
        idle(500);
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.fl_container)).getChildCount());

        click(activity.findViewById(R.id.send_msg));
        idle(300);
        assertEquals(activity.getString(R.string.forum_reply_empty_tips), ShadowToast.getTextOfLatestToast());
        // Still 11, so the empty send posted nothing.
        assertEquals(11, replies.size());

        click(activity.findViewById(R.id.icon_forum_post_add));
        click(activity.findViewById(R.id.btn_anonymous));
        assertEquals("取消匿名", ((TextView) activity.findViewById(R.id.forum_text_anonymous)).getText().toString());

        ((EditText) activity.findViewById(R.id.topic_et_reply)).setText("好主意");
        click(activity.findViewById(R.id.icon_forum_post_emjo));
        GridView emojis = (GridView) ((android.view.ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
        // Picks the first emoji, whose code is appended to the typed text.
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        click(activity.findViewById(R.id.send_msg));
        idle(800);
        // Runs an extra 100 ms of looper time for work the send posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(12, replies.size());
        // Index 11 is the reply just sent.
        assertEquals(1, replies.get(11).getAsJsonObject().get("isAnonymous").getAsInt());
        // Shown once, after the second page that the scroll to it loaded.
        List<String> rows = new ArrayList<>();
        for (ForumReply reply : ((ForumReplyAdapter) ((PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_view)).getRefreshableView().getAdapter()).getAll()) {
            rows.add(reply.getContent());
        }
        // Rows from index 9 on are floors 10 and 11 followed by the new reply, which appears
        // exactly once.
        assertEquals(Arrays.asList("第10楼", "第11楼", "好主意[smile]"), rows.subList(9, rows.size()));
        // A successful send clears the input.
        assertEquals("", ((EditText) activity.findViewById(R.id.topic_et_reply)).getText().toString());
    }
}
