/*
 * Watches the value text of one inherit field row and swaps the row's trailing icon: empty text
 * shows the search icon, and text in a field whose config is both checked and editable shows a
 * clear icon whose tap empties the field. Clearing also writes an empty upload value into the
 * field's config, and clearing the "channel" field empties the activity's "company" row and config
 * as well, because the company search is fed the channel's upload value.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.response.HmInheritFieldConfigRes;

public class HmcAddCusRelationActivity$SearchTextWatcher implements TextWatcher {
    public final HmcAddCusRelationActivity activity;
    public final ImageView searchIcon;
    public final HmInheritFieldConfigRes.FieldConfigDTO fieldDto;
    public final TextView valueView;
    public final String fieldKey;

    public HmcAddCusRelationActivity$SearchTextWatcher(HmcAddCusRelationActivity activity, ImageView searchIcon,
            HmInheritFieldConfigRes.FieldConfigDTO fieldDto, TextView valueView, String fieldKey) {
        this.activity = activity;
        this.searchIcon = searchIcon;
        this.fieldDto = fieldDto;
        this.valueView = valueView;
        this.fieldKey = fieldKey;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // Text that is present but in an unchecked or read-only field leaves the icon as it was.
        if (TextUtils.isEmpty(content)) {
            searchIcon.setImageResource(R.mipmap.icon_search);
        } else if (fieldDto.isCheck() && fieldDto.isEdit()) {
            searchIcon.setImageResource(R.mipmap.icon_clear_blue);
            // The listener is set again on each non-empty change; each call replaces the previous
            // listener, so only one clear action is attached at a time.
            searchIcon.setOnClickListener(view -> onClearIconClick(valueView, fieldDto, fieldKey, view));
        }
    }

    public final void onClearIconClick(TextView valueView, HmInheritFieldConfigRes.FieldConfigDTO fieldDto, String key, View v) {
        valueView.setText("");
        fieldDto.setUploadValue("");
        if ("channel".equals(key)) {
            // The lookup scans the activity's rows by tag, so it returns null when no company row
            // was rendered, for example when that field is not inherited.
            TextView cor = (TextView) activity.findFieldValueView("company");
            HmInheritFieldConfigRes.FieldConfigDTO corDto = activity.inheritFieldMap.get("company");
            if (cor != null) {
                cor.setText("");
            }
            if (corDto != null) {
                corDto.setUploadValue("");
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
