/*
 * Binds the activity's frame layout, title, save text and drawer views by resource id, and sends
 * clicks on the save and back views to the activity's onViewClicked handler. bind hands the work
 * to an InnerUnbinder, whose constructor does the lookups and sets the listeners. It keeps the
 * target and both clicked views so that unbind can null the fields, remove the listeners and drop
 * its own reference. unbind may run only once per bind; a second call throws
 * IllegalStateException.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class ComFragmentActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.ComFragmentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ComFragmentActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends com.drarotec.hmapp.activity.ComFragmentActivity> implements Unbinder {
    public T target;
    public View saveView;
    public View backView;

    public InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.frameLayout = finder.findRequiredViewAsType(source, R.id.main_frame_layout, "field 'frameLayout'", FrameLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      // The save view is looked up once as a plain View so the same reference becomes both the
      // field value and the click source, and it is kept in saveView so unbind can remove its
      // listener.
      View tv_save = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
      target.tv_save = (TextView) finder.castView(tv_save, R.id.tv_save, "field 'tv_save'");
      saveView = tv_save;
      tv_save.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
      // The back view has no field on the target; it is held here only so its listener can be
      // removed later.
      backView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here rather than on the
      // nulled views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.frameLayout = null;
      target.tv_title = null;
      target.tv_save = null;
      target.drawerLayout = null;

      saveView.setOnClickListener(null);
      saveView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
