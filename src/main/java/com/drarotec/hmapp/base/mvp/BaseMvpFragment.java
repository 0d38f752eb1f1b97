/*
 * Base fragment that ties a presenter's life to the fragment's view: the presenter is created
 * once, attached on each onViewCreated and detached in onDestroyView.
 */
package com.drarotec.hmapp.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotec.hmapp.fragment.BaseFragment;

import unnamed.BasePresenter;
import unnamed.BaseView;

/**
 * mvp模式的基类
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<?, V>> extends BaseFragment implements BaseView {

    public P presenter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created only while the field is null, so the same presenter is reused when the view is
        // recreated; a null from createPresenter skips attaching.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            // The erased cast is not checked here, so the subclass must itself implement V.
            presenter.attachView((V) this);
        }
    }

    public abstract P createPresenter();
}
