/*
 * Drives the goods discussion screen under Robolectric, with the backend served by the rule. It
 * launches the screen with goods and forum extras, waits for the post list and compares the
 * visible texts. It then checks where the new-post button leads, first while signed in and then
 * after logout. It also checks that the same list appears after the screen is recreated, and that
 * another goods' posts appear after a new intent. Every step shares one controller, so the order
 * matters: logout must come before the login check, and the activity must be fetched again after
 * recreate.
 */
package com.evmetro.znj.community.forum;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.login.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.evmetro.znj.TestSupport.idle;
import static com.evmetro.znj.TestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A goods' discussions and the new post about it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsAllDiscussActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);

    @Test
    public void showsTheGoodsPostsAndOpensANewPostOrTheLogin() throws Exception {
        // The screen reads these extras by their exact key strings. The goods id picks which posts
        // the backend returns, and the goods name becomes the third visible text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsAllDiscussActivity.class)
                .putExtra("intent_key_goods_id", "101").putExtra("intent_key_goods_img", "")
                .putExtra("intent_key_goods_name", "明前绿茶").putExtra("forum_post_id", "2")
                .putExtra("key_forum_name", "好物分享");
        org.robolectric.android.controller.ActivityController<GoodsAllDiscussActivity> controller =
                Robolectric.buildActivity(GoodsAllDiscussActivity.class, intent).setup();
        GoodsAllDiscussActivity activity = controller.get();
        // Gives the screen's post request time to finish; reading the texts earlier would find no
        // post rows.
        idle(500);
        List<String> texts = visibleTexts(activity.findViewById(android.R.id.content));
        // Expected order: toolbar title, the new-post button, the goods name, then each post's
        // title followed by its author and reply-count line.
        assertEquals(List.of("全部讨论", "发帖", "明前绿茶", "这款绿茶值得买", "匿名用户 · 0条回复"), texts);

        activity.findViewById(R.id.toolbar_iv_right).performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostNewForumActivity.class.getName(), post.getComponent().getClassName());
        // Type 3 is the goods form of the new-post screen; EditorFragmentTest opens the same
        // screen with this value.
        assertEquals(3, post.getIntExtra("intent_key_post_forum_type", 0));
        assertEquals("101", post.getStringExtra("intent_key_goods_id"));

        // After logout the same toolbar button must start the login action instead of the post
        // screen.
        LoginManager.logout();
        idle(0);
        activity.findViewById(R.id.toolbar_iv_right).performClick();
        assertEquals("com.evmetro.znj.action.Login", shadowOf(activity).getNextStartedActivity().getAction());

        // Made again with its saved state, the screen lists the posts once.
        controller.recreate();
        idle(500);
        // recreate replaces the instance, so the activity must be fetched again; the old reference
        // points at the destroyed one.
        activity = controller.get();
        // The list must match the first one exactly, so a post row added twice by the restored
        // state fails here.
        assertEquals(List.of("全部讨论", "发帖", "明前绿茶", "这款绿茶值得买", "匿名用户 · 0条回复"),
                visibleTexts(activity.findViewById(android.R.id.content)));

        // Reused for another goods, the screen shows that goods and its posts.
        controller.newIntent(new Intent(intent).putExtra("intent_key_goods_id", "102").putExtra("intent_key_goods_name", "青瓷茶具"));
        idle(500);
        assertEquals(List.of("全部讨论", "发帖", "青瓷茶具", "茶具开箱", "小明 · 0条回复"),
                visibleTexts(activity.findViewById(android.R.id.content)));
    }
}
