/*
 * Connects SearchActivity to its layout for Butter Knife: bind builds a SearchBinding, whose
 * constructor looks up the edit text and list view, stores them in the activity's fields, and
 * routes back-button clicks to onViewClick. unbind reverses this and may run only once per
 * binding.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchBinding<>(target, finder, source);
  }

  public static class SearchBinding<T extends SearchActivity> implements Unbinder {
    public T target;

    public View backView;

    /**
     * findRequiredViewAsType throws if the id is absent or the view has another type, and names
     * the field from the description string in the message.
     */
    public SearchBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.et = finder.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
      backView = view;
      // The debouncing listener filters rapid repeat taps before forwarding them to onViewClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a binding that is already cleared, so a second unbind fails here
      // instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et = null;
      target.lv = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
