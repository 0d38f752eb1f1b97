/*
 * Connects a HmcPhoneOrderActivity to its layout. bind returns a Binding whose constructor looks
 * up eleven views and writes them into the activity's fields. It then finds seven clickable views
 * and sends each click to the activity's onViewClicked. The Binding keeps its own references to
 * those seven views so that unbind can detach their listeners. unbind may run only once per
 * binding: it clears the activity's fields and the binding's own state.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

public class HmcPhoneOrderActivity$$ViewBinder<T extends HmcPhoneOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle that can later release these fields and listeners.
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends HmcPhoneOrderActivity> implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind call finds null and throws instead of clearing
     * anything again.
     */
    public T target;

    /**
     * This field and the six view fields below are kept only so unbind can remove their click
     * listeners; the activity itself never receives them.
     */
    public View backView;

    public View nextView;

    public View firstView;

    public View secondView;

    public View thirdView;

    public View ksView;

    public View zsView;

    /**
     * Each lookup uses a description string that names the field or method, and the library puts
     * it in the error raised when a required view is missing or has the wrong type.
     */
    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      // This local is reused for each of the seven clickable views in turn; each one is copied
      // into its own field before the next lookup overwrites it.
      View view;
      target.lv_menu = finder.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", RecyclerView.class);
      target.lv_content = finder.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", GridView.class);
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
      target.tv_zs_name = finder.findRequiredViewAsType(source, R.id.tv_zs_name, "field 'tv_zs_name'", TextView.class);
      target.tv_ks_name = finder.findRequiredViewAsType(source, R.id.tv_ks_name, "field 'tv_ks_name'", TextView.class);
      target.tv_order_time = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
      target.tv_emp_name = finder.findRequiredViewAsType(source, R.id.tv_emp_name, "field 'tv_emp_name'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearableEditText.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // The debouncing listener ignores a second click that arrives before the first has been
      // handled, so a fast double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All seven listeners call the same method, and onViewClicked tells them apart by the
          // view id.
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
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      firstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      secondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      thirdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_ks, "method 'onViewClicked'");
      ksView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_zs, "method 'onViewClicked'");
      zsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A binding that has already been cleared throws here rather than failing later on a null
      // view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.lv_menu = null;
      target.lv_content = null;
      target.tvFirst = null;
      target.tvSecond = null;
      target.tvThird = null;
      target.tv_zs_name = null;
      target.tv_ks_name = null;
      target.tv_order_time = null;
      target.tv_emp_name = null;
      target.tv_title = null;
      target.et_name = null;

      // Each listener is removed before its reference is dropped, so the view no longer holds a
      // callback that reaches the activity.
      backView.setOnClickListener(null);
      backView = null;
      nextView.setOnClickListener(null);
      nextView = null;
      firstView.setOnClickListener(null);
      firstView = null;
      secondView.setOnClickListener(null);
      secondView = null;
      thirdView.setOnClickListener(null);
      thirdView = null;
      ksView.setOnClickListener(null);
      ksView = null;
      zsView.setOnClickListener(null);
      zsView = null;

      // This is cleared last because the guard at the top of unbind tests it.
      target = null;
    }
  }
}
