/*
 * Opens news detail screens the way the news list does. An article is fetched through the app's
 * news service, parcelled into a bundle and passed to NavigationUtil.toNewsDetail, and the intent
 * that call starts picks the activity class. The tests then check the body in the web view,
 * related articles, paged comments and replies, commenting, sharing, audio, video and the toolbar
 * menu, often reading or changing the rule's backend store directly. open sets the activity and
 * controller fields, and every helper works on the screen opened last.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.news.play.NewsAudioPlay;
import com.evmetro.znj.util.RetrofitManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news detail screens, started as the news list starts them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule();
    /**
     * The screen opened last by open. commentAndReplySignedIn reassigns it after recreate.
     */
    private Activity activity;
    /**
     * Kept so tests can recreate the screen or run it through pause, stop and destroy.
     */
    private org.robolectric.android.controller.ActivityController<Activity> controller;

    /** Opens the stand-in's article as tapping it in the category's list does. */
    private void open(String catId, String articleId) throws Exception {
        // Requests the first page of the category with size "20", then looks for the article by
        // id. An id not on that page ends in the AssertionError below.
        for (NewsArticle article : RetrofitManager.getInstance().getNewsService()
                .getNewsArticles(catId, 1, "20", "").blockingFirst().getData().getArticleList()) {
            if (article.getArticleId().equals(articleId)) {
                // A plain host activity exists only so toNewsDetail has something to start from.
                // The intent it starts is read back from the host's shadow.
                Activity host = Robolectric.buildActivity(Activity.class).setup().get();
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putParcelable("NewsContentItem", article);
                com.evmetro.znj.util.NavigationUtil.toNewsDetail(host, bundle);
                Intent intent = shadowOf(host).getNextStartedActivity();
                @SuppressWarnings("unchecked")
                Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
                controller = Robolectric.buildActivity(type, intent).setup();
                activity = controller.get();
                // Waits 1500 ms for the screen's requests to the backend before the test reads it.
                TestSupport.idle(1500);
                return;
            }
        }
        throw new AssertionError("no article " + articleId);
    }

    private RecyclerView list() {
        // The comments are in the inner RecyclerView of the pull-to-refresh wrapper.
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.ptr_news_comment)).getRefreshableView();
    }

    private NewsCommentAdapter comments() {
        return (NewsCommentAdapter) list().getAdapter();
    }

    private View find(int id) {
        return activity.findViewById(id);
    }

    private List<String> texts() {
        return TestSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    private void click(int id) throws Exception {
        find(id).performClick();
        // Each click is followed by 600 ms of idling, so the work it starts settles before the
        // next step.
        TestSupport.idle(600);
    }

    private List<JsonElement> storedComments() {
        List<JsonElement> list = new java.util.ArrayList<>();
        // Copies the comments array from the store's news area, so checks see what was stored
        // rather than what is shown.
        rule.backend().store.<JsonObject>area("news", null).getAsJsonArray("comments").forEach(list::add);
        return list;
    }

    /** Clicks the button of the latest popup (ForumStausLayout or the menu) at index. */
    private void clickPopup(int index) throws Exception {
        // Takes the application's latest popup, so the click that opens it must come just before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(index).performClick();
        TestSupport.idle(600);
    }

    /** A tapped link to an outside page opens the web page screen, not the page with the JS bridge. */
    private void outsideLinkOpensTheWebPageScreen(android.webkit.WebView web) {
        String url = "http://127.0.0.1:9/outside.html";
        // Calls the client's override hook as a tapped link would. The URL must not load in place
        // but must reach Html5Activity under KEY_URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        assertFalse(url.equals(shadowOf(web).getLastLoadedUrl()));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra(Html5Activity.KEY_URL));
    }

    @Test
    public void localArticleShowsBodyRelatedAndComments() throws Exception {
        open("1", "101");
        List<String> texts = texts();
        // The message argument prints every visible text if the title is missing.
        assertTrue(texts.toString(), texts.contains("要闻1：城市新闻第1条"));
        assertTrue(texts.contains("本报"));
        assertTrue(texts.contains("100"));
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) find(R.id.news_detail_webview)).getView();
        ShadowWebView web = shadowOf(view);
        // The body is loaded with loadDataWithBaseURL, so its HTML is read from the shadow's last
        // such call.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("本市今日举行春季活动"));
        outsideLinkOpensTheWebPageScreen(view);
        ((WebviewUtil) web.getJavascriptInterface("JS")).lookPhoto(1);
        // lookPhoto(1) on the page's JS interface acts as a tap on the second image. The album
        // opens with both image URLs and position 1.
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, album.getStringArrayListExtra("intent_key_list").size());
        assertEquals(1, album.getIntExtra("intent_key_position", 0));

        ViewGroup related = (ViewGroup) find(R.id.news_about_contair);
        // Three related rows are shown. The second opens article 103 under the same parcel key
        // that open uses.
        assertEquals(3, related.getChildCount());
        related.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("103", next.<NewsArticle>getParcelableExtra("NewsContentItem").getArticleId());

        // The first comment is at position 1. It is scrolled into view so its views are bound
        // before their texts are read.
        list().scrollToPosition(1);
        TestSupport.idle(200);
        texts = texts();
        assertTrue(texts.toString(), texts.contains("第1条评论 [smile]"));
        assertTrue(texts.contains("小明"));
        assertTrue(texts.contains("LV 3"));
        assertTrue(texts.contains("第1条回复"));
    }

    /** Scrolls to the end of the comments, which asks for the next page. */
    private void pullUp() throws Exception {
        // Jumps to the last row, then scrolls 2000 pixels further to trigger the next page. The
        // two waits let layout and the page request finish.
        list().scrollToPosition(comments().getItemCount() - 1);
        TestSupport.idle(300);
        list().scrollBy(0, 2000);
        TestSupport.idle(800);
    }

    @Test
    public void commentPagesEmptyRowAndMoreReplies() throws Exception {
        // 13 more comments on the article: 25 in all, three pages of 10.
        synchronized (rule.backend().store) {
            com.google.gson.JsonArray stored = rule.backend().store.<JsonObject>area("news", null).getAsJsonArray("comments");
            for (int i = 0; i < 13; i++) {
                // Each copy of the comment at index 11 gets its own commentId, so the 13 copies
                // count as separate comments.
                JsonObject comment = stored.get(11).getAsJsonObject().deepCopy();
                comment.addProperty("commentId", "more" + i);
                stored.add(comment);
            }
        }
        open("1", "101");
        // Rows trace as follows: one page gives 11 rows, ten comments plus one other row. Three
        // pages give 10+10+5+1 = 26 rows. A further pull finds nothing and shows the no-more-data
        // toast.
        assertEquals(11, comments().getItemCount());
        pullUp();
        pullUp();
        assertEquals(26, comments().getItemCount());
        pullUp();
        assertEquals(activity.getString(R.string.toast_no_more_data), ShadowToast.getTextOfLatestToast());
        PullToRefreshRecyclerView ptr = (PullToRefreshRecyclerView) find(R.id.ptr_news_comment);
        list().scrollToPosition(0);
        TestSupport.idle(200);
        // Pulling down from the top reloads only the first page, so the count drops back to 11.
        // The refresh spinner must have stopped afterwards.
        TestSupport.pullDown(list());
        TestSupport.idle(800);
        assertEquals(11, comments().getItemCount());
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) ptr.getChildAt(0)).isRefreshing());

        list().scrollToPosition(1);
        TestSupport.idle(200);
        // The first comment's nested list shows 4 rows. Clicking the row at index 3 loads another
        // reply, making 5.
        RecyclerView replies = list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.news_comment_child_rv);
        assertEquals(4, replies.getAdapter().getItemCount());
        replies.findViewHolderForAdapterPosition(3).itemView.performClick();
        TestSupport.idle(800);
        assertEquals(5, replies.getAdapter().getItemCount());

        // Article 103 has no comments, so position 1 holds the empty-comment text.
        open("1", "103");
        list().scrollToPosition(1);
        TestSupport.idle(200);
        assertTrue(texts().contains(activity.getString(R.string.news_comment_empty)));
    }

    @Test
    public void commentSignedOutAsksForLogin() throws Exception {
        // Signed out, the comment button starts the login action instead of opening the editor.
        open("1", "101");
        click(R.id.tv_comment_btn);
        assertEquals("com.evmetro.znj.action.Login", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void commentAndReplySignedIn() throws Exception {
        // Signs in as user 2 in the backend before the screen opens.
        TestSupport.signIn(rule.backend(), 2);
        open("1", "101");
        // Made again with its saved state (e.g. after a rotation), the screen holds one emoji panel.
        controller.recreate();
        // recreate yields a new activity, so the field is reassigned and the screen's requests are
        // waited for again.
        activity = controller.get();
        TestSupport.idle(1500);
        // A single child in fl_container shows the restored screen did not add a second emoji
        // panel.
        assertEquals(1, ((ViewGroup) find(R.id.fl_container)).getChildCount());
        click(R.id.tv_comment_btn);
        EditText edit = (EditText) find(R.id.edit_comment_content);
        assertEquals(View.VISIBLE, find(R.id.layout_comment_edit).getVisibility());
        edit.setText("hi");
        click(R.id.iv_news_comment_face_btn);
        android.widget.GridView emojis = (android.widget.GridView) ((ViewGroup) find(R.id.fl_container)).getChildAt(0);
        // Item 1 inserts an emoji and the last item deletes. Tracing the text: the emoji and one
        // delete leave "hi", and a second delete leaves "h".
        emojis.performItemClick(null, 1, 1);
        emojis.performItemClick(null, emojis.getCount() - 1, emojis.getCount() - 1);
        assertEquals("hi", edit.getText().toString());
        emojis.performItemClick(null, emojis.getCount() - 1, emojis.getCount() - 1);
        assertEquals("h", edit.getText().toString());
        edit.setText("");
        click(R.id.tv_comment_send);
        assertEquals(activity.getString(R.string.news_comment_hint), ShadowToast.getTextOfLatestToast());
        // An empty text gives the hint toast. 501 characters exceed the limit and give the maximum
        // toast.
        edit.setText(new String(new char[501]).replace('\0', '长'));
        click(R.id.tv_comment_send);
        assertEquals(activity.getString(R.string.news_comment_max), ShadowToast.getTextOfLatestToast());
        edit.setText("新的评论[love]");
        click(R.id.tv_comment_send);
        TestSupport.idle(600);
        // A posted comment clears the editor, sets the count badge to 18 and becomes the item at
        // position 1.
        assertEquals(activity.getString(R.string.news_comment_post_success0), ShadowToast.getTextOfLatestToast());
        assertEquals("", edit.getText().toString());
        assertEquals("18", ((android.widget.TextView) find(R.id.comment_num_point_bv)).getText().toString());
        assertEquals("新的评论[love]", comments().getItem(1).getContent());

        list().scrollToPosition(2);
        TestSupport.idle(200);
        // Position 2 now holds the original first comment, since the new one took position 1. Its
        // popup's first button sets up a reply, whose hint names the author and whose stored
        // record carries parentId 1.
        list().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_news_comment_content).performClick();
        clickPopup(0);
        assertEquals("回复 小明", edit.getHint().toString());
        edit.setText("我来回复");
        click(R.id.tv_comment_send);
        JsonObject reply = storedComments().get(storedComments().size() - 1).getAsJsonObject();
        assertEquals("我来回复", reply.get("content").getAsString());
        assertEquals("1", reply.get("parentId").getAsString());

        list().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_news_comment_content).performClick();
        // The popup's second button copies the comment text, emoji tag included, to the clipboard.
        clickPopup(1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第1条评论 [smile]", clipboard.getText().toString());

        // For article 104, posting gives the other success toast, hides the count badge and stores
        // the comment with a pending flag.
        open("1", "104");
        click(R.id.tv_comment_btn);
        ((EditText) find(R.id.edit_comment_content)).setText("待审核的评论");
        click(R.id.tv_comment_send);
        TestSupport.idle(600);
        assertEquals(activity.getString(R.string.news_comment_post_success1), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, find(R.id.comment_num_point_bv).getVisibility());
        assertTrue(storedComments().get(storedComments().size() - 1).getAsJsonObject().has("pending"));
    }

    /** The text the share chooser carries. */
    private String sharedText() {
        // The next started intent must be a chooser. Its wrapped send intent's subject and text
        // are joined with '|'.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_SUBJECT) + "|" + send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void sharesToFriendAndMoments() throws Exception {
        open("1", "101");
        click(R.id.frame_share_btn);
        // The dialog's first item shares the title as subject. The text is the summary line, then
        // a link built from the backend's base URL and the article id.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        String url = rule.backend().baseUrl() + "news/share.html?articleId=101";
        assertEquals("要闻1：城市新闻第1条|要闻1：城市新闻第1条 的摘要\n" + url, sharedText());
        // The share bar's second button sends the title in place of the summary.
        click(R.id.news_share_temp_ppq_btn);
        assertEquals("要闻1：城市新闻第1条|要闻1：城市新闻第1条\n" + url, sharedText());

        // A ChinaSo article whose page fails to load is still shared from the menu, with its link.
        for (JsonElement article : rule.backend().store.<JsonObject>area("news", null).getAsJsonArray("articles")) {
            if (article.getAsJsonObject().get("articleId").getAsString().equals("102")) {
                // Pointing article 102's detail URL at a page the backend lacks makes that page
                // fail to load.
                article.getAsJsonObject().addProperty("articleDetailUrl", "news/china/missing.html");
            }
        }
        // Shared from the menu's third button, the subject is empty, so the joined text starts
        // with '|'. The link ends with the article's search id.
        open("1", "102");
        click(R.id.toolbar_right);
        clickPopup(2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(sharedText().matches("\\|http.*idForChinaSearch=cs-9001"));
    }

    @Test
    public void audioPlaysAndPauses() throws Exception {
        // A call in a state the player does not allow fails the test, as it throws on a device.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        // The screen is opened and torn down first, so its teardown is also checked against the
        // ASSERT behaviour before a fresh screen is tested.
        open("1", "101");
        controller.pause().stop().destroy();
        open("1", "101");
        // Gives the article's audio URL a length of 60000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rule.backend().baseUrl() + "news/media/101.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ImageView button = (ImageView) find(R.id.news_audio_play_iv);
        click(R.id.news_audio_play_iv);
        // The first click shows the pause icon, and the second brings back the play icon.
        assertEquals(R.drawable.news_audio_pause_icon, shadowOf(button.getDrawable()).getCreatedFromResId());
        click(R.id.news_audio_play_iv);
        assertEquals(R.drawable.news_audio_play_icon, shadowOf(button.getDrawable()).getCreatedFromResId());

        // A player built directly, with no audio set, only shows the no-data toast.
        new NewsAudioPlay(activity, new SeekBar(activity), new ImageView(activity)).pauseOrPlayer();
        assertEquals(activity.getString(R.string.toast_audioplay_no_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoStartsThePlayer() throws Exception {
        open("1", "101");
        click(R.id.news_video_btn_iv);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The video button starts the player activity with the article's mp4 URL under "filepath".
        assertEquals("com.galnefen.test.player.X1PlayerActivity", intent.getComponent().getClassName());
        assertEquals(rule.backend().baseUrl() + "news/media/101.mp4", intent.getStringExtra("filepath"));
    }

    @Test
    public void chinaSoArticleShowsItsPageThenTheShareBar() throws Exception {
        open("1", "102");
        assertTrue(activity instanceof NewsChinaDetailActivity);
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) find(R.id.news_detail_webview)).getView();
        // The page is loaded as HTML data. It must hold the body and a max-width:100% rule, and
        // must lack the other text the check excludes.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("中搜新闻正文") && html.contains("max-width:100%") && !html.contains("导航"));
        // The share bar stays hidden until onPageFinished, which the test calls on the client by
        // hand.
        assertEquals(View.GONE, find(R.id.news_share_temp_ll).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/");
        assertEquals(View.VISIBLE, find(R.id.news_share_temp_ll).getVisibility());
        outsideLinkOpensTheWebPageScreen(web);
    }

    @Test
    public void toolbarMenuShowsUnreadAndOpensItsTargets() throws Exception {
        TestSupport.signIn(rule.backend(), 1);
        open("1", "101");
        // Signed in as user 1, the unread badge shows 2 from the backend.
        assertEquals("2", ((android.widget.TextView) find(R.id.toolbar_message_point)).getText().toString());
        click(R.id.toolbar_right);
        // The menu is reopened before each of its three buttons: messages, the main screen, then
        // the share dialog.
        clickPopup(0);
        assertEquals("com.evmetro.znj.action.MessageMain", shadowOf(activity).getNextStartedActivity().getAction());
        click(R.id.toolbar_right);
        clickPopup(1);
        assertEquals("com.evmetro.znj.main.ui.MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.toolbar_right);
        clickPopup(2);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
