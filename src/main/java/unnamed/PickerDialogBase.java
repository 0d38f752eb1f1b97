package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.drarotec.hmapp.R;

/**
 * Base of the wheel pickers: a dialog at the bottom of the screen whose content the subclass
 * inflates into contentContainer. The subclass sets pickerOptions before it calls the init methods.
 */
public class PickerDialogBase {
    public Context context;
    public PickerConfig pickerOptions;
    public ViewGroup contentContainer;
    /** The view the picker was shown for; handed back to the select listener. */
    public View clickView;
    public Dialog dialog;
    public Animation inAnim;

    public PickerDialogBase(Context context) {
        this.context = context;
    }

    public void initBaseViews() {
        contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void initEvents() {
        // A tap inside the content must not reach the dialog's outside-touch handling.
        contentContainer.setClickable(true);
    }

    public void initAnimations() {
        inAnim = AnimationUtils.loadAnimation(context, R.anim.pickerview_slide_in_bottom);
    }

    public void initDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentContainer);
        dialog.setCancelable(isCancelable());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public boolean isCancelable() {
        return true;
    }

    public void setOutsideCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (inAnim != null) {
            contentContainer.startAnimation(inAnim);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
