package com.evmetro.znj.main.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evmetro.backend.Backend;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab (tab 4 of MainActivity), signed out and signed in. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static MainActivity openMineTab() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("intent_key_fragment_pos", 4);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idle(1500);
        return activity;
    }

    /** A tap; the bound views' listeners take the next tap only after the main looper has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signedOutShowsLoginLineThatStartsLogin() throws Exception {
        MainActivity activity = openMineTab();
        List<String> texts = TestSupport.visibleTexts(activity.findViewById(R.id.user_info_header));
        assertEquals("登录/注册", texts.get(0));
        assertFalse(activity.findViewById(R.id.user_info_has_login_box).isShown());

        click(activity.findViewById(R.id.user_info_has_not_login));
        assertEquals("com.evmetro.znj.action.Login", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void signedInShowsUserAndOpensOrdersAndOwnPage() throws Exception {
        TestSupport.signIn(backend, 1);
        backend.store.user(1).addProperty("level", 4);
        MainActivity activity = openMineTab();
        List<String> texts = TestSupport.visibleTexts(activity.findViewById(R.id.user_info_header));
        assertTrue(texts.toString(), texts.contains("小明") && texts.contains("Lv4") && texts.contains("未认证"));
        assertFalse(activity.findViewById(R.id.user_info_has_not_login).isShown());
        assertEquals("3", ((TextView) activity.findViewById(R.id.user_info_cart_num)).getText().toString());

        click(activity.findViewById(R.id.user_info_query_all_order));
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.mine.order.list.UserOrderListActivity", orders.getComponent().getClassName());
        assertEquals(0, orders.getIntExtra("intent_key_order_status", -1));

        click(activity.findViewById(R.id.user_info_avatar));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.mine.mainpage.ui.MyPageActivity", page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("key_user_id", 0));
    }
}
