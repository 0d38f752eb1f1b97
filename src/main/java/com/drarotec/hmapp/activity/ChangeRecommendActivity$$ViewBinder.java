/*
 * Binds the activity's annotated view fields and click handlers through ButterKnife's Finder, and
 * later undoes that binding. bind hands all the work to a BindingHolder whose constructor finds
 * each required view in source, casts it into the matching target field, and routes the clicks of
 * six views to the single target.onViewClicked, which tells them apart by view id. The holder
 * keeps the target and those six clicked views so that unbind can detach the listeners and null
 * the fields. Unbinding works once only: a second call throws IllegalStateException.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class ChangeRecommendActivity$$ViewBinder<T extends com.drarotec.hmapp
        .activity.ChangeRecommendActivity> implements ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups and listener wiring happen inside the holder's constructor; the caller must
        // keep the returned Unbinder to release the bindings later.
        return new BindingHolder<T>(target, finder, source);
    }

    public static class BindingHolder<T extends com.drarotec.hmapp.activity.ChangeRecommendActivity> implements
            Unbinder {
        /**
         * Non-null only while bound; unbind clears it last, so it doubles as the already-unbound
         * flag.
         */
        public T target;
        /**
         * view holds tv_selected, which is both a field and a click source; view2 to view6 hold
         * ll_first, ll_second, iv_back, tv_sure and ll_sync, which have click handlers but no
         * field on the target.
         */
        public View view;
        public View view2;
        public View view3;
        public View view4;
        public View view5;
        public View view6;

        public BindingHolder(final T target, Finder finder,
                             Object source) {

            this.target = target;

            // findRequiredViewAsType throws if the id is absent from source or the view is not of
            // the given class; the quoted string only names the member in that error.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field" +
                    " 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe,
                    "field 'swipe'", SwipeRefreshLayout.class);
            target.customStateLayout = finder.findRequiredViewAsType(source,
                    R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.editText = finder.findRequiredViewAsType(source, R.id.et,
                    "field 'editText'", ClearableEditText.class);
            target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first,
                    "field 'tvFirst'", TextView.class);
            target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second,
                    "field 'tvSecond'", TextView.class);
            // tv_selected is looked up once as a plain View so the same instance both receives the
            // listener and is cast into tvSelected.
            view = finder.findRequiredView(source, R.id.tv_selected, "field " +
                    "'tvSelected' and method 'onViewClicked'");
            target.tvSelected = finder.castView(view, R.id.tv_selected, "field " +
                    "'tvSelected'");
            // The debouncing listener ignores a second click that arrives right after the first,
            // so a quick double tap does not run the handler twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.ivSync = finder.findRequiredViewAsType(source, R.id.iv_sync,
                    "field 'ivSync'", ImageView.class);
            // Every listener calls the same target method, so a new clickable view also needs a
            // case for its id in onViewClicked.
            view2 = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view3 = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view4 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view5 = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
            view5.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view6=finder.findRequiredView(source,R.id.ll_sync,"method 'onViewClicked'");
            view6.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }


        @Override
        public void unbind() {
            T target = this.target;
            // This guard makes a repeated unbind fail loudly instead of throwing a
            // NullPointerException on the listeners below.
            if (target == null) throw new IllegalStateException("Bindings " +
                    "already cleared.");


            // Nulling the fields drops the activity's references to its views; any code touching
            // them after unbind will get null.
            target.lv = null;
            target.swipe = null;
            target.customStateLayout = null;
            target.editText = null;
            target.tvFirst = null;
            target.tvSecond = null;
            target.tvSelected = null;
            target.ivSync = null;

            // Listeners are removed before the references are dropped so the views can no longer
            // call into the target.
            view.setOnClickListener(null);
            view = null;
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            view4.setOnClickListener(null);
            view4 = null;
            view5.setOnClickListener(null);
            view5 = null;
            view6.setOnClickListener(null);
            view6=null;
            // Cleared last so that any later unbind call hits the guard above.
            this.target = null;
        }
    }
}
