/*
 * Drives the rich-editor form of the new-post screen. The test calls the editor page's JavaScript
 * bridge callbacks directly and checks the JavaScript the screen sends back to its WebView. The
 * open helper signs a user in, builds the screen with goods-post extras and recreates it once. The
 * first test walks through validation, inserting a goods card and a photo, and publishing to the
 * backend. The second test checks that an admin sees the pin checkbox, and that a colour callback
 * made off the main thread still shows its popup.
 */
package com.evmetro.znj.community.forum.post;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmetro.backend.ForumApi;
import com.evmetro.znj.R;
import com.evmetro.znj.TestSupport;
import com.evmetro.znj.community.forum.AddGoodsInfoActivity;
import com.evmetro.znj.community.forum.PostNewForumActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.wordpress.android.editor.JsCallbackReceiver;

import java.util.ArrayList;

import static com.evmetro.znj.TestSupport.idle;
import static com.evmetro.znj.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new post in the rich editor, the page's calls made as the page would make them. */
@RunWith(RobolectricTestRunner.class)
public class EditorFragmentTest {

    @Rule
    public final TestSupport.BackendRule rule = new TestSupport.BackendRule();

    /** The new-post host as GoodsAllDiscussActivity opens it, for forum 2 and goods 101. */
    private PostNewForumActivity open(int userId) throws Exception {
        // Signs in before the screen is built, so the user the screen sees when it starts is this
        // one; the pin checkbox below depends on which user that is.
        signIn(rule.backend(), userId);
        // Type 3 with a goods id is the goods-post form; forum "2" is the forum id the stored post
        // must carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostNewForumActivity.class)
                .putExtra("forum_post_id", "2").putExtra("key_forum_name", "好物分享")
                .putExtra("intent_key_post_forum_type", 3).putExtra("intent_key_goods_id", "101");
        org.robolectric.android.controller.ActivityController<PostNewForumActivity> controller =
                Robolectric.buildActivity(PostNewForumActivity.class, intent).setup();
        // Made again with its saved state (e.g. after a rotation), the editor holds one emoji panel.
        controller.recreate();
        PostNewForumActivity activity = controller.get();
        idle(500);
        // One child only: restoring the saved state must not add a second emoji panel.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.emoji_container)).getChildCount());
        return activity;
    }

    @Test
    public void checksTitleAndContentThenStoresThePostWithGoodsAndPicture() throws Exception {
        PostNewForumActivity activity = open(1);
        // User 1 does not get the pin checkbox; theForumsAdminSeesThePinCheckbox shows user 2
        // does.
        assertEquals(View.GONE, activity.findViewById(R.id.cbx_placed_top).getVisibility());
        ShadowWebView webView = shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview));
        // The page loaded into the WebView must contain the editor script; the bridge below is its
        // native side.
        assertTrue(webView.getLastLoadDataWithBaseURL().data.contains("var ZSSEditor"));
        JsCallbackReceiver page = (JsCallbackReceiver) webView.getJavascriptInterface("nativeCallbackHandler");
        // Reporting that the page has loaded makes the screen hide the title colour button through
        // JavaScript.
        page.executeCallback("callback-dom-loaded", "");
        idle(0);
        assertEquals("ZSSEditor.showTitleChooseColorButton(false);", webView.getLastEvaluatedJavascript());

        View publish = activity.findViewById(R.id.toolbar_right_text);
        publish.performClick();
        // Publishing with nothing entered gives the title tip first.
        assertEquals(activity.getString(R.string.editor_title_tips), ShadowToast.getTextOfLatestToast());
        page.executeCallback("callback-input-title", "新茶到了");
        page.executeCallback("callback-input-content", "<p>好喝</p>");
        // The page also reports how much input length remains; the screen receives it as a string.
        page.executeCallback("callback-remain-input-len", "4998");
        publish.performClick();
        // With a title and this short content entered, publishing still shows the content tip.
        assertEquals(activity.getString(R.string.editor_content_tips), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.format_bar_button_goods).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddGoodsInfoActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<ProductInfo> goods = new ArrayList<>();
        goods.add(new Gson().fromJson("{goodsId: 101, name: '明前绿茶', desc: '250g', thumbnail: '', price: 88}", ProductInfo.class));
        // Sends the goods list back as the picker's result, under the key the screen reads.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_key_goods_info", goods));
        idle(0);
        // The card id is digits, an underscore and the goods id. A price of 88 is shown as
        // "¥88.00", with two decimals.
        assertTrue(webView.getLastEvaluatedJavascript().matches("ZSSEditor.insertGoods\\('\\d+_101','', '明前绿茶','250g','','¥88.00'\\);"));

        idle(300);
        activity.findViewById(R.id.format_bar_button_media).performClick();
        // Taking a photo leads to an upload. The backend files it as "upload/files/forum-1", and
        // the screen then inserts that URL into the page.
        TestSupport.takePhoto(activity);
        idle(800);
        String picture = rule.backend().baseUrl() + "upload/files/forum-1";
        assertTrue(webView.getLastEvaluatedJavascript().startsWith("ZSSEditor.insertImage('" + picture + "', '1')"));

        // The page's content now holds the inserted picture, as the editor page reports it.
        page.executeCallback("callback-input-content", "<p>新品上市，欢迎品尝</p><div class=\"goods\"></div><img src=\"" + picture + "\">");
        page.executeCallback("callback-remain-input-len", "4990");
        publish.performClick();
        idle(800);
        // As in the plain form, the new post is expected at index 6 of the backend's post list.
        JsonObject post = ForumApi.state(rule.backend().store).posts.get(6).getAsJsonObject();
        assertEquals("新茶到了", post.get("subject").getAsString());
        assertTrue(post.get("html").getAsString().startsWith("<p>新品上市，欢迎品尝</p>"));
        assertTrue(post.get("html").getAsString().endsWith("<img src=\"" + picture + "\">"));
        // The goods id and the forum id come from the launch extras, not from the page content.
        assertEquals(101, post.get("goodsId").getAsInt());
        assertEquals(2, post.get("forumId").getAsInt());
        assertTrue(activity.isFinishing());
        // Besides finishing, the screen returns RESULT_OK to whichever screen opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theForumsAdminSeesThePinCheckbox() throws Exception {
        PostNewForumActivity activity = open(2);
        // User 2 gets the pin checkbox, which user 1 does not see.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cbx_placed_top).getVisibility());

        // The page's title colour button calls in on the page's own thread; the colours show.
        JsCallbackReceiver page = (JsCallbackReceiver) shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview))
                .getJavascriptInterface("nativeCallbackHandler");
        // A one-element array lets the thread's lambda hand back a failure, because the lambda
        // cannot assign a local variable.
        Throwable[] failed = new Throwable[1];
        // Makes the colour callback from a thread other than the main one, like a bridge call from
        // the page; a crash there is captured instead of ending the thread silently.
        Thread bridge = new Thread(() -> {
            try {
                page.executeCallback(JsCallbackReceiver.CALLBACK_TITLE_CHOOSE_COLOR, "");
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        bridge.start();
        // join waits for the callback to return; idle then runs whatever the callback left for the
        // main thread before the popup is checked.
        bridge.join();
        idle(0);
        assertEquals(null, failed[0]);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
