/*
 * Shows a dialog card with a customer's number, name, description and a male or female head image
 * taken from an InfoCodeBean.DataBean. The constructor must build the dialog first, then look up
 * its views, then attach listeners, since each step reads fields set by the one before. Cancel
 * always dismisses the dialog, and both confirm buttons dismiss it only while locked is false.
 * Tapping the card copies the customer code to the clipboard.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.InfoCodeBean;

public class CustomerCardDialog {
    public Context context;
    public Dialog dialog = null;
    public TextView titleView = null;
    public TextView descView = null;
    public ImageView headView = null;
    public CardView infoCard = null;
    public TextView nameView = null;
    public TextView numberView = null;
    public TextView cancelView = null;
    public TextView sureView = null;
    public InfoCodeBean.DataBean bean = null;
    public LinearLayout doubleLayout = null;
    public LinearLayout singleLayout = null;
    public TextView singleSureView = null;
    /**
     * When true, the two confirm buttons ignore taps, while cancel and the back key still close
     * the dialog.
     */
    public boolean locked = false;

    public CustomerCardDialog(Context context, InfoCodeBean.DataBean bean) {
        this.context = context;
        this.bean = bean;
        initDialog();
        initViews();
        initListeners();
    }


    public interface OnSelectorListener {

    }

    public final void initDialog() {
        // The guard keeps a second call from replacing the dialog and losing the views already
        // found in it.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_notice_customer);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Window width is four fifths of the screen, multiplied before dividing: a 1080-pixel
            // screen gives 1080 * 4 / 5 = 864.
            lp.width = DisplayUtils2.getScreenWidth(context) * 4 / 5;
            window.setAttributes(lp);
        }
    }


    public final void initListeners() {
        cancelView.setOnClickListener(this::onCancelClick);
        sureView.setOnClickListener(this::onSureClick);
        singleSureView.setOnClickListener(this::onSingleSureClick);
        dialog.setOnShowListener(this::onShow);
        dialog.setOnDismissListener(this::onDismiss);
        // The card handler reads bean.ctm_code, so it is wired only when a bean exists; with a
        // null bean, tapping the card does nothing.
        if (bean != null) {
            infoCard.setOnClickListener(this::onCardClick);
        }
    }

    public final void initViews() {
        titleView = dialog.findViewById(R.id.tv_title);
        nameView = dialog.findViewById(R.id.tv_name);
        numberView = dialog.findViewById(R.id.tv_customer_number);
        descView = dialog.findViewById(R.id.tv_desc);
        headView = dialog.findViewById(R.id.iv_head);
        infoCard = dialog.findViewById(R.id.cv_info);
        cancelView = dialog.findViewById(R.id.tv_cancel);
        sureView = dialog.findViewById(R.id.tv_sure);
        doubleLayout = dialog.findViewById(R.id.ll_double);
        singleLayout = dialog.findViewById(R.id.ll_single);
        singleSureView = dialog.findViewById(R.id.tv_single_sure);
        // A null bean leaves the layout's default texts and image in place.
        if (bean != null) {
            numberView.setText("客户卡号: " + StringUtils.orEmpty(bean.ctm_code));
            // Only the exact value "M" picks the male head; any other value, null included, shows
            // the female head.
            if ("M".equals(bean.ctm_sex)) {
                headView.setImageResource(R.mipmap.head_male);
            } else {
                headView.setImageResource(R.mipmap.head_female);
            }

            nameView.setText(StringUtils.orEmpty(bean.ctm_name));
            descView.setText(StringUtils.orEmpty(bean.mty_name));
        }
    }

    /**
     * 取消
     */
    public final void onCancelClick(View v) {
        dialog.dismiss();
    }

    /**
     * 确定
     */
    public final void onSureClick(View v) {
        if (locked) {
            return;
        }
        dialog.dismiss();
    }

    public final void onSingleSureClick(View view) {
        if (locked) {
            return;
        }
        dialog.dismiss();
    }

    public final void onShow(DialogInterface dialogInterface) {
    }

    public final void onDismiss(DialogInterface dialogInterface) {
    }

    public final void onCardClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the raw ctm_code on the clipboard under a plain-text clip labeled "simple text",
        // then shows a confirmation toast.
        ClipData mClipData = ClipData.newPlainText("simple text", bean.ctm_code);
        clipboardManager.setPrimaryClip(mClipData);
        ToastUtils.show("卡号复制成功");
    }

    public void setOnSelectorListener(OnSelectorListener onSelectorListener) {

    }

    /**
     * Shows the dialog built in the constructor; its listeners are already attached by then.
     */
    public void show() {
        dialog.show();
    }
}
