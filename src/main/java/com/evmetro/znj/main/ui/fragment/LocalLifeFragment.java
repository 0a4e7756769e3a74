/*
 * Shows a pull-to-refresh list of local-life shops and keeps the title bar's message and cart
 * badges up to date. onViewCreated sets up the list, its item clicks and the pull-down listener,
 * then starts the first load, and each pull-down runs loadShops again. Badge counts load in
 * onResume and whenever the fragment is shown again after being hidden. Each request's Disposable
 * goes into one CompositeDisposable, which onDestroyView clears so that no callback reaches a
 * destroyed view.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeShop;
import com.evmetro.znj.main.ui.adapter.LocalLifeShopAdapter;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The local-life tab: the shops of the server under pull-to-refresh, and a title bar with the
 * search box, the scanner, the messages and the cart, whose badges show the signed-in user's
 * counts.
 */
public class LocalLifeFragment extends BaseFragment {

    /**
     * onViewCreated uses this widget right after super.onViewCreated returns, so it must be
     * non-null by then.
     */
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    View mToolbar;
    View mTitle;
    ImageView mSearchMsg;
    BadgeView msgTips;
    BadgeView msgTipsNum;
    View mTitleBottomLine;
    View mSearchInputBox;
    ImageView qrcodeScanImage;
    FrameLayout cartBox;
    ImageView cart;
    BadgeView cartNum;

    /**
     * The field is final and is reused whenever the view is re-created. clear() in onDestroyView
     * disposes the held requests but keeps the container open, whereas dispose() would make every
     * later add dispose its argument at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private LocalLifeShopAdapter mAdapter;

    public static LocalLifeFragment newInstance() {
        return new LocalLifeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_life;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The widget wraps a RecyclerView, and the layout manager, adapter and click support all
        // go on that inner view.
        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LocalLifeShopAdapter();
        recyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Bundle bundle = new Bundle();
                // The clicked position indexes the adapter's current items, and the shop's store
                // id is the only value passed to the shop home screen.
                bundle.putInt("intent_key_store_id", mAdapter.getItem(position).getStoreId());
                NavigationUtil.toShopHome(getContext(), bundle);
            }
        });
        // PULL_FROM_START allows only the pull-down gesture, so the pull-up callback below is
        // never reached and stays empty.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadShops();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        // This is the initial load; without it the list stays empty until the user pulls down.
        loadShops();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBadgeCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by hide/show get no onResume, so the badges also reload here when
        // hidden turns false.
        if (!hidden) {
            loadBadgeCount();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing before super stops pending requests from calling back into views that are being
        // torn down.
        mDisposables.clear();
        super.onDestroyView();
    }

    private void loadShops() {
        // transformerJson unwraps the response into the shop list. doFinally runs on completion,
        // on error and on disposal, so the pull-down indicator also stops when onDestroyView
        // clears the request.
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService().getLocalLifeShops()
                .map(RxUtil.<List<LocalLifeShop>>transformerJson())
                .compose(RxUtil.<List<LocalLifeShop>>transformerRetryWhen())
                .doFinally(() -> mPullToRefreshRecyclerView.onRefreshComplete())
                .subscribeWith(new SimpleDisposableObserver<List<LocalLifeShop>>(this) {
                    @Override
                    public void onNext(List<LocalLifeShop> shops) {
                        mAdapter.addAll(shops);
                    }
                }));
    }

    /**
     * Shows the signed-in user's unread messages and cart goods; signed out, the badges hide.
     */
    private void loadBadgeCount() {
        // A signed-out user has no counts to fetch, and setNumber(0) hides both badges so that no
        // stale count stays on screen.
        if (!LoginManager.checkLoginState()) {
            msgTipsNum.setNumber(0);
            cartNum.setNumber(0);
            return;
        }
        // The returned Disposable joins mDisposables, so onDestroyView cancels it together with
        // the shop request.
        mDisposables.add(BadgeCounts.load(this, msgTipsNum, cartNum));
    }

    void messageClick() {
        NavigationUtil.toMessageMainWithLogin(getContext());
    }

    void searchClick() {
        NavigationUtil.toSearch(getContext());
    }

    void toQrCode() {
        NavigationUtil.toScanCode(getContext());
    }

    void toShoppingCart() {
        NavigationUtil.toShoppingCart(getContext());
    }
}
