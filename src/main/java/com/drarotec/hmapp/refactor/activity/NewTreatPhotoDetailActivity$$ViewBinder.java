/*
 * Binds the photo detail screen's pager, thumbnail strip, photo image, keep checkbox and delete
 * area into the activity's fields by id, each checked against its expected type. bind creates a
 * binding object that holds the target. unbind nulls all five fields and then its own reference,
 * so views are only reachable between the two calls.
 */
package com.drarotec.hmapp.refactor.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewTreatPhotoDetailActivity$$ViewBinder<T extends NewTreatPhotoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NewTreatPhotoDetailActivity_ViewBinding<>(target, finder, source);
  }

  public static class NewTreatPhotoDetailActivity_ViewBinding<T extends NewTreatPhotoDetailActivity> implements Unbinder {
    public T target;

    public NewTreatPhotoDetailActivity_ViewBinding(T target, Finder finder, Object source) {
      this.target = target;
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
      target.rv_photo = finder.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
      target.iv_photo = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
      // The layout id is checkbox while the field is checkBox; the description string names the
      // field.
      target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
      target.ll_delete = finder.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.viewpager = null;
      target.rv_photo = null;
      target.iv_photo = null;
      target.checkBox = null;
      target.ll_delete = null;
      this.target = null;
    }
  }
}
