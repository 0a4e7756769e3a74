package com.evmetro.znj.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * The screens' title bar (R.id.toolbar): a back icon on the left that finishes the Activity, a
 * centred title, an optional right icon (R.id.toolbar_right, with an unread-message point) or
 * right text, a bottom divider and a space for an ad below.
 */
public class ToolbarActionbar extends LinearLayout {

    private final ImageView mLeft;
    private final TextView mTitle;
    private final TextView mRightText;
    private final View mRight;
    private final ImageView mRightIcon;
    private final TextView mMessagePoint;
    private final View mDivider;
    private final CommonAdView mAdView;

    public ToolbarActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar_actionbar, this, true);
        mLeft = findViewById(R.id.toolbar_left);
        mTitle = findViewById(R.id.toolbar_title);
        mRightText = findViewById(R.id.toolbar_right_text);
        mRight = findViewById(R.id.toolbar_right);
        mRightIcon = findViewById(R.id.toolbar_right_icon);
        mMessagePoint = findViewById(R.id.toolbar_message_point);
        mDivider = findViewById(R.id.toolbar_divider);
        mAdView = findViewById(R.id.toolbar_ad);
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    public void setTitle(int titleRes, int colorRes) {
        mTitle.setText(titleRes);
        mTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftDrawable(int drawableRes) {
        mLeft.setImageResource(drawableRes);
    }

    /**
     * Shows the right icon; a click on it goes to the listener.
     */
    public void setUpRightIcon(int drawableRes, OnClickListener listener) {
        mRightIcon.setImageResource(drawableRes);
        mRight.setOnClickListener(listener);
        mRight.setVisibility(VISIBLE);
    }

    /**
     * Shows the right text in the colour (a resource id); a click on it goes to the listener.
     */
    public void setRightText(String text, int colorRes, OnClickListener listener) {
        mRightText.setText(text);
        mRightText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        mRightText.setOnClickListener(listener);
        mRightText.setVisibility(VISIBLE);
    }

    /**
     * Shows the point on the right icon when hasNotReadMsg is 1, with the count when it is above
     * zero; hides it otherwise.
     */
    public void showMessagePoint(int hasNotReadMsg, int notReadMsgNum) {
        mMessagePoint.setText(notReadMsgNum > 0 ? String.valueOf(notReadMsgNum) : "");
        mMessagePoint.setVisibility(hasNotReadMsg == 1 ? VISIBLE : GONE);
    }

    public void setActionBarBg(int backgroundRes) {
        setBackgroundResource(backgroundRes);
    }

    public void hideDivider() {
        mDivider.setVisibility(GONE);
    }

    public void setAdViewVisible(boolean visible) {
        mAdView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows the first ad of the place (module and code; id may be null) in the ad space.
     */
    public void sendAdRequest(String module, String code, String id) {
        mAdView.sendAdRequest(module, code, id);
    }
}
