/*
 * Binds the project-list fragment's eight view fields from a layout source and clears them again.
 * bind returns a FragmentUnbinder whose constructor looks up each view by resource id and expected
 * type and stores it in the fragment's field. unbind nulls those same fields and drops the
 * fragment reference, so each binding can be cleared only once.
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

public class HmcBillProject2Fragment$$ViewBinder<T extends HmcBillProject2Fragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }

    public static class FragmentUnbinder<T extends HmcBillProject2Fragment> implements Unbinder{
        public T target;
        /**
         * Every lookup uses ButterKnife's findRequiredViewAsType, which fails when the id is
         * absent from the source or the view has another type. The quoted field name appears in
         * that failure message, so it should match the field being assigned.
         */
        public FragmentUnbinder(T target, Finder finder, Object source){
            this.target = target;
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
            // A second unbind finds the reference already cleared and throws instead of silently
            // doing nothing.
            if(target == null){
                throw new IllegalStateException("Bindings already cleared.");
            }
            // These are the same eight fields the constructor assigned, so the fragment holds no
            // views once unbinding finishes.
            target.customStateLayout = null;
            target.lv = null;
            target.swipe = null;
            target.rl_filter = null;
            target.iv_down = null;
            target.llType = null;
            target.tabLayout = null;
            target.tvType = null;
            this.target = null;
        }
    }
}
