/*
 * Binds the views of ConsultDesignDetailActivity into its fields by resource id, and routes clicks
 * on four views to the activity's single onViewClicked handler. bind creates an ActivityUnbinder,
 * whose constructor does all the lookups and listener wiring at once. unbind reverses that work:
 * it nulls the activity's fields, detaches the four listeners and clears target. A binder can be
 * unbound only once, because the cleared target makes a second call throw.
 */
package com.drarotec.hmapp.activity;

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

/**
 * Stateless entry point: every bind call returns a fresh unbinder that owns the bindings for that
 * one target.
 */
public class ConsultDesignDetailActivity$$ViewBinder<T extends ConsultDesignDetailActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new ActivityUnbinder<>(target, finder, source);
  }
  
  /**
   * Holds the target and the four clickable views so that unbind can later undo exactly what the
   * constructor set up.
   */
  public static class ActivityUnbinder<T extends ConsultDesignDetailActivity>
    implements Unbinder
  {
    /**
     * Kept only so unbind can remove its click listener; the other three View fields serve the
     * same purpose.
     */
    public View ivBackView;
    public View ivCopyView;
    public View llInfoBtnView;
    public View llContentBtnView;
    /**
     * Non-null while bindings are live; unbind sets it to null and uses that to detect a repeated
     * call.
     */
    public T target;
    
    /**
     * The "field '...'" and "method '...'" strings only describe the binding; Butter Knife uses
     * them in the exception it throws when a required view is absent from source.
     */
    public ActivityUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      
      target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
      target.ll_info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
      target.tvInfoName = finder.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
      target.tvContentName = finder.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
      // The two underline views are bound as plain View because the activity only changes their
      // background colour.
      target.lineInfo = finder.findRequiredView(source, R.id.line_info, "field 'lineInfo'");
      target.lineContent = finder.findRequiredView(source, R.id.line_content, "field 'lineContent'");
      
      target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_wait_time = finder.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tv_wait_time'", TextView.class);
      target.tv_name1 = finder.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
      target.tv_name2 = finder.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
      target.tv_name3 = finder.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
      target.tv_name4 = finder.findRequiredViewAsType(source, R.id.tv_name4, "field 'tv_name4'", TextView.class);
      target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
      target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
      target.tv_state = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
      target.tv_order_time = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
      target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
      target.tv_room = finder.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
      // The field name differs from the id here: tv_fail_info is looked up under R.id.tv_reason,
      // so renaming either side needs care.
      target.tv_fail_info = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_fail_info'", TextView.class);
      target.tv_type1 = finder.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
      target.tv_type2 = finder.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
      
      target.rv_content = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
      target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
      target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
      target.tv_project_type = finder.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tv_project_type'", TextView.class);
      
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      
      // Each of the four click bindings looks the view up, keeps it in a field and attaches a
      // DebouncingOnClickListener, which drops rapid repeat clicks before calling onViewClicked.
      ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          // Every button goes to the same handler, which tells them apart by view id.
          target.onViewClicked(view);
        }
      });
      llContentBtnView = finder.findRequiredView(source, R.id.ll_content_btn, "method 'onViewClicked'");
      llContentBtnView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onViewClicked(view);
        }
      });
      llInfoBtnView = finder.findRequiredView(source, R.id.ll_info_btn, "method 'onViewClicked'");
      llInfoBtnView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onViewClicked(view);
        }
      });
      ivCopyView = finder.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
      ivCopyView.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View view)
        {
          target.onViewClicked(view);
        }
      });
    }
    
    @Override
    public void unbind()
    {
      // A second unbind finds target already null and fails with IllegalStateException instead of
      // silently doing nothing.
      ConsultDesignDetailActivity activity = target;
      if (activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      activity.ll_content = null;
      activity.ll_info = null;
      activity.tvInfoName = null;
      activity.tvContentName = null;
      activity.lineInfo = null;
      activity.lineContent = null;
      
      activity.tv_status = null;
      activity.tv_time = null;
      activity.tv_wait_time = null;
      activity.tv_name1 = null;
      activity.tv_name2 = null;
      activity.tv_name3 = null;
      activity.tv_name4 = null;
      
      activity.tv_id = null;
      activity.tv_type = null;
      activity.tv_state = null;
      activity.tv_order_time = null;
      activity.tv_content = null;
      activity.tv_room = null;
      activity.tv_fail_info = null;
      activity.tv_type1 = null;
      activity.tv_type2 = null;
      
      activity.rv_content = null;
      activity.tv_number = null;
      activity.tv_remark = null;
      activity.tv_project_type = null;
      
      activity.swipe = null;
      
      // Listeners are removed before the references are dropped, so the views no longer hold
      // callbacks that point back to the activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llContentBtnView.setOnClickListener(null);
      llContentBtnView = null;
      llInfoBtnView.setOnClickListener(null);
      llInfoBtnView = null;
      ivCopyView.setOnClickListener(null);
      ivCopyView = null;
      
      // Cleared last; this is what makes any later unbind throw.
      target = null;
    }
  }
}
