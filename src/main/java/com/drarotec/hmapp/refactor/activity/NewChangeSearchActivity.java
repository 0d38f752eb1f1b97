/*
 * Searches employees by keyword and returns the tapped one to the caller. requestPage sends a
 * request only for a non-empty keyword, using type DOC when searchType is 6 and ADV otherwise, and
 * passes the map to the inherited requestData with the inherited url. onDataLoaded replaces the
 * list with each response instead of appending to it. onListItemClick returns organisation,
 * department and employee names and ids plus parName with RESULT_OK.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drarotec.hmapp.activity.BaseSearchActivity;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class NewChangeSearchActivity extends BaseSearchActivity {
    /**
     * Recomputed from searchType on every request.
     */
    public String searchType2 = "";

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The click position is used directly as an index into the adapter's data.
        NewConsultBean.DataBean bean = (NewConsultBean.DataBean) adapter.getData().get(position);
        intent.putExtra("dname", bean.organizeName);
        intent.putExtra("dcode", bean.organizId);
        intent.putExtra("fname", bean.dptName);
        intent.putExtra("fcode", bean.dptId);

        intent.putExtra("sname", bean.empName);
        intent.putExtra("scode", bean.empCode);

        intent.putExtra("parName", parName);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDataLoaded(String result) {
        NewConsultBean bean = JsonUtils.fromJson(result, NewConsultBean.class);
        if (bean != null) {
            List<NewConsultBean.DataBean> list = bean.data;
            // A null list keeps the previous results, while an empty list clears them.
            if (null != list) {
                adapter.getData().clear();
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void requestPage() {
        if (!TextUtils.isEmpty(keyword)) {
            HashMap<String, Object> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            if (searchType == 6) {
                searchType2 = "DOC";
            } else {
                searchType2 = "ADV";
            }
            // If a JSONException occurs, the map may lack some fields, but requestData is still
            // called.
            try {
                jsonObject.put("keyWord", keyword);
                jsonObject.put("type", searchType2);
                map.put("queryData", jsonObject);
                map.put("page", page);// 页数
                map.put("rows", 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requestData(map, url);
        }
    }


}
