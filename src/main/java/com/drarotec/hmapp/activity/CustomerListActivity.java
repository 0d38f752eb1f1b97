/*
 * Hosts one customer fragment chosen by the integer "type" extra and drives a search bar, a bottom
 * filter dialog with a sliding date-range panel, and a sex picker around it. initIntentData reads
 * the type, sets the title and search bar visibility, creates the fragment and adds it to
 * main_frame_layout, and an unknown type finishes the activity. Search text, sex code and the
 * start and end dates live in fields shared by the dialogs. They are pushed to the scan-add
 * fragment through setCondition, setSex and setDateRange. The filter dialog and the sex picker are
 * built on first use and reused afterwards.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.CustomerManagerFragment;
import com.drarotec.hmapp.fragment.ScanAddFragment;
import com.drarotec.hmapp.refactor.fragment.NewCustomerListFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcCustomerListFragment;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DisplayUtils2;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;

public class CustomerListActivity extends BaseActivity {

    /**
     * Created lazily by showScreenDialog and reused, so null means the filter dialog has not been
     * built yet.
     */
    public Dialog screenDialog; //筛选
    public FragmentManager fragmentManager;
    public ScanAddFragment scanAddFragment;
    /**
     * Set for types 1, 3 and 4, while type 2 uses scanAddFragment instead, and getCurrentFragment
     * picks between the two.
     */
    public BaseFragment listFragment;
    @BindView(R.id.iv_down1)
    ImageView iv_down1;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    public int pageType;
    public View screenView;
    public TextView firstText, secondTxt;
    public FrameLayout panel;
    public LinearLayout panelContent;
    /**
     * Holds the latest search text, taken from etName when the keyboard search action fires and
     * cleared by the filter reset button.
     */
    public String keyword = "";
    @BindView(R.id.tv_first) //性别
    TextView tvSex;
    /**
     * Holds the code of the picked sex: empty for the "all" option, M or W otherwise, and null
     * until a pick or a reset.
     */
    public String sexValue;
    public LinkPickerDialog sexSelector; //性别选择器
    /**
     * Both start as DateUtils.today(), and the reset button sets them to empty strings, which
     * showScreenDialog treats as no range chosen.
     */
    public String startDate, endDate;
    @BindView(R.id.et_name)
    ClearableEditText etName;


    /**
     * initIntentData handles type values 1 to 4, and any other value makes the activity close
     * itself right after reading the extra.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, CustomerListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        // A missing extra falls back to 0, which reaches the final else and closes the activity.
        pageType = getIntent().getIntExtra("type", 0);
        startDate = DateUtils.today();
        endDate = DateUtils.today();

        fragmentManager = getSupportFragmentManager();
        // Only the scan-add page shows the search bar, while the three list pages hide it and pass
        // isHideTitle=true in the fragment arguments.
        if (pageType == 2) {
            scanAddFragment = new ScanAddFragment();
            llSearch.setVisibility(View.VISIBLE);
            tv_title.setText("扫码新增");
        } else if (pageType == 1) {
            listFragment = new CustomerManagerFragment();
            llSearch.setVisibility(View.GONE);
            tv_title.setText("客户维护");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHideTitle", true);
            listFragment.setArguments(bundle);
        } else if (pageType == 3) {
            listFragment = new NewCustomerListFragment();
            llSearch.setVisibility(View.GONE);
            tv_title.setText("客户维护");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHideTitle", true);
            listFragment.setArguments(bundle);
        } else if (pageType == 4) {
            listFragment = new HmcCustomerListFragment();
            llSearch.setVisibility(View.GONE);
            tv_title.setText("客户维护");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isHideTitle", true);
            listFragment.setArguments(bundle);
        } else {
            // Returning here skips the fragment transaction and the search listener setup for
            // unknown types.
            finish();
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // getCurrentFragment is non-null here because each branch above sets the field it returns.
        fragmentTransaction.add(R.id.main_frame_layout, getCurrentFragment());
        fragmentTransaction.commit();
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for the Enter key, so Enter and the
                // keyboard's search action trigger the same search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    //获取搜索内容
                    keyword = etName.getEditableText().toString();
                    // Only the scan-add fragment receives the keyword, and on the list pages the
                    // text is just stored.
                    if (scanAddFragment != null) {
                        scanAddFragment.setCondition(keyword);
                    }
                    // Returning true consumes the action, so the editor does not apply its default
                    // handling.
                    return true;
                }
                return false;
            }
        });
    }

    private Fragment getCurrentFragment() {
        if (pageType == 2) {
            return scanAddFragment;
        } else {
            return listFragment;
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_fourth, R.id.ll_sex})
    public void onViewClicked(View view) {
        // Back closes the activity, ll_fourth opens the filter dialog and ll_sex opens the sex
        // picker.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_fourth:
                showScreenDialog();
                break;
            case R.id.ll_sex:
                showSexSelector();
                break;
        }
    }

    /**
     * 筛选
     */
    public void showScreenDialog() {
        // Views are found once and cached in fields, so later calls and the date callbacks update
        // the same instances.
        if (screenDialog == null) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            panel = screenView.findViewById(R.id.fly);
            panelContent = screenView.findViewById(R.id.ll_content);
            firstText = screenView.findViewById(R.id.tv_screen_first);
            secondTxt = screenView.findViewById(R.id.tv_screen_second);
            TextView tv_first_name = screenView.findViewById(R.id.tv_first_name);
            tv_first_name.setText("");

            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);
            Window window = screenDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // Sets the window width to the screen width in pixels, so the bottom-anchored sheet
            // spans the display.
            params.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(params);
        }
        // firstText is hidden on every show, not only when the dialog is created.
        firstText.setVisibility(View.GONE);
        //设置页面之前保存的内容
        if (TextUtils.isEmpty(startDate)) {
            secondTxt.setText("请选择时间");
        } else {
            secondTxt.setText(startDate + "  至  " + endDate);
        }
        // The date panel starts pushed one screen width to the right, out of view; showDatePicker
        // slides it to 0 and the date callbacks slide it back.
        panel.setTranslationX(DisplayUtils2.getScreenWidth(context));
        // The show and dismiss listeners swap the filter icon between its blue and normal images.
        screenDialog.setOnShowListener(this::onScreenShow);
        screenDialog.setOnDismissListener(this::onScreenDismiss);
        screenDialog.show();
        //筛选界面重置按钮点击
        screenView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears all filter state and the visible inputs but neither dismisses the
                // dialog nor notifies the fragment.
                startDate = "";
                endDate = "";
                sexValue = "";
                keyword = "";
                tvSex.setText("性别");
                etName.setText(keyword);
                if (null != secondTxt)
                    secondTxt.setText("请选择时间");
            }
        });
        //筛选界面确定按钮点击
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
                // Confirm sends the current range, which may be the empty strings set by reset.
                scanAddFragment.setDateRange(startDate, endDate);
            }
        });
        //筛选界面时间选择
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel height is set to wrap its content before the date picker view is added
                // to it.
                setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showDatePicker();
            }
        });
        //筛选界面取消
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
            }
        });
    }



    public final void onScreenShow(DialogInterface dialogInterface) {
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }


    /**
     * Sets the panel back to panelContent's current height after it may have been switched to wrap
     * content for the picker.
     */
    private void onScreenDismiss(DialogInterface dialogInterface) {
        ivFourth.setImageResource(R.mipmap.icon_screen);
        setPanelHeight(panelContent.getHeight());
    }

    private void setPanelHeight(int height) {
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        lp.height = height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        panel.setLayoutParams(lp);
    }

    /**
     * 日期选择
     */
    private void showDatePicker() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The selectable range ends on December 31 two years after the current year: for current
        // year Y the bound is the string (Y+2)+"-12-31". The initial selection is the current
        // startDate and endDate.
        DoubleDateSelectView picker = new DoubleDateSelectView(context, "2000-01-01", (currentYear + 2 + "-12-31"), startDate, endDate);
        picker.setOnDateSelectListener(this::onDateRangeSet);
        picker.setOnSelectCancelListener(this::resetPanel);
        // A new picker view replaces any previous one each time, so the panel holds one picker.
        panel.removeAllViews();
        panel.addView(picker.getView());
        panel.animate().translationX(0).start();
    }

    /**
     * Both results are stored as given and shown as "start  至  end" before the panel slides back
     * off screen, and they reach the fragment only on confirm.
     */
    private void onDateRangeSet(String s, String s2) {
        startDate = s;
        endDate = s2;
        String text = s + "  至  " + s2;
        secondTxt.setText(text);
        setPanelHeight(panelContent.getHeight());
        panel.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * The cancel path does the same resize and slide-out as a completed selection but leaves the
     * dates unchanged.
     */
    public final void resetPanel() {
        setPanelHeight(panelContent.getHeight());
        panel.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }


    private void showSexSelector() {
        // The options list and listeners are attached only on first use, and later calls just show
        // the same dialog.
        if (sexSelector == null) {
            sexSelector = new LinkPickerDialog(this);
            List<LinkBean> gls = new ArrayList<>();
            // The "all" option has an empty code, so picking it sets sexValue to an empty string,
            // and M and W are the codes of the other two.
            LinkBean link1 = new LinkBean("全部", "", true);
            LinkBean link2 = new LinkBean("男", "M", false);
            LinkBean link3 = new LinkBean("女", "W", false);

            gls.add(link1);
            gls.add(link2);
            gls.add(link3);
            sexSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    // The arrow icon points up while the picker is open and down after it closes.
                    iv_down1.setImageResource(R.mipmap.icon_up);
                }

                @Override
                public void onDismiss() {
                    iv_down1.setImageResource(R.mipmap.icon_down);
                }
            });
            sexSelector.setTitle("选择性别");
            sexSelector.bindTwoLevelFirstDefault(gls, null);
            sexSelector.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String name, String code, String id, String pinyin) {
                    // The display name goes to tvSex and the code to sexValue before the code is
                    // passed to the scan-add fragment.
                    tvSex.setText(name);
                    sexValue = code;
                    scanAddFragment.setSex(sexValue);
                }
            });

        }
        sexSelector.show();
    }


}
