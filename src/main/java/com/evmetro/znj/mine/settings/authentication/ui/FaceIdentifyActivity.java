/*
 * Collects a name and ID number and runs one of two verification paths, chosen by the auth type in
 * the intent. Type 1 submits the data to the server directly. Type 2 fetches a certification URL
 * and opens it in an external app; that app's result later arrives as an event bus event, which is
 * forwarded to the server. Input passes checkUserInput before either path, and the next button is
 * enabled only while both fields are non-empty. Success paths open the result screen, set
 * RESULT_OK and finish, so a caller waiting for a result can close too.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.settings.authentication.model.CheckIdCard;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifiyResult;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.KeyboardHelper;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.List;

public class FaceIdentifyActivity extends BaseActivity<AuthenticationContract.Presenter>
        implements AuthenticationContract.View {

    /**
     * Event code that marks the bus event carrying the external certification result; eventHandle
     * ignores all other codes.
     */
    public static final int ZM_RETURN_CODE = 2018;

    @BindView(R.id.toolbar)
    ToolbarActionbar actionbar;

    @BindView(R.id.id_identify_name_et)
    EditText userNameEt;

    @BindView(R.id.face_identify_id_number_et)
    EditText idNumEt;

    @BindView(R.id.bind_phone_tv)
    TextView bindPhone;

    @BindView(R.id.face_identify_tips)
    AwesomeTextView tips;

    @BindView(R.id.face_identify_next_step)
    AwesomeTextView nextStep;

    /**
     * Read from key_auth_type with a default of 1; it selects both the title and the action taken
     * in onNextStep.
     */
    private int authType;

    @BindView(R.id.custom_keyboard)
    KeyboardView mKeyboardView;

    private AuthenticationPresenter mPresenter;

    /**
     * Forwarded to the result screen on success.
     */
    private boolean isFromRefund; // 是否从申请退款进来的。

    /**
     * name and identityString hold the last values accepted by checkUserInput and are reused when
     * the certification event arrives.
     */
    private String name;

    private String identityString;

    /**
     * Phone number of the logged-in user, loaded asynchronously and only displayed.
     */
    private String tel;

    private String bizNo;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        authType = getIntent().getIntExtra("key_auth_type", 1);
        isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without this registration, eventHandle would
        // never receive the certification result.
        EventBusUtil.register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void eventHandle(EventBean event) {
        if (event.getEventCode() == ZM_RETURN_CODE) {
            // The payload is expected to be a JSON string. If conversion yields null, the event is
            // dropped without feedback.
            final String resultJson = (String) event.getData();
            Log.d("TAG", "STRING ===>" + resultJson);
            final ZMCertifiyResult result = Util.convertJsonToObject(resultJson, ZMCertifiyResult.class);
            if (result == null) {
                return;
            }

            // Relies on name and identityString from the earlier checkUserInput, since the event
            // arrives after the user has returned from the external app.
            mPresenter.sendZMCertfyResult(name, identityString, result.getBiz_no(), result.isPassed());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The watcher is added in onStart and removed in onStop, so it is active only while the
        // activity is visible.
        userNameEt.addTextChangedListener(textWatcher);
        idNumEt.addTextChangedListener(textWatcher);
    }

    private void initData() {
        // Uses the View constructor, so only the View-based presenter methods may be called from
        // this screen.
        mPresenter = new AuthenticationPresenter(this);
    }

    private void initView() {
        // The custom keyboard is attached to the ID number field only.
        new KeyboardHelper(this, mKeyboardView).attachTo(idNumEt);
        // Any type outside 1 to 4 gets the same title as type 3.
        switch (authType) {
            case 1: // 身份证
                actionbar.setTitle(R.string.title_id_identify);
                break;
            case 2: // 支付宝
                actionbar.setTitle(R.string.title_face_identify);
                break;
            case 3: // 手机号码
                actionbar.setTitle(R.string.title_tel_identify);
                break;
            case 4: // 支付宝账户
                actionbar.setTitle(R.string.title_account_identify);
                break;
            default:
                actionbar.setTitle(R.string.title_tel_identify);
                break;
        }
        // A logged-out user is sent back by finishing at once. Otherwise the bound phone is filled
        // in later, and a load error is only printed.
        if (LoginManager.checkLoginState()) {
            LoginManager.getUserInfo().subscribe(new Consumer<UserInfo>() {
                @Override
                public void accept(UserInfo userInfo) throws Exception {
                    tel = userInfo.getPhone();
                    bindPhone.setText(tel);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        } else {
            finish();
        }

        // Colors the first five characters of the tip text. The text must be at least five
        // characters long, or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(tips.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Util.resolveColor(R.color.app_label_3));
        builder.setSpan(span, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tips.setText(builder);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_face_identify);
    }

    @OnClick(R.id.face_identify_next_step)
    public void onNextStep() {
        // Invalid input stops here; checkUserInput has already focused the name field or shown a
        // toast.
        if (!checkUserInput()) {
            return;
        }

        // Type 1 verifies on the server directly, type 2 starts the external certification, and
        // other types do nothing.
        switch (authType) {
            case 1: // 身份证
                mPresenter.doAuthentication(name, identityString);
                break;
            case 2: // 支付宝
                mPresenter.doZMAuthentication(name, identityString);
                break;
            default:
                break;
        }

    }

    private boolean checkUserInput() {
        // Stores the values in fields for later use. The name is checked only for emptiness.
        name = userNameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            userNameEt.requestFocus();
            return false;
        }

        identityString = idNumEt.getText().toString();
        // The ID is upper-cased only for validation, so a trailing lowercase x passes as X.
        // identityString keeps the text as typed.
        CheckIdCard checkIdCard = new CheckIdCard(identityString.toUpperCase());
        if (!checkIdCard.validate()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_id_error));
            return false;
        }
        return true;
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // Codes 11001, 11002 and 11003 open the result screen with that code instead of the
        // default handling. Other ApiException codes go to the base handler.
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            Log.d("TAG", "CODE===>" + code);
            switch (code) {
                case 11001:
                case 11002:
                case 11003:
                    NavigationUtil.realNameAuthenticationResult(this, code);
                    break;
                default:
                    super.showErrorCallback(e);
                    break;
            }
        }
    }

    @Override
    public void toResult() {
        // Opens the result screen as a success, and RESULT_OK tells the starting activity to
        // finish as well.
        NavigationUtil.realNameAuthenticationResult(this, true, isFromRefund);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onStop() {
        userNameEt.removeTextChangedListener(textWatcher);
        idNumEt.removeTextChangedListener(textWatcher);
        super.onStop();
    }

    @Override
    public void doZMCertifiy(ZMCertifyBean bean) {
        // Keeps bizNo and opens the returned URL through doVerify.
        this.bizNo = bean.getBizNo();
        doVerify(bean.getUrl());
    }

    @Override
    public void launchCZMCertfyResult(int errorCode) {
        // Forwards the presenter's code, 0 after a passed certification, together with the success
        // and refund flags.
        NavigationUtil.realNameAuthenticationResult(this, errorCode, true, isFromRefund);
        setResult(RESULT_OK);
        finish();
    }

    private void doVerify(String url) {
        // If a handler app is installed, the URL-encoded certification URL is wrapped in a deep
        // link and opened. Otherwise a dialog lets the user open a download page or cancel.
        if (hasApplication()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            StringBuilder sbr = new StringBuilder();
            sbr.append("alipays://platformapi/startapp?appId=20000067&url=");
            sbr.append(URLEncoder.encode(url));
            intent.setData(Uri.parse(sbr.toString()));
            startActivity(intent);
        } else {
            new AlertDialog.Builder(FaceIdentifyActivity.this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    // Checks whether an app handling the alipays:// scheme is installed
    private boolean hasApplication() {
        // A null or empty query result means no handler exists, so doVerify takes the dialog path.
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filters the name with Tool.filterCharByZw and writes it back only when it changed.
            // The watcher is detached during setText so the rewrite does not call this method
            // again, and the cursor is then moved to the end.
            String tmp = userNameEt.getText().toString();
            String name = Tool.filterCharByZw(tmp);
            if (!tmp.equals(name)) {
                userNameEt.removeTextChangedListener(this);
                userNameEt.setText(name);
                userNameEt.addTextChangedListener(this);
                userNameEt.setSelection(name.length());
            }

            // Runs after edits to either field, because both fields share this watcher.
            if (TextUtils.isEmpty(userNameEt.getText().toString())
                    || TextUtils.isEmpty(idNumEt.getText().toString())) {
                nextStep.setEnabled(false);
            } else {
                nextStep.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
