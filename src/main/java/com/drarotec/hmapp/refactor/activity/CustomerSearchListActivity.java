/*
 * Searches introducers by keyword on the server, ten rows per page, and shows the results in a
 * list that loads more pages as the user scrolls. The shared fields keyword, page and hasMore
 * carry the search state: the search key and each text edit reset them and run a search for page
 * 1, and loadNextPage advances page and fetches again. Despite its name, initView is what sends
 * the request. Each reply is checked against the keyword and page it was sent with before it
 * touches the adapter. Tapping a result stores that customer app-wide, closes this screen and
 * opens the visit screen.
 */
package com.drarotec.hmapp.refactor.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.bean.NewAddSearchBean;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.SearchResultAdapter;
import unnamed.ToastUtils;

public class CustomerSearchListActivity extends BaseActivity {
    @BindView(R.id.et)
    public EditText et;
    @BindView(R.id.lv)
    public LoadListView lv;
    /**
     * Created in initIntentData. Every search path and reply calls adapter.getData(), so the
     * adapter must exist before any search runs.
     */
    public SearchResultAdapter adapter = null;
    /**
     * Page number starting at 1. New searches reset it to 1 and loadNextPage increments it.
     */
    public int page = 1;
    public boolean refresh = true;
    /**
     * Becomes false when a page after the first comes back empty. After that, loadNextPage stops
     * sending requests until a new search resets it.
     */
    public boolean hasMore = true;
    /**
     * Holds the latest search text. While it is empty, initView sends nothing.
     */
    public String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // An empty keyword, for example after the field is cleared, sends no request, so the list
        // stays as the caller just cleared it.
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword and page are captured at send time, so the reply can tell whether the
            // search has moved on since.
            final String reqKeyword = keyword;
            final int reqPage = page;
            // The request body is queryData {keyWord}, page and rows=10.
            HashMap<String, Object> map = new HashMap<>();
            JSONObject obj = new JSONObject();
            try {
                obj.put("keyWord", keyword);
                map.put("queryData", obj);
                map.put("page", page);
                map.put("rows", 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpRequest3.with(context)
                    .url(CallConfig.getServerIp(context) + "/api/Customer/GetIntroducers")
                    .body(map).execute(new ApiResultHandler(false) {
                @Override
                public void onFinish(String json) {
                    super.onFinish(json);
                    // Stale replies are dropped. For example, if the user scrolled to page 3 and
                    // then typed, page is reset to 1, so the page-3 reply has reqPage 3 > 1 and is
                    // ignored. A reply whose keyword differs from the current one is also ignored.
                    if (!reqKeyword.equals(keyword) || reqPage > page) {
                        return;
                    }
                    // Ends the list's loading state for the reply being used.
                    lv.finishLoad();
                    NewAddSearchBean newAddSearchBean = JsonUtils.parse(json, NewAddSearchBean.class);
                    if (newAddSearchBean != null) {
                        List<NewAddSearchBean.DataBean> data = newAddSearchBean.data;
                        if (data != null) {
                            // the first page replaces the list; an empty later page means there is no more data
                            if (reqPage == 1) {
                                adapter.getData().clear();
                            } else {
                                if (data == null || data.size() == 0) {
                                    hasMore = false;
                                }
                            }
                            // Non-empty data is appended after any clearing, so page 1 replaces
                            // the list and later pages extend it.
                            if (data != null && data.size() > 0) {
                                adapter.getData().addAll(data);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                }
            });
        }
    }

    @Override
    public void afterInit() {
        // The IME search action resets paging and the list, then searches page 1. An empty entry
        // shows a toast, and the empty keyword then makes initView send nothing.
        et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请输入内容");
                }
                keyword = content;
                refresh = true;
                hasMore = true;
                page = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                initView();
                return true;
            }
            return false;
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a fresh page-1 search, so fast typing sends one request per
                // change. The check in the reply handler discards replies for older text.
                refresh = false;
                keyword = s.toString();
                hasMore = true;
                page = 1;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                initView();
            }
        });

        // Called by the list when it needs the next page.
        lv.setInterface(this::loadNextPage);

        lv.setOnItemClickListener(this::onItemClicked);
    }

    private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as an index into the adapter's data.
        NewAddSearchBean.DataBean dataBean = (NewAddSearchBean.DataBean) adapter.getData().get(position);
        BaseInfoBean baseInfoBean = new BaseInfoBean();
        baseInfoBean.ctm_name = dataBean.name;
        baseInfoBean.ctm_code = dataBean.code;
        baseInfoBean.key = dataBean.id;
        // The chosen customer is stored as the app-wide base info before this screen closes and
        // the visit screen opens with the "W" extra.
        App.setBaseInfo(baseInfoBean);
        finish();
        NewAddVisitActivity.launchWithExtra(this, NewAddVisitActivity.class, "W");
    }

    private void loadNextPage() {
        // Page is advanced first, so initView asks for the following page. The soft keyboard is
        // hidden while paging.
        page++;
        refresh = false;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            // With no more data, the list's loading state still has to be ended here, because no
            // request will reach finishLoad.
            lv.finishLoad();
        } else {
            initView();
        }
    }

    @Override
    public void initIntentData() {
        // The adapter is built and attached here, ahead of any search that uses it.
        adapter = new SearchResultAdapter(0);
        lv.setAdapter(adapter);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // Focuses the field and shows the keyboard, so the user can type as soon as the screen
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, and it closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
