/*
 * Lets the user set a new login password after phone verification. The verify code and phone
 * number come from the intent extras, and the update button is enabled only for six or more
 * trimmed characters. A password that passes the check is sent with the code and phone to
 * ModifyLoginPasswordPresenter. The presenter reports success through modifyLoginPwdCallback,
 * which returns RESULT_OK and closes the screen, and onDestroy unsubscribes the presenter.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

import java.util.List;

public class ModifyLoginPasswordActivity extends BaseActivity<ModifyLoginContract.Presenter> implements ModifyLoginContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.update_pwd_edit_text)
    EditText mPasswordEditText;
    @BindView(R.id.update_pwd_button)
    AwesomeTextView mUpdatePasswordButton;
    @BindView(R.id.update_pwd_tips)
    TextView mPhoneTextView;

    /**
     * False means the text is masked, so the first tap on the eye icon reveals it.
     */
    private boolean mPasswordVisibleState = false;
    private ModifyLoginPasswordPresenter mPresenter;

    private String verifyCode;
    private String phoneStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The presenter is built with this view after the views are set up, and it is released in
        // onDestroy.
        mPresenter = new ModifyLoginPasswordPresenter(this);
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        verifyCode = intent.getStringExtra("intent_key_string");
        phoneStr = intent.getStringExtra("intent_key_phone");
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_update_login_pwd);
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onEditTextInput(List<EditText> editTextList) {

            }

            @Override
            public void onTextChanged(List<EditText> editTextList, boolean hasInput) {
                if (hasInput) {
                    String txt = mPasswordEditText.getText().toString().trim();
                    // For example, "abc12" has length 5 and leaves the button disabled, while
                    // "abc123" has 6 and enables it. Spaces at either end are not counted.
                    mUpdatePasswordButton.setEnabled(txt.length() >= 6);
                } else {
                    mUpdatePasswordButton.setEnabled(false);
                }
            }
        }, mPasswordEditText);

        mPhoneTextView.setText(Tool.getPhone(phoneStr));
    }

    @OnClick(R.id.update_pwd_visible_or_not)
    void togglePasswordVisibleState(ImageView view) {
        if (mPasswordVisibleState) {
            //hide
            mPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
            view.setImageResource(R.drawable.ic_password_hide);
        } else {
            //show
            mPasswordEditText.setTransformationMethod(null);
            view.setImageResource(R.drawable.ic_password_visible);
        }
        mPasswordVisibleState = !mPasswordVisibleState;
        // Swapping the transformation can move the cursor, so it is put back at the end of the
        // text.
        mPasswordEditText.setSelection(mPasswordEditText.getText().length());
    }

    @OnClick(R.id.update_pwd_button)
    void updatePassword() {
        String password = mPasswordEditText.getText().toString().trim();


        // Only a non-empty password goes through the Tool.isHasTChar check. When that check fails,
        // a toast is shown and nothing is sent.
        if (!StringUtils.isEmpty(password) && !Tool.isHasTChar(password)) {
            ToastUtil.showShortToast(R.string.toast_password_error);
            return;
        }

        mPresenter.resetLoginPassword(phoneStr, password, verifyCode);
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before the activity is torn down by super.onDestroy.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_update_login_password);
    }

    @Override
    public void modifyLoginPwdCallback() {
        ToastUtil.showSuccessWithMsg(getString(R.string.toast_modify_success));
        // RESULT_OK tells a caller that started this screen for a result that the change went
        // through.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
