/*
 * Drives the fourth tab of MainActivity under Robolectric, against the backend that
 * TestSupport.BackendRule supplies. Each test sets the sign-in state, opens the tab with
 * TestSupport.openTab, then checks the header texts, which of the signed-in and signed-out boxes
 * shows, and which screen each tap starts. Started intents are read with
 * shadowOf(activity).getNextStartedActivity, which hands them back in start order and removes each
 * one it returns, so every tap is followed by its own read.
 */
package com.evmetro.znj.main.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab (tab 4 of MainActivity), signed out and signed in. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    /**
     * Built with no user id, unlike the rule in the other tests. The first test expects the tab to
     * open signed out, and the second signs in by itself before opening the tab.
     */
    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule();

    @Test
    public void signedOutShowsLoginLineThatStartsLogin() throws Exception {
        MainActivity activity = TestSupport.openTab(4);
        List<String> texts = TestSupport.visibleTexts(activity.findViewById(R.id.user_info_header));
        // With nobody signed in, the header's first visible text is the login-or-register prompt.
        assertEquals("登录/注册", texts.get(0));
        assertFalse(activity.findViewById(R.id.user_info_has_login_box).isShown());

        TestSupport.click(activity.findViewById(R.id.user_info_has_not_login));
        // The login screen is matched by its intent action, not by a class name.
        assertEquals("com.evmetro.znj.action.Login", shadowOf(activity).getNextStartedActivity().getAction());

        // Signed in since, the avatar tapped before any user-info answer opens that user's page.
        TestSupport.signIn(rule.backend(), 2);
        // No idle runs between signing in and this tap, so the fragment has not had time to
        // receive any user-info answer.
        TestSupport.click(activity.findViewById(R.id.user_info_avatar));
        // The default 0 tells a missing extra apart from the expected user id 2.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("key_user_id", 0));
    }

    @Test
    public void signedInShowsUserAndOpensOrdersAndOwnPage() throws Exception {
        // Sign-in happens before the tab opens, so the tab's first load already sees user 1.
        TestSupport.signIn(rule.backend(), 1);
        // The level is written into the backend's stored user before the tab loads, and it comes
        // back in the header as "Lv4".
        rule.backend().store.user(1).addProperty("level", 4);
        MainActivity activity = TestSupport.openTab(4);
        List<String> texts = TestSupport.visibleTexts(activity.findViewById(R.id.user_info_header));
        // The message lists every header text, so a failure shows what was actually drawn.
        assertTrue(texts.toString(), texts.contains("小明") && texts.contains("Lv4") && texts.contains("未认证"));
        assertFalse(activity.findViewById(R.id.user_info_has_not_login).isShown());
        assertEquals("3", ((TextView) activity.findViewById(R.id.user_info_cart_num)).getText().toString());
        // The whole content frame is scanned because these counts sit outside the header.
        List<String> all = TestSupport.visibleTexts(activity.findViewById(R.id.main_content_frame));
        assertTrue(all.toString(), all.containsAll(java.util.Arrays.asList("2", "优惠券(3)", "红包 ¥8.80", "猫粮(120)")));
        assertEquals("2", ((TextView) activity.findViewById(R.id.user_info_topic_tips)).getText().toString());
        assertTrue(activity.findViewById(R.id.user_info_medal_tips).isShown());
        assertEquals("邀请好友送猫粮", ((ViewGroup) activity.findViewById(R.id.common_ad_view_layout)).getChildAt(0).getContentDescription());

        TestSupport.click(activity.findViewById(R.id.user_info_receive_goods));
        // The started intent is used to build the order list, which checks that the tap opens it
        // on the awaiting-receipt page and not just that it opens the list.
        ViewPager pager = Robolectric.buildActivity(UserOrderListActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get().findViewById(R.id.order_view_pager);
        assertEquals("待收货", pager.getAdapter().getPageTitle(pager.getCurrentItem()));

        TestSupport.click(activity.findViewById(R.id.user_info_query_all_order));
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.mine.order.list.UserOrderListActivity", orders.getComponent().getClassName());
        // Status 0 opens the list on all orders; the default -1 tells a missing extra apart from
        // 0.
        assertEquals(0, orders.getIntExtra("intent_key_order_status", -1));

        TestSupport.click(activity.findViewById(R.id.user_info_avatar));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.mine.mainpage.ui.MyPageActivity", page.getComponent().getClassName());
        // Tapping the avatar while signed in opens the signed-in user's own page, here user 1.
        assertEquals(1, page.getIntExtra("key_user_id", 0));
    }
}
