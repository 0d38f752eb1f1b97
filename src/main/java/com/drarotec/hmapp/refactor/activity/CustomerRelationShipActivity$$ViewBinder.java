/*
 * Fills the activity's view fields from its layout and routes clicks on six views to its
 * onViewClicked method, then undoes both on unbind. bind only creates a ViewUnbinder; all lookups
 * and listener wiring happen in that object's constructor, using the Finder to resolve ids against
 * source. The unbinder keeps the target plus the six clickable views so unbind can later null the
 * fields and detach the listeners. Construction must come before unbind, and unbind may run only
 * once per instance.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class CustomerRelationShipActivity$$ViewBinder<T extends CustomerRelationShipActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Binding takes effect as soon as the unbinder is constructed; the caller keeps the returned
    // Unbinder to undo it.
    return new CustomerRelationShipActivity$$ViewBinder.ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the clickable views; target becomes null once unbind has run, which
   * is how a second unbind is detected.
   */
  public static class ViewUnbinder<T extends CustomerRelationShipActivity> implements Unbinder {
    public T target;

    /**
     * Each of these six view fields keeps one clickable view so unbind can clear its listener,
     * including the three that have no matching field on the target.
     */
    public View addBtnView;

    public View blueChangeView;

    public View selectNameView;

    public View backView;

    public View nextView;

    public View resetView;

    /**
     * Every lookup here is required, so a layout missing any of these ids fails at bind time
     * rather than leaving a null field behind.
     */
    public ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tvName'", TextView.class);
      target.tvMobile = finder.findRequiredViewAsType(source, R.id.tv_source_mobile, "field 'tvMobile'", TextView.class);
      target.tv_target_name = finder.findRequiredViewAsType(source, R.id.tv_target_name, "field 'tv_target_name'", TextView.class);
      target.tv_target_mobile = finder.findRequiredViewAsType(source, R.id.tv_target_mobile, "field 'tv_target_mobile'", TextView.class);
      target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_source_code, "field 'tvCode'", TextView.class);
      target.ll_target = finder.findRequiredViewAsType(source, R.id.ll_target, "field 'll_target'", LinearLayout.class);
      // Views that are both a field and a click target are found once as plain Views, then cast to
      // the field's type, so the same instance gets the field and the listener.
      view = finder.findRequiredView(source, R.id.ll_add_btn, "field 'll_add_btn' and method 'onViewClicked'");
      target.ll_add_btn = finder.castView(view, R.id.ll_add_btn, "field 'll_add_btn'");
      addBtnView = view;
      // The debouncing listener filters rapid repeated clicks before doClick forwards the clicked
      // view to onViewClicked, which tells the buttons apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.gridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
      target.ll_grey_change = finder.findRequiredViewAsType(source, R.id.ll_grey_change, "field 'll_grey_change'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ll_blue_change, "field 'll_blue_change' and method 'onViewClicked'");
      target.ll_blue_change = finder.castView(view, R.id.ll_blue_change, "field 'll_blue_change'");
      blueChangeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_select_name = finder.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tv_select_name'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_select_name, "field 'll_select_name' and method 'onViewClicked'");
      target.ll_select_name = finder.castView(view, R.id.ll_select_name, "field 'll_select_name'");
      selectNameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tv_target_code = finder.findRequiredViewAsType(source, R.id.tv_target_code, "field 'tv_target_code'", TextView.class);
      target.ivSource1 = finder.findRequiredViewAsType(source, R.id.iv_source1, "field 'ivSource1'", ImageView.class);
      target.ivSource2 = finder.findRequiredViewAsType(source, R.id.iv_source2, "field 'ivSource2'", ImageView.class);
      target.tv_source_age = finder.findRequiredViewAsType(source, R.id.tv_source_age, "field 'tv_source_age'", TextView.class);
      target.tv_relation_name = finder.findRequiredViewAsType(source, R.id.tv_relation_name, "field 'tv_relation_name'", TextView.class);
      target.tv_des = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
      target.llRelation = finder.findRequiredViewAsType(source, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
      // Back, next and reset have no field on the target; they are looked up only to attach the
      // click handler and are remembered here for unbind.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      nextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      resetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Clears everything the constructor set, so the activity holds no view references or listeners
     * after its views are gone.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.tvMobile = null;
      target.tv_target_name = null;
      target.tv_target_mobile = null;
      target.tvCode = null;
      target.ll_target = null;
      target.ll_add_btn = null;
      target.gridView = null;
      target.ll_grey_change = null;
      target.ll_blue_change = null;
      target.tv_select_name = null;
      target.ll_select_name = null;
      target.tv_target_code = null;
      target.ivSource1 = null;
      target.ivSource2 = null;
      target.tv_source_age = null;
      target.tv_relation_name = null;
      target.tv_des = null;
      target.llRelation = null;

      // Listeners are removed through the stored views, not the target's fields, because those
      // fields were just nulled and three of these views never had one.
      addBtnView.setOnClickListener(null);
      addBtnView = null;
      blueChangeView.setOnClickListener(null);
      blueChangeView = null;
      selectNameView.setOnClickListener(null);
      selectNameView = null;
      backView.setOnClickListener(null);
      backView = null;
      nextView.setOnClickListener(null);
      nextView = null;
      resetView.setOnClickListener(null);
      resetView = null;

      // Nulling target last marks this unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}
