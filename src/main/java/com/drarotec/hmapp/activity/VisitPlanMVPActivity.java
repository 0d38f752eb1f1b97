/*
 * Lets the user pick visit plans grouped by type and import the selected ones. A paged left menu
 * of plan types arrives from the presenter through showVisitTypes, and the first type on page one
 * loads its plans. Those plans reach showPlanList and are cached per type code in planMap, so
 * later menu clicks reuse them. Tapping a row's person or type opens a cached two-level picker
 * whose choice is written back into the row's bean and text. The next button checks that something
 * is selected and asks for confirmation; submitPlans then sends a JSON array of the selected rows,
 * and showToast closes the screen with result 6.
 */
package com.drarotec.hmapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.BaseMvpActivity;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.VisitPlanContent;
import com.drarotec.hmapp.bean.VisitPlanType;
import com.drarotec.hmapp.bean.VisitType;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.NoticeDialog;
import unnamed.ToastUtils;
import unnamed.VisitDataPresenter;
import unnamed.VisitView;
import unnamed.SwipeRefreshUtil;
import unnamed.VisitPlanContentAdapter;
import unnamed.VisitPlanTypeAdapter;

public class VisitPlanMVPActivity extends BaseMvpActivity<VisitDataPresenter> implements VisitView {


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lv_menu)
    com.drarotec.hmapp.ui.LoadListView lvMenu;
    @BindView(R.id.lv_content)
    ListView lvContent;

    /**
     * Page of plan types last requested. loadMore raises it before asking, and showVisitTypes
     * treats 1 as a fresh list.
     */
    public int pageNum = 1;
    /**
     * Code of the menu type whose plans are shown, and also the key under which showPlanList
     * caches results.
     */
    public String typeCode = "1";
    public boolean hasMore = true;
    /**
     * 回访计划左边栏列表Adapter
     */
    public VisitPlanTypeAdapter menuAdapter = null;
    /**
     * 回访计划内容Adapter
     */
    public VisitPlanContentAdapter contentAdapter = null;
    /**
     * The row text view and row index that the open picker writes into. onItemChildClick sets both
     * before it asks for any picker.
     */
    public TextView selectedView = null;

    public int selectedPosition = 0;

    public VisitPlanContent.DataBean selectedBean = null;

    public List<VisitType.DataBean> visitTypes = new ArrayList<>();

    public List<Area.DataBean> persons = new ArrayList<>();

    /**
     * Plans per type code. A missing or empty entry makes a menu click reload from the presenter.
     */
    public HashMap<String, List<VisitPlanContent.DataBean>> planMap = new HashMap<>();

    public int editType = 0;

    /**
     * Maps a person's shown name, single or joined with '-', to the code picked for it, so
     * submitPlans can turn a row's displayed name back into a code.
     */
    public HashMap<String, String> personCodeMap = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_plan;
    }

    @Override
    public void initView() {
        menuAdapter = new VisitPlanTypeAdapter(context);
        lvMenu.setAdapter(menuAdapter);
        contentAdapter = new VisitPlanContentAdapter();
        lvContent.setAdapter(contentAdapter);
        // Kept for submitPlans, which passes it to the upload; it is 0 when the intent has no
        // extra.
        editType = getIntent().getIntExtra("editType", 0);
    }

    @Override
    public void afterInit() {
        super.afterInit();
        lvMenu.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMenuItemClick(parent, view, position, id);
            }
        });
        contentAdapter.setOnItemChildClickListener(new VisitPlanContentAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, View itemView, int position, VisitPlanContent.DataBean visitPlan) {
                VisitPlanMVPActivity.this.onItemChildClick(view, itemView, position, visitPlan);
            }
        });
    }

    @Override
    public void initIntentData() {

        tvRight.setTextColor(getResources().getColor(R.color.main_color));

        SwipeRefreshUtil.setupRefresh(swipe);
    }

    @Override
    public VisitDataPresenter createPresenter() {
        return new VisitDataPresenter();
    }


    @Override
    public void onLoadError() {
        ToastUtils.show("回访计划添加失败");
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Two checks run here: first for an empty list, then for a list where no row has
                // isSelect set, and both show the same prompt. The confirmation dialog appears
                // only when at least one row is selected.
                if (contentAdapter.getItems().size() == 0) {
                    ToastUtils.show("请选择回访计划");
                    return;
                }
                int num = 0;
                for (int i = 0; i < contentAdapter.getItems().size(); i++) {
                    if (contentAdapter.getItems().get(i).isSelect) {
                        num++;
                    }
                }
                if (num < 1) {
                    ToastUtils.show("请选择回访计划");
                    return;
                }
                showImportConfirm();
                break;
        }
    }

    @Override
    public void showPlanList(List<VisitPlanContent.DataBean> list) {
        // Clearing first means a null or empty result leaves the content list empty. Such a result
        // is not cached, so the next click on this type asks again.
        contentAdapter.getItems().clear();
        if (list != null && list.size() > 0) {
            contentAdapter.getItems().addAll(list);
            contentAdapter.refreshSelection();
            planMap.put(typeCode, list);
        }
        contentAdapter.notifyDataSetChanged();
        // Stops the refresh spinner whether or not data came back.
        swipe.setRefreshing(false);
    }

    private void refreshData() {
        // Refresh asks for the current type's plans with false as the second argument, while menu
        // clicks and the first page pass true.
        presenter.loadVisitPlans(context, false, typeCode);
        SwipeRefreshUtil.onRefresh(swipe);
    }

    private void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        menuAdapter.select(position);
        menuAdapter.notifyDataSetChanged();
        typeCode = menuAdapter.getItems().get(position).code;
        // Example: clicking type "2" for the first time finds no cache entry and calls
        // loadVisitPlans. showPlanList then stores the rows under "2", and a later click on "2"
        // copies them from planMap without a request.
        if (planMap.get(typeCode) == null || planMap.get(typeCode).size() <= 0) {
            presenter.loadVisitPlans(context, true, typeCode);
        } else {
            contentAdapter.getItems().clear();
            contentAdapter.getItems().addAll(planMap.get(typeCode));
            contentAdapter.refreshSelection();
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showVisitTypes(List<VisitPlanType.DataBean> data) {
        lvMenu.finishLoad();
        // Page 1 replaces the menu, while a later page that comes back empty marks the end so that
        // loadMore stops requesting.
        if (pageNum == 1) {
            menuAdapter.getItems().clear();
        } else {
            if (data == null || data.size() == 0) {
                hasMore = false;
            }
        }
        if (data != null && data.size() > 0) {
            menuAdapter.getItems().addAll(data);
        }
        menuAdapter.notifyDataSetChanged();
        // Only a first page selects its first type and loads that type's plans.
        if (pageNum == 1 && menuAdapter.getItems().size() > 0) {
            typeCode = menuAdapter.getItems().get(0).code;
            presenter.loadVisitPlans(context, true, typeCode);
        }
    }

    private void loadMore() {
        // With hasMore true the next page is requested through initView2. Otherwise the list's
        // loading state is ended here, because no response will arrive to call finishLoad.
        pageNum++;
        if (hasMore) {
            initView2();
        } else {
            ToastUtils.show("没有更多数据了...");
            lvMenu.finishLoad();
        }
    }

    @Override
    public void initView2() {
        presenter.loadPlanTypes(context, pageNum);
    }

    @Override
    public void showToast(String message) {
        // Any message from the presenter is treated as a successful import: result code 6 is set
        // for the caller before the screen closes.
        setResult(6);
        ToastUtils.show("回访计划导入成功");
        finish();
    }

    public final void submitPlans() {
        StringBuffer objs = new StringBuffer();
        objs.append("[");
        // Unselected rows are skipped, and each selected row becomes one JSON object followed by a
        // comma.
        for (int i = 0; i < contentAdapter.getItems().size(); i++) {
            HashMap<String, String> extParams = new HashMap<>();
            if (!contentAdapter.getItems().get(i).isSelect) {
                continue;
            }
            // The adapter builds a fresh row view for item i, and its displayed texts are read
            // back as the submitted values. For that reason the cast requires each row's root to
            // be a LinearLayout.
            View view = contentAdapter.getView(i, null, lvContent);
            LinearLayout llItem = (LinearLayout) view;
            extParams.put("ctm_code", App.triageRows.id);
            if (llItem != null) {
                TextView tvPerson = llItem.findViewById(R.id.tv_visit_person);  //被访人
                String personName = tvPerson.getText().toString().trim();
                // A name found in personCodeMap uses the picked code; otherwise the item's own
                // emp_code is sent.
                if (!TextUtils.isEmpty(personCodeMap.get(personName))) {
                    extParams.put("rvi_emp", personCodeMap.get(personName));
                } else {
                    extParams.put("rvi_emp", contentAdapter.getItems().get(i).emp_code);
                }

                TextView tvDay = llItem.findViewById(R.id.tv_day);  //天数
                String dayInfo = tvDay.getText().toString();
                // The day text must parse as an integer, as computeNextDate requires.
                extParams.put("rvi_next", computeNextDate(dayInfo));

                extParams.put("rvi_title", contentAdapter.getItems().get(i).ctn_remark);

                TextView tvType = llItem.findViewById(R.id.tv_visit_type);  //回访类型
                String typeInfo = tvType.getText().toString();
                extParams.put("rvi_type", typeInfo);

                objs.append(JsonUtils.toJson(extParams) + ",");
            }
        }
        // Removes the comma after the last object, so with one selected object A, "[A," becomes
        // "[A]".
        objs.deleteCharAt(objs.length() - 1);
        objs.append("]");
        presenter.upload(context, objs.toString(), editType);
    }

    /*计算日期*/

    public final String computeNextDate(String dayInfo) {
        // Adds the day count to the current date, with month and year rolling over. "7" gives the
        // date seven days ahead and "-1" gives yesterday. Text that is not an integer makes
        // parseInt throw NumberFormatException.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(dayInfo));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(calendar.getTime());
    }

    /**
     * @param childView 子View
     * @param itemView  父View
     * @param position  位置
     * @param dataBean  Bean
     *                  item中的子view点击事件
     */
    public final void onItemChildClick(View childView, View itemView, int position, VisitPlanContent.DataBean dataBean) {
        selectedPosition = position;
        switch (childView.getId()) {
            case R.id.ll_visit_person:
                selectedView = itemView.findViewById(R.id.tv_visit_person);
                // When presenter.areas is empty it is loaded first, and this click opens no
                // picker. Otherwise a copy goes to showLinks under the key rvi_emp.
                if (presenter.areas == null || presenter.areas.size() <= 0) {
                    presenter.loadAreas(context);
                } else {
                    persons.clear();
                    persons.addAll(presenter.areas);
                    presenter.showLinks(persons, "rvi_emp");
                }
                break;
            case R.id.ll_visit_type:
                selectedView = itemView.findViewById(R.id.tv_visit_type);
                if (presenter.visitTypes == null || presenter.visitTypes.size() <= 0) {
                    presenter.loadVisitTypes(context);
                } else {
                    visitTypes.clear();
                    visitTypes.addAll(presenter.visitTypes);
                    // Visit types are wrapped as Area.DataBean with only the name set, so both
                    // pickers go through the same showLinks path.
                    List<Area.DataBean> dataBeans = new ArrayList<>();
                    for (int i = 0; i < visitTypes.size(); i++) {
                        Area.DataBean dataBean1 = new Area.DataBean();
                        dataBean1.name = visitTypes.get(i).rvt_type;
                        dataBeans.add(dataBean1);
                    }
                    presenter.showLinks(dataBeans, "rvi_type");
                }
                break;
        }
    }

    @Override
    public void showPersonLinks(List<LinkBean> linkBeans, Map<Integer, List<LinkBean>> linkBeanMap) {
        showLinkDialog(linkBeans, linkBeanMap, "rvi_emp");
    }

    public final void onConfirmImport() {
        submitPlans();
    }


    @Override
    public void showTypeLinks(List<LinkBean> linkBeans, Map<Integer, List<LinkBean>> linkBeanMap) {
        showLinkDialog(linkBeans, linkBeanMap, "rvi_type");
    }

    public Map<String, LinkPickerDialog> dialogMap = new HashMap<>();

    public final void showLinkDialog(List<LinkBean> linkBeans, Map<Integer, List<LinkBean>> linkBeanMap, String key) {
        // One dialog per key is built on first use and then reused. Later calls show it with the
        // lists that were bound when it was created.
        LinkPickerDialog linkPickerDialog = dialogMap.get(key);

        if (linkPickerDialog == null) {
            linkPickerDialog = new LinkPickerDialog(context);
            linkPickerDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String text1, String code1, String text2, String code2) {
                    // An empty second level means a one-level pick; otherwise both texts are
                    // joined with '-'. For example, picking A then B shows "A-B" and, for persons,
                    // stores "A-B" with code2.
                    if (TextUtils.isEmpty(text2)) {
                        selectedView.setText(text1);
                        // The key captured at creation decides whether the pick sets the row's
                        // person name and code or its visit type.
                        if ("rvi_emp".equals(key)) {
                            personCodeMap.put(text1, code1);
                            contentAdapter.getItems().get(selectedPosition).ctn_emp = text1;
                            contentAdapter.getItems().get(selectedPosition).ctn_code = code1;
                        } else {
                            contentAdapter.getItems().get(selectedPosition).ctn_rvtype = text1;
                        }
                    } else {
                        selectedView.setText(text1 + "-" + text2);
                        if ("rvi_emp".equals(key)) {
                            personCodeMap.put(text1 + "-" + text2, code2);
                            contentAdapter.getItems().get(selectedPosition).ctn_code = code2;
                            contentAdapter.getItems().get(selectedPosition).ctn_emp = text1 + "-" + text2;
                        } else {
                            contentAdapter.getItems().get(selectedPosition).ctn_rvtype = text1 + "-" + text2;
                        }
                    }
                }
            });
            linkPickerDialog.bindTwoLevelFirstDefault(linkBeans, linkBeanMap);
            linkPickerDialog.setLoop(false);
            dialogMap.put(key, linkPickerDialog);
        }

        linkPickerDialog.show();
    }

    private void showImportConfirm() {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("确定导入回访列表吗？");
        // Confirming leads to submitPlans through onConfirmImport.
        noticeDialog.setOnConfirmListener(this::onConfirmImport);
        noticeDialog.show();
    }
}
