package com.drarotec.hmapp.fragment;

import android.os.Bundle;

/**
 * The goods tab of the project picker: the goods of the category picked in the left menu, loaded
 * and searched like the project tabs. The picker gives the goods tab no arguments; its entries
 * are of type 4 (goods).
 */
public class ProductFragment extends SingleProjectFragment {
    @Override
    public void initViews() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        super.initViews();
        type = 4;
    }
}
