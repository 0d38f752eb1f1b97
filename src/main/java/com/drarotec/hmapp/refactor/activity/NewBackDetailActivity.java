/*
 * A details screen with a lined text field and a character counter. initIntentData sets a hint
 * that starts with a grey pen icon and keeps tv_number at the typed length out of 500. The views
 * come from activity_new_back_detail through the ButterKnife bindings.
 */
package com.drarotec.hmapp.refactor.activity;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.view.LinedEditText;

/**
 * @decription: 回访详情
 */
public class NewBackDetailActivity extends BaseActivity {

    @BindView(R.id.lineEdit)
    LinedEditText linedEditText;

    @BindView(R.id.tv_number)
    TextView tv_number;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_back_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        initEditText();
    }

    private void initEditText() {
        // The three leading spaces leave room for the icon; the span below covers only the first
        // one, so the other two stay as a gap before the text.
        SpannableString spannableString=new SpannableString("   "+"好记性不如烂笔头，在这里记下有关客户的一切");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_grey_pen);
        // ImageSpan needs bounds to draw; the intrinsic size keeps the icon at its natural
        // dimensions.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        linedEditText.setHint(spannableString);

        linedEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String decription = s.toString();
                // Counts UTF-16 characters of the whole text; for example, 12 typed characters
                // show 12/500. The counter only displays the number and does not cap the input.
                tv_number.setText(decription.length()+"/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
