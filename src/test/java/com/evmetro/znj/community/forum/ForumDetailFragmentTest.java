package com.evmetro.znj.community.forum;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evmetro.backend.Backend;
import com.evmetro.backend.ForumApi;
import com.evmetro.znj.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.evmetro.znj.TestSupport.idle;
import static com.evmetro.znj.TestSupport.signIn;
import static com.evmetro.znj.TestSupport.startBackend;
import static com.evmetro.znj.TestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Replying in a post's detail. */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailFragmentTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        signIn(backend, 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void emptyReplyHintsAndTextWithEmojiIsPostedAnonymously() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class)
                .putExtra(ForumDetailActivity.KEY_POST_ID, 1);
        ForumDetailActivity activity = Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
        idle(500);

        click(activity, R.id.send_msg);
        idle(300);
        assertEquals(activity.getString(R.string.forum_reply_empty_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ForumApi.state(backend.store).replies.size());

        click(activity, R.id.icon_forum_post_add);
        click(activity, R.id.btn_anonymous);
        assertEquals("取消匿名", ((TextView) activity.findViewById(R.id.forum_text_anonymous)).getText().toString());

        ((EditText) activity.findViewById(R.id.topic_et_reply)).setText("好主意");
        click(activity, R.id.icon_forum_post_emjo);
        GridView emojis = (GridView) ((android.view.ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        click(activity, R.id.send_msg);
        idle(800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(3, ForumApi.state(backend.store).replies.size());
        List<String> texts = visibleTexts(activity.findViewById(R.id.recycler_view));
        assertTrue(texts.toString(), texts.contains("好主意[smile]"));
        assertEquals("", ((EditText) activity.findViewById(R.id.topic_et_reply)).getText().toString());
    }

    /** Clicks the view and lets the click's debounce end. */
    private static void click(ForumDetailActivity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle(0);
    }
}
