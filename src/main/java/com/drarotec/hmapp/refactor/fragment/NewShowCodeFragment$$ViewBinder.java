/*
 * Binds the QR-code payment fragment's layout to its fields and click handler. Each field is
 * looked up in the source and cast to its view type. The refresh, last and project views get
 * debounced listeners that forward to the fragment's onViewClicked. Calling unbind once nulls
 * every field and detaches the three listeners. Calling it a second time throws.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewShowCodeFragment$$ViewBinder<T extends NewShowCodeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups and listener wiring run inside the FragmentBinding constructor, so the
        // target's fields are usable as soon as this returns.
        return new FragmentBinding<T>(target, finder, source);
    }

    /**
     * Keeps the target plus the three clickable views, because unbind needs those references to
     * remove listeners after the target's fields are cleared.
     */
    public static class FragmentBinding<T extends NewShowCodeFragment> implements Unbinder {
        public T target;

        public View viewLlRefresh;
        public View viewTvLast;
        public View viewLlProject;

        /**
         * Each findRequired call throws if the id is missing from the inflated layout; the quoted
         * string names the field or method in that error.
         */
        public FragmentBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvOrganization = finder.findRequiredViewAsType(source, R.id.tv_organization, "field 'tvOrganization'", TextView.class);
            target.tvReceiveAccount = finder.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'tvReceiveAccount'", TextView.class);
            target.tvReceivedAccount = finder.findRequiredViewAsType(source, R.id.tv_received_account, "field 'tvReceivedAccount'", TextView.class);
            target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
            target.llItemContent = finder.findRequiredViewAsType(source, R.id.ll_item_content, "field 'llItemContent'", LinearLayout.class);
            target.qrCode = finder.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'qrCode'", ImageView.class);
            target.tvItemNum = finder.findRequiredViewAsType(source, R.id.tv_item_num, "field 'tvItemNum'", TextView.class);
            // ll_refresh is both stored in a field and made clickable, so a single lookup serves
            // both roles and its description names both.
            view = finder.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh' and method 'onViewClicked'");
            target.llRefresh = finder.castView(view, R.id.ll_refresh, "field 'llRefresh'");
            viewLlRefresh = view;
            // The debouncing listener drops repeat clicks that arrive in quick succession, so a
            // double tap does not send two status queries.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
            target.ivRefresh = finder.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
            target.ivPack = finder.findRequiredViewAsType(source, R.id.iv_pack, "field 'ivPack'", ImageView.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
            target.llSort = finder.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);

            // tv_last and ll_project have no field on the fragment; they are only looked up to
            // attach click listeners, and the views are kept here for unbind.
            view = finder.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
            viewTvLast = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.ll_project, "method 'onViewClicked'");
            viewLlProject = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran; failing loudly prevents a second pass from
            // dereferencing the already-nulled view references.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.ivHead = null;
            target.tvName = null;
            target.tvOrganization = null;
            target.tvReceiveAccount = null;
            target.tvReceivedAccount = null;
            target.flow = null;
            target.llItemContent = null;
            target.qrCode = null;
            target.tvItemNum = null;
            target.llRefresh = null;
            target.tvDesc = null;
            target.ivRefresh = null;
            target.ivPack = null;
            target.tvTime = null;
            target.llSort = null;

            // Listeners are removed before the view references are dropped, so a detached view
            // cannot call back into a fragment whose fields are null.
            viewLlRefresh.setOnClickListener(null);
            viewLlRefresh = null;
            viewTvLast.setOnClickListener(null);
            viewTvLast = null;
            viewLlProject.setOnClickListener(null);
            viewLlProject = null;

            // Clearing the target last is what makes a later unbind call hit the already-cleared
            // check.
            this.target = null;
        }
    }
}
