/*
 * Base activity that creates its presenter on first onCreate, binds the activity to it as the
 * view, and unbinds it in onDestroy. Subclasses supply createPresenter and may override
 * afterPresenterBound.
 */
package com.drarotec.hmapp.refactor2.activity.mvp.base;

import android.os.Bundle;

import com.drarotec.hmapp.activity.BaseActivity;

import unnamed.MvpView;
import unnamed.ProxyHolder;

public abstract class HmcNewBaseMvpActivity<V extends MvpView,P extends ProxyHolder<V>> extends BaseActivity implements MvpView {

    public P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (presenter != null) {
            // Binding happens before super.onCreate, so the presenter already holds the view while
            // the base activity's setup runs.
            presenter.bind((V) this);
        }
        super.onCreate(savedInstanceState);
        afterPresenterBound();
    }
    public void afterPresenterBound(){

    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.unbind();
    }
}
