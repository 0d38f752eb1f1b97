/*
 * Extends the base report binding for ReportAgeSexActivity. After the parent constructor binds the
 * shared report views, two condition labels get debounced listeners that both call
 * onConditionClick. unbind lets the parent clear its bindings first, then detaches and drops these
 * two listeners.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class ReportAgeSexActivity$$ViewBinder<T extends ReportAgeSexActivity> extends BaseReportActivity$$ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new ReportAgeSexBinding<>(target, finder, source);
	}

	public static class ReportAgeSexBinding<T extends ReportAgeSexActivity> extends ReportBinding<T> {
		public View conditionName1View;

		public View conditionName2View;

		public ReportAgeSexBinding(final T target, Finder finder, Object source) {
			// super runs first, so the parent's view bindings exist before these extra listeners
			// are attached.
			super(target, finder, source);

			conditionName1View = finder.findRequiredView(source, R.id.tv_condition_name1, "method 'onConditionClick'");
			conditionName1View.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onConditionClick(view);
				}
			});
			conditionName2View = finder.findRequiredView(source, R.id.tv_condition_name2, "method 'onConditionClick'");
			conditionName2View.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onConditionClick(view);
				}
			});
		}

		@Override
		public void unbind() {
			super.unbind();

			conditionName1View.setOnClickListener(null);
			conditionName1View = null;
			conditionName2View.setOnClickListener(null);
			conditionName2View = null;
		}
	}
}
