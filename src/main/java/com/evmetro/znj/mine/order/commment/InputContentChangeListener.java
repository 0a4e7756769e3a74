package com.evmetro.znj.mine.order.commment;

/**
 * Told whether an input now holds content.
 */
public interface InputContentChangeListener {

    void onChange(boolean hasInput);
}
