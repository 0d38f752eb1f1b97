/*
 * Binds the detail activity's view fields and click handling by resource id, and releases them
 * again on unbind. Its constructor looks up every field through the Finder, checking its type, and
 * stores each view on the activity. It then attaches a debouncing listener to four clickable
 * views, and each listener forwards to the activity's single onViewClicked. The returned
 * DetailBindings object keeps the target and those four views so that unbind can detach the
 * listeners and null every field it set.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * The binder holds no state of its own; each bind call builds a fresh DetailBindings, and that
 * object is the only handle that can undo the binding.
 */
public class HmcNewXcZxDetailActivity$$ViewBinder<T extends HmcNewXcZxDetailActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new DetailBindings<>(target, finder, source);
    }


    /**
     * The target field doubles as the "still bound" flag: it is non-null from construction until
     * unbind clears it.
     */
    public static class DetailBindings<T extends HmcNewXcZxDetailActivity> implements Unbinder {

        public T target;

        /**
         * These four views are kept here, not on the activity, only so that unbind can remove
         * their click listeners.
         */
        public View backView;
        public View contentBtn;
        public View infoBtn;
        public View copyView;

        /**
         * Each findRequiredView call fails with a message built from its description string when
         * the id is absent from the source, and the AsType variant also checks the view's class.
         * For example, a layout without R.id.tv_reason produces an error naming field
         * 'tv_fail_info'.
         */
        public DetailBindings(final T target, Finder finder, Object source) {
            this.target = target;

            target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
            target.ll_info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
            target.tvInfoName = finder.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
            target.tvContentName = finder.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
            // The two divider lines are bound as plain View with no type check, because the
            // activity only changes their background colour.
            target.lineInfo = finder.findRequiredView(source, R.id.line_info, "field 'lineInfo'");
            target.lineContent = finder.findRequiredView(source, R.id.line_content, "field 'lineContent'");
            target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
            target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
            target.tv_wait_time = finder.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tv_wait_time'", TextView.class);
            target.tv_name1 = finder.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
            target.tv_name2 = finder.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
            target.tv_name3 = finder.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
            target.tv_name4 = finder.findRequiredViewAsType(source, R.id.tv_name4, "field 'tv_name4'", TextView.class);
            target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
            target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
            target.tv_state = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
            target.tv_order_time = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
            target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
            target.tv_room = finder.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
            // The field name and the resource id differ here: tv_fail_info is filled from
            // R.id.tv_reason.
            target.tv_fail_info = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_fail_info'", TextView.class);
            target.tv_type1 = finder.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
            target.tv_type2 = finder.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
            target.rv_content = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
            target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
            target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
            target.tv_project_type = finder.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tv_project_type'", TextView.class);
            target.tv_description = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);


            // All four clickable views route to the same activity method, which switches on the
            // view id. DebouncingOnClickListener ignores further clicks until its posted reset
            // runs, so a fast double tap on back calls finish only once.
            backView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // This uses the final constructor parameter, not this.target, so the call is
                    // unaffected by unbind nulling the field; unbind removes the listener anyway.
                    target.onViewClicked(view);
                }
            });

            contentBtn = finder.findRequiredView(source, R.id.ll_content_btn, "method 'onViewClicked'");
            contentBtn.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            infoBtn = finder.findRequiredView(source, R.id.ll_info_btn, "method 'onViewClicked'");
            infoBtn.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });

            copyView = finder.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
            copyView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        /**
         * Calling unbind a second time throws IllegalStateException, because the first call left
         * target null.
         */
        @Override
        public void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // This list must mirror the constructor's assignments. A field that is bound above but
            // not cleared here stays referenced after unbind.
            this.target.ll_content = null;
            this.target.ll_info = null;
            this.target.tvInfoName = null;
            this.target.tvContentName = null;
            this.target.lineInfo = null;
            this.target.lineContent = null;
            this.target.tv_status = null;
            this.target.tv_time = null;
            this.target.tv_wait_time = null;
            this.target.tv_name1 = null;
            this.target.tv_name2 = null;
            this.target.tv_name3 = null;
            this.target.tv_name4 = null;
            this.target.tv_id = null;
            this.target.tv_type = null;
            this.target.tv_state = null;
            this.target.tv_order_time = null;
            this.target.tv_content = null;
            this.target.tv_room = null;
            this.target.tv_fail_info = null;
            this.target.tv_type1 = null;
            this.target.tv_type2 = null;
            this.target.rv_content = null;
            this.target.tv_number = null;
            this.target.tv_remark = null;
            this.target.tv_project_type = null;
            this.target.tv_description = null;


            // The listener is detached before the reference is dropped, because each anonymous
            // listener captures the activity and the view would otherwise keep it reachable.
            this.backView.setOnClickListener(null);
            this.backView = null;

            this.contentBtn.setOnClickListener(null);
            this.contentBtn = null;

            this.infoBtn.setOnClickListener(null);
            this.infoBtn = null;

            this.copyView.setOnClickListener(null);
            this.copyView = null;

            // Clearing target last makes it the guard checked at the top of this method.
            this.target = null;
        }
    }
}
