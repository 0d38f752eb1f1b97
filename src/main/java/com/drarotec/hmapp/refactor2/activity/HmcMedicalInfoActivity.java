/*
 * Shows a merged, date-grouped timeline of visit entries for the customer code passed in the
 * launch Intent, filtered by four checkboxes. initIntentData reads the code, seeds moduleList with
 * two module names to match the two boxes it pre-checks, and wires each box to add or remove one
 * module name and refetch. initView builds the adapter over timeList and makes the first request.
 * The fetch callback rebuilds timeList from up to four response lists, then showSortedTimeline
 * orders it newest first and flags the first row of each date; requestSeq makes older replies be
 * dropped.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor2.adapter.HmcJzInfoListAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcJzInfo;
import com.drarotec.hmapp.refactor2.bean.response.HmcJzInfoTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.HttpRequest3;

public class HmcMedicalInfoActivity extends BaseActivity {
    @BindView(R.id.cb_1)
    CheckBox checkBox1;
    @BindView(R.id.cb_2)
    CheckBox checkBox2;
    @BindView(R.id.cb_3)
    CheckBox checkBox3;
    @BindView(R.id.cb_4)
    CheckBox checkBox4;
    @BindView(R.id.rv_info)
    RecyclerView rv_info;
    /**
     * Created in initRecyclerView; both the fetch callback and showSortedTimeline call into it, so
     * it must exist before any reply is handled.
     */
    public HmcJzInfoListAdapter adapter;
    /**
     * Date of the previous row while showSortedTimeline scans the sorted list; it is reset to
     * empty before each rebuild so the first row always gets its date shown.
     */
    public String lastDate = "";
    /**
     * Module names sent as moduleString; each checkbox adds or removes exactly one name, so the
     * order follows the order the boxes were checked.
     */
    public List<String> moduleList = new ArrayList<>();
    /**
     * Rows shown by the adapter, rebuilt from scratch by each accepted reply.
     */
    public List<HmcJzInfoTime> timeList = new ArrayList<>();
    /**
     * Customer code read from the ctmId extra and sent as ctm_code_id; it is null if the extra is
     * absent.
     */
    public String ctmCode;
    /**
     * Incremented once per request; a reply is handled only while the number it captured still
     * equals this value.
     */
    private int requestSeq;

    /**
     * Sends the current customer code and module list and, on the latest reply, replaces timeList
     * with one row per returned entry. Toggling boxes quickly starts several requests, but only
     * the last one changes the list. Example: checking box 2 then box 4 gives sequence numbers 1
     * and 2; if reply 1 arrives after request 2 was sent, 1 != 2 and it is ignored.
     */
    private void fetchVisitMessages() {
        final int seq = ++requestSeq;
        HashMap<String, Object> reqParam = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("ctm_code_id", ctmCode);
        reqData.put("moduleString", moduleList);
        reqParam.put("reqData", reqData);
        // Serializes to {"reqData":{"ctm_code_id":..., "moduleString":[...]}}, which is passed as
        // execute's second argument.
        String jsons = new Gson().toJson(reqParam);
        HttpRequest3.with(context).newRequest().url("/HmcCloud.Customer.Api/Customer/GetCustomerVisitMsg").execute(new ApiResultHandler(true) {
                                                                                         @Override
                                                                                         public void onFinish(String jsonStr) {
                                                                                             // super.onFinish runs for every reply, stale ones
                                                                                             // included, because it comes before the sequence
                                                                                             // check.
                                                                                             super.onFinish(jsonStr);
                                                                                             if (seq != requestSeq) {
                                                                                                 return;
                                                                                             }
                                                                                             // Both are cleared when the latest reply arrives, so
                                                                                             // the reply always starts from an empty list.
                                                                                             lastDate = "";
                                                                                             timeList.clear();
                                                                                             adapter.notifyDataSetChanged();
                                                                                             Gson gson = new Gson();
                                                                                             // The TypeToken keeps the HmcJzInfo type argument so
                                                                                             // Gson builds r.data as HmcJzInfo instead of a
                                                                                             // generic map.
                                                                                             HmcNewBaseRes<HmcJzInfo> r = gson.fromJson(jsonStr, new TypeToken<HmcNewBaseRes<HmcJzInfo>>() {
                                                                                             }.getType());
                                                                                             // With no data object, nothing is added and the
                                                                                             // adapter shows an empty list.
                                                                                             if (r.data != null) {
                                                                                                 List<HmcJzInfo.Ctmcallinfo> ctmcallinfo = r.data.getCtmcallinfo();
                                                                                                 List<HmcJzInfo.Record> record = r.data.getRecord();
                                                                                                 List<HmcJzInfo.CtmfucH> ctmfuc_h = r.data.getCtmfuc_h();
                                                                                                 List<HmcJzInfo.Rvinfo> rvinfo = r.data.getRvinfo();

                                                                                                 // Each source copies its own fields onto a shared
                                                                                                 // HmcJzInfoTime, so one row type carries all four
                                                                                                 // kinds; fields a source does not set are left
                                                                                                 // untouched.
                                                                                                 if (ctmcallinfo != null && ctmcallinfo.size() > 0) {
                                                                                                     for (int i = 0; i < ctmcallinfo.size(); i++) {
                                                                                                         HmcJzInfoTime item = new HmcJzInfoTime();
                                                                                                         HmcJzInfo.Ctmcallinfo bean = ctmcallinfo.get(i);
                                                                                                         item.ctf_empcode_Name = bean.getCtf_empcode_Name();
                                                                                                         item.ctf_ptype_Name = bean.getCtf_ptype_Name();
                                                                                                         item.ctf_status = bean.getCtf_status();
                                                                                                         item.ctf_remark = bean.getCtf_remark();
                                                                                                         String d = bean.getH_CreateTime();
                                                                                                         // The timestamp is read as yyyy-MM-dd HH:mm:ss or
                                                                                                         // longer: characters 0 to 9 become the date
                                                                                                         // yyyy-MM-dd, 11 to 15 become HH:mm, and the full
                                                                                                         // string is kept for sorting. A non-empty value
                                                                                                         // shorter than 16 characters makes substring throw;
                                                                                                         // an empty or null value leaves date, time and
                                                                                                         // sortDate unset.
                                                                                                         if (!TextUtils.isEmpty(d)) {
                                                                                                             String dateS = d.substring(0, 10);
                                                                                                             String timeS = d.substring(11, 16);
                                                                                                             item.date = dateS;
                                                                                                             item.time = timeS;
                                                                                                             item.sortDate = d;
                                                                                                         }
                                                                                                         // A fixed label per source; each of the four loops
                                                                                                         // sets a different one.
                                                                                                         item.typeName = "现场咨询";
                                                                                                         timeList.add(item);
                                                                                                     }
                                                                                                 }

                                                                                                 // Record rows are timed by H_CreateTime, the same
                                                                                                 // field as the call rows above.
                                                                                                 if (record != null && record.size() > 0) {
                                                                                                     for (int i = 0; i < record.size(); i++) {
                                                                                                         HmcJzInfoTime item = new HmcJzInfoTime();
                                                                                                         HmcJzInfo.Record bean = record.get(i);
                                                                                                         item.o_MedicRecordVisitDoctorName = bean.getO_MedicRecordVisitDoctorName();
                                                                                                         item.o_ChiefComplaint = bean.getO_ChiefComplaint();
                                                                                                         item.o_CtfStatus = bean.getO_CtfStatus();
                                                                                                         item.organize_Name = bean.getOrganize_Name();
                                                                                                         item.o_Allergies = bean.getO_Allergies();
                                                                                                         String d = bean.getH_CreateTime();
                                                                                                         if (!TextUtils.isEmpty(d)) {
                                                                                                             String dateS = d.substring(0, 10);
                                                                                                             String timeS = d.substring(11, 16);
                                                                                                             item.date = dateS;
                                                                                                             item.time = timeS;
                                                                                                             item.sortDate = d;
                                                                                                         }
                                                                                                         item.typeName = "病历信息";
                                                                                                         timeList.add(item);
                                                                                                     }
                                                                                                 }

                                                                                                 if (ctmfuc_h != null && ctmfuc_h.size() > 0) {
                                                                                                     for (int i = 0; i < ctmfuc_h.size(); i++) {
                                                                                                         HmcJzInfoTime item = new HmcJzInfoTime();
                                                                                                         HmcJzInfo.CtmfucH bean = ctmfuc_h.get(i);
                                                                                                         item.ctf_empcode1_name = bean.getCtf_empcode1_name();
                                                                                                         item.ctf_empcode2_name = bean.getCtf_empcode2_name();
                                                                                                         item.ctf_fucdepartment_name = bean.getCtf_fucdepartment_name();
                                                                                                         item.ctf_fucemerRoomName = bean.getCtf_fucemerRoomName();
                                                                                                         item.ctf_remark = bean.getCtf_remark();
                                                                                                         // Rows from this list are timed by Ctf_fuctime
                                                                                                         // rather than a creation time, so they sort by that
                                                                                                         // value.
                                                                                                         String d = bean.getCtf_fuctime();
                                                                                                         if (!TextUtils.isEmpty(d)) {
                                                                                                             String dateS = d.substring(0, 10);
                                                                                                             String timeS = d.substring(11, 16);
                                                                                                             item.date = dateS;
                                                                                                             item.time = timeS;
                                                                                                             item.sortDate = d;
                                                                                                         }
                                                                                                         item.typeName = "预约信息";
                                                                                                         timeList.add(item);
                                                                                                     }
                                                                                                 }

                                                                                                 if (rvinfo != null && rvinfo.size() > 0) {
                                                                                                     for (int i = 0; i < rvinfo.size(); i++) {
                                                                                                         HmcJzInfoTime item = new HmcJzInfoTime();
                                                                                                         HmcJzInfo.Rvinfo bean = rvinfo.get(i);
                                                                                                         item.rvi_emp_name = bean.getRvi_emp_name();
                                                                                                         item.rvi_title = bean.getRvi_title();
                                                                                                         item.rvi_type = bean.getRvi_type();
                                                                                                         item.organize_Name = bean.getOrganize_Name();
                                                                                                         // Rows from this list are timed by Rvi_next, so they
                                                                                                         // sort among the others by that value.
                                                                                                         String d = bean.getRvi_next();
                                                                                                         if (!TextUtils.isEmpty(d)) {
                                                                                                             String dateS = d.substring(0, 10);
                                                                                                             String timeS = d.substring(11, 16);
                                                                                                             item.date = dateS;
                                                                                                             item.time = timeS;
                                                                                                             item.sortDate = d;
                                                                                                         }
                                                                                                         item.typeName = "回访计划";
                                                                                                         timeList.add(item);
                                                                                                     }
                                                                                                 }
                                                                                                 // Sorting and date flags run only when at least one
                                                                                                 // row was built from the four lists.
                                                                                                 if (timeList.size() > 0) {
                                                                                                     showSortedTimeline();
                                                                                                 } else {
                                                                                                     // With data present but no rows built, the adapter
                                                                                                     // gets loadMoreEnd(true) instead of new data through
                                                                                                     // setNewData.
                                                                                                     adapter.loadMoreEnd(true);
                                                                                                 }
                                                                                             }
                                                                                         }

                                                                                         @Override
                                                                                         public void onError(Exception e) {
                                                                                             // Errors are not checked against requestSeq, and
                                                                                             // timeList keeps its previous rows because clearing
                                                                                             // happens only in onFinish.
                                                                                             super.onError(e);
                                                                                         }
                                                                                     },
                jsons);
    }

    private void initRecyclerView() {
        // Must run before fetchVisitMessages, whose callback calls methods on adapter.
        adapter = new HmcJzInfoListAdapter(timeList);
        rv_info.setLayoutManager(new LinearLayoutManager(context));
        rv_info.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_medical_info;
    }

    @Override
    public void initView() {
        // Order matters: the adapter has to exist before the first reply is handled.
        initRecyclerView();
        fetchVisitMessages();
    }

    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        ctmCode = intent.getStringExtra("ctmId");
        // These two names match the boxes checked just below, so the first request asks for the
        // modules the screen shows as selected.
        moduleList.add("Ctmcallinfo");
        moduleList.add("Ctmfuc_h");
        // The boxes are checked before any listener is attached, so these calls fire no
        // onCheckedChanged; attaching first would add the names a second time and start extra
        // requests.
        checkBox1.setChecked(true);
        checkBox3.setChecked(true);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each of the four listeners edits moduleList and refetches; they differ only in the box
        // and module name.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    moduleList.add("Ctmcallinfo");
                } else {
                    // List.remove(Object) drops the first equal entry; if the name is absent
                    // nothing changes, but the request below is still sent.
                    moduleList.remove("Ctmcallinfo");
                }
                // Every toggle starts a new request; the sequence check in fetchVisitMessages
                // keeps only the newest reply.
                fetchVisitMessages();
            }
        });

        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    moduleList.add("Record");
                } else {
                    moduleList.remove("Record");
                }
                fetchVisitMessages();
            }
        });

        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    moduleList.add("Ctmfuc_h");
                } else {
                    moduleList.remove("Ctmfuc_h");
                }
                fetchVisitMessages();
            }
        });

        checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    moduleList.add("Rvinfo");
                } else {
                    moduleList.remove("Rvinfo");
                }
                fetchVisitMessages();
            }
        });
    }

    /**
     * Orders timeList newest first, marks which rows start a new date, then hands the list to the
     * adapter. It relies on the caller having reset lastDate to empty; otherwise the first row
     * would lose its date flag if its date matched the old value.
     */
    public final void showSortedTimeline() {
        Collections.sort(timeList, new Comparator<HmcJzInfoTime>() {
            public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            @Override
            public int compare(HmcJzInfoTime day1, HmcJzInfoTime day2) {
                // 根据事件的日期进行比较
                if (day1.getSortDate() == null || day2.getSortDate() == null) {
                    // Rows with a null sortDate go last: a null first argument compares greater
                    // (1) unless both are null (0), and a non-null first against a null second
                    // compares smaller (-1).
                    return day1.getSortDate() == null ? (day2.getSortDate() == null ? 0 : 1) : -1;
                }
                // String order matches time order when every sortDate has the same fixed-width
                // layout; passing day2 first gives newest first, e.g. a 10:00 entry sorts ahead of
                // a 09:00 entry on the same day.
                return day2.getSortDate().compareTo(day1.getSortDate()); // 降序排列
            }
        });
        // After sorting, equal dates sit next to each other, so flagging only changes of date
        // shows each date once. Example: dates A, A, B get isShowDate true, false, true.
        for (int i = 0; i < timeList.size(); i++) {
            String dat = timeList.get(i).date;
            // TextUtils.equals treats two nulls as equal, so a run of rows without a date flags
            // only its first row.
            if (TextUtils.equals(lastDate, dat)) {
                timeList.get(i).isShowDate = false;
            } else {
                lastDate = dat;
                timeList.get(i).isShowDate = true;
            }
        }
        // setNewData receives the same list that was just sorted and flagged.
        adapter.setNewData(timeList);
    }
}
