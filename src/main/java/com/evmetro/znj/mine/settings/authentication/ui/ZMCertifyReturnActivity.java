package com.evmetro.znj.mine.settings.authentication.ui;

import android.app.Activity;
import android.os.Bundle;

import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

/**
 * Where the Alipay app returns after a face certification (scmeYOURAPPID://zhima.certification):
 * posts the result JSON of the url's biz_content to the authentication screen as event
 * FaceIdentifyActivity.ZM_RETURN_CODE, and closes.
 */
public class ZMCertifyReturnActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = getIntent().getData().getQueryParameter("biz_content");
        EventBusUtil.postEvent(new EventBean<>(FaceIdentifyActivity.ZM_RETURN_CODE, result));
        finish();
    }
}
