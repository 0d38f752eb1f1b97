/*
 * Binds the eight view fields of the promotion project fragment from a view source and clears them
 * again later. bind hands the work to a new FieldBinder, whose constructor looks up each field by
 * resource id through the Finder and keeps the target. Its unbind sets those same fields and its
 * own target reference to null, so each binder can be unbound once.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcPromotionProjectFragment$$ViewBinder<T extends HmcPromotionProjectFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call returns a fresh binder with its own reference to the target, and that binder's
        // unbind undoes only this binding.
        return new HmcPromotionProjectFragment$$ViewBinder.FieldBinder<>(target, finder, source);
    }

    public static class FieldBinder<T extends HmcPromotionProjectFragment> implements Unbinder {
        /**
         * Set from construction until unbind; a null value means the bindings are already cleared.
         */
        public T target;

        public FieldBinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when the id is missing from the source or the view is
            // not of the given class, and the quoted text names the field in that error. All
            // lookups run in the constructor, so a failure partway leaves earlier fields assigned
            // and returns no binder.
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.rl_filter = finder.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
            target.iv_down = finder.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
            target.llType = finder.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
            target.tabLayout = finder.findRequiredViewAsType(source, R.id.tb_layout, "field 'tabLayout'", TabLayout.class);
            target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);

        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                // A second unbind reaches this point because the end of the first one cleared
                // target.
                throw new IllegalStateException("Bindings already cleared.");
            }


            target.customStateLayout = null;
            target.lv = null;
            target.swipe = null;
            target.rl_filter = null;
            target.iv_down = null;
            target.llType = null;
            target.tabLayout = null;
            target.tvType = null;


            // Dropping the reference releases the fragment and arms the check at the top of this
            // method.
            this.target = null;
        }
    }
}
