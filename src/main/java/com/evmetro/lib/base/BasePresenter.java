package com.evmetro.lib.base;

/**
 * A screen's presenter: loads the screen's data and drops its running requests when the screen
 * goes away.
 */
public interface BasePresenter {
    void getData();

    void unSubscribe();
}
