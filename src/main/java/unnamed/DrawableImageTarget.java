package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * A target for displaying {@link Drawable}s in {@link ImageView}s.
 */
public class DrawableImageTarget extends ImageViewResourceTarget<Drawable> {

  public DrawableImageTarget(ImageView view) {
    super(view);
  }

  /**
   * A null resource removes the current image from the view.
   */
  @Override
  public void setResource(@Nullable Drawable resource) {
    view.setImageDrawable(resource);
  }
}
