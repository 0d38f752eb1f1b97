/*
 * Binds ServiceIndexActivity's views to its fields and click handling through ButterKnife's
 * Finder, and undoes that binding later. bind hands all the work to the unbinder's constructor.
 * The constructor looks up each required view in source, casts it where the field has a specific
 * type, and assigns it to the target. Four views also get a debouncing click listener that
 * forwards to target.onViewClicked. The unbinder keeps the target and those four views so unbind
 * can null the target's fields, detach the listeners and then clear itself.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.MyHorizontalScrollView;

public class ServiceIndexActivity$$ViewBinder<T extends ServiceIndexActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup runs eagerly in the constructor, so a layout without one of these ids fails at
    // bind time rather than at first use.
    return new ServiceIndexViewUnbinder<>(target, finder, source);
  }

  public static class ServiceIndexViewUnbinder<T extends ServiceIndexActivity> implements Unbinder {
    /**
     * Set to null by unbind, so it also serves as the already-unbound flag that makes a second
     * unbind throw.
     */
    public T target;

    /**
     * These four views are kept here because three of them have no field on the target, and unbind
     * still needs each one to remove its click listener.
     */
    public View tvDateView;

    public View ivBackView;

    public View tvRightView;

    public View rlyTitleView;

    public ServiceIndexViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that gets a listener, so the same found instance is the one that
      // receives it.
      View view;
      target.llyRow = finder.findRequiredViewAsType(source, R.id.lly_row, "field 'llyRow'", LinearLayout.class);
      target.svRow = finder.findRequiredViewAsType(source, R.id.sv_row, "field 'svRow'", MyHorizontalScrollView.class);
      target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
      target.tvPj = finder.findRequiredViewAsType(source, R.id.tv_pj, "field 'tvPj'", TextView.class);
      target.llyPj = finder.findRequiredViewAsType(source, R.id.lly_pj, "field 'llyPj'", LinearLayout.class);
      target.svPj = finder.findRequiredViewAsType(source, R.id.sv_pj, "field 'svPj'", MyHorizontalScrollView.class);
      target.svContent = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", MyHorizontalScrollView.class);
      target.lvColumn = finder.findRequiredViewAsType(source, R.id.lv_column, "field 'lvColumn'", LoadListView.class);
      target.lvContent = finder.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
      target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
      target.tv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
      target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
      target.tv5 = finder.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
      target.tv6 = finder.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
      target.tv7 = finder.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
      target.tv8 = finder.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
      // tv_date is both a field and a click source, so it is found once as a plain View, cast for
      // the field, and that same instance gets the listener; the description strings only feed
      // error messages.
      view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
      target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
      tvDateView = view;
      // DebouncingOnClickListener ignores rapid repeated clicks before calling doClick, so fast
      // double taps reach onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ivCb = finder.findRequiredViewAsType(source, R.id.iv_cb, "field 'ivCb'", ImageView.class);
      // iv_back, tv_right and rly_title have no field on the target; only this unbinder holds
      // them, for clearing their listeners later.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rly_title, "method 'onViewClicked'");
      rlyTitleView = view;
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
      // Guards against unbinding twice, because the view references below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields drops the activity's references to the views.
      target.llyRow = null;
      target.svRow = null;
      target.line = null;
      target.tvPj = null;
      target.llyPj = null;
      target.svPj = null;
      target.svContent = null;
      target.lvColumn = null;
      target.lvContent = null;
      target.swipe = null;
      target.tv1 = null;
      target.tv2 = null;
      target.tv3 = null;
      target.tv4 = null;
      target.tv5 = null;
      target.tv6 = null;
      target.tv7 = null;
      target.tv8 = null;
      target.tvDate = null;
      target.ivCb = null;

      // Listeners are removed because each anonymous listener captures target, which would
      // otherwise stay reachable from the view.
      tvDateView.setOnClickListener(null);
      tvDateView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      rlyTitleView.setOnClickListener(null);
      rlyTitleView = null;

      // Cleared last, after all views are released, so the state check above works on the next
      // call.
      this.target = null;
    }
  }
}
