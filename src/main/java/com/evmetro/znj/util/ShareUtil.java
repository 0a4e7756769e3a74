package com.evmetro.znj.util;

import android.content.Intent;
import android.text.TextUtils;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.main.model.ShareEnum;

/**
 * Sharing: no WeChat SDK is built in, so both ways of sharing a page hand the url, title and text
 * to the system's share chooser, as shareText does with any text.
 */
public class ShareUtil {

    private static final ShareUtil INSTANCE = new ShareUtil();

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The server's share page of the kind for the value, e.g. ".../news/share.html?articleId=101".
     */
    public static String getShareUrl(ShareEnum shareEnum, String value) {
        return RetrofitManager.getBaseUrl() + shareEnum.getPath() + value;
    }

    public void shareToWeChatSession(String url, String title, String description, String imgUrl) {
        share(url, title, description);
    }

    public void shareToWeChatTimeline(String url, String title, String description, String imgUrl) {
        share(url, title, description);
    }

    private void share(String url, String title, String description) {
        shareText(title, TextUtils.isEmpty(description) ? url : description + "\n" + url);
    }

    /**
     * Offers the text in the system's share chooser, titled title.
     */
    public static void shareText(String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZNJApplication.getInstance().startActivity(chooser);
    }
}
