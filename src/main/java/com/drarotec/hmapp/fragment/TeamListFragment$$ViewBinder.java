/*
 * Butter Knife binding for TeamListFragment: the unbinder's constructor fetches the team
 * RecyclerView and the SwipeRefreshLayout from source by id into the fragment's fields. unbind
 * sets both fields back to null and forgets the target.
 */
package com.drarotec.hmapp.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class TeamListFragment$$ViewBinder<T extends TeamListFragment>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new TeamListUnbinder<>(target, finder, source);
  }

  public static class TeamListUnbinder<T extends TeamListFragment> implements Unbinder {
    public T target;

    public TeamListUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is not found in source, so the layout must contain both
      // views.
      target.rv_team = finder.findRequiredViewAsType(source, R.id.rv_team, "field 'rv_team'", RecyclerView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Clearing twice throws, since the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_team = null;
      target.swipe = null;

      this.target = null;
    }
  }
}
