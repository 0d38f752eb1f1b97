/*
 * Shows collection statistics for one institution over a chosen time span: totals, live
 * transactions, payment methods, trend, income distribution and bank cards. initView requests the
 * institution list, and its reply makes the first institution's code earId and fires the six
 * section loaders. Each loader sends earId and timeType and, on reply, refills a list that it
 * hands to a chart view and a list adapter. The time and institution pickers change timeType or
 * earId and rerun the same loaders. Chart slices and list rows share SectorsData objects whose
 * select flag marks the highlighted slice.
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.BankRateAdapter;
import com.drarotec.hmapp.adapter.PayMethodAdapter;
import com.drarotec.hmapp.adapter.RealTimeTradingAdapter;
import com.drarotec.hmapp.bean.BankRate;
import com.drarotec.hmapp.bean.ConsumeStatistic;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.PayAssign;
import com.drarotec.hmapp.bean.PayMethod;
import com.drarotec.hmapp.bean.PayTrend;
import com.drarotec.hmapp.bean.RealTimeTrading;
import com.drarotec.hmapp.bean.SectorsData;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.view.custom.SectorView;
import com.drarotec.hmapp.view.custom.SectorView2;
import com.drarotec.hmapp.view.custom.SectorView3;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallConfig;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.JsonCallback;
import unnamed.PostRequest;
import unnamed.RequestParams;
import unnamed.DisplayUtils2;
import unnamed.UserDbHelper;

/**
 * 收款统计
 */
public class ConsumeStatisticsActivity extends BaseActivity {

    @BindView(R.id.foldView)
    SectorView3 sectorView3;
    @BindView(R.id.rv_trading)
    RecyclerView rv_trading;
    @BindView(R.id.sectorView)
    SectorView sectorView;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_ear_name)
    TextView tv_ear_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.sectorView2)
    SectorView2 sectorView2;
    @BindView(R.id.sectorView4)
    SectorView sectorView4;
    @BindView(R.id.tv_unit_trend)
    TextView tv_unit_trend;
    @BindView(R.id.rv_method)
    RecyclerView rv_method;
    @BindView(R.id.rv_assign)
    RecyclerView rv_assign;
    @BindView(R.id.rv_bank)
    RecyclerView rv_bank;
    @BindView(R.id.ll_single)
    LinearLayout llSingleHospital;

    public RealTimeTradingAdapter tradingAdapter;//实时交易Adapter
    public PayMethodAdapter payMethodAdapter;//收款方式Adapter
    public PayMethodAdapter assignAdapter;//收入分配Adapter
    public BankRateAdapter bankRateAdapter;//银行卡
    /**
     * Institution code that every loader sends. It is empty until loadEarList's reply sets it and
     * is later replaced by the institution picker.
     */
    public String earId = "";
    /**
     * Page number and page size are sent only by loadRealTimeTrading. With these values that
     * request asks for page 1 with up to 4 transactions.
     */
    public int currentPage = 1;
    public int pageSize = 4;

    /**
     * Time span code sent by the loaders. It starts at 0, and the time picker sets it from the
     * chosen option's code, so after a pick it is 0, 7, 30, 90 or 360.
     */
    public int timeType = 0;

    public LinkPickerDialog timeSelector;//时间筛选器
    public LinkPickerDialog hospitalSelector;//机构筛选器

    //数据源
    public List<Mz.DataBean> earList = new ArrayList<>();
    /**
     * These are the lists the adapters are built on. Loaders clear and refill them in place and
     * then pass them back through setNewData.
     */
    public List<RealTimeTrading.DataBean> tradingList = new ArrayList<>();
    public List<SectorsData> methodData = new ArrayList<>();
    public List<SectorsData> assignData = new ArrayList<>();
    public List<SectorsData> bankData = new ArrayList<>();


    /**
     * Seven color resources, given to slices by position. Pay methods use colors[i] with i below
     * 6, and income distribution uses the first three. Bank cards wrap with i % 7, so the eighth
     * card (i = 7) reuses colors[0].
     */
    public int[] colors = {R.color.colorMainBlue, R.color.colorBlueGreen, R.color.colorYellow, R.color.colorRed, R.color.colorGreen, R.color.color_orange, R.color.dark_blue};

    @Override
    public int getLayoutId() {
        return R.layout.activity_consume_statistics;
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.setStatusBarColor(this, R.color.mainbg);
        // The adapters are created over the shared lists before any reply arrives, so they start
        // empty.
        tradingAdapter = new RealTimeTradingAdapter(tradingList);

        bankRateAdapter = new BankRateAdapter(bankData);
        assignAdapter = new PayMethodAdapter(assignData);
        // Tapping a distribution row first tells sectorView2 which slice to show as current. It
        // then flags only rows with that name as selected and resubmits the list so the row
        // highlight follows.
        assignAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SectorsData data = assignAdapter.getItem(position);
                sectorView2.setCurrentItem(data);
                selectSector(assignData, data);
                assignAdapter.setNewData(assignData);
            }
        });
        // Bank-card rows follow the same pattern, driving sectorView4.
        bankRateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SectorsData data = bankRateAdapter.getItem(position);
                sectorView4.setCurrentItem(data);
                selectSector(bankData, data);
                bankRateAdapter.setNewData(bankData);
            }
        });

        rv_bank.setLayoutManager(new LinearLayoutManager(context));
        rv_bank.setAdapter(bankRateAdapter);
        rv_bank.setNestedScrollingEnabled(false);

        rv_assign.setLayoutManager(new LinearLayoutManager(this));
        rv_assign.setNestedScrollingEnabled(false);
        rv_assign.setAdapter(assignAdapter);

        rv_trading.setLayoutManager(new LinearLayoutManager(context));
        rv_trading.setAdapter(tradingAdapter);

        findViewById(R.id.tv_ear_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showEarSelector();
            }
        });


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(context, MoreTradingDetailActivity.class));
            }
        });
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeSelector();
            }
        });
        findViewById(R.id.iv_help1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("收款趋势即收款额度和笔数的增减变化。");
            }
        });
        findViewById(R.id.iv_help2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("收入分配即已经分账的金额、手续费和剩余收入金额的占比。");
            }
        });
        findViewById(R.id.iv_help3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("银行卡 收入分配即绑定银行卡账户的收入比例和具体金额。");
            }
        });
        findViewById(R.id.iv_help4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip("银行卡 收入分配即绑定银行卡账户的收入比例和具体金额。");
            }
        });
        rv_trading.setNestedScrollingEnabled(false);

        payMethodAdapter = new PayMethodAdapter(methodData);
        rv_method.setLayoutManager(new LinearLayoutManager(this));
        rv_method.setNestedScrollingEnabled(false);
        rv_method.setAdapter(payMethodAdapter);

        // Arc taps only update the list's select flags and redraw the rows. setCurrentItem is not
        // called on the chart here, unlike in the row handlers.
        sectorView.setOnArcClickListener(new SectorView.OnArcClickListener() {
            @Override
            public void onArcClick(SectorsData data) {
                selectSector(methodData, data);
                payMethodAdapter.setNewData(methodData);

            }
        });
        sectorView4.setOnArcClickListener(new SectorView.OnArcClickListener() {
            @Override
            public void onArcClick(SectorsData data) {
                selectSector(bankData, data);
                bankRateAdapter.setNewData(bankData);
            }
        });
        // A payment-method row tap drives sectorView the same way the other row handlers drive
        // their charts.
        payMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SectorsData data = payMethodAdapter.getItem(position);
                sectorView.setCurrentItem(data);
                selectSector(methodData, data);
                payMethodAdapter.setNewData(methodData);
            }
        });
    }

    @Override
    public void initView() {
        // All sections are chained to loadEarList's reply, so they are requested with the earId
        // it sets.
        loadEarList();


    }

    /**
     * 标记 选择扇形
     *
     * @param data   扇形数据集合
     * @param select 需要选中的扇形
     */
    public final void selectSector(List<SectorsData> data, SectorsData select) {
        // Entries are matched by name, not identity. Every entry whose name equals select's name
        // becomes selected and all others are cleared. For example, with entries 微信 and 支付宝 and a
        // tapped 支付宝, only the second ends up true. select and its name must not be null.
        for (int i = 0; i < data.size(); i++) {
            if (select.getName().equals(data.get(i).getName())) {
                data.get(i).setSelect(true);
            } else {
                data.get(i).setSelect(false);

            }
        }
    }

    /**
     * 获取机构列表
     */
    public final void loadEarList() {
        // The list is cleared when the request is sent, so it stays empty until the reply arrives.
        // An institution picker opened in that window is built with no entries.
        earList.clear();
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/earQueryRight/query";
        HttpRequest3.with(context)
                .url(url)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        Mz mz = new Gson().fromJson(s, Mz.class);

                        earList.addAll(mz.data);
                        hospitalSelector = null;
                        // If the reply has no institutions, earId keeps its old value and no
                        // section is loaded.
                        if (earList.size() > 0) {
                            // The first institution becomes the default, the same entry that
                            // showEarSelector marks as selected at index 0.
                            earId = earList.get(0).ear_code;
                            loadConsumeStatistics();
                            loadRealTimeTrading();
                            loadPayMethod();
                            loadPayTrend();
                            loadPayAssign();
                            loadBankRate();

                        }

                    }
                });


    }

    /**
     * 收款统计
     */
    public final void loadConsumeStatistics() {

        // This loader and loadRealTimeTrading send a plain map through HttpRequest3, with time as
        // the raw timeType and no token. The other four post RequestParams that include a token.
        Map<String, Object> map = new HashMap<>();
        map.put("earId", earId);
        map.put("time", timeType);

        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryConsumptionStatistics";
        HttpRequest3.with(context)
                .url(url)
                .params(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        ConsumeStatistic consumeStatistic = new Gson().fromJson(s, ConsumeStatistic.class);
                        // Both labels change only when the reply parses and carries data;
                        // otherwise they keep their previous text.
                        if (null != consumeStatistic && null != consumeStatistic.getData()) {
                            tv_total.setText("" + consumeStatistic.getData().getSumCwyPyAmt());
                            tv_count.setText("成功收款" + consumeStatistic.getData().getBiShu() + "笔");
                        }
                    }
                });


    }


    /**
     * 获取实时交易
     */
    public final void loadRealTimeTrading() {
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryRealTimeTransaction";
        Map<String, Object> map = new HashMap<>();
        map.put("earId", earId);
        map.put("time", timeType);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);

        HttpRequest3.with(context)
                .url(url)
                .params(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        RealTimeTrading trading = new Gson().fromJson(s, RealTimeTrading.class);
                        // A reply without data leaves the previous transactions on screen.
                        if (null != trading && null != trading.getData()) {
                            // The reply's list goes straight to the adapter; tradingList itself is
                            // not refilled here.
                            tradingAdapter.setNewData(trading.getData());

                        }

                    }
                });


    }

    /**
     * 银行卡
     */
    public final void loadBankRate() {
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryBankPyRate";
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.putString("earId", earId);
        params.putInt("time", timeType);
        params.putString("token", token);
        ((PostRequest) HttpRequest.post(url)
                .params(params))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        String res = asyncResult.getValue();
                        BankRate bankRate = new Gson().fromJson(res, BankRate.class);
                        // Old cards are cleared only when the reply parses, so a null parse leaves
                        // both list and chart as they were.
                        if (null != bankRate) {
                            bankData.clear();
                            if (null != bankRate.getData() && bankRate.getData().size() > 0) {
                                for (int i = 0; i < bankRate.getData().size(); i++) {
                                    BankRate.DataBean data = bankRate.getData().get(i);
                                    // Each card becomes a slice labelled by bank, sized by its
                                    // percent, with the account turned into text. i %
                                    // colors.length keeps the color index in range however many
                                    // cards arrive.
                                    bankData.add(new SectorsData(data.getBank(), data.getPercent(), data.getAccount() + "", colors[i % colors.length]));
                                }
                                // 默认选中
                                bankData.get(0).setSelect(true);
                                // The chart gets the list only after index 0 is flagged, so chart
                                // and rows open on the first card.
                                sectorView4.setSectorsData(bankData);
                            } else {//没有数据直接集合设null
                                // An empty reply gives the chart null, while the adapter below
                                // still receives the now-empty bankData.
                                sectorView4.setSectorsData(null);
                            }
                            // The adapter is refreshed with bankData in both branches.
                            bankRateAdapter.setNewData(bankData);

                        }

                    }
                });
    }

    /**
     * 获取收款分配
     */
    public final void loadPayAssign() {
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryPyAssign";
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.putString("earId", earId);
        params.putInt("time", timeType);
        params.putString("token", token);
        ((PostRequest) HttpRequest.post(url)
                .params(params))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        // Unlike the bank loader, this list is cleared before parsing. Even a
                        // reply that parses to null ends with an empty distribution list in the
                        // adapter.
                        assignData.clear();
                        String res = asyncResult.getValue();
                        PayAssign payAssign = new Gson().fromJson(res, PayAssign.class);
                        if (null != payAssign) {

                            if (null != payAssign.getData()) {
                                // When data is present, the distribution has exactly three slices
                                // in fixed order and colors: fee, remainder, then split amount.
                                SectorsData data1 = new SectorsData("手续费", payAssign.getData().getMerfeePercent(), payAssign.getData().getSumCwyMerfee() + "", colors[0]);
                                SectorsData data2 = new SectorsData("剩余", payAssign.getData().getSumLavePercent(), payAssign.getData().getSumLaveAccount() + "", colors[1]);
                                SectorsData data3 = new SectorsData("已分账金额", payAssign.getData().getFzamtedPercent(), payAssign.getData().getSumCwyFzamted() + "", colors[2]);
                                assignData.add(data1);
                                assignData.add(data2);
                                assignData.add(data3);

                                // Selection is set before the chart gets the list, so a slice
                                // whose percent equals 1 opens highlighted.
                                updateAssignSelection();
                                sectorView2.setSectorsData(assignData);

                            } else {
                                // Without data the chart gets null, while the adapter below
                                // receives the empty assignData.
                                sectorView2.setSectorsData(null);
                            }


                        }
                        assignAdapter.setNewData(assignData);

                    }


                });
    }

    /**
     * 收款方式
     */
    public final void loadPayMethod() {
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.putString("earId", earId);
        params.putInt("time", timeType);
        params.putString("token", token);
        ((PostRequest)
                ((PostRequest) HttpRequest.post(CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryPyMethod")
                        .params(params))
                        .header("token", UserDbHelper.getInstance(context).getToken()))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        String res = asyncResult.getValue();
                        PayMethod payMethod = new Gson().fromJson(res, PayMethod.class);
                        // The list is cleared whether or not the reply carries entries.
                        methodData.clear();
                        if (null != payMethod.getData() && payMethod.getData().size() > 0) {
                            for (int i = 0; i < payMethod.getData().size(); i++) {
                                PayMethod.DataBean dataBean = payMethod.getData().get(i);
                                String payMethodName;
                                // The switch matches by value, so case "4" still yields 银联钱包 even
                                // though default is written before it. Any other code, such as
                                // "5", falls to 微信公众号.
                                switch (dataBean.getCwyPyType()) {
                                    case "1":
                                        payMethodName = "微信";
                                        break;
                                    case "2":
                                        payMethodName = "支付宝";
                                        break;
                                    case "3":
                                        payMethodName = "银行卡";
                                        break;
                                    default:
                                        payMethodName = "微信公众号";
                                        break;
                                    case "4":
                                        payMethodName = "银联钱包";
                                        break;

                                }
                                //扇形控件 只需要存6条
                                if (i < 6) {
                                    // Only the first six entries become slices. Later entries are
                                    // still looped over and named but dropped. Because i stays
                                    // below 6, colors[i] never reaches the seventh color.
                                    methodData.add(new SectorsData(payMethodName, dataBean.getPyPercent(), dataBean.getSumCwyPyAmt() + "", colors[i]));

                                }
                            }
                            //设置默认 选中
                            methodData.get(0).setSelect(true);
                            sectorView.setSectorsData(methodData);

                        } else {//没有数据直接集合设null
                            // An empty reply gives the chart null, while the adapter gets the
                            // cleared list.
                            sectorView.setSectorsData(null);
                        }
                        payMethodAdapter.setNewData(methodData);

                    }
                });
    }

    /**
     * 收款趋势
     */
    public final void loadPayTrend() {
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.putString("earId", earId);
        // The trend endpoint receives time as a string, with timeType 0 replaced by 7. A pick of
        // 今日 (0) therefore sends "7" here, the same as 近7日, while 30 sends "30".
        params.putString("time", timeType == 0 ? "7" : timeType + "");//时间
        params.putString("token", token);
        ((PostRequest) HttpRequest.post(CallConfig.getServerIp(context) + "/hosp_interface/mvc/quickPy/queryPyTrend")
                .params(params))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        String res = asyncResult.getValue();
                        PayTrend payTrend = new Gson().fromJson(res, PayTrend.class);
                        if (null != payTrend && null != payTrend.getData()) {

                            // The unit label is filled from sectorView3 right after the chart
                            // receives this trend.
                            sectorView3.setPayTrend(payTrend);
                            tv_unit_trend.setText("单位/" + sectorView3.getUnit());

                            //隐藏某些数据             底部列表 里面的 单个医院数据
                            if (null == payTrend.getData().getMaxIncome() && null == payTrend.getData().getMinIncome()) {
                                // The single-institution block is hidden only when both max and
                                // min income are null; if either is present, it is shown.
                                llSingleHospital.setVisibility(View.GONE);
                            } else {
                                llSingleHospital.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                });
    }

    /**
     * 设置收款分配 哪个为选中状态
     */
    public final int updateAssignSelection() {
        // Every entry is checked: one whose percent converts to exactly 1 is selected and the rest
        // are cleared. For example, percents 0, 1, 0 select the second.
        boolean isSelect = false;
        for (int i = 0; i < assignData.size(); i++) {
            //有比例为百分百的 表示 就是这个扇形为选择状态
            if (new BigDecimal(assignData.get(i).getPercent()).floatValue() == 1) {
                isSelect = true;
                assignData.get(i).setSelect(true);
            } else {
                assignData.get(i).setSelect(false);

            }
        }
        //都没有的情况下 给第一个设置为选中
        if (!isSelect) {
            // If none reaches 1, for example 0.1, 0.6 and 0.3, the first slice (fee) is selected.
            // assignData must be non-empty here; loadPayAssign calls this only after adding three
            // entries.
            assignData.get(0).setSelect(true);
        }

        return 0;
    }

    /**
     * 时间选择器
     */
    public final void showTimeSelector() {
        // The dialog is built on first open and then reused, so its options and listeners are set
        // up once.
        if (timeSelector == null) {
            timeSelector = new LinkPickerDialog(this);

            List<LinkBean> firstData;
            firstData = new ArrayList<>();
            LinkBean data;
            // Each option's code is its number of days as text, parsed into timeType on pick; 今日
            // uses "0".
            data = new LinkBean("今日", "0", true);
            firstData.add(data);
            data = new LinkBean("近7日", "7", true);
            firstData.add(data);
            data = new LinkBean("近30日", "30", true);
            firstData.add(data);
            data = new LinkBean("近90日", "90", true);
            firstData.add(data);
            data = new LinkBean("近360日", "360", true);
            firstData.add(data);


            timeSelector.setTitle("选择时间");
            timeSelector.bindTwoLevelFirstDefault(firstData, null);
            timeSelector.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String first, String firstCode, String second, String secondCode) {
                    // firstCode 就是 时间 类型的code

                    timeType = Integer.parseInt(firstCode);
                    // tv_time shows the picked label. All six sections then reload with the new
                    // timeType and the current earId.
                    tv_time.setText(first);
                    //获取数据
                    loadRealTimeTrading();
                    loadConsumeStatistics();
                    loadPayTrend();
                    loadPayMethod();
                    loadPayAssign();
                    loadBankRate();

                }
            });
            timeSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }
            });
        }
        timeSelector.show();

    }

    /**
     * 机构选择器
     */
    public final void showEarSelector() {
        // The dialog is built on open from earList as it is at that moment and then reused. If
        // opened before the list arrives it has no entries; loadEarList's reply discards it so the
        // next open rebuilds it.
        if (hospitalSelector == null) {
            hospitalSelector = new LinkPickerDialog(this);

            List<LinkBean> firstData = new ArrayList<>();
            if (null != earList && earList.size() > 0) {
                for (int i = 0; i < earList.size(); i++) {
                    LinkBean data = new LinkBean();
                    data.name = earList.get(i).ear_name;
                    data.code = earList.get(i).ear_code;

                    // The first institution starts selected, matching the earId that loadEarList
                    // picks by default.
                    if (i == 0) {
                        data.isSelect = true;
                    } else {
                        data.isSelect = false;
                    }
                    firstData.add(data);

                }
            }


            hospitalSelector.setTitle("选择机构");
            hospitalSelector.bindTwoLevelFirstDefault(firstData, null);
            hospitalSelector.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String first, String firstCode, String second, String secondCode) {

                    // The picked code replaces earId and the six loaders rerun. timeType is left
                    // unchanged, so the new institution is shown for the same span.
                    earId = firstCode;
                    tv_ear_name.setText(first);

                    //获取数据
                    loadRealTimeTrading();
                    loadConsumeStatistics();
                    loadPayMethod();
                    loadPayTrend();
                    loadPayAssign();
                    loadBankRate();
                }
            });
            hospitalSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }
            });
        }
        hospitalSelector.show();

    }

}
