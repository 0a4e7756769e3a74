package com.evmetro.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A dialog whose panel sits at the bottom, centre or top of the screen over an overlay: a list
 * from an adapter, a content view and a footer layout, each optional. Built with
 * DialogPlus.newDialog(context), its setters and create(). A click on any view with an id in the
 * content or footer goes to the OnClickListener, a click on a list row to the
 * OnItemClickListener; a click on the overlay closes a cancelable dialog.
 */
public class DialogPlus {

    private final Dialog mDialog;

    private DialogPlus(final Builder builder) {
        Context context = builder.mContext;
        mDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setCancelable(builder.mCancelable);

        FrameLayout overlay = new FrameLayout(context);
        if (builder.mOverlayBackgroundResource != 0) {
            overlay.setBackgroundResource(builder.mOverlayBackgroundResource);
        }
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.mCancelable) {
                    dismiss();
                }
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        if (builder.mAdapter != null) {
            final ListView listView = new ListView(context);
            listView.setAdapter(builder.mAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (builder.mOnItemClickListener != null) {
                        builder.mOnItemClickListener.onItemClick(DialogPlus.this,
                                builder.mAdapter.getItem(position), view, position);
                    }
                }
            });
            panel.addView(listView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, builder.mContentHeight));
        }
        if (builder.mContentView != null) {
            View content = builder.mContentView;
            // A content view kept by its caller comes free of the dialog it was shown in before.
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            if (builder.mOnClickListener != null) {
                listenToClicks(content, builder.mOnClickListener);
            }
            panel.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, builder.mContentHeight));
        }
        if (builder.mFooterLayout != 0) {
            View footer = LayoutInflater.from(context).inflate(builder.mFooterLayout, panel, false);
            if (builder.mOnClickListener != null) {
                listenToClicks(footer, builder.mOnClickListener);
            }
            panel.addView(footer);
        }
        overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.mGravity));
        mDialog.setContentView(overlay);
    }

    /**
     * Sends clicks on the view and its descendants that have an id to the listener.
     */
    private void listenToClicks(View view, final OnClickListener listener) {
        if (view.getId() != View.NO_ID && !(view instanceof AdapterView)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(DialogPlus.this, v);
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenToClicks(group.getChildAt(i), listener);
            }
        }
    }

    public static Builder newDialog(Context context) {
        return new Builder(context);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Collects a DialogPlus's parts; create() builds it.
     */
    public static class Builder {
        private final Context mContext;
        private ListAdapter mAdapter;
        private View mContentView;
        private int mFooterLayout;
        private int mContentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mGravity = Gravity.BOTTOM;
        private boolean mCancelable = true;
        private int mOverlayBackgroundResource;
        private OnClickListener mOnClickListener;
        private OnItemClickListener mOnItemClickListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            return this;
        }

        /**
         * A view shown as the content, below the list if there is one.
         */
        public Builder setContentHolder(View contentView) {
            mContentView = contentView;
            return this;
        }

        public Builder setFooter(int layoutRes) {
            mFooterLayout = layoutRes;
            return this;
        }

        /**
         * The list's and the content view's height in pixels, or a LayoutParams constant.
         */
        public Builder setContentHeight(int height) {
            mContentHeight = height;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setOverlayBackgroundResource(int resId) {
            mOverlayBackgroundResource = resId;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            mOnClickListener = listener;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
            return this;
        }

        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}
