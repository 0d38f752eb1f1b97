package com.drarotec.hmapp.fragment;

import com.drarotec.hmapp.R;

/**
 * The check-report tab of the customer profile. The classic server offers no report query, so
 * the tab shows its empty page.
 */
public class CheckReportFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.load_empty;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
    }
}
