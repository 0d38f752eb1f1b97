/*
 * Binds InputAuthorityActivity's views for ButterKnife. bind hands off to a Binding whose
 * constructor looks up each view by resource id in the given source and stores it in the matching
 * activity field. For the seven clickable views, it also attaches a debouncing listener that
 * routes every click to the activity's onViewClicked. The Binding keeps its own reference to each
 * clickable view so that unbind can later null the activity's fields, detach those listeners and
 * drop the target. A Binding can be unbound only once.
 */
package com.drarotec.hmapp.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;

// ========================视图绑定器==================================
public class InputAuthorityActivity$$ViewBinder<T extends InputAuthorityActivity> implements ViewBinder<T> {
    /**
     * Returns a fresh Binding; all lookups and listener wiring happen in its constructor, so a
     * missing view fails at bind time rather than on first use.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InputAuthorityActivity$$ViewBinder.Binding<>(target, finder, source);
    }

    /**
     * Holds the target plus each view that received a click listener. unbind needs these
     * references, and rl_back has no field on the activity through which it could be reached.
     */
    public static class Binding<T extends InputAuthorityActivity> implements Unbinder {
        public T target;
        public View viewLeftInner;
        public View viewLeftOut;
        public View viewInterIp;
        public View viewOutIp;
        public View viewAuthority;
        public View viewChooseCode;
        public View viewBack;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each clickable view: it is found as a plain View first, so the same
            // instance can be cast into the activity field and also be given the listener.
            View view;
            // A required lookup throws, with the quoted description, when the id is absent or the
            // view has the wrong type, so the layout must contain every id bound here.
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.ll_left_inner, "field 'llLeftInner' and method 'onViewClicked'");
            target.llLeftInner = (LinearLayout) finder.castView(view, R.id.ll_left_inner, "field 'llLeftInner'");
            viewLeftInner = view;
            // The debouncing listener ignores a click that arrives before an earlier one has been
            // handled, so a quick double tap does not run onViewClicked twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_left_out, "field 'llLeftOut' and method 'onViewClicked'");
            target.llLeftOut = (LinearLayout) finder.castView(view, R.id.ll_left_out, "field 'llLeftOut'");
            viewLeftOut = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            target.tvInnerSuffix = finder.findRequiredViewAsType(source, R.id.tv_inner_suffix, "field 'tvInnerSuffix'", TextView.class);
            target.tvOutSuffix = finder.findRequiredViewAsType(source, R.id.tv_out_suffix, "field 'tvOutSuffix'", TextView.class);
            // The IP edit text is clickable as well; onViewClicked only shows the cursor for
            // et_inter_ip, while a click on et_out_ip matches no case there and does nothing.
            view = finder.findRequiredView(source, R.id.et_inter_ip, "field 'etInterIp' and method 'onViewClicked'");
            target.etInterIp = (EditText) finder.castView(view, R.id.et_inter_ip, "field 'etInterIp'");
            viewInterIp = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.et_out_ip, "field 'etOutIp' and method 'onViewClicked'");
            target.etOutIp = (EditText) finder.castView(view, R.id.et_out_ip, "field 'etOutIp'");
            viewOutIp = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearableEditText.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvPhoneId = finder.findRequiredViewAsType(source, R.id.tv_phone_id, "field 'tvPhoneId'", TextView.class);
            // A click on this button is what starts authorization in the activity.
            view = finder.findRequiredView(source, R.id.btn_authority, "field 'btnAuthority' and method 'onViewClicked'");
            target.btnAuthority = (Button) finder.castView(view, R.id.btn_authority, "field 'btnAuthority'");
            viewAuthority = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            target.ivArrowOut = finder.findRequiredViewAsType(source, R.id.iv_arrow_out, "field 'ivArrowOut'", ImageView.class);
            target.ivArrowInner = finder.findRequiredViewAsType(source, R.id.iv_arrow_inner, "field 'ivArrowInner'", ImageView.class);
            view = finder.findRequiredView(source, R.id.iv_choose_code, "field 'ivChooseCode' and method 'onViewClicked'");
            target.ivChooseCode = (ImageView) finder.castView(view, R.id.iv_choose_code, "field 'ivChooseCode'");
            viewChooseCode = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            // The back row is bound only for its click, which finishes the activity; the
            // description names no field.
            view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
            viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            // Copied to a local so the null check and the field clears all work on one reference.
            T target = this.target;
            // A second unbind fails here instead of calling setOnClickListener on view fields that
            // were already nulled.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // After this, any activity code that still runs sees null in these fields.
            target.llTop = null;
            target.llLeftInner = null;
            target.llLeftOut = null;
            target.tvInnerSuffix = null;
            target.tvOutSuffix = null;
            target.etInterIp = null;
            target.etOutIp = null;
            target.etCode = null;
            target.tvTitle = null;
            target.tvPhoneId = null;
            target.btnAuthority = null;
            target.ivArrowOut = null;
            target.ivArrowInner = null;
            target.ivChooseCode = null;

            // Listeners are removed before the references are dropped, since each anonymous
            // listener holds the target.
            viewLeftInner.setOnClickListener(null);
            viewLeftInner = null;

            viewLeftOut.setOnClickListener(null);
            viewLeftOut = null;
            viewInterIp.setOnClickListener(null);
            viewInterIp = null;
            viewOutIp.setOnClickListener(null);
            viewOutIp = null;
            viewAuthority.setOnClickListener(null);
            viewAuthority = null;
            viewChooseCode.setOnClickListener(null);
            viewChooseCode = null;

            viewBack.setOnClickListener(null);
            viewBack = null;


            // A null target is the marker the guard above checks.
            this.target = null;
        }
    }
}
