/*
 * Binds the views of a NewEmployeeTotalActivity from its layout and wires its back and filter
 * icons, then undoes that work on request. bind builds an unbinder whose constructor looks up each
 * required view by id, writes it into the activity's fields, and attaches click listeners that
 * forward to onViewClicked. The unbinder keeps the activity and both clicked views, so unbind can
 * null the fields, detach the listeners and drop its own references. Each bind allows one unbind.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.complextable.widget.SyncHorizontalScrollView;
import com.drarotec.hmapp.view.complextable.widget.pullrefresh.AbPullToRefreshView;

public class NewEmployeeTotalActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor.activity.NewEmployeeTotalActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookup and wiring happens in the constructor, so the returned object is already bound.
    return new NewEmployeeTotalActivityUnbinder<>(target, finder, source);
  }

  public static class NewEmployeeTotalActivityUnbinder<T extends com.drarotec.hmapp.refactor.activity.NewEmployeeTotalActivity> implements Unbinder {
    public T target;

    public View ivFourthView;

    public View ivBackView;

    public NewEmployeeTotalActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups fail with the quoted description if an id is missing or has the wrong
      // type, so binding stops at the first absent view.
      target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
      View view;
      // This view is both a field and a click source, so it is looked up once and reused for the
      // cast, the listener and the reference that unbind needs.
      view = finder.findRequiredView(source, R.id.iv_fourth, "field 'ivFourth' and method 'onViewClicked'");
      target.ivFourth = finder.castView(view, R.id.iv_fourth, "field 'ivFourth'");
      ivFourthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tv_table_title_left = finder.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'tv_table_title_left'", TextView.class);
      target.right_title_container = finder.findRequiredViewAsType(source, R.id.right_title_container, "field 'right_title_container'", LinearLayout.class);
      target.leftListView = finder.findRequiredViewAsType(source, R.id.left_container_listview, "field 'leftListView'", ListView.class);
      target.rightListView = finder.findRequiredViewAsType(source, R.id.right_container_listview, "field 'rightListView'", ListView.class);
      target.titleHorScv = finder.findRequiredViewAsType(source, R.id.title_horsv, "field 'titleHorScv'", SyncHorizontalScrollView.class);
      target.contentHorScv = finder.findRequiredViewAsType(source, R.id.content_horsv, "field 'contentHorScv'", SyncHorizontalScrollView.class);
      target.pulltorefreshview = finder.findRequiredViewAsType(source, R.id.pulltorefreshview, "field 'pulltorefreshview'", AbPullToRefreshView.class);
      target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
      target.rl_empty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
      // The back icon has no field; only its listener is set, and the view is kept so unbind can
      // detach it.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of failing later on the already-null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_desc = null;
      target.ivFourth = null;
      target.tv_table_title_left = null;
      target.right_title_container = null;
      target.leftListView = null;
      target.rightListView = null;
      target.titleHorScv = null;
      target.contentHorScv = null;
      target.pulltorefreshview = null;
      target.ll_content = null;
      target.rl_empty = null;

      // Clearing the listeners releases the anonymous classes that hold the activity.
      ivFourthView.setOnClickListener(null);
      ivFourthView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
