/*
 * Wraps a loading Dialog that is built from a layout when the object is constructed. The dialog
 * does not dim the screen, and neither the back key nor an outside touch cancels it.
 * showWithTimeout shows it and dismissDialog hides it, and both skip the call while the Activity
 * is finishing. showWithTimeout also starts a thread that calls dismissDialog after 60 seconds, so
 * a dialog that nobody dismisses still closes.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.drarotec.hmapp.R;

public class LoadingDialog {

    public Context context;

    public Dialog dialog = null;

    public LoadingDialog(Context context, String msg) {
        this.context = context;
        dialog = createLoadingDialog(context, msg);
    }

    /**
     * Returns null when inflation fails. The dialog field then stays null, so showWithTimeout and
     * dismissDialog do nothing and isShowing returns false.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = null;
        try {
            v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        } catch (InflateException e) {
            e.toString();
            return null;
        }

        Dialog loadingDialog = new Dialog(context,
                R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false); // 设置按返回键不可以取消
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        loadingDialog.setCanceledOnTouchOutside(false);

        return loadingDialog;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                if (null != context && !((Activity) context).isFinishing())
                    dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 显示，最多60s
     */
    public void showWithTimeout() {
        if (dialog == null) return;
        try {
            if (!dialog.isShowing() && null != context
                    && !((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            return;
        }
        // A new timer thread starts on every successful call, even when the dialog was already
        // showing. Dismissing the dialog earlier does not stop the thread, but when it fires,
        // dismissDialog does nothing because the dialog is no longer showing.
        new Thread() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1000 * 60);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dismissDialog();
                }
            }
        }.start();
    }
}
