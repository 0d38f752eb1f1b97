/*
 * Connects the meal detail screen to its layout: each view the activity uses is looked up by id
 * and stored on the activity, and the back, minus and plus controls are wired to its single click
 * handler. The work is split in two steps. bind creates a BindingUnbinder, whose constructor does
 * all lookups and listener setup at once. unbind reverses them and may run only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcMealDetailActivity$$ViewBinder<T extends HmcMealDetailActivity> implements ViewBinder<T> {


    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All binding happens in the BindingUnbinder constructor, so the returned object is also
        // the only handle for undoing it.
        return new BindingUnbinder<>(target, finder, source);
    }

    public static class BindingUnbinder<T extends HmcMealDetailActivity>
            implements Unbinder {
        /**
         * Held so unbind can clear the activity's fields. Setting it to null at the end of unbind
         * is what makes a second unbind fail.
         */
        public T activity;

        /**
         * These three views are kept here, not on the activity, only so unbind can detach their
         * click listeners.
         */
        public View backView;
        public View subtractionView;
        public View increaseView;

        public BindingUnbinder(final T target, Finder finder, Object source) {
            this.activity = target;

            // A required lookup fails at bind time if the id is absent or the view has another
            // type. The quoted field name appears in that failure message.
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            target.tvMealName = finder.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvMealName'", TextView.class);
            target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
            target.tvModifyNum = finder.findRequiredViewAsType(source, R.id.tv_modify_num, "field 'tvModifyNum'", TextView.class);
            target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
            target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
            target.tvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
            target.tvSelectText = finder.findRequiredViewAsType(source, R.id.tv_select_text, "field 'tvSelectText'", TextView.class);
            target.tvMealTitle = finder.findRequiredViewAsType(source, R.id.tv_meal_title, "field 'tvMealTitle'", TextView.class);
            // The three click targets all route to onViewClicked, which tells them apart by view
            // id.
            backView = finder.findRequiredView(source, R.id.iv_has_back, "method 'onViewClicked'");
            // Butter Knife's debouncing listener drops further clicks until the current one has
            // been handled, so a fast double tap is delivered once.
            backView.setOnClickListener(new DebouncingOnClickListener() {
                                            @Override
                                            public void doClick(View p0) {
                                                target.onViewClicked(p0);
                                            }
                                        }
            );
            subtractionView = finder.findRequiredView(source, R.id.tv_subtraction, "method 'onViewClicked'");
            subtractionView.setOnClickListener(new DebouncingOnClickListener() {
                                                   @Override
                                                   public void doClick(View p0) {
                                                       target.onViewClicked(p0);
                                                   }
                                               }
            );
            increaseView = finder.findRequiredView(source, R.id.tv_increase, "method 'onViewClicked'");
            increaseView.setOnClickListener(new DebouncingOnClickListener() {
                                                @Override
                                                public void doClick(View p0) {
                                                    target.onViewClicked(p0);
                                                }
                                            }
            );
        }

        @Override
        public void unbind() {
            T target = this.activity;
            // Guards against a second unbind after the bindings have already been cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llTop = null;
            target.tvMealName = null;
            target.tvRemark = null;
            target.tvModifyNum = null;
            target.flow = null;
            target.llContent = null;
            target.tvSure = null;
            target.tvSelectText = null;
            target.tvMealTitle = null;

            // Detaching the listeners drops the anonymous classes that capture target, so the
            // views no longer reach the activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.subtractionView.setOnClickListener(null);
            this.subtractionView = null;
            this.increaseView.setOnClickListener(null);
            this.increaseView = null;

            // Cleared last so the guard above only trips once every field has been released.
            this.activity = null;
        }
    }
}
