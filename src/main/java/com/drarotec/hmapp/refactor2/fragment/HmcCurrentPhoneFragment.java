/*
 * Lists today's phone entries. loadData posts a paged request whose ctf_time range is today to
 * today, and on finish clears the loading flag, shows the content view and passes the reply to
 * showMessage. showMessage maps each record into the adapter's row bean, splits its timestamps
 * into date and time parts, and calls showData. Tapping a row stores the customer's identity
 * through App.setBaseInfo and opens the customer detail screen. type is read from the fragment
 * arguments and defaults to 1.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.fragment.BaseListFragment;
import com.drarotec.hmapp.refactor.adapter.NewBaseListAdapter;
import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;
import com.drarotec.hmapp.refactor2.activity.HmcCustomerDetailActivity;
import com.drarotec.hmapp.refactor2.bean.param.HmcPhoneDwListParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneDwListRes;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.ClickGuard;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.ModuleType;
import unnamed.ToastUtils;

/**
 * 当前
 */
public class HmcCurrentPhoneFragment extends BaseListFragment {
    /**
     * Stays 1 when the fragment is built without arguments or without a "type" entry.
     */
    public int type = 1;

    /**
     * The value is put in the arguments Bundle, which Android restores when it recreates the
     * fragment; onCreate reads it back.
     */
    public static HmcCurrentPhoneFragment newInstance(int type) {
        HmcCurrentPhoneFragment fragment = new HmcCurrentPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was created with the plain constructor, so the
        // default is kept.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
    }

    @Override
    public void initAdapter() {
        adapter = new NewBaseListAdapter(ModuleType.PHONE_FORM_TYPE);
        lv.setAdapter((NewBaseListAdapter) adapter);
        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(View v, int position, T data) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                NewPhoneListBean.DataBean.RowsBean bean = (NewPhoneListBean.DataBean.RowsBean) data;
                BaseInfoBean baseInfoBean = new BaseInfoBean();
                baseInfoBean.ctm_name = bean.ctm_name;
                baseInfoBean.ctm_code = bean.ctm_code;
                // key is the customer id (taken from ctf_userId in showMessage) and organizeId
                // comes from Organize_Fuc.
                baseInfoBean.key = bean.ctm_id;
                baseInfoBean.primary_key = bean.primary_key;
                baseInfoBean.ctm_sex = bean.ctm_sex;
                baseInfoBean.ctm_age = bean.ctm_age;
                baseInfoBean.organizeId = bean.OrganizeId_Fuc;
                App.setBaseInfo(baseInfoBean);
                // The detail screen opens in PHONE_ORDER_TYPE mode for the customer held in key.
                HmcCustomerDetailActivity.start(context, ModuleType.PHONE_ORDER_TYPE, baseInfoBean.key);
            }
        });
    }

    @Override
    public void showMessage(String resultJson) {
        HmcPhoneDwListRes res = new Gson().fromJson(resultJson, HmcPhoneDwListRes.class);
        if (res.getStatusCode().equals("Success")) {
            List<NewPhoneListBean.DataBean.RowsBean> list = new ArrayList<>();
            // Null data shows the empty view and skips showData, so no rows are pushed to the
            // list.
            if (res.getData() == null) {
                stateLayout.showEmptyView();
            } else {
                List<HmcPhoneDwListRes.Data.PageData> pageData = res.getData().getPageData();
                for (int i = 0; i < pageData.size(); i++) {
                    HmcPhoneDwListRes.Data.PageData data = pageData.get(i);
                    NewPhoneListBean.DataBean.RowsBean rowsBean = new NewPhoneListBean.DataBean.RowsBean();
                    rowsBean.ctm_name = data.getCtm_name();
                    rowsBean.ctm_code = data.getCtm_code();
                    rowsBean.ctf_empcode_name = data.getCtf_empcode_name();
                    rowsBean.ctm_sex = data.getCtm_sex();
                    rowsBean.ctm_age = data.getCtm_age();
                    rowsBean.primary_key = data.getH_Id();
                    rowsBean.ctm_id = data.getCtf_userId();
                    rowsBean.ctf_state = data.getCtf_state();
                    rowsBean.ctf_ptype_name = data.getCtf_ptype_name();
                    // A value shaped yyyy-MM-dd HH:mm:ss splits into yyyy-MM-dd (chars 0–9) and
                    // HH:mm (chars 11–15). A non-empty value shorter than 16 characters throws
                    // StringIndexOutOfBoundsException.
                    if (!TextUtils.isEmpty(data.getCtf_fuctime())) {
                        rowsBean.ctf_fuctime_date = data.getCtf_fuctime().substring(0, 10);
                        rowsBean.ctf_fuctime_time = data.getCtf_fuctime().substring(11, 16);
                    }
                    if (!TextUtils.isEmpty(data.getCtf_time())) {
                        rowsBean.ctf_time_date = data.getCtf_time().substring(0, 10);
                        rowsBean.ctf_time_time = data.getCtf_time().substring(11, 16);
                    }
                    rowsBean.OrganizeId_Fuc = data.getOrganize_Fuc();
                    list.add(rowsBean);
                }
                // Only reached when data is present; an empty pageData list passes an empty list.
                showData(list);
            }
        } else {
            ToastUtils.show(res.getMessage());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // The same day added twice forms a one-day range [today, today].
        List<String> dateList = new ArrayList<>();
        dateList.add(DateUtils.today());
        dateList.add(DateUtils.today());
        HmcPhoneDwListParams params = new HmcPhoneDwListParams();
        HmcPhoneDwListParams.ReqData reqData = new HmcPhoneDwListParams.ReqData();
        reqData.setCtf_time(dateList);
        // Organization "0" and the empty keyword and status strings leave those filters open.
        reqData.setH_organizeId("0");
        reqData.setPage(page);
        reqData.setPageSize(10);
        reqData.setKeywords("");
        reqData.setCtf_status("");
        reqData.setCtf_empcode_id("");
        reqData.setCtf_empcode3_id("");
        reqData.setCtf_state("");
        params.setReqData(reqData);
        String resJson = new Gson().toJson(params);
        HttpRequest3
                .with(context)
                .url("/HmcCloud.Declaration.Api/Declaration/PageListAsync")
                .post()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String resultJson) {
                        super.onFinish(resultJson);
                        // The loading flag is cleared and the content view shown before
                        // showMessage runs. This lets showMessage switch back to the empty view
                        // when there is no data.
                        lv.setLoading(false);
                        stateLayout.showContentView();
                        HmcCurrentPhoneFragment.this.showMessage(resultJson);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors get only the handler's default handling; the loading flag is not
                        // reset here.
                        super.onError(e);
                    }
                }, resJson);
    }
}
