package com.evmetro.znj.community.forum.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

import java.util.List;

/**
 * The goods search of the add-goods screen, page by page.
 */
public interface AddGoodsInfoContract {

    interface View extends BaseView<Presenter> {

        /** A page of goods; isLoadMore is false for the first page, true for a later one. */
        void showResult(List<ProductInfo> data, boolean isLoadMore);
    }

    interface Presenter extends BasePresenter {

        /** Makes the next search start at the first page. */
        void refreshPage();

        /** Searches the next page of goods whose name holds the keyword. */
        void searchGoods(String keyword);
    }
}
