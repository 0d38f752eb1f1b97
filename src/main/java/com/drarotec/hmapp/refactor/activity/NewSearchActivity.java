/*
 * Search and pick list for units, departments, employees and consultants, with behaviour chosen by
 * the base class's searchType. requestPage sends the keyword with the page number to url.
 * onDataLoaded parses the reply into the model for that type and fills the adapter.
 * onListItemClick reads the chosen row back with that same model and returns its names and codes
 * to the caller as a result intent. The list types used in onDataLoaded and in onListItemClick
 * must agree for each searchType, or the cast on click fails.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.drarotec.hmapp.activity.BaseSearchActivity;
import com.drarotec.hmapp.bean.NewEmployeeSearch;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewAddSearchBean;
import com.drarotec.hmapp.refactor.bean.NewChannelSearch;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * 类描述：单位，部门，员工，咨询师等列表
 */

public class NewSearchActivity extends BaseSearchActivity {
    @Override
    public void requestPage() {
        //页面请求
        if (!TextUtils.isEmpty(keyword)) {
            HashMap<String, Object> postMap = new HashMap<>();
            // The keyword is nested as a JSON object under queryData, while page and a fixed page
            // size of 10 rows sit at the top level.
            JSONObject json = new JSONObject();
            try {
                json.put("keyWord", keyword);
                postMap.put("queryData", json);
                postMap.put("page", page);
                postMap.put("rows", 10);
            } catch (JSONException e) {
                // The request below is still sent after a caught exception, with whatever the map
                // already holds.
                e.printStackTrace();
            }
            requestData(postMap, url);
        }
    }

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keys dname/dcode, fname/fcode and sname/scode carry up to three levels of name and code;
        // which of them are filled depends on searchType.
        Intent intent = new Intent();
        if (searchType == 1) {
            NewAddSearchBean.DataBean dataBean = (NewAddSearchBean.DataBean) adapter.getData().get(position);
            intent.putExtra("fname", dataBean.name);
            intent.putExtra("fcode", dataBean.code);
            // For type 1 the sname key carries the mobile number, not a name.
            intent.putExtra("sname", dataBean.mobile);

        } else if (searchType == 7) {
            NewChannelSearch.DataBean dataBean = (NewChannelSearch.DataBean) adapter.getData().get(position);
            // The column value goes to the name key and the column text goes to the code key.
            intent.putExtra("fname", dataBean.getColumn_value1());// 一级名称
            intent.putExtra("fcode", dataBean.getColumn_text1());// 一级代码
        } else if (searchType == 8 || searchType == 12) {
            NewChannelSearch.DataBean dataBean = (NewChannelSearch.DataBean) adapter.getData().get(position);
            intent.putExtra("fname", dataBean.getColumn_value1());
            intent.putExtra("fcode", dataBean.getColumn_text1());
            intent.putExtra("sname", dataBean.getColumn_value2());
            intent.putExtra("scode", dataBean.getColumn_text2());
        } else if (searchType == 3) {
            NewConsultBean.DataBean dataBean = (NewConsultBean.DataBean) adapter.getData().get(position);
            intent.putExtra("dname", dataBean.organizeName);//机构名称
            intent.putExtra("dcode", dataBean.organizId);//机构code
            intent.putExtra("fname", dataBean.dptName);//部门名称
            intent.putExtra("fcode", dataBean.dptId);//部门Id
            intent.putExtra("sname", dataBean.empName);//员工名字
            intent.putExtra("scode", dataBean.empId);//员工Id
        } else if (searchType == 9 || searchType == 4 || searchType == 10
                || searchType == 5 || searchType == 13) {
            NewConsultBean.DataBean dataBean = (NewConsultBean.DataBean) adapter.getData().get(position);
            intent.putExtra("dname", dataBean.organizeName);//机构名称
            intent.putExtra("dcode", dataBean.organizId);//机构code
            intent.putExtra("fname", dataBean.dptName);//部门名称
            intent.putExtra("fcode", dataBean.dptId);//部门Id
            intent.putExtra("sname", dataBean.empName);//员工名字
            intent.putExtra("scode", dataBean.empId);//员工Id
        } else {
            // Every other type, including 2 and 6, returns empCode instead of empId for scode.
            NewConsultBean.DataBean dataBean = (NewConsultBean.DataBean) adapter.getData().get(position);
            intent.putExtra("dname", dataBean.organizeName);//机构名称
            intent.putExtra("dcode", dataBean.organizId);//机构code
            intent.putExtra("fname", dataBean.dptName);//部门名称
            intent.putExtra("fcode", dataBean.dptId);//部门Id
            intent.putExtra("sname", dataBean.empName);//员工名字
            intent.putExtra("scode", dataBean.empCode);//员工code
        }
        // parName is sent back unchanged with every type.
        intent.putExtra("parName", parName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDataLoaded(String response) {
        // Only type 1 pages: page 1 clears the list, and a later empty page sets hasMore to false;
        // the other types replace the whole list on each reply.
        if (searchType == 1) {
            NewAddSearchBean addSearchBean = JsonUtils.fromJson(response, NewAddSearchBean.class);
            if (addSearchBean != null && addSearchBean.data != null) {
                List<NewAddSearchBean.DataBean> dataBeans = addSearchBean.data;
                if (page == 1) {
                    adapter.getData().clear();
                } else if (dataBeans == null || dataBeans.size() == 0) {
                    hasMore = false;
                }
                if (dataBeans != null && dataBeans.size() > 0) {
                    adapter.getData().addAll(dataBeans);
                }
                adapter.notifyDataSetChanged();
            }

        } else if (searchType == 2 || searchType == 3 || searchType == 6) {
            NewConsultBean consultBean = JsonUtils.fromJson(response, NewConsultBean.class);
            if (consultBean != null && consultBean.data != null) {
                List<NewConsultBean.DataBean> dataBeans = consultBean.data;
                adapter.getData().clear();
                adapter.getData().addAll(dataBeans);
                adapter.notifyDataSetChanged();
            }
        } else if (searchType == 8 || searchType == 7 || searchType == 12) {
            NewChannelSearch channelSearch = JsonUtils.fromJson(response, NewChannelSearch.class);
            if (channelSearch != null && channelSearch.getData() != null) {
                List<NewChannelSearch.DataBean> dataBeans = channelSearch.getData();
                adapter.getData().clear();
                adapter.getData().addAll(dataBeans);
                adapter.notifyDataSetChanged();
            }

        } else if (searchType == 9 || searchType == 4 || searchType == 10 || searchType == 5 || searchType == 13) {
            // Parsed with Gson directly into a tree of levels rather than a flat list.
            NewEmployeeSearch consultBean = new Gson().fromJson(response, NewEmployeeSearch.class);
            if (consultBean != null && consultBean.getData() != null && consultBean.getData().size() > 0) {
                // Flattens the three-level tree into one row per employee, copying that employee's
                // organization and department into the row. For example, one organization whose
                // departments hold 3 and 0 employees gives 3 rows; a department with no list adds
                // none.
                List<NewConsultBean.DataBean> data = new ArrayList<>();
                for (int i = 0; i < consultBean.getData().size(); i++) {
                    //organize  机构
                    BaseLevelBean organizeBean = consultBean.getData().get(i);
                    String organizeTxt = organizeBean.text;
                    String organizeValue = organizeBean.value;
                    List<BaseLevelBean> dptBeans = organizeBean.list;
                    if (dptBeans != null && dptBeans.size() > 0) {
                        for (int j = 0; j < dptBeans.size(); j++) {
                            // 部门
                            BaseLevelBean dptBean = dptBeans.get(j);
                            String dptTxt = dptBean.text;
                            String dptValue = dptBean.value;
                            List<BaseLevelBean> employBeans = dptBean.list;
                            if (employBeans != null) {
                                for (int k = 0; k < employBeans.size(); k++) {
                                    //员工
                                    BaseLevelBean employBean = employBeans.get(k);
                                    String empTxt = employBean.text;
                                    String empValue = employBean.value;
                                    NewConsultBean.DataBean dataBean = new NewConsultBean.DataBean();
                                    dataBean.dptId = dptValue;//部门value
                                    dataBean.dptName = dptTxt;//部门txt
                                    dataBean.organizeName = organizeTxt;
                                    dataBean.organizId = organizeValue;
                                    dataBean.empId = empValue;
                                    dataBean.empName = empTxt;
                                    data.add(dataBean);
                                }
                            }
                        }
                    }
                }
                // The flattened rows replace the whole list; an empty or missing tree skips this
                // and keeps the old rows.
                adapter.getData().clear();
                adapter.getData().addAll(data);
                adapter.notifyDataSetChanged();
            }
        }

    }
}
