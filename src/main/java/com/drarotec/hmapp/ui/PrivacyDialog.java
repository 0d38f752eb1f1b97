/*
 * Shows a dialog from the dialog_permission layout at four fifths of the screen width, for example
 * 864 for a width of 1080, which back presses and outside touches cannot close. Taps inside the
 * three rich-text blocks report a type that opens one of two agreement pages in WebActivity. Both
 * buttons only dismiss the dialog.
 */
package com.drarotec.hmapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.WebActivity;

import unnamed.DisplayUtils2;

public class PrivacyDialog {

    public Context context;
    public Dialog dialog = null;
    public AutoRichTextView contentFirst = null;
    public AutoRichTextView contentSecond = null;
    public AutoRichTextView contentThird = null;
    public TextView exitButton = null;
    public TextView sureButton = null;

    /**
     * createDialog sets the layout that findViews searches, and bindListeners needs the found
     * views, so this order is fixed.
     */
    public PrivacyDialog(Context context) {
        this.context = context;
        createDialog();
        findViews();
        bindListeners();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Exposed so callers can attach their own handling; setting a new click listener replaces the
     * dismiss listener bound in bindListeners.
     */
    public TextView getExitButton() {
        return exitButton;
    }

    public TextView getSureButton() {
        return sureButton;
    }


    public final void createDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_permission);
            //配置样式
            final Window dialogWindow = dialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Integer arithmetic multiplies before dividing, so a width of 1080 gives 864 with no
            // fraction lost first.
            lp.width = DisplayUtils2.getScreenWidth(context) * 4 / 5;
            dialogWindow.setAttributes(lp);
        }
    }

    public final void bindListeners() {
        contentFirst.setOnClickCallBack(this::onContentFirstClick);
        contentSecond.setOnClickCallBack(this::onContentSecondClick);
        contentThird.setOnClickCallBack(this::onContentThirdClick);
        sureButton.setOnClickListener(this::onSureClick);
        exitButton.setOnClickListener(this::onExitClick);
    }

    public final void findViews() {
        contentFirst = dialog.findViewById(R.id.tv_content_1);
        contentSecond = dialog.findViewById(R.id.tv_content_2);
        contentThird = dialog.findViewById(R.id.tv_content_5);
        sureButton = dialog.findViewById(R.id.tv_sure);
        exitButton = dialog.findViewById(R.id.tv_exit);
    }

    /**
     * All three blocks route their reported type to openAgreementPage, so the type, not which
     * block was tapped, picks the page.
     */
    public final void onContentFirstClick(int type) {
        openAgreementPage(type);
    }

    public final void onContentSecondClick(int type) {
        openAgreementPage(type);
    }

    public final void onContentThirdClick(int type) {
        openAgreementPage(type);
    }


    public final void onSureClick(View view) {
        dialog.dismiss();
    }


    public final void onExitClick(View view) {
        dialog.dismiss();

    }

    /**
     * Type 0 opens the user agreement page, and type 1 opens the personal information policy page,
     * whose address gets the current time appended as a query so each opening differs. Any other
     * type does nothing. context must be an Activity for the cast.
     */
    public void openAgreementPage(int type) {
        if (type == 0) {
            WebActivity.start((Activity) context, "https://www.company.example/news/new-doctor-use.html", "用户使用协议");
        } else if (type == 1) {
            WebActivity.start((Activity) context, "https://www.company.example/news/new-doctor-info.html?" + System.currentTimeMillis(),
                    "个人信息保护政策");
        }
    }

    public void show() {
        dialog.show();
    }
}
