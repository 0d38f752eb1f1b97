/*
 * Supplies images for HTML rendered into a TextView. Each image source gets an empty wrapper
 * drawable returned at once, and a load callback later fills that wrapper and makes the view
 * redraw. Callbacks build up in a list, one entry per requested image, and the same list is stored
 * as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class HtmlImageGetter implements Html.ImageGetter {

    public List<ImageCallback> drawableTargets = new ArrayList<>();
    public TextView textView;
    public Context context;

    public HtmlImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
        // The tag lets code that holds only the TextView reach every callback created for it.
        // Nothing here ever clears the list.
        textView.setTag(drawableTargets);
    }

    @Override
    public Drawable getDrawable(String s) {
        // Returned at once; the loaded image is put into it later
        UrlDrawable urlDrawable = new UrlDrawable();
        ImageCallback imageCallback = new ImageCallback() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                Drawable drawable = new BitmapDrawable(bitmap);
                // Both the inner drawable and the wrapper take the bitmap's pixel size, so the
                // span reserves exactly that area.
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                urlDrawable.setDrawable(drawable);
                urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                textView.invalidate();
                // Setting the same text again makes the TextView measure its image spans with the
                // new bounds; invalidate alone only repaints.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                errorDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
                urlDrawable.setBounds(0, 0, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
                urlDrawable.setDrawable(errorDrawable);
                textView.invalidate();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                placeholder.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
                urlDrawable.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
                urlDrawable.setDrawable(placeholder);
                textView.invalidate();
            }
        };
        drawableTargets.add(imageCallback);
        ImageLoadHelper.loadImage(context, s, imageCallback);
        return urlDrawable;
    }
}
