package com.evmetro.znj.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's screens. onCreate reads the intent (parserIntent), sets the layout (setContentView())
 * and binds the views, so all three are ready when super.onCreate returns. An error answer whose
 * code asks the user to do something first is handed to the matching prompt hook.
 */
public abstract class BaseActivity<T> extends AppCompatActivity implements BaseView<T> {

    protected Context mContext;
    /**
     * The loading dialog a screen may show in showLoading.
     */
    protected ProgressUtil mProgressUtil = ProgressUtil.instance();
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        parserIntent();
        setContentView();
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Reads the extras of the intent; runs before the layout is set.
     */
    protected void parserIntent() {
    }

    protected abstract void setContentView();

    @Override
    public void setPresenter(T presenter) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorCallback(Throwable e) {
        ApiException exception = ExceptionEngine.handleException(e);
        String message = exception.getMessage();
        switch (exception.getCode()) {
            case ApiException.NEED_SIGN_IN:
                needToSignIn(message);
                break;
            case ApiException.NEED_LABEL:
                needToApplyLabel(message, exception.getData() instanceof String ? (String) exception.getData() : null);
                break;
            case ApiException.NEED_REAL_NAME_AUTH:
                needToRealNameAuth(message);
                break;
            case ApiException.PAY_PASSWORD_ERROR:
                needToResetPayPwd(message);
                break;
            case ApiException.NEED_UPGRADE_MEDAL:
                needToUpgradeMedal(message);
                break;
            case ApiException.NEED_SET_PAY_PASSWORD:
                needToSetPaymentPassword(message);
                break;
            case ApiException.BALANCE_NOT_ENOUGH:
                balanceNotEnough(message);
                break;
            default:
                ToastUtil.showError(exception);
                break;
        }
    }

    /**
     * Receives the app's events while the screen is registered with EventBusUtil.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(EventBean event) {
    }

    // The prompts below show the server's hint; BaseWithDialogActivity turns them into dialogs.

    protected void needToSignIn(String hint) {
        ToastUtil.showShortToast(hint);
    }

    protected void needToApplyLabel(String hint, String url) {
        ToastUtil.showShortToast(hint);
    }

    protected void needToRealNameAuth(String hint) {
        ToastUtil.showShortToast(hint);
    }

    protected void needToResetPayPwd(String hint) {
        ToastUtil.showShortToast(hint);
    }

    protected void needToUpgradeMedal(String info) {
        ToastUtil.showShortToast(info);
    }

    protected void needToSetPaymentPassword(String info) {
    }

    protected void balanceNotEnough(String info) {
    }

    /**
     * Shows the layout's R.id.empty_view, with getEmptyText(), while hasContent() is false, and
     * hides it otherwise.
     */
    protected void showContentOrEmptyView() {
        TextView emptyView = findViewById(R.id.empty_view);
        emptyView.setText(getEmptyText());
        emptyView.setVisibility(hasContent() ? View.GONE : View.VISIBLE);
    }

    protected boolean hasContent() {
        return true;
    }

    protected String getEmptyText() {
        return null;
    }
}
