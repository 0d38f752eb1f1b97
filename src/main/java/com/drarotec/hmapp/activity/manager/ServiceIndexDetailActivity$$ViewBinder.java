/*
 * Binds the views of the ServiceIndexDetailActivity layout into the activity's fields and sends
 * clicks from seven views to its one onViewClicked handler. bind returns an ActivityBinder, and
 * the binder's constructor does every lookup through the Finder against the given source. A
 * required view that cannot be found makes the Finder throw, with the quoted field or method name
 * in the message. The binder keeps its own references to the clicked views so that unbind can
 * detach their listeners. unbind then clears the activity fields and its target, and calling
 * unbind a second time throws.
 */
package com.drarotec.hmapp.activity.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class ServiceIndexDetailActivity$$ViewBinder<T extends ServiceIndexDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a new binder, and the caller must keep it in order to unbind later; the
    // binding work happens in the constructor, not here.
    return new ActivityBinder<>(target, finder, source);
  }

  public static class ActivityBinder<T extends ServiceIndexDetailActivity> implements Unbinder {
    /**
     * A null target marks the bindings as cleared; unbind checks it first and sets it last.
     */
    public T target;

    /**
     * These click-source references are held here because ivBack and the ll_ views have no field
     * on the activity, so only the binder can reach them to remove their listeners.
     */
    public View ivRightView;

    public View ivBackView;

    public View llFirstView;

    public View llBottomView;

    public View llSecondView;

    public View llThirdView;

    public View llFourthView;

    public ActivityBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
      target.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
      // iv_right is both a field and a click source, so it is found once as a plain View, cast for
      // the field, and also kept in ivRightView for unbind.
      view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
      target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
      ivRightView = view;
      // Each clicked view gets its own debouncing listener, and all of them forward to the same
      // target method, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.ivCb = finder.findRequiredViewAsType(source, R.id.iv_cb, "field 'ivCb'", ImageView.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'",
          CustomStateLayout.class);
      // Views found with a description naming only the method have no activity field; the binder's
      // own reference is the only handle kept to them.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      llFirstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_bottom, "method 'onViewClicked'");
      llBottomView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      llSecondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      llThirdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      llFourthView = view;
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
      // This guard makes unbind usable once per binder; a second call finds the target already
      // nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editText = null;
      target.tvFirst = null;
      target.tvSecond = null;
      target.tvThird = null;
      target.ivFourth = null;
      target.ivRight = null;
      target.lv = null;
      target.swipe = null;
      target.ivCb = null;
      target.customStateLayout = null;

      // The listeners are detached through the binder's own references, so this still works after
      // target.ivRight was nulled above.
      ivRightView.setOnClickListener(null);
      ivRightView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llFirstView.setOnClickListener(null);
      llFirstView = null;
      llBottomView.setOnClickListener(null);
      llBottomView = null;
      llSecondView.setOnClickListener(null);
      llSecondView = null;
      llThirdView.setOnClickListener(null);
      llThirdView = null;
      llFourthView.setOnClickListener(null);
      llFourthView = null;

      // Clearing the target last lets the guard at the top reject any later unbind.
      this.target = null;
    }
  }
}
