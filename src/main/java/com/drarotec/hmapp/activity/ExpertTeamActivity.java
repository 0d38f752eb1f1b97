/*
 * Shows a category-filtered list of experts. loadTypes fetches the categories, takes the first as
 * the default selection, and then calls loadExpertList and loadBackground for that category code.
 * In portrait the experts appear in a HorizontalGridView through TeamGridAdapter; in landscape
 * they appear in a RecyclerView through LandExpertAdapter. Both adapters are built over the same
 * records list, which every list response clears and refills. Picking a category or pulling to
 * refresh goes through resetAndLoad. Tapping an expert opens TeamPhotoActivity, and the consult
 * button first checks the expert's work status before it opens AddCustDataPageOneActivity.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.LandExpertAdapter;
import com.drarotec.hmapp.bean.ExpertStatus;
import com.drarotec.hmapp.bean.ExpertTeam;
import com.drarotec.hmapp.bean.ExpertTeamBg;
import com.drarotec.hmapp.bean.ExpertTeamType;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.gridview.HorizontalGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AsyncResult;
import unnamed.BaseGridAdapter;
import unnamed.CacheMode;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.GlideImageLoader;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.NoticeDialog;
import unnamed.PostRequest;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;

public class ExpertTeamActivity extends BaseActivity {
    public TextView typeText;//分类名称
    /**
     * The default is one row by two columns. On large screens setupGridView changes this to two
     * rows by three columns, and TeamGridAdapter's constructor reads gridColumns.
     */
    public int gridRows = 1;//GridView行数
    public int gridColumns = 2;//GridView列数
    /**
     * Set in the TeamGridAdapter constructor as screen width minus 10dp per column, divided by the
     * column count. For example, a 1080px screen with 2 columns at density 3 gives (1080 - 60) / 2
     * = 510px.
     */
    public int itemWidth = 0;//GridView每一项宽
    public boolean enabled = true;//是否允许切换类型
    /**
     * Set only once, in initIntentData, from the starting orientation. onConfigurationChanged does
     * not update them.
     */
    public Boolean portraitFlag = false, landscapeFlag = false;//当前横竖屏标志
    public ImageView backButton, bgImage, arrowImage, teamTitleImage;//返回按钮,背景 ,箭头, 团队标题
    public LinkPickerDialog typePicker;//分类选择器
    public LoadingDialog loadingDialog6; //加载框

    public LinearLayout typeLayout, //分类布局
            topLayout, //顶部布局
            contentLayout,//内容布局
            emptyLayout,//空布局
            errorLayout;//异常布局

    public RelativeLayout topRelativeLayout; //顶部布局（层次在上面，用于显示布局背景）
    public HorizontalGridView teamGrid;//横向的GridView
    public RecyclerView photoRecycler;//横向的RecyclerView
    public SwipeRefreshLayout refreshLayout; //下拉刷新布局
    /**
     * blinkUrl is loaded into bgImage and passed as the "url" extra to TeamPhotoActivity. hlinkUrl
     * is loaded into teamTitleImage. selectedTcode holds the category code as a string, and
     * matching code is compared against it with equals.
     */
    public String blinkUrl, hlinkUrl, selectedTcode;//全景照片链接，照片链接，分类Code
    public TeamGridAdapter gridAdapter;//图片适配器
    public List<ExpertTeamType.DataBean> types;//分类列表
    /**
     * The same list instance is handed to whichever adapter is built, so clearing and refilling it
     * here changes what the adapters show.
     */
    public List<ExpertTeam.DataBean.RecordsBean> records;//专家信息
    public LandExpertAdapter landAdapter;//专家信息适配器
    /**
     * Each loadExpertList call increments this, and its callbacks capture the value. For example,
     * if category A is requested (seq 1) and then B (seq 2), A's late response sees 1 != 2 and is
     * dropped, so it cannot overwrite B's list.
     */
    private int listRequestSeq;//专家列表请求序号

    /**
     * Launches this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ExpertTeamActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 是否竖屏
     */
    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 是否开启远程会诊
     */
    public int ifpConsult = 0;
    /**
     * Maps each category code string to its consult flag. It is filled when the picker is first
     * built and read when a category is picked.
     */
    public Map<String, Integer> consultMap = new HashMap<>();

    /**
     * 刷新
     */
    private void resetAndLoad() {
        // Hides the empty and error layouts first, so that only the outcome of the new request
        // shows. The list and the background are then reloaded for the current selectedTcode.
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        records.clear();
        showLoading();
        loadExpertList();
        loadBackground();
    }

    public static void setMargins2(View v, int l, int t, int r, int b) {
        // Does nothing when the view's layout params carry no margins. Otherwise requestLayout
        // makes the changed margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_team;//xml名称
    }

    @Override
    public void initView() {
        loadTypes();
    }

    @Override
    public void initIntentData() {
        // The list must exist before setupGridView or setupRecycler, because both pass it to their
        // adapters.
        records = new ArrayList<>();
        showLoading();
        bindViews();
        if (isPortrait()) {
            portraitFlag = true;
            setupGridView();
        } else {
            landscapeFlag = true;
            setupRecycler();
        }
    }

    /**
     * 绑定控件
     */
    public final void bindViews() {
        // Also called again after setContentView in onConfigurationChanged, because the newly
        // inflated views need their references and listeners set again.
        DisplayUtils2.initStatusBar(this);
        backButton = findViewById(R.id.iv_back);//返回按钮
        topLayout = findViewById(R.id.ll_top);//顶部布局
        typeText = findViewById(R.id.tv_type);//分类名称
        typeLayout = findViewById(R.id.ll_type);//分类布局
        teamTitleImage = findViewById(R.id.iv_team_title);//团队标题
        emptyLayout = findViewById(R.id.ll_empty);//空布局
        topRelativeLayout = findViewById(R.id.rl_top);//顶层布局
        arrowImage = findViewById(R.id.iv_right);//箭头图标
        contentLayout = findViewById(R.id.ll_content);//内容布局
        errorLayout = findViewById(R.id.ll_error);//错误布局
        bgImage = findViewById(R.id.iv_bg);//背景图片
        refreshLayout = findViewById(R.id.swipe);//下拉刷新布局
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//刷新
            @Override
            public void onRefresh() {
                resetAndLoad();
            }
        });
        typeLayout.setOnClickListener(new View.OnClickListener() {//分类布局点击监听
            @Override
            public void onClick(View v) {
                showTypePicker();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {//返回按钮点击监听
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        SwipeRefreshUtil.setStyle(refreshLayout);//设置刷新样式
        //设置topLayout 的 margin   ，
        setMargins2(topLayout, 0, DisplayUtils2.getStatusBarHeightOrMinus(), 0, 0);
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        // The dialog is created on first use and then reused for every later load.
        if (loadingDialog6 == null) {
            loadingDialog6 = new LoadingDialog(this, null);
        }
        loadingDialog6.showWithTimeout();
    }

    /**
     * 加载背景图片
     */
    public final void loadBackground() {
        // No category is sent with this request. The whole background list is fetched, and
        // matchBackgroundRecord picks the entry for selectedTcode on the client.
        PostRequest request = HttpRequest.post(CallConfig.getServerIp(this) + "/hosp_interface/mvc/background/page")
                .tag(this)
                .cacheKey("bgkey")
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> response) {
                ExpertTeamBg team = JsonUtils.fromJson(response.getValue(), ExpertTeamBg.class);
                // When the list is null or empty, nothing changes and the current background
                // stays.
                if (team.getData().getRecords() != null && team.getData().getRecords().size() > 0) {
                    ExpertTeamBg.DataBean.RecordsBean data = matchBackgroundRecord(team.getData().getRecords());
                    if (data != null) {
                        blinkUrl = data.getBlink();
                        hlinkUrl = data.getHlink();
                        applyBackground();
                    } else {
                        // No background matches this category, so the bundled default background
                        // is used and the title image is cleared.
                        bgImage.setImageResource(R.mipmap.ic_team_bg);
                        Glide.with(context).clear(teamTitleImage);
                    }
                }
            }
        });
    }

    /**
     * 加载 专家列表
     */
    public final void loadExpertList() {
        // The list is emptied as soon as the request starts, not when the response arrives.
        records.clear();
        final int seq = ++listRequestSeq;
        HttpRequest3 request = HttpRequest.post(CallConfig.getServerIp(this) + "/hosp_interface/mvc/consultInfo/page?")
                .tag(this)
                .paramInt("pageSize", 999)
                .param("tcode", selectedTcode)
                .cacheKey("cachekey")
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> response) {
                // Ignores responses to requests that a newer loadExpertList call has superseded.
                if (seq != listRequestSeq) {
                    return;
                }
                if (loadingDialog6 != null && loadingDialog6.isShowing()) {
                    loadingDialog6.dismissDialog();
                }
                // Stops the pull-to-refresh spinner on both success and error, whichever way the
                // load was started.
                refreshLayout.setRefreshing(false);
                String result = response.getValue();
                Gson gson = new Gson();
                ExpertTeam exTeam = gson.fromJson(result, ExpertTeam.class);
                if (exTeam != null) {
                    if (exTeam.getData().getRecords() != null && exTeam.getData().getRecords().size() > 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        List<ExpertTeam.DataBean.RecordsBean> recordsBeans = exTeam.getData().getRecords();
                        // Only experts that have a photo link or at least one image are added to
                        // records.
                        addValidRecords(recordsBeans);//添加有效信息
                        //按当前分类设置是否开启远程会诊
                        for (int i = 0; i < records.size(); i++) {
                            records.get(i).setIfpconsult(ifpConsult);
                        }
                        refreshViews();
                    } else {
                        // The response held no usable records, so the empty layout replaces the
                        // content.
                        emptyLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(AsyncResult<String> response) {
                if (seq != listRequestSeq) {
                    return;
                }
                if (loadingDialog6 != null && loadingDialog6.isShowing()) {
                    loadingDialog6.dismissDialog();
                }
                refreshLayout.setRefreshing(false);
                // On error the error layout replaces the content.
                errorLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加载 专家类型
     */
    public void loadTypes() {
        PostRequest request =
                HttpRequest.post(CallConfig.getServerIp(this) + "/hosp_interface/mvc/codeName/queryAll")
                        .tag(this)
                        .cacheKey("type")
                        .cacheMode(CacheMode.NO_CACHE);
        request.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                // Closes the loading dialog that initIntentData opened, because no list request
                // will follow this failure.
                if (loadingDialog6 != null && loadingDialog6.isShowing()) {
                    loadingDialog6.dismissDialog();
                }
                errorLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String result = response.getValue();
                Gson gson = new Gson();
                ExpertTeamType etType = gson.fromJson(result, ExpertTeamType.class);
                types = etType.getData();
                if (types != null && types.size() > 0) {
                    // The first category becomes the default, stored in string form so that
                    // onConfigurationChanged and matchBackgroundRecord can compare with equals.
                    selectedTcode = "" + types.get(0).getCode();
                    // Keeps the first category's consult flag, which loadExpertList then copies
                    // onto each record.
                    ifpConsult = types.get(0).getIfpconsult();
                    typeText.setText(types.get(0).getName());
                    //加载专家信息
                    loadExpertList();
                    //加载背景图片
                    loadBackground();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reinflates the layout for the new orientation within the same instance. records, types,
        // selectedTcode and both URLs keep their values, so the screen is rebuilt from them
        // without any network call.
        setContentView(R.layout.activity_expert_team);
        bindViews();
        if (types != null) {
            // Restores the selected category's name on the freshly inflated label.
            for (ExpertTeamType.DataBean t : types) {
                if (("" + t.getCode()).equals(selectedTcode)) {
                    typeText.setText(t.getName());
                }
            }
        }
        // The new orientation decides which list view and adapter are built over the existing
        // records.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupRecycler();
        } else {
            setupGridView();
        }
        // Fills the new views from the records already loaded, then reapplies the stored
        // background URLs.
        refreshViews();
        applyBackground();
    }

    /**
     * 匹配背景照片
     */
    public final ExpertTeamBg.DataBean.RecordsBean matchBackgroundRecord(List<ExpertTeamBg.DataBean.RecordsBean> bgList) {
        // Returns the first record whose tcode, in string form, equals selectedTcode, or null if
        // none matches.
        ExpertTeamBg.DataBean.RecordsBean record = null;
        for (int i = 0; i < bgList.size(); i++) {
            String tcode = "" + bgList.get(i).getTcode();
            if (tcode.equals(selectedTcode)) {
                record = bgList.get(i);
                break;
            }
        }
        return record;
    }


    /**
     * 检查并打开远程会诊预约
     *
     * @param data 专家信息
     */
    public final void checkAndOpenConsult(ExpertTeam.DataBean.RecordsBean data) {
        // Queries the expert's current work status by the expert code before allowing a booking.
        showLoading();
        HttpRequest3 request = HttpRequest.post(CallConfig.getServerIp(this) + "/hosp_interface/mvc/consultInfo/queryWkstatus?")
                .tag(this)
                .param("empCode", data.getCode())
                .cacheKey("status")
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> response) {
                if (loadingDialog6 != null && loadingDialog6.isShowing()) {
                    loadingDialog6.dismissDialog();
                }
                String result = response.getValue();
                Gson gson = new Gson();
                ExpertStatus status = gson.fromJson(result, ExpertStatus.class);
                if (status != null) {
                    // An empty status string shows neither the notice nor the booking screen.
                    if (!TextUtils.isEmpty(status.getData())) {
                        //只有空闲"N"时可以预约
                        if (!status.getData().equals("N")) {
                            // Any status other than "N" counts as busy here.
                            new NoticeDialog(ExpertTeamActivity.this)
                                    .showSingleButton()
                                    .setDesc("忙碌状态，请稍后再试！")
                                    .show();
                        } else {
                            Intent intent = new Intent(ExpertTeamActivity.this, AddCustDataPageOneActivity.class);
                            if (data != null) {
                                // Passes the expert and department details that the booking screen
                                // takes as extras.
                                intent.putExtra("earId", data.getEarid());//远程会诊ID
                                intent.putExtra("expertCode", data.getCode());//专家编码
                                intent.putExtra("expertName", data.getName());//专家名称
                                intent.putExtra("tCode", data.getTcode());//科室编码
                                intent.putExtra("tName", data.getTname());//科室名称
                            }
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onError(AsyncResult<String> response) {
                // Runs the base callback's error handling before closing the dialog and showing
                // the network notice.
                super.onError(response);
                if (loadingDialog6 != null && loadingDialog6.isShowing()) {
                    loadingDialog6.dismissDialog();
                }
                new NoticeDialog(ExpertTeamActivity.this)
                        .showSingleButton()
                        .setDesc("网络出错，请稍后再试！")
                        .show();
            }
        });
    }


    /**
     * 准备HorizontalRecycler
     */
    public final void setupRecycler() {
        // Builds a new adapter over records each time, which covers a landscape rotation after the
        // views are reinflated.
        photoRecycler = findViewById(R.id.rv_photo);
        landAdapter = new LandExpertAdapter(records);
        landAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() { //点击监听
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExpertTeam.DataBean.RecordsBean data = records.get(position);
                // Only experts with images open the photo screen, and the background URL is passed
                // along with them.
                if (data.getImages() != null && data.getImages().size() != 0) {
                    Intent intent = new Intent(ExpertTeamActivity.this, TeamPhotoActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("url", blinkUrl);
                    startActivity(intent);
                } else {
                    new NoticeDialog(ExpertTeamActivity.this)
                            .showSingleButton()
                            .setDesc("暂无更多内容，\n请于点诊后台上传详情")
                            .show();
                }
            }
        });

        landAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() { //点击监听
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ExpertTeam.DataBean.RecordsBean data = records.get(position);
                // Only the consult button child triggers the status check.
                if (view.getId() == R.id.tv_dz) {//点诊按钮
                    checkAndOpenConsult(data);
                }
            }
        });

        // Large screens lay the experts out in a two-row horizontal grid. Other screens use a
        // single horizontal row, and the title image is pushed below the status bar.
        if (DisplayUtils2.isLargeScreen()) {
            GridLayoutManager um = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
            photoRecycler.setLayoutManager(um);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            photoRecycler.setLayoutManager(manager);
            setMargins2(teamTitleImage, 0, DisplayUtils2.getStatusBarHeightOrMinus(), 0, 0);
        }
        photoRecycler.setAdapter(landAdapter);

        photoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.computeHorizontalScrollOffset();
                recyclerView.computeHorizontalScrollRange();
                recyclerView.computeHorizontalScrollExtent();
            }
        });
    }


    /**
     * 准备GridView
     */
    public final void setupGridView() {
        // Builds the portrait grid over the same records list.
        teamGrid = findViewById(R.id.main_horizontal_grid);
        //大屏显示两行三列
        if (DisplayUtils2.isLargeScreen()) {
            // Set before TeamGridAdapter is constructed, because its constructor uses gridColumns
            // to size each item.
            gridColumns = 3;
            gridRows = 2;
        }
        teamGrid.setOnItemClickListener(new HorizontalGridView.OnItemClickListener() {
            @Override
            public void onItemClick(GridView gv, View v, int pos) {
                ExpertTeam.DataBean.RecordsBean data = records.get(pos);
                if (data.getImages() != null && data.getImages().size() != 0) {
                    Intent intent = new Intent(ExpertTeamActivity.this, TeamPhotoActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("url", blinkUrl);
                    startActivity(intent);
                } else {
                    new NoticeDialog(ExpertTeamActivity.this)
                            .showSingleButton()
                            .setDesc("暂无更多内容,请于点诊后台上传详情")
                            .show();
                }
            }
        });
        gridAdapter = new TeamGridAdapter(records);
        // Passes the row and column counts to the grid with the adapter.
        teamGrid.setAdapter(gridAdapter, gridRows, gridColumns);
    }

    /**
     * 应用专家团队背景
     */
    public final void applyBackground() {
        // In landscape on screens that are not large, the title image gets a fixed size of 790 by
        // 140 pixels.
        if (!isPortrait() && !DisplayUtils2.isLargeScreen()) {
            ViewGroup.LayoutParams params = teamTitleImage.getLayoutParams();
            params.width = 790;
            params.height = 140;
        }
        Glide.with(this).load(hlinkUrl).into(teamTitleImage);
        // Shows the bundled background while blinkUrl is loading.
        Glide.with(this).load(blinkUrl).placeholder(R.mipmap.ic_team_bg).into(bgImage);
    }

    /**
     * 刷新专家列表显示
     */
    public final void refreshViews() {
        // Which view to update depends on the current orientation. Portrait tells the grid the new
        // item count, and landscape hands records to the RecyclerView adapter.
        if (isPortrait()) {
            teamGrid.updateCount(records.size());
        } else {
            landAdapter.setNewData(records);
        }
    }

    public final void addValidRecords(List<ExpertTeam.DataBean.RecordsBean> list) {
        // Appends to records instead of replacing them. loadExpertList has already cleared the
        // list when this runs.
        for (int i = 0; i < list.size(); i++) {
            List<ExpertTeam.DataBean.RecordsBean.ImagesBean> images = list.get(i).getImages();
            // A record is kept if it has a non-empty photo link or at least one image. A record
            // with neither, for example an empty link and an empty image list, is skipped.
            if (TextUtils.isEmpty(list.get(i).getHlink()) && (images == null || images.size() <= 0)) {
                //既没有头像，也没有小图，则过滤这条数据，不纳入展示范围
            } else {
                records.add(list.get(i));
            }
        }
    }

    private void showTypePicker() {
        // The picker is built only on the first tap, from the types loaded at that moment, and the
        // first category is marked as selected.
        if (typePicker == null) {
            typePicker = new LinkPickerDialog(this);
            List<LinkBean> typeBeans = new ArrayList<>();
            if (types != null && types.size() > 0) {
                for (int i = 0; i < types.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = types.get(i).getName();
                    linkBean.code = "" + types.get(i).getCode();
                    // Records each category's consult flag under its code string, which is the key
                    // that onPicked looks up.
                    consultMap.put(linkBean.code, types.get(i).getIfpconsult());
                    if (i == 0) {
                        linkBean.isSelect = true;
                    } else {
                        linkBean.isSelect = false;
                    }
                    typeBeans.add(linkBean);
                }
            }
            typePicker.setTitle("团队分类");
            typePicker.bindTwoLevelFirstDefault(typeBeans, null);
            typePicker.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String name, String code, String secondName, String secondCode) {
                    // Stores the picked code and name, takes that category's consult flag from
                    // consultMap, and reloads both the list and the background.
                    selectedTcode = code;
                    typeText.setText(name);
                    ifpConsult = consultMap.get(selectedTcode);
                    resetAndLoad();
                }
            });

            typePicker.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                    // Turns the arrow while the picker is open and turns it back when the picker
                    // closes.
                    arrowImage.setRotation(90f);
                }

                @Override
                public void onDismiss() {
                    arrowImage.setRotation(0f);
                }
            });
        }
        typePicker.show();
    }

    /**
     * 竖屏网格适配器
     */
    public class TeamGridAdapter extends BaseGridAdapter<ExpertTeam.DataBean.RecordsBean> {
        public TeamGridAdapter(List<ExpertTeam.DataBean.RecordsBean> list) {
            super(list);
            // Example with 2 columns on a 720px screen at density 2: (720 - 40) / 2 = 340px per
            // item.
            itemWidth = (DisplayUtils2.getScreenWidth(ExpertTeamActivity.this) - DisplayUtils2.dp2px(ExpertTeamActivity.this, 10 * gridColumns)) / gridColumns;
        }

        @Override
        public ViewHolder onCreateView(ViewGroup parent) {
            View inflate = View.inflate(ExpertTeamActivity.this, R.layout.item_new_expert_team, null);
            return new ViewHolder(inflate);
        }

        /**
         * 绑定专家信息
         */
        @Override
        public void onBindView(ViewHolder holder, int position) {
            // Reads from the activity's records list, which is the same list this adapter was
            // given.
            ExpertTeam.DataBean.RecordsBean data = records.get(position);
            ImageView teamImage = (ImageView) holder.getView(R.id.iv_team);
            TextView dzText = (TextView) holder.getView(R.id.tv_dz);
            TextView statusText = (TextView) holder.getView(R.id.tv_wait);
            //开启远程会诊时显示点诊按钮
            if (data.getIfpconsult() == 1) {
                dzText.setVisibility(View.VISIBLE);
            } else {
                dzText.setVisibility(View.GONE);
            }

            // The photo height is the item width divided by 0.62. For example, a 510px width gives
            // a height of about 822px.
            teamImage.getLayoutParams().height = (int) (itemWidth / 0.62);
            if (!TextUtils.isEmpty(data.getHlink())) {
                GlideImageLoader.getInstance().loadImage(ExpertTeamActivity.this, data.getHlink(), teamImage);
            } else {
                teamImage.setImageResource(R.mipmap.ic_hmc_logo);
            }
            //是否忙碌 空闲"N" 忙碌"Y" 休息"W" 离开"L"
            if (!TextUtils.isEmpty(data.getEmpWkstatus())) {
                statusText.setVisibility(View.VISIBLE);
                switch (data.getEmpWkstatus()) {
                    case "L":
                        statusText.setText("离开");
                        break;
                    case "N":
                        statusText.setText("空闲");
                        statusText.setVisibility(View.INVISIBLE);
                        break;
                    case "W":
                        statusText.setText("休息");
                        break;
                    case "Y":
                        statusText.setText("忙碌");
                        break;
                }
            } else {
                statusText.setVisibility(View.INVISIBLE);
            }

            // The listener is set again on every bind, so a reused view always opens the consult
            // check for the record currently bound to it.
            dzText.setOnClickListener(new View.OnClickListener() {//点诊按钮点击监听
                @Override
                public void onClick(View v) {
                    checkAndOpenConsult(data);
                }
            });
        }
    }
}
