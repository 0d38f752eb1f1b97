/*
 * Keeps the payment fragment's amount field in step with its mirror and clear button. After each
 * edit the text is copied into pevThis, and ivClear shows only while the field is non-empty.
 * During an edit, a value below 1E8 is passed to MoneyUtils.limitDecimalInput.
 */
package com.drarotec.hmapp.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import unnamed.MoneyUtils;

public class AmountTextWatcher extends EditPayFragment.EmptyTextWatcher {
    public final EditPayFragment fragment;

    public AmountTextWatcher(EditPayFragment fragment) {
        // EmptyTextWatcher is an inner class of EditPayFragment, so its constructor needs an
        // enclosing fragment instance given through this qualified super call.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.pevThis.setText(fragment.editThis.getText().toString());
        if (!TextUtils.isEmpty(fragment.editThis.getText().toString())) {
            fragment.ivClear.setVisibility(View.VISIBLE);
        } else {
            fragment.ivClear.setVisibility(View.GONE);
        }
    }//end afterTextChanged

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(fragment.editThis.getText().toString())) {
            //添加阈值过滤输入
            try {
                double dblMax = Double.parseDouble(fragment.editThis.getText().toString());
                if (dblMax < 1E8) {
                    MoneyUtils.limitDecimalInput(fragment.editThis, s);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }//end onTextChanged
}
