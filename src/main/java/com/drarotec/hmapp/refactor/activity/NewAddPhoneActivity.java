/*
 * Screen for handling an incoming caller's number: the base table activity and
 * CustomerInfoPresenter build a customer form row by row through the show* callbacks, and each row
 * is placed in container by addRow. Searching by mobile, by a name field or by a keyword sets the
 * shared criteria fields (mobile, name, searchType, isSearching, ctmCode) and then calls
 * presenter.searchCustomerInfo or initData. The presenter answers through showCustomerDialog or a
 * form reload. Values picked in other activities return through onActivityResult by request code
 * and are stored in each row's BaseTableBean.uploadValue. Consultation templates reach the rich
 * remark editor as EventBus events with code 200; registration happens in initIntentData and
 * unregistration in onDestroy.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseSearchActivity;
import com.drarotec.hmapp.activity.TempActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.ConsultTempBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;
import com.drarotec.hmapp.refactor.bean.NewTempInfo;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHelper;
import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.CustomerInfoPresenter;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.KeyboardUtils;
import unnamed.LinkBuilder;
import unnamed.DisplayUtils2;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.TempAdapter;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.ServiceVersionUtils;
import unnamed.PhoneValidator;

/**
 * 接入来电号码
 */
public class NewAddPhoneActivity extends NewBaseTableActivity<CustomerInfoPresenter> {

    @BindView(R.id.sv_content)
    ScrollView scrollView;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Current mobile criterion. The mobile row's text watcher keeps it in sync, the "callPhone"
     * extra seeds it, and resetSearch and the keyword search set it to null.
     */
    public String mobile = "";
    public String name = "";
    /**
     * Guard that keeps searchByMobile from starting another search until cleared. Starting a
     * search or showing the customer dialog sets it; a tap on, or focus gain in, the mobile row
     * clears it.
     */
    public boolean suppressFocusSearch = false;
    public String searchKeyword = "";
    /**
     * While true, addRow styles rows but does not attach them, so a search reload does not append
     * a second copy of the form. showTableRow also uses it to choose between a hidden and a
     * visible soft keyboard.
     */
    public boolean isSearching = false;
    /**
     * Values set in this class: 0 for a plain form or reset, 1 for a mobile search, 2 for a
     * name-field search. Types 3 and 4 are passed straight to queryAppForm after a relation result
     * or a customer pick.
     */
    public int searchType = 0;
    /**
     * Cached template choices. The select button in the remark row reuses them when the list is
     * non-empty and requests them again when it is empty.
     */
    public List<ConsultTempBean.DataBean> tempList = new ArrayList<>();
    public Dialog tempDialog;
    public String htmlContent;
    /**
     * calCode of the template to load. loadTemplates presets it to the first child of the first
     * group, and the confirm button in the dialog moves it to the checked entry.
     */
    public String templateId;
    public RichEditor remarkEditor;
    public boolean needRefresh = false;
    /**
     * Set only from the result of the relation screen (request 666). It is passed along with every
     * query and search.
     */
    public String ctmCode;

    /**
     * Opens the screen with no "callPhone" extra, so initIntentData leaves mobile null and
     * searchType unchanged.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NewAddPhoneActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The "callPhone" extra is read in initIntentData, which sets mobile to it and searchType to 1
     * when it is non-empty.
     */
    public static void startWithPhone(Activity activity, String callPhone) {
        Intent intent = new Intent(activity, NewAddPhoneActivity.class);
        intent.putExtra("callPhone", callPhone);
        activity.startActivity(intent);
    }

    /**
     * Reset drops all criteria and sets isSearching false, so the reload adds field views again
     * (see addRow).
     */
    private void resetSearch() {
        isSearching = false;
        name = null;
        mobile = null;
        searchKeyword = null;
        searchType = 0;
        needRefresh = false;
        // The reload passes null name and mobile with type 0. Because isSearching is false, addRow
        // attaches the rebuilt rows again.
        initData();
    }

    /**
     * Touch focus starts switched off, so the first tap reaches the click listener, which enables
     * focus and requests it. The focus listener then shows the keyboard and tries searchByMobile.
     * That search always reads the ctm_mobile row, whichever field this is.
     */
    private void setupEditText(EditText editText) {
        editText.setClickable(true);
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(v -> requestEditFocus(editText, v));
        editText.setOnFocusChangeListener(
                (v, hasFocus) -> onMobileFocus(editText, v, hasFocus));
    }

    /**
     * Same focus steps as onTextClick, but it leaves suppressFocusSearch alone.
     */
    private static void requestEditFocus(EditText editText, View v) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.requestFocusFromTouch();
    }

    /**
     * Builds a new dialog on each call, anchored to the bottom with a square window as wide as the
     * screen. The window attributes are changed after show(). Confirm loads the checked template's
     * content; tapping an item opens a preview (request 401).
     */
    private void showTempDialog() {
        tempDialog = new Dialog(context);
        View inflate = View.inflate(context, R.layout.dialog_consult_temp, null);
        ListView lv = (ListView) inflate.findViewById(R.id.lv);
        TextView tvSure = (TextView) inflate.findViewById(R.id.tv_sure);
        inflate.findViewById(R.id.iv_cancel).setOnClickListener(v -> onDialogCancel(v));
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDialog.dismiss();
                // Stops at the first checked entry. If none is checked, templateId keeps its
                // previous value.
                for (int i = 0; i < tempList.size(); i++) {
                    ConsultTempBean.DataBean dataBean = tempList.get(i);
                    if (dataBean.isCheck) {
                        templateId = tempList.get(i).calCode;
                        break;
                    }
                }
                loadTemplateContent();
            }
        });
        TempAdapter tempAdapter = new TempAdapter(this);
        tempAdapter.getData().addAll(tempList);
        tempAdapter.setOnItemClickListener((v, position) -> onTempItemClick(tempAdapter, v, position));
        lv.setAdapter(tempAdapter);
        tempDialog.setContentView(inflate);
        tempDialog.show();
        Window dialogWindow = tempDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        int width = DisplayUtils2.getScreenWidth(context);
        params.width = width;
        params.height = width;
        dialogWindow.setAttributes(params);
    }

    /**
     * Requests templates of type "ctmicall" and flattens two levels. A top-level entry with a
     * child list contributes its children; an entry without one contributes itself. For example,
     * [{list:[a,b]}, {c, list null}] gives [a, b, c] with a checked. Only the first child of the
     * first group is pre-checked. An empty result opens no dialog and leaves tempList empty, so
     * the next tap requests again.
     */
    private void loadTemplates() {
        // Cleared before the request so a later successful load does not append to older entries.
        tempList.clear();
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/AppTemplate/GetTemplateInfo").get()
                .param("templateType", "ctmicall").execute(new ApiResultHandler(false) {
            @Override
            public void onFinish(String jsonStr) {
                super.onFinish(jsonStr);
                NewTempInfo newTempInfo = JsonUtils.fromJson(jsonStr, NewTempInfo.class);
                if(newTempInfo == null || newTempInfo.getData() == null) return;
                List<ConsultTempBean.DataBean> temps = new ArrayList<>();
                if (newTempInfo.getData().size() > 0) {
                    for (int i = 0; i < newTempInfo.getData().size(); i++) {
                        BaseLevelBean levelBean = newTempInfo.getData().get(i);
                        List<BaseLevelBean> levelBeans = levelBean.list;
                        if (levelBeans != null) {
                            for (int j = 0; j < levelBeans.size(); j++) {
                                ConsultTempBean.DataBean dataBean = new ConsultTempBean.DataBean();
                                BaseLevelBean levelBeanChild = levelBeans.get(j);
                                dataBean.calTitle = levelBeanChild.text;
                                dataBean.calCode = levelBeanChild.value;
                                if (i == 0 && j == 0) {
                                    dataBean.isCheck = true;
                                    templateId = levelBeanChild.value;
                                }
                                temps.add(dataBean);
                            }
                        } else {
                            ConsultTempBean.DataBean dataBean = new ConsultTempBean.DataBean();
                            dataBean.calTitle = levelBean.text;
                            dataBean.calCode = levelBean.value;
                            temps.add(dataBean);
                        }
                    }
                    tempList.addAll(temps);
                    showTempDialog();
                }
            }
        });
    }

    /**
     * Only a String payload is forwarded. It is posted as event 200, which onUpdateView writes
     * into the remark editor and its row bean.
     */
    private void loadTemplateContent() {
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/AppTemplate/GetTemplateContent").get()
                .param("templateId", templateId).execute(new ApiResultHandler(false) {
            @Override
            public void onFinish(String jsonStr) {
                super.onFinish(jsonStr);
                BaseResponse baseResponse = JsonUtils.fromJson(jsonStr, BaseResponse.class);
                if(baseResponse == null || baseResponse.getData() == null) return;
                Object data = baseResponse.getData();
                if (data instanceof String) {
                    EventBusHelper.postEvent(new EventMessage<>(200, (String) data));
                }
            }
        });
    }

    /**
     * Saving needs the isAzcTrue permission; without it a toast is shown. A null or empty value
     * map from collectUploadValues stops the save with a no-data toast.
     */
    private void saveForm() {
        if (UserDbHelper.getInstance(context).isAzcTrue()) {
            HashMap<String, Object> list2 = collectUploadValues();
            if (list2 == null || list2.size() <= 0) {
                ToastUtils.show(getString(R.string.no_data_save));
                return;
            }
            presenter.saveCustomer(list2);
        } else {
            ToastUtils.show(getString(R.string.see_authority));
        }
    }

    /**
     * Builds the mobile row: at most 11 characters, digits only, with every edit copied into
     * mobile. Outside a search the row takes focus, forces the keyboard visible and handles the
     * IME search key.
     */
    @Override
    public void showTableRow(BaseTableBean tableBean, final int position) {
        View view = getRowView(tableBean.type, position);
        if (view == null) return;
        final EditText mobileEditText = (EditText) view.findViewById(R.id.tv_right);
        mobileEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mobileEditText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        mobileEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mobile = editable.toString().trim();
            }
        });
        // During a search the row is built but addRow will not attach it, so the keyboard is kept
        // hidden.
        if (isSearching) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            mobileEditText.setEnabled(true);
            mobileEditText.setFocusableInTouchMode(true);
            mobileEditText.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            mobileEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);  //设置软键盘的搜索按钮
            mobileEditText.setOnEditorActionListener(
                    (v, actionId, event) -> onNameSearchAction(mobileEditText, v, actionId, event));
        }
        // Touch focus is switched off again after the branch above. The next tap therefore goes
        // through onTextClick, which enables focus and clears suppressFocusSearch.
        mobileEditText.setClickable(true);
        mobileEditText.setFocusableInTouchMode(false);
        mobileEditText.setOnClickListener(v -> onTextClick(mobileEditText, v));
        mobileEditText.setOnFocusChangeListener((v, hasFocus) -> onFocusReset(v, hasFocus));
        bindRow(tableBean, view, mobileEditText);
        bindEditIcon(tableBean, view, mobileEditText, position);
    }

    /**
     * IME search from the mobile row. It reads the mobile text and the ctm_name row's text, and
     * sets isSearching before checking for an empty mobile. On server version 305 or later it
     * calls searchCustomerInfo, whose matches come back through showCustomerDialog; otherwise
     * initData reloads the form with the criteria. It returns true only for the search action, so
     * other actions keep their default handling.
     */
    private boolean onNameSearchAction(EditText mobileEditText, TextView v, int actionId, KeyEvent event) {
        //判断是否是“SEARCH”键
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //处理事件
            mobile = mobileEditText.getText().toString().trim();
            name = ((EditText) findValueView("ctm_name")).getText().toString().trim();
            isSearching = true;
            if (!TextUtils.isEmpty(mobile)) {
                searchType = 1;
                needRefresh = false;
                if (ServiceVersionUtils.isVersionAtLeast(context, 305)) {
                    presenter.searchCustomerInfo("" + searchType, name, mobile, ctmCode);
                } else {
                    initData();
                }
            } else {
                ToastUtils.show("搜索内容不能为空!");
            }
            return true;
        }
        return false;
    }

    /**
     * Clearing the guard here lets the focus change that follows this tap start a mobile search
     * again.
     */
    private void onTextClick(EditText mobileEditText, View v) {
        //设置可获取焦点
        mobileEditText.setFocusable(true);
        //设置可以获取触点
        mobileEditText.setFocusableInTouchMode(true);
        //请求获取焦点
        mobileEditText.requestFocus();
        mobileEditText.requestFocusFromTouch();
        suppressFocusSearch = false;
    }

    private void onFocusReset(View v, boolean hasFocus) {
        if (hasFocus) {
            suppressFocusSearch = false;
        }
    }

    /**
     * Lets the user pick one customer from linkBeans and fills the form from the matching entry of
     * list.
     */
    @Override
    public void showTableData(List<NewTableBean.DataBean> list, List<LinkBean> linkBeans) {
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setTitle("请选择客户");
        dialog.bindTwoLevelFirstDefault(linkBeans, null);
        dialog.setLoop(false);
        dialog.show();
        dialog.setPickedListener((s1, s2, s3, s4) -> onRelationPicked(list, s1, s2, s3, s4));
    }

    private void onRelationPicked(List<NewTableBean.DataBean> list, String s1, String s2, String s3, String s4) {
        // s2 is the picked item's value, parsed as an index into list, so the picker values must
        // be positions in list.
        NewTableBean.DataBean dataBean = list.get(Integer.parseInt(s2));
        presenter.fillForm(isSearching, dataBean);
    }

    /**
     * Builds the age row: numbers only, at most two digits. Each edit rewrites the year of the
     * ctm_datebirth row as the current year minus the age and keeps everything after the first
     * four characters. The birth text must therefore begin with a four-digit year. The birth
     * bean's uploadValue is updated along with the text.
     */
    @Override
    public void showTableItem(BaseTableBean tableBean, int position) {
        View view = getRowView(tableBean.type, position);
        if (view == null) return;
        final EditText etView = (EditText) view.findViewById(R.id.tv_right);
        etView.setInputType(InputType.TYPE_CLASS_NUMBER);
        etView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        etView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                //年龄判断
                String content = editable.toString();
                int year = Calendar.getInstance().get(Calendar.YEAR);
                TextView tvBirthday = (TextView) findValueView("ctm_datebirth");
                if (tvBirthday == null) return;
                String birthDate = tvBirthday.getText().toString();
                if (TextUtils.isEmpty(birthDate) || TextUtils.isEmpty(content)) return;
                int parseInt = Integer.parseInt(content);
                String newBirth = (year - parseInt) + birthDate.substring(4, birthDate.length());
                BaseTableBean ctm_datebirth = (BaseTableBean) tvBirthday.getTag();
                tvBirthday.setText(newBirth);
                ctm_datebirth.uploadValue = newBirth;
            }
        });
        bindRow(tableBean, view, etView);
        setupEditText(etView);
        bindEditIcon(tableBean, view, etView, position);
    }

    /**
     * Builds the remark row from its own layout instead of getRowView and keeps its editor in
     * remarkEditor. The template select button is shown only for server version 300 or later.
     * Stored HTML is loaded from tableBean.value.
     */
    @Override
    public void showTableSummary(BaseTableBean tableBean, int position) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_rich_remark2, null);
        view1.setTag(tableBean);
        RichEditor reEdit = (RichEditor) view1.findViewById(R.id.reEdit);
        remarkEditor = reEdit;
        reEdit.setEditorHeight(135);
        FrameLayout fr_remark = view1.findViewById(R.id.fr_remark);
        fr_remark.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TextView tvLeft = (TextView) view1.findViewById(R.id.tv_left);
        TextView tvSelect = (TextView) view1.findViewById(R.id.tv_select);
        if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
            tvSelect.setVisibility(View.VISIBLE);
        } else {
            tvSelect.setVisibility(View.GONE);
        }
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tempList.size() > 0) {
                    showTempDialog();
                } else {
                    loadTemplates();
                }

            }
        });
        tvLeft.setText("咨询情况");
        if (!TextUtils.isEmpty(tableBean.value)) {
            String value = tableBean.value;
            // The check covers the whole string. If "http" occurs anywhere, no src attribute is
            // rewritten; otherwise every src=" gets the configured server prefix.
            if (value.contains("src") && !value.contains("http")) {
                value = tableBean.value.replace("src=\"", "src=\"" + CallConfig.getServerIp(context));
            }
            reEdit.setHtml(value);
        }
        reEdit.setEditorFontSize(14);
        reEdit.setEditorFontColor(getResources().getColor(R.color.colorMainBlue));
        reEdit.setPadding(10, 10, 10, 10);
        reEdit.setPlaceholder("");

        // addRow applies the row style and attaches the view only when no search is running.
        addRow(tableBean, view1);
    }

    /**
     * Builds a text row of up to 30 characters whose IME search key runs a name search (type 2)
     * using this field's text.
     */
    @Override
    public void showTableFlag(BaseTableBean tableBean, int position) {
        View view1 = getRowView(tableBean.type, position);
        if (view1 == null) return;
        EditText etView = (EditText) view1.findViewById(R.id.tv_right);
        etView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        etView.setInputType(InputType.TYPE_CLASS_TEXT);
        etView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);  //设置软键盘的搜索按钮
        etView.setOnEditorActionListener(
                (v, actionId, event) -> onCodeSearchAction(etView, v, actionId, event));
        setupEditText(etView);
        bindRow(tableBean, view1, etView);
        bindEditIcon(tableBean, view1, etView, position);
    }

    /**
     * Refuses to search while the ctm_code bean already holds a value and asks for a reset first.
     * Otherwise it takes this field's text as name and the ctm_mobile row's text as mobile. The
     * search goes to searchCustomerInfo on server version 305 or later, and to initData before
     * that.
     */
    private boolean onCodeSearchAction(EditText etView, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //处理事件
            BaseTableBean ctm_code = findBeanByName("ctm_code");
            if (ctm_code != null && !TextUtils.isEmpty(ctm_code.value)) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                ToastUtils.show("请先重置后再搜索数据！");
                return true;
            }
            name = etView.getText().toString().trim();
            EditText mobileEditText = (EditText) findValueView("ctm_mobile");
            mobile = mobileEditText.getText().toString().trim();
            isSearching = true;
            if (!TextUtils.isEmpty(name)) {
                searchType = 2;
                if (ServiceVersionUtils.isVersionAtLeast(context, 305)) {
                    presenter.searchCustomerInfo("" + searchType, name, mobile, ctmCode);
                } else {
                    initData();
                }
            } else {
                ToastUtils.show("搜索内容不能为空!");
            }
            return true;
        }
        return false;
    }

    @Override
    public void showTableNote(BaseTableBean tableBean, int position, String title) {
        super.showTableNote(tableBean, position, title);
    }

    /**
     * Posts integer event 102 and then closes the screen.
     */
    @Override
    public void showEmptyView() {
        EventBusHelper.postIntEvent(102);
        finish();
    }

    @Override
    public void onLoadError() {
    }

    /**
     * Opens a three-level picker titled with the row's title and preselected with the row's
     * current text. The picked names and codes are written back through applySelectedValue.
     */
    @Override
    public void showLinkGroups(String parName, List<LinkBean> firstLevel, Map<Integer, List<LinkBean>> secondLevel, Map<String, List<LinkBean>> thirdLevel) {
        final TextView tvPar = (TextView) findValueView(parName);
        BaseTableBean par = (BaseTableBean) tvPar.getTag();
        //显示三级联动级
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setTitle(StringUtils.format(par.title));
        dialog.bindThreeLevel(firstLevel, secondLevel, thirdLevel, tvPar.getText().toString());
        dialog.setLoop(false);
        dialog.show();
        dialog.setPickedFullListener(
                (s1, s2, s3, s4, s5, s6) -> applySelectedValue(tvPar, par, s1, s2, s3, s4, s5, s6));
    }

    /**
     * Hides the keyboard and opens NewSearchActivity with this row's title, name and fuzzy-search
     * URL. onActivityResult finds the row again from the returned "parName" extra.
     */
    @Override
    public void showTableEntry(BaseTableBean tableBean) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        BaseSearchActivity.startSearchWithTitle(this, tableBean.title, tableBean.name, tableBean.fuzzySearchUrl, NewSearchActivity.class);
    }

    @Override
    public void showTableLabel(BaseTableBean tableBean, int position) {

    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    /**
     * Builds a row of up to 30 characters whose IME search key runs the keyword search.
     */
    @Override
    public void showTableValue(BaseTableBean tableBean, int position) {
        View view1 = getRowView(tableBean.type, position);
        if (view1 == null) return;
        EditText etView = (EditText) view1.findViewById(R.id.tv_right);
        etView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        etView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);  //设置软键盘的搜索按钮
        etView.setOnEditorActionListener(
                (v, actionId, event) -> onKeywordSearchAction(etView, v, actionId, event));
        setupEditText(etView);
        bindRow(tableBean, view1, etView);
        bindEditIcon(tableBean, view1, etView, position);
    }

    /**
     * Stores the keyword, clears mobile and name, and reloads through initData. The reload passes
     * name, mobile, searchType and ctmCode. An empty keyword only shows a toast, but isSearching
     * has already been set.
     */
    private boolean onKeywordSearchAction(EditText etView, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //处理事件
            searchKeyword = etView.getText().toString().trim();
            mobile = null;
            name = null;
            isSearching = true;
            if (!TextUtils.isEmpty(searchKeyword)) {
                initData();
            } else {
                ToastUtils.show("搜索内容不能为空!");
            }
            return true;
        }
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_new_add;
    }

    @Override
    public void initView() {

    }

    @Override
    public CustomerInfoPresenter createPresenter() {
        return new CustomerInfoPresenter();
    }

    /**
     * Registers for EventBus events before anything else. A missing extra leaves mobile null
     * instead of "". The right-hand relation button is visible only when the "is_create_customer"
     * preference is true.
     */
    @Override
    public void initIntentData() {
        EventBusHelper.registerSafely(this);
        String callPhone = getIntent().getStringExtra("callPhone");
        mobile = callPhone;
        if (!TextUtils.isEmpty(callPhone)) {
            searchType = 1;
            mobile = callPhone;
        }
        setLayoutChange(rlBottom);
        if (SpUtils.getBoolean(context, "is_create_customer")) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        tvRight.setText("新建关系");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A relation can be created only after a search has given the presenter a customer
                // id.
                if (TextUtils.isEmpty(presenter.getCustomerId())) {
                    Toast.makeText(context, "请先搜索选择客户！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String organizeId = SpUtils.getString(context, "KPI_MZ");
                // Server version 303 or later opens NewAddEditRelationActivity and adds the
                // referrer and source selections; older servers open CustomerRelationShipActivity.
                // Both use request 666, which onActivityResult handles.
                if (ServiceVersionUtils.isVersionAtLeast(context, 303)) {
                    BaseTableBean ctm_devId = findBeanByName("ctm_empcode2_select");//转诊人
                    BaseTableBean ctm_infoFrom = findBeanByName("ctm_source_select");//信息来源
                    List<BaseLevelBean> list = null;
                    String devId = "";
                    String devName = "";
                    if (ctm_devId != null) {
                        list = ctm_devId.list;
                        if (list != null && list.size() > 0) {
                            // The loop keeps the last entry's value and text. An empty or null
                            // list leaves both as "".
                            for (int i = 0; i < list.size(); i++) {
                                devId = list.get(i).value;
                                devName = list.get(i).text;
                            }
                        }
                    }
                    String infoFromId = "";
                    String infoFromName = "";
                    if (ctm_infoFrom != null) {
                        list = ctm_infoFrom.list;
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                infoFromId = list.get(i).value;
                                infoFromName = list.get(i).text;
                            }
                        }
                    }
                    Intent intent = new Intent(context, NewAddEditRelationActivity.class);
                    intent.putExtra("organizeId", organizeId);
                    intent.putExtra("id", presenter.getCustomerId());
                    intent.putExtra("code", presenter.getCode());
                    intent.putExtra("mobile", presenter.getMobile());
                    intent.putExtra("name", presenter.getName());
                    intent.putExtra("sex", presenter.getSex());
                    intent.putExtra("age", presenter.getAge());
                    if (ctm_devId != null) {
                        intent.putExtra("devId", devId);
                        intent.putExtra("devName", devName);
                    }
                    if (ctm_infoFrom != null) {
                        intent.putExtra("infoFromId", infoFromId);
                        intent.putExtra("infoFromName", infoFromName);
                    }
                    startActivityForResult(intent, 666);
                } else {
                    Intent intent = new Intent(context, CustomerRelationShipActivity.class);
                    intent.putExtra("organizeId", organizeId);
                    intent.putExtra("id", presenter.getCustomerId());
                    intent.putExtra("code", presenter.getCode());
                    intent.putExtra("mobile", presenter.getMobile());
                    intent.putExtra("name", presenter.getName());
                    intent.putExtra("sex", presenter.getSex());
                    intent.putExtra("age", presenter.getAge());
                    startActivityForResult(intent, 666);
                }

            }
        });
        tvRight.setTextColor(getResources().getColor(R.color.colorMainBlue));
    }

    /**
     * Single entry point for loading the form with the current criteria. The empty last argument
     * means no specific customer id.
     */
    @Override
    public void initData() {
        presenter.queryAppForm(isSearching, name, mobile, searchType, ctmCode, "");
    }

    @Override
    public void onBeforeBind(EditText editText) {
        super.onBeforeBind(editText);
        // Every edit text the base class binds gets the tap-to-focus and focus-search handling
        // from setupEditText.
        setupEditText(editText);
    }

    @Override
    public void clearField(BaseTableBean tableBean, int position) {
        TextView textView = (TextView) findValueView(tableBean.name);
        // Text and uploadValue are cleared only when the row's view is found.
        if (textView != null) {
            textView.setText("");
            tableBean.uploadValue = "";
        }
    }

    /**
     * Sets the guard first, so focus changes while the picker is open do not search again. With
     * more than one match, each option is labelled "name mobile channel" and carries ctmId as its
     * value; otherwise the first entry is loaded directly. Both paths reload with type 4 and the
     * chosen ctmId.
     */
    @Override
    public void showCustomerDialog(int type, List<NewCustDialogBean.DataBean> dataList) {
        suppressFocusSearch = true;
        if (dataList.size() > 1) {
            LinkPickerDialog dialog = new LinkPickerDialog(context);
            List<LinkBean> linkBeans = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                NewCustDialogBean.DataBean customer = dataList.get(i);
                LinkBean dto = new LinkBean(customer.ctm_name + " " + customer.ctm_mobile + " " + customer.ctm_channel_name, customer.ctmId, false);
                linkBeans.add(dto);
            }
            dialog.setTitle("请选择客户");
            dialog.bindTwoLevelFirstDefault(linkBeans, null);
            dialog.setLoop(false);
            dialog.show();
            dialog.setPickedListener(
                    (s1, s2, s3, s4) -> onCustomerChosen(s1, s2, s3, s4));
        } else {
            String ctmId = dataList.get(0).ctmId;
            presenter.queryAppForm(isSearching, name, mobile, 4, ctmCode, ctmId);
        }
    }

    /**
     * s2 is the picked option's value, which showCustomerDialog set to the customer's ctmId.
     */
    private void onCustomerChosen(String s1, String s2, String s3, String s4) {
        presenter.queryAppForm(isSearching, name, mobile, 4, ctmCode, s2);
    }

    private void onMobileFocus(EditText mobileEditText, View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) mobileEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(mobileEditText, 0);
            searchByMobile();
        }
    }

    /**
     * Returns true only when it starts a search. It gives up on a masked value, an empty or
     * invalid mobile, or an active guard. The guard is set before the search, so repeated focus or
     * click events run it once until a tap or focus gain clears the guard.
     */
    public boolean searchByMobile() {
        EditText mobileEdit = (EditText) findValueView("ctm_mobile");
        String mobileValue = mobileEdit.getText().toString().trim();
        if(isMasked(mobileValue)) return false;
        if (TextUtils.isEmpty(mobileValue) || !PhoneValidator.isMobile(mobileValue)) return false;
        if (suppressFocusSearch) return false;
        if (!TextUtils.isEmpty(mobileValue)) {
            suppressFocusSearch = true;
            searchKeyword = null;
            name = null;
            mobile = mobileValue;
            isSearching = true;
            searchType = 1;
            if (ServiceVersionUtils.isVersionAtLeast(context, 305)) {
                presenter.searchCustomerInfo("" + searchType, name, mobile, ctmCode);
            } else {
                initData();
            }
            return true;
        }
        return false;
    }

    /**
     * Retry from the error layout: type 0 with the other criteria unchanged.
     */
    private void onResetClick(View v) {
        searchType = 0;
        //重置数据
        initData();
    }

    @Override
    public void refreshTable() {
        // Shows the error state; tapping that layout calls initData again through onResetClick.
        customStateLayout.showError();
        customStateLayout.setLayoutClickListener(v -> onResetClick(v));
    }

    /**
     * Handles taps on value views tagged with a BaseTableBean; untagged views are ignored. The
     * method hides the keyboard, focuses the view and installs a focus listener that tries a
     * mobile search. When the view is enabled and a mobile search starts, nothing else runs.
     * Otherwise the row type picks the action: "2" for an organize-based load, "3" for options,
     * "6" for a date picker, "7" for images or links.
     */
    @Override
    public void onClick(View v) {
        new StringBuilder().append("'---------------3-----").append(suppressFocusSearch);
        if (v.getTag() == null) return;
        BaseTableBean tableBean = ((BaseTableBean) (v.getTag()));
        final TextView textView = (TextView) v;
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();//请求获取焦点
        textView.requestFocusFromTouch();
        textView.setOnFocusChangeListener((v1, hasFocus) -> onFocusChangedSearch(textView, v1, hasFocus));

        if (textView.isEnabled()) {
            boolean isSearch = searchByMobile();
            if (isSearch) return;
        }

        if (tableBean == null) return;
        String type = tableBean.type;
        if ("2".equals(type)) {
            String value = "";
            // The organize id is the value of the last entry in fuc_organize_select's uploadValue,
            // or "" when there is none.
            BaseTableBean par = findBeanByName("fuc_organize_select");
            if (par != null && par.uploadValue != null) {
                List<BaseLevelBean> list = (List<BaseLevelBean>) par.uploadValue;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        value = list.get(i).value;
                    }
                }
            }
            onLoadByOrganize(value, textView);
        } else if ("3".equals(type)) {
            onLoadOptions(tableBean);
        } else if ("6".equals(type)) {
            // The birth date row uses picker mode 1, and every other date row uses mode 3.
            if (TextUtils.equals("ctm_datebirth", tableBean.name)) {
                showTimePicker(textView, 1);
            } else {
                showTimePicker(textView, 3);
            }
        } else if ("7".equals(tableBean.type)) {
            // Only the ctmphoto_pdu_select row on server version 304 or later opens the image
            // screen (request 11), and only once a customer id exists. The current image list is
            // passed along as JSON.
            if (ServiceVersionUtils.isVersionAtLeast(context, 304) && "ctmphoto_pdu_select".equals(tableBean.name)) {
                if(TextUtils.isEmpty(presenter.getCustomerId())){
                    ToastUtils.show("请先搜索客户再上传图片");
                    return;
                }
                Intent intent = new Intent(context, NewPhonePicUploadActivity.class);
                if (tableBean.uploadValue != null) {
                    List<BaseLevelBean> list = (List<BaseLevelBean>) tableBean.uploadValue;
                    String imgJson = new Gson().toJson(list);
                    intent.putExtra("imgList", imgJson);
                }
                intent.putExtra("ctmId", presenter.getCustomerId());
                startActivityForResult(intent, 11);
            } else {
                onBuildLinks(textView);
            }
        }
    }

    private void onFocusChangedSearch(TextView textView, View v1, boolean hasFocus) {
        if (hasFocus) {
            if (textView.isEnabled()) {
                searchByMobile();
            }
        }
    }

    /**
     * s1, s3 and s5 are names and s2, s4 and s6 their codes. An empty s5 and an empty s3 give the
     * text "A"; a set s3 gives "A-B"; a set s5 gives "A-B-C". uploadValue receives the same
     * levels, with null for any unused level.
     */
    private void applySelectedValue(TextView tvPar, BaseTableBean par, String s1, String s2, String s3, String s4, String s5, String s6) {
        //处理选中的三级联动级
        if (TextUtils.isEmpty(s5)) {
            if (TextUtils.isEmpty(s3)) {
                tvPar.setText(s1);
                par.uploadValue = LinkBuilder.createLevelTriple(s1, s2, null, null, null, null);
            } else {
                tvPar.setText(s1 + "-" + s3);
                par.uploadValue = LinkBuilder.createLevelTriple(s1, s2, s3, s4, null, null);
            }
        } else {
            tvPar.setText(s1 + "-" + s3 + "-" + s5);
            par.uploadValue = LinkBuilder.createLevelTriple(s1, s2, s3, s4, s5, s6);
        }
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        tvPar.requestFocus();
        tvPar.setFocusableInTouchMode(true);
    }

    /**
     * Scans container for a child tagged with the "ctf_remark" bean; the last match wins and null
     * means none. This lookup does not use the remarkEditor field.
     */
    public RichEditor findRemarkEditor() {
        RichEditor reEdit = null;
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View view = getContainer().getChildAt(i);
            BaseTableBean tag = (BaseTableBean) view.getTag();
            if (tag != null && TextUtils.equals("ctf_remark", tag.name)) {
                reEdit = view.findViewById(R.id.reEdit);
            }
        }
        return reEdit;
    }

    private BaseTableBean findRemarkBean() {
        BaseTableBean bean = null;
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            BaseTableBean tag = (BaseTableBean) getContainer().getChildAt(i).getTag();
            if (tag != null && TextUtils.equals("ctf_remark", tag.name)) {
                bean = tag;
            }
        }
        return bean;
    }

    /**
     * The message is ignored; the call only switches the state layout back to content.
     */
    @Override
    public void showToast(String msg) {
        customStateLayout.showContent();
    }

    private void onDialogCancel(View v) {
        tempDialog.dismiss();
    }

    /**
     * Opens a preview of the tapped template with request 401. A result code of 402 carries
     * "calInfo", which onActivityResult posts as event 200.
     */
    private void onTempItemClick(TempAdapter tempAdapter, View v, int position) {
        Intent intent = new Intent(context, TempActivity.class);
        intent.putExtra("tempData", (Serializable) tempAdapter.getData().get(position));
        intent.putExtra("tempId", ((ConsultTempBean.DataBean) tempAdapter.getData().get(position)).calCode);
        startActivityForResult(intent, 401);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A relation result stores ctmCode and reloads with type 3 and null name and mobile.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ctmCode = data.getStringExtra("ctmCode");
                presenter.queryAppForm(isSearching, null, null, 3, ctmCode, "");//刷新界面
            }
        } else if (resultCode == RESULT_OK) {
            // Other successful results must carry "parName" naming the row to update; an unknown
            // row ends the handling.
            String parName = data.getStringExtra("parName");
            TextView tvPar = (TextView) findValueView(parName);
            if (tvPar == null) return;
            if (requestCode == 1) {
                String fcode = data.getStringExtra("fcode");
                tvPar.setFocusableInTouchMode(true);
                tvPar.requestFocus();
                BaseTableBean tag = (BaseTableBean) tvPar.getTag();
                tvPar.setText(fcode);
                tag.uploadValue = fcode;
            } else if (requestCode == 2 || requestCode == 3
                    || requestCode == 5 || requestCode == 4 || requestCode == 10 || requestCode == 9 || requestCode == 6) {
                String dname = data.getStringExtra("dname");
                String dcode = data.getStringExtra("dcode");
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                String sname = data.getStringExtra("sname");
                String scode = data.getStringExtra("scode");
                tvPar.setFocusableInTouchMode(true);
                tvPar.requestFocus();
                BaseTableBean tag = (BaseTableBean) tvPar.getTag();
                tvPar.setText(dname + "-" + fname + "-" + sname);
                tag.uploadValue = LinkBuilder.createLevelTriple(dname, dcode, fname, fcode, sname, scode);
            } else if (requestCode == 8) {
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                String sname = data.getStringExtra("sname");
                String scode = data.getStringExtra("scode");
                tvPar.setFocusableInTouchMode(true);
                tvPar.requestFocus();
                BaseTableBean tag = (BaseTableBean) tvPar.getTag();
                tvPar.setText(fname + "-" + sname);
                tag.uploadValue = LinkBuilder.createLevelTriple(fname, fcode, sname, scode, "", "");
            } else if (requestCode == 7 || requestCode == 12) {
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                tvPar.setFocusableInTouchMode(true);
                tvPar.requestFocus();
                BaseTableBean tag = (BaseTableBean) tvPar.getTag();
                tvPar.setText(fname);
                tag.uploadValue = LinkBuilder.createLevelTriple(fname, fcode, "", "", "", "");
            } else if (requestCode == 11) {
                String imgList = data.getStringExtra("imgList");
                Type pitcherType = new TypeToken<List<BaseLevelBean>>() {
                }.getType();
                List<BaseLevelBean> fromJson = new Gson().fromJson(imgList, pitcherType);
                BaseTableBean tag = (BaseTableBean) tvPar.getTag();
                if (tag != null) {
                    tag.uploadValue = fromJson;
                }
                View par = findValueView("ctmphoto_pdu_select");
                if (par != null) {
                    TextView tvImg = (TextView) par;
                    if (fromJson != null && fromJson.size() > 0) {
                        tvImg.setText("查看图片");
                    } else {
                        tvImg.setText("上传图片");
                    }
                }
            }
        }

        // Checked apart from the chain above: 402 is not RESULT_OK, so a template result reaches
        // only this block.
        if (requestCode == 401 && resultCode == 402) {
            tempDialog.dismiss();
            String calInfo = data.getStringExtra("calInfo");
            EventBusHelper.postEvent(new EventMessage<>(200, calInfo));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterSafely(this);
    }

    /**
     * Only events with code 200 are handled, and their data is cast to String. The HTML goes into
     * the remark editor found in container, and into both uploadValue and value of the remark
     * bean. value is the field showTableSummary loads when that row is built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateView(EventMessage eventMessage) {
        if (eventMessage == null || eventMessage.getCode() != 200) return;
        RichEditor reEdit = findRemarkEditor();
        if (reEdit != null) {
            htmlContent = (String) eventMessage.getData();
            reEdit.setHtml(htmlContent);
            ActivityHelper.update(this);
            //修改值
            BaseTableBean tag = findRemarkBean();
            if (tag != null) {
                tag.uploadValue = htmlContent;
                tag.value = htmlContent;
            }
        }
    }

    @Override
    public void showTimePicker(TextView v, int type) {
        super.showTimePicker(v, type);
    }

    @Override
    public void addRow(BaseTableBean tableBean, View view) {
        applyRowStyle(tableBean, view);
        //隐藏资料
        if (!isSearching) {
            container.addView(view);
        }
    }

    /**
     * Bound by the view binder to the back, reset and next views.
     */
    @OnClick({R.id.iv_back, R.id.tv_reset, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // saveForm runs only when validateRequired returns false.
                if (!validateRequired()) {
                    saveForm();
                }
                break;
            case R.id.tv_reset:
                resetSearch();
                break;
        }
    }
}
