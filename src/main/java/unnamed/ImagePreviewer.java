package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Shows HTML text with its images in a TextView: each image starts as the placeholder and is
 * loaded through the ImagePreviewCallback; taps on images and links go to the PhotoClickListener.
 */
public class ImagePreviewer {

    private final String html;
    private ImagePreviewCallback imageCallback;
    private PhotoClickListener clickListener;

    private ImagePreviewer(String html) {
        this.html = html == null ? "" : html;
    }

    public static ImagePreviewer from(String html) {
        return new ImagePreviewer(html);
    }

    public ImagePreviewer setImageCallback(ImagePreviewCallback imageCallback) {
        this.imageCallback = imageCallback;
        return this;
    }

    public ImagePreviewer setImageLoader(ImagePreviewCallback imageCallback) {
        return setImageCallback(imageCallback);
    }

    public ImagePreviewer setPhotoClickListener(PhotoClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public ImagePreviewer setClickListener(PhotoClickListener clickListener) {
        return setPhotoClickListener(clickListener);
    }

    public ImagePreviewer setOnImageClickListener(PhotoClickListener clickListener) {
        return setPhotoClickListener(clickListener);
    }

    public void into(final TextView textView) {
        final List<String> urls = new ArrayList<>();
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                urls.add(source);
                UrlDrawable drawable = new UrlDrawable();
                if (imageCallback != null) {
                    show(drawable, imageCallback.placeholder());
                    imageCallback.loadImage(source, new ImagePreviewCallback.PreviewController(textView, drawable, imageCallback));
                }
                return drawable;
            }
        };
        Spanned spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT, getter, null);
        final SpannableStringBuilder text = new SpannableStringBuilder(spanned);

        // The getter ran in document order, so the n-th image span is urls.get(n).
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        Arrays.sort(images, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (clickListener != null) {
                        clickListener.onImageClick(widget.getContext(), urls, position);
                    }
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = link.getURL();
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (clickListener != null) {
                        clickListener.onLinkClick(widget.getContext(), url);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
    }

    /** Shows inner (placeholder or error image) at its own size; null leaves the image empty. */
    static void show(UrlDrawable drawable, Drawable inner) {
        if (inner == null) {
            return;
        }
        inner.setBounds(0, 0, inner.getIntrinsicWidth(), inner.getIntrinsicHeight());
        drawable.setBounds(0, 0, inner.getIntrinsicWidth(), inner.getIntrinsicHeight());
        drawable.setDrawable(inner);
    }
}
