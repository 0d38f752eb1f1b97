/*
 * Binds the four views of the phone search screen into the activity's fields and releases them
 * again. bind only creates an ActivityUnbinder, whose constructor does all the view lookups;
 * unbind later nulls the same fields.
 */
package com.drarotec.hmapp.refactor.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class NewSearchPhoneActivity$$ViewBinder<T extends NewSearchPhoneActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new NewSearchPhoneActivity$$ViewBinder.ActivityUnbinder<>(target, finder, source);
    }

    public static class ActivityUnbinder<T extends NewSearchPhoneActivity> implements Unbinder {
        public T target;

        /**
         * Each view is found by id in source and stored on target; the quoted field name is the
         * description passed to the Finder for that lookup.
         */
        public ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target becomes null only after a completed unbind, so a second call ends here with
            // an exception.
            if (target == null) {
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
