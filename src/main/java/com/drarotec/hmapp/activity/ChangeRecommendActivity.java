/*
 * Lets the user filter a list of assignable employees by work status, department and name, tick
 * some of them, and send the picks back to the caller as a result Intent. Every query goes through
 * initView, which builds the request parameters from statusCode, deptCode and the search box and
 * calls queryEmployees; its callback refills the adapter or switches the state layout to empty or
 * fail. Filter pickers are LinkPickerDialog instances cached per tab in selectorCache, filled
 * either with static status options or with a department tree that is fetched once and kept in
 * areaCache. afterInit uses the adapter that only initIntentData creates, so it must run after
 * initIntentData.
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.Assigned;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallConfig;
import unnamed.ApiResultHandler;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.PeopleSelectDialog;
import unnamed.ServiceRatioAdapter;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

public class ChangeRecommendActivity extends BaseActivity {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.iv_sync)
    ImageView ivSync;
    /**
     * deptCode and statusCode hold server filter codes; a null or empty value means no filter,
     * which is what the picker's leading entry with empty code produces.
     */
    public String deptCode = null;
    public String statusCode = "";
    public String searchName = null;
    public ServiceRatioAdapter adapter;
    /**
     * Keyed by request path, so each department endpoint is fetched once per activity.
     */
    public Map<String, List<Area.DataBean>> areaCache = new HashMap<>();
    /**
     * currentFilterView, currentFilterTitle and currentTab describe the filter the picker is
     * editing; onViewClicked sets them before showSelector reads them.
     */
    public TextView currentFilterView = null;
    public String currentFilterTitle = "";
    /**
     * Keyed by currentTab as a string, "1" for status and "2" for department.
     */
    public HashMap<String, LinkPickerDialog> selectorCache = new HashMap<>();
    public int currentTab = 1;
    /**
     * type comes from the launching intent; the value 3 switches buildResultIntent to its JSON
     * output. index is echoed back unchanged, and is -1 when it is absent.
     */
    public int type;
    public int index;
    /**
     * Toggled by ll_sync and passed to adapter.setEqualRatio.
     */
    public boolean SALE_MODE = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_recommend;
    }

    @Override
    public void initView() {
        Map<String, Object> params = new HashMap<>();
        // The search box is read on every call, so refresh and retry use whatever text is typed
        // now, not only the last submitted search.
        searchName = editText.getText().toString().trim();

        // Empty filters are left out of params, so the server receives no key at all for them.
        if (!TextUtils.isEmpty(deptCode)) {
            params.put("emp_dpt_code", deptCode);
        }
        if (!TextUtils.isEmpty(searchName)) {
            params.put("emp_name", searchName);
        }
        if (!TextUtils.isEmpty(statusCode)) {
            params.put("emp_wkstatus", statusCode);
        }
        queryEmployees(params);

    }

    @Override
    public void afterInit() {
        // Pull-to-refresh reruns the full query; load-more only ends the loading footer, since
        // each response delivers the whole list.
        swipe.setOnRefreshListener(() -> reloadData());
        lv.setInterface(() -> stopLoadMore());
        customStateLayout.setLayoutClickListener(view -> onStateRetry(view));
        // An item click only refreshes the selected-count label; the adapter keeps the selection
        // itself.
        adapter.setOnItemClickListener((view, pose) -> onItemSelected(view, pose));
    }


    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        type = getIntent().getIntExtra("type", 0);

        adapter = new ServiceRatioAdapter();
        lv.setAdapter(adapter);
        // Defaults to -1 when the caller sent no index.
        index = getIntent().getIntExtra("index", -1);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));
    }

    public final void queryEmployees(Map<String, Object> params) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbEmployee/queryAssignDoc")
                .params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // Both loading indicators are stopped before parsing, so they end even
                        // when the response is empty or unparsable.
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        Assigned assigned = JsonUtils.fromJson(result, Assigned.class);
                        customStateLayout.showContent();
                        // A null parse result, null data or an empty list all lead to the empty
                        // state; the adapter's current rows are then left untouched.
                        if (assigned != null && assigned.data != null && assigned.data.size() > 0) {
                            List<Assigned.DataBean> data = assigned.data;
                            // The list is replaced, not appended to, because each response holds
                            // the complete filtered result.
                            adapter.getData().clear();
                            adapter.getData().addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            customStateLayout.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        customStateLayout.showFail();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_selected, R.id.tv_sure, R.id.ll_first, R.id.ll_second, R.id.ll_sync})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                // Status filter: the four labels pair by index with the codes N, Y, L and W, and
                // the picked code becomes statusCode.
                currentFilterTitle = "\u5de5\u4f5c\u72b6\u6001";
                currentFilterView = tvFirst;
                currentTab = 1;
                String[] array = {"\u7a7a\u95f2", "\u5fd9\u788c", "\u79bb\u5f00", "\u4f11\u606f"};
                String[] arrayId = {"N", "Y", "L", "W"};
                loadStaticOptions(array, arrayId);
                break;
            case R.id.ll_second:
                currentFilterTitle = "\u90e8\u95e8";
                currentFilterView = tvSecond;
                currentTab = 2;
                // Department filter: the path is both the request URL suffix and the areaCache
                // key.
                loadArea("/hosp_interface/mvc/zsbDeparment/query");
                break;
            case R.id.ll_sync:
                SALE_MODE = !SALE_MODE;
                if (SALE_MODE) {
                    ivSync.setImageResource(R.mipmap.icon_select);
                } else {
                    ivSync.setImageResource(R.mipmap.icon_unselect);
                }
                if (adapter != null) {
                    adapter.setEqualRatio(SALE_MODE);
                }
                break;
            case R.id.tv_selected:
                showStaffSelector();

                break;
            case R.id.tv_sure:

                // buildResultIntent returns null, after showing a toast, when nothing is checked,
                // so the screen stays open.
                Intent intent = buildResultIntent();
                if (intent != null) {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    private void reloadData() {
        initView();
    }

    private void stopLoadMore() {
        lv.finishLoad();
    }

    private void onStateRetry(View view) {
        initView();
    }

    private void onItemSelected(View view, int pose) {
        if (adapter.getSelectedItems().size() > 0) {
            tvSelected.setText("\u5df2\u9009 " + adapter.getSelectedItems().size() + "\u4eba");
        } else {
            tvSelected.setText("\u5df2\u9009");
        }
    }

    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && KeyEvent.ACTION_DOWN == event.getAction() && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            //处理事件

            searchName = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(searchName)) {
                initView();
            } else {
                ToastUtils.show("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
            }
            return true;
        }
        return false;
    }


    public void loadStaticOptions(String[] array, String[] arrayId) {
        List<LinkBean> titles = new ArrayList<>();
        // arrayId must be at least as long as array, or the loop throws an index exception.
        for (int i = 0; i < array.length; i++) {
            LinkBean link = LinkBuilder.createLink(array[i], arrayId[i]);
            titles.add(link);
        }
        showSelector(titles, null, null);
    }

    public void showSelector(List<LinkBean> titles, Map<Integer, List<LinkBean>> linkBeans, Map<String,
            List<LinkBean>> three) {
        // A picker is built only the first time a tab opens it; later opens reuse it, so titles
        // passed in on later calls are ignored.
        LinkPickerDialog selector = selectorCache.get(currentTab + "");
        if (selector == null) {
            selector = new LinkPickerDialog(context);
            selectorCache.put(currentTab + "", selector);
            // Prepends an entry with empty code, which clears the filter. This mutates the
            // caller's titles list.
            LinkBean linkBean = LinkBuilder.createLink("\u5168\u90e8", "");
            titles.add(0, linkBean);
            // Second-level keys are indices into titles, so they shift by one to follow the
            // inserted entry; for example, children stored under key 0 move to key 1, which is
            // where their parent now sits.
            if (linkBeans != null) {
                Map<Integer, List<LinkBean>> shifted = new HashMap<>();
                for (Map.Entry<Integer, List<LinkBean>> entry : linkBeans.entrySet()) {
                    shifted.put(entry.getKey() + 1, entry.getValue());
                }
                linkBeans = shifted;
            }
            // The current label text is passed in, presumably so the picker opens on the current
            // choice.
            selector.bindThreeLevel(titles, linkBeans, three, currentFilterView.getText().toString());
            selector.setLoop(false);
            String title = currentFilterTitle;

            selector.setTitle(title);
        }
        selector.show();
        // Re-registered on every show. Only a top-level pick, with empty second- and third-level
        // text, changes the filter code and reloads; a deeper pick only relabels the view and
        // leaves deptCode as it was.
        selector.setPickedFullListener((text, code, text2, code2,
                                        text3, code3) -> {
            if (TextUtils.isEmpty(text3)) {//三级菜单为空
                if (TextUtils.isEmpty(text2)) {//二级菜单为空
                    // Tab 1 is the status filter; any other tab writes the department code.
                    if (currentTab == 1) {
                        statusCode = code;
                    } else {
                        deptCode = code;
                    }
                    initView();
                    //更新文字
                    currentFilterView.setText(text);
                } else {
                    currentFilterView.setText(text2);
                }
            } else {
                //更新文字
                currentFilterView.setText(text3);
            }
        });
        selector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {

                // The arrow points up while the picker is open and down again once it closes.
                setDrawableRight(R.mipmap.icon_up, currentFilterView);
            }

            @Override
            public void onDismiss() {
                setDrawableRight(R.mipmap.icon_down, currentFilterView);
            }
        });
    }

    private Intent buildResultIntent() {
        // getSelectedItems is filtered once more by each bean's checked flag below; pos counts the
        // beans that pass.
        List<Assigned.DataBean> items = this.adapter.getSelectedItems();
        // names start with a "*" marker that is stripped again below
        StringBuffer nameBuffer = new StringBuffer("*");
        StringBuffer codeBuffer = new StringBuffer();
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            Assigned.DataBean bean = items.get(i);
            if (bean.checked) {
                pos++;
                // The percent is divided by 100 to four decimals with HALF_UP rounding, so 50
                // becomes 0.5000 and 33.333 becomes 0.3333.
                BigDecimal decimal = new BigDecimal(bean.percent + "");
                BigDecimal decimal1 = new BigDecimal("100");
                String result = decimal.divide(decimal1, 4, RoundingMode.HALF_UP) + "";
                // Every name and code ends with its separator, "/" or ";"; the trailing separator
                // is trimmed later.
                nameBuffer.append(bean.emp_name + "/");
                if (type == 3) {
                    codeBuffer.append(bean.emp_code + ";");
                } else {
                    codeBuffer.append(bean.emp_code + "[" + result + "];");
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("index",index);
        // For two picks, A and B at 50 percent with codes a and b, and type not 3: res is "*A/B"
        // and params is "*A/B&(2)a[0.5000];b[0.5000];". The name extra keeps the leading "*" in
        // this branch.
        if (pos > 1) {
            String res = nameBuffer.substring(0, nameBuffer.length() - 1);
            String codePart = "&(" + pos + ")" + codeBuffer.toString();
            if (type == 3) {
                // For type 3 the codes carry no ratios, so codePart "&(2)a;b;" loses its first and
                // last character and becomes "(2)a;b", and the name loses its "*" to become "A/B".
                intent.putExtra("params", buildParams(res.substring(1, res.length()), codePart.substring(1,
                        codePart.length() - 1)));
            } else {
                intent.putExtra("params", res + codePart);
            }
            intent.putExtra("name", res);
        } else if (pos == 1) {
            // With one pick, the ratio is cut at "[" and only the code is sent; for example,
            // "a[1.0000];" becomes "a;" here and then "a" after the trailing ";" is trimmed below.
            String res = codeBuffer.toString();
            if (res.contains("[")) {
                int start = res.indexOf("[");
                res = res.substring(0, start);
            }
            // Drops both the "*" marker and the trailing "/", so "*A/" becomes "A".
            String names = nameBuffer.substring(1, nameBuffer.length() - 1);
            if (type == 3) {
                intent.putExtra("params", buildParams(names, res.substring(0, res.length() - 1)));
            } else {
                intent.putExtra("params", res);
            }
            intent.putExtra("name", names);
        } else {
            ToastUtils.show("\u8bf7\u9009\u62e9\u5458\u5de5");
            intent = null;
        }
        return intent;
    }

    /**
     * Wraps a single name/code object in a JSON array, for example
     * [{"name":"A/B","code":"(2)a;b"}]; the key order follows HashMap iteration.
     */
    private String buildParams(String name, String code) {
        StringBuffer bc = new StringBuffer();
        bc.append("[");
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("name", name);
        map1.put("code", code);
        bc.append(JsonUtils.toJson(map1));
        bc.append("]");
        return bc.toString();
    }

    public void loadArea(String pID) {
        List<Area.DataBean> areas = areaCache.get(pID);
        // A cached list is reused only when it is non-empty; an empty one leads to a new fetch.
        if (areas != null && areas.size() > 0) {
            showAreaOptions(areas);
        } else {
            HttpRequest3.with(context)
                    .url(CallConfig.getServerIp(context) + pID)
                    .execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            Area area = JsonUtils.fromJson(result, Area.class);
                            if (area != null && area.data != null && !area.data.isEmpty()) {
                                // Only non-empty results are cached, so an empty reply is fetched
                                // again on the next open.
                                areaCache.put(pID, area.data);
                                showAreaOptions(area.data);
                            } else {
                                ToastUtils.show("\u6682\u65e0\u6570\u636e");
                            }
                        }
                    });
        }

    }

    /**
     * Flattens the three-level tree: options2 is keyed by top-level index, and options3 is keyed
     * by second-level code, so two branches sharing a code overwrite each other. A top level with
     * null children gets no options2 entry, and a second level without children gets no options3
     * entry.
     */
    public void showAreaOptions(List<Area.DataBean> areas) {
        List<LinkBean> options1 = new ArrayList<>();
        Map<Integer, List<LinkBean>> options2 = new HashMap<>();
        Map<String, List<LinkBean>> options3 = new HashMap<>();
        for (int i = 0; i < areas.size(); i++) {
            Area.DataBean dataBean = areas.get(i);
            LinkBean linkBean = LinkBuilder.createLink(dataBean.name, dataBean.code);
            options1.add(linkBean);
            List<Area.DataBean.ObjBean> secondLevels = dataBean.obj;
            if (secondLevels != null) {
                List<LinkBean> secondList = new ArrayList<>();
                for (int j = 0; j < secondLevels.size(); j++) {
                    Area.DataBean.ObjBean secondLevel = secondLevels.get(j);
                    LinkBean linkBean2 = LinkBuilder.createLink(secondLevel.name, secondLevel.code);
                    secondList.add(linkBean2);
                    List<Area.DataBean.ObjBean.ObjThreeBean> objThree = secondLevel.obj;
                    if (objThree != null && objThree.size() > 0) {
                        List<LinkBean> thrList = new ArrayList<>();
                        for (int k = 0; k < objThree.size(); k++) {
                            Area.DataBean.ObjBean.ObjThreeBean objThreeBean = objThree.get(k);
                            LinkBean link = LinkBuilder.createLink(objThreeBean.name, objThreeBean.code);
                            thrList.add(link);
                        }
                        options3.put(secondLevel.code, thrList);
                    }

                }
                options2.put(i, secondList);
            }
        }
        showSelector(options1, options2, options3);
    }


    private void setDrawableRight(int arrowIcon, TextView tv) {
        Drawable drawable = getResources().getDrawable(arrowIcon);
        // setCompoundDrawables draws nothing unless the bounds are set, so they are set to the
        // drawable's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    public final void showStaffSelector() {
        List<Assigned.DataBean> adapterData = adapter.getSelectedItems();
        // Opening the dialog needs at least one selected employee; otherwise a toast is shown and
        // nothing else happens.
        if (adapterData.size() == 0) {
            ToastUtils.show("\u8bf7\u9009\u62e9\u5458\u5de5");
            return;
        }
        PeopleSelectDialog selector = new PeopleSelectDialog(context);
        selector.setItems(adapter.getSelectedItems());
        selector.show();
        // The dialog's result replaces the adapter's selection through onStaffSelected.
        selector.setOnSelectedListener(list -> onStaffSelected(list));
    }

    private void onStaffSelected(List list) {
        // The adapter's selection is replaced by the dialog's list before the list reloads, and
        // the label is then recomputed from that same list.
        adapter.setSelectedItems(list);
        initView();
        if (list.size() > 0) {
            tvSelected.setText("\u5df2\u9009 " + list.size() + "\u4eba");
        } else {
            tvSelected.setText("\u5df2\u9009");
        }
    }
}
