/*
 * Gives each fragment its layout and Butter Knife bindings: onCreateView inflates getLayoutId()
 * and binds the fields to it, and onDestroyView releases them. The BaseView hooks do nothing
 * except show an error as a toast.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.util.ToastUtil;

/**
 * The app's fragments: inflates getLayoutId() and binds its views.
 */
public abstract class BaseFragment<T> extends Fragment implements BaseView<T> {

    private Unbinder mUnbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds at most once and drops the reference, so the fields are not touched after the
        // view is gone.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void setPresenter(T presenter) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorCallback(Throwable e) {
        ToastUtil.showError(e);
    }
}
