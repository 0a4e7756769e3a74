/*
 * Checks the news tab. The helper methods start the main screen on that tab, find the page the
 * pager shows, drag its list with touch events, and list the kind of each row. The tests cover the
 * category tabs and row styles, reuse of a picture row, paging up and refreshing down, a web
 * category, opening articles, and jumping to a category named in the intent. Each test starts its
 * own activity, and the helpers always read the page the pager currently shows.
 */
package com.evmetro.znj.main.ui.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news tab: categories, article pages, a web category, opening an article, jumping to a category. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule();
    private MainActivity activity;

    /**
     * Position 1 is the news tab. A null category leaves the first category selected.
     */
    private void start(String categoryId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("intent_key_fragment_pos", 1).putExtra("key_category_id", categoryId);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idle(1500);
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.news_view_pager);
    }

    /** The category page the pager shows. */
    private View page() {
        // The shown page is the child fragment whose user-visible hint is set. If none is set, the
        // test fails with an error.
        NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("NewsFragment");
        for (Fragment child : news.getChildFragmentManager().getFragments()) {
            if (child.getUserVisibleHint()) {
                return child.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    private RecyclerView list() {
        return ((PullToRefreshRecyclerView) page().findViewById(R.id.news_pull_recycler_view)).getRefreshableView();
    }

    /** A finger drag on the list by dy pixels (negative: up). */
    private void drag(RecyclerView view, int dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Starts 10 px from the bottom for an upward drag and 10 px from the top for a downward
        // one. For example, with dy -3000 the finger moves from height - 10 to height - 3010 in
        // five steps of 600.
        int y = dy < 0 ? view.getHeight() - 10 : 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 5; i++) {
            // dy * i is divided by 5 after multiplying, so each move lands on a whole step of the
            // drag.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, y + dy, 0));
        // Waits for any page load the drag set off.
        TestSupport.idle(800);
    }

    /** The row kinds of the list, e.g. "HeaderViewHolder", as the adapter makes them. */
    private List<String> rowKinds() {
        RecyclerView list = list();
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Makes a fresh holder for each item type instead of reading attached views, so rows
            // off screen are counted too.
            kinds.add(list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i)).getClass().getSimpleName());
        }
        return kinds;
    }

    @Test
    public void showsCategoriesAndFirstPageInRowStyles() throws Exception {
        start(null);
        TabLayout tabs = activity.findViewById(R.id.news_tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("本地", tabs.getTabAt(1).getText().toString());
        // Banner, then displayMode 1, ChinaSo (articleType 1, displayMode 3), 2, 0, 1, 1, 3, ...
        List<String> kinds = rowKinds();
        // Eleven rows are the banner plus ten articles of the first page.
        assertEquals(11, kinds.size());
        assertEquals("HeaderViewHolder", kinds.get(0));
        // Both displayMode 1 and the article with articleType 1 and displayMode 3 use the normal
        // row.
        assertEquals("NormalItemViewHolder", kinds.get(1));
        assertEquals("NormalItemViewHolder", kinds.get(2));
        assertEquals("MultipleItemViewHolder", kinds.get(3));
        assertEquals("ItemViewHolder", kinds.get(4));
        assertEquals("LargeItemViewHolder", kinds.get(7));
        List<String> texts = TestSupport.visibleTexts(list());
        assertTrue(texts.toString(), texts.contains("春季活动"));
        assertTrue(texts.contains("要闻1：城市新闻第1条"));
        assertTrue(texts.contains("本报"));
    }

    @Test
    public void aRecycledPictureRowShowsOnlyItsOwnPictures() throws Exception {
        // Article 110, the last of the first page, is a picture row with one picture.
        for (com.google.gson.JsonElement e : rule.backend().store.<com.google.gson.JsonObject>area("news", null).getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("articleId").getAsString().equals("110")) {
                e.getAsJsonObject().addProperty("displayMode", 2);
                e.getAsJsonObject().addProperty("imgUrl", "news/img/d.png");
            }
        }
        start(null);
        RecyclerView.Adapter adapter = list().getAdapter();
        // Row 3 also uses displayMode 2, so one holder of its type can show both rows.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list(), adapter.getItemViewType(3));
        adapter.bindViewHolder(row, 3);
        // Binding row 3 and then row 10 into the same holder acts out recycling: row 10's single
        // picture must replace row 3's pictures.
        adapter.bindViewHolder(row, 10);
        String[] shown = new String[3];
        int[] ids = {R.id.news_child_item_image_1, R.id.news_child_item_image_2, R.id.news_child_item_image_3};
        for (int i = 0; i < 3; i++) {
            // The checks rely on the controller's string form naming the image it loads.
            shown[i] = String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) row.itemView.findViewById(ids[i])).getController());
        }
        assertTrue(shown[0], shown[0].contains("d.png"));
        // The second and third pictures must not keep any image from row 3.
        assertTrue(shown[1], !shown[1].contains("news/img/"));
        assertTrue(shown[2], !shown[2].contains("news/img/"));
    }

    @Test
    public void pullsUpForNextPagesAndDownForTheFirst() throws Exception {
        start(null);
        drag(list(), -3000);
        // Pulling up once adds the next page, which takes the count from 11 to 13.
        assertEquals(13, list().getAdapter().getItemCount());
        drag(list(), -3000);
        // A second pull-up adds nothing and shows the no-more-data toast.
        assertEquals(13, list().getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.toast_no_more_data), ShadowToast.getTextOfLatestToast());

        // Scrolls back to the top first; a downward drag elsewhere would only scroll the list.
        list().scrollToPosition(0);
        TestSupport.idle(100);
        drag(list(), 600);
        // Pulling down reloads the first page, which replaces the loaded pages and brings the
        // count back to 11.
        assertEquals(11, list().getAdapter().getItemCount());
    }

    @Test
    public void webCategoryShowsItsPage() throws Exception {
        start(null);
        TabLayout tabs = activity.findViewById(R.id.news_tab_layout);
        tabs.getTabAt(2).select();
        TestSupport.idle(300);
        // Tab 2 is the web category, and the pager follows the selected tab.
        assertEquals(2, pager().getCurrentItem());
        assertEquals(View.GONE, page().findViewById(R.id.news_pull_recycler_view).getVisibility());
        com.tencent.smtt.sdk.WebView web = page().findViewById(R.id.news_webview);
        assertTrue(web.isShown());
        // The web page's underlying Android WebView must load the backend's topic page.
        assertEquals(rule.backend().baseUrl() + "news/topic.html",
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }

    @Test
    public void tappingAnArticleOpensItsDetail() throws Exception {
        start(null);
        // Row 1, a displayMode 1 article, opens the plain detail screen with article 101.
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent local = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.news.NewsDetailActivity", local.getComponent().getClassName());
        assertEquals("101", local.<NewsArticle>getParcelableExtra("NewsContentItem").getArticleId());

        // Row 2, the ChinaSo article, opens the ChinaSo detail screen with article 102.
        list().findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent china = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evmetro.znj.news.NewsChinaDetailActivity", china.getComponent().getClassName());
        assertEquals("102", china.<NewsArticle>getParcelableExtra("NewsContentItem").getArticleId());
    }

    @Test
    public void opensOnTheIntentsCategory() throws Exception {
        start("2");
        // Category "2" is the second tab, so the pager shows item 1 with that category's articles.
        assertEquals(1, pager().getCurrentItem());
        assertTrue(TestSupport.visibleTexts(list()).contains("本地1：社区消息第1条"));
        // Once the jump is made, the activity's categoryId must be cleared.
        assertNull(activity.categoryId);
    }
}
