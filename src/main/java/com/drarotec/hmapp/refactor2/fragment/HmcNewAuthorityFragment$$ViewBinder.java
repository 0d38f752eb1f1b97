/*
 * Binds HmcNewAuthorityFragment's annotated view fields to its inflated layout with ButterKnife
 * and routes clicks to the fragment. bind creates a FragmentUnbinder whose constructor does all
 * the work. It looks up each id in source and assigns the matching fragment field. It wraps every
 * clickable view in a debounced listener that calls onViewClicked, and keeps a reference to each
 * of those views. unbind must run once, after which the fragment's fields and those listeners are
 * cleared. A second call throws.
 */
package com.drarotec.hmapp.refactor2.fragment;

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

/**
 * butterknife 视图绑定
 */
public class HmcNewAuthorityFragment$$ViewBinder<T extends HmcNewAuthorityFragment> implements ViewBinder<T> {
    /**
     * All lookups happen inside the FragmentUnbinder constructor; the returned object is the only
     * handle that can later release the bindings.
     */
    @Override
    public Unbinder bind(Finder finder, T t, Object source) {
        return new FragmentUnbinder(t, finder, source);
    }


    /**
     * Holds the target fragment and the raw clickable views, because unbind needs both to undo
     * what the constructor set up.
     */
    public static class FragmentUnbinder<T extends HmcNewAuthorityFragment>
            implements Unbinder {
        public T target;

        /**
         * Only views that received a click listener get a field here, so unbind can detach their
         * listeners; views bound without a click need no entry.
         */
        public View llLeftInnerView;
        public View llLeftOutView;
        public View etInterIpView;
        public View etOutIpView;
        public View btnView;
        public View ivChooseCodeView;
        public View ivChooseOutIpView;
        public View ivChooseIpView;

        public FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails, naming the quoted field and method, if the layout lacks this
            // id; castView then gives the typed reference stored in the fragment field.
            view = finder.findRequiredView(source, R.id.ll_left_inner, "field 'llLeftInner' and method 'onViewClicked'");
            target.llLeftInner = (LinearLayout) finder.castView(view, R.id.ll_left_inner, "field 'llLeftInner'");
            llLeftInnerView = view;
            // Every clickable view forwards to the single onViewClicked, which decides what to do
            // from the view id; the debouncing base class drops rapid repeat taps.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_left_out, "field 'llLeftOut' and method 'onViewClicked'");
            target.llLeftOut = (LinearLayout) finder.castView(view, R.id.ll_left_out, "field 'llLeftOut'");
            llLeftOutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Views with no click handler are fetched already typed, since no raw View reference
            // has to be kept for them.
            target.tvInnerSuffix = finder.findRequiredViewAsType(source, R.id.tv_inner_suffix, "field 'tvInnerSuffix'", TextView.class);
            target.tvOutSuffix = finder.findRequiredViewAsType(source, R.id.tv_out_suffix, "field 'tvOutSuffix'", TextView.class);
            view = finder.findRequiredView(source, R.id.et_inter_ip, "field 'etInterIp' and method 'onViewClicked'");
            target.etInterIp = (EditText) finder.castView(view, R.id.et_inter_ip, "field 'etInterIp'");
            etInterIpView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.et_out_ip, "field 'etOutIp' and method 'onViewClicked'");
            target.etOutIp = (EditText) finder.castView(view, R.id.et_out_ip, "field 'etOutIp'");
            etOutIpView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearableEditText.class);
            target.tvPhoneId = finder.findRequiredViewAsType(source, R.id.tv_phone_id, "field 'tvPhoneId'", TextView.class);
            // content is bound as a plain View because the fragment only hands it to
            // KeyboardVisibilityListener as the view to watch.
            target.content = finder.findRequiredView(source, R.id.root_rl, "field 'content'");
            view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
            target.btn = (Button) finder.castView(view, R.id.btn, "field 'btn'");
            btnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ivArrowOut = finder.findRequiredViewAsType(source, R.id.iv_arrow_out, "field 'ivArrowOut'", ImageView.class);
            target.ivArrowInner = finder.findRequiredViewAsType(source, R.id.iv_arrow_inner, "field 'ivArrowInner'", ImageView.class);
            view = finder.findRequiredView(source, R.id.iv_choose_code, "field 'ivChooseCode' and method 'onViewClicked'");
            target.ivChooseCode = (ImageView) finder.castView(view, R.id.iv_choose_code, "field 'ivChooseCode'");
            ivChooseCodeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // These two ids have no fragment field, only a listener; both land in the branch of
            // onViewClicked that opens the saved-address dialog.
            view = finder.findRequiredView(source, R.id.iv_choose_out_ip, "method 'onViewClicked'");
            ivChooseOutIpView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_choose_ip, "method 'onViewClicked'");
            ivChooseIpView = view;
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
            // A null target means unbind already ran, so a second call throws instead of clearing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fragment's fields means the fragment no longer refers to these views
            // once unbound.
            target.llLeftInner = null;
            target.llLeftOut = null;
            target.tvInnerSuffix = null;
            target.tvOutSuffix = null;
            target.etInterIp = null;
            target.etOutIp = null;
            target.etCode = null;
            target.tvPhoneId = null;
            target.content = null;
            target.btn = null;
            target.ivArrowOut = null;
            target.ivArrowInner = null;
            target.ivChooseCode = null;

            // Listeners are removed before the references are dropped, so a view that outlives the
            // binding can no longer call back into the fragment.
            llLeftInnerView.setOnClickListener(null);
            llLeftInnerView = null;
            llLeftOutView.setOnClickListener(null);
            llLeftOutView = null;
            etInterIpView.setOnClickListener(null);
            etInterIpView = null;
            etOutIpView.setOnClickListener(null);
            etOutIpView = null;
            btnView.setOnClickListener(null);
            btnView = null;
            ivChooseCodeView.setOnClickListener(null);
            ivChooseCodeView = null;
            ivChooseOutIpView.setOnClickListener(null);
            ivChooseOutIpView = null;
            ivChooseIpView.setOnClickListener(null);
            ivChooseIpView = null;
            // Clearing target last is what makes any later unbind call reach the exception above.
            this.target = null;
        }
    }

}
