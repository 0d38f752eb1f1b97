package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotec.hmapp.R;

/**
 * Shows what a home card looks like: its title over its preview picture. A tap outside closes it.
 */
public class PreviewDialog {
    public final Dialog dialog;
    public final TextView titleView;
    public final ImageView imageView;

    public PreviewDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_card_preview);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils2.getScreenWidth(context) * 4 / 5;
        window.setAttributes(lp);
        titleView = dialog.findViewById(R.id.tv_title);
        imageView = dialog.findViewById(R.id.iv_preview);
        imageView.setOnClickListener(v -> dialog.dismiss());
    }

    public PreviewDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public PreviewDialog setImage(int resId) {
        imageView.setImageResource(resId);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
