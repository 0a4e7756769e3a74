package com.evmetro.znj.mine.order.list;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * The user's orders: one page of UserOrderListFragment per status under a tab strip (all, wait
 * pay, wait delivery, wait receive, complete), opened on the page of the intent's
 * "intent_key_order_status". The search box's keyword narrows the current page.
 */
public class UserOrderListActivity extends BaseActivity {

    /** The order statuses the pages show; the other screens open the list with these. */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_WAIT_PAY = 1;
    public static final int STATUS_WAIT_RECEIVE = 11;

    /**
     * The order status of each page.
     */
    private static final int[] STATUSES = {STATUS_ALL, STATUS_WAIT_PAY, 10, STATUS_WAIT_RECEIVE, 30};

    private ViewPager mViewPager;
    private FragmentPagerAdapter mPagerAdapter;
    private int mStatus;

    @Override
    protected void parserIntent() {
        mStatus = getIntent().getIntExtra("intent_key_order_status", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_order_list);
        final String[] titles = getResources().getStringArray(R.array.user_order_tabs);
        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return UserOrderListFragment.newInstance(STATUSES[position]);
            }

            @Override
            public int getCount() {
                return STATUSES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        mViewPager = findViewById(R.id.order_view_pager);
        mViewPager.setAdapter(mPagerAdapter);
        ((TabLayout) findViewById(R.id.order_tab_layout)).setupWithViewPager(mViewPager);
        for (int i = 0; i < STATUSES.length; i++) {
            if (STATUSES[i] == mStatus) {
                showCurrentPager(i);
            }
        }
        EditText search = findViewById(R.id.order_search);
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            currentFragment().onSearchOrder(v.getText().toString());
            return true;
        });
    }

    public void showCurrentPager(int position) {
        mViewPager.setCurrentItem(position);
    }

    private UserOrderListFragment currentFragment() {
        mPagerAdapter.startUpdate(mViewPager);
        Object fragment = mPagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        mPagerAdapter.finishUpdate(mViewPager);
        return (UserOrderListFragment) fragment;
    }
}
