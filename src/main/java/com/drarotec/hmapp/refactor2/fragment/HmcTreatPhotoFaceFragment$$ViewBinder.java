/*
 * Binds the fragment's views and its compare-photo click handler, and releases them again. bind
 * returns a Binding that looks up each required view by id in source and stores it in the
 * fragment's fields. It then attaches a debounced click listener to tv_photo that forwards to
 * onViewClicked, and unbind reverses both steps.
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

public class HmcTreatPhotoFaceFragment$$ViewBinder<T extends HmcTreatPhotoFaceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new HmcTreatPhotoFaceFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  /**
   * Holds the target and the tv_photo view so that unbind can clear them; a null target marks a
   * binding that is already released.
   */
  public static class Binding<T extends HmcTreatPhotoFaceFragment> implements Unbinder {
    public T target;

    public View view;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.rv_title = finder.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RecyclerView.class);
      target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
      target.rv_content = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
      target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
      target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
      // tv_photo is kept in this object rather than on the target because only the listener needs
      // it, and unbind must detach that listener.
      view = finder.findRequiredView(source, R.id.tv_photo, "method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, since the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_title = null;
      target.tv_number = null;
      target.rv_content = null;
      target.ll_content = null;
      target.ll_empty = null;

      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
