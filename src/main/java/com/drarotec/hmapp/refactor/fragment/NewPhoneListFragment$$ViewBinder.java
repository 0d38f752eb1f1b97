/*
 * Looks up the fragment's views by id, writes them into its fields and sends clicks on the four
 * tab rows to its onViewClicked. bind returns a Binding, which does all the lookups in its
 * constructor and keeps the clicked views so their listeners can be removed later. unbind must
 * come after bind and only once: it nulls every bound field, detaches the listeners, and throws on
 * a second call.
 */
package com.drarotec.hmapp.refactor.fragment;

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
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

/**
 * Each call builds a new Binding. The caller must keep the returned Unbinder, because it is the
 * only handle that can clear these bindings.
 */
public class NewPhoneListFragment$$ViewBinder<T extends NewPhoneListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends NewPhoneListFragment> implements Unbinder {
    public T target;

    /**
     * These four views keep their click listeners. ll_first and ll_second have no field in the
     * fragment, so for them these are the only references unbind can use.
     */
    public View viewLlThird;

    public View viewLlFirst;

    public View viewLlFourth;

    public View viewLlSecond;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails when the id is missing or the view has a different type. The
      // quoted text names the field in that failure message.
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
      target.ivFourth = finder.findRequiredViewAsType(source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class);
      // A single lookup serves both the llThird field and the click route, so the same view is
      // cast, stored in the field and given the listener.
      view = finder.findRequiredView(source, R.id.ll_third, "field 'llThird' and method 'onViewClicked'");
      target.llThird = (LinearLayout) finder.castView(view, R.id.ll_third, "field 'llThird'");
      viewLlThird = view;
      // DebouncingOnClickListener filters repeated clicks that come in quick succession before
      // they reach doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "field 'llFourth' and method 'onViewClicked'");
      target.llFourth = (LinearLayout) finder.castView(view, R.id.ll_fourth, "field 'llFourth'");
      viewLlFourth = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.llInfo = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      // ll_first and ll_second are bound only for clicks, so no cast or field assignment happens
      // for them.
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      viewLlFirst = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      viewLlSecond = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target marks a binding that is already cleared. The check makes a second unbind
      // throw before it touches views that were already released.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvFirst = null;
      target.tvSecond = null;
      target.tvThird = null;
      target.ivFourth = null;
      target.llThird = null;
      target.llFourth = null;
      target.llInfo = null;
      target.lv = null;
      target.swipe = null;
      target.customStateLayout = null;
      target.editText = null;

      // Removing the listeners breaks the link from each view back to the fragment through the
      // anonymous listener classes.
      viewLlThird.setOnClickListener(null);
      viewLlThird = null;
      viewLlFourth.setOnClickListener(null);
      viewLlFourth = null;
      viewLlFirst.setOnClickListener(null);
      viewLlFirst = null;
      viewLlSecond.setOnClickListener(null);
      viewLlSecond = null;

      // This is cleared last because it is the flag the guard at the top checks.
      this.target = null;
    }
  }
}
