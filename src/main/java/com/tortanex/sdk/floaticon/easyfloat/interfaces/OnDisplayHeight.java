package com.tortanex.sdk.floaticon.easyfloat.interfaces;

import android.content.Context;

/**
 * 屏幕真实高度回调接口
 */
public interface OnDisplayHeight {

    int getDisplayRealHeight(Context context);

}
