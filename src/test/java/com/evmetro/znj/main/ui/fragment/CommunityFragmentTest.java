/*
 * Checks the community tab's post list, then opens a post and checks its detail screen. The texts
 * read from the list are taken in row order. The intent the list starts is used to build the
 * detail screen, which then loads the post and its replies.
 */
package com.evmetro.znj.main.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.evmetro.znj.TestSupport.idle;
import static com.evmetro.znj.TestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab: the forum's posts, a post opening its detail with the replies. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);

    @Test
    public void listsTheForumsPostsAndOpensOneWithItsReplies() throws Exception {
        MainActivity main = TestSupport.openTab(3);
        RecyclerView list = main.findViewById(R.id.community_post_list);
        List<String> texts = visibleTexts(list);
        // A pinned post's title carries the "[置顶]" prefix.
        assertEquals("[置顶] 社区公告", texts.get(0));
        // Each row gives its title and then its author and reply-count line, so indexes 2 and 3
        // belong to the second row.
        assertEquals("周末去哪里玩", texts.get(2));
        assertEquals("小红 · 2条回复", texts.get(3));

        // Child 1 is the second row, the post whose title is at index 2.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), detail.getComponent().getClassName());
        ForumDetailActivity activity = Robolectric.buildActivity(ForumDetailActivity.class, detail).setup().get();
        idle(500);
        List<String> shown = visibleTexts(activity.findViewById(R.id.recycler_view));
        // containsAll ignores order and any extra texts; the message prints everything shown if
        // the check fails.
        assertTrue(shown.toString(), shown.containsAll(List.of("周末去哪里玩", "小明", "去公园吧", "匿名用户", "同意[laugh]")));
    }
}
