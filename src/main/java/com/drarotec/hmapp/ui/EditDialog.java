/*
 * Builds and runs a dialog with a title, a description, two text fields with their own clear
 * icons, and confirm and cancel buttons, all found by id in the dialog_edit layout. The
 * constructor creates the window, looks up the views and wires the listeners, in that order. The
 * fluent setters then fill in text before show. Both fields report edits through one InputListener
 * and share the shouldNotify flag, so a listener can rewrite one field from the other without the
 * two watchers calling each other endlessly.
 */
package com.drarotec.hmapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;

import unnamed.DisplayUtils2;
import unnamed.SimpleTextWatcher;

public class EditDialog {
	public Context context;
	public Dialog dialog = null;
	public TextView titleView = null;
	public TextView descView = null;
	public EditText editText = null;
	public EditText totalEditText = null;
	public TextView cancelView = null;
	public TextView sureView = null;
	public TextView singleSureView = null;
	public LinearLayout contentLayout = null;
	public ImageView clearView = null;
	public ImageView clearView1 = null;
	public LinearLayout doubleLayout = null;
	public LinearLayout singleLayout = null;
	public LinearLayout totalLayout = null;
	public ConfirmListener confirmListener;
	public InputListener inputListener;
	/**
	 * When true, either confirm button leaves the dialog showing after the listener runs; cancel,
	 * the back key and an outside touch still close it, because initDialog makes it cancelable.
	 */
	public boolean keepOpen = false;
	public double maxValue = 100;
	/**
	 * The discount percentage typed or computed in the dialog; its caller keeps it.
	 */
	public double discount;
	// 当调用接口，更新view时是否也要刷新原输入的字符，防死循环
	public boolean shouldNotify = true;

	public interface SelectorListener {
	}

	public interface ConfirmListener {
		void onConfirm();
	}

	public interface InputListener {
		void onInputChanged(String value);

		void onTotalChanged(String value);
	}

	/**
	 * initDialog must run first so the dialog and its content exist for findViews, and findViews
	 * must fill the fields before bindListeners attaches to them.
	 */
	public EditDialog(Context context) {
		this.context = context;
		initDialog();
		findViews();
		bindListeners();
	}

	public EditDialog setTitle(String title) {
		titleView.setText(title);
		return this;
	}

	public EditDialog setDesc(String desc) {
		descView.setText(desc);
		return this;
	}
	public EditDialog setTotalText(String totalText) {
		totalEditText.setText(totalText);
		return this;
	}
	public EditDialog setInputText(String inputText) {
		editText.setText(inputText);
		return this;
	}

	public void show() {
		dialog.show();
	}
	public EditText getEditText() {
		return editText;
	}
	public EditText getTotalEditText() {
		return totalEditText;
	}
	public ImageView getClearView1Widget() {
		return clearView1;
	}
	public LinearLayout getTotalLayout() {
		return totalLayout;
	}


	public void setInputListener(InputListener inputListener) {
		this.inputListener = inputListener;
	}

	public void setOnSelectorListener(SelectorListener listener) {
	}

	public void setConfirmListener(ConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}
	public void setKeepOpen(boolean open) {
		this.keepOpen = open;
	}

	public final void initDialog() {
		// A second call keeps the existing dialog instead of building another.
		if (dialog == null) {
			dialog = new Dialog(context);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_edit);
			Window window = dialog.getWindow();
			// Asks for the soft keyboard to come up as the dialog opens.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			window.setBackgroundDrawableResource(R.color.transparent);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			// Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
			// 1080 * 4 / 5 = 864 px.
			layoutParams.width = DisplayUtils2.getScreenWidth(context) * 4 / 5;
			window.setAttributes(layoutParams);
		}
	}

	public final void findViews() {
		titleView = dialog.findViewById(R.id.tv_title);
		descView = dialog.findViewById(R.id.tv_desc);
		editText = dialog.findViewById(R.id.edit_text);
		totalEditText = dialog.findViewById(R.id.edit_total);
		cancelView = dialog.findViewById(R.id.tv_cancel);
		sureView = dialog.findViewById(R.id.tv_sure);
		doubleLayout = dialog.findViewById(R.id.ll_double);
		singleLayout = dialog.findViewById(R.id.ll_single);
		singleSureView = dialog.findViewById(R.id.tv_single_sure);
		contentLayout = dialog.findViewById(R.id.ll_content);
		clearView = dialog.findViewById(R.id.iv_clear);
		clearView1 = dialog.findViewById(R.id.iv_clear1);
		totalLayout = dialog.findViewById(R.id.ll_total);
	}

	public final void bindListeners() {
		sureView.setOnClickListener(this::onSure);
		singleSureView.setOnClickListener(this::onSingleSure);
		cancelView.setOnClickListener(this::onCancel);
		dialog.setOnShowListener(this::onShow);
		dialog.setOnDismissListener(this::onDismiss);
		editText.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {

				if (!TextUtils.isEmpty(editable.toString())) {
					clearView.setVisibility(View.VISIBLE);
				} else {
					clearView.setVisibility(View.GONE);
				}
				// A notification clears the flag, and the next change in either field only sets it
				// back. If the listener writes into the other field with setText, that write lands
				// in the else branch and fires no second callback.
				if (shouldNotify) {
					shouldNotify = false;
					if (inputListener != null) {
						inputListener.onInputChanged(editable.toString());
					}
				} else {
					shouldNotify = true;
				}

			}
		});
		totalEditText.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				// While clearView1 is disabled, the total field is ignored: its icon is not
				// updated, no callback fires and shouldNotify is left alone.
				if (clearView1.isEnabled()) {
					if (!TextUtils.isEmpty(editable.toString())) {
						clearView1.setVisibility(View.VISIBLE);
					} else {
						clearView1.setVisibility(View.GONE);
					}
					if (shouldNotify) {
						shouldNotify = false;
						if (inputListener != null) {
							inputListener.onTotalChanged(editable.toString());
						}
					} else {
						shouldNotify = true;
					}
				}

			}
		});
		clearView.setOnClickListener(this::clearInput);
		clearView1.setOnClickListener(this::clearTotal);
	}

	public final void onCancel(View view) {
		dialog.dismiss();
	}

	/**
	 * The listener runs before any dismiss, so it can still read both fields while the dialog is
	 * up.
	 */
	public final void onSure(View view) {
		if (confirmListener != null) {
			confirmListener.onConfirm();
		}
		if (!keepOpen) {
			dialog.dismiss();
		}
	}

	/**
	 * Same steps as onSure, for the confirm button in the single-button layout.
	 */
	public final void onSingleSure(View view) {
		if (confirmListener != null) {
			confirmListener.onConfirm();
		}
		if (!keepOpen) {
			dialog.dismiss();
		}
	}

	public final void onShow(DialogInterface dialogInterface) {

	}

	public final void onDismiss(DialogInterface dialogInterface) {

	}
	/**
	 * Emptying the field also runs the text watcher, which hides the clear icon and may call
	 * onInputChanged with an empty string.
	 */
	public final void clearInput(View view) {
		editText.setText("");
	}
	public final void clearTotal(View view) {
		totalEditText.setText("");
	}
}
