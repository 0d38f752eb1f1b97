/*
 * Builds a cancelable help dialog with a title, a scrollable message and a confirm button, sizing
 * its width and message height from the screen. The constructor runs three steps in a fixed order:
 * create the Dialog, look up its views, then attach the confirm listener. Each step uses what the
 * one before it set. The setters return the same instance so calls can be chained before show. A
 * confirm click can pass the message text to SpUtils and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarotec.hmapp.R;

public class HelpDialog2 {
    public Context context;
    /**
     * Stays null until initDialog runs; initDialog builds a Dialog only while this is null, so
     * calling it again keeps the same one.
     */
    public Dialog dialog = null;
    public TextView titleView = null;
    public TextView contentView = null;
    public TextView sureView=null;
    /**
     * False by default; when true, onSureClick hands the message text to SpUtils.saveString before
     * dismissing.
     */
    public boolean copyEnabled=false;

    /**
     * The order matters: bindViews calls dialog.findViewById, so initDialog must run first, and
     * bindListeners needs the sureView that bindViews found.
     */
    public HelpDialog2(Context context) {
        this.context = context;
        initDialog();
        bindViews();
        bindListeners();
    }

    public final void initDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(true); // if want outside touch not to dismiss, set dialog.setCanceledOnTouchOutside(false) too.
            // With both flags on, the back key and a touch outside the window each dismiss the
            // dialog without going through onSureClick.
            dialog.setCanceledOnTouchOutside(true);
            // Android requires window features to be requested before content is set, so this must
            // stay ahead of setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_help);
            Window window = dialog.getWindow();
            // Replaces the default window background so only what the layout itself draws is
            // visible.
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            int windowWidth = DisplayUtils2.getScreenWidth(context);
            // Four fifths of the width DisplayUtils2 returns, truncated by integer division: 1080
            // gives 4320 / 5 = 864 px, and 1079 gives 863.
            lp.width = windowWidth * 4 / 5;
            // The changed width takes effect only when the attributes are written back to the
            // window.
            window.setAttributes(lp);
        }
    }

    public final void bindListeners() {
        HelpDialog2 helper = this;
        sureView.setOnClickListener(v -> helper.onSureClick(v));
    }

    public final void bindViews() {
        titleView = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        contentView = (TextView) dialog.findViewById(R.id.tv_content);
        sureView = (TextView) dialog.findViewById(R.id.tv_sure);
        // The message area ranges from one fifth to one third of the screen height, e.g. 468 to
        // 780 px for 2340. Taller text scrolls inside it through the movement method set next.
        contentView.setMinHeight(DisplayUtils2.getScreenHeight(context)/5);
        contentView.setMaxHeight(DisplayUtils2.getScreenHeight(context)/3);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The line count is known only after layout, so gravity is re-checked on every layout
        // pass. Exactly two lines are centered; any other count, including one line, is
        // left-aligned.
        contentView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (contentView.getLineCount()==2) {
                contentView.setGravity(Gravity.CENTER);
            }else{
                contentView.setGravity(Gravity.LEFT);
            }
        });
    }

    public final void onSureClick(View view) {
        // onSureClick is reached only through the confirm button; dismissals by back key or
        // outside touch skip this save.
        if (copyEnabled) {
            SpUtils.saveString(context,contentView.getText().toString(),true);
        }
        dialog.dismiss(); // when click outside not to dismiss, ignore this dialog.dismiss().
    }

    /**
     * Chainable; it only sets the flag read at confirm time.
     */
    public HelpDialog2 setCopyEnabled(boolean copyEnabled) {
        this.copyEnabled = copyEnabled;
        return this;
    }

    public HelpDialog2 setSureText(String text){
        sureView.setText(text);
        return this;
    }

    /**
     * Shows the message under a fixed built-in title.
     */
    public void showTip(String content){
        show("小脉提示",content);
    }

    /**
     * Overwrites both texts, so any earlier setTitle or setContent values are replaced before the
     * dialog opens.
     */
    public void show(String title,String content) {
        titleView.setText(title);
        contentView.setText(content);
        dialog.show();
    }


    public HelpDialog2 setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Alias of setTitle.
     */
    public HelpDialog2 setTitleText(String title) {
        return setTitle(title);
    }

    public HelpDialog2 setDialogTitle(String title) {
        return setTitle(title);
    }

    public HelpDialog2 setContent(String content) {
        contentView.setText(content);
        return this;
    }

    /**
     * setMessage, setDialogContent and setContentText all delegate to setContent.
     */
    public HelpDialog2 setMessage(String content) {
        return setContent(content);
    }

    public HelpDialog2 setDialogContent(String content) {
        return setContent(content);
    }

    public HelpDialog2 setContentText(String content) {
        return setContent(content);
    }

    /**
     * Opens the dialog with whatever texts were set earlier; showDialog is an alias.
     */
    public void show() {
        dialog.show();
    }

    public void showDialog() {
        show();
    }

}
