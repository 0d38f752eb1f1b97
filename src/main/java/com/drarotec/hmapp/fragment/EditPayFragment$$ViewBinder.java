/*
 * Connects EditPayFragment's view fields to layout views by id and sends clicks on three views to
 * its onViewClicked, using ButterKnife's Finder and Unbinder. bind creates a FragmentUnbinder,
 * whose constructor looks up each required view in source, assigns it to the fragment and attaches
 * the click listeners. The clickable views are kept so that unbind can detach their listeners.
 * unbind then nulls the fragment's fields and clears target, which makes a second unbind throw.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.PromptEditView;

public class EditPayFragment$$ViewBinder<T extends EditPayFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }


    /**
     * Lives from bind until unbind, and target being null is the marker that the bindings are
     * already cleared.
     */
    public static class FragmentUnbinder<T extends EditPayFragment> implements Unbinder {
        public T target;

        public View nextView;
        public View clearView;
        public View receiveMethodView;

        public FragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails, naming the quoted field, when the id is absent from
            // source or the view has another type, so the pay_first_step layout and these fields
            // must agree.
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
            target.llItemContent = finder.findRequiredViewAsType(source, R.id.ll_item_content, "field 'llItemContent'", LinearLayout.class);
            target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvReceiveAccount = finder.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'tvReceiveAccount'", TextView.class);
            target.tvReceivedAccount = finder.findRequiredViewAsType(source, R.id.tv_received_account, "field 'tvReceivedAccount'", TextView.class);
            // This view is both a field and a click target, so it is looked up once as a plain
            // View, then cast to the field's type and kept for unbind.
            View view = finder.findRequiredView(source, R.id.tv_receive_method, "field 'tvReceivedMethod' and method 'onViewClicked'");
            target.tvReceivedMethod = finder.castView(view, R.id.tv_receive_method, "field 'tvReceivedMethod'");
            receiveMethodView = view;
            // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
            // a double tap calls onViewClicked only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            target.tvItemNum = finder.findRequiredViewAsType(source, R.id.tv_item_num, "field 'tvItemNum'", TextView.class);
            target.editThis = finder.findRequiredViewAsType(source, R.id.et_this, "field 'editThis'", EditText.class);
            target.pevReceive = finder.findRequiredViewAsType(source, R.id.pev_receive, "field 'pevReceive'", PromptEditView.class);
            target.pevReceived = finder.findRequiredViewAsType(source, R.id.pev_received, "field 'pevReceived'", PromptEditView.class);
            target.pevThis = finder.findRequiredViewAsType(source, R.id.pev_this, "field 'pevThis'", PromptEditView.class);
            view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
            target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
            clearView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // tv_next has no field in the fragment, so nextView is the only reference kept to it
            // and is needed to remove its listener.
            view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
            nextView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            final T target = this.target;
            // The first unbind ends by clearing target, so any later call lands here and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.swipe = null;
            target.flow = null;
            target.llItemContent = null;
            target.ivHead = null;
            target.tvName = null;
            target.tvReceiveAccount = null;
            target.tvReceivedAccount = null;
            target.tvReceivedMethod = null;
            target.tvItemNum = null;
            target.editThis = null;
            target.pevReceive = null;
            target.pevReceived = null;
            target.pevThis = null;
            target.ivClear = null;


            // The anonymous listeners capture target, so they are removed to stop the views from
            // still reaching the fragment after unbind.
            receiveMethodView.setOnClickListener(null);
            receiveMethodView = null;

            clearView.setOnClickListener(null);
            clearView = null;
            nextView.setOnClickListener(null);
            nextView = null;

            // Cleared last, so the guard above only trips once every field and listener has been
            // released.
            this.target = null;
        }
    }
}
