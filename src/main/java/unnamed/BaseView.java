/*
 * Contract for views: show a toast, supply a Context, and react to failed loads.
 */
package unnamed;

import android.content.Context;

/**
 * 顶级View接口，实现Toast提示信息
 */
public interface BaseView {
    /**
     * 显示吐司
     */
    void showToast(String str);

    /**
     * 获取上下文
     */
    Context getContext();

    void onLoadError();
}
