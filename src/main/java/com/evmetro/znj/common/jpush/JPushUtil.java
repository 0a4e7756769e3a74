package com.evmetro.znj.common.jpush;

import android.app.Activity;
import android.support.v4.app.NotificationManagerCompat;

import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;

/**
 * Push helpers.
 */
public class JPushUtil {

    /**
     * Asks the user to allow notifications when the app's are turned off.
     */
    public static void checkNotifyPermission(Activity activity) {
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            ToastUtil.showShortToast(R.string.news_notify_permission);
        }
    }
}
