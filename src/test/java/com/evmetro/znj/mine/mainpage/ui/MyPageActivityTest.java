/*
 * Opens a user's home page the way the app does: it calls NavigationUtil.toUserMainPage from a
 * MainActivity, then builds MyPageActivity from the intent that call started. The controller is
 * kept so a test can recreate the page. texts looks up a list fragment by tag in the child
 * fragment managers of the activity's fragments and reads its visible texts, and click taps a view
 * and then idles. The tests check the results both on screen and in the backend's main-page state
 * through MainPageApi.state. They cover another user's page with follow and shield, editing one's
 * own motto, and switching between the community and FM tabs with their post and reply lists,
 * including a pull-to-refresh.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.evmetro.backend.MainPageApi;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static com.evmetro.znj.TestSupport.idle;
import static com.evmetro.znj.TestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's home page, opened as a user's avatar opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyPageActivityTest {

    /**
     * The follow and shield records below read "1>2", so user 1 is the one acting, and open(1) is
     * treated as the signed-in user's own page.
     */
    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);

    /**
     * Each open replaces this controller, so recreate always applies to the page opened last.
     */
    private org.robolectric.android.controller.ActivityController<MyPageActivity> controller;

    private MyPageActivity open(int userId) throws Exception {
        // MainActivity serves only as the context from which toUserMainPage starts the page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_id", userId);
        NavigationUtil.toUserMainPage(main, bundle);
        // The page is built from the intent that toUserMainPage actually started, so the intent's
        // contents are checked as well.
        controller = Robolectric.buildActivity(MyPageActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle(1500);
        return controller.get();
    }

    /** The texts of the list with this tag, a child of one of the pager's pages. */
    private static List<String> texts(MyPageActivity page, String fragmentTag) {
        // Each top-level fragment is one page of the pager. The first page whose child manager
        // holds the tag wins.
        for (Fragment tab : page.getSupportFragmentManager().getFragments()) {
            Fragment fragment = tab.getChildFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment != null) {
                return visibleTexts(fragment.getView());
            }
        }
        // Reaching this line means no page has created that list yet.
        throw new AssertionError("no list " + fragmentTag);
    }

    private void click(MyPageActivity page, int id) throws Exception {
        page.findViewById(id).performClick();
        // 800 ms leaves time for the request the click sends and for the views to update.
        idle(800);
    }

    @Test
    public void anotherUsersPageShowsProfileListsAndFollowsAndShields() throws Exception {
        MyPageActivity page = open(2);
        List<String> shown = visibleTexts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("小红", "Lv.1", "关注 1", "粉丝 0",
                "喜欢旅行和美食", "旅行", "美食", "摄影", "关注", "帖子(2)", "回复(1)")));
        assertEquals(Arrays.asList("推荐一家面馆", "周末去哪儿玩"), texts(page, "CommunityPost"));
        // The edit button is hidden on another user's page.
        assertEquals(View.GONE, page.findViewById(R.id.me_to_edit).getVisibility());

        // Made again with its saved state (e.g. after a rotation), the page shows its lists again.
        controller.recreate();
        idle(1500);
        // After recreate the controller holds a new activity, so the old page reference is out of
        // date and must be fetched again.
        page = controller.get();
        assertEquals(Arrays.asList("推荐一家面馆", "周末去哪儿玩"), texts(page, "CommunityPost"));
        assertTrue(visibleTexts(page.getWindow().getDecorView()).containsAll(Arrays.asList("帖子(2)", "回复(1)")));

        // The backend records a follow as the two ids joined by ">", here user 1 following user 2.
        click(page, R.id.me_follow_button);
        assertTrue(MainPageApi.state(rule.backend().store).follows.contains("1>2"));
        // The follower count goes from 0 to 1, and the button changes to its unfollow text.
        assertTrue(visibleTexts(page.getWindow().getDecorView()).containsAll(Arrays.asList("粉丝 1", "取消关注")));

        // Shielding hides the shield button and shows the cancel-shield button in its place;
        // cancelling below swaps them back.
        click(page, R.id.me_toolbar_shield);
        assertTrue(MainPageApi.state(rule.backend().store).shields.contains("1>2"));
        assertFalse(page.findViewById(R.id.me_toolbar_shield).isShown());
        assertTrue(page.findViewById(R.id.me_toolbar_cancel_shield_user).isShown());

        click(page, R.id.me_toolbar_cancel_shield_user);
        // Cancelling removes the only shield record, so the set is empty again.
        assertTrue(MainPageApi.state(rule.backend().store).shields.isEmpty());
        assertTrue(page.findViewById(R.id.me_toolbar_shield).isShown());
        assertFalse(page.findViewById(R.id.me_toolbar_cancel_shield_user).isShown());
    }

    @Test
    public void ownPageEditsTheMotto() throws Exception {
        MyPageActivity page = open(1);
        click(page, R.id.me_to_edit);
        // The edit screen is reached through the root of the motto box, whichever window that box
        // sits in.
        View edit = page.findViewById(R.id.me_motto_box).getRootView();
        assertTrue(visibleTexts(edit).containsAll(Arrays.asList("小明", "男", "1990-05-01", "13800000001",
                "每天进步一点点", "本科", "5/5", "1/6", "跑步", "读书")));

        click(page, R.id.me_motto_box);
        // The motto box opens an alert whose content view is the EditText used for the new text.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("今天也要加油");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        // The new motto is saved to the backend's profile of user 1.
        assertEquals("今天也要加油", MainPageApi.state(rule.backend().store).profile(1).get("motto").getAsString());
        // The edit screen updates its text without being reopened.
        assertTrue(visibleTexts(edit).contains("今天也要加油"));

        // Going back, the home page shows the new motto as well.
        click(page, R.id.me_toolbar_back);
        assertTrue(visibleTexts(page.getWindow().getDecorView()).contains("今天也要加油"));

        // A signed-in user the stand-in holds no home page for gets an empty one, to edit.
        TestSupport.signIn(rule.backend(), 3);
        // This opens another page and replaces the controller; its empty profile shows "0/6" on
        // the edit screen below.
        page = open(3);
        click(page, R.id.me_to_edit);
        assertTrue(visibleTexts(page.getWindow().getDecorView()).containsAll(Arrays.asList("李红", "13800000003", "0/6")));
    }

    @Test
    public void communityAndFmTabsSwitchBetweenPostsAndRepliesAndKeepEachList() throws Exception {
        MyPageActivity page = open(2);
        // Switching the community section to replies leaves the posts list with no visible rows.
        click(page, R.id.my_page_community_reply);
        assertTrue(texts(page, "CommunityPost").isEmpty());
        assertEquals(Arrays.asList("我也想去 —— 回复：晨跑打卡"), texts(page, "CommunityReply"));

        ((TabLayout) page.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        // This waits for the FM tab selected just above to load.
        idle(800);
        assertTrue(visibleTexts(page.findViewById(R.id.my_page_fm_tab)).containsAll(Arrays.asList("帖子(1)", "回复(2)")));
        assertEquals(Arrays.asList("晚安电台第一期"), texts(page, "FMPost"));
        click(page, R.id.my_page_fm_reply);
        assertEquals(Arrays.asList("求歌单 —— 回复：午间音乐", "声音真好听 —— 回复：午间音乐"), texts(page, "FMReply"));
        // Once replies are shown, the FM posts list has no visible rows, in the same way as the
        // community section.
        assertTrue(texts(page, "FMPost").isEmpty());

        // A new FM post at the server shows once the page is pulled down.
        synchronized (rule.backend().store) {
            // Adding the post while holding the store's monitor keeps the change from overlapping
            // any other code that synchronizes on the store.
            MainPageApi.state(rule.backend().store).posts.add(JsonParser.parseString(
                    "{\"id\": 5, \"userId\": 2, \"type\": \"fm\", \"title\": \"晚安电台第二期\"}"));
        }
        // Pulling down ends in the layout's listener (its animation does not end under Robolectric).
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private to SwipeRefreshLayout, so reflection is the only way to reach it.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.swipe))).onRefresh();
        idle(1500);
        // The FM post count rises from 1 to 2 after the refresh, while the reply count stays at 2.
        assertTrue(visibleTexts(page.findViewById(R.id.my_page_fm_tab)).containsAll(Arrays.asList("帖子(2)", "回复(2)")));

        ((TabLayout) page.findViewById(R.id.tabLayout)).getChildAt(0).performClick();
        // The test returns to the community section and selects its posts.
        click(page, R.id.my_page_community_post);
        // The community posts come back as they were.
        assertEquals(Arrays.asList("推荐一家面馆", "周末去哪儿玩"), texts(page, "CommunityPost"));
        // The FM reply list still holds its two rows, so switching tabs did not clear it.
        assertEquals(2, texts(page, "FMReply").size());
    }
}
