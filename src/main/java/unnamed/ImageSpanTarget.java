/*
 * Lets an image icon insert pictures into a rich-text editor. Clicking the icon opens an
 * ImagePicker with this object passed as its host. loadImage turns an image into an
 * EditorImageSpan placed at the editor's selection. URI and URL sources are loaded asynchronously
 * as bitmaps through the Glide request manager and scaled before insertion, while RES sources are
 * inserted at once. setEditText must be called before any insertion, since insertImageSpan reads
 * the editor's text and selection.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;

public class ImageSpanTarget implements CheckableItem, ImageSpanHost {

    public ImageView imageView;

    public Context context;

    public AREditText editText;

    /**
     * Static, like screenWidth, so each new ImageSpanTarget replaces the request manager and width
     * that all instances share.
     */
    public static Component glideManager;

    public static int screenWidth;

    public ImageSpanTarget(ImageView imageView1) {
        imageView = imageView1;
        context = imageView.getContext();
        glideManager = com.bumptech.glide.a.u(context);
        screenWidth = ImageUtils.getScreenSize(context)[0];
        bindClick(this.imageView);
    }

    @Override
    public void loadImage(final Object image, final EditorImageSpan.ImageSource type) {
        // Used only for URI and URL loads; a null bitmap is dropped and nothing is inserted.
        BitmapTarget2<Bitmap> target = new BitmapTarget2<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, FilterCallback<? super Bitmap> transition) {
                if (bitmap == null)
                    return;
                // Uses the static width, which is the one captured by the most recently
                // constructed instance.
                bitmap = ImageUtils.scaleBitmap(bitmap, getScreenWidth());
                EditorImageSpan imageSpan = null;
                if (type == EditorImageSpan.ImageSource.URI) {
                    imageSpan = new EditorImageSpan(contextOf(ImageSpanTarget.this), bitmap, (Uri) image);
                } else if (type == EditorImageSpan.ImageSource.URL) {
                    imageSpan = new EditorImageSpan(contextOf(ImageSpanTarget.this), bitmap, (String) image);
                }
                if (imageSpan == null)
                    return;
                insertSpanFor(ImageSpanTarget.this, imageSpan);
            }
        };
        // image must match type: a Uri for URI, a String for URL, an Integer for RES, or the cast
        // throws ClassCastException; any other type does nothing.
        if (type == EditorImageSpan.ImageSource.URI) {
            glideManager.asBitmap().load((Uri) image).applyOptions().into(target);
        } else if (type == EditorImageSpan.ImageSource.URL) {
            glideManager.asBitmap().load((String) image).applyOptions().into(target);
        } else if (type == EditorImageSpan.ImageSource.RES) {
            // Resource images skip the loader and scaling and are inserted synchronously.
            EditorImageSpan imageSpan = new EditorImageSpan(context, (int) image);
            insertImageSpan(imageSpan);
        }
    }

    @Override
    public void updateText(Editable arg0, int arg1, int arg2) {
    }

    @Override
    public ImageView getIconView() {
        return imageView;
    }

    @Override
    public void setChecked(boolean checked) {
    }

    /**
     * Replaces the current selection, or inserts at the cursor when start equals end, with
     * newline, zero-width space, newline, zero-width space. The image and the centre alignment
     * cover only the first zero-width space, at index 1. Normal alignment covers the second one,
     * at index 3, and is inclusive at both ends, so text typed after the image picks up normal
     * alignment instead of centring.
     */
    public final void insertImageSpan(ImageSpan imageSpan) {
        Editable editable = editText.getEditableText();
        int curIndex = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        AlignmentSpan.Standard alignCenter = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
        AlignmentSpan.Standard alignDefault = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Alignment spans apply per paragraph, so the newlines give the image and the following
        // text paragraphs of their own.
        builder.append('\n');
        builder.append("\u200b");
        builder.append('\n');
        builder.append("\u200b");
        builder.setSpan(imageSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(alignCenter, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(alignDefault, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        editable.replace(curIndex, selectionEnd, builder);
    }

    public static void insertSpanFor(ImageSpanTarget imageSpanTarget, ImageSpan imageSpan){
        imageSpanTarget.insertImageSpan(imageSpan);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public final void openPicker() {
        ImagePicker picker = new ImagePicker(context, this, 1);
        picker.start();
    }

    public static void triggerPicker(ImageSpanTarget imageSpanTarget){
        imageSpanTarget.openPicker();
    }

    public static Context contextOf(ImageSpanTarget imageSpanTarget){
        return imageSpanTarget.context;
    }


    public void setEditText(AREditText editText1) {
        editText = editText1;
    }

    /**
     * Called from the constructor, so every instance's icon opens the picker when clicked.
     */
    public void bindClick(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                triggerPicker(ImageSpanTarget.this);
            }
        });
    }
}
