/*
 * Shows one of three bundled text documents, chosen by an int passed through the intent. start
 * puts fromType in the extras, initIntentData reads it back, and initView picks the title and the
 * asset file from it. The content is read whole from assets by readAsset, and the back button
 * finishes the activity.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;

import java.io.InputStream;

public class TxtActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    public int fromType = 1;

    public static void start(Activity activity, int fromType) {
        Intent i = new Intent(activity, TxtActivity.class);
        i.putExtra("fromType", fromType);
        activity.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_txt;
    }

    @Override
    public void initView() {
        // Values other than 1, 2 or 3 set nothing, which leaves the layout's own title and content
        // text in place. Only case 3 reveals the logo.
        if (fromType == 1) {
            tvTitle.setText("用户使用协议");
            tvContent.setText(readAsset("user_agreement.txt"));
        } else if (fromType == 2) {
            tvTitle.setText("个人信息保护政策");
            tvContent.setText(readAsset("privacy_policy.txt"));
        } else if (fromType == 3) {
            tvTitle.setText("版权声明");
            ivLogo.setVisibility(View.VISIBLE);
            tvContent.setText(readAsset("copyright_notice.txt"));
        }
    }

    @Override
    public void initIntentData() {
        // When the extra is missing, fromType falls back to 1, the first document.
        fromType = getIntent().getIntExtra("fromType", 1);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Only the back view is bound to this handler, so every click that reaches here
                // finishes the activity.
                finish();
                break;
        }
    }


    // Reads a text file from the assets as UTF-8; returns an empty string on failure
    public final String readAsset(String fileName) {
        String jsonString = "";
        try {
            InputStream is = getAssets().open(fileName);
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            jsonString = new String(buffer, "utf8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonString;
    }

}
