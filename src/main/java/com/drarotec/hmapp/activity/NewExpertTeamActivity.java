/*
 * Shows a screen of expert-team members over a background image, loaded from two paged server
 * endpoints into one shared record list. Portrait orientation displays that list in a horizontal
 * grid and landscape in a horizontally scrolling RecyclerView. Only the view for the orientation
 * current at setup is created, and updateListView picks between the two views the same way.
 * Tapping an item opens its photo page, or a notice if it has no images. Tapping the consult
 * button asks the server for the expert's work status and opens the intake form only when the
 * reply is "N".
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.LandExpertAdapter;
import com.drarotec.hmapp.bean.ExpertStatus;
import com.drarotec.hmapp.bean.ExpertTeam;
import com.drarotec.hmapp.bean.ExpertTeamBg;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;
import com.drarotec.hmapp.ui.gridview.HorizontalGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseGridAdapter;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.DisplayUtils2;
import unnamed.GlideImageLoader;
import unnamed.JsonUtils;
import unnamed.NoticeDialog;
import unnamed.StringCallback;
import unnamed.SwipeRefreshUtil;

/**
 * 专家团
 */
public class NewExpertTeamActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_team_title)
    ImageView iv_team_title;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Only one of these two views is created, depending on isPortrait at setup, so any code that
     * touches them must branch on orientation in the same way.
     */
    public RecyclerView recyclerView;
    public HorizontalGridView horizontalGrid;

    public TeamGridAdapter gridAdapter;
    public LandExpertAdapter landAdapter;

    public String bgUrl;
    public String titleUrl;

    /**
     * The defaults give a phone grid of 1 row by 2 columns. A tablet is switched to 2 rows by 3
     * columns in initHorizontalGrid before the grid adapter is built.
     */
    public int rowCount = 1;
    public int columnCount = 2;//手机用2列,pad用3列
    /**
     * Set in the TeamGridAdapter constructor from the screen width and columnCount, then used to
     * size every grid item's image height.
     */
    public int itemWidth = 0;
    public boolean needRefresh = true;
    /**
     * The same list instance is handed to whichever adapter is built, and it is cleared and
     * refilled in place, so the adapters see every change without being given a new list.
     */
    public List<ExpertTeam.DataBean.RecordsBean> records;
    public boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_expert_team;
    }

    @Override
    public void initView() {
        // Fetches the background only when no URL is held yet, and fetches experts only when the
        // list is null or empty; otherwise the held data is redrawn.
        if (TextUtils.isEmpty(bgUrl)) {
            fetchBackground();
        } else {
            loadImages();
        }
        if (records != null && records.size() != 0) {
            updateListView();
        } else {
            fetchExperts();
        }
    }

    @Override
    public void initIntentData() {
        // Creates the list that the adapter built below will share. initView reads this field, and
        // fetchExperts clears it.
        records = new ArrayList<>();
        // Pull-to-refresh reloads both the expert list and the background images.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchExperts();
                fetchBackground();
            }
        });
        DisplayUtils2.setTransparentStatusBar(this);
        SwipeRefreshUtil.init(swipe);
        int statusBarHeight = DisplayUtils2.getStatusBarHeight(DisplayUtils2.getAppContext());
        // The status bar is now transparent, so the back button is pushed below it: a 15dp left
        // margin and a top margin of the status bar height plus 10 pixels.
        setViewMargins(ivBack, DisplayUtils2.dp2px(context, 15), statusBarHeight + 10, 0, 0);
        if (isPortrait()) {
            initHorizontalGrid();
        } else {
            initRecyclerView();
        }
    }

    /**
     * 获取背景
     */
    private void fetchBackground() {
        // Only the first background record is used. A failed request or an empty record list
        // leaves the current images unchanged.
        HttpRequest3.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/background/page")
                .showLoading(false)
                .build()
                .execute(new StringCallback(true) {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        // The parsing and the field updates run on the UI thread, because
                        // loadImages writes into ImageViews.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ExpertTeamBg bg = JsonUtils.fromJson(json, ExpertTeamBg.class);
                                if (bg != null && bg.getData().getRecords() != null && bg.getData().getRecords().size() > 0) {
                                    ExpertTeamBg.DataBean.RecordsBean bean = bg.getData().getRecords().get(0);
                                    bgUrl = bean.getBlink();
                                    titleUrl = bean.getHlink();
                                    loadImages();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 获取专家数据
     */
    private void fetchExperts() {
        // The empty placeholder is hidden and the list is cleared and redrawn before the request,
        // so old entries disappear while loading.
        ll_empty.setVisibility(View.GONE);
        records.clear();
        updateListView();
        Map<String, Object> map = new HashMap<>();
        // Asks for one page of up to 99 experts; no later page is ever requested.
        map.put("pageSize", 99);
        map.put("currentPage", 1);
        HttpRequest3.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/consultInfo/page?")
                .showLoading(false)
                .params(map)
                .build()
                .execute(new StringCallback(true) {

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // On failure only the refresh spinner stops; the list stays empty and the
                // placeholder stays hidden.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                Gson gson = new Gson();
                ExpertTeam expertTeam = gson.fromJson(json, ExpertTeam.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner stops on every success path. The placeholder is shown when
                        // the reply does not parse or holds no records.
                        swipe.setRefreshing(false);
                        if (expertTeam != null) {
                            if (expertTeam.getData().getRecords() != null
                                    && expertTeam.getData().getRecords().size() > 0) {
                                records.addAll(expertTeam.getData().getRecords());
                                updateListView();
                            } else {
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }


    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_photo);
        landAdapter = new LandExpertAdapter(records);
        landAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the shared records list directly, because the adapter
                // displays that same list.
                ExpertTeam.DataBean.RecordsBean bean = records.get(position);
                // A record with no images gets a notice instead. Otherwise TeamPhotoActivity
                // receives the record and the current background URL.
                if (bean.getImages() == null || bean.getImages().size() == 0) {
                    new NoticeDialog(context)
                            .setDesc("暂无更多内容，\n请于点诊后台上传详情")
                            .show();
                } else {
                    Intent intent = new Intent(context, TeamPhotoActivity.class);
                    intent.putExtra("data", bean);
                    intent.putExtra("url", bgUrl);
                    startActivity(intent);
                }
            }
        });
        landAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ExpertTeam.DataBean.RecordsBean bean = records.get(position);
                switch (view.getId()) {
                    // Only the consult button inside an item is handled; clicks on other child
                    // views do nothing.
                    case R.id.tv_dz:
                        //空了,可以点就跳转,不能点则提示繁忙
                        checkWorkStatus(bean);
                        break;
                }
            }
        });
        // Two rows that scroll horizontally, so the items fill column by column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(landAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String s = dy + "";
                String x = dx + "";
            }
        });
    }

    private void initHorizontalGrid() {
        horizontalGrid = (HorizontalGridView) findViewById(R.id.main_horizontal_grid);
        if (DisplayUtils2.isTablet()) {//确定是不是平板
            columnCount = 3;
            rowCount = 2;
        }
        horizontalGrid.setOnItemClickListener(new HorizontalGridView.OnItemClickListener() {
            @Override
            public void onItemClick(GridView parent, View view, int position) {
                ExpertTeam.DataBean.RecordsBean bean = records.get(position);
                if (bean.getImages() == null || bean.getImages().size() == 0) {
                    new NoticeDialog(context)
                            .setDesc("暂无更多内容,请于点诊后台上传详情")
                            .show();
                } else {
                    Intent intent = new Intent(context, TeamPhotoActivity.class);
                    intent.putExtra("data", bean);
                    intent.putExtra("url", bgUrl);
                    startActivity(intent);
                }
            }
        });
        // The adapter must be created after columnCount is final, because its constructor reads
        // columnCount to compute itemWidth.
        gridAdapter = new TeamGridAdapter(records);
        horizontalGrid.setAdapter(gridAdapter, rowCount, columnCount);

    }

    /**
     * 加载图片
     */
    private void loadImages() {
        // Called with URLs held from before in initView, or right after fetchBackground stores new
        // ones.
        GlideImageLoader.getInstance().loadImage(context, titleUrl, iv_team_title);
        GlideImageLoader.getInstance().loadImage(context, bgUrl, iv_bg);
    }

    /**
     * 查询专家工作状态,空闲则跳转,否则提示忙碌
     */
    public final void checkWorkStatus(ExpertTeam.DataBean.RecordsBean bean) {
        Map<String, Object> m = new HashMap<>();
        if (bean != null) {
            // With a null bean the status query is sent without an employee code.
            m.put("empCode", bean.getCode());
        }
        HttpRequest3.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/consultInfo/queryWkstatus?")
                .params(m)
                .showLoading(true)
                .build()
                .execute(new StringCallback(true) {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new NoticeDialog(context)
                                        .setDesc("网络出错，请稍后再试！")
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        Gson gson = new Gson();
                        ExpertStatus expertStatus = gson.fromJson(json, ExpertStatus.class);
                        if (expertStatus != null && !TextUtils.isEmpty(expertStatus.getData())) {
                            String data = expertStatus.getData();
                            // "N" opens the intake form with the expert's details, and any other
                            // non-empty value shows the busy notice. A reply that does not parse
                            // or has empty data does nothing.
                            switch (data) {
                                case "N":
                                    Intent intent = new Intent(context, AddCustDataPageOneActivity.class);
                                    if (bean != null) {
                                        intent.putExtra("earId", bean.getEarid());
                                        intent.putExtra("expertCode", bean.getCode());
                                        intent.putExtra("expertName", bean.getName());
                                        intent.putExtra("tCode", bean.getTcode());
                                        intent.putExtra("tName", bean.getTname());
                                    }
                                    startActivity(intent);
                                    break;
                                default:
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new NoticeDialog(context)
                                                    .setDesc("忙碌状态，请稍后再试！")
                                                    .show();
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                });
    }

    public class TeamGridAdapter extends BaseGridAdapter<ExpertTeam.DataBean.RecordsBean> {

        public TeamGridAdapter(List<ExpertTeam.DataBean.RecordsBean> records) {
            super(records);
            // Each column loses 10dp of spacing from the screen width. For example, a 1080px
            // screen at 3x density with 2 columns gives (1080 - 60) / 2 = 510px.
            itemWidth = (DisplayUtils2.getScreenWidth(context) - DisplayUtils2.dp2px(context, columnCount * 10)) / columnCount;
        }

        @Override
        public BaseGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View inflate = View.inflate(parent.getContext(), R.layout.item_new_expert_team, null);
            return new BaseGridAdapter.ViewHolder(inflate);
        }

        @Override
        public void convert(BaseGridAdapter.ViewHolder holder, int position) {
            final ExpertTeam.DataBean.RecordsBean bean = records.get(position);
            ImageView iv = (ImageView) holder.getView(R.id.iv_team);
            final TextView dz = (TextView) holder.getView(R.id.tv_dz);
            TextView wait = (TextView) holder.getView(R.id.tv_wait);
            // An ifDz value of 1 gives the consult button a red background; any other value gives
            // it a grey one.
            if (bean.getIfDz() == 1) {
                dz.setBackgroundResource(R.drawable.bg_expert_red);
            } else {
                dz.setBackgroundResource(R.drawable.bg_expert_grey);
            }
            //宽高比为0.62
            iv.getLayoutParams().height = (int) (itemWidth / 0.62);
            if (!TextUtils.isEmpty(bean.getHlink())) {
                GlideImageLoader.getInstance().loadImage(context, bean.getHlink(), iv);
            } else {
                iv.setImageResource(R.mipmap.ic_hmc_logo);
            }
            if (!TextUtils.isEmpty(bean.getEmpWkstatus())) {
                wait.setVisibility(View.VISIBLE);
                // Y, W and L show busy, resting and away labels, and N hides the label. Any other
                // non-empty code leaves the label visible without changing its text.
                switch (bean.getEmpWkstatus()) {
                    case "Y":
                        wait.setText("忙碌");
                        break;
                    case "N":
                        wait.setText("空闲");
                        wait.setVisibility(View.INVISIBLE);
                        break;
                    case "W":
                        wait.setText("休息");
                        break;
                    case "L":
                        wait.setText("离开");
                        break;
                    default:
                        break;
                }
            } else {
                wait.setVisibility(View.INVISIBLE);
            }
            // In portrait the consult button triggers the same status check that the landscape
            // adapter's child click does.
            dz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkWorkStatus(bean);
                }
            });
        }
    }

    /**
     * 是否是竖屏
     */
    public boolean isPortrait() {
        // The value 1 is Configuration.ORIENTATION_PORTRAIT, so any other orientation takes the
        // landscape path.
        return context.getResources().getConfiguration().orientation == 1;
    }

    /**
     * 刷新列表数据
     */
    private void updateListView() {
        // Picks the view that initIntentData built for the current orientation. The grid only
        // needs the new count, because its adapter already holds the shared list.
        if (isPortrait()) {
            horizontalGrid.updateCount(records.size());
        } else {
            landAdapter.setNewData(records);
        }
    }

    /**
     * 设置布局的外边距
     */
    public static void setViewMargins(View v, int l, int t, int r, int b) {
        // Margins are set only when the view's layout params support them; otherwise the call does
        // nothing.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int i = view.getId();
        // The id is checked even though only the back button is bound to this handler.
        if (i == R.id.iv_back) {
            onBackPressed();
        }
    }

}
