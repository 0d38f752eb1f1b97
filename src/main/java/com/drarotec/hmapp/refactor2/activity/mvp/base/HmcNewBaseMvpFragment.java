/*
 * Base fragment that creates a presenter once, binds the fragment to it each time a view is
 * created, and unbinds it when that view is destroyed.
 */
package com.drarotec.hmapp.refactor2.activity.mvp.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotec.hmapp.fragment.BaseFragment;

import unnamed.MvpView;
import unnamed.ProxyHolder;

/**
 * @param <V> 回调方法所在的接口
 * @param <P> 具体层相关(包含V)的数据持有与回调
 */
public abstract class HmcNewBaseMvpFragment<V extends MvpView, P extends ProxyHolder<V>> extends BaseFragment implements MvpView {
    public P presenter;

    public abstract P createPresenter();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter field is kept after unbind, so a later onViewCreated rebinds the same
            // instance instead of creating a new one.
            presenter.unbind();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (presenter != null) {
            presenter.bind((V) this);
        }


    }
}
