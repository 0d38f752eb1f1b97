/*
 * Provides a shared keyword search screen whose mode is chosen from a parameter name in the
 * launching intent. The static start methods launch a subclass for a result, using the mode number
 * as the request code, and initView picks the adapter and hint for that mode. A keyboard search or
 * any text change resets to page 1, clears the list and calls loadData, which runs the subclass's
 * requestPage. Reaching the end of the list advances page. Subclasses send the request, usually
 * through requestData, handle its raw result in onDataLoaded and share page, keyword, hasMore and
 * searching with this class.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.BaseListAdapter2;
import unnamed.CallConfig;
import unnamed.ConsultInfoAdapter;
import unnamed.ConsultItemAdapter;
import unnamed.CustomerAdapter;
import unnamed.HttpRequest3;
import unnamed.SimpleListAdapter;

public abstract class BaseSearchActivity extends BaseActivity {
    @BindView(R.id.et)
    public EditText et;
    @BindView(R.id.lv)
    public LoadListView lv;
    /**
     * 当前页
     */
    public int page = 1;
    /**
     * 是否还有更多数据
     */
    public boolean hasMore = true;
    /**
     * 标题
     */
    public static String title;
    /**
     * 参数名称
     */
    public String parName;
    /**
     * 搜索关键字
     */
    public String keyword;
    /**
     * 接口请求url
     */
    public String url;
    /**
     * 搜索模式
     */
    public int searchType;
    /**
     * 列表适配器
     */
    public BaseListAdapter2 adapter;

    /**
     * 是否由键盘搜索键触发
     */
    public boolean searching;

    /**
     * 启动搜索页
     *
     * @param name     参数名称
     * @param url      方法
     */
    public static void startSearch(Activity activity, String name, String url, Class clazz) {
        // The launched class receives the parameter name and method path as the "parName" and
        // "url" extras that initView reads.
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("parName", name);
        intent.putExtra("url", url);
        // No title is passed, so the request code for "ctf_empcode3_select" is 6 here.
        activity.startActivityForResult(intent, getRequestCode(name, null));
    }

    /**
     * 启动带标题的搜索页
     *
     * @param name     参数名称
     * @param url      方法
     */
    public static void startSearchWithTitle(Activity activity, String title, String name,
                                            String url, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("parName", name);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // With a non-empty title, "ctf_empcode3_select" yields request code 9, matching the mode
        // the launched screen derives from the same title.
        activity.startActivityForResult(intent, getRequestCode(name, title));
    }

    /**
     * 从Fragment启动搜索页
     *
     * @param name     参数名称
     * @param url      方法
     */
    public static void startSearchFromFragment(Fragment fragment, String name, String url,
                                               Class clazz) {
        Intent intent = new Intent(fragment.getContext(), clazz);
        intent.putExtra("parName", name);
        intent.putExtra("url", url);
        fragment.startActivityForResult(intent, getRequestCode(name, null));
    }

    /**
     * 根据参数名称和将要传入的标题得到requestCode
     */
    private static int getRequestCode(String name, String title) {
        // getSearchType checks the static title field, so the title argument is applied again
        // below: "ctf_empcode3_select" with title "X" gives 9, and with a null or empty title it
        // gives 6, whatever the static field holds.
        int type = getSearchType(name);
        if (TextUtils.equals("ctf_empcode3_select", name)) {
            type = TextUtils.isEmpty(title) ? 6 : 9;
        }
        return type;
    }

    /**
     * 根据参数名称得到搜索模式，同时用作requestCode
     */
    private static int getSearchType(String name) {
        // Any name not listed, including null, falls back to 4; 11 is never returned.
        int type;
        if (TextUtils.equals("ctm_addr", name)) {
            type = 0;
        } else if (TextUtils.equals("ctm_givtype", name)) {
            type = 1;
        } else if (TextUtils.equals("ctm_empcode1_select", name)) {
            type = 2;
        } else if (TextUtils.equals("ctf_empcode2_select", name)) {
            type = 3;
        } else if (TextUtils.equals("ctm_empcode3_select", name)) {
            type = 4;
        } else if (TextUtils.equals("ctm_empcode2_select", name)) {
            type = 5;
        } else if (TextUtils.equals("ctf_empcode3_select", name)) {
            type = 6;
        } else if (TextUtils.equals("ctf_source_select", name)) {
            type = 7;
        } else if (TextUtils.equals("ctm_channel_select", name)) {
            type = 8;
        } else if (TextUtils.equals("tags_select", name)) {
            type = 12;//客户标签搜索
        } else if ("ctf_empcode_select".equals(name)) {
            type = 10;
        } else if ("ctm_introduced_staff_id_select".equals(name)) {
            type = 13;
        } else {
            type = 4;
        }
        // title here is the static field, which initView sets from the intent before calling this,
        // so the launched screen switches to mode 9 when a title was passed.
        if (!TextUtils.isEmpty(title) && TextUtils.equals("ctf_empcode3_select", name)) {
            type = 9;
        }
        return type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initIntentData() {
    }

    /**
     * Every search path, whether search key, text change or next page, goes through this single
     * entry to the subclass's request.
     */
    public void loadData() {
        requestPage();
    }

    @Override
    public void afterInit() {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int actionId, KeyEvent p2) {
                // Other editor actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = et.getText().toString().trim();
                    // An empty keyword shows a prompt, and the search below still runs with the
                    // empty keyword.
                    if (TextUtils.isEmpty(keyword)) {
                        Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                    }
                    BaseSearchActivity.this.keyword = keyword;
                    // searching marks this request as started by the search key; text changes and
                    // paging set it back to false.
                    searching = true;
                    page = 1;
                    // The list is emptied before page 1 is requested so results from the earlier
                    // keyword are not mixed in.
                    adapter.getDataList().clear();
                    adapter.notifyDataSetChanged();
                    loadData();
                    return true;
                }
                return false;
            }
        });
        //输入监听
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit restarts from page 1 with the raw, untrimmed text, unlike the search
                // key, which trims.
                searching = false;
                keyword = editable.toString();
                page = 1;
                adapter.getDataList().clear();
                adapter.notifyDataSetChanged();
                loadData();
            }
        });

        lv.setOnItemClickListener(
                (parent, view, position, id) -> onItemClick(parent, view, position, id));
        // LoadListView calls this callback when the end of the list is reached.
        lv.setInterface(() -> loadNextPage());
    }

    @Override
    public void initView() {
        parName = getIntent().getStringExtra("parName");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // title is read before this call because getSearchType consults it for mode 9.
        searchType = getSearchType(parName);
        new StringBuilder().append("_----------4----").append(searchType);
        // Modes 2 to 6, 10 and 13 share ConsultItemAdapter; mode 0 and any unlisted mode set no
        // adapter here.
        switch (searchType) {
            case 0:
                et.setHint("请输入地区名称或拼音码搜索");
                break;
            case 1:
                adapter = new CustomerAdapter(searchType);
                et.setHint("请输入客户名称/手机号码/卡号");
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 10:
            case 13:
                adapter = new ConsultItemAdapter(searchType);
                et.setHint("请输入员工姓名或职员编号");
                break;
            case 7:
                adapter = new SimpleListAdapter(searchType);
                et.setHint("请输入信息来源");
                break;
            case 8:
                adapter = new SimpleListAdapter(searchType);
                et.setHint("请输入渠道名称");
                break;
            case 9:
                adapter = new ConsultInfoAdapter(searchType);
                et.setHint("请输入员工姓名或职员编号");
                break;
            case 12:
                adapter = new SimpleListAdapter(searchType);
                et.setHint("请输入客户标签");
                break;
            default:
                break;
        }
        lv.setAdapter(adapter);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        // The search action set here is what onEditorAction in afterInit listens for.
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //获取焦点
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        //强制开启输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 条目的点击事件
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // onItemClick forwards the list's arguments unchanged to the subclass.
        onListItemClick(parent, view, position, id);
    }

    /**
     * 请求当前页数据
     */
    public abstract void requestPage();

    /**
     * 当加载到底部的时候，加载下一页数据
     */
    private void loadNextPage() {
        // page is advanced before hasMore is checked, and the keyboard is hidden while the user
        // scrolls.
        page++;
        searching = false;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            // finishLoad ends the list's loading state, because no request is made on this path.
            lv.finishLoad();
        } else {
            loadData();
        }
    }

    public abstract void onListItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * 请求数据
     */
    public void requestData(Map<String, Object> params, String method) {
        // The method name is appended after a slash to the configured server address to form the
        // URL.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/" + method)
                .params(params)
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String rawResult) {
                        super.onFinish(rawResult);
                        // The list's loading state ends before the subclass receives the raw text.
                        lv.finishLoad();
                        onDataLoaded(rawResult);
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * 数据加载成功后的动作
     */
    public abstract void onDataLoaded(String rawResult);

    @OnClick(R.id.iv_back)
    public void onViewClick(View view) {
        // Only the back button is bound to this method, and it closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
