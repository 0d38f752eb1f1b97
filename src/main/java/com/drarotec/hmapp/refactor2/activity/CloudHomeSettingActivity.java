/*
 * Shows a permission guide with a blue highlighted phrase. It opens the card or board settings
 * screen with a "type" extra naming which one. The user type stored in UserDbHelper decides which
 * of the two settings activities is launched.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;

import unnamed.UserDbHelper;

public class CloudHomeSettingActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_home_setting;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView() {

    }

    @Override
    public void afterInit() {
        TextView tvGuide = findViewById(R.id.tv_guide);
        String content = "可添加的数据卡片和看板由权限决定，与其他职员不同是因为权限不同。如需添加更多的数据卡片和看板，请联系机构的管理员，在“工作台-角色权限管理”中开启。";
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue));
        // Colours characters 59 through 68 of content. If the text changes, these offsets must be
        // recomputed or the highlight will cover the wrong characters.
        spannableString.setSpan(span, 59, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGuide.setText(spannableString);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.ll_board_setting, R.id.ll_card_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_board_setting:
                // CloudCardBoardActivity is the default. Only a stored user type of exactly "0"
                // switches to CloudGroupCardActivity, and a null user type keeps the default.
                Intent boardIntent = new Intent(this, CloudCardBoardActivity.class);
                if (TextUtils.equals("0", UserDbHelper.getInstance(context).getUserType())) {
                    boardIntent = new Intent(this, CloudGroupCardActivity.class);
                }
                boardIntent.putExtra("type", "board");
                startActivity(boardIntent);
                break;
            case R.id.ll_card_setting:
                Intent cardIntent = new Intent(this, CloudCardBoardActivity.class);
                if (TextUtils.equals("0", UserDbHelper.getInstance(context).getUserType())) {
                    cardIntent = new Intent(this, CloudGroupCardActivity.class);
                }
                // CloudGroupCardActivity reads this extra to pick its titles and habitType 3. Any
                // other value falls back to board handling.
                cardIntent.putExtra("type", "card");
                startActivity(cardIntent);
                break;
        }
    }
}
