/*
 * Loads the news categories from the server and turns them into a tab strip over a pager, with one
 * NewsChildFragment per category. The request starts in onViewCreated and its result goes to
 * showCategories. showCategories installs the adapter, links the tabs and tries the jump to the
 * category that the host BaseTabActivity holds in categoryId. jumpToCategory is also public and
 * returns false until categories have arrived. onDestroyView disposes the request.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.ui.BaseTabActivity;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The news tab: the categories under a tab strip, one page (NewsChildFragment) per category.
 */
public class NewsFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * This stays null until the first response arrives, and jumpToCategory reads that null as "not
     * loaded yet".
     */
    private List<NewsCategory> mCategories;
    private Disposable mDisposable;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = view.findViewById(R.id.news_tab_layout);
        mViewPager = view.findViewById(R.id.news_view_pager);
        // The Disposable is kept so that onDestroyView can stop showCategories from running
        // against a destroyed pager.
        mDisposable = RetrofitManager.getInstance().getNewsService().getNewsCategories()
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<NewsCategory>>() {
                    @Override
                    public void onNext(List<NewsCategory> categories) {
                        showCategories(categories);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        mDisposable.dispose();
        super.onDestroyView();
    }

    private void showCategories(List<NewsCategory> categories) {
        mCategories = categories;
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity. The state adapter builds each page from mCategories when it is needed, so page
        // i is built from category i.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return NewsChildFragment.newInstance(mCategories.get(position));
            }

            @Override
            public int getCount() {
                return mCategories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mCategories.get(position).getName();
            }
        });
        // setupWithViewPager creates one tab per page, titled by getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        // After a successful jump the activity's categoryId is reset to null, so a later call no
        // longer finds a match and leaves the pager alone.
        if (jumpToCategory()) {
            ((BaseTabActivity) getActivity()).categoryId = null;
        }
    }

    /**
     * Shows the page of the main screen's categoryId; false while that category is not (yet) shown.
     */
    public boolean jumpToCategory() {
        if (mCategories == null) {
            return false;
        }
        // The host activity must be a BaseTabActivity, or this cast fails.
        String categoryId = ((BaseTabActivity) getActivity()).categoryId;
        for (int i = 0; i < mCategories.size(); i++) {
            // Example: with catIds "10", "20" and "30" and categoryId "20", page 1 is selected and
            // the method returns true. An id that is not in the list leaves the page unchanged and
            // returns false.
            if (mCategories.get(i).getCatId().equals(categoryId)) {
                mViewPager.setCurrentItem(i);
                return true;
            }
        }
        return false;
    }
}
