/*
 * Shows one news category either as a native pull-to-refresh article list or as a web page in a
 * WebView, depending on the category's link type. newInstance stores the category id, link type
 * and URL as arguments; onCreate reads them and builds the adapter and presenter; onViewCreated
 * lets saved state override them and then sets up only the chosen mode. In list mode, fetchData
 * and pull-down call the presenter's getData, which answers through showContent. Pull-up asks for
 * the page after the adapter's last create time, which is answered through showNextPageArticles.
 * Each success or error path ends the list's refresh spinner.
 */
package com.evmetro.znj.main.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.html5.widget.ScrollSwipeRefreshLayout;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsArticlesResponse;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.presenter.NewsChildPresenter;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.main.ui.adapter.NewsChildFragmentAdapter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

@SuppressLint("ValidFragment")
public class NewsChildFragment extends LazyFragment<NewsContract.ChildPresenter>
        implements NewsContract.ChildView, ItemClickSupport.OnItemClickListener {

    @BindView(R.id.news_pull_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    @BindView(R.id.news_webview)
    WebView mWebView;

    @BindView(R.id.news_webview_ptr)
    ScrollSwipeRefreshLayout mWebViewPtrContainer;

    /**
     * Built in onCreate with the category id; setPresenter can replace it.
     */
    private NewsContract.ChildPresenter mPresenter;
    private NewsChildFragmentAdapter mAdapter;

    private RecyclerView mRecyclerView;
    /**
     * Only one of these two decorations is attached at a time; showContent picks it from whether
     * the ad header is empty.
     */
    private ComposeDividerItemDecoration mDividerWithTopSpacing;
    private ComposeDividerItemDecoration mDividerWithOutTopSpacing;

    private String mCategoryId;
    private String mType;
    private String mUrl;

    /**
     * The three keys written here must match the ones read in onCreate and onSaveInstanceState.
     */
    public static Fragment newInstance(NewsCategory category) {
        NewsChildFragment newsChildFragment = new NewsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mCategoryId", category.getCatId());
        bundle.putString("linkType", category.getLinkType());
        bundle.putString("linkUrl", category.getLinkUrl());
        newsChildFragment.setArguments(bundle);
        return newsChildFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategoryId = getArguments().getString("mCategoryId");
        // The default of "1" means a category with no link type opens in web mode, not as a list.
        mType = getArguments().getString("linkType", "1");
        mUrl = getArguments().getString("linkUrl");

        mAdapter = new NewsChildFragmentAdapter();

        // The presenter receives this fragment as its view and sends its results to the show and
        // error methods below.
        mPresenter = new NewsChildPresenter(this, mCategoryId);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the same three keys as the arguments, so onViewCreated can restore them under the
        // same names.
        outState.putString("mCategoryId", mCategoryId);
        outState.putString("linkType", mType);
        outState.putString("linkUrl", mUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_child_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restored values replace the ones from the arguments before showHtml is checked, so the
        // mode follows the saved link type.
        if (savedInstanceState != null) {
            mCategoryId = savedInstanceState.getString("mCategoryId");
            mType = savedInstanceState.getString("linkType", "1");
            mUrl = savedInstanceState.getString("linkUrl");
        }

        if (!showHtml()) {
            mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            mWebViewPtrContainer.setVisibility(View.GONE);

            mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);

            // Passed straight to makeDividerHorizontal, unlike the 5 dp band below, which is first
            // converted with dpToPixel; so this is 1 pixel.
            int dividerHeight = 1;
            mAdapter.setContext(getContext());

            int bottomColor = 0xFFF5F5F5;
            Drawable bottom = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 5.0f), 0, 0, bottomColor);
            Drawable top = DrawableUtils.makeDividerHorizontal(dividerHeight, 0, 0, 0xFFEEEEEE);
            // Pairs a 5 dp light-gray band with the 1-pixel line; the decoration below has only
            // the line.
            mDividerWithTopSpacing = new ComposeDividerItemDecoration(bottom, top);

            mDividerWithOutTopSpacing = new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(dividerHeight, 0, 0, 0xFFEEEEEE));

            mRecyclerView.setAdapter(mAdapter);

            mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    mPresenter.getData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    // The adapter's last create time serves as the cursor, so pull-up fetches the
                    // articles that follow the ones already shown.
                    mPresenter.getNewsArticlesForPage(mAdapter.getLastCreateTime());
                }
            });
        } else {
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
            mWebViewPtrContainer.setVisibility(View.VISIBLE);
            mWebViewPtrContainer.setMyRefresh(true);
            // A web refresh reloads mUrl and stops the spinner at once, without waiting for the
            // page to finish loading.
            mWebViewPtrContainer.setOnRefreshListener(() -> {
                mWebView.loadUrl(mUrl);
                mWebViewPtrContainer.setRefreshing(false);
            });

            // Passing false clears cached content while keeping files on disk.
            mWebView.clearCache(false);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setSavePassword(false);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

            mWebView.loadUrl(mUrl);
        }
    }

    private boolean showHtml() {
        // Link types "1" and "2" show the web page; any other value, including null, shows the
        // native list.
        return "1".equals(mType) || "2".equals(mType);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void fetchData() {
        // Web mode has already loaded its page in onViewCreated, so only list mode fetches through
        // the presenter.
        if (!showHtml()) {
            mPresenter.getData();
        }
    }

    @Override
    public void setPresenter(NewsContract.ChildPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showContent(NewsBean newsBean) {
        // Both decorations are removed before one is added, so repeated refreshes never stack
        // dividers; removing a decoration that is not attached does nothing.
        mRecyclerView.removeItemDecoration(mDividerWithOutTopSpacing);
        mRecyclerView.removeItemDecoration(mDividerWithTopSpacing);
        // With no ads the list uses the spaced divider; with ads it uses the plain line.
        if (ListUtils.isEmpty(newsBean.getAdInfos())) {
            mRecyclerView.addItemDecoration(mDividerWithTopSpacing);
        } else {
            mRecyclerView.addItemDecoration(mDividerWithOutTopSpacing);
        }
        mAdapter.setHeader(newsBean.getAdInfos());
        mAdapter.addAll(newsBean.getArticles());
        mAdapter.setServerTime(newsBean.getServerTime());
        mAdapter.notifyDataSetChanged();

        // The spinner is ended only after the adapter has been told about the new data.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void hideLoading() {
        // Also ends any pull-to-refresh in progress, so a hidden loading state never leaves the
        // list spinner running.
        super.hideLoading();
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showNextPageArticles(NewsArticlesResponse articlesResponse) {
        List<NewsArticle> content = articlesResponse.getArticleList();
        // A null or empty page counts as the end of the list: a toast is shown and nothing is
        // appended, though the spinner is still ended below.
        if (content == null || content.size() == 0) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        } else {
            mAdapter.append(content);
            mAdapter.notifyDataSetChanged();
        }
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onDataError() {
        // On error only the spinner is ended, and the articles already shown stay as they are.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (mAdapter == null) {
            return;
        }
        NewsArticle item = mAdapter.getItem(position);
        // If the adapter has no article at the clicked position, the click is ignored.
        if (item == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The whole article goes to the detail screen as a Parcelable under the "NewsContentItem"
        // key.
        bundle.putParcelable("NewsContentItem", item);
        NavigationUtil.toNewsDetail(getActivity(), bundle);
    }

    @Override
    public void onDestroy() {
        // The presenter is told to unsubscribe before the fragment finishes destroying; the null
        // check covers the case where setPresenter replaced it with null.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

}
