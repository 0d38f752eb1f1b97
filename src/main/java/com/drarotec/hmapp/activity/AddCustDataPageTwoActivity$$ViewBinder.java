/*
 * Binds the activity's container layout field and routes clicks on the iv_back, tv_right and
 * tv_change views to onViewClicked through debouncing listeners. The unbinder keeps references to
 * the three clicked views so that unbind can detach their listeners and clear the container field.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class AddCustDataPageTwoActivity$$ViewBinder<T extends AddCustDataPageTwoActivity> implements ViewBinder<T> {
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		// A new unbinder is created per bind call, and it does all lookups in its constructor.
		return new ViewUnbinder<>(target, finder, source);
	}

	public static class ViewUnbinder<T extends AddCustDataPageTwoActivity> implements Unbinder {
		protected T target;

		private View viewIvBack;

		private View viewTvRight;

		private View viewTvChange;

		/**
		 * The views come from source through the finder and are all required ones, so a missing id
		 * fails binding here.
		 */
		protected ViewUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
			viewIvBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
			// The debouncing listener drops rapid repeat clicks before calling doClick.
			viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onViewClicked(view);
				}
			});
			viewTvRight = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
			viewTvRight.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onViewClicked(view);
				}
			});
			viewTvChange = finder.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
			viewTvChange.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onViewClicked(view);
				}
			});
		}

		@Override public void unbind() {
			T target = this.target;
			// target is nulled as the last step below, so a second unbind call throws here.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.container = null;

			// Listeners are removed before the view references are dropped, so the views no longer
			// call back into the activity.
			viewIvBack.setOnClickListener(null);
			viewIvBack = null;
			viewTvRight.setOnClickListener(null);
			viewTvRight = null;
			viewTvChange.setOnClickListener(null);
			viewTvChange = null;

			this.target = null;
		}
	}
}
