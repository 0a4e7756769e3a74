/*
 * Checks the local-life tab that the main screen opens on. After a signed-in start, shops load and
 * badges show their counts. A shop added to the backend store appears after a pull-down refresh,
 * and tapping its row opens that shop. The scan button opens the capture screen. Each step uses
 * the same activity, so the store edit must happen before the pull-down.
 */
package com.evmetro.znj.main.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The local-life tab, as MainActivity opens on it. */
@RunWith(RobolectricTestRunner.class)
public class LocalLifeFragmentTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule();

    @Test
    public void shopsLoadAndRefreshScanOpensCaptureAndBadgesShowCounts() throws Exception {
        // Signs in before the screen starts, so the loads the screen makes when it starts run for
        // user 1.
        TestSupport.signIn(rule.backend(), 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle(1500);
        View root = activity.findViewById(R.id.main_content_frame);
        List<String> texts = TestSupport.visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("老门东小笼包") && texts.contains("新街口咖啡馆"));
        // The message badge shows 2 and the cart badge shows 3, both taken from the backend's data
        // for this user.
        assertEquals("2", ((BadgeView) activity.findViewById(R.id.search_msg_tips_num)).getText().toString());
        assertTrue(activity.findViewById(R.id.search_msg_tips_num).isShown());
        assertEquals("3", ((BadgeView) activity.findViewById(R.id.local_life_cart_num)).getText().toString());

        // A shop the server adds shows after pulling the list down.
        JsonObject shop = new JsonObject();
        shop.addProperty("storeId", 104);
        shop.addProperty("storeName", "玄武湖船坞");
        shop.addProperty("storeImg", "");
        // Holds the store's lock while adding, so the edit does not interleave with other code
        // that locks the same store.
        synchronized (rule.backend().store) {
            ((JsonObject) rule.backend().store.area("locallife", null)).getAsJsonArray("shops").add(shop);
        }
        PullToRefreshRecyclerView ptr = activity.findViewById(R.id.ptr_local_life);
        TestSupport.pullDown(ptr.getRefreshableView());
        TestSupport.idle(1500);
        assertTrue(TestSupport.visibleTexts(root).contains("玄武湖船坞"));

        RecyclerView list = ptr.getRefreshableView();
        // After the refresh the new shop is the fourth child; its store id 104 must reach the shop
        // screen's extra.
        list.getChildAt(3).performClick();
        Intent shopHome = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.action.ShopHome", shopHome.getAction());
        assertEquals(104, shopHome.getIntExtra("intent_key_store_id", 0));

        TestSupport.click(activity.findViewById(R.id.local_life_qrcode_scan));
        assertEquals("com.evmetro.znj.mine.scancode.CaptureActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
