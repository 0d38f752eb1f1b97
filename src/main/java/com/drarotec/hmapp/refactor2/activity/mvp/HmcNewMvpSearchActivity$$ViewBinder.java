/*
 * Sets up the view bindings for the search activity. bind returns an unbinder whose constructor
 * looks up the list, search input, state layout and swipe layout in source and assigns them to the
 * target's fields. Its unbind sets those fields back to null.
 */
package com.drarotec.hmapp.refactor2.activity.mvp;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

// Binds the @BindView fields of HmcNewMvpSearchActivity (list, search input, state layout, swipe refresh).
public class HmcNewMvpSearchActivity$$ViewBinder<T extends HmcNewMvpSearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    public static class ActivityUnbinder<T extends HmcNewMvpSearchActivity> implements Unbinder {
        public T target;

        public ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted field name is the description reported when a required view is missing or
            // has the wrong type.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'",
                    CustomStateLayout.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is cleared at the end, so a second unbind call throws instead of quietly
            // succeeding.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.lv = null;
                target.editText = null;
                target.customStateLayout = null;
                target.swipe = null;
                this.target = null;
            }
        }
    }
}
