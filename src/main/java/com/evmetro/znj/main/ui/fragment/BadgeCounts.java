/*
 * Asks the server for the signed-in user's counts and puts the unread message number and the cart
 * number on the two badges.
 */
package com.evmetro.znj.main.ui.fragment;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.BadgeCount;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

/**
 * Asks the server for the signed-in user's badge counts and shows them on the tabs' message and
 * cart badges.
 */
class BadgeCounts {

    static Disposable load(BaseView<?> view, BadgeView messageBadge, BadgeView cartBadge) {
        // The answer is unwrapped by transformerJson and retried according to
        // transformerRetryWhen. The Disposable is returned so the caller can end the request when
        // its view goes away.
        return RetrofitManager.getInstance().getLocalLifeService().getBadgeCount()
                .map(RxUtil.<BadgeCount>transformerJson())
                .compose(RxUtil.<BadgeCount>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<BadgeCount>(view) {
                    @Override
                    public void onNext(BadgeCount count) {
                        // Both badges are set from the same answer, so they never show counts from
                        // different requests.
                        messageBadge.setNumber(count.getNotReadMessageNum());
                        cartBadge.setNumber(count.getCartNum());
                    }
                });
    }
}
