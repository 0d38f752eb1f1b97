/*
 * Connects NewXcConsultDetailActivity's view fields and click handling to an inflated layout
 * through ButterKnife. bind creates a Binding, and the Binding constructor looks up each required
 * view by id from source and stores it in the activity's fields. It then attaches a debouncing
 * click listener to four views, and each listener forwards to the activity's onViewClicked. The
 * Binding keeps the target and those four views so that unbind can later null every assigned field
 * and detach the listeners.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewXcConsultDetailActivity$$ViewBinder<T extends NewXcConsultDetailActivity> implements ViewBinder<T>
{

    /**
     * All lookups happen eagerly in the Binding constructor, so a missing id fails at bind time
     * rather than on first use.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<T>(target, finder, source);
    }

    public static class Binding<T extends NewXcConsultDetailActivity> implements Unbinder
    {
        /**
         * Kept only so unbind can clear the activity's fields; unbind sets it to null, and that
         * null marks the binding as already released.
         */
        public T target;
        /**
         * The four click views have no field in the activity, so they are stored here so that
         * unbind can still remove their listeners.
         */
        public View viewBack;
        public View viewContentBtn;
        public View viewInfoBtn;
        public View viewCopy;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredView throws IllegalStateException naming the quoted description when the
            // id is absent from source, so the layout must contain every id listed here; the
            // AsType variant also casts to the given class.
            target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
            target.ll_info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
            target.tvInfoName = finder.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
            target.tvContentName = finder.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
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
            // The layout id is tv_reason while the field is tv_fail_info; the description names
            // the field.
            target.tv_fail_info = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_fail_info'", TextView.class);
            target.tv_type1 = finder.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
            target.tv_type2 = finder.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
            target.rv_content = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
            target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
            target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
            target.tv_description = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
            target.tv_project_type = finder.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tv_project_type'", TextView.class);
            viewBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // DebouncingOnClickListener drops clicks that arrive before the main thread runs its
            // re-enable step, and that flag is shared by all such listeners, so a fast double tap
            // runs onViewClicked only once.
            viewBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            // All four listeners call the same method, and onViewClicked tells them apart by
            // view.getId(), so a new clickable view needs both a lookup here and a case there.
            viewContentBtn = finder.findRequiredView(source, R.id.ll_content_btn, "method 'onViewClicked'");
            viewContentBtn.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            viewInfoBtn = finder.findRequiredView(source, R.id.ll_info_btn, "method 'onViewClicked'");
            viewInfoBtn.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            viewCopy = finder.findRequiredView(source, R.id.iv_copy, "method 'onViewClicked'");
            viewCopy.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        /**
         * May run only once; a second call finds target null and throws.
         */
        @Override
        public void unbind() {
            // Copying to a local first lets the null check reject a repeated unbind before any
            // field is touched.
            NewXcConsultDetailActivity target = this.target;
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            // After this, the activity no longer refers to its views, and any later access to
            // these fields gives null instead of a stale view.
            target.ll_content = null;
            target.ll_info = null;
            target.tvInfoName = null;
            target.tvContentName = null;
            target.lineInfo = null;
            target.lineContent = null;
            target.tv_status = null;
            target.tv_time = null;
            target.tv_wait_time = null;
            target.tv_name1 = null;
            target.tv_name2 = null;
            target.tv_name3 = null;
            target.tv_name4 = null;
            target.tv_id = null;
            target.tv_type = null;
            target.tv_state = null;
            target.tv_order_time = null;
            target.tv_content = null;
            target.tv_room = null;
            target.tv_fail_info = null;
            target.tv_type1 = null;
            target.tv_type2 = null;
            target.rv_content = null;
            target.tv_number = null;
            target.tv_remark = null;
            target.tv_description = null;
            target.tv_project_type = null;

            // Removing each listener drops the anonymous class's reference from the view back to
            // target before the field is cleared.
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewContentBtn.setOnClickListener(null);
            viewContentBtn = null;
            viewInfoBtn.setOnClickListener(null);
            viewInfoBtn = null;
            viewCopy.setOnClickListener(null);
            viewCopy = null;

            // Cleared last, so the check above trips only after every earlier step has run once.
            this.target = null;
        }
    }
}
