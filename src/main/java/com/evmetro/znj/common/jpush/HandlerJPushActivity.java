/*
 * Handles a push message passed in the intent. The JSON string extra is parsed with Gson into a
 * JpushMsgBean, and that bean's extra message is parsed again into a PushItem. When the boolean
 * extra is true, the activity goes straight to the common ad screen for that item and finishes.
 * Otherwise it shows a confirm dialog that navigates on confirm and finishes the activity when
 * dismissed.
 */
package com.evmetro.znj.common.jpush;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.DismissCallBack;
import com.evmetro.znj.util.NavigationUtil;
import com.google.gson.Gson;

public class HandlerJPushActivity extends BaseActivity {
    private JpushMsgBean mCustMsg;
    private String pushMsg;
    private PushItem pushItem;
    @Override
    protected void setContentView() {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except 26 (O), where the orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        pushMsg = getIntent().getStringExtra("JpushMsg");
        boolean isCommon = getIntent().getBooleanExtra("intent_key_boolean", false);

        mCustMsg = new Gson().fromJson(pushMsg, JpushMsgBean.class);

        pushItem = new Gson().fromJson(mCustMsg.getExtraMsg(), PushItem.class);
        if (isCommon){
            NavigationUtil.toCommonAd(this,pushItem.toAdBean());
            finish();
        }else {
            // The dialog text is the message's alert, or a fixed fallback text when the parsed
            // message is null.
            DialogUtil.showConfirmDialog(this,
                    mCustMsg != null?mCustMsg.getAlert():"您有一条新的消息"
                    , "前往", true, new ConfirmCallBack() {
                        @Override
                        public void callBack() {
                            NavigationUtil.toCommonAd(HandlerJPushActivity.this, pushItem.toAdBean());
                        }
                    }, new DismissCallBack() {
                        @Override
                        public void callDismiss() {
                            finish();
                        }
                    }, getString(R.string.push_title_desc));
        }


    }

}
