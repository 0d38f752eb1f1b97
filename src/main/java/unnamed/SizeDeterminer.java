/*
 * Delays an image load until the ImageView has a positive width and height. While the view is
 * attached, a pre-draw listener checks its size. Once both are positive, it unregisters itself and
 * starts a resized request into the view with the callback. The view is held weakly, and clear
 * cancels the request and removes both listeners.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;

/**
 * Waits until the target view has been laid out, then loads the image at the view's size.
 */
public class SizeDeterminer implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

  @VisibleForTesting
  public final WeakReference<ImageView> viewRef;
  public final RequestManagerHolder requestManager;
  private final ImageLoadCallback2 callback;

  public SizeDeterminer(RequestManagerHolder requestManager, ImageView imageView, ImageLoadCallback2 callback) {
    this.requestManager = requestManager;
    this.callback = callback;
    viewRef = new WeakReference<ImageView>(imageView);
    // If the view is already attached, no attach event will come, so the handler is invoked
    // directly.
    imageView.addOnAttachStateChangeListener(this);
    if (imageView.getWindowToken() != null) {
      onViewAttachedToWindow(imageView);
    }
  }

  public void clear() {
    // The request is cancelled even when the view has already been collected.
    requestManager.cancel();
    ImageView imageView = viewRef.get();
    if (imageView == null) {
      return;
    }
    viewRef.clear();
    imageView.removeOnAttachStateChangeListener(this);
    ViewTreeObserver observer = imageView.getViewTreeObserver();
    if (observer.isAlive()) {
      observer.removeOnPreDrawListener(this);
    }
  }

  @Override
  public boolean onPreDraw() {
    ImageView imageView = viewRef.get();
    if (imageView != null) {
      ViewTreeObserver observer = imageView.getViewTreeObserver();
      if (observer.isAlive()) {
        int w = imageView.getWidth();
        int h = imageView.getHeight();
        // At zero size it keeps waiting; returning true still lets this frame draw.
        if (w > 0 && h > 0) {
          imageView.removeOnAttachStateChangeListener(this);
          observer.removeOnPreDrawListener(this);
          // Once cleared, later clear and onPreDraw calls skip the view.
          viewRef.clear();
          requestManager.newRequest().resize(w, h).into(imageView, callback);
        }
      }
    }
    return true;
  }

  @Override
  public void onViewAttachedToWindow(View v) {
    v.getViewTreeObserver().addOnPreDrawListener(this);
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    // The attach listener stays registered, so reattaching adds the pre-draw listener again.
    v.getViewTreeObserver().removeOnPreDrawListener(this);
  }
}
