/*
 * Lets the user view and edit one organization's targets for a chosen year: a year total, four
 * quarters and twelve months, each held as whole-number text in a label. start passes permission,
 * organization and amount type as extras. initIntentData reads them and groups the month and
 * quarter labels into arrays, and initView picks the current year and calls loadTargets, which
 * fills every label from the server. Clicking a label opens an amount dialog; distributeAmount
 * then splits the value down to months or sums it up to quarter and year. The title-bar action
 * posts all labels through saveTargets when permitted, and picking another year or organization
 * reloads the labels.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.NewTargetBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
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
import unnamed.EventBusHelper;
import unnamed.FilterAdapter2;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class HmcSetTargetActivity extends BaseActivity {
    @BindView(R.id.tv_jigou)
    TextView tvJigou;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fst_jidu)
    TextView tvFstJidu; //第一季度
    @BindView(R.id.tv_sec_jidu)
    TextView tvSecJidu; //第二季度
    @BindView(R.id.tv_third_jidu)
    TextView tvThirdJidu; //第三季度
    @BindView(R.id.tv_4jidu)
    TextView tv4jidu; //第四季度

    @BindView(R.id.tv_january)
    TextView tvJanuary;// 1月
    @BindView(R.id.tv_feb)
    TextView tvFeb;//2月
    @BindView(R.id.tv_march)
    TextView tvMarch;//3月
    @BindView(R.id.tv_april)
    TextView tvApril;// 4月
    @BindView(R.id.tv_may)
    TextView tvMay;//5月
    @BindView(R.id.tv_june)
    TextView tvJune;//6月
    @BindView(R.id.tv_july)
    TextView tvJuly;// 7月
    @BindView(R.id.tv_aug)
    TextView tvAug;//8月
    @BindView(R.id.tv_sep)
    TextView tvSep;//9月
    @BindView(R.id.tv_oct)
    TextView tvOct;// 10月
    @BindView(R.id.tv_nov)
    TextView tvNov;//11月
    @BindView(R.id.tv_dec)
    TextView tvDec;//12月
    @BindView(R.id.tv_year)
    TextView tvYear; //年度总计

    /**
     * Label groups filled in initIntentData. Each quarter group lists its three months in calendar
     * order, and splitAmongMonths relies on that order to give any remainder to the last month.
     */
    public TextView[] monthViews; // 12 months
    public TextView[] quarterViews; // 4 quarters
    public TextView[] firstQuarterMonthViews;
    public TextView[] secondQuarterMonthViews;
    public TextView[] thirdQuarterMonthViews;
    public TextView[] fourthQuarterMonthViews;

    // 点击年选择的时间
    public int year;
    /**
     * Current month taken from Calendar.MONTH, which counts from 0, so initIntentData adds 1 to
     * give 1 to 12.
     */
    public int month;
    /**
     * Starts from the intent extra and is later replaced by onOrganizeSelected; it controls both
     * the visibility of the title-bar action and whether a save is attempted.
     */
    public boolean right;//有没有权限
    public FilterAdapter2 helper;
    public String organizeId;//机构ID
    public String organizeName;
    public int amtType; //1营业额，2收款，3划扣
    /**
     * Organization choices that chooseOrganize fetches and then reuses for as long as the list is
     * non-empty.
     */
    public List<LinkBean> organizes = new ArrayList<>();
    /**
     * Only chooseOrganize sets this, while building the list. A top-organize account can therefore
     * save only after the organization list has been loaded in this activity.
     */
    public boolean kpiSelected = false; // 机构列表中含有KPI_MZ对应的机构
    /**
     * Taken from the last successful load and sent back as id when saving; it stays null if no
     * load succeeded.
     */
    public String targetId; // 目标ID
    public String earId;

    /**
     * Casts to long, dropping any fraction toward zero, so 1234.99 shows as 1234 and -5.5 as -5.
     * Labels must hold integers because the sum methods parse them with Long.parseLong.
     */
    private String formatAmount(double value) {
        return String.valueOf((long) value);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_target_set;
    }

    @Override
    public void initView() {
        // Starts on the current calendar year. loadTargets also sends organizeId and amtType, so
        // the intent values must already have been read.
        year = Calendar.getInstance().get(Calendar.YEAR);
        tvTime.setText(year + "年");
        loadTargets();
    }

    @Override
    public void afterInit() {

    }

    @Override
    public void initIntentData() {
        helper = new FilterAdapter2();
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // These arrays copy the bound view references, so they must be built after view binding;
        // built earlier they would hold nulls.
        monthViews = new TextView[]{tvJanuary, tvFeb, tvMarch, tvApril, tvMay, tvJune, tvJuly, tvAug, tvSep, tvOct, tvNov, tvDec};
        quarterViews = new TextView[]{tvFstJidu, tvSecJidu, tvThirdJidu, tv4jidu};

        firstQuarterMonthViews = new TextView[]{tvJanuary, tvFeb, tvMarch};
        secondQuarterMonthViews = new TextView[]{tvApril, tvMay, tvJune};
        thirdQuarterMonthViews = new TextView[]{tvJuly, tvAug, tvSep};
        fourthQuarterMonthViews = new TextView[]{tvOct, tvNov, tvDec};

        // The extra keys match those written by start; a missing right extra defaults to no
        // permission.
        right = getIntent().getBooleanExtra("right", false);
        organizeId = getIntent().getStringExtra("earId");
        amtType = getIntent().getIntExtra("amt_type", 0);
        organizeName = getIntent().getStringExtra("earName");
        tvJigou.setText(organizeName);
        // amtType picks the page title; any value other than 1, 2 or 3 leaves the title from the
        // layout.
        if (amtType == 2) {
            tvTitle.setText("目标收款额");
        } else if (amtType == 3) {
            tvTitle.setText("目标划扣额");
        } else if (amtType == 1) {
            tvTitle.setText("目标营业额");

        }
        updateRightVisibility();
    }

    /**
     * Maps each label to the period code that showAmountDialog expects: 0 for the year total, 1 to
     * 4 for the quarters, and the month number plus 4 for each month, so January is 5 and December
     * is 16.
     */
    @OnClick({R.id.iv_back, R.id.tv_time, R.id.tv_year, R.id.tv_fst_jidu, R.id.tv_january, R.id.tv_feb, R.id.tv_march, R.id.tv_sec_jidu, R.id.tv_april, R.id.tv_may, R.id.tv_june, R.id.tv_third_jidu, R.id.tv_july, R.id.tv_aug, R.id.tv_sep, R.id.tv_4jidu, R.id.tv_oct, R.id.tv_nov, R.id.tv_dec})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回
                this.finish();
                break;
            case R.id.tv_time: // 时间
                showYearPicker();
                break;
            case R.id.tv_year: // 年
                showAmountDialog(tvYear, 0);
                break;

            case R.id.tv_fst_jidu: // 第一季度
                showAmountDialog(tvFstJidu, 1);
                break;
            case R.id.tv_january: // 1月
                showAmountDialog(tvJanuary, 5);
                break;
            case R.id.tv_feb: // 2月
                showAmountDialog(tvFeb, 6);
                break;
            case R.id.tv_march: // 3月
                showAmountDialog(tvMarch, 7);
                break;

            case R.id.tv_sec_jidu: // 第二季度
                showAmountDialog(tvSecJidu, 2);
                break;
            case R.id.tv_april: // 4月
                showAmountDialog(tvApril, 8);
                break;
            case R.id.tv_may: // 5月
                showAmountDialog(tvMay, 9);
                break;
            case R.id.tv_june: // 6月
                showAmountDialog(tvJune, 10);
                break;

            case R.id.tv_third_jidu: // 第三季度
                showAmountDialog(tvThirdJidu, 3);
                break;
            case R.id.tv_july: // 7月
                showAmountDialog(tvJuly, 11);
                break;
            case R.id.tv_aug: // 8月
                showAmountDialog(tvAug, 12);
                break;
            case R.id.tv_sep: // 9月
                showAmountDialog(tvSep, 13);
                break;

            case R.id.tv_4jidu: // 第四季度
                showAmountDialog(tv4jidu, 4);
                break;
            case R.id.tv_oct: // 10月
                showAmountDialog(tvOct, 14);
                break;
            case R.id.tv_nov: // 11月
                showAmountDialog(tvNov, 15);
                break;
            case R.id.tv_dec: // 12月
                showAmountDialog(tvDec, 16);
                break;

        }
    }

    @OnClick({R.id.tv_jigou, R.id.tv_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jigou: // 机构
                chooseOrganize();
                break;
            case R.id.tv_right: //完成
                // Saving is refused with a toast when right is false; right comes from the intent
                // or from the last organization choice.
                if (right) {
                    saveTargets();
                } else {
                    Toast.makeText(context, "您需要配置权限才能进行修改操作", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Hides the title-bar action entirely, rather than disabling it, when there is no edit
     * permission.
     */
    private void updateRightVisibility() {
        if (right) {
            titleBar.setTvRightVisibility(View.VISIBLE);
        } else {
            titleBar.setTvRightVisibility(View.GONE);
        }
    }

    /**
     * @param type 0 年，1-4 第一至第四季度，5-16 1月至12月
     *
     */
    private void showAmountDialog(final TextView tv, int type) {
        // A new dialog is built on every click, and its edit box is focused so typing can start as
        // soon as it shows.
        EditDialog editDialog = new EditDialog(context);
        editDialog.setTitle(periodTitle(type));
        final EditText editText = editDialog.getEditText();
        editDialog.setDesc("目标销售额: ");
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editDialog.show();
        // The text is read only when the user confirms, so the value in the box at that moment
        // decides the amount; tv and type are captured from this call.
        editDialog.setConfirmListener(() -> applyAmountInput(editText,tv,type));
    }

    public void chooseOrganize() {
        // Reuses the cached list; only an empty list triggers a network fetch.
        if (organizes != null && organizes.size() > 0) {
            showOrganizeDialog();
        } else {
            //请求网络，获取机构列表
            Map<String, Object> map = new HashMap<>();
            // Both query flags, QueryByAuth and OnlyEffective, are sent as true in the URL; the
            // map adds no parameters.
            HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true").params(map).get().enqueue(new ApiResultHandler() {
                @Override
                public void onFinish(String response) {
                    super.onFinish(response);
                    HmcNewBaseRes<List<HmcNewOrgRes>> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
                    }.getType());
                    // Only a statusCode of Success fills the list. Any other code shows a toast
                    // and leaves organizes empty, so the next tap fetches again.
                    if ("Success".equals(res.statusCode)) {
                        List<HmcNewOrgRes> ress = res.data;
                        for (int i = 0; i < ress.size(); i++) {
                            LinkBean bean = new LinkBean();
                            bean.name = ress.get(i).getS_FullName();
                            bean.code = ress.get(i).getH_Id();
                            // The organization whose id equals the stored KPI_MZ value is marked
                            // selected and sets kpiSelected, which saveTargets checks for
                            // top-organize accounts.
                            if (SpUtils.getString(context, "KPI_MZ").equals(bean.code)) {
                                bean.isSelect = true;
                                kpiSelected=true;
                            } else {
                                bean.isSelect = false;
                            }
                            organizes.add(bean);
                        }
                        // The picker opens from the same callback, after the whole list has been
                        // built.
                        showOrganizeDialog();
                    } else {
                        ToastUtils.show("暂无数据");
                    }
                }

                @Override
                public void onError(Exception error) {
                    super.onError(error);
                    ToastUtils.show("获取数据异常");
                }
            });
        }
    }

    /**
     * Dialog title for the codes used by onClick. Code 0 reuses the year label's current text, and
     * any code outside 0 to 16 gives an empty title.
     */
    private String periodTitle(int type) {
        if (type == 0) {
            return tvTime.getText().toString();
        }
        if (type == 1) {
            return "第一季度";
        }
        if (type == 2) {
            return "第二季度";
        }
        if (type == 3) {
            return "第三季度";
        }
        if (type == 4) {
            return "第四季度";
        }
        if (type == 5) {
            return "1月";
        }
        if (type == 6) {
            return "2月";
        }
        if (type == 7) {
            return "3月";
        }
        if (type == 8) {
            return "4月";
        }
        if (type == 9) {
            return "5月";
        }
        if (type == 10) {
            return "6月";
        }
        if (type == 11) {
            return "7月";
        }
        if (type == 12) {
            return "8月";
        }
        if (type == 13) {
            return "9月";
        }
        if (type == 14) {
            return "10月";
        }
        if (type == 15) {
            return "11月";
        }
        if (type == 16) {
            return "12月";
        }
        return "";
    }

    private void applyAmountInput(EditText editText, TextView targetView, int type) {
        // The input is trimmed, so surrounding spaces are accepted; empty input closes the dialog
        // with no change.
        String input = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(input)) {
            // Only an optionally signed whole number is taken. Anything else shows a toast and,
            // like empty input, leaves every label unchanged.
            long inputValue;
            try {
                inputValue = Long.parseLong(input);
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入整数金额");
                return;
            }
            // The clicked label is set before distributeAmount because that method's sums parse
            // it. A month branch adds it into its quarter, and every branch ends by adding the
            // quarter labels into the year.
            targetView.setText(formatNumber(inputValue));
            distributeAmount(type, inputValue);
        }
    }

    private void showYearPicker() {
        // The picker range runs from the start of the current year to late in the next year, and
        // it is fixed when the dialog is first built.
        int y = Calendar.getInstance().get(Calendar.YEAR);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The dialog is built once and reused, so its range, handler and modes are set only on the
        // first call.
        if (timeSelector == null) {
            timeSelector = new TimeSelectorDialog(context, y + "-01-01 12:00", (y + 1) + "-12-30 12:00", true);
            timeSelector.setResultHandler(s -> {
                // The picked text is parsed as a bare year, then targets for that year are
                // reloaded, replacing every label.
                year = Integer.parseInt(s);
                tvTime.setText(s + "年");
                loadTargets();
            });
            timeSelector.setTitle("日期");
            timeSelector.showYearOnlyMode();
            timeSelector.setLoop(false);
        }
        timeSelector.show2();
    }

    public TimeSelectorDialog timeSelector;

    private void showOrganizeDialog() {
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        // Only the first level's name and id are used; the city values are ignored.
        linkPickerDialog.setPickedListener((province, provinceId, city, cityId) -> onOrganizeSelected(province, provinceId,city,cityId));
        linkPickerDialog.setTitle("机构");
        // One level of organizations with no second level; the current label text is passed as the
        // initial value.
        linkPickerDialog.bindTwoLevel(organizes, null, tvJigou.getText().toString());
        linkPickerDialog.setLoop(false);
        linkPickerDialog.show();
    }

    private void onOrganizeSelected(String province, String provinceId, String city, String cityId) {
        organizeName = province;
        organizeId = provinceId;
        tvJigou.setText(organizeName);
        // An id of "0" removes edit permission and any other id grants it, overriding the value
        // that came with the intent.
        if ("0".equals(organizeId)) {
            right = false;
        } else {
            right = true;
        }
        updateRightVisibility();
        loadTargets();
    }

    /**
     * Splits value across three labels with integer division and gives the remainder to the last
     * one. For example, 100 becomes 33, 33 and 34, and -10 becomes -3, -3 and -4, so with three
     * labels the parts add back to value.
     */
    private void splitAmongMonths(long value, TextView[] monthViews) {
        for (int i = 0; i < monthViews.length; i++) {
            long value2 = value / 3;
            String month = formatNumber(value2);
            if (i != monthViews.length - 1) { //除最后一个月外
                monthViews[i].setText(month);
            } else {
                value2 = value2 + value % 3;
                String remain = formatNumber(value2);
                monthViews[i].setText(remain);
            }
        }
        // The year total comes from the quarter labels, not the months, so it matches only once
        // the caller's quarter label holds value.
        tvYear.setText(sumMonthlyTotals());
    }

    /**
     * Adds the three month labels into the quarter label, then adds the quarters into the year;
     * each month label must hold a whole number, or Long.parseLong throws.
     */
    private void sumIntoQuarter(TextView[] monthViews, TextView targetView) {
        long value = 0;
        for (TextView each : monthViews) {
            value += Long.parseLong(each.getText().toString());
        }
        targetView.setText(value + "");
        tvYear.setText(sumMonthlyTotals());
    }

    /**
     * 分配目标金额，为选择月份，季度，年的目标金额
     * @param type 0 年，1-4 第一至第四季度，5-16 1月至12月
     */
    private void distributeAmount(int type, long amount) {

        // Year branch worked example: 1003 gives 250 to each of the first three quarters, split
        // into 83, 83 and 84. The fourth quarter gets 250 + 3 = 253, split into 84, 84 and 85, and
        // the quarters add back to 1003.
        if (type == 0) { // 年度
            for (int i = 0; i < quarterViews.length; i++) {
                long value2 = amount / 4;
                if (i != quarterViews.length - 1) {
                    // For the first three quarters the months are split before the quarter label
                    // is written, so the year sums made inside still see the old quarter text. The
                    // fourth quarter's label is written before its split, so the last year sum
                    // sees all four new values.
                    if (i == 0) {
                        splitAmongMonths(value2, firstQuarterMonthViews);
                    } else if (i == 1) {
                        splitAmongMonths(value2, secondQuarterMonthViews);
                    } else if (i == 2) {
                        splitAmongMonths(value2, thirdQuarterMonthViews);
                    }
                    quarterViews[i].setText(formatNumber(value2));
                } else {//最后一个季度
                    value2 = value2 + (amount % 4);
                    String yearAmount = formatNumber(value2);
                    quarterViews[i].setText(yearAmount);
                    splitAmongMonths(value2, fourthQuarterMonthViews);
                }
            }
        } else if (type == 1) { // 第一季度
            // The quarter label already holds amount from applyAmountInput, so only its three
            // months and the year change.
            splitAmongMonths(amount, firstQuarterMonthViews);
        } else if (type == 2) { // 第二季度
            splitAmongMonths(amount, secondQuarterMonthViews);
        } else if (type == 3) { // 第三季度
            splitAmongMonths(amount, thirdQuarterMonthViews);
        } else if (type == 4) { // 第四季度
            splitAmongMonths(amount, fourthQuarterMonthViews);
        } else if (type == 5 || type == 6 || type == 7) { // 第一季度里面的月份
            // The month label was just set, so the quarter becomes the sum of its three months and
            // the year follows from the quarters.
            sumIntoQuarter(firstQuarterMonthViews, tvFstJidu);
        } else if (type == 8 || type == 9 || type == 10) { // 第二季度里面的月份
            sumIntoQuarter(secondQuarterMonthViews, tvSecJidu);
        } else if (type == 11 || type == 12 || type == 13) { // 第三季度里面的月份
            sumIntoQuarter(thirdQuarterMonthViews, tvThirdJidu);
        } else if (type == 14 || type == 15 || type == 16) { // 第四季度里面的月份
            sumIntoQuarter(fourthQuarterMonthViews, tv4jidu);
        }
    }

    //格式化数字
    private String formatNumber(long value) {
        // Grouping is turned off so large values carry no separators, because the labels are
        // parsed back with Long.parseLong and sent to the server as shown.
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        return format.format(value);
    }

    //季度之和
    private String sumMonthlyTotals() {
        // Adds the four quarter labels, not the twelve month labels, into the year total; each
        // must parse as a long.
        long targetValue = 0;
        for (TextView each : quarterViews) {
            targetValue += Long.parseLong(each.getText().toString());
        }

        return formatNumber(targetValue);
    }

    //保存设置
    private void saveTargets() {
        // Amounts are sent as the label strings, so the saved values are exactly what is
        // displayed.
        Map<String, Object> formBody = new HashMap<>();
        formBody.put("amt_type", amtType);
        formBody.put("amt_year", year);
        formBody.put("ear_id", organizeId);
        formBody.put("amt_jan", tvJanuary.getText().toString());
        formBody.put("amt_feb", tvFeb.getText().toString());
        formBody.put("amt_mar", tvMarch.getText().toString());
        formBody.put("amt_apr", tvApril.getText().toString());
        formBody.put("amt_may", tvMay.getText().toString());
        formBody.put("amt_june", tvJune.getText().toString());
        formBody.put("amt_july", tvJuly.getText().toString());
        formBody.put("amt_aug", tvAug.getText().toString());
        formBody.put("amt_sept", tvSep.getText().toString());
        formBody.put("amt_oct", tvOct.getText().toString());
        formBody.put("amt_nov", tvNov.getText().toString());
        formBody.put("amt_dec", tvDec.getText().toString());
        formBody.put("first_quarter", tvFstJidu.getText().toString());
        formBody.put("second_quarter", tvSecJidu.getText().toString());
        formBody.put("third_quarter", tvThirdJidu.getText().toString());
        formBody.put("forth_quarter", tv4jidu.getText().toString());
        formBody.put("year_target", tvYear.getText().toString());
        // The top-organize check runs before id and organizeId are added and before any request,
        // so a refused save sends nothing.
        boolean isTopOrganize = SpUtils.getBoolean(context, "isTopOrganize");
        if (isTopOrganize&&!kpiSelected) { // 总部账号且机构列表中没有KPI_MZ对应的机构
            ToastUtils.show("总部不能设置目标!");
            return;
        }
        formBody.put("id", targetId);
        formBody.put("organizeId", organizeId);
        // The same map is serialised to JSON for the request body and also passed as params.
        String json = new Gson().toJson(formBody);
        HttpRequest3.with(context)
                .url("/HmcCloud.CashierManagement.Api/CloudPlatform/AddIncomeTargetzptForApp")
                .params(formBody)
                .post()
                .enqueueJson(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        ToastUtils.show("保存成功");
                        // When the request finishes, a success toast is shown and event 104 is
                        // posted through EventBusHelper.
                        EventBusHelper.postIntEvent(104);
                    }
                }, json);
    }

    //加载表单数据
    private void loadTargets() {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("amt_year", year);
        queryParams.put("amt_type", amtType);
        queryParams.put("organizeId", organizeId);
        HttpRequest3.with(context).url("/HmcCloud.CashierManagement.Api/CloudPlatform/GetIncomeTargetzptForApp").params(queryParams).get().enqueue(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                HmcNewBaseRes<NewTargetBean.DataBean> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<NewTargetBean.DataBean>>() {
                }.getType());
                // There are three failure outcomes: no parsed body and null data each show a
                // format toast, and a status other than Success shows the server's message.
                if (res != null) {
                    if ("Success".equals(res.statusCode)) {
                        if (res.data != null) {

                            NewTargetBean.DataBean bean = res.data;
                            if (bean != null) {
                                // targetId is kept for the next save; every label is overwritten,
                                // so edits not yet saved are lost on reload.
                                targetId = bean.id;
                                earId = bean.ear_id;
                                tvYear.setText(formatAmount(bean.year_target));
                                tvFstJidu.setText(formatAmount(bean.first_quarter));
                                tvSecJidu.setText(formatAmount(bean.second_quarter));
                                tvThirdJidu.setText(formatAmount(bean.third_quarter));
                                tv4jidu.setText(formatAmount(bean.forth_quarter));
                                tvJanuary.setText(formatAmount(bean.amt_jan));
                                tvFeb.setText(formatAmount(bean.amt_feb));
                                tvMarch.setText(formatAmount(bean.amt_mar));
                                tvApril.setText(formatAmount(bean.amt_apr));
                                tvMay.setText(formatAmount(bean.amt_may));
                                tvJune.setText(formatAmount(bean.amt_june));
                                tvJuly.setText(formatAmount(bean.amt_july));
                                tvAug.setText(formatAmount(bean.amt_aug));
                                tvSep.setText(formatAmount(bean.amt_sept));
                                tvOct.setText(formatAmount(bean.amt_oct));
                                tvNov.setText(formatAmount(bean.amt_nov));
                                tvDec.setText(formatAmount(bean.amt_dec));

                            }
                        } else {
                            ToastUtils.show("数据格式异常");
                        }

                    } else {
                        ToastUtils.show(res.message);
                    }
                } else {
                    ToastUtils.show("数据格式异常");
                }
            }


        });
    }

    /**
     * Launches the screen with the extras initIntentData reads; amtType is passed through to both
     * the load and the save requests.
     */
    public static void start(Context context, boolean right, String organizeId, String name, int amtType) {
        Intent intent = new Intent(context, HmcSetTargetActivity.class);
        intent.putExtra("right", right);
        intent.putExtra("earId", organizeId);
        intent.putExtra("earName", name);
        intent.putExtra("amt_type", amtType);
        context.startActivity(intent);
    }
}
