/*
 * Binds the phone-edit screen's views to its activity's fields and click handler. bind creates a
 * PhoneActivityBinder, whose constructor looks up six views into the activity's fields. It also
 * attaches debounced click listeners on five more views, and every one of them calls
 * onViewClicked. The binder keeps the clicked views and the target so that unbind can null the
 * fields, detach the listeners and then mark itself cleared, and a second unbind throws.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcCreatePhoneActivity$$ViewBinder<T extends HmcCreatePhoneActivity> implements ViewBinder<T> {
  
@Override
public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call returns a new binder, and the returned Unbinder is the only handle that can
    // later release these bindings.
    return new PhoneActivityBinder<>(target, finder, source);
}

public static class PhoneActivityBinder<T extends HmcCreatePhoneActivity> implements Unbinder {
    /**
     * This is non-null while bound; unbind sets it to null, and that is the state its guard
     * checks.
     */
    public T target;
        
    /**
     * These references are kept only so unbind can detach the click listeners; the activity's
     * fields do not hold these five views.
     */
    public View viewBack;
    public View viewSave;
    public View viewRelation;
    public View viewType;
    public View viewDefault;
        
    public PhoneActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;
    
        View view;
        // The "required" lookups throw if the id is missing from the source layout, and the
        // description string names the field in that error.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvRelation = finder.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
        target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDefault = finder.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
        target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
        // The debouncing listener passes a burst of rapid taps to onViewClicked once, so a double
        // tap on save does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        target.onViewClicked(v);
        }
    });
        view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        target.onViewClicked(v);
        }
    });
        view = finder.findRequiredView(source, R.id.ll_relation, "method 'onViewClicked'");
    viewRelation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        target.onViewClicked(v);
        }
    });
        view = finder.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    viewType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        target.onViewClicked(v);
        }
    });
        view = finder.findRequiredView(source, R.id.ll_default, "method 'onViewClicked'");
    viewDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        target.onViewClicked(v);
        }
    });
    }

    @Override
    public void unbind() {
    T target = this.target;
    // A repeated unbind fails here before touching any field, because the target was cleared at
    // the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.tvTitle = null;
        target.etPhone = null;
        target.tvRelation = null;
        target.tvType = null;
        target.tvDefault = null;
        target.etRemark = null;
        
    // The listeners are detached before the references are dropped, so the views no longer keep
    // the activity reachable through the anonymous listeners.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewRelation.setOnClickListener(null);
    viewRelation = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewDefault.setOnClickListener(null);
    viewDefault = null;

    this.target = null;
    }
}
}
