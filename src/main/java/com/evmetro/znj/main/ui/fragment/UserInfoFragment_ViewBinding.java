/*
 * Binds the user-info screen's layout views to fields of a UserInfoFragment and wires click
 * handlers on those views to the fragment's navigation and action methods. The constructor looks
 * up each view by resource id inside the given source view, stores typed references on the
 * fragment, and attaches debounced click listeners. Every clickable view is also kept in a private
 * field of this binder, because those views are needed again later. unbind() reverses the work: it
 * clears the fragment's view fields, detaches every listener, and marks the binder as spent so it
 * can be used only once.
 */
package com.evmetro.znj.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;

/**
 * Implementing Unbinder lets the fragment hold this object and call unbind() when its views go
 * away, without knowing which views were bound.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() uses null here to detect a
   * second call.
   */
  private UserInfoFragment target;

  /**
   * Each clickable view is held here so unbind() can remove its listener, including views the
   * fragment has no field for.
   */
  private View userCenterView;
  private View topSettingsView;
  private View hasNotLoginView;
  private View avatarView;
  private View nicknameView;
  private View waitingDeliveryView;
  private View receiveGoodsView;
  private View evaluationView;
  private View refundView;
  private View queryAllOrdersView;
  /**
   * From here down, most fields back views that only have a click handler, so this binder holds
   * the only reference to them.
   */
  private View rightView;
  private View collectionView;
  private View topicView;
  private View medalView;
  private View auctionView;
  private View billView;
  private View tagView;
  private View inviteView;
  private View aboutUsView;
  private View shoppingCartView;
  private View vouchersContainerView;
  private View couponView;
  private View catfoodView;
  private View msgBoxView;
  private View redPacketsView;
  private View shareView;

  /**
   * Must run on the main thread because it touches views and sets listeners. The source is
   * searched by id, so it must be the inflated root that contains all these ids. Any missing id or
   * wrong view type throws part way through. In that case, fields and listeners set before the
   * failure stay in place and no binder is returned.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to the given class, throwing if the id is
    // absent or the type differs; the quoted text names the field in that error.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.user_info_scroll, "field 'mNestedScrollView'", GetScrollerVelocityNestedScrollView.class);
    target.mTop = Utils.findRequiredView(source, R.id.user_info_top, "field 'mTop'");
    target.mHeader = Utils.findRequiredView(source, R.id.user_info_header, "field 'mHeader'");
    // The description names both the field and the method because this one view feeds both;
    // mUserCenter stays a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.user_info_center, "field 'mUserCenter' and method 'toUserMainPage'");
    target.mUserCenter = view;
    userCenterView = view;
    // The anonymous listener captures the constructor's final target, not this.target. Clearing
    // the binder's field later does not release the fragment from the view; only removing the
    // listener does. ButterKnife's debouncing drops further clicks on any debounced view until the
    // main thread has processed its re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMainPage();
      }
    });
    // One lookup serves both roles: castView checks and casts the same view for the typed field,
    // while the untyped reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.user_info_top_settings, "field 'mTopSettings' and method 'toSettings'");
    target.mTopSettings = Utils.castView(view, R.id.user_info_top_settings, "field 'mTopSettings'", ImageView.class);
    topSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSettings();
      }
    });
    // Note the id is user_info_shopping_cart_count; the separate user_info_shopping_cart id is
    // bound further down only to the toShoppingCart click handler.
    target.mShoppingCart = Utils.findRequiredViewAsType(source, R.id.user_info_shopping_cart_count, "field 'mShoppingCart'", ImageView.class);
    // user_info_msg is only stored as an ImageView; clicks for messages are taken by the distinct
    // user_info_msg_box view below.
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.user_info_msg, "field 'mMsg'", ImageView.class);
    target.mTopDivider = Utils.findRequiredView(source, R.id.user_info_top_divider, "field 'mTopDivider'");
    // The not-logged-in text is both displayed through mHasNotLoginTV and clickable to start
    // login().
    view = Utils.findRequiredView(source, R.id.user_info_has_not_login, "field 'mHasNotLoginTV' and method 'login'");
    target.mHasNotLoginTV = Utils.castView(view, R.id.user_info_has_not_login, "field 'mHasNotLoginTV'", TextView.class);
    hasNotLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mHasLoginBox = Utils.findRequiredView(source, R.id.user_info_has_login_box, "field 'mHasLoginBox'");
    // The avatar shares toUserMainPage with the center area, the nickname and user_info_right, so
    // four different views lead to the same fragment method.
    view = Utils.findRequiredView(source, R.id.user_info_avatar, "field 'mAvatar' and method 'toUserMainPage'");
    target.mAvatar = Utils.castView(view, R.id.user_info_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMainPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_nickname, "field 'mNickName' and method 'toUserMainPage'");
    target.mNickName = Utils.castView(view, R.id.user_info_nickname, "field 'mNickName'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMainPage();
      }
    });
    target.mAuth = Utils.findRequiredViewAsType(source, R.id.user_info_auth, "field 'mAuth'", AwesomeTextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.user_info_level, "field 'mLevel'", AwesomeTextView.class);
    target.mCartNum = Utils.findRequiredViewAsType(source, R.id.user_info_cart_num, "field 'mCartNum'", BadgeView.class);
    target.mMessageNumTips = Utils.findRequiredViewAsType(source, R.id.user_info_message_num_tips, "field 'mMessageNumTips'", BadgeView.class);
    target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.user_info_message_num, "field 'mMessageNum'", BadgeView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.user_info_card, "field 'mCard'", ImageTextView.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.user_info_card_num, "field 'mCardNum'", TextView.class);
    target.mCouponTips = Utils.findRequiredViewAsType(source, R.id.user_info_coupons_text, "field 'mCouponTips'", TextView.class);
    target.mRedEnvelopeTips = Utils.findRequiredViewAsType(source, R.id.user_info_red_packets_tips, "field 'mRedEnvelopeTips'", AwesomeTextView.class);
    target.mTopicTips = Utils.findRequiredViewAsType(source, R.id.user_info_topic_tips, "field 'mTopicTips'", BadgeView.class);
    target.mMedalTips = Utils.findRequiredViewAsType(source, R.id.user_info_medal_tips, "field 'mMedalTips'", BadgeView.class);
    target.foodStamp = Utils.findRequiredViewAsType(source, R.id.user_info_food_stamp, "field 'foodStamp'", TextView.class);
    // The ad view uses an id outside the user_info naming, but the lookup still succeeds as long
    // as a view with that id is anywhere inside source.
    target.adView = Utils.findRequiredViewAsType(source, R.id.common_ad_view_layout, "field 'adView'", CommonAdView.class);
    // Field, cast and handler all use user_info_waiting_delivery; the field name and method name
    // are as the fragment declares them.
    view = Utils.findRequiredView(source, R.id.user_info_waiting_delivery, "field 'mPay' and method 'queryWaitPay'");
    target.mPay = Utils.castView(view, R.id.user_info_waiting_delivery, "field 'mPay'", ImageTextView.class);
    waitingDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryWaitPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_receive_goods, "field 'mReceiveGoods' and method 'queryWaitReceiveGoods'");
    target.mReceiveGoods = Utils.castView(view, R.id.user_info_receive_goods, "field 'mReceiveGoods'", ImageTextView.class);
    receiveGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryWaitReceiveGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_evaluation, "field 'mEvaluation' and method 'toCommentCenter'");
    target.mEvaluation = Utils.castView(view, R.id.user_info_evaluation, "field 'mEvaluation'", ImageTextView.class);
    evaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCommentCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_refund, "field 'mRefund' and method 'onClickAfterSales'");
    target.mRefund = Utils.castView(view, R.id.user_info_refund, "field 'mRefund'", ImageTextView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAfterSales();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_query_all_order, "field 'mQueryAllOrders' and method 'queryAllOrder'");
    target.mQueryAllOrders = Utils.castView(view, R.id.user_info_query_all_order, "field 'mQueryAllOrders'", ImageTextView.class);
    queryAllOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryAllOrder();
      }
    });
    // The description mentions only a method, so the fragment gets no field for this view and the
    // binder's rightView is its sole holder.
    view = Utils.findRequiredView(source, R.id.user_info_right, "method 'toUserMainPage'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMainPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_collection, "method 'toMyCollection'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_topic, "method 'toMyTopic'");
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_medal, "method 'toMyMedal'");
    medalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyMedal();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_auction, "method 'toMyAuction'");
    auctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyAuction();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_bill, "method 'toMyBill'");
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_tag, "method 'toMyTags'");
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyTags();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_invite, "method 'toInvite'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_about_us, "method 'toAboutUs'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_shopping_cart, "method 'toShoppingCart'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShoppingCart();
      }
    });
    // The listener sits on the vouchers container, so a tap anywhere in that container reaches
    // toVouchersList().
    view = Utils.findRequiredView(source, R.id.user_info_vouchers_container, "method 'toVouchersList'");
    vouchersContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVouchersList();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_coupon, "method 'toCouponsList'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCouponsList();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_catfood, "method 'toCatFoods'");
    catfoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCatFoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_msg_box, "method 'toMessageMain'");
    msgBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessageMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_red_packets, "method 'toRedEnvelope'");
    redPacketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRedEnvelope();
      }
    });
    // Last binding; reaching the end of the constructor means every required id above was found
    // and every click listener is attached.
    view = Utils.findRequiredView(source, R.id.user_info_share, "method 'shareNaiNanjing'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareNaiNanjing();
      }
    });
  }

  /**
   * Subclasses that override must call super, or the fragment fields and listeners below stay set.
   * The method runs at most once per binder.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second call finds null here and fails at once, instead of dereferencing views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binder no longer points at the fragment, even though the
    // local copy is still used for the rest of this method.
    this.target = null;

    // Dropping the fragment's view fields lets the view tree be collected while the fragment
    // object lives on; code that reads these fields after unbind() sees null.
    target.mNestedScrollView = null;
    target.mTop = null;
    target.mHeader = null;
    target.mUserCenter = null;
    target.mTopSettings = null;
    target.mShoppingCart = null;
    target.mMsg = null;
    target.mTopDivider = null;
    target.mHasNotLoginTV = null;
    target.mHasLoginBox = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mAuth = null;
    target.mLevel = null;
    target.mCartNum = null;
    target.mMessageNumTips = null;
    target.mMessageNum = null;
    target.mCard = null;
    target.mCardNum = null;
    target.mCouponTips = null;
    target.mRedEnvelopeTips = null;
    target.mTopicTips = null;
    target.mMedalTips = null;
    target.foodStamp = null;
    target.adView = null;
    target.mPay = null;
    target.mReceiveGoods = null;
    target.mEvaluation = null;
    target.mRefund = null;
    target.mQueryAllOrders = null;

    // Each listener holds the fragment through its captured target, so it must be removed to break
    // the view-to-fragment link. No null checks are needed: a binder only exists after the
    // constructor finished, so all of these fields were set.
    userCenterView.setOnClickListener(null);
    userCenterView = null;
    topSettingsView.setOnClickListener(null);
    topSettingsView = null;
    hasNotLoginView.setOnClickListener(null);
    hasNotLoginView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    waitingDeliveryView.setOnClickListener(null);
    waitingDeliveryView = null;
    receiveGoodsView.setOnClickListener(null);
    receiveGoodsView = null;
    evaluationView.setOnClickListener(null);
    evaluationView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    queryAllOrdersView.setOnClickListener(null);
    queryAllOrdersView = null;
    // Views from here on have no fragment field; removing the listener and dropping this reference
    // is the binder's only cleanup for them.
    rightView.setOnClickListener(null);
    rightView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    medalView.setOnClickListener(null);
    medalView = null;
    auctionView.setOnClickListener(null);
    auctionView = null;
    billView.setOnClickListener(null);
    billView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    vouchersContainerView.setOnClickListener(null);
    vouchersContainerView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    catfoodView.setOnClickListener(null);
    catfoodView = null;
    msgBoxView.setOnClickListener(null);
    msgBoxView = null;
    redPacketsView.setOnClickListener(null);
    redPacketsView = null;
    // After this final pair, the binder holds no views and no fragment.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
