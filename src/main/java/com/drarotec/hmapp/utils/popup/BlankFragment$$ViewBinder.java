/*
 * Butter Knife binder for BlankFragment. Binding looks up the required view R.id.listView as a
 * ListView and stores it in the fragment's listView field, and the returned unbinder later sets
 * that field back to null. Unbinding works only once: a second call finds target already null and
 * throws IllegalStateException.
 */
package com.drarotec.hmapp.utils.popup;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class BlankFragment$$ViewBinder<T extends BlankFragment> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new FragmentUnbinder<>(target, finder, source);
	}

	public static class FragmentUnbinder<T extends BlankFragment> implements Unbinder {
		public T target;

		public FragmentUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
		}

		@Override public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.listView = null;

			this.target = null;
		}
	}
}
