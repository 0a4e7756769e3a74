/*
 * Shows how a real-name authentication ended, using two intent extras read in parserIntent.
 * key_success picks the title, and key_error_code picks the failure reason. On success it creates
 * an AuthenticationPresenter and asks it for the result, which comes back through showContent and
 * fills the info text with the name, the ID number and the way. On failure no presenter is made.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;

/**
 * The real-name authentication's result: on success the user's name, ID number and way, loaded
 * through AuthenticationPresenter.getResultData; otherwise the reason of the error code.
 */
public class AuthenticationResultActivity extends BaseActivity<AuthenticationContract.Presenter>
        implements AuthenticationContract.ResultView {

    private TextView mInfoText;

    private AuthenticationPresenter mPresenter;

    private int errorCode;

    private boolean success;

    @Override
    protected void parserIntent() {
        // A missing extra gives 0, which reasonOf maps to its default, the ID-already-used reason.
        errorCode = getIntent().getIntExtra("key_error_code", 0);
        success = getIntent().getBooleanExtra("key_success", false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(R.string.settings_real_name_auth);
        TextView resultText = findViewById(R.id.auth_result_title);
        mInfoText = findViewById(R.id.auth_result_info);
        if (success) {
            resultText.setText(R.string.auth_result_success);
            // The presenter exists only on the success path, which is why onDestroy checks it for
            // null before unsubscribing.
            mPresenter = new AuthenticationPresenter(this);
            mPresenter.getResultData();
        } else {
            resultText.setText(R.string.auth_result_failed);
            mInfoText.setText(reasonOf(errorCode));
        }
    }

    /**
     * Maps an error code to a string resource id: 11001 gives not passed, 11002 gives no tries
     * left, and every other code, 0 included, gives the ID-already-used reason.
     */
    private static int reasonOf(int code) {
        switch (code) {
            case 11001:
                return R.string.auth_reason_not_passed;
            case 11002:
                return R.string.auth_reason_no_tries;
            default:
                return R.string.auth_reason_id_used;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_authentication_result);
    }

    @Override
    public void showContent(AuthenticationBean authenticationBean) {
        // An authType of 2 reads as face; any other value reads as ID number.
        String way = getString(authenticationBean.getAuthType() == 2 ? R.string.auth_way_face : R.string.auth_way_id);
        mInfoText.setText(getString(R.string.auth_result_info, authenticationBean.getRealName(),
                authenticationBean.getIdNumber(), way));
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
