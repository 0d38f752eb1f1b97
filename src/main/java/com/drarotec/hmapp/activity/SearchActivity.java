/*
 * Lets the user pick one entry from a server-side list by typing a search term, then returns the
 * choice to the caller as an activity result. A caller starts it through start or
 * startFromFragment with a parameter name and a relative URL. initIntentData turns the parameter
 * name into a list type, which selects the adapter and the hint, and afterInit hooks up the edit
 * text and the list. Each text change or search-key press stores the term in keyword and calls
 * initView, which queries the server and refills the adapter. Tapping a row packs its codes and
 * names into the result intent and finishes.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.SearchAdapter;
import com.drarotec.hmapp.bean.Search;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et)
    EditText et;

    @BindView(R.id.lv)
    ListView lv;
    /**
     * Relative path appended to the server base and the fixed interface prefix on each search
     * request.
     */
    public String url;
    public String parName;
    public int type;
    public String keyword;
    public SearchAdapter adapter;
    /**
     * Passed to ApiResultHandler's constructor on each request: true after the keyboard search
     * action, false after an ordinary text change.
     */
    public boolean searching;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // An empty term sends nothing, which also covers the search action on blank input after
        // its toast.
        if (TextUtils.isEmpty(keyword))
            return;

        // Captured so the reply can be matched against the term that is current when it arrives.
        // Typing 'ab' then 'abc' sends two requests, and the reply for 'ab' is dropped if it lands
        // after keyword became 'abc'.
        final String requestKeyword = keyword;
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/" + url)
                .addParam("condition", keyword)
                .addParam("pass_iflmtel", UserDbHelper.getInstance(context).getPassIfLmtel())
                .execute(new ApiResultHandler(searching) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        if (!TextUtils.equals(requestKeyword, keyword))
                            return;
                        // The whole body is parsed as one Search object, and its data list is used
                        // directly.
                        Search search = new Gson().fromJson(result, Search.class);
                        List<Search.DataBean> data = search.data;
                        // Each response replaces the whole list rather than appending. A response
                        // for a keyword that is no longer current is ignored.
                        adapter.getDataList().clear();
                        adapter.getDataList().addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void afterInit() {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so default
                // handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String trim = et.getText().toString().trim();
                    if(TextUtils.isEmpty(trim)){

                        Toast.makeText(context,"请输入内容",Toast.LENGTH_SHORT).show();
                    }
                    // Unlike the text watcher, this path trims the term before storing it.
                    keyword = trim;
                    searching = true;
                    initView();
                    return true;
                }
                return false;
            }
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
                // Every edit starts a new request for the full current text. Clearing the field
                // empties the list at once, because initView then returns without a request.
                searching = false;
                keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    adapter.getDataList().clear();
                    adapter.notifyDataSetChanged();
                }
                initView();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's list directly, so it must match the rows the list
                // view shows.
                Search.DataBean item = adapter.getDataList().get(position);

                Intent data = new Intent();
                // When a row has neither fcode nor fname, the sce fields stand in, and they are
                // written into the adapter's own item.
                if (TextUtils.isEmpty(item.fcode) && TextUtils.isEmpty(item.fname)) {
                    item.fname = item.sce_name;
                    item.fcode = item.sce_code;
                }
                // type is recomputed from parName, giving the same value as the field and as the
                // request code used to start this activity.
                data.putExtra("fname", item.fname)
                        .putExtra("fcode", item.fcode)
                        .putExtra("sname", item.sname)
                        .putExtra("scode", item.scode)
                        .putExtra("type", parseType(parName));

                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        parName = intent.getStringExtra("parName");
        url = intent.getStringExtra("url");
        // parName drives everything type-dependent; url only affects the request path.
        type = parseType(parName);
        adapter = new SearchAdapter(type);
        lv.setAdapter(adapter);
        // Types 1, 6 and 7 fall through to the generic hint in the last branch.
        if (type == 4) {
            et.setHint("请输入客户名称/手机号码/电话/卡号搜索");
        } else if (type == 0) {
            et.setHint("请输入地区名称或拼音码搜索");
        } else if (type == 3) {
            et.setHint("请输入员工姓名或拼音码搜索");
        } else if (type == 2) {
            et.setHint("请输入咨询项目名称或拼音码搜索");
        } else if (type == 5) {
            et.setHint("请输入助诊医生姓名或拼音码搜索");
        } else if (type == 8) {//ctm_source
            et.setHint("请输入信息来源名称");
        } else if (type == 9) {//ctf_source
            et.setHint("请输入当次信息来源名称");
        } else {
            et.setHint("请输入拼音码或名称");
        }
        // The search action set here is what makes the keyboard report IME_ACTION_SEARCH to the
        // editor listener.
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // Together with the focus request above, asks the window to keep the soft keyboard shown
        // on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//弹出键盘
    }

    // Maps a parameter name to the list type, which is also used as the request code
    private static int parseType(String url) {
        int type;
        // Names are compared exactly and null-safely. Unknown or null names default to 3, the same
        // as both empcode names, so 'ctf_empcode', 'ctm_empcode1' and an unrecognised name all
        // yield 3, while 'ctm_source' yields 8.
        if (TextUtils.equals("ctm_addr", url)) {
            type = 0;
        } else if (TextUtils.equals("ctm_company", url)) {
            type = 1;
        } else if (TextUtils.equals("ctf_ptype", url)) {
            type = 2;
        } else if (TextUtils.equals("ctm_empcode1", url)
                || TextUtils.equals("ctf_empcode", url)) {
            type = 3;
        } else if (TextUtils.equals("ctm_givtype", url)) {
            type = 4;
        } else if (TextUtils.equals("ctf_empcode3", url)) {
            type = 5;
        } else if (TextUtils.equals("ctm_empcode3", url)) {
            type = 6;
        } else if (TextUtils.equals("ctm_empcode2", url)) {
            type = 7;
        } else if (TextUtils.equals("ctf_source", url)) {
            type = 9;
        } else if (TextUtils.equals("ctm_source", url)) {
            type = 8;
        } else
            type = 3;
        return type;
    }


    public static void start(Activity activity, String parName, String url) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("parName", parName);
        intent.putExtra("url", url);
        // The request code is the list type, so the caller's onActivityResult can tell which field
        // the result belongs to.
        activity.startActivityForResult(intent, parseType(parName));
    }

    public static void startFromFragment(Fragment fragment, String parName, String url) {
        Intent intent = new Intent(fragment.getContext(), SearchActivity.class);
        intent.putExtra("parName", parName);
        intent.putExtra("url", url);
        // Starting through the fragment delivers the result to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, parseType(parName));
    }

    @OnClick(R.id.iv_back)
    public void onViewClick(View v){
        // Only the back button is bound to this handler, so the id check matches it.
        int id = v.getId();
        if(id == R.id.iv_back){
            finish();
            return;
        }
    }
}
