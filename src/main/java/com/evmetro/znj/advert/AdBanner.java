/*
 * Shows ads as ViewPager pages, each a drawee image loaded from the ad's image URL, with a title
 * text over the pager's bottom. setData installs a new adapter over the list and shows the first
 * title. The page listener updates the title on each change, and the title is visible only when
 * isShowTitle was given true. startAutoScroll posts a runnable that steps one page forward every
 * SCROLL_DELAY, wrapping to the first page, until the view is detached.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.znj.advert.model.AdInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of ads: one page per ad with its picture, the shown ad's title along the bottom when
 * asked for, and paging on by itself every few seconds once startAutoScroll is called.
 */
public class AdBanner extends FrameLayout {

    /**
     * Milliseconds between automatic page steps.
     */
    private static final long SCROLL_DELAY = 3000;

    private final ViewPager mPager;
    private final TextView mTitle;
    private boolean mShowTitle;
    private List<AdInfo> mData = new ArrayList<>();

    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            // With zero or one ad there is nothing to step to, but the runnable still reposts
            // itself, so paging starts once more ads are set.
            if (mData.size() > 1) {
                // The modulo wraps from the last page back to the first: with 3 ads, item 2 goes
                // to (2 + 1) % 3 = 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mData.size());
            }
            postDelayed(this, SCROLL_DELAY);
        }
    };

    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    public void isShowTitle(boolean showTitle) {
        mShowTitle = showTitle;
    }

    public void setData(List<AdInfo> data) {
        // The list is held as given, not copied; the adapter reads it on each call.
        mData = data;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                image.setImageURI(mData.get(position).getImgUrl());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Sets the title for page 0 so it matches the first page before any swipe.
        showTitle(0);
    }

    private void showTitle(int position) {
        // The position check covers an empty list: the title is hidden and its text is left as it
        // was.
        mTitle.setVisibility(mShowTitle && position < mData.size() ? VISIBLE : GONE);
        if (position < mData.size()) {
            mTitle.setText(mData.get(position).getTitle());
        }
    }

    public void startAutoScroll() {
        // Removing first keeps repeated calls from stacking several timers.
        removeCallbacks(mScroll);
        postDelayed(mScroll, SCROLL_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating post so it does not go on after the view leaves the window.
        removeCallbacks(mScroll);
        super.onDetachedFromWindow();
    }
}
