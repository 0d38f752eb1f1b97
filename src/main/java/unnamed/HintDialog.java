package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** A hint with one confirm button. */
public class HintDialog {
    private final Context context;
    private CharSequence content = "";

    public HintDialog(Context context) {
        this.context = context;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void display() {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(content)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
