/*
 * Fills and clears the view fields of a SearchAdapter.ViewHolder. bind creates a ViewUnbinder
 * whose constructor looks up each field's view by id in the source, and unbind later sets those
 * same fields back to null. Each unbinder can be cleared only once.
 */
package com.drarotec.hmapp.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<T>(target , finder, source);
  }

  public static class ViewUnbinder<T extends SearchAdapter.ViewHolder> implements Unbinder {
    public T holder;

    public ViewUnbinder(T holder, Finder finder, Object source) {
      this.holder = holder;

      // Each lookup is required, and the field name is passed along for error reporting. The title
      // and name views are cast to TextView.
      holder.tvTitle1 = finder.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
      holder.tvName1 = finder.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
      holder.tvTitle2 = finder.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
      holder.tvName2 = finder.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
      holder.tvTitle3 = finder.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
      holder.tvName3 = finder.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
      // lly3 is kept as a plain View, so no type is applied to it.
      holder.lly3 = finder.findRequiredView(source, R.id.lly3, "field 'lly3'");
    }

    @Override public void unbind() {
      // holder doubles as the bound flag. It is null after a first unbind, so a second call throws
      // instead of clearing fields again.
      if (this.holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      this.holder.tvTitle1 = null;
      this.holder.tvName1 = null;
      this.holder.tvTitle2 = null;
      this.holder.tvName2 = null;
      this.holder.tvTitle3 = null;
      this.holder.tvName3 = null;
      this.holder.lly3 = null;

      this.holder = null;
    }
  }
}
