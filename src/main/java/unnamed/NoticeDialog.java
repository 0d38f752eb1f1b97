/*
 * Wraps an Android Dialog built from dialog_notice that shows a title, a description and either a
 * cancel/confirm pair or a single confirm button. The constructor must create the dialog, then
 * find its views, then attach click handlers, since each step uses fields set by the one before.
 * Clicks go to the optional OnCancelListener or OnConfirmListener and then dismiss, and most
 * setters return this so calls can be chained before show().
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;

/**
 * 提示弹框样式2
 * 1、一条提示信息，一个确定按钮
 * 2、多条描述信息，两个按钮（取消和确定）
 *
 */

public class NoticeDialog {
    public Context context;
    public Dialog dialog = null;
    public TextView titleView = null, descView = null, cancelView = null, sureView = null, singleSureView = null;
    public LinearLayout contentLayout = null, doubleLayout = null, singleLayout = null;

    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;

    /**
     * When true, confirm clicks call the listener but leave the dialog open for the caller to
     * dismiss; cancel dismisses either way.
     */
    public boolean autoDismiss = false;

    public NoticeDialog(Context context) {
        this.context = context;
        createDialog();
        bindViews();
        bindListeners();
    }

    /**
     * 创建弹框
     */

    public final void createDialog() {
        // The null check lets the method run again without replacing a dialog already created.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
            dialog.setContentView(R.layout.dialog_notice);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);


            WindowManager.LayoutParams lp = window.getAttributes();//获取对话框当前的参数值
            // Integer math, multiplied before divided: a 1080-pixel-wide screen gives 1080 * 4 / 5
            // = 864.
            lp.width = DisplayUtils2.getScreenWidth(context) * 4 / 5;//宽度为屏幕宽度的五分之四
            window.setAttributes(lp);
        }
    }

    public final void bindListeners() {
        cancelView.setOnClickListener(this::onCancelClick);
        sureView.setOnClickListener(this::onSureClick);
        singleSureView.setOnClickListener(this::onSingleSureClick);

        dialog.setOnShowListener(this::onDialogShow);
        dialog.setOnDismissListener(this::onDialogDismiss);
    }

    public final void bindViews() {
        titleView = (TextView) dialog.findViewById(R.id.tv_title);
        descView = (TextView) dialog.findViewById(R.id.tv_desc);


        cancelView = (TextView) dialog.findViewById(R.id.tv_cancel);
        sureView = (TextView) dialog.findViewById(R.id.tv_sure);
        doubleLayout =  dialog.findViewById(R.id.ll_double);


        singleLayout =  dialog.findViewById(R.id.ll_single);
        singleSureView = (TextView) dialog.findViewById(R.id.tv_single_sure);

        contentLayout = dialog.findViewById(R.id.ll_content);
    }

    public final void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.cancel();
        }
        // Dismisses whether or not a cancel listener is set.
        dialog.dismiss();
    }

    public final void onSureClick(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        if (!autoDismiss) dialog.dismiss();
    }

    public final void onSingleSureClick(View v) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        if (!autoDismiss) dialog.dismiss();
    }

    public final void onDialogShow(DialogInterface dialog) {

    }

    public final void onDialogDismiss(DialogInterface dialog) {

    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public NoticeDialog setCancelable2(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public NoticeDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }


    public NoticeDialog setDesc(String desc) {
        this.descView.setText(desc);
        return this;
    }


    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Hides the two-button row and shows the single one; no method here switches back.
     */
    public NoticeDialog showSingleButton() {
        doubleLayout.setVisibility(View.GONE);
        singleLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public void setOnSelectorListener(SelectorListener mSelectorListener) {

    }

    /**
     * Sets both confirm buttons so the text is right whichever button row is showing.
     */
    public NoticeDialog setSureText(String content) {
        this.sureView.setText(content);
        this.singleSureView.setText(content);
        return this;
    }

    public NoticeDialog setTitle(String title) {
        this.titleView.setText(title);
        return this;
    }

    public void show() {
        dialog.show();
    }


    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface SelectorListener {
    }

    public interface OnCancelListener {
        void cancel();
    }
}
