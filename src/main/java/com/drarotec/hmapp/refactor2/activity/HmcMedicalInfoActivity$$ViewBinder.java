/*
 * Binds HmcMedicalInfoActivity's four checkbox fields and its RecyclerView to views found by id in
 * the given source, and clears them again. bind builds a MedicalInfoBinder whose constructor does
 * every lookup at once. unbind nulls the same five fields, then its own activity reference, so a
 * second unbind call throws.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcMedicalInfoActivity$$ViewBinder<T extends HmcMedicalInfoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new MedicalInfoBinder<>(target, finder, source);
    }

    public static class MedicalInfoBinder<T extends HmcMedicalInfoActivity> implements Unbinder {
        public T activity;

        public MedicalInfoBinder(T activity, Finder finder, Object source) {
            this.activity = activity;

            // findRequiredViewAsType looks up the id and casts the view to the given class; the
            // quoted text names the field in any failure message.
            activity.checkBox1 = finder.findRequiredViewAsType(source,
                    R.id.cb_1, "field 'checkBox1'", CheckBox.class);

            activity.checkBox2 = finder.findRequiredViewAsType(source,
                    R.id.cb_2, "field 'checkBox2'", CheckBox.class);

            activity.checkBox3 = finder.findRequiredViewAsType(source,
                    R.id.cb_3, "field 'checkBox3'", CheckBox.class);

            activity.checkBox4 = finder.findRequiredViewAsType(source,
                    R.id.cb_4, "field 'checkBox4'", CheckBox.class);

            activity.rv_info = finder.findRequiredViewAsType(source,
                    R.id.rv_info, "field 'rv_info'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = activity;
            // A null activity means unbind already ran, so a repeated call fails with an exception
            // rather than silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.checkBox1 = null;
            target.checkBox2 = null;
            target.checkBox3 = null;
            target.checkBox4 = null;
            target.rv_info = null;

            activity = null;
        }
    }
}
