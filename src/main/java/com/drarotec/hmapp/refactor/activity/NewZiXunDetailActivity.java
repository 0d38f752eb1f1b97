/*
 * Lists detail records in two side-by-side ListViews: the customer name on the left and ten
 * columns on the right. Rows load page by page from a server endpoint, filtered by startDate,
 * endDate, empCode and organizeId. initIntentData sets the default filters and creates both
 * adapters, and it must run before the first response from initView's request arrives. A header
 * pull reloads page 0 (loadType 1), a footer pull appends the page at pageIndex (loadType 2), and
 * pageIndex advances only when rows arrive. The filter sheet edits the shared filter fields
 * through sliding pickers and an employee selector, its confirm button reloads from page 0, and
 * tv_total fetches a summary shown in a grid dialog.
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
import android.widget.GridView;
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
import com.drarotec.hmapp.bean.CustomerDetailData;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.NewZixunDetailTotal;
import com.drarotec.hmapp.refactor.bean.NewZxmxDetail;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.view.complextable.widget.SyncHorizontalScrollView;
import com.drarotec.hmapp.view.complextable.widget.pullrefresh.AbPullToRefreshView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.BaseTableAdapter;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.LoadingDialog;
import unnamed.DisplayUtils2;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.StringCallback;
import unnamed.TableTotalAdapter;
import unnamed.TableViewHolder;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewZiXunDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * Both adapters always receive the same row list, which keeps the left and right ListViews
     * row-aligned.
     */
    public BaseTableAdapter<NewZxmxDetail> leftAdapter;
    public BaseTableAdapter<NewZxmxDetail> rightAdapter;
    /**
     * pageSize and the zero-based pageIndex set the requested row window; pageIndex grows by one
     * only after a non-empty page, and reloadFirstPage resets it to 0.
     */
    public int pageSize = 15;
    public int pageIndex = 0;

    /**
     * These filter values go into every detail and summary request; the filter sheet writes them
     * directly, but they take effect only on the next request.
     */
    public String startDate;
    public String endDate;
    public String empCode;
    public String empName;
    public String extraFilterOne;
    public String extraFilterTwo;
    public String organizeId;
    public String organizeName;

    /*============================================筛选器级联数据================================================*/
    public List<LinkBean> organizeLinks = new ArrayList<>();
    public List<LinkBean> links = new ArrayList<>();
    /**
     * The employee tree built by buildFilterTree: level one is a flat list, level two is keyed by
     * the index of its level-one item, and level three is keyed by the value string of its
     * level-two item.
     */
    public List<LinkBean> filterLevelOne = new ArrayList<>();
    public Map<Integer, List<LinkBean>> filterLevelTwo = new HashMap<>();
    public Map<String, List<LinkBean>> filterLevelThree = new HashMap<>();
    public Map<Integer, List<LinkBean>> levelCache = new HashMap<>();

    public List<NewOrganizeBean.DataBean> organizeData = new ArrayList<>();
    /**
     * ensureLoadingDialog creates this lazily, and both the detail and summary requests share it;
     * the callbacks check it for null before dismissing.
     */
    public LoadingDialog loadingDialog34;

    /**
     * These labels, popupContainer and dialogContent stay null until showFilterDialog first runs;
     * the picker callbacks write to them, so pickers must open only from inside that sheet.
     */
    public TextView tvFirstName;
    public TextView tvSecondName;
    public TextView tvThirdName;

    public Dialog filterDialog;
    public FrameLayout popupContainer;
    public LinearLayout dialogContent;


    public DoubleDateSelectView dateRangePicker;
    /**
     * Built once, on first use; empName reaches it only at that moment through bindThreeLevel.
     */
    public LinkPickerDialog selectorDialog;

    /**
     * Runs on the main looper, so the delayed pull-triggered loads execute on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public LinearLayout rightTitleView;
    public String[] columnTitles = {"客户姓名", "顾问", "客户姓名", "顾问", "电网咨询员", "职工姓名"};
    /**
     * Cleared at the start of every summary request, filled from its response, then handed to the
     * totals grid.
     */
    public List<CustomerDetailData.DataBean> summaryItems = new ArrayList<>();

    @Override
    public void initIntentData() {
        tv_total.setVisibility(View.VISIBLE);

        // The organization filter defaults to the user's stored id and name; the sheet's reset
        // button restores the same pair.
        organizeId = UserDbHelper.getInstance(context).getEarId();
        organizeName = UserDbHelper.getInstance(context).getEarName();

        // The default range runs from the first of this month to today, whereas the sheet's reset
        // button sets the end to the month's last day.
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.today();

        // Because a parent is given, inflate attaches the layout to right_title_container and
        // returns that parent, so rightTitleView is the container itself and initTableHeader
        // labels the container's direct children.
        rightTitleView = (LinearLayout) getLayoutInflater().inflate(R.layout.table_right_title, right_title_container);
        tv_table_title_left.setText("客户姓名");
        tv_desc.setText("咨询明细");

        // Each horizontal scroller is given the other, so the header and body scroll sideways
        // together.
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);
        // initTableHeader reads rightTitleView, so it must follow the inflate above.
        initTableHeader();
        initTables();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_zi_xun_detail;
    }

    @Override
    public void initView() {
        bindListeners();
        // loadType 1 marks a first-page load, whose callbacks finish the header refresh; 2 marks a
        // footer load-more.
        requestDetailPage(1);
    }


    private void initTableHeader() {
        // Titles are matched to header children by position; with ten titles, an eleventh child
        // would throw ArrayIndexOutOfBoundsException, while fewer children leave the trailing
        // titles unused.
        String[] titles = {"客户卡号", "咨询日期", "咨询时间", "顾问", "咨询科室", "咨询项目", "接诊状态", "成交状态", "成交金额", "收款金额"};
        for (int i = 0; i < rightTitleView.getChildCount(); i++) {
            ((TextView) rightTitleView.getChildAt(i)).setText(titles[i]);
        }
    }

    /**
     * Called only while organizeLinks is empty; it turns each text/value pair of the account's
     * organizations into a LinkBean and then opens the organization picker.
     */
    private void fetchAuthorizedOrganizes() {
        Map<String, Object> param = new HashMap<>();
        param.put("account", UserDbHelper.getInstance(context).getLgnName());

        HttpRequest.with(context).url(CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList")
                .form()
                .params(param)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String responseStr) {
                        super.onFinish(responseStr);
                        NewOrganizeBean bean = JsonUtils.fromJson(responseStr, NewOrganizeBean.class);
                        // A null, data-less or empty response shows a toast and opens no picker.
                        if (bean != null && bean.data != null && bean.data.size() > 0) {
                            organizeData = bean.data;
                            for (int i = 0; i < organizeData.size(); i++) {
                                LinkBean linkBean = new LinkBean();
                                linkBean.name = organizeData.get(i).text;
                                linkBean.code = organizeData.get(i).value;
                                organizeLinks.add(linkBean);
                            }
                            showOrganizePicker(organizeLinks);
                        } else {
                            ToastUtils.show("暂无数据");
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                });


    }

    private void showDateRangePicker() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The int addition runs before the concatenation, so for a current year Y the bound is the
        // string for year Y+2 followed by -12-31, allowing ranges up to two years ahead.
        String maxdate = currentYear + 2 + "-12-31";

        dateRangePicker = new DoubleDateSelectView(context, "2000-01-01", maxdate, startDate, endDate);
        dateRangePicker.setOnDateSelectListener((startDate, endDate) -> {
            onDateRangeSelected(startDate, endDate);
        });
        dateRangePicker.setOnSelectCancelListener(() -> {
            onDateRangeCancelled();
        });

        // popupContainer rests off-screen at translationX equal to the screen width; swapping in
        // the picker and animating to 0 slides it over the sheet, and the select and cancel
        // handlers slide it back out.
        popupContainer.removeAllViews();
        popupContainer.addView(dateRangePicker.getView());
        popupContainer.animate().translationX(0).start();
    }


    private void showOrganizePicker(List<LinkBean> linkBeans) {
        // A fresh picker is built on every call, unlike showSelector, which reuses one dialog.
        unnamed.LinkPickerDialog dialog = new unnamed.LinkPickerDialog(context);
        dialog.setCancelText("返回");
        dialog.setTitle("选择机构");

        dialog.setConfirmListener((name, code, level, offset) -> {
            onOrganizeSelected(name, code, level, offset);
        });
        dialog.setCancelListener(() -> {
            onOrganizePickerCancelled();
        });

        dialog.setData(linkBeans, null);
        dialog.setLoop(false);
        dialog.updateScrollable();

        popupContainer.removeAllViews();
        popupContainer.addView(dialog.getRootView());
        popupContainer.animate().translationX(0).start();

    }

    private void showSelector() {
        // Later taps reuse this dialog, so it keeps the tree lists and empName it was given here.
        if (selectorDialog == null) {
            selectorDialog = new LinkPickerDialog(context);
            selectorDialog.bindThreeLevel(filterLevelOne, filterLevelTwo, filterLevelThree, empName);
            selectorDialog.setLoop(false);
            selectorDialog.setTitle("选择顾问");
            selectorDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }
            });

            // Only the third level is used: onSelectorConfirmed stores threeCode and threeName as
            // the employee filter.
            selectorDialog.setPickedFullListener((oneName, oneCode, twoName, twoCode, threeName, threeCode) -> {
                onSelectorConfirmed(oneName, oneCode, twoName, twoCode, threeName, threeCode);
            });
        }
        selectorDialog.show();
    }

    private void showFilterDialog() {
        // The sheet and its child views are built once and then reused, so labels and choices
        // persist between openings.
        if (filterDialog == null) {
            View dialogView = View.inflate(context, R.layout.dialog_third_item, null);
            popupContainer = dialogView.findViewById(R.id.fly);
            dialogContent = dialogView.findViewById(R.id.ll_content);
            tvFirstName = dialogView.findViewById(R.id.tv_first_name);
            tvSecondName = dialogView.findViewById(R.id.tv_second_name);
            tvThirdName = dialogView.findViewById(R.id.tv_third_name);

            filterDialog = new Dialog(context);
            filterDialog.setContentView(dialogView);
            Window window = filterDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The sheet spans the full screen width and is anchored to the bottom.
            attributes.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(attributes);

            dialogView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset changes only the fields and labels; nothing is requested until
                    // confirm.
                    organizeId = UserDbHelper.getInstance(context).getEarId();
                    organizeName = UserDbHelper.getInstance(context).getEarName();
                    tvFirstName.setText(organizeName);
                    startDate = DateUtils.firstDayOfCurrentMonth();
                    endDate = DateUtils.lastDayOfCurrentMonth();
                    tvSecondName.setText(startDate + "至" + endDate);
                    empCode = "";
                    empName = "";
                    extraFilterOne = "";
                    extraFilterTwo = "";
                    tvThirdName.setText("选择顾问");
                }
            });

            dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm is the only control in the sheet that applies the filters,
                    // restarting from page 0.
                    filterDialog.dismiss();
                    reloadFirstPage();
                }
            });

            dialogView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterDialog.dismiss();
                }
            });

            dialogView.findViewById(R.id.rl_first).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The organization list is fetched once; later taps reuse organizeLinks.
                    setContainerHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (organizeLinks != null && organizeLinks.size() > 0) {
                        showOrganizePicker(organizeLinks);
                    } else {
                        fetchAuthorizedOrganizes();
                    }
                }
            });

            dialogView.findViewById(R.id.rl_second).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setContainerHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    showDateRangePicker();
                }
            });

            dialogView.findViewById(R.id.rl_third).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tree is fetched on the first tap; loadEmployeeFilters opens the selector
                    // itself once the tree is built.
                    if (filterLevelOne.size() > 0) {
                        showSelector();
                    } else {
                        loadEmployeeFilters();
                    }
                }
            });

            tvThirdName.setText("选择顾问");
            // The organization label starts from a stored preference rather than from
            // organizeName, while the date label shows the current fields.
            String mzName = SpUtils.getString(context, "KPI_MZ_NAME");
            tvFirstName.setText(mzName);
            tvSecondName.setText(startDate + "至" + endDate);

            // Parks the picker container one screen width to the right, hidden until a picker
            // slides it in.
            popupContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));

            // The filter icon is highlighted while the sheet is open and restored when it closes.
            filterDialog.setOnShowListener(dialog -> onFilterDialogShown(dialog));
            filterDialog.setOnDismissListener(dialog -> onFilterDialogDismissed(dialog));

        }
        filterDialog.show();
    }


    //加载顾问树
    public void loadEmployeeFilters() {
        HashMap<String, Object> params = new HashMap<>();
        // These are fixed query parameters, independent of the current filters.
        params.put("employeeType", "ADV");
        params.put("organizeIssued", "YES");
        params.put("emp_ifmct", false);
        HttpRequest.with(context).url(CallConfig.getServerIp(context) + "/api/Employee/GetEmployeeSelectList").params(params).form().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String responseStr) {
                super.onFinish(responseStr);
                NewMultiLevelBean bean = JsonUtils.fromJson(responseStr, NewMultiLevelBean.class);
                // A null bean or null data does nothing; otherwise buildFilterTree appends to the
                // level lists and the selector opens.
                if (bean != null && bean.data != null &&
                        bean.data != null) {
                    buildFilterTree(bean.data);
                    showSelector();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    public void initTables() {
        leftAdapter = new BaseTableAdapter<NewZxmxDetail>(context, R.layout.table_left_item) {
            @Override
            public void convert(TableViewHolder holder, NewZxmxDetail item, int position) {

                TextView tvName = (TextView) holder.getView(R.id.tv_table_content_item_left);
                LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);

                // Only the customer name goes in the left column.
                tvName.setText(item.getCTF_CTMNAME());

                // Odd positions get mainbg and even positions white; the right adapter uses the
                // same rule, so each row pair matches.
                if (position % 2 != 0) {
                    ll_content.setBackgroundColor(getResources().getColor(R.color.mainbg));
                } else {
                    ll_content.setBackgroundColor(getResources().getColor(R.color.white));
                }

            }
        };

        rightAdapter = new BaseTableAdapter<NewZxmxDetail>(context, R.layout.table_right_item) {
            @Override
            public void convert(TableViewHolder holder, NewZxmxDetail item, int position) {
                LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);
                TextView tv_item10 = (TextView) holder.getView(R.id.tv_table_content_right_item10);
                TextView tv_item0 = (TextView) holder.getView(R.id.tv_table_content_right_item0);
                TextView tv_item1 = (TextView) holder.getView(R.id.tv_table_content_right_item1);
                TextView tv_item2 = (TextView) holder.getView(R.id.tv_table_content_right_item2);
                TextView tv_item3 = (TextView) holder.getView(R.id.tv_table_content_right_item3);
                TextView tv_item4 = (TextView) holder.getView(R.id.tv_table_content_right_item4);
                TextView tv_item6 = (TextView) holder.getView(R.id.tv_table_content_right_item6);
                TextView tv_item7 = (TextView) holder.getView(R.id.tv_table_content_right_item7);
                TextView tv_item8 = (TextView) holder.getView(R.id.tv_table_content_right_item8);
                TextView tv_item9 = (TextView) holder.getView(R.id.tv_table_content_right_item9);

                // When non-empty, CTF_DATE is cut to its first ten characters and CTF_TIME to its
                // first five; a shorter string makes substring throw
                // StringIndexOutOfBoundsException.
                if (!TextUtils.isEmpty(item.getCTF_DATE())) {
                    tv_item0.setText(item.getCTF_DATE().substring(0, 10));
                } else {
                    tv_item0.setText("");
                }
                if (!TextUtils.isEmpty(item.getCTF_TIME())) {
                    tv_item1.setText(item.getCTF_TIME().substring(0, 5));
                } else {
                    tv_item1.setText("");
                }
                tv_item2.setText(item.getCTF_EMPCODE());

                tv_item10.setText(item.getCTF_CTMCODE());
                tv_item3.setText(item.getCTF_CFDPT());
                tv_item4.setText(item.getCTF_PTYPE());
                tv_item6.setText(item.getCTF_STATUS());
                tv_item7.setText(item.getCTF_STATE());

                // Amounts are parsed as BigDecimal and rounded half-up to two places, so 12.345
                // shows as 12.35 and 7 as 7.00; a non-numeric string throws NumberFormatException.
                if (!TextUtils.isEmpty(item.getCPY_ACCOUNT())) {
                    BigDecimal b0 = new BigDecimal(item.getCPY_ACCOUNT());
                    tv_item8.setText(b0.setScale(2, RoundingMode.HALF_UP).toString());
                } else {
                    tv_item8.setText("");
                }

                if (!TextUtils.isEmpty(item.getCPY_RECEIVE())) {
                    BigDecimal b1 = new BigDecimal(item.getCPY_RECEIVE());
                    tv_item9.setText(b1.setScale(2, RoundingMode.HALF_UP).toString());
                } else {
                    tv_item9.setText("");
                }


                if (position % 2 != 0) {
                    ll_content.setBackgroundColor(getResources().getColor(R.color.mainbg));
                } else {
                    ll_content.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        };

        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);
    }

    //分页请求咨询明细
    private void requestDetailPage(int loadType) {
        // The loading dialog shows for every page, including pull-triggered ones.
        ensureLoadingDialog();

        Map<String, Object> param = new HashMap<>();
        param.put("BaseDb", "locaBaseDb");
        // Dates are widened to whole days: the start at 00:00:00 and the end at 23:59:59.
        param.put("startDate", startDate + " 00:00:00");
        param.put("endDate", endDate + " 23:59:59");
        param.put("empCode", empCode);
        param.put("OrganizeId", organizeId);
        // The row window comes from pageIndex when the request is built: with pageSize 15,
        // pageIndex 0 sends 0 and 15, and pageIndex 2 sends 30 and 45.
        param.put("startRowNum", pageIndex * pageSize);
        param.put("endRowNum", (pageIndex + 1) * pageSize);

        Gson gson = new Gson();
        String json = gson.toJson(param);
        // The login token goes in a header, and the parameter map travels as the JSON string
        // passed to execute.
        String lgnName = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/Calpdutype/GetConsultantPerformanceDetails";

        HttpRequest.with(context, 60).jsonBody().header("ExampleCo_10000000000", lgnName)
                .url(url)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (loadingDialog34 != null && loadingDialog34.isShowing()) {
                            loadingDialog34.dismissDialog();
                        }
                        // The pull that started the request is finished even on error, so its
                        // indicator stops.
                        if (loadType == 1) {
                            pulltorefreshview.onHeaderRefreshFinish();
                        } else {
                            pulltorefreshview.onFooterLoadFinish();
                        }
                        ToastUtils.show("获取数据异常");
                    }

                    @Override
                    public void onSuccess(String responseStr) {
                        super.onSuccess(responseStr);
                        BaseResponse detailResponse = new Gson().fromJson(responseStr, BaseResponse.class);
                        // State 0 means success, and data is then a string holding a JSON array of
                        // rows.
                        if (detailResponse.getState() == 0) {
                            String json = (String) detailResponse.getData();
                            List<NewZxmxDetail> dataBeans = parseJsonArray(json, NewZxmxDetail.class);
                            // Only an empty first page switches to the empty view; an empty later
                            // page goes to onDetailLoaded, which shows a no-more-data toast.
                            if (pageIndex == 0 && (dataBeans == null || dataBeans.size() == 0)) {
                                rl_empty.setVisibility(View.VISIBLE);
                                ll_content.setVisibility(View.GONE);
                                if (loadType == 1) {
                                    pulltorefreshview.onHeaderRefreshFinish();
                                } else {
                                    pulltorefreshview.onFooterLoadFinish();
                                }
                                if (loadingDialog34 != null) {
                                    loadingDialog34.dismissDialog();
                                }
                            } else {
                                onDetailLoaded(dataBeans, loadType);
                            }
                        } else {
                            if (loadingDialog34 != null && loadingDialog34.isShowing()) {
                                loadingDialog34.dismissDialog();
                            }
                            String message = detailResponse.getMessage();
                            // On a non-zero state the toast shows data if present, else the
                            // message; the cast requires data to be a string.
                            ToastUtils.show((String) (detailResponse.getData() != null ? detailResponse.getData() : message));
                        }
                    }
                }, json);
    }

    //搜索,顾问名字,时间,机构改变后调用,首页数据
    private void reloadFirstPage() {
        // pageIndex must be reset first, because requestDetailPage computes the row window from
        // it.
        pageIndex = 0;
        requestDetailPage(1);
    }

    public void onDetailLoaded(List<NewZxmxDetail> dataBeans, int loadType) {
        if (loadType == 1) {
            pulltorefreshview.onHeaderRefreshFinish();
        } else {
            pulltorefreshview.onFooterLoadFinish();
        }
        if (dataBeans != null && dataBeans.size() > 0) {
            // The flag is true only for footer loads, which tells the adapter that this is a later
            // page; pageIndex advances only here, so a failed or empty load asks for the same
            // window again.
            leftAdapter.addData(dataBeans, loadType == 2);
            rightAdapter.addData(dataBeans, loadType == 2);
            pageIndex++;
            dataBeans.clear();
            rl_empty.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
        } else {
            // A first-page load with no rows empties both tables, while an empty footer load only
            // shows a toast.
            if (loadType == 1) {
                leftAdapter.clearData(true);
                rightAdapter.clearData(true);
            } else if (loadType == 2) {
                Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        }
        if (loadingDialog34 != null && loadingDialog34.isShowing()) {
            loadingDialog34.dismissDialog();
        }
    }


    /**
     * Width is always forced to MATCH_PARENT; every caller passes WRAP_CONTENT for the height.
     */
    private void setContainerHeight(int heightPx) {
        ViewGroup.LayoutParams layoutParams = popupContainer.getLayoutParams();
        layoutParams.height = heightPx;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        popupContainer.setLayoutParams(layoutParams);
    }

    /**
     * Stores the range and updates the label, then slides popupContainer back off-screen; the new
     * range is sent only with the next request.
     */
    public final void onDateRangeSelected(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        tvSecondName.setText(this.startDate + "至" + this.endDate);
        popupContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void onDateRangeCancelled() {
        popupContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * The chosen code becomes organizeId; the level and offset arguments are ignored.
     */
    public final void onOrganizeSelected(String orgName, String code, String level, String offset) {
        this.organizeId = code;
        this.organizeName = orgName;
        tvFirstName.setText(orgName);
        popupContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void onOrganizePickerCancelled() {
        popupContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Does not slide popupContainer, because the selector is its own dialog rather than content of
     * that container.
     */
    public final void onSelectorConfirmed(String oneName, String oneCode, String twoName, String twoCode, String threeName, String threeCode) {
        this.empCode = threeCode;
        this.empName = threeName;
        tvThirdName.setText(threeName);
    }

    private void onFilterDialogShown(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }

    public final void onFilterDialogDismissed(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen);
        // Restores the container height whichever way the sheet closed.
        setContainerHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Opens this screen from activity, passing chartType as an int extra.
     */
    public static void start(Activity activity, int chartType) {
        Intent intent = new Intent(activity, NewZiXunDetailActivity.class);
        intent.putExtra("chartType", chartType);
        activity.startActivity(intent);
    }

    /**
     * Called only while filterLevelOne is empty, since entries are appended. For example, if two
     * level-one items come back and only the second has children, filterLevelOne gets two links
     * but filterLevelTwo gets only key 1.
     */
    private void buildFilterTree(List<BaseLevelBean> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                BaseLevelBean item = data.get(i);
                filterLevelOne.add(LinkBuilder.createLink(item.text, item.value));

                List<BaseLevelBean> levelTwoList = item.list;
                if (levelTwoList != null && levelTwoList.size() > 0) {
                    List<LinkBean> subList = new ArrayList<>();
                    for (int j = 0; j < levelTwoList.size(); j++) {
                        BaseLevelBean childBean = levelTwoList.get(j);
                        subList.add(LinkBuilder.createLink(childBean.text, childBean.value));

                        List<BaseLevelBean> levelThreeList = childBean.list;

                        if (levelThreeList != null && levelThreeList.size() > 0) {
                            List<LinkBean> subThreeList = new ArrayList<>();
                            for (int klm = 0; klm < levelThreeList.size(); klm++) {
                                BaseLevelBean bean3 = levelThreeList.get(klm);
                                subThreeList.add(LinkBuilder.createLink(bean3.text, bean3.value));
                            }

                            // Keyed by the level-two value, so a repeated value in another branch
                            // replaces the earlier list.
                            filterLevelThree.put(childBean.value, subThreeList);

                        }
                    }
                    filterLevelTwo.put(i, subList);
                }
            }
        }
    }

    /**
     * Maps each element of a JSON array text to classType with Gson; an empty array gives an empty
     * list, and non-array JSON makes getAsJsonArray throw IllegalStateException.
     */
    private <T> List<T> parseJsonArray(String jsonString, Class<T> classType) {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();

        // 将字符串解析为 JsonArray
        JsonArray array = parser.parse(jsonString).getAsJsonArray();
        List<T> list = new ArrayList<>();

        // 遍历数组，将每个 JsonElement 解析为 obj 并添加到列表中
        for (JsonElement jsonElement : array) {
            T obj = gson.fromJson(jsonElement, classType);
            list.add(obj);
        }
        return list;
    }

    private void ensureLoadingDialog() {
        if (loadingDialog34 == null) {
            loadingDialog34 = new LoadingDialog(context, null);
        }
        // showWithTimeout runs on every request, even while the dialog is already showing.
        loadingDialog34.showWithTimeout();
    }

    /**
     * Sends the same filter body as the detail request, current row window included, to a summary
     * endpoint and then shows the totals dialog.
     */
    public final void loadTotalSummary() {
        summaryItems.clear();
        ensureLoadingDialog();

        Map<String, Object> param = new HashMap<>();
        param.put("BaseDb", "locaBaseDb");
        param.put("startDate", startDate + " 00:00:00");
        param.put("endDate", endDate + " 23:59:59");
        param.put("empCode", empCode);
        param.put("OrganizeId", organizeId);
        param.put("startRowNum", pageIndex * pageSize);
        param.put("endRowNum", (pageIndex + 1) * pageSize);


        Gson gson = new Gson();
        String json = gson.toJson(param);
        String lgnName = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/Calpdutype/GetConsultantDetailsSummary";

        HttpRequest.post(url)
                .jsonBody(json)
                .header("ExampleCo_10000000000", lgnName)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> exception) {
                        super.onError(exception);
                        if (loadingDialog34 != null && loadingDialog34.isShowing()) {
                            loadingDialog34.dismissDialog();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String responseStr = result.getValue();
                        // The dialog is dismissed before parsing, so it closes whatever the
                        // outcome below.
                        if (loadingDialog34 != null && loadingDialog34.isShowing()) {
                            loadingDialog34.dismissDialog();
                        }
                        BaseResponse detailResponse = new Gson().fromJson(responseStr, BaseResponse.class);
                        if (detailResponse.getState() == 0) {
                            String json = (String) detailResponse.getData();
                            List<NewZixunDetailTotal> dataBeans = parseJsonArray(json, NewZixunDetailTotal.class);
                            // Only the first row is used; its ten counts become labelled grid
                            // items in a fixed order.
                            if (dataBeans != null && dataBeans.size() > 0) {
                                NewZixunDetailTotal parsData = dataBeans.get(0);

                                CustomerDetailData.DataBean item0 = new CustomerDetailData.DataBean("咨询成交人次", parsData.getCTF_PPNUM());
                                CustomerDetailData.DataBean item1 = new CustomerDetailData.DataBean("咨询人次", parsData.getCTF_TOLNUM());
                                CustomerDetailData.DataBean item2 = new CustomerDetailData.DataBean("初诊人次", parsData.getCTF_FSTNUM());
                                CustomerDetailData.DataBean item3 = new CustomerDetailData.DataBean("初诊成交人次", parsData.getCTF_FSTSUCNUM());
                                CustomerDetailData.DataBean item4 = new CustomerDetailData.DataBean("复诊人次", parsData.getCTF_FIDNUM());
                                CustomerDetailData.DataBean item5 = new CustomerDetailData.DataBean("复诊成交人次", parsData.getCTF_FIDSUCNUM());
                                CustomerDetailData.DataBean item6 = new CustomerDetailData.DataBean("再消费人次", parsData.getCTF_THRNUM());
                                CustomerDetailData.DataBean item7 = new CustomerDetailData.DataBean("再消费成交人次", parsData.getCTF_THRSUCNUM());
                                CustomerDetailData.DataBean item8 = new CustomerDetailData.DataBean("复查人次", parsData.getCTF_CHKNUM());
                                CustomerDetailData.DataBean item9 = new CustomerDetailData.DataBean("其他人次", parsData.getCTF_OTHNUM());

                                summaryItems.add(item0);
                                summaryItems.add(item1);
                                summaryItems.add(item2);
                                summaryItems.add(item3);
                                summaryItems.add(item4);
                                summaryItems.add(item5);
                                summaryItems.add(item6);
                                summaryItems.add(item7);
                                summaryItems.add(item8);
                                summaryItems.add(item9);
                            }
                            // This also runs when no rows came back, in which case the grid is
                            // empty because summaryItems was cleared.
                            showTotalDialog();
                        } else {
                            String message = detailResponse.getMessage();
                            ToastUtils.show((String) (detailResponse.getData() != null ? detailResponse.getData() : message));
                        }
                    }
                });
    }

    public void bindListeners() {
        pulltorefreshview.setOnHeaderRefreshListener(new AbPullToRefreshView.HeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Both pulls wait 500 ms before loading; the header reloads page 0, and the footer
                // requests the page at the current pageIndex.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadFirstPage();
                    }
                }, 500);
            }
        });
        pulltorefreshview.setOnFooterLoadListener(new AbPullToRefreshView.FooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestDetailPage(2);
                    }
                }, 500);
            }
        });

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    public final void showTotalDialog() {
        // A new dialog is built on each call.
        View tableTotalView = View.inflate(context, R.layout.dialog_table_total, null);
        TextView tvConfrim = tableTotalView.findViewById(R.id.tv_confirm);

        TableTotalAdapter adapter = new TableTotalAdapter(context, summaryItems);
        GridView gridView = tableTotalView.findViewById(R.id.grid_view);
        gridView.setAdapter(adapter);


        Dialog tableTotalDialog = new Dialog(context);
        tableTotalDialog.setContentView(tableTotalView);
        Window window = tableTotalDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams attributesParams = window.getAttributes();
        // Width is 90% of the screen, truncated to int; a 1080-pixel screen gives 972.
        attributesParams.width = (int) (DisplayUtils2.getScreenWidth(context) * 0.9);
        window.setAttributes(attributesParams);
        tableTotalDialog.show();

        tvConfrim.setOnClickListener((v) -> {
            tableTotalDialog.dismiss();
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_fourth, R.id.tv_total})
    public void onViewClicked(View view) {
        // One handler serves three views: back finishes the screen, iv_fourth opens the filter
        // sheet and tv_total loads the totals; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_fourth:
                showFilterDialog();
                break;
            case R.id.tv_total:
                loadTotalSummary();
                break;
        }
    }
}
