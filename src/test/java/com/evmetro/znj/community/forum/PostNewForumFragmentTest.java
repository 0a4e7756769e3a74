/*
 * Drives the plain new-post form, opened from the community tab's new-post button. The test checks
 * the form's validation order, adds an emoji and the anonymous flag, publishes, and then reads the
 * stored post back from the backend's state. The steps must run in this order, because each
 * publish click depends on which fields have been filled so far.
 */
package com.evmetro.znj.community.forum;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.evmetro.backend.ForumApi;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.main.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evmetro.znj.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new post in the plain form, opened from the community tab. */
@RunWith(RobolectricTestRunner.class)
public class PostNewForumFragmentTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);

    @Test
    public void checksTopicAndContentThenStoresThePost() throws Exception {
        // Opens the main screen on tab 3, the community tab, where the new-post button lives.
        MainActivity main = TestSupport.openTab(3);
        main.findViewById(R.id.community_new_post).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Type 1 selects the plain form. The started intent is reused below so the post screen
        // gets exactly the extras the tab sent.
        assertEquals(1, intent.getIntExtra("intent_key_post_forum_type", 0));
        org.robolectric.android.controller.ActivityController<PostNewForumActivity> controller =
                Robolectric.buildActivity(PostNewForumActivity.class, intent).setup();
        // Made again with its saved state (e.g. after a rotation), the screen holds one emoji panel.
        controller.recreate();
        PostNewForumActivity activity = controller.get();
        idle(500);
        // Exactly one child is allowed in the emoji container, so a second panel added on restore
        // fails this check.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_top).getVisibility());

        View publish = activity.findViewById(R.id.toolbar_right_text);
        publish.performClick();
        // With every field empty, the topic tip is shown first.
        assertEquals(activity.getString(R.string.forum_post_topic_tips), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_forum_post_topic)).setText("停车位求租");
        publish.performClick();
        // Once the topic is filled, the content tip is shown next, so topic is checked before
        // content.
        assertEquals(activity.getString(R.string.forum_post_content_tips), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_forum_post_content)).setText("小区附近有吗");
        activity.findViewById(R.id.icon_forum_post_emjo).performClick();
        idle(0);
        // The emoji grid is the container's first child. Clicking item 1 appends the code that
        // appears as "[cry]" in the stored html below.
        GridView emojis = (GridView) ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
        emojis.performItemClick(emojis.getChildAt(1), 1, 1);
        activity.findViewById(R.id.icon_forum_post_anonymous).performClick();
        publish.performClick();
        idle(800);
        // The new post is expected at index 6 of the backend's post list; changing how many posts
        // the backend starts with moves it.
        JsonObject post = ForumApi.state(rule.backend().store).posts.get(6).getAsJsonObject();
        assertEquals("停车位求租", post.get("subject").getAsString());
        // The stored content is the typed text plus the emoji code, wrapped in a paragraph tag.
        assertEquals("<p>小区附近有吗[cry]</p>", post.get("html").getAsString());
        // Clicking the anonymous icon once before publishing is what makes this flag 1.
        assertEquals(1, post.get("isAnonymous").getAsInt());
        assertEquals(1, post.get("forumId").getAsInt());
        // A publish that succeeds closes the screen.
        assertTrue(activity.isFinishing());
    }
}
