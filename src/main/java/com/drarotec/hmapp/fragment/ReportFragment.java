/*
 * Shows the report menu as titled groups of icon tiles fetched from the server, and lets the user
 * choose an organisation. loadData rebuilds container on every answer. Each tile's ar_purl code
 * opens a matching native report screen, and any other code opens ar_url in a web page. Tapping
 * tvSet goes through fetchEarsThenShow: the organisation list is requested once and cached in
 * dataList and the shared adapter, then a bottom dialog opens. In that dialog a row tap moves the
 * single selection, and confirm stores the chosen name and code in shared preferences and shows
 * the name in tvSet.
 */
package com.drarotec.hmapp.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.ReportAgeSexActivity;
import com.drarotec.hmapp.activity.ReportCallBackActivity;
import com.drarotec.hmapp.activity.ReportCusdealActivity;
import com.drarotec.hmapp.activity.ReportListActivity;
import com.drarotec.hmapp.activity.ReportNodealActivity;
import com.drarotec.hmapp.activity.ReportPhoneNetActivity;
import com.drarotec.hmapp.activity.ReportProjectDealActivity;
import com.drarotec.hmapp.activity.ReportTimeActivity;
import com.drarotec.hmapp.activity.ReportZxksActivity;
import com.drarotec.hmapp.activity.RfmActivity;
import com.drarotec.hmapp.activity.WebActivity;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.Report;
import com.drarotec.hmapp.ui.FlowLayout;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.FilterAdapter2;
import unnamed.GlideImageLoader;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.HttpRequest3;

public class ReportFragment extends BaseFragment {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_set)
    TextView tvSet;

    /**
     * The organisation name shown in tvSet. initViews reads it from the "REPORT_EAR_NAME"
     * preference, and confirming the dialog replaces it.
     */
    public String earName;
    /**
     * Null until the first organisation request answers. After that, taps on tvSet reuse it and
     * send no request.
     */
    public List<Mz.DataBean> dataList;
    /**
     * One adapter serves every dialog opened from this fragment. The isSelect flags on its items
     * therefore carry over from one opening to the next.
     */
    public FilterAdapter2 adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh lets SwipeRefreshUtil handle the gesture and then asks the server again.
        // The indicator is turned off in loadData's callbacks.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SwipeRefreshUtil.handleRefresh(swipe);
                loadData();
            }
        });
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.init(swipe);

        adapter = new FilterAdapter2();
        earName = SpUtils.getString(context, "REPORT_EAR_NAME");
        // A missing or empty stored name falls back to the head-office label. tvSet therefore
        // never starts blank.
        if (TextUtils.isEmpty(earName)) {
            earName = "总部";
        }
        tvSet.setText(earName);
    }

    @Override
    public void loadData() {
        // When CallConfig.isNewHmc returns true, nothing is requested and container keeps its
        // current children. A refresh started by the swipe gesture is then not ended by any
        // callback here.
        if (CallConfig.isNewHmc(context))
            return;
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/appReport/query")
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // The unbinder sets these views to null, so an answer that arrives after
                        // unbinding stops the spinner only if the view still exists and builds
                        // nothing.
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        if (container == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        final Report fromJson = gson.fromJson(json, Report.class);

                        final List<Report.DataBean> data = fromJson.data;
                        // Old groups are removed first, so each answer replaces the menu instead
                        // of adding to it.
                        container.removeAllViews();
                        for (int i = 0; i < data.size(); i++) {
                            View view = View.inflate(context, R.layout.layout_report_square, null);
                            final TextView tvTitle = view.findViewById(R.id.tv_title);
                            final FlowLayout flow = view.findViewById(R.id.flow);
                            // Large screens fit five tiles per row in the group's FlowLayout,
                            // other screens three.
                            if (DisplayUtils2.isLargeScreen()) {
                                flow.setOneLineCount(5);
                            } else {
                                flow.setOneLineCount(3);
                            }
                            final Report.DataBean report = data.get(i);

                            // The group title comes from ctp_manager. The tiles under it come from
                            // the group's own list.
                            tvTitle.setText(report.ctp_manager);
                            final List<Report.DataBean.ListBean> list = report.list;
                            for (int i1 = 0; i1 < list.size(); i1++) {
                                final Report.DataBean.ListBean item = list.get(i1);
                                View view2 = View.inflate(context, R.layout.item_report, null);
                                final TextView tv = view2.findViewById(R.id.tv);
                                final ImageView iv = view2.findViewById(R.id.iv);

                                tv.setText(item.ar_name);
                                // The tile icon is loaded from menu_iurl through the shared Glide
                                // loader, using the icon view's own context.
                                GlideImageLoader.getInstance().loadImage(iv.getContext(), item.menu_iurl, iv);

                                view2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each known ar_purl code opens one fixed screen. Four of
                                        // the codes share ReportListActivity and differ only in
                                        // the title and the server path passed to it. A null or
                                        // unknown code matches none of the branches and falls
                                        // through to WebActivity, which gets ar_url and ar_name.
                                        if (TextUtils.equals("app_wcjhz", item.ar_purl)) {
                                            ReportNodealActivity.start(getActivity());
                                        } else if (TextUtils.equals("app_nlxb", item.ar_purl)) {
                                            ReportAgeSexActivity.start(getActivity());
                                        } else if (TextUtils.equals("app_xmcj", item.ar_purl)) {
                                            ReportProjectDealActivity.start(getActivity());
                                        } else if (TextUtils.equals("app_hfhz", item.ar_purl)) {
                                            ReportCallBackActivity.start(getActivity());
                                        } else if (TextUtils.equals("app_lysjd", item.ar_purl)) {
                                            ReportTimeActivity.start(getActivity());
                                        } else if (TextUtils.equals("app_gkyy", item.ar_purl)) {
                                            ReportListActivity.start(getActivity(), "顾客预约", "/hosp_interface/mvc/statement/queryCusAppointment");
                                        } else if (TextUtils.equals("app_xmyy", item.ar_purl)) {
                                            ReportListActivity.start(getActivity(), "项目预约", "/hosp_interface/mvc/statement/queryProAppointment");
                                        } else if (TextUtils.equals("app_dwmx", item.ar_purl)) {
                                            ReportListActivity.start(getActivity(), "电网明细", "/hosp_interface/mvc/statement/queryPhoneDetail");
                                        } else if (TextUtils.equals("app_yjmx", item.ar_purl)) {
                                            ReportListActivity.start(getActivity(), "咨询明细", "/hosp_interface/mvc/statement/queryEmpDetail");
                                        } else if (TextUtils.equals("app_zxks", item.ar_purl)) {
                                            ReportZxksActivity.launch(getActivity());
                                        } else if (TextUtils.equals("app_khzxcj", item.ar_purl)) {
                                            ReportCusdealActivity.start(getActivity());
                                        } else if (TextUtils.equals("app_dwks", item.ar_purl)) {
                                            ReportPhoneNetActivity.start(getActivity());
                                        } else if (TextUtils.equals("app_ygyj", item.ar_purl)) {
                                            RfmActivity.start(getActivity());
                                        } else {
                                            WebActivity.start(getActivity(), item.ar_url, item.ar_name);
                                        }
                                    }
                                });
                                // Tiles are added to their group's FlowLayout one by one, and each
                                // group view is added to container only after all its tiles are in
                                // place.
                                flow.addView(view2);
                            }
                            container.addView(view);
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Runs when tvSet is tapped. The organisation list is requested only while dataList is null;
     * otherwise the dialog opens straight away with the cached list.
     */
    public final void fetchEarsThenShow() {
        if (dataList == null) {
            HttpRequest3.with(context)
                    .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/earQueryRight/query")
                    .execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String json) {
                            super.onFinish(json);
                            Gson gson = new Gson();
                            Mz mz = gson.fromJson(json, Mz.class);
                            // A second tap before the first answer sends a second request.
                            // Example: two quick taps send two requests. The first answer fills
                            // dataList and opens the dialog. The second answer finds dataList
                            // already set and returns, so the list is not doubled and no second
                            // dialog opens.
                            if (dataList != null) {
                                return;
                            }
                            dataList = mz.data;
                            // The first organisation is preselected so that confirming without
                            // tapping a row still saves a choice. An empty list has nothing to
                            // preselect, and confirm then saves nothing.
                            if (!dataList.isEmpty()) {
                                dataList.get(0).isSelect = true;
                            }
                            adapter.getData()
                                    .addAll(dataList);
                            adapter.notifyDataSetChanged();
                            // The dialog opens only after the adapter holds the list, so it never
                            // shows an empty list while the request is still running.
                            showEarDialog();
                        }
                    });
        } else {
            showEarDialog();
        }
    }

    /**
     * The view binder also wires tvSet's click listener to this method. It ignores the clicked
     * view.
     */
    @OnClick(R.id.tv_set)
    public void onViewClicked(View view) {
        fetchEarsThenShow();
    }

    public final void showEarDialog() {
        // Each call builds a new dialog, but every dialog lists the same adapter, so a selection
        // made earlier is still marked.
        View viewDialog = View.inflate(context, R.layout.dialog_jigou, null);
        ListView lv = (ListView) viewDialog.findViewById(R.id.lv);
        lv.setAdapter(adapter);

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(viewDialog);
        Window dialogWindow = dialog.getWindow();
        // The window sits at the bottom with a transparent background, and its width is then set
        // to the screen width through the window attributes.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = DisplayUtils2.getScreenWidth(context);
        dialogWindow.setAttributes(wl);
        dialog.show();

        viewDialog.findViewById(R.id.tv_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        viewDialog.findViewById(R.id.tv_sure)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first item flagged isSelect is saved. The name goes to
                        // "REPORT_EAR_NAME" and the code to "REPORT_EAR_CODE", where the code
                        // "000" is stored as "all". Example: ear_code "000" is saved as "all",
                        // while "012" is saved unchanged. If no item is flagged, nothing is saved
                        // and the dialog still closes.
                        List<Mz.DataBean> list = adapter.getData();
                        for (Mz.DataBean dataBean : list) {
                            if (dataBean.isSelect) {
                                earName = dataBean.ear_name;
                                String ear_code = dataBean.ear_code;
                                tvSet.setText(earName);
                                SpUtils.putString(context, "REPORT_EAR_NAME", earName);
                                SpUtils.putString(context, "REPORT_EAR_CODE", TextUtils.equals(ear_code, "000") ? "all" : ear_code);
                                break;
                            }
                        }
                        dialog.dismiss();
                    }
                });

        // A row tap clears every flag and then flags the tapped row, so exactly one item is
        // selected. Nothing is saved until confirm. Because the flags live on the shared adapter
        // items, cancelling leaves the tapped row marked the next time the dialog opens.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Mz.DataBean> list = adapter.getData();
                for (Mz.DataBean dataBean : list) {
                    dataBean.isSelect = false;
                }
                list.get(position).isSelect = true;
                adapter.notifyDataSetChanged();
            }
        });
    }
}
