package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.community.forum.PostNewForumActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.detail.OrderDetailActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.recharge.BalanceRechargeActivity;
import com.evmetro.znj.mine.scancode.CaptureActivity;
import com.evmetro.znj.mine.settings.authentication.ui.AuthenticationResultActivity;
import com.evmetro.znj.mine.settings.authentication.ui.FaceIdentifyActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthActivity;
import com.evmetro.znj.news.NewsChinaDetailActivity;
import com.evmetro.znj.news.NewsDetailActivity;
import com.galnefen.test.player.X1PlayerActivity;

import java.util.ArrayList;

/**
 * Opens the app's screens. Screens outside this slice are reached by an Intent whose action is
 * "com.evmetro.znj.action." plus the screen's name, carrying the extras given.
 */
public class NavigationUtil {

    private static final String ACTION_PREFIX = "com.evmetro.znj.action.";

    /**
     * The request code of the bank payment pages; the recharge screen waits for it.
     */
    private static final int REQUEST_BANK_PAY = 1;

    private static Intent withExtras(Intent intent, Bundle extras) {
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    private static Intent outside(String name, Bundle extras) {
        return withExtras(new Intent(ACTION_PREFIX + name), extras);
    }

    private static void start(Context context, String name, Bundle extras) {
        context.startActivity(outside(name, extras));
    }

    private static Bundle urlExtras(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(Html5Activity.KEY_URL, url);
        return bundle;
    }

    /**
     * The intent of the web page screen for the url and title.
     */
    private static Intent html5(Context context, String url, String title) {
        Bundle extras = urlExtras(url);
        extras.putString(Html5Activity.KEY_TITLE, title);
        return screen(context, Html5Activity.class, extras);
    }

    public static void toMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * The web page screen for the url, titled with title (or the page's own title when null).
     */
    public static void toHtml5(BaseActivity activity, String url, String title) {
        activity.startActivity(html5(activity, url, title));
    }

    /**
     * The web page screen with the bundle's "key_url" and "key_title".
     */
    public static void toUserAgreement(Context context, Bundle bundle) {
        context.startActivity(screen(context, Html5Activity.class, bundle));
    }

    public static void toLogin(Context context) {
        start(context, "Login", null);
    }

    public static void toLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(outside("Login", null), requestCode);
    }

    public static void toSign(Context context) {
        start(context, "Sign", null);
    }

    public static void toTagsActivity(Activity activity) {
        start(activity, "Tags", null);
    }

    public static void toMyMedal(Activity activity) {
        start(activity, "MyMedal", null);
    }

    /**
     * The message centre, or the login screen when no one is signed in.
     */
    public static void toMessageMainWithLogin(Context context) {
        if (LoginManager.checkLoginState()) {
            start(context, "MessageMain", null);
        } else {
            toLogin(context);
        }
    }

    public static void setPaymentPassword(Activity activity) {
        start(activity, "SetPaymentPassword", null);
    }

    public static void resetPaymentPasswordRemember(Activity activity) {
        start(activity, "ResetPaymentPasswordRemember", null);
    }

    public static void resetPaymentPasswordForgot(Activity activity) {
        start(activity, "ResetPaymentPasswordForgot", null);
    }

    public static void toConfirmGesturePwd(Context context, Bundle bundle) {
        start(context, "ConfirmGesturePattern", bundle);
    }

    public static void toSetLockPattern(Context context) {
        start(context, "SetGesturePattern", null);
    }

    public static void toPreviewAlbum(Context context, ArrayList<String> pictures) {
        toPreviewAlbum(context, pictures, 0);
    }

    /**
     * The album preview of the pictures at the given addresses (extra "intent_key_list"), on the
     * one at position (extra "intent_key_position").
     */
    public static void toPreviewAlbum(Context context, ArrayList<String> pictures, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("intent_key_list", pictures);
        bundle.putInt("intent_key_position", position);
        start(context, "PreviewAlbum", bundle);
    }

    public static void toAddBank(Context context) {
        start(context, "AddBank", null);
    }

    /**
     * The bank's payment page at the url (extra "key_url"), for result.
     */
    public static void toCCBPay(Activity activity, String url) {
        activity.startActivityForResult(outside("CCBPay", urlExtras(url)), REQUEST_BANK_PAY);
    }

    public static void toPingAnPay(Activity activity, String url) {
        activity.startActivityForResult(outside("PingAnPay", urlExtras(url)), REQUEST_BANK_PAY);
    }

    public static void toScanSuccess(Context context, Bundle bundle) {
        start(context, "ScanPaySuccess", bundle);
    }

    public static void toPaySuccess(Context context, Bundle bundle) {
        start(context, "PaySuccess", bundle);
    }

    public static void toPaySuccessVoucher(Context context, Bundle bundle) {
        start(context, "PaySuccessVoucher", bundle);
    }

    public static void toTradingSuccess(Context context, Bundle bundle) {
        start(context, "TradingSuccess", bundle);
    }

    public static void toAfterSale(Context context) {
        start(context, "AfterSale", null);
    }

    public static void toReturnGoods(Activity activity, Bundle bundle) {
        start(activity, "ReturnGoods", bundle);
    }

    public static void toReturnGoodsDetail(Activity activity, Bundle bundle) {
        start(activity, "ReturnGoodsDetail", bundle);
    }

    public static void toAuctionDetailActivity(Context context, Bundle bundle) {
        start(context, "AuctionDetail", bundle);
    }

    public static void toAuctionRiseDetailActivity(Context context, Bundle bundle) {
        start(context, "AuctionRiseDetail", bundle);
    }

    public static void toProductDetail(Context context, Bundle bundle) {
        start(context, "ProductDetail", bundle);
    }

    public static void toShopHome(Context context, Bundle bundle) {
        start(context, "ShopHome", bundle);
    }

    private static Intent screen(Context context, Class<?> screen, Bundle extras) {
        return withExtras(new Intent(context, screen), extras);
    }

    /**
     * The user's orders, on the tab of the status (0 = all).
     */
    public static void toOrderList(Context context, int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_status", status);
        context.startActivity(screen(context, UserOrderListActivity.class, bundle));
    }

    /**
     * The recharge screen, for result 5 (BaseWithDialogActivity waits for it).
     */
    public static void toBalanceRecharge(Activity activity, Bundle extras) {
        activity.startActivityForResult(screen(activity, BalanceRechargeActivity.class, extras), 5);
    }

    public static void realNameAuthentication(Activity activity) {
        realNameAuthentication(activity, false);
    }

    /**
     * The choice of real-name authentication; fromRefund when the withdrawal asked for it.
     */
    public static void realNameAuthentication(Context context, boolean fromRefund) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_from_refund", fromRefund);
        context.startActivity(screen(context, KindsOfAuthActivity.class, bundle));
    }

    /**
     * A user's home page; the bundle carries key_user_id.
     */
    public static void toUserMainPage(Activity activity, Bundle bundle) {
        activity.startActivity(screen(activity, MyPageActivity.class, bundle));
    }

    /**
     * The video player, playing the bundle's "intent_key_key_video_path" (its "filepath").
     */
    public static void toPlayVideo(Activity activity, Bundle bundle) {
        Intent intent = screen(activity, X1PlayerActivity.class, null);
        intent.putExtra("filepath", bundle.getString("intent_key_key_video_path"));
        activity.startActivity(intent);
    }

    /**
     * The ad's page in the web page screen.
     */
    public static void toCommonAd(Activity activity, AdInfo adInfo) {
        activity.startActivity(html5(activity, adInfo.getLinkUrl(), adInfo.getTitle()));
    }

    /**
     * The QR code scanner (the wallet's CaptureActivity).
     */
    public static void toScanCode(Context context) {
        context.startActivity(screen(context, CaptureActivity.class, null));
    }

    public static void toSearch(Context context) {
        start(context, "Search", null);
    }

    public static void toShoppingCart(Context context) {
        start(context, "ShoppingCart", null);
    }

    public static void toSettings(Context context) {
        start(context, "Settings", null);
    }

    public static void toCommentCenter(Context context) {
        start(context, "CommentCenter", null);
    }

    public static void toMyCollection(Context context) {
        start(context, "MyCollection", null);
    }

    public static void toMyTopic(Context context) {
        start(context, "MyTopic", null);
    }

    public static void toMyAuction(Context context) {
        start(context, "MyAuction", null);
    }

    public static void toMyBill(Context context) {
        start(context, "MyBill", null);
    }

    public static void toInvite(Context context) {
        start(context, "Invite", null);
    }

    public static void toAboutUs(Context context) {
        start(context, "AboutUs", null);
    }

    public static void toVouchersList(Context context) {
        start(context, "VouchersList", null);
    }

    public static void toCouponsList(Context context) {
        start(context, "CouponsList", null);
    }

    public static void toCatFoods(Context context) {
        start(context, "CatFoods", null);
    }

    public static void toRedEnvelope(Context context) {
        start(context, "RedEnvelope", null);
    }

    /**
     * The authentication with the ID number (type 1) or the face (type 2), for result; the
     * choice screen closes when it is done.
     */
    public static void toFaceIdentify(Activity activity, int authType, boolean fromRefund) {
        Intent intent = new Intent(activity, FaceIdentifyActivity.class);
        intent.putExtra("key_auth_type", authType);
        intent.putExtra("key_from_refund", fromRefund);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The real-name result screen with the reason of the failure code (11001 to 11003).
     */
    public static void realNameAuthenticationResult(Activity activity, int errorCode) {
        realNameAuthenticationResult(activity, errorCode, false, false);
    }

    public static void realNameAuthenticationResult(Activity activity, boolean success, boolean fromRefund) {
        realNameAuthenticationResult(activity, 0, success, fromRefund);
    }

    /**
     * The real-name result screen: the user's authentication on success, else the reason of the
     * error code.
     */
    public static void realNameAuthenticationResult(Activity activity, int errorCode, boolean success, boolean fromRefund) {
        Intent intent = new Intent(activity, AuthenticationResultActivity.class);
        intent.putExtra("key_error_code", errorCode);
        intent.putExtra("key_success", success);
        intent.putExtra("key_from_refund", fromRefund);
        activity.startActivity(intent);
    }

    /**
     * The users that the bundle's key_user_id follows (outside the slice).
     */
    public static void toFollowList(Context context, Bundle bundle) {
        start(context, "FollowList", bundle);
    }

    /**
     * The fans of the bundle's key_user_id (outside the slice).
     */
    public static void toFansList(Context context, Bundle bundle) {
        start(context, "FansList", bundle);
    }

    /**
     * The chat with the bundle's key_user_id (outside the slice).
     */
    public static void toChat(Context context, Bundle bundle) {
        start(context, "Chat", bundle);
    }

    /**
     * The detail of the bundle's article ("NewsContentItem"): a ChinaSo one (articleType 1) in
     * its own screen, any other in the local article screen.
     */
    public static void toNewsDetail(Context context, Bundle bundle) {
        NewsArticle article = bundle.getParcelable("NewsContentItem");
        Class<?> screen = article.getArticleType() == NewsDetailActivity.ARTICLETYPE_CHINA ? NewsChinaDetailActivity.class : NewsDetailActivity.class;
        context.startActivity(screen(context, screen, bundle));
    }

    /**
     * The community tab showing the forum (MainActivity's "intent_key_forum_id").
     */
    public static void toForum(Context context, int forumId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("intent_key_fragment_pos", 3);
        intent.putExtra("intent_key_forum_id", forumId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The past programmes of a station ("key_station_id"), outside this slice.
     */
    public static void toRadioReplay(Context context, int stationId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_station_id", stationId);
        start(context, "RadioReplay", bundle);
    }

    /**
     * The new-post screen with the bundle's forum_post_id, key_forum_name,
     * intent_key_post_forum_type (3: the rich editor about intent_key_goods_id; others: the plain
     * form) and the goods' intent_key_goods_img / _name.
     */
    public static void toPostNewForum(Context context, Bundle bundle) {
        context.startActivity(screen(context, PostNewForumActivity.class, bundle));
    }

    /**
     * The order's detail screen (extra "intent_key_order_id").
     */
    public static void toOrderListDetail(Activity activity, OrderInfo info) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("intent_key_order_id", info.getOrderId());
        activity.startActivity(intent);
    }
}
