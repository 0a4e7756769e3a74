/*
 * Runs the paged goods search for the add-goods view. The page counter moves only when a page
 * arrives. After a failed request, the next searchGoods call asks for the same page again.
 * refreshPage sets the counter back to 1 before a new search.
 */
package com.evmetro.znj.community.forum.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.presenter.contract.AddGoodsInfoContract;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * Searches goods for the add-goods screen, one page after another.
 */
public class AddGoodsInfoPresenter extends RxPresenter implements AddGoodsInfoContract.Presenter {

    private final AddGoodsInfoContract.View mView;
    private int page = 1;

    public AddGoodsInfoPresenter(AddGoodsInfoContract.View view) {
        mView = view;
    }

    @Override
    public void refreshPage() {
        page = 1;
    }

    @Override
    public void searchGoods(String keyword) {
        // Copied so that the answer is tied to the page it asked for. If page 1 arrives, it is
        // shown with isLoadMore false and page becomes 2; if page 3 arrives, it is appended and
        // page becomes 4.
        int current = page;
        addSubscribe(RetrofitManager.getInstance().getApiService().searchGoods(keyword, current)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>(mView) {
                    @Override
                    public void onNext(List<ProductInfo> result) {
                        page = current + 1;
                        mView.showResult(result, current > 1);
                    }
                }));
    }
}
