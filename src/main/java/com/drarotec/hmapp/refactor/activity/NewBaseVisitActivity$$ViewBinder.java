/*
 * Connects NewBaseVisitActivity to its layout using Butter Knife. bind creates a ViewUnbinder, and
 * its constructor does all the work: it looks up each required view by id, stores seven of them in
 * the activity's fields, and gives six clickable views debouncing listeners that all forward to
 * target.onViewClicked. unbind reverses this by nulling the activity fields and detaching every
 * listener. It may run only once per binding, because a second call throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class NewBaseVisitActivity$$ViewBinder<T extends NewBaseVisitActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup runs inside the unbinder's constructor, so a missing required view makes bind
    // fail before any unbinder is returned.
    return new ViewUnbinder<T>(target, finder, source);
  }

  public static class ViewUnbinder<T extends NewBaseVisitActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind, so a null target means the bindings
     * are already gone.
     */
    public T target;

    /**
     * These view references exist only so unbind can detach their listeners, since back, save,
     * info and add-visit have no field on the target.
     */
    public View dialView1;

    public View dialView;

    public View backView;

    public View saveView;

    public View infoView;

    public View addVisitView;

    public ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
      // quoted description is used in that error message.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'scrollView'", ScrollView.class);
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      View view;
      // The dial views serve as both a field and a click source, so each is found once, cast
      // separately for the field, and then reused for the listener.
      view = finder.findRequiredView(source, R.id.iv_dial1, "field 'ivDial1' and method 'onViewClicked'");
      target.ivDial1 = (ImageView) finder.castView(view, R.id.iv_dial1, "field 'ivDial1'");
      dialView1 = view;
      // Each listener captures the final target and forwards the clicked view, so onViewClicked
      // must switch on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_dial, "field 'ivDial' and method 'onViewClicked'");
      target.ivDial = (ImageView) finder.castView(view, R.id.iv_dial, "field 'ivDial'");
      dialView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The remaining four views have no activity field, so only the local reference and the
      // listener are kept.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
      saveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_info, "method 'onViewClicked'");
      infoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_visit, "method 'onViewClicked'");
      addVisitView = view;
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
      // Because the target is nulled at the end, calling unbind a second time lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvTitle = null;
      target.scrollView = null;
      target.container = null;
      target.rlBottom = null;
      target.customStateLayout = null;
      target.ivDial1 = null;
      target.ivDial = null;

      // Detaching the listeners drops their captured reference to the activity, so the views no
      // longer keep it reachable.
      dialView1.setOnClickListener(null);
      dialView1 = null;
      dialView.setOnClickListener(null);
      dialView = null;
      backView.setOnClickListener(null);
      backView = null;
      saveView.setOnClickListener(null);
      saveView = null;
      infoView.setOnClickListener(null);
      infoView = null;
      addVisitView.setOnClickListener(null);
      addVisitView = null;

      this.target = null;
    }
  }
}
