/*
 * Concrete fragment on the MVP base that supplies a new ObjectHolder as its presenter, returns
 * layout id 0 and leaves view setup and loading empty.
 */
package com.drarotec.hmapp.base.mvp;

import unnamed.ObjectHolder;

public class BannerFragment extends BaseMvpFragment<Object, ObjectHolder> {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public ObjectHolder createPresenter() {
        return new ObjectHolder();
    }
}
