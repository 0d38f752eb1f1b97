package com.drarotec.hmapp.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.activity.BaseActivity;

import unnamed.BasePresenter;
import unnamed.BaseView;

/**
 * Gives activities a presenter that is built and attached in onCreate and detached in onDestroy.
 * Subclasses supply it through createPresenter and do their view setup in initView2.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    public P presenter;

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before initView2 runs, so setup code there can already use it;
        // if createPresenter returns null, no presenter is attached.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView2();
    }

    public abstract P createPresenter();

    public abstract void initView2();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            // Clearing the field means later code in this class sees null rather than a detached
            // presenter.
            presenter = null;
        }
    }
}
