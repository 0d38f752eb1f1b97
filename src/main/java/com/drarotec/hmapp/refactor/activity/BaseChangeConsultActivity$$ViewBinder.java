/*
 * Binds BaseChangeConsultActivity and its subclasses to their layout for ButterKnife. The binding
 * constructor looks up six views into the activity's public fields and attaches a debouncing click
 * listener to five views, each forwarding to the activity's onViewClicked, which dispatches by
 * view id. Three views serve as both stored fields and click targets: the role name, the new name
 * and the new icon. unbind nulls those fields, detaches each stored view's listener and finally
 * drops the activity reference, after which a further unbind call throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * The type bound accepts subclasses, so each concrete change-consult screen reuses this single
 * binding.
 */
public class BaseChangeConsultActivity$$ViewBinder<T extends BaseChangeConsultActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new BaseChangeConsultBinding<>(target, finder, source);
    }

    public static class BaseChangeConsultBinding<T extends BaseChangeConsultActivity> implements Unbinder {
        public T target;
        public View roleNameView;
        public View newNameView;
        public View newIconView;
        public View backView;
        public View rightView;

        public BaseChangeConsultBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // One lookup serves both the field and the listener. castView then checks that the
            // view is a TextView and throws, naming tvRole, if it is not.
            view = finder.findRequiredView(source, R.id.tv_role_name, "field 'tvRole' and method 'onViewClicked'");
            target.tvRole = (TextView) finder.castView(view, R.id.tv_role_name, "field 'tvRole'");
            roleNameView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // These three views are display-only, so each is fetched already typed in a single
            // step and gets no listener.
            target.tvOldTitle = finder.findRequiredViewAsType(source, R.id.tv_old_title, "field 'tvOldTitle'", TextView.class);
            target.tvOldName = finder.findRequiredViewAsType(source, R.id.tv_old_name, "field 'tvOldName'", TextView.class);
            target.tvNewTitle = finder.findRequiredViewAsType(source, R.id.tv_new_title, "field 'tvNewTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_new_name, "field 'tvNewName' and method 'onViewClicked'");
            target.tvNewName = (TextView) finder.castView(view, R.id.tv_new_name, "field 'tvNewName'");
            newNameView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // Once the activity's text watcher from afterInit fires, it replaces this forwarding
            // listener with its own search or clear handler. This listener is therefore active
            // only until the new name text first changes.
            view = finder.findRequiredView(source, R.id.iv_new, "field 'ivNew' and method 'onViewClicked'");
            target.ivNew = (ImageView) finder.castView(view, R.id.iv_new, "field 'ivNew'");
            newIconView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            // Back and the right-hand action are click targets only, and no activity field holds
            // them.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
            rightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.tvRole = null;
                target.tvOldTitle = null;
                target.tvOldName = null;
                target.tvNewTitle = null;
                target.tvNewName = null;
                target.ivNew = null;
                // Detaches whatever listener each view holds at this point, including a handler
                // the activity swapped in after binding.
                this.roleNameView.setOnClickListener(null);
                this.roleNameView = null;
                this.newNameView.setOnClickListener(null);
                this.newNameView = null;
                this.newIconView.setOnClickListener(null);
                this.newIconView = null;
                this.backView.setOnClickListener(null);
                this.backView = null;
                this.rightView.setOnClickListener(null);
                this.rightView = null;
                // Nulled last so that a second unbind is caught by the check above.
                this.target = null;
            }
        }
    }
}
