/*
 * Connects HmcAddOperateActivity to its layout. The Binding constructor looks up each required
 * view, stores six of them in the activity's fields plus iv_info, and routes clicks on iv_info,
 * iv_back, tv_reset and tv_next to the activity's onViewClicked. unbind reverses this by clearing
 * those fields and detaching the four listeners, after which the binding cannot be used again.
 */
package com.drarotec.hmapp.refactor2.activity;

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

public class HmcAddOperateActivity$$ViewBinder<T extends HmcAddOperateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups and listener setup happen in the Binding constructor, so the returned Unbinder
    // already holds everything that unbind must release.
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends HmcAddOperateActivity> implements Unbinder {
    public T target;

    /**
     * The clicked views are kept here only so unbind can remove their listeners later.
     */
    public View ivInfoView;

    public View ivBackView;

    public View tvResetView;

    public View tvNextView;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent from source or the view has another
      // type; the quoted description names the field in that error.
      target.scrollView = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'scrollView'", ScrollView.class);
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // iv_info is both stored in a field and given a click handler, so it is looked up once and
      // then cast.
      view = finder.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'onViewClicked'");
      target.ivInfo = (ImageView) finder.castView(view, R.id.iv_info, "field 'ivInfo'");
      ivInfoView = view;
      // DebouncingOnClickListener drops further clicks until its re-enable step runs on the main
      // thread, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // iv_back has no field in the activity and is bound for its click only.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      tvResetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      tvNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.scrollView = null;
      target.container = null;
      target.rlBottom = null;
      target.customStateLayout = null;
      target.tvRight = null;
      target.tvTitle = null;
      target.ivInfo = null;

      // Removing the listeners drops the anonymous handlers that still reference the activity
      // through target.
      ivInfoView.setOnClickListener(null);
      ivInfoView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvResetView.setOnClickListener(null);
      tvResetView = null;
      tvNextView.setOnClickListener(null);
      tvNextView = null;

      // Clearing target marks the binding as spent for the check at the top of unbind.
      this.target = null;
    }
  }
}
