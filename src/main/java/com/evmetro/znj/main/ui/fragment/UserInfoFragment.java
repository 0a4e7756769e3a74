/*
 * Fills the mine tab from the login state and the server. refresh runs in onResume and whenever
 * the fragment is shown again. Signed out, it hides the account box and resets badges and labels;
 * signed in, it requests the user-center data for showUser and the message and cart counts. Each
 * navigation method opens one screen, and toUserMainPage checks login first because it needs the
 * current user's id. The refresh requests join mDisposables, which onDestroyView clears.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The mine tab. Signed out it offers the login; signed in it shows the user as the server has
 * them (avatar, nickname, authentication, level, cards, coupons, red envelopes, food stamps, the
 * topic and medal badges) and the message and cart badges. Its entries open the user's page,
 * orders and the other screens they name; the ad space shows the tab's ad.
 */
public class UserInfoFragment extends BaseFragment {

    GetScrollerVelocityNestedScrollView mNestedScrollView;
    View mTop;
    View mHeader;
    View mUserCenter;
    ImageView mTopSettings;
    ImageView mShoppingCart;
    ImageView mMsg;
    View mTopDivider;
    TextView mHasNotLoginTV;
    View mHasLoginBox;
    SimpleDraweeView mAvatar;
    TextView mNickName;
    AwesomeTextView mAuth;
    AwesomeTextView mLevel;
    BadgeView mCartNum;
    BadgeView mMessageNumTips;
    BadgeView mMessageNum;
    ImageTextView mCard;
    TextView mCardNum;
    TextView mCouponTips;
    AwesomeTextView mRedEnvelopeTips;
    BadgeView mTopicTips;
    BadgeView mMedalTips;
    TextView foodStamp;
    CommonAdView adView;
    ImageTextView mPay;
    ImageTextView mReceiveGoods;
    ImageTextView mEvaluation;
    ImageTextView mRefund;
    ImageTextView mQueryAllOrders;

    /**
     * Each refresh adds two more subscriptions to this container. onDestroyView's clear() disposes
     * them and leaves the container usable for the next view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdEnum ad = AdEnum.MINE_INDEX;
        // The ad slot is fixed: AdEnum.MINE_INDEX supplies both the module and the code. The
        // request goes out once per created view, not on each refresh.
        adView.sendAdRequest(ad.getModule(), ad.getCode(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by hide/show get no onResume, so the tab also refreshes here when it
        // becomes visible.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing before super keeps the user and badge requests that are still in flight from
        // reaching views being destroyed.
        mDisposables.clear();
        super.onDestroyView();
    }

    private void refresh() {
        // The login state is read once and drives both the visibility switch and the branch below,
        // so the two always agree.
        boolean login = LoginManager.checkLoginState();
        mHasNotLoginTV.setVisibility(login ? View.GONE : View.VISIBLE);
        mHasLoginBox.setVisibility(login ? View.VISIBLE : View.GONE);
        // Signed out, zero hides each BadgeView and the labels go back to their plain resource
        // texts without counts, so a previous user's numbers do not stay on screen.
        if (!login) {
            mCartNum.setNumber(0);
            mMessageNum.setNumber(0);
            mTopicTips.setNumber(0);
            mMedalTips.setNumber(0);
            mCardNum.setText(null);
            mCouponTips.setText(R.string.user_info_coupons);
            mRedEnvelopeTips.setText(R.string.user_info_red_packets);
            foodStamp.setText(R.string.user_info_catfood);
            return;
        }
        // The user-center data and the badge counts load as two independent requests, and either
        // may finish first.
        mDisposables.add(RetrofitManager.getInstance().getUserService().getUserCenterInfo()
                .map(RxUtil.<UserInfo>transformerJson())
                .compose(RxUtil.<UserInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<UserInfo>(this) {
                    @Override
                    public void onNext(UserInfo user) {
                        showUser(user);
                    }
                }));
        // The message and cart badges are passed in that order, the same pairing LocalLifeFragment
        // uses for its title bar.
        mDisposables.add(BadgeCounts.load(this, mMessageNum, mCartNum));
    }

    private void showUser(UserInfo user) {
        mAvatar.setImageURI(user.getHeadImg());
        mNickName.setText(user.getNickName());
        // Any non-zero authState counts as authenticated; only 0 shows the not-authenticated
        // label.
        mAuth.setText(user.getAuthState() != 0 ? R.string.user_info_auth_done : R.string.user_info_auth_none);
        // Numbers go through format resources; for example, a level of 3 fills the placeholder of
        // user_info_level.
        mLevel.setText(getString(R.string.user_info_level, user.getLevel()));
        mCardNum.setText(String.valueOf(user.getCardNum()));
        mCouponTips.setText(getString(R.string.user_info_coupons_num, user.getCouponNum()));
        mRedEnvelopeTips.setText(getString(R.string.user_info_red_packets_num, user.getRedEnvelope()));
        // A count of 0 hides these badges, the same as when signed out.
        mTopicTips.setNumber(user.getTopicNum());
        mMedalTips.setNumber(user.getMedalNum());
        foodStamp.setText(getString(R.string.user_info_catfood_num, user.getFoodStamp()));
    }

    void login() {
        NavigationUtil.toLogin(getContext());
    }

    void toUserMainPage() {
        // Signed out there is no user id to open, so the tap leads to login instead.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext());
            return;
        }
        // The user id comes from LoginManager's user, not from the last showUser response, and the
        // page opens only when that source emits a user.
        LoginManager.getUserInfo().subscribe(user -> {
            Bundle bundle = new Bundle();
            bundle.putInt("key_user_id", user.getUserId());
            NavigationUtil.toUserMainPage(getActivity(), bundle);
        });
    }

    void toSettings() {
        NavigationUtil.toSettings(getContext());
    }

    void queryWaitPay() {
        NavigationUtil.toOrderList(getContext(), UserOrderListActivity.STATUS_WAIT_PAY);
    }

    void queryWaitReceiveGoods() {
        NavigationUtil.toOrderList(getContext(), UserOrderListActivity.STATUS_WAIT_RECEIVE);
    }

    void queryAllOrder() {
        NavigationUtil.toOrderList(getContext(), UserOrderListActivity.STATUS_ALL);
    }

    void toCommentCenter() {
        NavigationUtil.toCommentCenter(getContext());
    }

    void onClickAfterSales() {
        NavigationUtil.toAfterSale(getContext());
    }

    void toMyCollection() {
        NavigationUtil.toMyCollection(getContext());
    }

    void toMyTopic() {
        NavigationUtil.toMyTopic(getContext());
    }

    void toMyMedal() {
        NavigationUtil.toMyMedal(getActivity());
    }

    void toMyAuction() {
        NavigationUtil.toMyAuction(getContext());
    }

    void toMyBill() {
        NavigationUtil.toMyBill(getContext());
    }

    void toMyTags() {
        NavigationUtil.toTagsActivity(getActivity());
    }

    void toInvite() {
        NavigationUtil.toInvite(getContext());
    }

    void toAboutUs() {
        NavigationUtil.toAboutUs(getContext());
    }

    void toShoppingCart() {
        NavigationUtil.toShoppingCart(getContext());
    }

    void toVouchersList() {
        NavigationUtil.toVouchersList(getContext());
    }

    void toCouponsList() {
        NavigationUtil.toCouponsList(getContext());
    }

    void toCatFoods() {
        NavigationUtil.toCatFoods(getContext());
    }

    void toMessageMain() {
        NavigationUtil.toMessageMainWithLogin(getContext());
    }

    void toRedEnvelope() {
        NavigationUtil.toRedEnvelope(getContext());
    }

    /**
     * Shares the app through the system's share sheet.
     */
    void shareNaiNanjing() {
        ShareUtil.shareText(getString(R.string.user_info_share), getString(R.string.user_info_share_text));
    }
}
