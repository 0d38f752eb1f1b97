package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads menu icons from their URL; the placeholder shows while loading and when the URL fails. */
public class IconLoader {
    private final int placeholderRes;

    public IconLoader(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }
}
