/*
 * Binds the eighteen view fields of HmcBaseList2Activity to views found by resource id, and clears
 * them again. bind creates a ViewUnbinder, whose constructor does all the lookups at once, so a
 * missing or mistyped view fails at bind time rather than on first use. The returned Unbinder
 * holds the activity until unbind nulls every bound field and drops that reference, after which a
 * second unbind throws.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

/**
 * Generic over T so that any subclass of HmcBaseList2Activity can be bound, because the bound
 * fields are declared in the base class.
 */
public class HmcBaseList2Activity$$ViewBinder<T extends HmcBaseList2Activity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The finder and source decide where the views are looked up, and the unbinder keeps the
        // target so it can null the same fields later.
        return new ViewUnbinder<>(target, finder, source);
    }

    public static class ViewUnbinder<T extends HmcBaseList2Activity> implements Unbinder {
        public T target;

        /**
         * Each lookup writes straight into a package-private field of the target, which is why
         * this class lives in the activity's package.
         */
        public ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: the quoted field description goes into the error raised
            // when the id is absent from the inflated layout or the view is of another class.
            target.tbTitle = finder.findRequiredViewAsType( source, R.id.tv_title, "field 'tbTitle'", TextView.class );
            target.ivRight = finder.findRequiredViewAsType( source, R.id.iv_right, "field 'ivRight'", ImageView.class );
            target.tvFirst = finder.findRequiredViewAsType( source, R.id.tv_first, "field 'tvFirst'", TextView.class );
            target.tvSecond = finder.findRequiredViewAsType( source, R.id.tv_second, "field 'tvSecond'", TextView.class );
            target.tvThird = finder.findRequiredViewAsType( source, R.id.tv_third, "field 'tvThird'", TextView.class );
            target.ivFourth = finder.findRequiredViewAsType( source, R.id.iv_fourth, "field 'ivFourth'", ImageView.class );
            target.llThird = finder.findRequiredViewAsType( source, R.id.ll_third, "field 'llThird'", LinearLayout.class );
            target.llFourth = finder.findRequiredViewAsType( source, R.id.ll_fourth, "field 'llFourth'", LinearLayout.class );
            target.llInfo = finder.findRequiredViewAsType( source, R.id.ll_info, "field 'llInfo'", LinearLayout.class );
            target.lv = finder.findRequiredViewAsType( source, R.id.lv, "field 'lv'", LoadListView.class );
            target.swipe = finder.findRequiredViewAsType( source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class );
            target.customStateLayout = finder.findRequiredViewAsType( source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class );
            target.editText = finder.findRequiredViewAsType( source, R.id.et, "field 'editText'", ClearableEditText.class );
            target.llFilterSearch = finder.findRequiredViewAsType( source, R.id.ll_filter_search, "field 'llFilterSearch'", LinearLayout.class );
            target.llLeft = finder.findRequiredViewAsType( source, R.id.ll_left, "field 'llLeft'", LinearLayout.class );
            target.etSearch = finder.findRequiredViewAsType( source, R.id.et_search, "field 'etSearch'", ClearableEditText.class );
            target.tvMethod = finder.findRequiredViewAsType( source, R.id.tv_method, "field 'tvMethod'", TextView.class );
            target.ivArrow = finder.findRequiredViewAsType( source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class );
        }

        @Override
        public void unbind() {
            // Copied to a local so that the null check and the clearing work on one reference.
            T target = this.target;
            // A second unbind, or an unbind after clearing, fails here instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException( "Bindings already cleared." );

            target.tbTitle = null;
            target.ivRight = null;
            target.tvFirst = null;
            target.tvSecond = null;
            target.tvThird = null;
            target.ivFourth = null;
            target.llThird = null;
            target.llFourth = null;
            target.llInfo = null;
            target.lv = null;
            target.swipe = null;
            target.customStateLayout = null;
            target.editText = null;
            target.llFilterSearch = null;
            target.llLeft = null;
            target.etSearch = null;
            target.tvMethod = null;
            target.ivArrow = null;

            // Dropping the target marks the bindings as cleared and releases this object's hold on
            // the activity.
            this.target = null;
        }
    }
}
