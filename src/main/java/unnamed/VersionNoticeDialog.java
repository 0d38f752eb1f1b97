/*
 * Shows a notice dialog with a title, a description and two buttons: one closes it, and the other
 * dials the number shown as that button's text. The constructor builds the window, then finds the
 * views, then wires the buttons. The text setters return this, so calls can be chained before
 * show.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;

public class VersionNoticeDialog {

    public Context context;
    public Dialog dialog = null;
    public TextView knewButton = null;
    public TextView phoneButton = null;
    public TextView titleView = null;
    public TextView descView = null;
    public TextView unusedView = null;
    public TextView unusedTextView = null;
    public LinearLayout unusedLayout1 = null;
    public LinearLayout unusedLayout2 = null;
    public LinearLayout unusedLayout3 = null;
    public boolean unusedFlag = false;

    public VersionNoticeDialog(Context context) {
        this.context = context;
        // The order matters: bindViews reads from the dialog made here, and bindListeners needs
        // the buttons that bindViews finds, or it throws a NullPointerException.
        initDialog();
        bindViews();
        bindListeners();
    }

    private void initDialog() {
        if(dialog==null){
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.dialog_version_notice);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int width = DisplayUtils2.getScreenWidth(context);
            // The dialog spans four fifths of the screen width; for example, 1080 pixels gives
            // 864, with integer division dropping any fraction.
            lp.width = width * 4 / 5;
            dialogWindow.setAttributes(lp);
        }
    }

    private void bindListeners() {
        knewButton.setOnClickListener(this::onKnewClick);
        phoneButton.setOnClickListener(this::onPhoneClick);
    }

    private void bindViews() {
        knewButton = dialog.findViewById(R.id.tv_knew);
        phoneButton = dialog.findViewById(R.id.tv_phone);
        descView = dialog.findViewById(R.id.tv_desc);
        titleView = dialog.findViewById(R.id.tv_title);
    }

    private void onKnewClick(View view) {
        dialog.dismiss();
    }

    private void onPhoneClick(View view) {
        // The context must be an Activity or the cast throws. The button's current text is passed
        // as both arguments.
        AppConfigManager.getInstance().dialPhone((Activity) context, phoneButton.getText().toString(), phoneButton.getText().toString());
    }

    public VersionNoticeDialog setDescription(String message) {
        // If the layout has no view with this id, findViewById returned null and the text is
        // quietly not set.
        if (descView != null) {
            this.descView.setText(message);
        }
        return this;
    }

    public VersionNoticeDialog setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void setOnSelectorListener(OnSelectorListener listener) {

    }

    public interface OnSelectorListener {

    }
}
