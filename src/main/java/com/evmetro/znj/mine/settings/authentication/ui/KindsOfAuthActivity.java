/*
 * Lets the user pick a verification method and opens the form only if the server still allows that
 * type. Each button asks the presenter for that type's state. onCheckAuthState then opens
 * FaceIdentifyActivity for the type, or the result screen with code 11002. When an activity
 * started for a result returns RESULT_OK, this screen finishes as well.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.NavigationUtil;

public class KindsOfAuthActivity extends BaseActivity<AuthenticationContract.Presenter>
        implements AuthenticationContract.KindsView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mActionbar;

    /**
     * Built with the KindsView constructor, so only checkAuthState reports back to this screen.
     */
    private AuthenticationPresenter mAuthenticationPresenter;

    private boolean isFromRefund; // 是否从申请退款进来的。

    @Override
    protected void parserIntent() {
        super.parserIntent();
        isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mAuthenticationPresenter = new AuthenticationPresenter(this);
    }

    private void initView() {
        mActionbar.setActionBarBg(R.color.transparent);
        mActionbar.hideDivider();
        mActionbar.setTitle(R.string.settings_real_name_auth, R.color.white);
        mActionbar.setLeftDrawable(R.drawable.ic_back_press);
        TranslucentBarUtils.setStatusBarColor(getWindow(), Color.BLACK);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_kinds_of_auth);
    }

    @OnClick(R.id.auth_alipay_face)
    public void authWithAlipayFace() {
        // Type 2 matches the external certification path in FaceIdentifyActivity; type 1 matches
        // the direct ID path.
        checkAuthState(2);
    }

    @OnClick(R.id.auth_id)
    public void authWithId() {
        checkAuthState(1);
    }

    private void checkAuthState(int type) {
        mAuthenticationPresenter.checkAuthState(type);
    }

    @Override
    public void onCheckAuthState(int type, Boolean isAuth) {
        // isAuth is unboxed here; the presenter's map always produces a non-null value.
        if (isAuth) {
            NavigationUtil.toFaceIdentify(this, type, isFromRefund);
        } else {
            NavigationUtil.realNameAuthenticationResult(this, 11002);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
