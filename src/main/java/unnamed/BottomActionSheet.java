package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides up from the bottom: the items in the order they were added, each in its
 * color, and a cancel line under them. A tap on an item closes the menu and tells its listener the
 * item's position (from 1).
 */
public class BottomActionSheet {

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        public final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int position);
    }

    public final Context context;
    public Dialog dialog;
    public final List<TextView> items = new ArrayList<>();
    public LinearLayout content;

    public BottomActionSheet(Context context) {
        this.context = context;
    }

    public BottomActionSheet builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public BottomActionSheet setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BottomActionSheet setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BottomActionSheet addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        final int position = items.size() + 1;
        TextView item = line(name, Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(position);
            }
            dialog.dismiss();
        });
        items.add(item);
        return this;
    }

    public void show() {
        content.removeAllViews();
        for (TextView item : items) {
            content.addView(item);
        }
        TextView cancel = line("取消", Color.DKGRAY);
        cancel.setOnClickListener(v -> dialog.dismiss());
        content.addView(cancel);
        dialog.show();
    }

    private TextView line(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(17);
        view.setGravity(Gravity.CENTER);
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
