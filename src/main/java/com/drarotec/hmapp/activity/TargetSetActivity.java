/*
 * Screen for viewing and editing income targets of one organization for one year: a year total,
 * four quarter totals and twelve month amounts, each shown as a whole number in a TextView.
 * Targets load from and save to one of two server APIs, picked by CallConfig.isNewHmc on each
 * call, and the organization picker list comes from the matching API and is cached in linkList.
 * Tapping an amount opens an EditDialog; a confirmed whole number is written to the tapped view
 * and then spread downward (year to quarters to months) or summed upward (months to quarter), with
 * the year total recomputed from the four quarters. The quarter and month arrays built in
 * initIntentData must exist before any of that arithmetic runs.
 */
package com.drarotec.hmapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.IncomeTarget;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.NewTargetBean;
import com.drarotec.hmapp.ui.EditDialog;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.TitleBar;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.EventBusHelper;
import unnamed.FilterAdapter2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class TargetSetActivity extends BaseActivity {
    /**
     * Starts this screen; the four extras it puts are read back in initIntentData under the same
     * keys, where right controls whether saving is offered and amtType picks the title and the
     * amt_type sent to the server.
     */
    public static void launch(Context activity, boolean right, String earId, String earName, int amtType) {
        Intent intent = new Intent(activity, TargetSetActivity.class);
        intent.putExtra("right", right);
        intent.putExtra("earId", earId);
        intent.putExtra("earName", earName);
        intent.putExtra("amt_type", amtType);
        activity.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_fst_jidu)
    TextView tvFstJidu;
    @BindView(R.id.tv_january)
    TextView tvJanuary;
    @BindView(R.id.tv_feb)
    TextView tvFeb;
    @BindView(R.id.tv_march)
    TextView tvMarch;
    @BindView(R.id.tv_sec_jidu)
    TextView tvSecJidu;
    @BindView(R.id.tv_april)
    TextView tvApril;
    @BindView(R.id.tv_may)
    TextView tvMay;
    @BindView(R.id.tv_june)
    TextView tvJune;
    @BindView(R.id.tv_third_jidu)
    TextView tvThirdJidu;
    @BindView(R.id.tv_july)
    TextView tvJuly;
    @BindView(R.id.tv_aug)
    TextView tvAug;
    @BindView(R.id.tv_sep)
    TextView tvSep;
    @BindView(R.id.tv_4jidu)
    TextView tv4jidu;
    @BindView(R.id.tv_oct)
    TextView tvOct;
    @BindView(R.id.tv_nov)
    TextView tvNov;
    @BindView(R.id.tv_dec)
    TextView tvDec;
    @BindView(R.id.tv_jigou)
    TextView tvJigou;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Year whose targets are shown; set to the current year in initView, replaced by the year
     * picker, and sent as amt_year on every load and save.
     */
    public int year;
    public int month;
    /**
     * earId and earName track the organization whose targets are shown; they start from the launch
     * extras and change when one is picked in the organization dialog.
     */
    public String earId;
    public String earName;
    /**
     * From the right extra; gates saveTargets in onViewClick regardless of whether the save button
     * is visible.
     */
    public boolean hasRight;
    public TextView[] monthViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_set;
    }

    @Override
    public void initView() {
        year = Calendar.getInstance().get(Calendar.YEAR);
        // The 年 suffix is for display; getTitleForIndex(0) returns this same text as the dialog
        // title for the year amount.
        tvTime.setText(year + "年");
        // Loads targets for the current year and the organization from the launch extras, so earId
        // must already be set by initIntentData.
        loadTargets();

    }

    @Override
    public void afterInit() {

    }


    @Override
    public void initIntentData() {
        helper = new FilterAdapter2();

        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // These arrays are in calendar order and grouped three months per quarter; applyAmount,
        // distributeMonths and sumQuarters iterate over them, so they must be built after the
        // views are bound and before any amount is edited.
        monthViews = new TextView[]{tvJanuary, tvFeb, tvMarch, tvApril, tvMay, tvJune, tvJuly, tvAug, tvSep, tvOct, tvNov, tvDec};
        quarterViews = new TextView[]{tvFstJidu, tvSecJidu, tvThirdJidu, tv4jidu};
        firstQuarterMonthViews = new TextView[]{tvJanuary, tvFeb, tvMarch};
        secondQuarterMonthViews = new TextView[]{tvApril, tvMay, tvJune};
        thirdQuarterMonthViews = new TextView[]{tvJuly, tvAug, tvSep};
        fourthQuarterMonthViews = new TextView[]{tvOct, tvNov, tvDec};

        hasRight = getIntent().getBooleanExtra("right", false);
        earId = getIntent().getStringExtra("earId");
        // A missing amt_type extra yields 0, which takes the final else branch for the title
        // below.
        amtType = getIntent().getIntExtra("amt_type", 0);
        earName = getIntent().getStringExtra("earName");
        tvJigou.setText(earName);
        // Title follows amtType: 1, 2 and 3 each have their own wording, 3 has a second wording
        // when isNewHmc is true, and any other value, including 0, gets the remaining one.
        if (amtType == 2) {
            tvTitle.setText("目标收款额");
        } else if (amtType == 3) {
            if (CallConfig.isNewHmc(context)) {
                tvTitle.setText("目标执行额");
            } else {
                tvTitle.setText("目标消费额");
            }
        } else if (amtType == 1) {
            tvTitle.setText("目标营业额");
        } else {
            tvTitle.setText("目标划扣额");
        }
        // The save button starts shown only with the right extra; onOrganizeSelected may change
        // this later per organization.
        if (hasRight) {
            titleBar.setTvRightVisibility(View.VISIBLE);
        } else {
            titleBar.setTvRightVisibility(View.GONE);
        }

    }

    public FilterAdapter2 helper;

    /**
     * Fetches the targets for year, amtType and earId and writes them into all seventeen views;
     * the new API sends JSON with organizeId, the old one sends ear_id.
     */
    private void loadTargets() {
        Map<String, Object> params = new HashMap<>();
        params.put("amt_year", year);
        params.put("amt_type", amtType);
        if (CallConfig.isNewHmc(context)) {
            params.put("organizeId", earId);
            HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/AppIncomeTargetzpt/Get")
                    .params(params).asJson().execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            NewTargetBean targetBean = JsonUtils.parse(result, NewTargetBean.class);
                            // A null body or missing data leaves every view with its previous
                            // text, so values from the last year or organization stay on screen.
                            if (targetBean != null && targetBean.data != null) {
                                NewTargetBean.DataBean data = targetBean.data;
                                // formatDouble drops the fraction, so a server value of 1234.9
                                // shows as 1234, which keeps every view parseable by
                                // Long.parseLong in sumInto and sumQuarters.
                                tvYear.setText(formatDouble(data.year_target));
                                tvFstJidu.setText(formatDouble(data.first_quarter));
                                tvSecJidu.setText(formatDouble(data.second_quarter));
                                tvThirdJidu.setText(formatDouble(data.third_quarter));
                                tv4jidu.setText(formatDouble(data.forth_quarter));
                                tvJanuary.setText(formatDouble(data.amt_jan));
                                tvFeb.setText(formatDouble(data.amt_feb));
                                tvMarch.setText(formatDouble(data.amt_mar));
                                tvApril.setText(formatDouble(data.amt_apr));
                                tvMay.setText(formatDouble(data.amt_may));
                                tvJune.setText(formatDouble(data.amt_june));
                                tvJuly.setText(formatDouble(data.amt_july));
                                tvAug.setText(formatDouble(data.amt_aug));
                                tvSep.setText(formatDouble(data.amt_sept));
                                tvOct.setText(formatDouble(data.amt_oct));
                                tvNov.setText(formatDouble(data.amt_nov));
                                tvDec.setText(formatDouble(data.amt_dec));
                            }
                        }
                    });
        } else {
            // Same field mapping as the new API branch, parsed into IncomeTarget instead.
            params.put("ear_id", earId);
            HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/appIncomeTarget/query").params(params).execute(new ApiResultHandler() {

                @Override
                public void onFinish(String result) {
                    super.onFinish(result);
                    IncomeTarget targetBean = JsonUtils.parse(result, IncomeTarget.class);
                    if (targetBean != null && targetBean.data != null) {
                        IncomeTarget.DataBean data = targetBean.data;
                        tvYear.setText(formatDouble(data.year_target));
                        tvFstJidu.setText(formatDouble(data.first_quarter));
                        tvSecJidu.setText(formatDouble(data.second_quarter));
                        tvThirdJidu.setText(formatDouble(data.third_quarter));
                        tv4jidu.setText(formatDouble(data.forth_quarter));
                        tvJanuary.setText(formatDouble(data.amt_jan));
                        tvFeb.setText(formatDouble(data.amt_feb));
                        tvMarch.setText(formatDouble(data.amt_mar));
                        tvApril.setText(formatDouble(data.amt_apr));
                        tvMay.setText(formatDouble(data.amt_may));
                        tvJune.setText(formatDouble(data.amt_june));
                        tvJuly.setText(formatDouble(data.amt_july));
                        tvAug.setText(formatDouble(data.amt_aug));
                        tvSep.setText(formatDouble(data.amt_sept));
                        tvOct.setText(formatDouble(data.amt_oct));
                        tvNov.setText(formatDouble(data.amt_nov));
                        tvDec.setText(formatDouble(data.amt_dec));

                    }
                }
            });
        }

    }

    /**
     * Sends the current text of all seventeen views as strings, so what is saved is exactly what
     * is displayed, whether it came from the server or from editing.
     */
    private void saveTargets() {
        Map<String, Object> params = new HashMap<>();
        params.put("amt_type", amtType);
        params.put("amt_year", year);
        params.put("amt_jan", tvJanuary.getText().toString());
        params.put("amt_feb", tvFeb.getText().toString());
        params.put("amt_mar", tvMarch.getText().toString());
        params.put("amt_apr", tvApril.getText().toString());
        params.put("amt_may", tvMay.getText().toString());
        params.put("amt_june", tvJune.getText().toString());
        params.put("amt_july", tvJuly.getText().toString());
        params.put("amt_aug", tvAug.getText().toString());
        params.put("amt_sept", tvSep.getText().toString());
        params.put("amt_oct", tvOct.getText().toString());
        params.put("amt_nov", tvNov.getText().toString());
        params.put("amt_dec", tvDec.getText().toString());
        params.put("first_quarter", tvFstJidu.getText().toString());
        params.put("second_quarter", tvSecJidu.getText().toString());
        params.put("third_quarter", tvThirdJidu.getText().toString());
        params.put("forth_quarter", tv4jidu.getText().toString());
        params.put("year_target", tvYear.getText().toString());

        // Only the new API branch has the headquarters check below; the old branch sends the
        // request without it.
        if (CallConfig.isNewHmc(context)) {
            if (SpUtils.getBoolean(context, "isTopOrganize")) {
                // A top-organization user is refused here while the selected organization is
                // their own organization.
                if (TextUtils.equals(earId, UserDbHelper.getInstance(context).getEarId())) {
                    ToastUtils.show("总部不能设置目标!");
                    return;
                }
            }
            params.put("OrganizeId", earId);
            HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/AppIncomeTargetzpt/Post")
                    .params(params).execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            NewBaseBean baseBean = JsonUtils.parse(result, NewBaseBean.class);
                            // The new API reports success as State == 0, unlike the old API's
                            // error.code == 1; on success event 104 is posted through
                            // EventBusHelper.
                            if (baseBean != null && baseBean.State == 0) {
                                ToastUtils.show("保存成功");
                                EventBusHelper.postIntEvent(104);
                            } else {
                                ToastUtils.show("保存失败");
                            }
                        }
                    });
        } else {
            params.put("ear_id", earId);
            HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/appIncomeTarget/save").params(params).execute(new ApiResultHandler() {
                @Override
                public void onFinish(String result) {
                    super.onFinish(result);
                    IncomeTarget saved = JsonUtils.parse(result, IncomeTarget.class);
                    // Success requires a parsed body with error.code == 1; anything else shows the
                    // failure toast.
                    if (saved != null && saved.error != null && saved.error.code == 1) {
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                        EventBusHelper.postIntEvent(104);
                    } else {
                        ToastUtils.show("保存失败");
                    }
                }
            });
        }

    }

    /**
     * Cache for the organization picker: loadOrganizes fills it on the first tap and reuses it
     * afterwards, since nothing in this class clears it.
     */
    public List<LinkBean> linkList = new ArrayList<>();
    /**
     * Becomes true once the new API's authorized list includes the user's own organization, and
     * nothing here sets it back.
     */
    public boolean isCurrentOrganize = false;
    public void loadOrganizes() {
        // With a cached list the picker opens at once without a request; an empty list, for
        // example after an empty or unparseable response, triggers a fresh request on the next
        // tap.
        if (linkList != null && linkList.size() > 0) {
            showOrganizePicker();
        } else {
            if (CallConfig.isNewHmc(context)) {
                Map<String, Object> map = new HashMap<>();
                HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList").params(map).asJson().execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewOrganizeBean organizeBean = JsonUtils.parse(result, NewOrganizeBean.class);
                        if (organizeBean != null && organizeBean.data != null) {
                            List<NewOrganizeBean.DataBean> dataBeans = organizeBean.data;
                            if (dataBeans.size() > 0) {
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    NewOrganizeBean.DataBean dataBean = dataBeans.get(i);
                                    LinkBean linkBean = new LinkBean();
                                    linkBean.name = dataBean.text;
                                    linkBean.code = dataBean.value;
                                    // isSelect carries the server's top flag; onOrganizeSelected
                                    // reads it to hide the save button for such organizations.
                                    linkBean.isSelect = dataBean.top;
                                    // This local earId is the user's own organization, shadowing
                                    // the field that holds the selected one.
                                    String earId = UserDbHelper.getInstance(context).getEarId();
                                    if (earId.equals(dataBean.value)){
                                        isCurrentOrganize = true;
                                    }
                                    linkList.add(linkBean);
                                }
                                showOrganizePicker();
                            } else {
                                ToastUtils.show("暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                });
            } else {
                // Old API: each ear_name and ear_code pair becomes one picker entry through
                // LinkBuilder; this branch adds no error toast of its own.
                HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/earQueryRight/query").execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Mz mz = JsonUtils.parse(result, Mz.class);
                        if (mz != null && mz.data != null && !mz.data.isEmpty()) {
                            for (int i = 0; i < mz.data.size(); i++) {
                                Mz.DataBean dataBean = mz.data.get(i);
                                LinkBean linkBean = LinkBuilder.createLink(dataBean.ear_name, dataBean.ear_code);
                                linkList.add(linkBean);
                            }
                            showOrganizePicker();
                        } else {
                            ToastUtils.show("暂无数据");
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a new dialog on each call over linkList with no second level and the currently shown
     * organization name; a pick calls onOrganizeSelected.
     */
    private void showOrganizePicker() {
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setPickedListener(this::onOrganizeSelected);
        dialog.setTitle("机构");
        dialog.bindTwoLevel(linkList, null, tvJigou.getText().toString());
        dialog.setLoop(false);
        dialog.show();
    }


    /**
     * The local year shadows the field, which is why the handler below writes through
     * TargetSetActivity.this.
     */
    private void showYearPicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The dialog is built once and reused, so its range is fixed by the year of the first
        // open: from January 1 of that year Y to December 30 of Y + 1.
        if (timeSelector == null) {
            timeSelector = new TimeSelectorDialog(context, year + "-01-01 12:00", String.format("%s-12-30 12:00", year + 1), true);
            timeSelector.setResultHandler(new TimeSelectorDialog.ResultHandler() {
                @Override
                public void handle(String time) {
                    // The picked text is parsed as an int and becomes the year for both the title
                    // and the reload that follows.
                    TargetSetActivity.this.year = Integer.parseInt(time);
                    tvTime.setText(time + "年");
                    loadTargets();
                }
            });
            timeSelector.setTitle("日期");
            timeSelector.showYearOnlyMode();
            timeSelector.setLoop(false);
        }
        timeSelector.show2();
    }

    public int amtType = 0;
    public TextView[] quarterViews;
    public TextView[] firstQuarterMonthViews;
    public TextView[] secondQuarterMonthViews;
    public TextView[] thirdQuarterMonthViews;
    public TextView[] fourthQuarterMonthViews;

    @OnClick({R.id.iv_back, R.id.tv_year, R.id.tv_fst_jidu, R.id.tv_january, R.id.tv_feb, R.id.tv_march, R.id.tv_sec_jidu
            , R.id.tv_april, R.id.tv_may, R.id.tv_june, R.id.tv_third_jidu, R.id.tv_july, R.id.tv_aug, R.id.tv_sep
            , R.id.tv_4jidu, R.id.tv_oct, R.id.tv_nov, R.id.tv_dec, R.id.tv_time})
    public void onClick(View view) {
        // Each amount view passes its own index, e.g. tv_march passes 7 (5 + 2 for the third
        // month), which picks both the dialog title and how applyAmount propagates the value.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_time:
                showYearPicker();
                break;
            case R.id.tv_year:
                showAmountDialog(tvYear, 0);
                break;
            case R.id.tv_fst_jidu:
                showAmountDialog(tvFstJidu, 1);
                break;
            case R.id.tv_january:
                showAmountDialog(tvJanuary, 5);
                break;
            case R.id.tv_feb:
                showAmountDialog(tvFeb, 6);
                break;
            case R.id.tv_march:
                showAmountDialog(tvMarch, 7);
                break;
            case R.id.tv_sec_jidu:
                showAmountDialog(tvSecJidu, 2);
                break;
            case R.id.tv_april:
                showAmountDialog(tvApril, 8);
                break;
            case R.id.tv_may:
                showAmountDialog(tvMay, 9);
                break;
            case R.id.tv_june:
                showAmountDialog(tvJune, 10);
                break;
            case R.id.tv_third_jidu:
                showAmountDialog(tvThirdJidu, 3);
                break;
            case R.id.tv_july:
                showAmountDialog(tvJuly, 11);
                break;
            case R.id.tv_aug:
                showAmountDialog(tvAug, 12);
                break;
            case R.id.tv_sep:
                showAmountDialog(tvSep, 13);
                break;
            case R.id.tv_4jidu:
                showAmountDialog(tv4jidu, 4);
                break;
            case R.id.tv_oct:
                showAmountDialog(tvOct, 14);
                break;
            case R.id.tv_nov:
                showAmountDialog(tvNov, 15);
                break;
            case R.id.tv_dec:
                showAmountDialog(tvDec, 16);
                break;
        }
    }

    /**
     * Opens an editable dialog titled from the index; confirmation hands the same EditText, tapped
     * view and index to onAmountInput, so the edited view is the one that was tapped.
     */
    public final void showAmountDialog(TextView textView, int i) {
        EditDialog editDialog = new EditDialog(context);
        editDialog.setTitle(getTitleForIndex(i));
        EditText editText = editDialog.getEditText();
        editDialog.setDesc("目标销售额: ");

        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editDialog.show();
        editDialog.setConfirmListener(() -> onAmountInput(editText, textView, i));
    }

    public TimeSelectorDialog timeSelector;

    @OnClick({R.id.tv_jigou, R.id.tv_right})
    public void onViewClick(View view) {
        // tv_jigou opens the organization picker; tv_right saves only when hasRight is true, even
        // if onOrganizeSelected has made the button visible, and otherwise shows a permission
        // toast.
        switch (view.getId()) {
            case R.id.tv_jigou:
                loadOrganizes();
                break;
            case R.id.tv_right:
                if (hasRight) {
                    saveTargets();
                } else {
                    Toast.makeText(context, "您需要配置权限才能进行修改操作", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Index 0 reuses the year text shown in tvTime; any index outside 0 to 16 gets an empty title.
     */
    public final String getTitleForIndex(int index) {
        if (index == 0) {
            return tvTime.getText().toString();
        }
        if (index == 1) {
            return "第一季度";
        }
        if (index == 2) {
            return "第二季度";
        }
        if (index == 3) {
            return "第三季度";
        }
        if (index == 4) {
            return "第四季度";
        }
        if (index == 5) {
            return "1月";
        }
        if (index == 6) {
            return "2月";
        }
        if (index == 7) {
            return "3月";
        }
        if (index == 8) {
            return "4月";
        }
        if (index == 9) {
            return "5月";
        }
        if (index == 10) {
            return "6月";
        }
        if (index == 11) {
            return "7月";
        }
        if (index == 12) {
            return "8月";
        }
        if (index == 13) {
            return "9月";
        }
        if (index == 14) {
            return "10月";
        }
        if (index == 15) {
            return "11月";
        }
        if (index == 16) {
            return "12月";
        }
        return "";
    }

    /**
     * Only the first-level name and code are used; cityName and cityCode are ignored because the
     * picker is given no second level.
     */
    public final void onOrganizeSelected(String provinceName, String provinceCode, String cityName, String cityCode) {
        earName = provinceName;
        earId = provinceCode;
        tvJigou.setText(provinceName);
        // Visibility is first reset from hasRight, then overridden by the loop for the matching
        // entry: an entry with isSelect true hides the button, any other matching entry shows it,
        // even when hasRight is false.
        updateRightVisibility();
        for (int i = 0; i < linkList.size(); i++) {
            LinkBean linkBean = linkList.get(i);
            if (TextUtils.equals(linkBean.code, provinceCode)) {
                if (linkBean.isSelect) {
                    titleBar.setTvRightVisibility(View.GONE);
                } else {
                    titleBar.setTvRightVisibility(View.VISIBLE);
                }
            }
        }

        // Reloads for the newly picked organization and the year currently selected.
        loadTargets();
    }

    public final void onAmountInput(EditText input, TextView container, int index) {
        String trim = input.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            // The input must be a whole number that Long.parseLong accepts. Blank or all-space
            // input is ignored, and nothing is changed. Other input is rejected with a toast.
            long newAmount;
            try {
                newAmount = Long.parseLong(trim);
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入有效的整数金额");
                return;
            }
            // The tapped view is updated before applyAmount, so sumInto and sumQuarters read the
            // new value; for example a typed 05 is shown as 5.
            container.setText(formatAmount(newAmount));
            applyAmount(index, newAmount);
        }
    }

    // index 0 is the year, 1-4 the quarters, 5-16 the months
    public final void applyAmount(int index, long newAmount) {
        // Year edit: each quarter gets newAmount / 4 and the last quarter also gets newAmount % 4,
        // then each quarter is split over its months; e.g. 1003 gives 250, 250, 250 and 253, and
        // the fourth quarter's months get 84, 84 and 85.
        if (index == 0) {
            for (int i = 0; i < quarterViews.length; i++) {
                long amount = newAmount / 4L;
                if (i != quarterViews.length - 1) {
                    // Months are filled before the quarter text is set, so the tvYear written
                    // inside distributeMonths is briefly built from the old quarter texts; only
                    // the last iteration, which sets quarter four first, leaves tvYear at the new
                    // total, e.g. 250 + 250 + 250 + 253 = 1003.
                    if (i == 0) {
                        distributeMonths(amount, firstQuarterMonthViews);
                    } else if (i == 1) {
                        distributeMonths(amount, secondQuarterMonthViews);
                    } else if (i == 2) {
                        distributeMonths(amount, thirdQuarterMonthViews);
                    }
                    quarterViews[i].setText(formatAmount(amount));
                } else {
                    // Java division truncates toward zero, so a negative year keeps its sign in
                    // the remainder: -10 gives -2, -2, -2 and -4.
                    amount += (newAmount % 4);
                    String format = formatAmount(amount);
                    quarterViews[i].setText(format);
                    distributeMonths(amount, fourthQuarterMonthViews);
                }

            }
        }
        // Quarter edits spread downward into their three months, month edits sum upward into their
        // quarter; index 0 matches none of these branches because the year loop above already did
        // its work.
        if (index == 1) {
            distributeMonths(newAmount, firstQuarterMonthViews);
        } else if (index == 2) {
            distributeMonths(newAmount, secondQuarterMonthViews);
        } else if (index == 3) {
            distributeMonths(newAmount, thirdQuarterMonthViews);
        } else if (index == 4) {
            distributeMonths(newAmount, fourthQuarterMonthViews);
        } else if (index == 5 || index == 6 || index == 7) {
            // sumInto re-reads all three months of the quarter, so the month just edited and its
            // two unchanged neighbours add up to the new quarter.
            sumInto(firstQuarterMonthViews, tvFstJidu);
        } else if (index == 8 || index == 9 || index == 10) {
            sumInto(secondQuarterMonthViews, tvSecJidu);
        } else if (index == 11 || index == 12 || index == 13) {
            sumInto(thirdQuarterMonthViews, tvThirdJidu);
        } else if (index == 14 || index == 15 || index == 16) {
            sumInto(fourthQuarterMonthViews, tv4jidu);
        }
    }

    /**
     * Grouping is turned off so a value like 1234567 is not written with separators, which
     * Long.parseLong in sumInto and sumQuarters could not read back.
     */
    public final String formatAmount(long newAmount) {
        NumberFormat instance = NumberFormat.getInstance();
        instance.setGroupingUsed(false);
        return instance.format(newAmount);
    }

    // splits evenly over the views, the remainder goes to the last one
    public final void distributeMonths(long totalAmount, TextView[] targetViews) {
        // Each view gets totalAmount / 3 and the last also gets totalAmount % 3, e.g. 100 gives
        // 33, 33 and 34; the arrays passed here all have three entries, matching the fixed
        // divisor.
        for (int j = 0; j < targetViews.length; j++) {
            long amount = totalAmount / 3;
            String format = formatAmount(amount);
            if (j != targetViews.length - 1) {
                targetViews[j].setText(format);
            } else {
                amount += totalAmount % 3;
                format = formatAmount(amount);
                targetViews[j].setText(format);
            }
        }
        // Every distribution ends by recomputing the year from the four quarter views rather than
        // from the months.
        tvYear.setText(sumQuarters());
    }

    public final void sumInto(TextView[] sourceViews, TextView targetViews) {
        // Every source view must hold a whole number or Long.parseLong throws
        // NumberFormatException; the values written by formatDouble and formatAmount meet this.
        long sourceAmount = 0;
        for (TextView view : sourceViews) {
            sourceAmount += Long.parseLong(view.getText().toString());
        }
        targetViews.setText(sourceAmount + "");
        tvYear.setText(sumQuarters());
    }

    /**
     * Sums the four quarter texts, not the twelve months, so the year matches the quarters even if
     * a quarter was loaded from the server with months that do not add up to it.
     */
    public final String sumQuarters() {
        long totalAmount = 0;
        for (TextView textView : quarterViews) {
            totalAmount += Long.parseLong(textView.getText().toString());
        }
        return formatAmount(totalAmount);
    }

    public final String formatDouble(double total) {
        // Casting to long truncates toward zero, e.g. 99.99 becomes 99 and -0.5 becomes 0; NaN
        // becomes 0.
        return String.valueOf((long) total);
    }

    /**
     * Same rule initIntentData applies at start; onOrganizeSelected calls it before its
     * per-organization override.
     */
    public final void updateRightVisibility() {
        if (hasRight) {
            titleBar.setTvRightVisibility(View.VISIBLE);
        } else {
            titleBar.setTvRightVisibility(View.GONE);
        }
    }
}
