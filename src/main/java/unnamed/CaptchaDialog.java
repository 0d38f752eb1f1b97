package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 图形验证码弹框：the captcha picture (base64, with or without a data: prefix), an input, a
 * refresh and a confirm button. Confirm leaves dismissing to the caller.
 */
public class CaptchaDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public Dialog dialog;
    public ImageView captchaView;
    public EditText inputView;
    public OnConfirmListener confirmListener;
    public OnRefreshListener refreshListener;

    public CaptchaDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        captchaView = new ImageView(context);
        captchaView.setOnClickListener(v -> refresh());
        inputView = new EditText(context);
        inputView.setHint("请输入图形验证码");
        Button refreshButton = new Button(context);
        refreshButton.setText("换一张");
        refreshButton.setOnClickListener(v -> refresh());
        Button sureButton = new Button(context);
        sureButton.setText("确定");
        sureButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        root.addView(captchaView);
        root.addView(inputView);
        root.addView(refreshButton);
        root.addView(sureButton);
        dialog.setContentView(root);
    }

    private void refresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setCaptchaImage(String captcha) {
        if (captcha == null) {
            return;
        }
        byte[] bytes = Base64.decode(captcha.substring(captcha.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        captchaView.setImageBitmap(bitmap);
    }

    public String getInputText() {
        return inputView.getText().toString().trim();
    }

    /** Clears the input typed for an earlier picture. */
    public void reset() {
        inputView.setText("");
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
