/*
 * Offers two paths for changing the payment password. The remember row calls
 * NavigationUtil.resetPaymentPasswordRemember and the forgot row calls
 * NavigationUtil.resetPaymentPasswordForgot, both with this activity as the context.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;

public class ModifyPaymentPwdOptionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from setContentView below, and only the toolbar title is set in code.
        mToolbar.setTitle(R.string.settings_payment_modify);
    }

    @OnClick(R.id.modify_payment_pwd_remember)
    public void onClickRememberPwd() {
        NavigationUtil.resetPaymentPasswordRemember(this);
    }

    @OnClick(R.id.modify_payment_pwd_forget)
    public void onClickForgetPayPwd() {
        NavigationUtil.resetPaymentPasswordForgot(this);
    }

    @Override
    protected void setContentView() {
        // This layout holds the toolbar and both option rows that the binding looks up.
        setContentView(R.layout.activity_modify_payment_optins);
    }
}
