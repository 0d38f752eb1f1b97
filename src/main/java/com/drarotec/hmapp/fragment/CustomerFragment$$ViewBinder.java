/*
 * Binds and releases the three views CustomerFragment uses, looking each one up by resource id
 * when bind is called and clearing them again on unbind. bind returns a Binding that holds the
 * target reference until it is unbound.
 */
package com.drarotec.hmapp.fragment;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class CustomerFragment$$ViewBinder<T extends CustomerFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<T>(target,finder,source);
  }

  public static class Binding<T extends CustomerFragment> implements Unbinder {
    public T target;

    public Binding(T target,Finder finder,Object source) {
        this.target = target;

        target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
        target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each Binding can be unbound
        // only once. Nulling the fragment's view fields is what the fragment's request callback
        // checks before it touches any view.
        if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
        }

        target.lv = null;
        target.tvDate = null;
        target.swipe = null;

        this.target = null;
    }
  }
}
