/*
 * Binds the treatment-photo screen. The project list and the fragment container are looked up by
 * id and stored on the activity, and the back button gets a debounced listener that calls
 * onViewClicked. unbind clears those fields and the listener, and throws if it is called a second
 * time.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class TreatPhotoActivity$$ViewBinder<T extends TreatPhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Bindings<>(target, finder, source);
  }

  public static class Bindings<T extends TreatPhotoActivity> implements Unbinder {
    public T target;

    /**
     * Kept only so unbind can remove the back button's listener.
     */
    public View ivBack;

    public Bindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rv_project = finder.findRequiredViewAsType(source, R.id.rv_project, "field 'rv_project'", RecyclerView.class);
      target.frameLayout = finder.findRequiredViewAsType(source, R.id.frameContent, "field 'frameLayout'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBack = view;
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
      // A null target marks bindings that were already unbound; it is set in the constructor and
      // cleared last.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_project = null;
      target.frameLayout = null;

      ivBack.setOnClickListener(null);
      ivBack = null;

      this.target = null;
    }
  }
}
