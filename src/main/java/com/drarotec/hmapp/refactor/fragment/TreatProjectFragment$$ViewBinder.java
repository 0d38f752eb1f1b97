/*
 * Binds TreatProjectFragment's single RecyclerView field from the source when bind is called and
 * clears it on unbind. The unbinder keeps the target only between those two calls; a second unbind
 * throws because target is nulled at the end.
 */
package com.drarotec.hmapp.refactor.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class TreatProjectFragment$$ViewBinder<T extends com.drarotec.hmapp.refactor.fragment.TreatProjectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new TreatProjectFragmentUnbinder<>(target, finder, source);
  }

  public static class TreatProjectFragmentUnbinder<T extends com.drarotec.hmapp.refactor.fragment.TreatProjectFragment> implements Unbinder {
    public T target;

    public TreatProjectFragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The target field must be non-private for this direct assignment to compile.
      target.rv_item = finder.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_item = null;

      this.target = null;
    }
  }
}
