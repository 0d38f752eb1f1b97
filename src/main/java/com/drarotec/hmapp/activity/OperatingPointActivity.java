/*
 * Shows the account's point quota and a price calculator for buying more operate points and
 * extending the service to a chosen year. initView starts one of two request chains, depending on
 * CallConfig.isNewHmc. Each chain loads prices into priceData, then loads the point details into
 * pointData and endDate. initIntentData builds two calculator rows, one for the point count
 * (operateNum) and one for the target year (targetYear). Button clicks and the input dialog change
 * those fields and call refreshPrices. Both network callbacks and refreshPrices reach
 * updateRenewDisplay, which works out the months to renew and the overall total from the shared
 * fields.
 */
package com.drarotec.hmapp.activity;

import android.graphics.Paint;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.OperatingPointBean;
import com.drarotec.hmapp.bean.OperatingPointPriceBean;
import com.drarotec.hmapp.refactor.bean.OperatePointData;
import com.drarotec.hmapp.ui.EditDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AppConfigManager;
import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.UserDbHelper;
import unnamed.PostRequest;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 点位信息(查询点&操作点)
 */

public class OperatingPointActivity extends BaseActivity {

    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_total_point)
    TextView tvTotalPoint;
    @BindView(R.id.tv_query_point)
    TextView tvQueryPoint;
    @BindView(R.id.tv_query_use_point)
    TextView tvQueryUsePoint;
    @BindView(R.id.tv_operate_point)
    TextView tvOperatePoint;
    @BindView(R.id.tv_operate_use_point)
    TextView tvOperateUsePoint;
    @BindView(R.id.tv_actual_year_price)
    TextView tvActualYearPrice;
    @BindView(R.id.tv_add_discount_price)
    TextView tvAddDiscountPrice;
    @BindView(R.id.tv_point_price_year)
    TextView tvPointPriceYear;
    @BindView(R.id.tv_add_actual_price)
    TextView tvAddActualPrice;
    @BindView(R.id.tv_point_price_month)
    TextView tvPointPriceMonth;
    @BindView(R.id.tv_renew_price)
    TextView tvRenewPrice;
    @BindView(R.id.tv_renew)
    TextView tvRenew;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_notice_phone)
    TextView tvNoticePhone;
    @BindView(R.id.lly_pie)
    TableLayout llyPie;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.ll_old_date)
    LinearLayout llOldDate;
    @BindView(R.id.tv_add_point_title)
    TextView tvAddPointTitle;
    @BindView(R.id.tv_old_point_title)
    TextView tvOldPointTitle;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Set from inside initIntentData so that row 0 can show the server's operate count. The fetch
     * callbacks parse endDate and update the renewal only when this listener is non-null.
     */
    public PointDataListener pointListener;//查询点数据接口（返回操作点）

    public OperatingPointBean.DataBean pointData = null;
    /**
     * Shown in red in the notice text and used as the number to dial when the notice is tapped.
     */
    public String hotline = "020-55501234";
    /**
     * The plus and minus buttons keep this between 1 and 999. The totals always read this field,
     * whichever row triggered the refresh.
     */
    public int operateNum = 1;//操作点数量
    /**
     * Starts at the year after the calendar's year. The year buttons keep it between that year and
     * nine years later.
     */
    public int targetYear = 0;//指定年份
    /**
     * After initIntentData this is moved back one day. Its month and day mark the end of the
     * target period, and the row-1 guards and updateRenewDisplay read its year, so it must be set
     * before any refresh runs.
     */
    public Calendar calendar = null;
    public Date endDate = null;
    /**
     * Null until a price response arrives. Price strings go through parsePrice, so a value that is
     * not a number counts as 0 in every total.
     */
    public OperatingPointPriceBean.DataBean priceData = null;

    /**
     * 设置操作点监听
     */
    public final void setPointListener(PointDataListener pointListener) {
        this.pointListener = pointListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_operating_point;
    }

    @Override
    public void initView() {
        // Both branches first load prices and then chain to a point-detail request. Only the
        // endpoints and the HTTP helper differ.
        if (CallConfig.isNewHmc(context)) {
            //获取点位价格信息
            fetchPointPrice();
        } else {
            //获取点位价格信息
            fetchPointPriceWithoutLogin();
        }
    }

    @Override
    public void initIntentData() {
        String hote = "<font color=\"#7B7B7B\">购买或咨询点位信息请联系相关业务经理或拨打云帆服务热线    </font>  <font color=\"#F14764\">" + hotline + "</font>";
        tvNoticePhone.setText(Html.fromHtml(hote));
        calendar = Calendar.getInstance();
        // Default period is one year: for example, if the calendar year is Y, targetYear becomes
        // Y+1.
        targetYear = calendar.get(Calendar.YEAR) + 1;
        // 剔除线
        tvActualYearPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvAddActualPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Cleared so that exactly the two rows built below are in the table.
        llyPie.removeAllViews();

        // Both rows inflate the same item_calculator layout. i == 0 wires the point-count controls
        // and i == 1 wires the year controls.
        for (int i = 0; i < 2; i++) {
            View itemView = View.inflate(context, R.layout.item_calculator, null);
            final TextView tvDefault = itemView.findViewById(R.id.tv_default_num);
            final TextView tvNum = itemView.findViewById(R.id.tv_num);
            final TextView tvModifyNum = itemView.findViewById(R.id.tv_modify_num);
            TextView tvUnit = itemView.findViewById(R.id.tv_unit);
            TextView subtraction = itemView.findViewById(R.id.tv_subtraction);
            TextView increase = itemView.findViewById(R.id.tv_increase);
            if (i == 0) {
                // Decrements before refreshPrices so that the new count is both shown and priced.
                // At 1 it only warns.
                subtraction.setOnClickListener(v -> {
                    //减
                    if (operateNum > 1) {
                        refreshPrices(tvNum, tvModifyNum, --operateNum);
                    } else {
                        ToastUtils.show("最少购买1个操作点哦!");
                    }
                });
                increase.setOnClickListener(v -> {
                    //加
                    if (operateNum < 999) {
                        refreshPrices(tvNum, tvModifyNum, ++operateNum);
                    } else {
                        ToastUtils.show("数额过大,请联系业务经理!");
                    }
                });
                tvModifyNum.setOnClickListener(v -> {
                    //点击输入框
                    showPointInputDialog(tvNum, tvModifyNum);
                });
                // Replaces any earlier listener. Row 0's default label then shows the server's
                // operate count followed by "+".
                setPointListener(data -> {
                    tvDefault.setText(data.operate + "+");
                });
                tvUnit.setOnClickListener(v -> showTip(getResources().getString(R.string.operate_point_four)));
            }
            if (i == 1) {
                tvNum.setText(targetYear + "");
                tvDefault.setText("至");
                tvModifyNum.setText(targetYear + "");
                // Moves the shared calendar back one day. Everything later that reads its year,
                // month or day sees the shifted date, not today.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                // Calendar.MONTH counts from 0, hence the +1. The label shows month and day of the
                // period end after the year in tvNum.
                tvUnit.setText("-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));

                subtraction.setOnClickListener(v -> {
                    //减
                    if (targetYear > calendar.get(Calendar.YEAR) + 1) {
                        refreshPrices(tvNum, tvModifyNum, --targetYear);
                    } else {
                        ToastUtils.show("最少购买1年哦!");
                    }
                });
                increase.setOnClickListener(v -> {
                    //加
                    if (targetYear < (calendar.get(Calendar.YEAR) + 10)) {
                        refreshPrices(tvNum, tvModifyNum, ++targetYear);
                    } else {
                        ToastUtils.show("数额过大,请联系业务经理!");
                    }
                });
                //指定期限
                tvUnit.setOnClickListener(v -> showTip(getResources().getString(R.string.operate_point_five)));
            }

            llyPie.addView(itemView);
        }
        // Only the title changes in this mode; the same layout and rows are used in both modes.
        if (CallConfig.isNewHmc(context)) {
            tv_title.setText("授权点查询");
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_add_help, R.id.tv_notice_phone, R.id.ll_old_date, R.id.ll_renew_help})
    public void onViewClicked(View v) {
        // Each of the three help rows opens a tip with its own string resource. Back closes the
        // screen.
        switch (v.getId()) {
            case R.id.ll_old_date:
                showTip(getResources().getString(R.string.operate_point_one));
                break;
            case R.id.ll_add_help:
                showTip(getResources().getString(R.string.operate_point_two));
                break;
            case R.id.ll_renew_help:
                showTip(getResources().getString(R.string.operate_point_three));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_notice_phone:
                //拨打热线
                AppConfigManager.getInstance().dialPhone(this, hotline, hotline);
                break;
        }
    }

    /**
     * 显示输入框
     */
    public final void showPointInputDialog(final TextView tvNum, final TextView tvModifyNum) {
        EditDialog editDialog = new EditDialog(context);
        editDialog.setTitle("点位数");
        editDialog.setDesc("请输入点位数:  ");
        EditText editText = editDialog.getEditText();
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Three digits cap entry at 999, and TYPE_CLASS_NUMBER limits the keyboard to digits.
        InputFilter[] filters = {new InputFilter.LengthFilter(3)};
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setFilters(filters);
        editDialog.show();
        // Registered after show(). The handler reads the text when confirm is pressed, not when
        // the dialog opens.
        editDialog.setConfirmListener(() -> {
            String ed = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(ed)) {
                // The literal "0" and empty input are rejected with a toast, and the keep-open
                // flag is set true. Accepted input sets it false.
                if (!"0".equals(ed)) {
                    operateNum = Integer.parseInt(ed);
                    tvNum.setText(operateNum + "");
                    tvModifyNum.setText(operateNum + "");
                    //刷新价格
                    refreshPrices(tvNum, tvModifyNum, operateNum);
                    editDialog.setKeepOpen(false);
                } else {
                    editDialog.setKeepOpen(true);
                    ToastUtils.show("最少购买1个操作点哦!");
                }
            } else {
                editDialog.setKeepOpen(true);
                ToastUtils.show("请输入点位数");
            }
        });
    }

    /**
     * 价格刷新
     */
    public final void refreshPrices(TextView ed, TextView modf, int value) {
        // Both text views get value, which is either operateNum or targetYear, but the prices
        // below always use the two fields. Years are targetYear minus the current year from a
        // fresh Calendar. For example, with 3 points, pointPriceYear "100" and targetYear two
        // years ahead, the discount price is 3 × 100 × 2 = 600.
        Calendar now = Calendar.getInstance();
        ed.setText(value + "");
        modf.setText(value + "");
        if (priceData != null) {
            tvAddDiscountPrice.setText(operateNum * parsePrice(priceData.pointPriceYear) * (targetYear - now.get(Calendar.YEAR)) + "");
            tvAddActualPrice.setText("¥" + operateNum * parsePrice(priceData.pointPriceYearOriginal) * (targetYear - now.get(Calendar.YEAR)));
            // The renewal and total part needs the point details as well. Before they load, only
            // the new-point prices change.
            if (pointData != null) {
                updateRenewDisplay();
            }
        }
    }

    public final void updateRenewDisplay() {
        // Needs pointData with an endDate, plus the endDate field and the calendar set earlier.
        if (pointData == null) return;
        if (TextUtils.isEmpty(pointData.endDate)) return;
        // The period end is targetYear with the shifted calendar's month and day. The current
        // point expiry is compared against it.
        Date currentDate = DateUtils.parseDate(targetYear + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH)));
        // A renewal is computed only when compareDates returns 3. Any other result falls to the
        // no-renewal branch at the end.
        if (DateUtils.compareDates(endDate, currentDate) == 3) {
            // Truncated to int. Less than one whole month shows no renewal, with the renewal price
            // set to 0.
            int monthNum = (int) DateUtils.monthsBetween(endDate, currentDate);
            if (monthNum >= 1) {
                tvRenew.setText("续费" + monthNum + "个月");
                // The renewal price and total are written only when the account has points (num >
                // 0) and prices are loaded. Otherwise the month label alone changes.
                if (pointData != null && pointData.num > 0 && priceData != null) {
                    int priceM = parsePrice(priceData.pointPriceMonth);
                    int priceY = parsePrice(priceData.pointPriceYear);
                    // Existing operate points times months times the monthly price. For example, 2
                    // points × 5 months × 10 gives 100.
                    tvRenewPrice.setText(pointData.operate * monthNum * priceM + "");
                    // Total is the cost of the new points for the whole period plus the renewal.
                    // For example, 1 × 100 × 1 + 100 gives 200.
                    tvTotalMoney.setText((operateNum * priceY * (targetYear - calendar.get(Calendar.YEAR)) + pointData.operate * monthNum * priceM) + "");
                }
            } else {
                // No renewal: the total is only the cost of the new points over the years to
                // targetYear.
                tvRenewPrice.setText("0");
                tvRenew.setText("暂无续期");
                if (priceData != null)
                    tvTotalMoney.setText((operateNum * parsePrice(priceData.pointPriceYear) * (targetYear - calendar.get(Calendar.YEAR))) + "");
            }
        } else {
            tvRenewPrice.setText("0");
            tvRenew.setText("暂无续期");
            if (priceData != null)
                tvTotalMoney.setText((operateNum * parsePrice(priceData.pointPriceYear) * (targetYear - calendar.get(Calendar.YEAR))) + "");
        }
    }

    /**
     * Any failure, including a null or non-numeric string, yields 0. A missing price therefore
     * makes its totals 0 instead of throwing.
     */
    public final int parsePrice(String priceStr) {
        try {
            return Integer.parseInt(priceStr);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 查询点价格
     */
    public final void fetchPointPrice() {
        // On a network error the state layout shows failure. A parsed response without data only
        // shows the server's error message, if there is one.
        HttpRequest.post("http://www.points.example/hospinterface/mvc/appVersionUpd/queryPointPrice").execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
                customStateLayout.showFail();
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                // Labels get the raw price strings, which match one point for one year.
                // refreshPrices later replaces them with computed totals.
                OperatingPointPriceBean baseBean = JsonUtils.fromJson(response.getValue(), OperatingPointPriceBean.class);
                if (baseBean != null && baseBean.data != null) {
                    priceData = baseBean.data;
                    tvPointPriceYear.setText(priceData.pointPriceYear);
                    tvActualYearPrice.setText(priceData.pointPriceYearOriginal);
                    tvPointPriceMonth.setText(priceData.pointPriceMonth);
                    tvAddDiscountPrice.setText(priceData.pointPriceYear);
                    tvAddActualPrice.setText(priceData.pointPriceYearOriginal);
                    tvTotalMoney.setText(priceData.pointPriceYear);
                    // The detail request runs only after prices are stored, so the detail callback
                    // can compute renewal totals.
                    fetchPointDetail("/api/user/queryPoint");
                } else if (baseBean != null && baseBean.error != null)
                    ToastUtils.show(baseBean.error.message);
            }
        });
    }

    /**
     * 查询点位详情
     */
    public final void fetchPointDetail(String url) {
        ((PostRequest) HttpRequest.post(CallConfig.getServerIp(context) + url).header("Client_00000000000", UserDbHelper.getInstance(context).getToken())).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
                customStateLayout.showFail();
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                OperatePointData baseBean = JsonUtils.fromJson(response.getValue(), OperatePointData.class);
                // Success needs state 0 and a data object. Anything else shows the failure view.
                if (baseBean != null && baseBean.getState() == 0 && baseBean.getData() != null) {
                    customStateLayout.showContent();
                    // Copies the values into OperatingPointBean.DataBean so this path and
                    // queryPointList fill pointData with the same type.
                    pointData = new OperatingPointBean.DataBean();
                    OperatePointData.DataBean item = baseBean.getData();
                    pointData.endDate = item.getEndDate();
                    pointData.num = item.getNum();
                    pointData.operate = item.getOperate();
                    pointData.operateInUse = item.getOperateInUse();
                    pointData.queryInUse = item.getQueryInUse();
                    pointData.query = item.getQuery();
                    tvEndDate.setText(StringUtils.formatDate(pointData.endDate));
                    tvTotalPoint.setText(pointData.num + "");
                    tvQueryPoint.setText(pointData.query + "");
                    tvQueryUsePoint.setText(pointData.queryInUse + "");
                    tvOperatePoint.setText(pointData.operate + "");
                    tvOperateUsePoint.setText(pointData.operateInUse + "");
                    // The return below leaves only this callback. With an empty endDate the quota
                    // labels stay filled but no renewal is computed.
                    if (pointListener != null) {
                        pointListener.onPointData(pointData);
                        if (pointData != null) {
                            if (TextUtils.isEmpty(pointData.endDate)) {
                                return;
                            }
                            endDate = DateUtils.parseDate(pointData.endDate);
                            updateRenewDisplay();
                        }
                    }
                } else {
                    customStateLayout.showFail();
                }
            }
        });
    }

    /**
     * Called with the point data after each successful detail or list load, before the renewal
     * update.
     */
    public interface PointDataListener {
        void onPointData(OperatingPointBean.DataBean operateBean);
    }

    /**
     * 查询点价格
     */
    public final void fetchPointPriceWithoutLogin() {
        // Same flow as fetchPointPrice, but through HttpRequest3 with no token header, and it
        // chains to queryPointList instead.
        HttpRequest3.with(context).url("http://www.points.example/hospinterface/mvc/appVersionUpd/queryPointPrice").execute(new ApiResultHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                OperatingPointPriceBean baseBean = JsonUtils.fromJson(content, OperatingPointPriceBean.class);
                if (baseBean != null && baseBean.data != null) {
                    priceData = baseBean.data;
                    tvPointPriceYear.setText(priceData.pointPriceYear);
                    tvActualYearPrice.setText(priceData.pointPriceYearOriginal);
                    tvPointPriceMonth.setText(priceData.pointPriceMonth);
                    tvAddDiscountPrice.setText(priceData.pointPriceYear);
                    tvAddActualPrice.setText(priceData.pointPriceYearOriginal);
                    tvTotalMoney.setText(priceData.pointPriceYear);
                    queryPointList("/hosp_interface/mvc/zsbAuthorizate/queryPoint");
                } else if (baseBean != null && baseBean.error != null)
                    ToastUtils.show(baseBean.error.message);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                customStateLayout.showFail();
            }
        });
    }

    /**
     * 授权点查询
     */
    public final void queryPointList(String url) {
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + url).execute(new ApiResultHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                OperatingPointBean baseBean = JsonUtils.fromJson(content, OperatingPointBean.class);
                // Any parsed response shows the content view, even an empty list. In that case the
                // labels keep their layout defaults.
                if (baseBean != null) {
                    customStateLayout.showContent();
                    List<OperatingPointBean.DataBean> dataBeanList = baseBean.data;
                    if (dataBeanList != null && dataBeanList.size() > 0) {
                        // Only the first entry is used. Any further entries in the list are
                        // ignored.
                        pointData = dataBeanList.get(0);
                        tvEndDate.setText(StringUtils.formatDate(pointData.endDate));
                        tvTotalPoint.setText(pointData.num + "");
                        tvQueryPoint.setText(pointData.query + "");
                        tvQueryUsePoint.setText(pointData.queryInUse + "");
                        tvOperatePoint.setText(pointData.operate + "");
                        tvOperateUsePoint.setText(pointData.operateInUse + "");
                        // As in fetchPointDetail, endDate is parsed and the renewal updated only
                        // when a listener is set and endDate is not empty.
                        if (pointListener != null) {
                            pointListener.onPointData(pointData);
                            if (pointData != null) {
                                if (TextUtils.isEmpty(pointData.endDate)) {
                                    return;
                                }
                                endDate = DateUtils.parseDate(pointData.endDate);
                                updateRenewDisplay();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                customStateLayout.showFail();
            }
        });
    }
}
