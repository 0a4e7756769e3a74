package com.evmetro.znj.main.ui.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab (tab 4 of MainActivity), signed out and signed in. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule();

    @Test
    public void signedOutShowsLoginLineThatStartsLogin() throws Exception {
        MainActivity activity = TestSupport.openTab(4);
        List<String> texts = TestSupport.visibleTexts(activity.findViewById(R.id.user_info_header));
        assertEquals("登录/注册", texts.get(0));
        assertFalse(activity.findViewById(R.id.user_info_has_login_box).isShown());

        TestSupport.click(activity.findViewById(R.id.user_info_has_not_login));
        assertEquals("com.evmetro.znj.action.Login", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void signedInShowsUserAndOpensOrdersAndOwnPage() throws Exception {
        TestSupport.signIn(rule.backend(), 1);
        rule.backend().store.user(1).addProperty("level", 4);
        MainActivity activity = TestSupport.openTab(4);
        List<String> texts = TestSupport.visibleTexts(activity.findViewById(R.id.user_info_header));
        assertTrue(texts.toString(), texts.contains("小明") && texts.contains("Lv4") && texts.contains("未认证"));
        assertFalse(activity.findViewById(R.id.user_info_has_not_login).isShown());
        assertEquals("3", ((TextView) activity.findViewById(R.id.user_info_cart_num)).getText().toString());

        TestSupport.click(activity.findViewById(R.id.user_info_query_all_order));
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.mine.order.list.UserOrderListActivity", orders.getComponent().getClassName());
        assertEquals(0, orders.getIntExtra("intent_key_order_status", -1));

        TestSupport.click(activity.findViewById(R.id.user_info_avatar));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.mine.mainpage.ui.MyPageActivity", page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("key_user_id", 0));
    }
}
