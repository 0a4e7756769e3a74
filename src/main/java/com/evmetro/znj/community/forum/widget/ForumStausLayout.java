package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.DismissCallBack;

/**
 * A small popup above a text with two buttons: the left one (e.g. reply) and the right one (e.g.
 * copy), or only the left one with a given text. A click closes it and tells the listener.
 */
public class ForumStausLayout {

    public interface Listener {
        void leftListener();

        void midListener();
    }

    private final PopupWindow mPopupWindow;
    private final TextView mLeft;
    private final TextView mRight;

    public ForumStausLayout(Context context, Listener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setBackgroundResource(R.color.font_color_333333_gray);
        mLeft = button(context, content);
        mRight = button(context, content);
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLeft.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            listener.leftListener();
        });
        mRight.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            listener.midListener();
        });
    }

    private static TextView button(Context context, LinearLayout parent) {
        TextView button = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.news_pop_item_padding);
        button.setPadding(padding, padding, padding, padding);
        button.setTextColor(Color.WHITE);
        parent.addView(button);
        return button;
    }

    /**
     * Shows the popup just above the view.
     */
    public void showUpWindow(View anchor) {
        View content = mPopupWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
    }

    public void setLeftAndRightText(String left, String right) {
        mLeft.setText(left);
        mRight.setText(right);
    }

    /**
     * Both buttons.
     */
    public void isShow(boolean both) {
        mRight.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    /**
     * Both buttons, or only the left one showing the text.
     */
    public void isShow(boolean both, String leftText) {
        isShow(both);
        if (!both) {
            mLeft.setText(leftText);
        }
    }

    public void setDismissCallBack(DismissCallBack callBack) {
        mPopupWindow.setOnDismissListener(callBack::callDismiss);
    }
}
