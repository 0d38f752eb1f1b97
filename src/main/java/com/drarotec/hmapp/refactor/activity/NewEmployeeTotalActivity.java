/*
 * Shows a paged employee performance table, with a fixed left name column and a horizontally
 * scrolling right block of twelve columns, plus a bottom filter dialog. The filters (organisation,
 * date range, department) live in shared fields that the request builders read. The dialog changes
 * them, and its confirm button calls refreshData. Each load posts the filters with a row window
 * derived from pageIndex and pageSize. On a first page, a summary request then prepends a "合计" row
 * before onDataLoaded feeds both adapters and advances pageIndex.
 */
package com.drarotec.hmapp.refactor.activity;

import android.os.Handler;
import android.os.Looper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewEmployeeDetail;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.TotalEmployee;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.view.complextable.widget.SyncHorizontalScrollView;
import com.drarotec.hmapp.view.complextable.widget.pullrefresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.BaseTableAdapter;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.LoadingDialog;
import unnamed.DisplayUtils2;
import unnamed.StringCallback;
import unnamed.TableViewHolder;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 员工业绩统计
 */
public class NewEmployeeTotalActivity extends BaseActivity {
    /**
     * Launches the screen with chartType as an intent extra.
     */
    public static void start(Activity activity, int chartType) {
        Intent intent = new Intent(activity, NewEmployeeTotalActivity.class);
        intent.putExtra("chartType", chartType);
        activity.startActivity(intent);
    }

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.iv_fourth)
    ImageView ivFourth;

    @BindView(R.id.tv_table_title_left)
    TextView tv_table_title_left;
    @BindView(R.id.right_title_container)
    LinearLayout right_title_container;

    @BindView(R.id.left_container_listview)
    ListView leftListView;
    @BindView(R.id.right_container_listview)
    ListView rightListView;
    @BindView(R.id.title_horsv)
    SyncHorizontalScrollView titleHorScv;
    @BindView(R.id.content_horsv)
    SyncHorizontalScrollView contentHorScv;
    @BindView(R.id.pulltorefreshview)
    AbPullToRefreshView pulltorefreshview;

    /**
     * Both adapters are fed the same list and the same append flag on every load, which keeps left
     * and right rows aligned.
     */
    public BaseTableAdapter<NewEmployeeDetail> leftAdapter;
    public BaseTableAdapter<NewEmployeeDetail> rightAdapter;
    public String[] columnTitles = {"客户姓名", "顾问", "客户姓名", "顾问", "电网咨询员", "职工姓名"};
    public int pageSize = 15;//每页数量
    public int pageIndex = 0;//页码(第几页)
    public LinearLayout titleLayout;//表头
    public Dialog screenDialog;
    public FrameLayout screenContentFrame;
    public LinearLayout screenContentLayout;
    public TextView firstNameView;
    public TextView secondNameView;
    public TextView thirdNameView;

    /**
     * Current filter values, read by loadEmployeePerformance and loadEmployeeSummary; the filter
     * dialog writes them, and they take effect only on the next load.
     */
    public String organizeId;
    public String organizeName;
    public String startDate;
    public String endDate;
    public String empCode;
    public String empName;
    public String depId;
    public String departmentName;
    /**
     * organizeList is only appended to, and in this class loadOrganizeList is reached only while
     * it is empty.
     */
    public List<LinkBean> organizeList = new ArrayList<>();
    public List<LinkBean> departmentList = new ArrayList<>();
    public LinkPickerDialog consultSelector;
    public List<LinkBean> consultList = new ArrayList<>();
    public Map<Integer, List<LinkBean>> consultMapById = new HashMap<>();
    public Map<String, List<LinkBean>> consultMapByName = new HashMap<>();
    public Map<Integer, List<LinkBean>> levelMap = new HashMap<>();
    public LinkPickerDialog departmentSelector;
    public List<NewOrganizeBean.DataBean> organizeBeans = new ArrayList<>();

    /**
     * Bound to the main looper, so the delayed pull-to-refresh callbacks run on the UI thread
     * where the views are touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /*汇总信息*/
    public NewEmployeeDetail totalDetail = new NewEmployeeDetail();
    /**
     * Created lazily and shared by the first load, refreshes and every completion path that
     * dismisses it.
     */
    public LoadingDialog loadingDialog25;

    @Override
    public void initIntentData() {
        // Shown before the first request; the load callbacks dismiss it.
        showLoadingDialog();
        // Default filter: the user's stored organisation and the range from the first day of this
        // month to today.
        organizeId = UserDbHelper.getInstance(context).getEarId();
        organizeName = UserDbHelper.getInstance(context).getEarName();
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.today();
        // When a root is given, inflate attaches the layout to right_title_container and returns
        // that root, so titleLayout refers to the container itself.
        titleLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.table_right_title_4, right_title_container);
        tv_table_title_left.setText("职工姓名");
        tv_desc.setText("员工业绩");
        initTableTitles();
        initAdapters();
        // Each scroll view is given the other, pairing the header and the body in both directions.
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);
    }

    private void showLoadingDialog() {
        if (loadingDialog25 == null) {
            loadingDialog25 = new LoadingDialog(context, null);
        }
        loadingDialog25.showWithTimeout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_zi_xun_detail;
    }

    @Override
    public void initView() {
        bindListeners();
        // Flag 1 treats the first load as a refresh, so an empty result clears the adapters
        // instead of showing the no-more toast.
        loadEmployeePerformance(1);
    }

    public void bindListeners() {
        pulltorefreshview.setOnHeaderRefreshListener(new AbPullToRefreshView.HeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Runs after a 500 ms delay; refreshData resets paging and shows the loading
                // dialog.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 500L);

            }
        });
        pulltorefreshview.setOnFooterLoadListener(new AbPullToRefreshView.FooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more reuses the current pageIndex, which onDataLoaded advanced
                        // after the previous non-empty page, and it shows no loading dialog.
                        loadEmployeePerformance(2);
                    }
                }, 500L);

            }
        });
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    public void initAdapters() {
        leftAdapter = new BaseTableAdapter<NewEmployeeDetail>(context, R.layout.table_left_item) {
            @Override
            public void convert(TableViewHolder holder, NewEmployeeDetail item, int position) {
                TextView itemView = (TextView) holder.getView(R.id.tv_table_content_item_left);
                LinearLayout container = (LinearLayout) holder.getView(R.id.ll_content);
                // The left column shows only WDY_EMPCODE, which is "合计" on the summary row.
                itemView.setText(item.getWDY_EMPCODE());
                // Odd positions get mainbg and even ones white, so the summary row at position 0
                // of a first page is white.
                if (position % 2 != 0) {
                    container.setBackgroundColor(getResources().getColor(R.color.mainbg));
                } else {
                    container.setBackgroundColor(getResources().getColor(R.color.white));

                }
            }
        };
        rightAdapter = new BaseTableAdapter<NewEmployeeDetail>(context, R.layout.table_right_item4) {
            @Override
            public void convert(TableViewHolder holder, NewEmployeeDetail item, int position) {
                LinearLayout container = (LinearLayout) holder.getView(R.id.ll_content);
                TextView itemView0 = (TextView) holder.getView(R.id.tv_table_content_right_item0);
                TextView itemView = (TextView) holder.getView(R.id.tv_table_content_right_item1);
                TextView itemView2 = (TextView) holder.getView(R.id.tv_table_content_right_item2);
                TextView itemView3 = (TextView) holder.getView(R.id.tv_table_content_right_item3);
                TextView itemView4 = (TextView) holder.getView(R.id.tv_table_content_right_item4);
                TextView itemView5 = (TextView) holder.getView(R.id.tv_table_content_right_item5);
                TextView itemView6 = (TextView) holder.getView(R.id.tv_table_content_right_item6);
                TextView itemView11 = (TextView) holder.getView(R.id.tv_table_content_right_item11);
                TextView itemView7 = (TextView) holder.getView(R.id.tv_table_content_right_item7);
                TextView itemView8 = (TextView) holder.getView(R.id.tv_table_content_right_item8);
                TextView itemView9 = (TextView) holder.getView(R.id.tv_table_content_right_item9);
                TextView itemView10 = (TextView) holder.getView(R.id.tv_table_content_right_item10);
                itemView0.setText(item.getDPT_NAME());
                itemView.setText(item.getWDY_SERTIMES());
                itemView2.setText(item.getWDY_TAMT());
                // WDY_TOTALPTG is concatenated with an empty string to turn it into text, whatever
                // its type.
                itemView3.setText(item.getWDY_TOTALPTG() + "");
                itemView4.setText(item.getWDY_PDUPCG());
                itemView5.setText(item.getWDY_PDUAMT());
                itemView6.setText(item.getWDY_SALAMT());
                itemView11.setText(item.getWDY_EMPPOSITION());
                itemView7.setText(item.getWDY_RTDAMT());
                itemView8.setText(item.getWDY_TOTALPAY());
                itemView9.setText(item.getWDY_PERCENTAGE());
                itemView10.setText(item.getWDY_CUTPAYAMT());
                if (position % 2 != 0) {
                    container.setBackgroundColor(getResources().getColor(R.color.mainbg));
                } else {
                    container.setBackgroundColor(getResources().getColor(R.color.white));

                }
            }
        };
        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);
    }

    private void initTableTitles() {
        String[] titles = new String[]{"职位", "科室", "服务次数", "服务总额", "计提服务总额",
                "项目服务总额", "推销项目销售总额", "推销产品销售总额", "退款总额",
                "可计提收款总额", "现有提成金额", "客户支付总额"};
        // Titles match children by index, so titleLayout must have at most twelve children and
        // each must be a TextView, or the cast or the array access throws.
        for (int i = 0; i < titleLayout.getChildCount(); i++) {
            TextView textView = (TextView) titleLayout.getChildAt(i);
            textView.setText(titles[i]);
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_fourth})
    public void onViewClicked(View view) {
        // The view binder routes clicks on both ids to this method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_fourth:
                showScreenDialog();
                break;
        }
    }

    /*下面是筛选模块*/
    private void showScreenDialog() {
        // The dialog and its views are built once and reused; later calls only show it, so the
        // filter labels keep their last values.
        if (screenDialog == null) {
            View contentView = View.inflate(context, R.layout.dialog_third_item, null);
            screenContentFrame = (FrameLayout) contentView.findViewById(R.id.fly);
            TextView fdTitleView = (TextView) contentView.findViewById(R.id.tv_title_name);
            fdTitleView.setText("科室");
            screenContentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content);
            firstNameView = (TextView) contentView.findViewById(R.id.tv_first_name);
            secondNameView = (TextView) contentView.findViewById(R.id.tv_second_name);
            thirdNameView = (TextView) contentView.findViewById(R.id.tv_third_name);
            screenDialog = new Dialog(context);
            screenDialog.setContentView(contentView);
            Window window = screenDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);//添加动画
            window.setBackgroundDrawableResource(R.color.transparent);
            //设置宽度
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(lp);
            contentView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset restores the stored organisation and the whole current month, ending
                    // on the month's last day, and clears the department and employee choices;
                    // nothing reloads until confirm.
                    organizeId = UserDbHelper.getInstance(context).getEarId();
                    organizeName = UserDbHelper.getInstance(context).getEarName();
                    firstNameView.setText(organizeName);
                    startDate = DateUtils.firstDayOfCurrentMonth();
                    endDate = DateUtils.lastDayOfCurrentMonth();
                    secondNameView.setText(startDate + "至" + endDate);
                    depId = empCode = empName = departmentName = "";
                    thirdNameView.setText("选择科室");
                }
            });
            contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then refreshData reloads page zero with the current filter
                    // fields.
                    screenDialog.dismiss();
                    refreshData();
                }
            });
            contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    screenDialog.dismiss();
                }
            });
            contentView.findViewById(R.id.rl_first).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker goes into screenContentFrame, so its height is reset to wrap the
                    // new content.
                    setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // On first use the list is empty and is only fetched; the picker opens on a
                    // later tap, once organizeList is filled.
                    if (organizeList != null && organizeList.size() > 0) {
                        showOrganizePicker(organizeList);
                    } else {
                        loadOrganizeList();
                    }
                }
            });
            contentView.findViewById(R.id.rl_second).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    showDatePicker();
                }
            });
            contentView.findViewById(R.id.rl_third).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the consultant picker when consultList has entries; otherwise fetches
                    // departments and opens the department picker from that response.
                    if (consultList.size() > 0) {
                        showConsultSelector();
                    } else {
                        loadDepartments();
                    }
                }
            });
            thirdNameView.setText("选择科室");
            firstNameView.setText(organizeName);
            secondNameView.setText(startDate + "至" + endDate);
            // The frame starts one screen width to the right, out of view; pickers slide it to 0,
            // and closing slides it back.
            screenContentFrame.setTranslationX(DisplayUtils2.getScreenWidth(context));
            screenDialog.setOnShowListener(di -> onScreenDialogShow(di));
            // Show and dismiss swap the filter icon, and dismiss also resets the panel height.
            screenDialog.setOnDismissListener(di -> onScreenDialogDismiss(di));
        }
        screenDialog.show();
    }

    /**
     * 设置筛选面板的高度，宽度撑满
     */
    private void setPanelHeight(int height) {
        ViewGroup.LayoutParams lp = screenContentFrame.getLayoutParams();
        lp.height = height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        screenContentFrame.setLayoutParams(lp);
    }


    /**
     * Replaces the contents of departmentList. The selector is shown whenever the response
     * has a data list, even an empty one. Nothing is shown on a null body or an error.
     */
    public void loadDepartments() {
        // Each call refetches for the current organizeId, so a changed organisation gives its own
        // departments.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/DepartmentInfo/GetSelectList?organizeId=" + organizeId).get().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                NewMultiLevelBean baseLevelBean = JsonUtils.fromJson(json, NewMultiLevelBean.class);
                if (baseLevelBean != null && baseLevelBean.data != null) {
                    departmentList.clear();
                    departmentSelector = null;
                    if (baseLevelBean.data != null && baseLevelBean.data.size() > 0) {
                        for (int i = 0; i < baseLevelBean.data.size(); i++) {
                            BaseLevelBean item = baseLevelBean.data.get(i);
                            // Each entry is built from the item's text and value.
                            departmentList.add(LinkBuilder.createLink(item.text, item.value));
                        }
                    }
                    showDepartmentSelector();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void loadOrganizeList() {
        Map<String, String> params = new HashMap<>();
        params.put("account", UserDbHelper.getInstance(context).getLgnName());
        // The stored login name is sent as the account parameter.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList").get().params(params).execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        NewOrganizeBean baseLevelBean = JsonUtils.fromJson(json, NewOrganizeBean.class);
                        if (baseLevelBean != null) {
                            List<NewOrganizeBean.DataBean> data = baseLevelBean.data;
                            if (data != null && data.size() > 0) {
                                // The response list replaces organizeBeans, and each entry is
                                // appended to organizeList with name taken from text and code from
                                // value.
                                organizeBeans = baseLevelBean.data;
                                for (int i = 0; i < organizeBeans.size(); i++) {
                                    LinkBean link = new LinkBean();
                                    link.name = organizeBeans.get(i).text;
                                    link.code = organizeBeans.get(i).value;
                                    organizeList.add(link);
                                }
                                // Returning here skips the no-data toast; any other outcome,
                                // including a null body or an empty list, shows it.
                                return;
                            }
                        }
                        ToastUtils.show("暂无数据");
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                }
        );
    }

    private void showOrganizePicker(List<LinkBean> organizeList) {
        // A new picker is built on each call from the passed list.
        unnamed.LinkPickerDialog build = new unnamed.LinkPickerDialog(context);
        build.setCancelText("返回");
        build.setTitle("选择机构");
        build.setConfirmListener((s, s1, s2, s3) -> onOrganizeSelected(s, s1, s2, s3));
        build.setCancelListener(() -> {
            hideOrganizePicker();
        });
        build.setData(organizeList, null);
        build.setLoop(false);
        build.updateScrollable();
        // The frame holds one picker at a time, so its previous content is removed before this one
        // is added.
        screenContentFrame.removeAllViews();
        screenContentFrame.addView(build.getRootView());
        screenContentFrame.animate().translationX(0).start();
    }

    private void hideOrganizePicker() {
        screenContentFrame.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Only name and code are used. Changing organisation clears the department choice and its
     * label, because departments are fetched per organisation.
     */
    private void onOrganizeSelected(String name, String code, String ParentCode, String s3) {
        organizeId = code;
        organizeName = name;
        firstNameView.setText(name);
        depId = departmentName = "";
        thirdNameView.setText("选择科室");
        screenContentFrame.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void showDatePicker() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The selectable range runs from a fixed lower bound to the last day of the year two years
        // after the current one, and the current filter range is preselected.
        DoubleDateSelectView dateRangePicker = new DoubleDateSelectView(context, "2000-01-01", (currentYear + 2) + "-12-31", startDate, endDate);
        dateRangePicker.setOnDateSelectListener((startDate, endDate) -> setDateRange(startDate, endDate));
        dateRangePicker.setOnSelectCancelListener(()
                -> {
            dismissDatePicker();
        });
        screenContentFrame.removeAllViews();
        screenContentFrame.addView(dateRangePicker.getView());
        screenContentFrame.animate().translationX(0).start();
    }

    /**
     * The parameters shadow the fields, so this. is needed to store the picked range.
     */
    private void setDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        secondNameView.setText(startDate + "至" + endDate);
        // The panel height is pinned to the content layout's current height while the frame slides
        // away.
        setPanelHeight(screenContentLayout.getHeight());
        screenContentFrame.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void dismissDatePicker() {
        setPanelHeight(screenContentLayout.getHeight());
        screenContentFrame.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void showConsultSelector() {
        // Created once and reused; later calls only show it.
        if (consultSelector == null) {
            consultSelector = new LinkPickerDialog(context);
            consultSelector.bindThreeLevel(consultList, consultMapById, consultMapByName, empName);
            consultSelector.setLoop(false);
            consultSelector.setTitle("选择顾问");
            consultSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }
            });
            consultSelector.setPickedFullListener((name1, code1, name2, code2, name3, code3)
                    -> onConsultSelected(name1, code1, name2, code2, name3, code3));
        }
        consultSelector.show();
    }

    private void onConsultSelected(String name1, String code1, String name2, String code2, String name3, String code3) {
        // Only the third level is kept. Its code becomes empCode, which the summary request sends,
        // and its name replaces the department label.
        empCode = code3;
        empName = name3;
        thirdNameView.setText(name3);
    }

    /**
     * Built on first use after each department load and bound to departmentList. A pick stores the first-level code as
     * depId and shows its name in the same label the consultant choice uses.
     */
    private void showDepartmentSelector() {
        if (departmentSelector == null) {
            departmentSelector = new LinkPickerDialog(context);
            departmentSelector.bindTwoLevelFirstDefault(departmentList, null);
            departmentSelector.setLoop(false);
            departmentSelector.setTitle("选择科室");
            departmentSelector.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String nameLevel1, String codeLevel1, String fullname, String fullCode) {
                    depId = codeLevel1;
                    departmentName = nameLevel1;
                    thirdNameView.setText(departmentName);
                }
            });
        }
        departmentSelector.show();
    }

    private void onScreenDialogShow(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }

    private void onScreenDialogDismiss(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen);
        setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /*加载数据，flag：1 刷新，2 加载更多*/
    private void loadEmployeePerformance(int flag) {
        Map<String, Object> params = new HashMap<>();
        params.put("BaseDb", "locaBaseDb");
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // depId stays null until a department is picked or reset sets it to empty.
        params.put("depId", depId);
        params.put("OrganizeId", organizeId);
        // Row window from paging: pageIndex 0 with pageSize 15 gives 0 to 15, and pageIndex 2
        // gives 30 to 45.
        params.put("startRowNum", pageIndex * pageSize);
        params.put("endRowNum", (pageIndex + 1) * pageSize);
        String jsonParams = new Gson().toJson(params);
        String token = UserDbHelper.getInstance(context).getToken();
        final String url = CallConfig.getServerIp(context) + "/api/Calpdutype/GetEmployeePerformance";
        // The stored token goes in a custom header; the JSON body is the last argument to send.
        HttpRequest3.withTimeout(context, 60).postJson().header("ExampleSoft_10000000000", token).url(url).send(new StringCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                // On failure, the pull indicator matching the flag is finished and the loading
                // dialog is closed; the adapters and pageIndex are unchanged.
                if (flag == 1) {
                    pulltorefreshview.onHeaderRefreshFinish();
                } else {
                    pulltorefreshview.onFooterLoadFinish();
                }
                if (loadingDialog25 != null) {
                    if (loadingDialog25.isShowing()) {
                        loadingDialog25.dismissDialog();
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                // The rows are read only when the state is 0; data then carries them as a JSON
                // array string.
                if (response.getState() == 0) {
                    String json = (String) response.getData();
                    // An empty string or "[]" counts as no rows. The empty view replaces the table
                    // only on a first page, and onDataLoaded(null) then clears the adapters
                    // (refresh) or shows a toast (load more).
                    if (TextUtils.isEmpty(json) || "[]".equals(json)) {
                        if (pageIndex == 0) {
                            rl_empty.setVisibility(View.VISIBLE);
                            ll_content.setVisibility(View.GONE);
                        }
                        onDataLoaded(null, flag);
                    } else {
                        List<NewEmployeeDetail> employeeDetails = parseJsonList(json, NewEmployeeDetail.class);
                        // A first page waits for the summary request, which prepends the total row
                        // and calls onDataLoaded; later pages go straight in.
                        if (pageIndex == 0) {
                            loadEmployeeSummary(employeeDetails, flag);
                        } else {
                            onDataLoaded(employeeDetails, flag);
                        }
                    }
                } else {
                    if (loadingDialog25 != null) {
                        if (loadingDialog25.isShowing()) {
                            loadingDialog25.dismissDialog();
                        }
                    }
                    // The toast shows data when it is present, and otherwise the message.
                    String data = response.getMessage();
                    if (response.getData() != null) {
                        data = (String) response.getData();
                    }
                    ToastUtils.show(data);
                }
            }
        }, jsonParams);
    }

    /**
     * Uses the same filter and paging as the detail request, plus empCode. totalDetail is
     * replaced for each summary, and each summary element overwrites it, so the last element wins. An empty
     * list leaves only "合计", but the row is still inserted.
     */
    private void loadEmployeeSummary(List<NewEmployeeDetail> employeeDetails, int flag) {
        Map<String, Object> params = new HashMap<>();
        params.put("BaseDb", "locaBaseDb");
        params.put("empCode", empCode);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("depId", depId);
        params.put("OrganizeId", organizeId);
        params.put("startRowNum", pageIndex * pageSize);
        params.put("endRowNum", (pageIndex + 1) * pageSize);
        String jsonParams = new Gson().toJson(params);
        String token = UserDbHelper.getInstance(context).getToken();
        final String url = CallConfig.getServerIp(context) + "/api/Calpdutype/GetEmployeePerformanceSummary";
        HttpRequest3.withTimeout(context, 60).postJson().header("ExampleSoft_10000000000", token).url(url).send(new StringCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (loadingDialog25 != null) {
                    if (loadingDialog25.isShowing()) {
                        loadingDialog25.dismissDialog();
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.getState() == 0) {
                    String json = (String) response.getData();
                    List<TotalEmployee> list = parseJsonList(json, TotalEmployee.class);
                    // A fresh total object per summary, so values from an earlier filter cannot
                    // carry over.
                    totalDetail = new NewEmployeeDetail();
                    totalDetail.setWDY_EMPCODE("合计");
                    for (int i = 0; i < list.size(); i++) {
                        TotalEmployee employee = list.get(i);
                        totalDetail.setWDY_CUTPAYAMT(employee.getWDY_CUTPAYAMT());
                        totalDetail.setWDY_PAYOTHAMT(employee.getWDY_PAYOTHAMT());
                        totalDetail.setWDY_PDUAMT(employee.getWDY_PDUAMT());
                        totalDetail.setH_ORGANIZEID(employee.getH_ORGANIZEID());
                        totalDetail.setWDY_PDUPCG(employee.getWDY_PDUPCG());
                        totalDetail.setWDY_PERCENTAGE(employee.getWDY_PERCENTAGE());
                        totalDetail.setWDY_REC(employee.getWDY_REC());
                        totalDetail.setWDY_RTDAMT(employee.getWDY_RTDAMT());
                        totalDetail.setWDY_SALAMT(employee.getWDY_SALAMT());
                        totalDetail.setWDY_SERTIMES(employee.getWDY_SERTIMES());
                        totalDetail.setWDY_STOAMT(employee.getWDY_STOAMT());
                        totalDetail.setWDY_TAMT(employee.getWDY_TAMT());
                        totalDetail.setWDY_TOTALPAY(employee.getWDY_TOTALPAY());
                        totalDetail.setWDY_TOTALPTG(employee.getWDY_TOTALPTG());
                        totalDetail.setWDY_EMPCODE("合计");
                    }
                    // Inserting at 0 puts the total above the first page's rows; the list passed
                    // in is modified.
                    employeeDetails.add(0, totalDetail);
                    onDataLoaded(employeeDetails, flag);
                } else {
                    // With a non-zero state, this finishes the indicator chosen by the flag,
                    // closes the dialog and shows the server message; the fetched detail rows are
                    // not displayed.
                    if (flag == 1) {
                        pulltorefreshview.onHeaderRefreshFinish();
                    } else {
                        pulltorefreshview.onFooterLoadFinish();
                    }
                    if (loadingDialog25 != null) {
                        if (loadingDialog25.isShowing()) {
                            loadingDialog25.dismissDialog();
                        }
                    }
                    ToastUtils.show(response.getMessage());
                }
            }
        }, jsonParams);
    }

    /**
     * Parses the text as a JSON array and maps each element to clz with one Gson instance. Text
     * that is not an array makes Gson throw, and an empty array gives an empty list.
     */
    private <T> List<T> parseJsonList(String json, Class<T> clz) {
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        java.util.ArrayList<T> arrayList = new java.util.ArrayList<>();
        for (final JsonElement item : array) {
            T bean = gson.fromJson(item, clz);
            arrayList.add(bean);
        }
        return arrayList;
    }

    private void refreshData() {
        // Resetting to page 0 makes the next request start at row 0 and include the summary row.
        pageIndex = 0;
        showLoadingDialog();
        loadEmployeePerformance(1);
    }

    /**
     * 数据加载后处理，loadFlag：1 刷新，2 加载更多
     */
    public void onDataLoaded(List<NewEmployeeDetail> items, int loadFlag) {
        // The indicator matching the flag is finished first, on every path.
        if (loadFlag == 1) {
            pulltorefreshview.onHeaderRefreshFinish();
        } else {
            pulltorefreshview.onFooterLoadFinish();
        }
        if (items != null && items.size() > 0) {
            // Flag 2 appends to what the adapters hold, and flag 1 replaces it. Example: a refresh
            // with 15 rows plus the total gives 16 items and pageIndex 1, so the next load-more
            // asks for rows 15 to 30.
            leftAdapter.setData(items, loadFlag == 2);
            rightAdapter.setData(items, loadFlag == 2);
            pageIndex++;
            // The list is cleared after both setData calls, and pageIndex moves only on a
            // non-empty page.
            items.clear();
            rl_empty.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
        } else {
            // No rows: a refresh empties both adapters, and a load-more leaves them and shows a
            // no-more toast; pageIndex is unchanged either way.
            if (loadFlag == 1) {
                leftAdapter.clearData(true);
                rightAdapter.clearData(true);
            } else if (loadFlag == 2) {
                Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        }
        // The loading dialog closes here whether or not rows arrived.
        if (loadingDialog25 != null) {
            if (loadingDialog25.isShowing()) {
                loadingDialog25.dismissDialog();
            }
        }
    }
}
