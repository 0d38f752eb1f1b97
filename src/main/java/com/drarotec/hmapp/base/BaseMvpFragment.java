package com.drarotec.hmapp.base;

import com.drarotec.hmapp.fragment.BaseFragment;

import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.ToastUtils;

/**
 * Gives fragments a presenter tied to the fragment's view: it is created and attached in initViews
 * and detached in onDestroyView, and toasts are shown through ToastUtils.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {
    public P presenter;

    @Override
    public void initViews() {
        // If createPresenter returns null, the fragment has no presenter and attaching is skipped.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    public abstract P createPresenter();

    @Override
    public void showToast(String str) {
        ToastUtils.show(str);
    }

    /**
     * A failed request shows the fail view, whose click retries through onRetry.
     */
    @Override
    public void onLoadError() {
        stateLayout.showFailView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
            // initViews always builds a new presenter, so nothing here keeps using the detached
            // one once the view is gone.
            presenter = null;
        }
    }
}
