/*
 * Binds the animation test screen's face image, description list and description row container
 * into the activity's fields, and clears them again. bind returns a binding object that looks up
 * each view by id as its required type. The binding holds the target until unbind nulls those
 * fields and its own reference.
 */
package com.drarotec.hmapp.refactor.activity;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.FaceImageView;

public class NewTestAnimActivity$$ViewBinder<T extends NewTestAnimActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NewTestAnimActivity_ViewBinding<>(target, finder, source);
  }

  public static class NewTestAnimActivity_ViewBinding<T extends NewTestAnimActivity> implements Unbinder {
    public T target;

    public NewTestAnimActivity_ViewBinding(T target, Finder finder, Object source) {
      this.target = target;
      target.iv_face = finder.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", FaceImageView.class);
      target.rvDesc = finder.findRequiredViewAsType(source, R.id.rv_desc, "field 'rvDesc'", RecyclerView.class);
      target.ll_desc = finder.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.iv_face = null;
      target.rvDesc = null;
      target.ll_desc = null;
      this.target = null;
    }
  }
}
