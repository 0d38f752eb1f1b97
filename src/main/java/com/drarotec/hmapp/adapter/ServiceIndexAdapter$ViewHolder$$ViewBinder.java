/*
 * Fills and clears the view fields of a ServiceIndexAdapter.ViewHolder. The ViewUnbinder
 * constructor finds the check image, the name text and the content layout by id in the source, and
 * unbind sets them back to null once.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class ServiceIndexAdapter$ViewHolder$$ViewBinder<T extends ServiceIndexAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<T>(target , finder, source);
  }

  public static class ViewUnbinder<T extends ServiceIndexAdapter.ViewHolder> implements Unbinder {
    public T holder;

    public ViewUnbinder(T holder, Finder finder, Object source) {
      this.holder = holder;

      // The lookups cast the views to ImageView, TextView and LinearLayout, matching the field
      // types.
      holder.ivCb = finder.findRequiredViewAsType(source, R.id.iv_cb, "field 'ivCb'", ImageView.class);
      holder.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      holder.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override public void unbind() {
      // holder is set to null after the first unbind, so a repeated call throws.
      if (this.holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      this.holder.ivCb = null;
      this.holder.tvName = null;
      this.holder.llContent = null;

      this.holder = null;
    }
  }
}
