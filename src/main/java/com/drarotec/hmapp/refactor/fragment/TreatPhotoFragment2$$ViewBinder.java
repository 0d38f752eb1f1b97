/*
 * Looks up the five views TreatPhotoFragment2 declares, assigns them to its fields, and routes
 * debounced clicks on tv_photo to its onViewClicked. bind only creates the unbinder; every lookup
 * runs in that unbinder's constructor, so each bind call repeats them against the given source.
 * The unbinder holds the target and the clickable view until unbind nulls the fields and detaches
 * the listener, after which it cannot be used again.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class TreatPhotoFragment2$$ViewBinder<T extends com.drarotec.hmapp.refactor.fragment.TreatPhotoFragment2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new TreatPhotoFragment2Unbinder<>(target, finder, source);
  }

  public static class TreatPhotoFragment2Unbinder<T extends com.drarotec.hmapp.refactor.fragment.TreatPhotoFragment2> implements Unbinder {
    public T target;

    /**
     * Kept so unbind can detach the click listener, since the target has no field for this view.
     */
    public View tvPhotoView;

    public TreatPhotoFragment2Unbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rv_title = finder.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RecyclerView.class);
      target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
      target.rv_content = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
      target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
      target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
      // Found as a plain View because only its click is needed; a missing view throws just like
      // the typed lookups above.
      view = finder.findRequiredView(source, R.id.tv_photo, "method 'onViewClicked'");
      tvPhotoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Nulling target at the end makes a second unbind fail here instead of clearing fields that
      // are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_title = null;
      target.tv_number = null;
      target.rv_content = null;
      target.ll_content = null;
      target.ll_empty = null;

      tvPhotoView.setOnClickListener(null);
      tvPhotoView = null;

      this.target = null;
    }
  }
}
