package com.tortanex.sdk.floaticon.easyfloat.interfaces;

import android.view.View;

/**
 * 视图回调接口
 */
public interface OnInvokeView {

    void invoke(View view);

}
