package com.evmetro.znj.community.forum.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A user's avatar. A tap opens that user's main page, unless the post is anonymous (1) or no
 * user id is set.
 */
public class MyImageView extends SimpleDraweeView {

    private String uid;
    private int anonymous;

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (anonymous == 1 || TextUtils.isEmpty(uid)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("key_user_id", Integer.parseInt(uid));
            NavigationUtil.toUserMainPage((Activity) getContext(), bundle);
        });
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }
}
