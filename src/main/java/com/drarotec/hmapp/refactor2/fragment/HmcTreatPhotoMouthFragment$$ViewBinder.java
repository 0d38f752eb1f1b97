/*
 * Connects the fragment's views and click handling to its layout. The Binding constructor looks up
 * five required views by id and stores them in the target's fields. It also attaches a debounced
 * listener to the photo button that forwards to onViewClicked. unbind undoes this, and a second
 * call to unbind throws.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcTreatPhotoMouthFragment$$ViewBinder<T extends HmcTreatPhotoMouthFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source)  {
    return new Binding<>(target, finder, source);
  }

  /**
   * Holds the target only until unbind runs, so a null target later means the bindings were
   * already cleared.
   */
  public static class Binding<T extends HmcTreatPhotoMouthFragment> implements Unbinder {
    public T target;

    /**
     * The photo button is not stored on the target, so it is kept here so that unbind can detach
     * its listener.
     */
    public View photoView;

    public Binding(final T target, Finder finder, Object source)  {
      this.target = target;

      target.rv_title = finder.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RecyclerView.class);
      target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
      target.rv_content = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
      target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
      target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
      // The description string only appears in the error that findRequiredView raises when the id
      // is missing from the layout.
      photoView = finder.findRequiredView(source, R.id.tv_photo, "method 'onViewClicked'");
      // DebouncingOnClickListener drops rapid repeat taps before doClick runs, so one burst of
      // taps opens one screen.
      photoView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing twice is treated as a usage error instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_title = null;
      target.tv_number = null;
      target.rv_content = null;
      target.ll_content = null;
      target.ll_empty = null;

      photoView.setOnClickListener(null);
      photoView = null;

      this.target = null;
    }
  }
}
