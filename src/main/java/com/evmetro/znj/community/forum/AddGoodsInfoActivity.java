/*
 * Lets the user search goods by keyword and pick up to five of them to hand back to the calling
 * screen. Pressing the keyboard's search action stores the trimmed keyword and asks the presenter
 * for a new search. Pull-down repeats that, pull-up asks for more with the same keyword, and the
 * presenter delivers results through showResult. Tapping a row toggles it in productInfoList, and
 * the toolbar's confirm action returns that list as a parcelable array extra with RESULT_OK.
 */
package com.evmetro.znj.community.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.adapter.AddGoodsInfoAdapter;
import com.evmetro.znj.community.forum.presenter.AddGoodsInfoPresenter;
import com.evmetro.znj.community.forum.presenter.contract.AddGoodsInfoContract;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsInfoActivity extends BaseActivity<AddGoodsInfoContract.Presenter> implements
        AddGoodsInfoContract.View, TextView.OnEditorActionListener {

    /**
     * Goods picked so far, in tap order; the row click handler keeps it to at most five entries,
     * and the confirm action returns it.
     */
    private ArrayList<ProductInfo> productInfoList = new ArrayList<>(); 
    @BindView(R.id.ptr_search_result)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    ToolbarActionbar actionbar;
    @BindView(R.id.et_goods_name)
    EditText searchEditText;
    private String keyword;
    private AddGoodsInfoPresenter mPresenter;
    private AddGoodsInfoAdapter mAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Created after initView, which works because the listeners set there read mPresenter only
        // when they fire, and none can fire before this line.
        mPresenter = new AddGoodsInfoPresenter(this);
    }

    private void initView() {
        actionbar.setTitle(R.string.text_add_goods);
        actionbar.hideDivider();
        actionbar.setRightText(getString(R.string.confirm_1), R.color.font_color_E53A37_red, v -> {
            // Confirming with nothing picked only shows a toast and keeps the screen open.
            if(ListUtils.isEmpty(productInfoList)) {
                ToastUtil.showShortToast("请先添加商品！");
                return;
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("intent_key_goods_info",productInfoList);
            setResult(Activity.RESULT_OK,intent);
            finish();
        });

        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        // Toggles the clicked goods in the selection, allowing at most 5 selected
        mAdapter = new AddGoodsInfoAdapter(this, position -> {
            // A row counts as picked when a list entry has the same goods id, so the check matches
            // by id rather than by the adapter's object.
            boolean isExist = false;
            if (!ListUtils.isEmpty(productInfoList)) {
                for (ProductInfo productInfo : productInfoList) {
                    if (productInfo.getGoodsId() == mAdapter.getItem(position).getGoodsId()) {
                        isExist = true;
                        break;
                    }
                }
            }
            if(isExist){
                mAdapter.getItem(position).setSelected(false);
                productInfoList.remove(mAdapter.getItem(position));
                mAdapter.notifyDataSetChanged();
            }else{
                // Adding is refused once five are picked, so a sixth tap only shows a toast;
                // deselecting still works because the picked branch is checked first.
                if (productInfoList.size() == 5) {
                    ToastUtil.showShortToast("每次最多只能添加5个商品!");
                    return;
                }
                productInfoList.add(mAdapter.getItem(position));

                mAdapter.getItem(position).setSelected(true);
                mAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are separated by a 15dp divider drawn in color_fafafa_white.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(DrawableUtils.makeDivider(0,
                ColorUtils.resolveColor(R.color.color_fafafa_white, this)),
                DensityUtils.dpToPixel(this, 15), true));
        
        mRecyclerView.setAdapter(mAdapter);
        bindListener();
    }


    private void bindListener() {
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase
                .OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down calls refreshPage and then searchGoods with the stored keyword, the
                // same pair the search key sends.
                mPresenter.refreshPage();
                mPresenter.searchGoods(keyword);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up skips refreshPage and searches with the stored keyword, which is still
                // null if the search key was never pressed.
                mPresenter.searchGoods(keyword);
            }
        });
        searchEditText.setOnEditorActionListener(this);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_goods_info);
    }

    @Override
    public void showResult(List<ProductInfo> data, boolean isLoadMore) {
        // When isLoadMore is false the data goes to addAll, and when true it goes to appendAll.
        // Keep this pairing in step with how the presenter sets the flag.
        if (!isLoadMore)
            mAdapter.addAll(data);
        else
            mAdapter.appendAll(data);
        // After the adapter has its new rows, shows either the list or the empty text, depending
        // on hasContent.
        super.showContentOrEmptyView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false leaves other editor actions to their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Util.hideSoftInputFromWindow(this, searchEditText);
            keyword = searchEditText.getText().toString().trim();
            mPresenter.refreshPage();
            mPresenter.searchGoods(keyword);
            return true;
        }
        return false;
    }

    /**
     * hasContent and getEmptyText feed the base class's switch between the content and the empty
     * view.
     */
    @Override
    protected boolean hasContent() {
        return mAdapter.getItemCount() > 0;
    }

    @Override
    protected String getEmptyText() {
        return mContext.getString(R.string.empty_search_goods_text);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the pull-to-refresh animation whenever the base class hides its loading state.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }
}
