package com.drarotec.hmapp.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Entry of a numeric code: the listener gets the code once LENGTH digits are typed, or when the
 * keyboard's done key is pressed.
 */
public class PhoneCode extends LinearLayout {
    public static final int LENGTH = 6;
    private final EditText input;
    private AutyListener listener;

    public interface AutyListener {
        void onComplete(String pass);
    }

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH) complete();
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            complete();
            return true;
        });
    }

    private void complete() {
        if (listener != null) listener.onComplete(input.getText().toString());
    }

    public void setAutyListner(AutyListener listener) {
        this.listener = listener;
    }
}
