/*
 * Connects the activity's layout to its fields and click handler. bind builds a binding object
 * that looks up each view by ID in the source, stores it in the matching field of the target, and
 * sends clicks on the filter and back icons to target.onViewClicked. The binding keeps the two
 * clickable views so unbind can later clear every field, remove both listeners and mark itself
 * spent.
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

// Generated code from Butter Knife. Do not modify!
public class NewDianWanTotalActivity$$ViewBinder<T extends NewDianWanTotalActivity> implements ViewBinder<T> {
  /**
   * The returned Unbinder is the only handle for undoing the binding, so the caller must keep it
   * to call unbind later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new NewDianWanTotalActivity$$ViewBinder.NewDianWanTotalActivityBinding<>(target, finder, source);
  }

  /**
   * Holds the target and the two views that got click listeners, because unbind needs them again
   * to detach those listeners.
   */
  public static class NewDianWanTotalActivityBinding<T extends NewDianWanTotalActivity> implements Unbinder {
    public T target;

    public View ivFourthView;

    public View ivBackView;

    /**
     * Each findRequired call fails at once if the ID is missing from the source, and the quoted
     * text names the field in that error.
     */
    public NewDianWanTotalActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
      // iv_fourth is looked up once and used both as the ivFourth field and as a click source,
      // which is why the cast is a separate step.
      view = finder.findRequiredView(source, R.id.iv_fourth, "field 'ivFourth' and method 'onViewClicked'");
      target.ivFourth = (ImageView) finder.castView(view, R.id.iv_fourth, "field 'ivFourth'");
      ivFourthView = view;
      // The debouncing listener drops rapid repeated taps and hands each accepted click to
      // onViewClicked, which dispatches on the view ID.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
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
      // iv_back is bound only for its click, so no target field is assigned for it.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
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
      // target is nulled at the end of unbind, so a second call lands here and throws instead of
      // clearing things twice.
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

      // Removing the listeners stops these views from keeping a reference to the target through
      // the anonymous click classes.
      ivFourthView.setOnClickListener(null);
      ivFourthView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
