package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Taps in rich text shown by ImagePreviewer: on an image (all image urls of the text, in order,
 * and the index of the tapped one) or on a link.
 */
public interface PhotoClickListener {

    void onImageClick(Context context, List<String> urls, int position);

    void onLinkClick(Context context, String url);
}
