/*
 * Binds NewMsgFragment's list, swipe layout, state layout and title into its fields through
 * MsgBinder. unbind sets those four fields back to null and throws if it is called a second time.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class NewMsgFragment$$ViewBinder<T extends NewMsgFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MsgBinder<>(target, finder, source);
    }

    public static class MsgBinder<T extends NewMsgFragment> implements Unbinder {
        public T target;

        public MsgBinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each view is required; the quoted text names the field for the error raised if a
            // view is missing or of another type.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        }


        @Override
        public void unbind() {
            T target = this.target;
            // target is nulled at the end, so this guard makes a repeat unbind fail instead of
            // passing silently. The fragment's network callbacks check these fields for null
            // because of this clearing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.lv = null;
            target.swipe = null;
            target.customStateLayout = null;
            target.tvTitle = null;
            this.target = null;
        }
    }
}
