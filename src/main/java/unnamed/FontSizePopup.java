/*
 * Shows a full-width popup whose seek bar picks a text size in sp, previews it on a sample text
 * and reports each change to a FontSizeListener. The constructor inflates the layout, then finds
 * the views, then wires the seek bar. That order matters because findView reads contentView and
 * bindSeekBar needs sizeSeekBar. Progress maps to size by adding 12, so progress 0 is 12sp.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 字号调整弹窗
 */
public class FontSizePopup extends PopupWindow {
    public Context context;
    public View contentView;
    public TextView previewText;
    public SeekBar sizeSeekBar;

    public FontSizeListener listener;

    public FontSizePopup(Context context, FontSizeListener listener) {
        this.context = context;
        this.listener = listener;
        contentView = inflateContent();
        setContentView(contentView);

        int screenWidth = ImageUtils.getScreenSize(context)[0];
        setWidth(screenWidth);
        // The height is fixed at 100dp, converted to pixels for the device density.
        setHeight(ImageUtils.dp2px(context, 100));

        // A background drawable together with outside touch and focus lets a tap outside the
        // popup, or the back key, dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        bindViews();
        bindSeekBar();
    }

    public final View inflateContent() {
        return LayoutInflater.from(context).inflate(LayoutIds.are_fontsize_picker, null);
    }

    public final void bindViews() {
        previewText = findView(ViewIds.are_fontsize_preview);
        sizeSeekBar = findView(ViewIds.are_fontsize_seekbar);
    }

    public void setProgressValue(int fontSize) {
        // This is the inverse of the mapping in applyFontSize: a size of 16 gives progress 4.
        // SeekBar calls onProgressChanged when the value differs, which updates the preview and
        // notifies the listener.
        sizeSeekBar.setProgress(fontSize - 12);
    }

    public final void bindSeekBar() {
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                applyFontSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public final void applyFontSize(int progress) {
        int fontSize = (int) (progress + 12);
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        previewText.setText(fontSize + "sp: Preview");
        if (listener != null) {
            listener.onFontSizeChanged(fontSize);
        }
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) contentView.findViewById(id);
    }
}
