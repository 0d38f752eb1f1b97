package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A new customer's registration QR code (an address, or the picture as base64) with the customer
 * code under it; closing it runs the close listener.
 */
public class WeixinCodeDialog {

    public interface OnCloseListener {
        void onClose();
    }

    public final Context context;
    public String qrCode;
    public String ctmCode;
    public OnCloseListener closeListener;

    public WeixinCodeDialog(Context context) {
        this.context = context;
    }

    public void setCode(String qrCode, String ctmCode) {
        this.qrCode = qrCode;
        this.ctmCode = ctmCode;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public void showDialog() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(context);
        int size = (int) (220 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        if (qrCode != null && qrCode.startsWith("http")) {
            Glide.with(context).load(qrCode).into(image);
        } else if (qrCode != null) {
            image.setImageBitmap(ImageUtils2.fromBase64(qrCode));
        }
        layout.addView(image);
        TextView code = new TextView(context);
        code.setText("客户编号：" + (ctmCode == null ? "" : ctmCode));
        layout.addView(code);
        new AlertDialog.Builder(context)
                .setTitle("扫码登记")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("关闭", (dialog, which) -> {
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                })
                .show();
    }
}
