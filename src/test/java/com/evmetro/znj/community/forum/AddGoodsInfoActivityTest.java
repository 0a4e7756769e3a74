/*
 * Opens the goods picker for signed-in user 1 and drives it through an empty confirm, a search, a
 * scroll that loads a second page, and taps on rows. The picker caps picks at five and drops a row
 * on a second tap. On confirm it finishes with RESULT_OK and returns the picked goods, in pick
 * order, as a parcelable list.
 */
package com.evmetro.znj.community.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.evmetro.znj.TestSupport.click;
import static com.evmetro.znj.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching goods and picking those a post shows. */
@RunWith(RobolectricTestRunner.class)
public class AddGoodsInfoActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule(1);
    private AddGoodsInfoActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AddGoodsInfoActivity.class).setup().get();
        // Rows live in the inner RecyclerView of the pull-to-refresh wrapper.
        list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.ptr_search_result)).getRefreshableView();
    }

    @Test
    public void searchesPagesAndPicksUpToFiveGoods() throws Exception {
        activity.findViewById(R.id.toolbar_right_text).performClick();
        assertEquals("请先添加商品！", ShadowToast.getTextOfLatestToast());

        EditText search = activity.findViewById(R.id.et_goods_name);
        search.setText("茶");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(500);
        // The first page holds 10 results; scrolling to its last row loads the next page, which
        // brings the count to 12.
        assertEquals(10, list.getAdapter().getItemCount());
        scrollTo(9);
        idle(500);
        assertEquals(12, list.getAdapter().getItemCount());

        // Taps rows 0 to 5 in order; the sixth tap goes past five and shows the limit toast.
        for (int i = 0; i < 6; i++) {
            clickRow(i);
        }
        assertEquals("每次最多只能添加5个商品!", ShadowToast.getTextOfLatestToast());
        // Row 0 is tapped again to drop it, and row 5 is tapped to add it now that there is room.
        // The picks end as rows 1 to 5, ids 102 to 106 in that order.
        clickRow(0);
        clickRow(5);
        activity.findViewById(R.id.toolbar_right_text).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<ProductInfo> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("intent_key_goods_info");
        assertEquals(List.of(102, 103, 104, 105, 106), picked.stream().map(ProductInfo::getGoodsId).collect(java.util.stream.Collectors.toList()));
    }

    private void scrollTo(int position) {
        list.scrollToPosition(position);
        // Runs 50 ms of posted looper work so the scrolled rows are laid out and their view
        // holders exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void clickRow(int position) {
        scrollTo(position);
        // click idles the looper after the tap, so the next row's tap is taken.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
