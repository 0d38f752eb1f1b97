/*
 * Binds the activity's view fields and click handlers at runtime through ButterKnife's Finder.
 * bind creates a ViewUnbinder whose constructor looks up each required view in the source, casts
 * it into the target's field, and routes clicks on five views to target.onViewClicked through
 * debouncing listeners. The unbinder keeps its own references to those five clickable views so
 * that unbind can detach their listeners after nulling the target's fields. unbind may run only
 * once per unbinder, because it clears target and a second call throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

public class NewOperationProjectActivity$$ViewBinder<T extends NewOperationProjectActivity>
  implements ViewBinder<T>
{
  /**
   * Each call returns a fresh unbinder, and the constructor resolves every view right away, so
   * source must already contain the inflated layout.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new ViewUnbinder<>(target, finder, source);
  }
  
  public static class ViewUnbinder<T extends NewOperationProjectActivity>
    implements Unbinder
  {
    /**
     * Holds the bound activity until unbind runs; a null value is what marks the bindings as
     * cleared.
     */
    public T target;
    /**
     * Each of these five fields keeps a clickable view only so unbind can remove its listener,
     * since the target's own fields are nulled first and iv_back and tv_finish have no target
     * field at all.
     */
    public View llSelectView;
    public View tvSelectNumberView;
    public View llFilterView;
    public View ivBackView;
    public View tvFinishView;

    /**
     * Each findRequired call fails if the id is absent from source; the description string names
     * the field or method for that failure message.
     */
    public ViewUnbinder(final T target, Finder finder, Object source)
    {
      this.target = target;
      target.rvProject = finder.findRequiredViewAsType(source, R.id.rv, "field 'rvProject'", RecyclerView.class);
      target.tv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
      // ll_select needs both a field and a click handler, so the view is found once and then cast
      // into the field instead of being looked up twice.
      View view = finder.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'onViewClicked'");
      target.ll_select = ((LinearLayout)finder.castView(view, R.id.ll_select, "field 'll_select'"));
      this.llSelectView = view;
      // The debouncing listener drops rapid repeat clicks; every binding here forwards to the same
      // onViewClicked, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View clickedView)
        {
          target.onViewClicked(clickedView);
        }
      });
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearableEditText.class);
      View view1 = finder.findRequiredView(source, R.id.tv_select_number, "field 'tv_select_number' and method 'onViewClicked'");
      target.tv_select_number = ((TextView)finder.castView(view1, R.id.tv_select_number, "field 'tv_select_number'"));
      this.tvSelectNumberView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View clickedView)
        {
          target.onViewClicked(clickedView);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      View view2 = finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
      target.llFilter = ((LinearLayout)finder.castView(view2, R.id.ll_filter, "field 'llFilter'"));
      this.llFilterView = view2;
      view2.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View clickedView)
        {
          target.onViewClicked(clickedView);
        }
      });
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      // iv_back and tv_finish have a click binding but no field, so only this unbinder holds a
      // reference to them.
      this.ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      this.ivBackView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View clickedView)
        {
          target.onViewClicked(clickedView);
        }
      });
      this.tvFinishView = finder.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
      this.tvFinishView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View clickedView)
        {
          target.onViewClicked(clickedView);
        }
      });
    }
    
    @Override
    public void unbind()
    {
      T boundTarget = this.target;
      // A second unbind finds target already null and fails here instead of touching views that
      // were released.
      if (boundTarget == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      boundTarget.rvProject = null;
      boundTarget.tv_right = null;
      boundTarget.ll_select = null;
      boundTarget.etName = null;
      boundTarget.tv_select_number = null;
      boundTarget.tvTitle = null;
      boundTarget.llFilter = null;
      boundTarget.swipeRefreshLayout = null;
      // Clearing each listener drops the anonymous classes that capture target, so the views no
      // longer reference the activity.
      this.llSelectView.setOnClickListener(null);
      this.llSelectView = null;
      this.tvSelectNumberView.setOnClickListener(null);
      this.tvSelectNumberView = null;
      this.llFilterView.setOnClickListener(null);
      this.llFilterView = null;
      this.ivBackView.setOnClickListener(null);
      this.ivBackView = null;
      this.tvFinishView.setOnClickListener(null);
      this.tvFinishView = null;
      this.target = null;
    }
  }
}
