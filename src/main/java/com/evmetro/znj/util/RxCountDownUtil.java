package com.evmetro.znj.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Countdowns in seconds.
 */
public class RxCountDownUtil {

    /**
     * Emits the seconds left, from time down to 0, one a second starting at once, on the main
     * thread.
     */
    public static Observable<Long> countTime(final long time) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(passed -> time - passed)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
