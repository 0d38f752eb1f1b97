/*
 * Lets the user type an address and opens it in X5WebActivity, remembering the last non-empty
 * entry under the "url" preference and prefilling the box with it next time.
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.drarotec.hmapp.R;

import unnamed.SpUtils;

/**
 * 自定义浏览器
 */
public class InputWebActivity extends BaseActivity {
  @BindView(R.id.et_input)
  EditText et_input;
  @BindView(R.id.tv_enter)
  TextView tv_enter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_input_web;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initIntentData() {
    String url = SpUtils.getString(this, "url");
    if (!TextUtils.isEmpty(url)) {
      et_input.setText(url);
    }
    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    tv_enter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The typed text goes out as the "url" extra even when empty; only a non-empty entry
        // overwrites the saved value, so an empty submit keeps the previous one.
        Intent intent = new Intent(InputWebActivity.this, X5WebActivity.class);
        String enterStr = et_input.getEditableText().toString();
        if (!TextUtils.isEmpty(enterStr)) {
          SpUtils.putString(InputWebActivity.this, "url", enterStr);
        }
        intent.putExtra("url", enterStr);
        startActivity(intent);
      }
    });
  }

}
