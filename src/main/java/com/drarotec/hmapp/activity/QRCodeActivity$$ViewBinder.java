/*
 * Wires a QRCodeActivity to its layout. bind creates a QRCodeBinding, whose constructor looks up
 * seven views by id and writes them into the activity's fields. It also attaches debounced click
 * listeners to the back and right icons, and both listeners call onViewClicked. The binding keeps
 * the target and the two clickable views so that unbind can null the activity's fields, detach
 * both listeners and drop its own references.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class QRCodeActivity$$ViewBinder<T extends QRCodeActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new QRCodeBinding<>(target, finder, source);
	}

	public static class QRCodeBinding<T extends QRCodeActivity> implements Unbinder {
		public T target;

		public View backView;

		public View rightView;

		public QRCodeBinding(final T target, Finder finder, Object source) {
			// target is kept for unbind and also marks the binding as live; unbind nulls it as its
			// last step.
			this.target = target;

			// Each lookup is required, and the quoted text names the field in the error raised
			// when that id is missing from the layout.
			target.qrCode = finder.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'qrCode'", ImageView.class);
			target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
			target.rlQrCode = finder.findRequiredViewAsType(source, R.id.rl_qr_code, "field 'rlQrCode'", RelativeLayout.class);
			target.ivUserHead = finder.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
			target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
			target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
			target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
			// The two icons are not stored on the activity, so they are kept here to let unbind
			// remove their listeners later.
			backView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
			backView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onViewClicked(view);
				}
			});
			rightView = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
			rightView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onViewClicked(view);
				}
			});
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind call finds target already null and stops here before touching views
			// that were already cleared.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.qrCode = null;
			target.ivLogo = null;
			target.rlQrCode = null;
			target.ivUserHead = null;
			target.tvName = null;
			target.tvJob = null;
			target.llTop = null;

			backView.setOnClickListener(null);
			backView = null;
			rightView.setOnClickListener(null);
			rightView = null;

			this.target = null;
		}
	}
}
