/*
 * Looks up the photo-detail screen's pager, thumbnail list, image and title by id and stores them
 * on the activity; this file binds no clicks. unbind nulls the four fields and then the target, so
 * a second unbind throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class TreatPhotoDetailActivity$$ViewBinder<T extends TreatPhotoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Bindings<>(target, finder, source);
  }

  public static class Bindings<T extends TreatPhotoDetailActivity> implements Unbinder {
    public T target;

    public Bindings(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so a missing id or a view of the wrong class fails
      // during binding.
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
      target.rv_photo = finder.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
      target.iv_photo = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set in the constructor and cleared last, so it acts as the bound flag.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewpager = null;
      target.rv_photo = null;
      target.iv_photo = null;
      target.tv_title = null;

      this.target = null;
    }
  }
}
