/*
 * Lets the user pick products for a booking from one of three lists, chosen by projectType: 0
 * unrestricted, 1 not purchased, 2 purchased. loadData fetches the current list from a
 * type-specific endpoint into productAdapter. Row taps and taps in the selected-items dialog both
 * update the shared selectedProjects list, whose entries carry an isSelect flag. The number of
 * ticked entries is capped by maxSelect unless photoMode is set. Paging state (pageNum,
 * loadingMore, totalPages) is shared between the load-more listener, loadData and failLoadMore,
 * and only type 1 pages. The tv_finish button returns the selection, a type code and, in photo
 * mode, an id list through setResult.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.NewSelectOperationProject;
import com.drarotec.hmapp.refactor.bean.NewSelectProject;
import com.drarotec.hmapp.refactor.bean.OperationProjectParam;
import com.drarotec.hmapp.refactor2.adapter.HmcSelectProductAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNoBuyProductRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSelectProductRes;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.HttpRequest3;
import unnamed.ProjectSelectAdapter;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;

/**
 * 查询可预约的项目
 */
public class HmcOperateProductActivity extends BaseActivity {

    /**
     * These views are assigned by HmcOperateProductActivity$$ViewBinder and nulled by its unbind,
     * so using them before binding or after unbinding finds null.
     */
    @BindView(R.id.rv)
    RecyclerView rvProject;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.et_name)
    ClearableEditText etName;
    @BindView(R.id.tv_select_number)
    TextView tv_select_number;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created lazily by the first showSelectedDialog call and then reused.
     */
    public Dialog selectedDialog;
    public ProjectSelectAdapter selectedDialogAdapter;
    public OperationProjectParam projectParam = new OperationProjectParam();
    /**
     * A 1-based page number that only the type 1 request sends. Load-more increments it,
     * failLoadMore decrements it again, and a search or a type switch resets it to 1.
     */
    public int pageNum = 1;
    /**
     * keyword is null until the first search. Gson leaves out null fields by default, so the type
     * 1 and type 2 bodies then carry no keyword key at all.
     */
    public String keyword, customerId, orgId;
    /**
     * Set just before a load-more request. The type 1 response reads it to decide between
     * appending and replacing, and while it is true loadData does not reset totalPages.
     */
    public boolean loadingMore = false;
    public int pageSize = 10;
    public ArrayList<String> ids = new ArrayList<>();
    /**
     * Maps the id stored in a selectedProjects entry to the clicked row's h_Id. It is filled on
     * every row click, including unticking, and read only when finishing in photo mode.
     */
    public HashMap<String, String> projectIdMap = new HashMap<>();
    /**
     * Only the adapter's initial list; later reads go through productAdapter.getData().
     */
    public List<HmcSelectProductRes> productResults = new ArrayList<>();//项目列表
    public HmcSelectProductAdapter productAdapter;
    public List<NewSelectOperationProject.DataBean.RowsBean> rowsBeans = new ArrayList<>();
    /**
     * An entry can stay here with isSelect false after being unticked in the selected-items
     * dialog, until that dialog's cancel button removes it.
     */
    public ArrayList<NewSelectProject> selectedProjects = new ArrayList<>();//已选的项目列表
    /**
     * Taken from the config's fucPrjLimit and set to 9 in photo mode. The limit checks in both
     * click handlers are skipped when photoMode is true.
     */
    public int maxSelect = 3;
    public boolean photoMode = false;//效果拍照模式，可以多选
    public int projectType = 0;//判断现在是哪种状态下的项目 0，不限，1，非已购 2，已购
    /**
     * loadData resets this to 1 except on load-more. Only the first page of a type 1 response
     * replaces it.
     */
    public int totalPages = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_operation_project;
    }

    @Override
    public void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with no parent; the adapter shows it when its data is empty.
        View emptyView = layoutInflater.inflate(R.layout.load_empty, null );
        HmcConfigRes hmcConfigRes = AppConfigManager.getInstance().getConfigRes();
        if (null != hmcConfigRes) {
            try {
                // A config value of "5" gives 5, while a null or non-numeric value makes parseInt
                // throw and falls back to 3. With no config at all, the field keeps its current
                // value.
                maxSelect = Integer.parseInt(hmcConfigRes.fucPrjLimit);
            } catch (Exception e) {
                maxSelect = 3;
            }
        }
        if (projectType == 0) {//不限的情况下，不显示 这个筛选
            ll_select.setVisibility(View.GONE);
        }

        // The adapter gets the type at construction; a later type switch updates it through
        // setType.
        productAdapter = new HmcSelectProductAdapter(productResults, projectType);
        productAdapter.setEmptyView(emptyView);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HmcSelectProductRes productRes = (HmcSelectProductRes) adapter.getItem(position);
                String projectId = productRes.h_Id;
                boolean isCheck = productRes.isCheck();
                // For type 0 rows without other, projectName stays null and projectId stays h_Id.
                String projectName = null;
//                当不限的时候id为pdt，已购和非已购id为正常项目id
                if (projectType == 0) {
                    // For type 0 the id comes from other.h_IdX when present, the same value
                    // loadData copies into h_Id, so later lookups by h_Id find this row.
                    if (null != productRes.other) {
                        projectName = productRes.other.pdt_name;
                        projectId = productRes.other.h_IdX;
                    }
                } else if (projectType == 1) {//非已购的项目
                    projectName = productRes.zpt_name;
                } else {//已购项目
                    projectName = productRes.ctp_zpt_name;
                }
                // Counts ticked entries only. For example, with maxSelect 3 and three entries
                // ticked, tapping an unchecked row shows the toast, while tapping a checked row
                // still goes through because isCheck is true.
                int count = selectedCount(HmcOperateProductActivity.this);
                // 效果拍照模式不限制选择数量
                if (!photoMode && !isCheck && count >= maxSelect) {
                    ToastUtils.show("最多选择" + maxSelect + "个预约项目！");
                } else {
                    // The index is looked up before the map update; ids are matched by equals
                    // against each entry's getId.
                    int currentIndex = indexOfSelectProject(HmcOperateProductActivity.this, projectId);
                    projectIdMap.put(projectId, productRes.h_Id);
                    // The row's check flag decides: a checked row's entry is dropped outright, an
                    // unchecked row's entry is ticked, or added when absent.
                    if (isCheck) {
                        // Removing an entry lowers the count only if that entry was ticked,
                        // because unticked entries were never counted.
                        if (currentIndex > -1) {
                            if (selectedProjects.get(currentIndex).isSelect()) {
                                --count;
                            }
                            selectedProjects.remove(currentIndex);
                        }
                    } else if (currentIndex > -1) {
                        // An entry that exists but was unticked in the dialog is ticked again
                        // rather than added a second time.
                        if (!selectedProjects.get(currentIndex).isSelect()) {
                            selectedProjects.get(currentIndex).setSelect(true);
                            ++count;
                        }
                    } else {
                        selectedProjects.add(new NewSelectProject(true, projectName, projectId));
                        ++count;
                    }
                    // The label is built from the locally adjusted count rather than a fresh
                    // recount.
                    tv_select_number.setText("已 选 " + count + " 项");
                    // Flips the row's check state to the opposite of what it was when tapped.
                    productAdapter.setItemChecked(position, !isCheck);
                }
            }
        });
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: for types 0 and 2, loadData leaves totalPages at 1 and pageNum is 1, so
                // the first load-more request ends at once. For type 1 with 3 pages, reaching page
                // 3 ends it.
                if (pageNum == totalPages) {
                    productAdapter.loadMoreEnd();
                    return;
                }
                // The page is advanced before the request; failLoadMore steps it back if the
                // request fails.
                pageNum++;
                loadingMore = true;
                loadData();
            }
        }, rvProject);
        rvProject.setLayoutManager(new LinearLayoutManager(context));
        rvProject.setAdapter(productAdapter);
        loadData();
    }

    @Override
    public void initIntentData() {
        // Each view touched here is a bound field, so the ButterKnife binding must already be in
        // place.
        photoMode = getIntent().getBooleanExtra("isPhoto", false);
        customerId = getIntent().getStringExtra("customerId");
        orgId = getIntent().getStringExtra("orgId");
        selectedProjects = (ArrayList<NewSelectProject>) getIntent().getSerializableExtra("select");
        projectType = getIntent().getIntExtra("projectType", 0);
//        没有传入已选项目时使用空列表
        if (null == selectedProjects) {
            selectedProjects = new ArrayList<>();
        }
        // Counts ticked entries only.
        tv_select_number.setText("已 选 " + countSelectedProjects() + " 项");
        // Type 0 hides the type picker, since only types 1 and 2 can be switched between.
        if (projectType == 2) {
            tv_right.setText("已购");
        } else if (projectType == 1) {
            tv_right.setText("非已购");
        } else {
            ll_select.setVisibility(View.GONE);
        }

        if (photoMode) {
            maxSelect = 9;
        }
        if (photoMode) {
            tvTitle.setText("已购项目");
            // The type picker is hidden; onViewClicked also ignores ll_select clicks in photo
            // mode.
            ll_select.setVisibility(View.GONE);
        }
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search resets to page 1 but leaves loadingMore untouched. Returning false
                // reports the action as not handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索键后页面的回调
                    keyword = etName.getEditableText().toString();
                    pageNum = 1;
                    loadData();
                }
                return false;
            }
        });
        // Pull-to-refresh is disabled, so only the initial load, a search, a type switch and
        // load-more fetch data.
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * 查找当前选择了几个项目
     *
     * @return
     */
    private int countSelectedProjects() {
        int i = 0;
        for (int j = 0; j < selectedProjects.size(); j++) {
            if (selectedProjects.get(j).isSelect()) {
                i++;
            }
        }
        return i;
    }

    /**
     * @param activity
     * @return 已选项目的数量
     */
    public static int selectedCount(HmcOperateProductActivity activity) {
        return activity.countSelectedProjects();
    }

    /**
     * 查找项目id在已选项目列表中的位置
     *
     * @param projectId
     * @return
     */
    private int indexOfSelectProjectById(String projectId) {
        // projectId must not be null, because equals is called on it. Returns the first matching
        // index, or -1 if there is none.
        if (selectedProjects == null) {
            return -1;
        } else {
            int index = -1;
            for (int j = 0; j < selectedProjects.size(); j++) {
                if (projectId.equals(selectedProjects.get(j).getId())) {
                    index = j;
                    break;
                }
            }
            return index;
        }
    }

    /**
     * @param activity
     * @return 找到对应的项目id在已选 项目中的位置信息
     */
    public static int indexOfSelectProject(HmcOperateProductActivity activity, String id) {
        return activity.indexOfSelectProjectById(id);
    }

    public LinkPickerDialog selectTypeDialog;

    /**
     * 已购，非已购，选项目类型弹窗
     */
    private void showSelectTypeDialog() {
        // Built once and reused. The "已购" entry starts as the default pick.
        if (selectTypeDialog == null) {
            selectTypeDialog = new LinkPickerDialog(this);
            List<LinkBean> list = new ArrayList<>();
            list.add(new LinkBean("已购", "2", true));
            list.add(new LinkBean("非已购", "1", false));
            selectTypeDialog.setTitle("选择项目类型");
            selectTypeDialog.bindTwoLevelFirstDefault(list, null);
            selectTypeDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String first, String second, String third, String forth) {
                    // Any pick other than "已购" becomes type 1.
                    if ("已购".equals(first)) {
                        projectType = 2;
                    } else {
                        projectType  = 1;
                    }
                    tv_right.setText(first);
                    productAdapter.setType(projectType);
                    pageNum = 1;
                    // A type switch discards every selection, ticked or not, and resets the label
                    // to 0 before reloading page 1.
                    if (null != selectedProjects) {
                        selectedProjects.clear();
                    }
                    tv_select_number.setText("已 选 " + 0 + " 项");
                    loadData();
                }
            });
        }
        selectTypeDialog.show();
    }

    /**
     * 加载项目数据的入口
     */
    public final void loadData() {
        if (!loadingMore) {
            // totalPages drops back to 1 here; only a type 1 first page raises it again.
            totalPages = 1;
        }
        SpUtils.getString(context, "Authorization");
        if (projectType == 0) {
            String url = "/HmcCloud.BasicInfoManagement.Api/Calpdutype/ListSelectData?ReqData.Type=2";

            // For example, a keyword "a b" adds "&ReqData.searchKey=a%20b". Type 0 sends no paging
            // parameters, and its result always replaces the list.
            if (!TextUtils.isEmpty(keyword)) {
                url = url + "&ReqData.searchKey=" + Uri.encode(keyword);
            }
            HttpRequest3.with(context).url(url).get().enqueue(new ApiResultHandler(true) {
                @Override
                public void onFinish(String result) {
                    super.onFinish(result);
                    Gson gson1 = new Gson();
                    HmcNewBaseRes<List<HmcSelectProductRes>> body = gson1.fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcSelectProductRes>>>() {
                    }.getType());
                    if (null != body) {
                        // Only the exact status "Success" is accepted; any other status shows the
                        // server message instead.
                        if ("Success".equals(body.statusCode)) {
                            List<HmcSelectProductRes> data = body.data;
                            if (null != data) {
                                // Rows without other keep the h_Id they arrived with.
                                for (int i = 0; i < data.size(); i++) {
                                    if (null != data.get(i).other) {
                                        data.get(i).h_Id = data.get(i).other.h_IdX;
                                    }
                                }
                                productAdapter.setNewData(data);
                            }
                        } else {
                            ToastUtils.show(body.message);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                }
            });
        } else if (projectType == 1) {
            // The body sent is {"reqData":{page, pageSize, organizeId, keyWords, zpt_status:"USE",
            // zpt_type:"PDU"}}. organizeId is read from the stored "KPI_MZ" value, not from the
            // orgId extra.
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> map2 = new HashMap<>();
            map2.put("page", pageNum);
            map2.put("pageSize", pageSize);
            map2.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
            map2.put("keyWords", keyword);
            map2.put("zpt_status", "USE");//可用
            map2.put("zpt_type", "PDU");//项目
            map.put("reqData", map2);
            Gson gson = new Gson();
            String jsonMap = gson.toJson(map);
            HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/Product/Page").post().execute(new ApiResultHandler(true) {
                @Override
                public void onFinish(String result) {
                    super.onFinish(result);
                    Gson gson = new Gson();
                    HmcNewBaseRes<HmcNoBuyProductRes> responseData = gson.fromJson(result, new TypeToken<HmcNewBaseRes<HmcNoBuyProductRes>>() {
                    }.getType());
                    if (null != responseData) {
                        if ("Success".equals(responseData.statusCode)) {
                            if (null != responseData.data) {
                                // Only page 1 sets the page total. For example, totalPages 4 then
                                // allows load-more up to page 4.
                                if (pageNum == 1) {
                                    totalPages = responseData.data.totalPages;
                                }
                                List<HmcSelectProductRes> row = responseData.data.pageData;
                                if (null != row) {
                                    // loadingMore is cleared before the data is applied. An empty
                                    // page ends load-more instead of appending.
                                    if (loadingMore) {
                                        loadingMore = false;
                                        if (row.size() > 0) {
                                            productAdapter.addData(row);
                                            productAdapter.loadMoreComplete();
                                        } else {
                                            productAdapter.loadMoreEnd(true);
                                        }
                                    } else {
                                        // The first load, a search or a type switch replaces the
                                        // list instead of appending.
                                        productAdapter.setNewData(row);
                                    }
                                } else {
                                    // A missing pageData list is treated as the end of the data,
                                    // whether or not a load-more was running.
                                    productAdapter.loadMoreEnd(true);
                                    ToastUtils.show("没有再多数据");
                                }
                            }
                        } else {
                            // A non-success status rolls back a pending load-more page; for the
                            // first page, failLoadMore does nothing.
                            failLoadMore();
                            ToastUtils.show(responseData.message);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    failLoadMore();
                }
            },jsonMap);
        } else {
            // The body sent is {"ctmH_Id": customerId, "searchKey": keyword, "ctmpzpt_type":
            // "USE"}, with no paging. The result replaces the list.
            Map<String, Object> map = new HashMap<>();
            map.put("ctmH_Id", customerId);
            map.put("searchKey", keyword);
            map.put("ctmpzpt_type", "USE");
            Gson gson = new Gson();
            String jsonMap = gson.toJson(map);
            HttpRequest3.with(context).url("/HmcCloud.CashierManagement.Api/CollectFees/GetCollectFeesCtmzpt").post().execute(new ApiResultHandler(true) {
                @Override
                public void onFinish(String result) {
                    super.onFinish(result);
                    Gson gson = new Gson();
                    HmcNewBaseRes<List<HmcSelectProductRes>> responseData = gson.fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcSelectProductRes>>>() {
                    }.getType());
                    if (null != responseData) {
                        if ("Success".equals(responseData.statusCode)) {
                            if (null != responseData.data) {
                                List<HmcSelectProductRes> row = responseData.data;
                                if (null != row) {
                                    productAdapter.setNewData(row);
                                }
                            }
                        }else {
                            ToastUtils.show(responseData.message);
                        }
                    }
                }
                @Override
                public void onError(Exception e) {
                    super.onError(e);
                }
            },jsonMap);
        }
    }

    /**
     * Does nothing unless a load-more is running. For example, if page 3 fails, pageNum returns to
     * 2, and the next load-more request asks for page 3 again.
     */
    private void failLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            pageNum--;
            productAdapter.loadMoreFail();
        }
    }

    /**
     * 点击已选项目
     */
    public void showSelectedDialog() {
        if (selectedDialog == null) {
            View contentView = View.inflate(context, R.layout.dialog_select_project, null);
            // The dialog adapter is built on the selectedProjects list that exists at that moment.
            // A type switch clears that same list in place.
            selectedDialogAdapter = new ProjectSelectAdapter(context, selectedProjects);
            ListView listView = contentView.findViewById(R.id.listView);
            TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
            TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
            listView.setAdapter(selectedDialogAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is used directly as an index into selectedProjects, the list given
                    // to selectedDialogAdapter.
                    NewSelectProject projectModel = selectedProjects.get(position);
                    int count = selectedCount(HmcOperateProductActivity.this);
                    boolean isSelect = projectModel.isSelect();
                    // The same cap check as for row taps: only ticking a new entry can be refused.
                    if (!photoMode && !isSelect && count >= maxSelect) {
                        ToastUtils.show("最多选择" + maxSelect + "个预约项目！");
                    } else {
                        if (projectType == 0) {
                            // Both branches search productAdapter's data for a row whose h_Id
                            // matches the entry's id, so their results agree.
                            int index = findProductIndex(HmcOperateProductActivity.this, projectModel.getId());
                            if (isSelect) {
                                count--;
                                if (index > -1) {
                                    // Only a row currently loaded in the list gets its check mark
                                    // changed. The entry itself stays in the list with isSelect
                                    // false.
                                    productAdapter.setItemChecked(index, false);
                                }
                                selectedProjects.get(position).setSelect(false);
                            } else {
                                count++;
                                if (index > -1) {
                                    productAdapter.setItemChecked(index, true);
                                }
                                selectedProjects.get(position).setSelect(true);
                            }
                        } else {
                            int index = findProductIndexById(HmcOperateProductActivity.this, projectModel.getId());
                            if (isSelect) {
                                count--;
                                if (index > -1) {
                                    productAdapter.setItemChecked(index, false);
                                }
                                selectedProjects.get(position).setSelect(false);
                            } else {
                                count++;
                                if (index > -1) {
                                    productAdapter.setItemChecked(index, true);
                                }
                                selectedProjects.get(position).setSelect(true);
                            }
                        }
                        // The dialog list and the count label are both refreshed from the locally
                        // adjusted count.
                        selectedDialogAdapter.notifyDataSetChanged();
                        tv_select_number.setText("已 选 " + count + " 项");
                    }
                }
            });

            selectedDialog = new Dialog(context);
            selectedDialog.setContentView(contentView);
            // Neither touching outside nor the back button closes the dialog; only cancel and
            // confirm do.
            selectedDialog.setCanceledOnTouchOutside(false);
            selectedDialog.setCancelable(false);
            Window window = selectedDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080-pixel-wide screen gives a dialog width of 864.
            params.width = (int) (DisplayUtils2.getScreenWidth(context) * 0.8);//设置dialog宽度为屏幕的0.8
            window.setAttributes(params);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDialog.dismiss();
//                    移除未选中的项目
                    Iterator<NewSelectProject> iterator = selectedProjects.iterator();
                    while (iterator.hasNext()) {
                        NewSelectProject project = iterator.next();
                        if (!project.isSelect()) {
                            iterator.remove();
                        }
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm only closes the dialog, so unticked entries stay in selectedProjects
                    // and are returned in the "data" extra.
                    selectedDialog.dismiss();
                }
            });
        }
        selectedDialog.show();
    }

    /**
     * 查找项目在RV  中的位置信息
     *
     * @param activity
     * @param id
     * @return
     */
    public static int findProductIndexById(HmcOperateProductActivity activity, String id) {
        return activity.indexOfProductById(id);
    }

    public static int findProductIndex(HmcOperateProductActivity activity, String id) {
        return activity.indexOfProductInAdapter(id);
    }

    /**
     * Returns the index of the first row whose h_Id equals projectId, or -1 if the data is null or
     * nothing matches. projectId must not be null.
     */
    private int indexOfProductInAdapter(String projectId) {
        List<HmcSelectProductRes> data = productAdapter.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (projectId.equals(data.get(i).h_Id)) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Reloads without changing pageNum or keyword.
     */
    public static void reloadData(HmcOperateProductActivity activity) {
        activity.loadData();
    }

    private int indexOfProductById(String projectId) {
        List<HmcSelectProductRes> data = productAdapter.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (projectId.equals(data.get(i).h_Id)) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * The ViewBinder forwards clicks on all four ids here.
     */
    @OnClick({R.id.iv_back, R.id.ll_select, R.id.tv_select_number, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                Intent resultIntent = new Intent();
                // The whole list is returned, including unticked entries, so the receiver must
                // check isSelect.
                resultIntent.putExtra("data", selectedProjects);
                if (photoMode) {
                    // Only ticked entries with a non-empty projectIdMap value are added. An entry
                    // passed in through the intent and never tapped in the list has no mapping, so
                    // it is skipped.
                    ArrayList<String> idList = new ArrayList<>();
                    for (int j = 0; j < selectedProjects.size(); j++) {
                        NewSelectProject bean = selectedProjects.get(j);
                        String idXFamilyNoPdt = projectIdMap.get(selectedProjects.get(j).getId());
                        if (bean.isSelect() && !TextUtils.isEmpty(idXFamilyNoPdt)) {
                            idList.add(idXFamilyNoPdt);
                        }
                    }
                    resultIntent.putExtra("ids", idList);
                }
                // The type is returned as a code: Z for 0, N for 1, E for 2.
                if (projectType == 0) {
                    resultIntent.putExtra("projectType", "Z");
                } else if (projectType == 1) {
                    resultIntent.putExtra("projectType", "N");
                } else {
                    resultIntent.putExtra("projectType", "E");
                }
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case R.id.ll_select:
                // In photo mode the type picker is never shown.
                if (photoMode) {
                    return;
                }
                showSelectTypeDialog();
                break;
            case R.id.tv_select_number:
                showSelectedDialog();
                break;
            default:
                break;
        }
    }
}
