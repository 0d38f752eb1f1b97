/*
 * Shows a customer's service-card order records in a paged, pull-to-refresh list. The list can be
 * sorted by one of two date fields and filtered through three multi-select grids in a right-side
 * drawer. initIntentData builds the adapter and its listeners and starts three option requests;
 * each one fills its option list and then builds its own grid. loadOrders turns the shared state
 * (sortMode, sort orders, pageIndex, selected id lists, customerId) into a JSON body and posts it.
 * It converts each returned row into the adapter's row type and then either replaces the list or
 * appends to it, depending on isLoadingMore. The click handlers change the sort or filter state
 * and reload from page 1.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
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
import com.drarotec.hmapp.refactor.adapter.NewHisOrderAdapter;
import com.drarotec.hmapp.refactor.bean.NewHisOrderList;
import com.drarotec.hmapp.refactor.bean.NewHisOrderParam;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillProjectType;
import com.drarotec.hmapp.refactor2.bean.response.HmcHisOrderRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcMTypeListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcProjectType;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.FilterAdapter;
import unnamed.HttpRequest3;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * @Description 卡服务记录列表
 */
public class HmcNewHisOrderList2Activity extends BaseActivity {
    /**
     * Each view field below is assigned by the binder class and set back to null on unbind, so it
     * is only valid between those two calls.
     */
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.iv_icon_1)
    ImageView iv_icon_1;
    @BindView(R.id.iv_icon_2)
    ImageView iv_icon_2;
    @BindView(R.id.iv_icon_3)
    ImageView iv_icon_3;
    @BindView(R.id.iv_icon_4)
    ImageView iv_icon_4;
    
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.g1)
    GridView grid1;
    @BindView(R.id.g2)
    GridView grid2;
    @BindView(R.id.g3)
    GridView grid3;
    @BindView(R.id.tv_type)
    TextView tvType;
    
    @BindView(R.id.custom_state)
    CustomStateLayout custom_state;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;

    // 数据列表
    public List<NewHisOrderList.Data.Rows> orderList;
    // 适配器
    public NewHisOrderAdapter orderAdapter;
    // 表格筛选适配器
    public FilterAdapter grid1Adapter;
    /**
     * Each grid adapter stays null until its option request succeeds; the reset handler checks for
     * null before notifying.
     */
    public FilterAdapter grid2Adapter;
    public FilterAdapter grid3Adapter;

    public String sortOrder = "desc";
    /**
     * A 1-based page number, sent as "page". resetPageAndLoad sets it back to 1, a load-more adds
     * one before requesting, and a failed load-more subtracts it again.
     */
    public int pageIndex = 1;
    public int pageSize = 10; // 每次获取数据行数
    public boolean firstLoad = true;
    /**
     * True only while a load-more request is pending. It decides whether the response is appended
     * or replaces the list, and it is cleared on both success and error.
     */
    public boolean isLoadingMore = false;
    public String orgId = "";
    /**
     * Read from the "ctmId" extra. It is sent with every order query and passed to the detail
     * screen.
     */
    public String customerId;
    public String keyword = "";

    /**
     * These hold the codes selected in each grid, in click order. A code is added when its option
     * is selected and removed when it is deselected, so the lists match the options' isSelect
     * flags.
     */
    public List<String> selectedStatusIds = new ArrayList<>();
    public List<String> selectedCpyStatusIds = new ArrayList<>();
    public List<String> selectedPtypeIds = new ArrayList<>();

    // 当前排序模式 (1=zptDate降序, 2=zptDate升序, 3=dealDate降序, 4=dealDate升序)
    public int sortMode = 1;

    // desc=降序 asc=升序
    public String dateSortOrder = "desc";
    /**
     * timeSortOrder is sent only when sortMode is 1 or 2, and dateSortOrder only when sortMode is
     * 3 or 4; both start at "desc".
     */
    public String timeSortOrder = "desc";
    /**
     * The option lists are filled by the network callbacks and handed to FilterAdapter as they
     * are. Changing isSelect on an element is what the grid shows after notifyDataSetChanged.
     */
    public List<LinkBean> statusOptions = new ArrayList<>();//卡项状态
    public List<LinkBean> payStatusOptions = new ArrayList<>();//付款状态
   
    public List<LinkBean> projectOptions = new ArrayList<>();
    /**
     * Set from the response only when page 1 loads; the load-more listener compares it with
     * pageSize.
     */
    public int totalCount = 0;

    public NewHisOrderParam orderParam = new NewHisOrderParam(); // 请求参数

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_his_order_list;
    }

    @Override
    public void initView() {
        // Starts with page 1 and the default sort: sortMode 1, zptDate descending.
        resetPageAndLoad();

    }

    @Override
    public void initIntentData() {
        orderList = new ArrayList<>();

        orgId = UserDbHelper.getInstance(context).getEarId();
        customerId = getIntent().getStringExtra("ctmId");
        
        // 初始化 Adapter
        orderAdapter = new NewHisOrderAdapter(orderList);
        // Inflated with no parent and shown by the adapter whenever the list has no rows.
        View v = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        orderAdapter.setEmptyView(v);
        // 列表项监听
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the fr_btn child is handled; toggleChild expands or collapses the row at
                // that position.
                switch (view.getId()) {
                    case R.id.fr_btn:
                        orderAdapter.toggleChild(position);
                        break;
                    default:
                        break;
                }
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole row is serialized with Gson and sent to the detail screen next to its
                // ids. Both zptCtmId and ctmId carry this screen's customerId, not a value from
                // the row.
                NewHisOrderList.Data.Rows item = (NewHisOrderList.Data.Rows) adapter.getItem(position);
                String zptType = item.getZptType();

                Gson gson = new Gson();
                String json = gson.toJson(item);

                /**
                 * 单据ID：zptid 单据编号：zptCode
                 */
                String zptid = item.getZptid();
                String zptCode = item.getZptCode();
                String zptCtmId = customerId;//不是item的
                String earId = item.getEarId();

                Intent intent = new Intent(context, HmcNewHisOrderDetail2Activity.class);
                intent.putExtra("zptId", zptid);//单据id
                intent.putExtra("zptType", zptType);
                intent.putExtra("zptCode", zptCode);//单据编号
                intent.putExtra("zptCtmId", zptCtmId);//客户id
                intent.putExtra("earId", earId);
                intent.putExtra("json",json);
                intent.putExtra("ctmId", customerId);
                startActivity(intent);

            }
        });

        //加载更多
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If totalCount is at most pageSize, for example 8 rows with pageSize 10, the end
                // marker is shown without a request. Otherwise the page number advances and
                // isLoadingMore is set before the request, so that the response is appended.
                // Beyond that, the end is reached when a page comes back empty.
                if (totalCount <= pageSize) {
                    orderAdapter.loadMoreEnd(true);
                } else {
                    pageIndex++;
                    isLoadingMore = true;
                    requestLoadMore(HmcNewHisOrderList2Activity.this);
                }

            }
        }, rv_order);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh goes back to page 1 with the current sort and filters; the
                // spinner is stopped in loadOrders' callbacks.
                requestRefresh(HmcNewHisOrderList2Activity.this);
            }
        });
        orderAdapter.disableLoadMoreIfNotFullPage();
        rv_order.setLayoutManager(new LinearLayoutManager(context));
        rv_order.setAdapter(orderAdapter);

        // 请求数据
        // 卡项状态 CtmzptCtpStatus
        loadDictItems("CtmzptCtpStatus");
        // 付款状态 CtmpayStatus
        loadDictItems("CtmpayStatus");
        // The three option requests run independently, and each callback builds only its own grid,
        // in whatever order the responses arrive.
        loadProjectTypes();

    }

    /**
     * These static helpers just forward to the instance methods, with the activity passed in
     * explicitly.
     */
    public static void requestLoadMore(final HmcNewHisOrderList2Activity activity) {
        activity.loadOrders();
    }

    public static void requestRefresh(final HmcNewHisOrderList2Activity activity) {
        // pageIndex 重置到初始页
        activity.resetPageAndLoad();
    }

    public static void onStatusOptionsLoaded(final HmcNewHisOrderList2Activity activity) {
        activity.setupGrid1();
    }

    public static void onPayStatusOptionsLoaded(final HmcNewHisOrderList2Activity activity) {
        activity.setupGrid2();
    }

    public static void onProjectOptionsLoaded(final HmcNewHisOrderList2Activity activity) {
        activity.setupGrid3();
    }

    public static String getStateText(final HmcNewHisOrderList2Activity activity) {
        return activity.tag;
    }

    /**
     * 卡项名称
     */
    private void loadProjectTypes() {
        UserDbHelper.getInstance(context).getToken();

        Map<String, Object> param = new HashMap<>();
        // Asks only for effective entries at pdt_level 0. Each entry's h_Id becomes the code
        // collected into selectedPtypeIds.
        param.put("ReqData.OnlyEffective", true);
        param.put("ReqData.pdt_level", 0);

        String url = "/HmcCloud.BasicInfoManagement.Api/ProAssortment/ListAll";

        HttpRequest3 request = HttpRequest3.with(context).v2();

        request.url(url).params(param).get(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                HmcBillProjectType bean = new Gson().fromJson(response, HmcBillProjectType.class);
                // A status other than "Success" shows the server message and adds no options. On
                // success, every entry is appended to projectOptions.
                if (!"Success".equals(bean.statusCode)) {
                    ToastUtils.show(bean.message);
                } else {
                    // 数据
                    List<HmcProjectType> data = bean.data;
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            HmcProjectType projectType = data.get(i);

                            LinkBean linkBean = new LinkBean(projectType.pdt_name, projectType.h_Id, false);
                            projectOptions.add(linkBean);
                        }
                        // The grid is built only when data is non-null; setupGrid3 creates its
                        // adapter on the first call only.
                        onProjectOptionsLoaded(HmcNewHisOrderList2Activity.this);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 按字典编码加载筛选项（卡项状态 / 付款状态）
     *
     * @param itemCode 字典编码
     */
    public void loadDictItems(String itemCode) {
        // itemCode picks the target: "CtmzptCtpStatus" fills statusOptions and builds grid1, and
        // any other code fills payStatusOptions and builds grid2.
        HashMap<String, Object> param = new HashMap<>();
        param.put("ItemCode", itemCode);
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode").params(param).v2().get(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                // The TypeToken keeps the generic list element type, so that Gson produces
                // HmcMTypeListRes items rather than plain maps.
                HmcNewBaseRes<List<HmcMTypeListRes>> bean = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcMTypeListRes>>>() {}.getType());

                // Unlike loadProjectTypes, a status other than "Success" is passed over here with
                // no message.
                if ("Success".equals(bean.statusCode)) {
                    if (bean.data != null) {
                        // 数据
                        List<HmcMTypeListRes> data = bean.data;
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                // The name is the text shown in the grid; the code is the value
                                // later sent as xmStatus or cpyStatus.
                                LinkBean linkBean = new LinkBean(data.get(i).getName(), data.get(i).getCode(), false);
                                if("CtmzptCtpStatus".equals(itemCode)){//卡项状态
                                    statusOptions.add(linkBean);//卡项状态
                                }else{
                                    payStatusOptions.add(linkBean);//付款状态
                                }
                            }
                            if("CtmzptCtpStatus".equals(itemCode)) {//卡项状态
                                onStatusOptionsLoaded(HmcNewHisOrderList2Activity.this);
                            }else{
                                onPayStatusOptionsLoaded(HmcNewHisOrderList2Activity.this);
                            }
                        } else {
                            ToastUtils.show("护理类别没有数据！");
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void loadOrders() {

        //请求参数 Map
        Map<String, Object> param = new HashMap<>();
        //排序
        Map<String, Object> orderDic = new HashMap<>();
        //排序字段 zptDate 或 dealDate
        if(sortMode == 1 || sortMode == 2){
            // Only one sort key is sent. Modes 1 and 2 use zptDate with timeSortOrder, and modes 3
            // and 4 use dealDate with dateSortOrder; for example, sortMode 4 sends orderDic
            // {"dealDate":"asc"}.
            orderDic.put("zptDate", timeSortOrder);
        }else{
            orderDic.put("dealDate", dateSortOrder);
        }
        //参数赋入
        param.put("orderDic", orderDic);//排序
        param.put("page", pageIndex);//当前页码
        param.put("pageSize", pageSize);//每页项数
        param.put("customerId", customerId);//客户id
        // The selected lists go out as JSON arrays, empty when nothing is chosen in that grid.
        param.put("ptypeIds", selectedPtypeIds);//卡项分类id
        param.put("xmStatus", selectedStatusIds);//卡项状态

        param.put("cpyStatus", selectedCpyStatusIds);//付款状态


        // The whole map, nested orderDic included, becomes the request body, which is passed to
        // post as its second argument.
        String json = new Gson().toJson(param);
        //实例化请求类
        HttpRequest3 request = HttpRequest3.with(context);
        //url地址
        String url = "/HmcCloud.Customer.Api/Consumption/GetCtmProductList";

        request.url(url).asJson().post(new ApiResultHandler(true) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);

                // The refresh spinner is stopped for every response, whether it succeeds or fails.
                if(swipe.isRefreshing()){
                    swipe.setRefreshing(false);
                }
                //数据基类
                HmcHisOrderRes bean = new Gson().fromJson(response, HmcHisOrderRes.class);

                // A status other than "Success" is passed to handleError with its code, and the
                // list is left unchanged.
                if (!"Success".equals(bean.getStatusCode())) {//报错
                    handleError(bean.getMessage(), bean.getStatusCode(), HmcNewHisOrderList2Activity.this);
                } else {
                    // 数据
                    if(pageIndex == 1){//第一次要更新一下数量
                        // The count is updated only for page 1, so load-more pages keep the total
                        // from the first page.
                        if(bean.getData() != null){
                            totalCount = bean.getData().getTotalCount();
                            tvCount.setText(totalCount+"");
                        }

                    }
                    if(null != bean.getData() && null != bean.getData().getPageData() ){
                        // Each PageData item is copied field by field into the Rows type that
                        // NewHisOrderAdapter binds.
                        List<NewHisOrderList.Data.Rows> dataList = new ArrayList<>();


                        List<HmcHisOrderRes.Data.PageData> data = bean.getData().getPageData();

                        for (int i = 0; i < data.size(); i++) {
                            HmcHisOrderRes.Data.PageData item = data.get(i);

                            NewHisOrderList.Data.Rows d = new NewHisOrderList.Data.Rows();

                            {//回款记录

                                List<NewHisOrderList.Data.Rows.OrderPayVos> orderPayVos1 = new ArrayList<>();

                                List<HmcHisOrderRes.Data.PageData.OrderPayVos> orderPayVos2 = item.orderPayVos;

                                // A null pay list from the server becomes an empty list on the
                                // row, never null.
                                if (null != orderPayVos2 ) {
                                    for (int j = 0; j < orderPayVos2.size(); j++) {
                                        NewHisOrderList.Data.Rows.OrderPayVos item2 = new NewHisOrderList.Data.Rows.OrderPayVos();

                                        item2.setCpyDate(orderPayVos2.get(j).cpy_date);
                                        item2.setCpyHknum(orderPayVos2.get(j).cpyHknum);
                                        item2.setCpyIfSign(orderPayVos2.get(j).cpyIfSign);

                                        orderPayVos1.add(item2);
                                    }
                                }
                                d.setOrderPayVos(orderPayVos1);
                            }

                            d.setCpyAccount(item.cpyAccount);
                            d.setCpyCardamt(item.cpyCardamt);
                            d.setCpychgamt(item.cpychgamt);
                            d.setCpyExrate(item.cpyExrate);
                            d.setCpypay(item.cpypay);

                            d.setCpyEmpcode3Name(item.cpyEmpcode3Name);
                            d.setCpyId(item.cpyId);
                            d.setCpyRMamt(item.cpyRMamt);
                            d.setCpyStoamt(item.cpyStoamt);
                            d.setCredit(item.credit);
                            d.setCtmCode(item.ctmCode);
                            // A non-empty date keeps only its first ten characters, so it needs at
                            // least that many; a null or empty value leaves the row's date unset.
                            if(!TextUtils.isEmpty(item.dealDate)){
                                d.setDealDate(item.dealDate.substring(0,10));//日期
                            }
                            d.setDisAccount(item.disAccount);
                            if(!TextUtils.isEmpty(item.fnsDate)){
                                d.setFnsDate(item.fnsDate.substring(0,10));
                            }
                            d.setEarId(item.earId);
                            d.setH_OrganizeId(item.h_OrganizeId);
                            d.setPrice(item.price);
                            d.setRemark(item.remark);
                            d.setStatus(item.status);
                            d.setSubNum(item.subNum);

                            d.setStatusName(item.statusName);
                            d.setTotalNum(item.totalNum);
                            d.setUnitName(item.unitName);
                            d.setZptCode(item.zptCode);
                            d.setZptName(item.zptName);
                            d.setZptid(item.zptid);
                            d.setZptType(item.zptType);
                            d.setZptTypeName(item.zptTypeName);
                            d.setZptType1Name(item.zptType1Name);
                            d.setProremark(item.proremark);
                            
                            

                            getStateText(HmcNewHisOrderList2Activity.this);
                            new StringBuilder().append("onItemClick: -----------45--------").append(d.getProremark());

                            dataList.add(d);

                        }
                        // In load-more mode, an empty page shows the end marker and a non-empty
                        // page is appended. Otherwise setNewData replaces the whole list, and an
                        // empty result shows the empty view.
                        if(isLoadingMore){
                            isLoadingMore = false;
                            if(dataList.size() > 0){
                                orderAdapter.addData(dataList);
                                orderAdapter.loadMoreComplete();
                            }else{//没有更多的页数了
                                orderAdapter.loadMoreEnd(true);
                            }
                        }else{
                            orderAdapter.setNewData(dataList);
                        }
                    }else{
                        ToastUtils.show("操作失败，请重试！多次失败请联系客服人员。");
                    }

                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if(swipe.isRefreshing()){
                    swipe.setRefreshing(false);
                }
                // A failed load-more undoes the page step, so a retry asks for the same page:
                // failing page 3 puts pageIndex back to 2, and the next load-more requests 3
                // again. loadMoreFail lets the adapter offer that retry.
                if(isLoadingMore){
                    isLoadingMore = false;
                    pageIndex--;
                    orderAdapter.loadMoreFail();
                }
            }
        }, json);
    }

    // 设置卡项状态表格项
    private void setupGrid1() {
        // Each click flips the option's isSelect flag and adds or removes its code, so the grid
        // and the request stay in step.
        grid1Adapter = new FilterAdapter(context, statusOptions);
        grid1.setAdapter(grid1Adapter);
        grid1.setOnItemClickListener((parent, view, position, id) -> {
            if (statusOptions.get(position).isSelect) {
                statusOptions.get(position).isSelect = false;
                // remove(Object) takes out the first equal code string, matching the single add
                // made when the option was selected.
                selectedStatusIds.remove(statusOptions.get(position).code);
            } else {
                statusOptions.get(position).isSelect = true;
                selectedStatusIds.add(statusOptions.get(position).code);
            }
            grid1Adapter.notifyDataSetChanged();
        });
    }

    //设置付款状态表格项
    private void setupGrid2() {
        grid2Adapter = new FilterAdapter(context, payStatusOptions);
        grid2.setAdapter(grid2Adapter);
        grid2.setOnItemClickListener((parent, view, position, id) -> {
            if (payStatusOptions.get(position).isSelect) {
                payStatusOptions.get(position).isSelect = false;
                selectedCpyStatusIds.remove(payStatusOptions.get(position).code);
            } else {
                payStatusOptions.get(position).isSelect = true;
                selectedCpyStatusIds.add(payStatusOptions.get(position).code);
            }
            grid2Adapter.notifyDataSetChanged();
        });
    }

    // 设置卡项名称表格项
    private void setupGrid3() {
        // The null check builds grid3 and its listener only once.
        if (grid3Adapter == null) {
            grid3Adapter = new FilterAdapter(context, projectOptions);
            grid3.setAdapter(grid3Adapter);
            grid3.setOnItemClickListener((parent, view, position, id) -> {
                if (projectOptions.get(position).isSelect) {
                    projectOptions.get(position).isSelect = false;
                    selectedPtypeIds.remove(projectOptions.get(position).code);
                } else {
                    projectOptions.get(position).isSelect = true;
                    selectedPtypeIds.add(projectOptions.get(position).code);
                }
                grid3Adapter.notifyDataSetChanged();
            });
        }
    }
    
    /**
     * 重置页码并加载数据
     */
    private void resetPageAndLoad() {
        firstLoad = false;
        // Clearing isLoadingMore makes the next response replace the list rather than append to
        // it.
        isLoadingMore = false; // 重置加载更多标志
        pageIndex = 1;
        loadOrders();
    }

    /**
     * The binder class's listeners call this method for all six ids, and each case is told apart
     * by the view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_time1, R.id.ll_time2, R.id.fl_menu, R.id.tv_confirm, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_time1:
                // zptDate 排序 1降序 2升序
                if (sortMode == 1) {//1-降序
                    // 切换到升序模式
                    sortMode = 2;
                    timeSortOrder = "asc";
                    iv_icon_1.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                } else {//2-升序
                    // 切换到降序模式
                    sortMode = 1;
                    timeSortOrder = "desc";
                    iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_2.setImageResource(R.mipmap.ic_blue_small_down);
                }
                // 重置另一个排序的图标
                iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
                resetPageAndLoad();
                break;
            case R.id.ll_time2:
                // dealDate 排序：3降序 4升序
                if (sortMode == 3) {
                    // 切换到升序模式
                    sortMode = 4;
                    dateSortOrder = "asc";
                    // 更新图标显示
                    iv_icon_3.setImageResource(R.mipmap.ic_blue_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_grey_small_down);
                } else {
                    // 切换到时间降序
                    sortMode = 3;
                    dateSortOrder = "desc";
                    // 更新图标显示
                    iv_icon_3.setImageResource(R.mipmap.ic_grey_small_up);
                    iv_icon_4.setImageResource(R.mipmap.ic_blue_small_down);
                }
                // 重置另一个排序的图标
                iv_icon_1.setImageResource(R.mipmap.ic_grey_small_up);
                iv_icon_2.setImageResource(R.mipmap.ic_grey_small_down);
                resetPageAndLoad();
                break;
            case R.id.fl_menu:
                // Opening the drawer sends no request; selections take effect only through confirm
                // or reset.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_confirm:
                // 确认筛选
                // 重新请求数据
                resetPageAndLoad();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset:
                // 重置筛选条件
                // 清空所有选择的数据
                selectedStatusIds.clear();
                selectedCpyStatusIds.clear();
                selectedPtypeIds.clear();
                // 取消所有选项的选中状态
                for (LinkBean option : statusOptions) {
                    option.isSelect = false;
                }
                for (LinkBean option : payStatusOptions) {
                    option.isSelect = false;
                }
                for (LinkBean option : projectOptions) {
                    option.isSelect = false;
                }
                // 通知所有GridView适配器更新UI
                if (grid1Adapter != null) {
                    grid1Adapter.notifyDataSetChanged();
                }
                if (grid2Adapter != null) {
                    grid2Adapter.notifyDataSetChanged();
                }
                if (grid3Adapter != null) {
                    grid3Adapter.notifyDataSetChanged();
                }
                // 重新请求数据
                resetPageAndLoad();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
        }
    }
}
