/*
 * Runs a call-intake form that finds an existing customer or prepares a new one, then saves a
 * declaration with optional staff or organization bookings. The presenter's loadFormConfig drives
 * building the form, and the bind* overrides turn each item into a row in container, with its
 * BaseTableBean kept as the value view's tag. Searches by phone, name or keyword go through
 * queryCustomer to the presenter; matches arrive in onCustomersLoaded and customer details in
 * onDeclarationLoaded, while no match triggers fetchCustomerCode for a new customer. Pickers
 * started through resultLauncher report back in handleLauncherResult, and the next button runs
 * submitDeclaration, then submitCtmfucFromDeclaration when a booking was chosen, then
 * finishWithDeclarationId. The search flags, the current customer, the customer code and the three
 * booking params are shared fields that these steps read, set and reset.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.TempActivity;
import com.drarotec.hmapp.bean.ConsultTempBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.activity.NewPhonePicUploadActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcNewMvpSearchActivity;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcSelectMvpEmpActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcSlotOrderParam;
import com.drarotec.hmapp.refactor2.bean.response.HmcAddPhoneRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneConfirmRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcWeiXinCodeRes;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ActivityHelper;
import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.ConsultTempAdapter;
import unnamed.CustomerPresenter;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.KeyboardUtils;
import unnamed.PhoneValidator;
import unnamed.RequestCallback;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.WeixinCodeDialog;

public class HmcNewAddPhoneActivity extends HmcNewBaseTableActivity<CustomerPresenter> {

    public static final Logger logger = LoggerFactory.getLogger(HmcNewAddPhoneActivity.class);

    /**
     * Phone text for the current search. bindPhoneItem's watcher keeps it equal to the phone
     * field's text, afterInit sets it from the callPhone extra, and the call icon dials it.
     * Searches on other keys and resetForm set it to null rather than to an empty string.
     */
    public String searchPhone = "";
    public String searchCode = "";
    /**
     * One-shot guard for tryPhoneSearch. It is set when a phone search starts and when any search
     * result arrives. Only a tap on the phone field or that field regaining focus clears it, so
     * repeated focus changes do not send the same query again.
     */
    public boolean customerQueried = false;
    public String searchKeyword = "";
    public boolean searching = false;
    /**
     * Kind of search in progress: 0 for none (after reset or retry), 1 for a search by phone, and
     * 2 for a search by the name field's text through onCtmCodeEditorAction.
     */
    public int searchType = 0;
    public boolean autoSearch = true;

    /**
     * Name and id of the booking organization picked in the h_OrganizeId_Fuc field, split out of
     * its "name,id" value by onFieldChanged. Both go to the booking screens, and a scheduled staff
     * booking is refused while earId is empty.
     */
    public String earId = "";
    public String earName = "";

    /**
     * Rebuilt on each submitCtmfucFromDeclaration call from the booking params that are non-null,
     * in the order doc, adv, ear.
     */
    public List<HmcSlotOrderParam> submitOrderList = new ArrayList<>();

    /**
     * Booking choices returned by the booking screens. If any of the three is non-null, a
     * successful save goes on to submitCtmfucFromDeclaration instead of finishing at once.
     * resetForm clears all three, and fillSlotOrderFields clears the first two.
     */
    public HmcSlotOrderParam docOrderParam;
    public HmcSlotOrderParam advOrderParam;
    public HmcSlotOrderParam earOrderParam;

    /**
     * Project id from the ctf_ptype_id field, set by onFieldChanged. Booking pickers refuse to
     * open while it is empty.
     */
    public String ptypeId;
    /**
     * Set to true by loadScheduledShiftConfig when the server reports EnableScheduledShiftBool as
     * "true"; no code here sets it back to false. It decides in onClick between the slot booking
     * screen and the no-slot booking screen.
     */
    public boolean scheduledShiftEnabled = false;
    /**
     * Digit limits for the mobile number. onCreate replaces them from the app config when the
     * values parse. The max becomes the phone field's length filter, and validatePhoneLength
     * checks the min.
     */
    public int minMobileLength = 11;
    public int maxMobileLength = 11;
    /**
     * Registered in onCreate. Every picker started through it reports back to
     * handleLauncherResult, which routes the result on its parName extra.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public HmcPhoneConfirmRes phoneConfirmRes;
    /**
     * Customer found by a search and loaded in onDeclarationLoaded. When it is non-null, the save
     * updates that customer; when it is null, the save creates a new customer under customerCode.
     */
    public HmcPhoneConfirmRes.CusotmerInfo customerInfo;
    /**
     * Code of the loaded customer, or the new code from fetchCustomerCode. Booking pickers refuse
     * to open while it is empty.
     */
    public String customerCode;
    public Dialog tempDialog;
    /**
     * Flattened template list from loadConsultTemps. It is cached, so later clicks on the template
     * link reuse it without another request.
     */
    public List<ConsultTempBean.DataBean> tempList = new ArrayList<>();
    /**
     * Template id whose content loadTempContent fetches. It is preset to the first child of the
     * first group when the list loads, and replaced by the checked entry when the dialog is
     * confirmed.
     */
    public String tempCode;
    public String tempContent;
    /**
     * Rich editor of the last content item bound. validateForm reads its HTML, so a content item
     * must have been bound before the next button is used.
     */
    public RichEditor reEdit;
    /**
     * Set once the customer-code request finishes, which happens only after a search found no
     * customer. validatePhoneLength checks the number only after this is set.
     */
    public boolean codeFetched = false;
    /**
     * Raw PhoneNumberLengthCheck config value. When it is "true", validatePhoneLength requires
     * exactly 11 digits for numbers that start with 1.
     */
    public String phoneLengthCheck;
    /**
     * Holds one row per form item. The finders match rows by the BaseTableBean stored as each
     * row's tag.
     */
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;

    /**
     * Shown only when a search finds no customer and searchPhone has 11 characters; tapping it
     * dials searchPhone.
     */
    @BindView(R.id.iv_call)
    ImageView ivCall;
    /**
     * Top-right relation button, shown only when the is_create_customer setting is "true".
     */
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.sv_content)
    ScrollView scrollView;

    /**
     * Search key on the ID-card field. It takes the trimmed text as the keyword, clears the phone
     * and code keys, and reloads the form with searching set. It returns true for the search
     * action even when the text is empty, which consumes the key; other actions return false.
     */
    private boolean onSearchKeyword(EditText keywordField, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword = keywordField.getText().toString().trim();
            searchPhone = null;
            searchCode = null;
            searching = true;

            if (!TextUtils.isEmpty(searchKeyword)) {
                initViews();
            } else {
                ToastUtils.show("搜索内容不能为空!");
            }
            return true;
        }
        return false;
    }

    /**
     * Opens the form with no phone number preset.
     */
    public static void start(Activity mContext) {
        Intent intent = new Intent(mContext, HmcNewAddPhoneActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens the form with origin as the callPhone extra. afterInit copies that extra into
     * searchPhone and marks the search as a phone search.
     */
    public static void startWithPhone(Activity mContext, String origin) {
        Intent intent = new Intent(mContext, HmcNewAddPhoneActivity.class);
        intent.putExtra("callPhone", origin);
        mContext.startActivity(intent);
    }

    /**
     * Returns the form to a blank state. It hides the call icon and clears the search keys, the
     * found customer, the fetched code and all three booking params. It then rebuilds the form
     * through initViews with searching false, so addItemView attaches the rows.
     */
    private void resetForm() {
        ivCall.setVisibility(View.GONE);
        searching = false;
        searchCode = null;
        searchPhone = null;
        searchKeyword = null;
        searchType = 0;
        customerInfo = null;
        codeFetched = false;
        customerCode = null;
        docOrderParam = null;
        advOrderParam = null;
        earOrderParam = null;
        this.initViews();
    }

    /**
     * Makes an EditText ignore the first touch. With focusableInTouchMode off, a tap arrives as a
     * click, and focusEditText turns that click into focus. Gaining focus then shows the keyboard
     * and tries a phone search.
     */
    private void makeTextClickable(EditText field) {
        field.setClickable(true);
        field.setFocusableInTouchMode(false);
        field.setOnClickListener(v -> focusEditText(field, v));
        field.setOnFocusChangeListener((v, hasFocus) -> onTextFocusChanged(field, v, hasFocus));
    }

    /**
     * Writes display text into the view and a separate upload value into the item. Type "1" items
     * are EditTexts and all others are TextViews. Some names get extra handling: ctm_sex shows 男
     * for "M" and 女 for any other code, ctm_birthday normalises a compact date, and ctm_company_id
     * copies the explore field's upload value as its channelId.
     */
    private void fillField(BaseTableBean item, View view, String originName, Object rstName) {
        item.value = originName;
        item.uploadValue = rstName;

        if ("1".equals(item.type)) {
            ((EditText) view).setText(originName);
        } else {
            ((TextView) view).setText(originName);
        }
        if ("ctm_sex".equals(item.name)) {
            if ("M".equals(rstName)) ((TextView) view).setText("男");
            else ((TextView) view).setText("女");
        }
        // A birthday such as "公历-0315" splits into "公历" and "0315", and the four-character part
        // becomes "公历-03-15". Any other shape is kept as given; for example, "公历-03-15" splits
        // with "03" second and stays unchanged. The resulting text replaces both value and
        // uploadValue.
        if ("ctm_birthday".equals(item.name)) {
            String age1 = ((String) rstName).split("-")[0];
            String birth1 = ((String) rstName).split("-")[1];
            if (birth1.length() == 4) {
                birth1 = age1 + "-" + birth1.substring(0, 2) + "-" + birth1.substring(2);
            } else {
                birth1 = (String) rstName;
            }
            item.value = birth1;
            item.uploadValue = birth1;
            ((TextView) view).setText(birth1);
        }
        // The explore bean is read without a null check, so the form must contain ctm_explore_id.
        // A null upload value on it leaves channelId unchanged.
        if ("ctm_company_id".equals(item.name)) {
            BaseTableBean channleBean = findBeanByName("ctm_explore_id");
            Object rstExploreName = channleBean.uploadValue;
            if (rstExploreName != null) {
                item.channelId = (String) rstExploreName;
            }
        }
    }

    /**
     * Applies an organization-only booking choice. Both staff params are dropped and both staff
     * fields are emptied. The organization field then shows the param's name and id, and the date
     * field gets the date part of ctf_fuctime.
     */
    public final void fillSlotOrderFields(HmcSlotOrderParam param) {
        advOrderParam = null;
        docOrderParam = null;
        TextView earTx = (TextView) findValueViewByName("h_OrganizeId_Fuc");
        TextView docTx = (TextView) findValueViewByName("ctf_empcode1_id");
        TextView advTx = (TextView) findValueViewByName("ctf_empcode2_id");
        TextView dateTx = (TextView) findValueViewByName("ctf_fuctime");

        BaseTableBean docBean = (BaseTableBean) docTx.getTag();
        BaseTableBean advBean = (BaseTableBean) advTx.getTag();
        BaseTableBean dateBean = (BaseTableBean) dateTx.getTag();
        String date = param.getCtf_fuctime();
        String msgTime2 = param.getCtf_msgtime2();
        String rstDate = "";

        // Characters 0–9 of ctf_fuctime are taken as the date. When ctf_fuctime is empty, rstDate
        // stays empty and the date field is cleared.
        if (!TextUtils.isEmpty(date)) {
            rstDate = date.substring(0, 10);
            date = date.substring(11, 16);
            msgTime2 = msgTime2.substring(11, 16);
        }

        // The organization field shows the param's name and uploads its id. The staff fields are
        // blanked because their params were just set to null.
        fillField((BaseTableBean) earTx.getTag(), earTx, param.getH_OrganizeId_Name(), param.getH_OrganizeId());
        fillField(docBean, docTx, "", "");
        fillField(advBean, advTx, "", "");
        fillField(dateBean, dateTx, rstDate, rstDate);

    }

    /**
     * Shows one chosen staff booking across the form; the param for the given key must be
     * non-null. Key "DOC" reads docOrderParam and writes into the ctf_empcode2_id field, and any
     * other key reads advOrderParam and writes into ctf_empcode1_id. The organization and date
     * fields are set from the same param. earOrderParam is cleared, so submit no longer sends it
     * as h_OrganizeId_Fuc.
     */
    private void refreshSlotFields(String key) {
        earOrderParam = null;

        TextView earTx = (TextView) findValueViewByName("h_OrganizeId_Fuc");
        TextView docTx = (TextView) findValueViewByName("ctf_empcode1_id");
        TextView advTx = (TextView) findValueViewByName("ctf_empcode2_id");
        TextView dateTx = (TextView) findValueViewByName("ctf_fuctime");

        BaseTableBean docBean = (BaseTableBean) docTx.getTag();
        BaseTableBean advBean = (BaseTableBean) advTx.getTag();
        BaseTableBean dateBean = (BaseTableBean) dateTx.getTag();
        String date;
        String msgTime2;
        String docNoSlotTime = "";
        String rstDate = "";
        String fuctionName;
        String emrName;
        if ("DOC".equals(key)) {
            date = docOrderParam.getCtf_fuctime();
            msgTime2 = docOrderParam.getCtf_msgtime2();
            fuctionName = docOrderParam.getCtf_fucdepartment_name();
            emrName = docOrderParam.getCtf_fucemerRoomName();
            if (!TextUtils.isEmpty(date)) {
                rstDate = date.substring(0, 10);
                date = date.substring(11, 16);
                msgTime2 = msgTime2.substring(11, 16);
            }
            // The display text is the staff name, the time range, then the department and room.
            // For example, name "A", 09:00 to 09:30, department "D" and room "R" give "A
            // 09:00-09:30 D-R". When only one of department or room is present, it is appended
            // without the dash.
            docNoSlotTime = docOrderParam.getCtf_empcode2_name() + " " + date + "-" + msgTime2 + " ";
            if (!TextUtils.isEmpty(fuctionName) && !TextUtils.isEmpty(emrName)) {
                docNoSlotTime = docNoSlotTime + fuctionName + "-" + emrName;
            } else {
                if (!TextUtils.isEmpty(fuctionName)) {
                    docNoSlotTime = docNoSlotTime + fuctionName;
                }
                if (!TextUtils.isEmpty(emrName)) {
                    docNoSlotTime = docNoSlotTime + emrName;
                }
            }
            fillField((BaseTableBean) earTx.getTag(), earTx, docOrderParam.getH_OrganizeId_Name(), docOrderParam.getH_OrganizeId());
            // The DOC param's empcode2 id becomes the upload value of the ctf_empcode2_id field,
            // the same field whose click asks for DOC in onClick.
            fillField(advBean, advTx, (docNoSlotTime), docOrderParam.getCtf_empcode2_id());
        } else {
            date = advOrderParam.getCtf_fuctime();
            msgTime2 = advOrderParam.getCtf_msgtime2();
            fuctionName = advOrderParam.getCtf_fucdepartment_name();
            emrName = advOrderParam.getCtf_fucemerRoomName();
            if (!TextUtils.isEmpty(date)) {
                rstDate = date.substring(0, 10);
                date = date.substring(11, 16);
                msgTime2 = msgTime2.substring(11, 16);
            }
            docNoSlotTime = advOrderParam.getCtf_empcode1_name() + " " + date + "-" + msgTime2 + " ";
            if (!TextUtils.isEmpty(fuctionName) && !TextUtils.isEmpty(emrName)) {
                docNoSlotTime = docNoSlotTime + fuctionName + "-" + emrName;
            } else {
                if (!TextUtils.isEmpty(fuctionName)) {
                    docNoSlotTime = docNoSlotTime + fuctionName;
                }
                if (!TextUtils.isEmpty(emrName)) {
                    docNoSlotTime = docNoSlotTime + emrName;
                }
            }
            fillField((BaseTableBean) earTx.getTag(), earTx, advOrderParam.getH_OrganizeId_Name(), advOrderParam.getH_OrganizeId());
            // Mirror of the DOC branch: the ADV param fills the ctf_empcode1_id field with its
            // empcode1 name and id.
            fillField(docBean, docTx, (docNoSlotTime), advOrderParam.getCtf_empcode1_id());
        }
        // The date field takes the date part of the chosen param. It gets empty text when the
        // param has no ctf_fuctime.
        fillField(dateBean, dateTx, rstDate, rstDate);
    }

    /**
     * Shows the cached templates in a bottom dialog. Confirming closes the dialog, takes the first
     * checked entry's calCode as tempCode (keeping the earlier id if none is checked) and loads
     * that template's content. Tapping an entry instead opens it in TempActivity.
     */
    private void showConsultTempDialog() {
        tempDialog = new Dialog(context);
        View inflate = View.inflate(context, R.layout.dialog_consult_temp, null);
        ListView lv = inflate.findViewById(R.id.lv);
        TextView tv_right = inflate.findViewById(R.id.tv_sure);
        inflate.findViewById(R.id.iv_cancel).setOnClickListener(this::dismissTempDialog);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tempDialog.dismiss();
                for (int i = 0; i < tempList.size(); i++) {
                    if (tempList.get(i).isCheck) {
                        tempCode = tempList.get(i).calCode;
                        break;
                    }
                }
                loadTempContent();
            }
        });
        ConsultTempAdapter adapter = new ConsultTempAdapter(this);
        adapter.getData().addAll(tempList);
        adapter.setOnItemClickListener(((parent, position) -> openTempDetail(adapter, parent, position)));
        lv.setAdapter(adapter);
        tempDialog.setContentView(inflate);
        tempDialog.show();
        // The dialog window is pinned to the bottom, animated, given a transparent background and
        // made square, as tall as the screen is wide.
        Window dialogWindow = tempDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils2.getScreenWidth(context);
        lp.height = lp.width;
        dialogWindow.setAttributes(lp);

    }

    /**
     * Builds and posts the declaration save. Each collected value goes to the customer part or the
     * declaration part according to its item's objectType, but only when the item is editable.
     * Some names are then reshaped whatever their edit state. The customer part also gets identity
     * fields, from customerInfo for a found customer or from customerCode for a new one. Without
     * the isAzcTrue permission, only a toast is shown.
     */
    private void submitDeclaration() {
        if (UserDbHelper.getInstance(context).isAzcTrue()) {
            Map<String, Object> formValues = collectFormValues();
            // findBeanByName is called on every collected key without a null check, so each key
            // must name an item in the form.
            if (formValues == null || formValues.size() <= 0) {
                ToastUtils.show(getString(R.string.no_data_save));
                return;
            }
            Iterator<Map.Entry<String, Object>> iterator = formValues.entrySet().iterator();
            List<String> ctmArrList = new ArrayList<>();
            List<String> dclArrList = new ArrayList<>();
            Map<String, Object> ctmParamsMap = new HashMap<>();
            Map<String, Object> dclParamsMap = new HashMap<>();
            Map<String, Object> reqDataMap = new HashMap<>();
            Map<String, Object> upMap = new HashMap<>();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                String key = next.getKey();
                Object value = next.getValue();
                BaseTableBean item = findBeanByName(key);
                // Only editable items are copied into a request map. objectType "1" goes to the
                // customer map and is listed in modifyColumnList. "2" goes to the declaration map.
                // Any other type goes to the customer map without being listed.
                if (item.isCanEdit) {
                    if ("1".equals(item.objectType)) {
                        if ("ctm_mobile_decode".equals(key)) {
                            String phone1 = (String) value;
                            // A number containing "*" is the masked display form. It is neither
                            // sent nor listed in modifyColumnList, and the continue also skips the
                            // rest of this entry's handling.
                            if (phone1.contains("*")) {
                                continue;
                            }
                            HmcConfigRes config = AppConfigManager.getInstance().getConfigRes();
                            // When EnableRegistrationCode is "true", an empty number is sent as a
                            // fixed eleven-zero string. Otherwise the value is sent as entered.
                            if (TextUtils.isEmpty(phone1) && config != null && "true".equals(config.EnableRegistrationCode)) {
                                ctmParamsMap.put(key, "00000000000");
                            } else {
                                ctmParamsMap.put(key, value);

                            }
                        } else {
                            ctmParamsMap.put(key, value);

                        }

                        ctmArrList.add(item.name);
                    } else if ("2".equals(item.objectType)) {
                        dclParamsMap.put(key, value);
                    } else {
                        ctmParamsMap.put(key, value);
                    }
                }
                // Runs even for items that are not editable, and overwrites any ctm_birthday put
                // above. "公历-03-15" becomes ctm_ifbirth "A" with ctm_birthday "0315", and any
                // other first part gives "B". A value without a dash, or with fewer than three
                // parts, leaves the earlier entry, if any, in place.
                if ("ctm_birthday".equals(item.name)) {
                    String date1 = (String) value;
                    if (!TextUtils.isEmpty(date1) && date1.contains("-")) {
                        String[] dateArr1 = date1.split("-");
                        if (dateArr1.length >= 3) {
                            String type = dateArr1[0];
                            String month = dateArr1[1];
                            String date = dateArr1[2];
                            if ("公历".equals(type)) {
                                ctmParamsMap.put("ctm_ifbirth", "A");
                            } else {
                                ctmParamsMap.put("ctm_ifbirth", "B");
                            }
                            ctmParamsMap.put("ctm_birthday", month + date);
                        }
                    }
                }
                // A project value in "name,id" form is replaced by its second part in the
                // declaration map; for example, "X,42" gives "42". A value without a comma stays
                // as it was put above, if it was put.
                if ("ctf_ptype_id".equals(item.name)) {
                    String projectId = (String) value;
                    if (projectId.contains(",")) {
                        dclParamsMap.put("ctf_ptype_id", projectId.split(",")[1]);
                    }
                }
                if ("ctf_fuctime".equals(item.name)) {
                    Object rstDate = item.uploadValue;
                    if (rstDate != null) {
                        String uploadDate = (String) rstDate;
                    }
                }

                // Label ids and names are held comma-joined and sent as lists. Names are sent only
                // when ids are present, and both lists keep the positional order used by the join
                // in onDeclarationLoaded.
                if ("ctm_label".equals(item.name)) {
                    Object tagTaskIds = item.uploadValue;
                    String tagTasks = item.value;
                    if (tagTaskIds != null && !TextUtils.isEmpty(tagTasks)) {
                        String tagIds = (String) tagTaskIds;
                        String tagNames = item.value;
                        if (!TextUtils.isEmpty(tagIds)) {
                            ctmParamsMap.put("tagIdList", Arrays.asList(tagIds.split(",")));
                            if (!TextUtils.isEmpty(tagNames)) {
                                ctmParamsMap.put("tagNameList", Arrays.asList(tagNames.split(",")));
                            }
                        }
                    }
                }
            }
            // A found customer is updated under its own id, code, number, time and level. Its
            // organization comes from presenter.pendingName, which initViews sets.
            // ctm_mobile_decode and ctm_name are removed from modifyColumnList, so those two
            // columns are not listed as changed.
            if (customerInfo != null) {
                ctmParamsMap.put("h_Id", customerInfo.getH_Id());
                ctmParamsMap.put("h_OrganizeId", presenter.pendingName);
                ctmParamsMap.put("ctm_empcode2_id", customerInfo.getCtm_empcode2_id());
                dclParamsMap.put("ctf_time", DateUtils.nowDateTime());
                dclParamsMap.put("h_OrganizeId", "0");
                if (earOrderParam != null) {
                    dclParamsMap.put("h_OrganizeId_Fuc", earOrderParam.getH_OrganizeId());
                }
                ctmParamsMap.put("ctm_code", customerInfo.getCtm_code());
                ctmParamsMap.put("ctm_mobile_decode", customerInfo.getCtm_mobile_decode());
                ctmParamsMap.put("ctm_time", customerInfo.getCtm_time());
                ctmParamsMap.put("s_CustomerLevel", customerInfo.getS_CustomerLevel());
                ctmArrList.remove("ctm_mobile_decode");
                ctmArrList.remove("ctm_name");
            } else {
                // A new customer is created with the code from fetchCustomerCode and the current
                // time, and both parts use organization "0".
                ctmParamsMap.put("h_OrganizeId", "0");
                ctmParamsMap.put("ctm_code", customerCode);
                dclParamsMap.put("h_OrganizeId", "0");
                if (earOrderParam != null) {
                    dclParamsMap.put("h_OrganizeId_Fuc", earOrderParam.getH_OrganizeId());
                }
                dclParamsMap.put("ctf_time", DateUtils.nowDateTime());
                ctmParamsMap.put("ctm_time", DateUtils.nowDateTime());
            }
            // The tag columns are listed on every save, for new and found customers alike.
            ctmArrList.add("tagIdList");
            ctmArrList.add("tagNameList");
            ctmParamsMap.put("modifyColumnList", ctmArrList);
            dclParamsMap.put("modifyColumnList", dclArrList);

            // Staff ids are removed from the declaration. Staff bookings are sent separately by
            // submitCtmfucFromDeclaration, using the declaration id that this save returns.
            dclParamsMap.put("ctf_state", "NEW");
            dclParamsMap.put("ctf_date", DateUtils.today());
            dclParamsMap.remove("ctf_empcode1_id");
            dclParamsMap.remove("ctf_empcode2_id");

            reqDataMap.put("customerInfo", ctmParamsMap);
            reqDataMap.put("declarationInfo", dclParamsMap);
            upMap.put("reqData", reqDataMap);
            // The body has the shape {"reqData": {"customerInfo": {...}, "declarationInfo":
            // {...}}} and is posted as JSON with the stored Authorization header.
            String json = new Gson().toJson(upMap);
            String authorization = SpUtils.getString(context, "Authorization");
            HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Declaration/AddOrUpdate")
                    .addHeader("Authorization", authorization).postJson().enqueueWithBody(new ApiResultHandler() {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            HmcNewBaseRes<HmcAddPhoneRes> phoneRes = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<HmcAddPhoneRes>>() {
                            }.getType());
                            // Without any booking, the form finishes here, through
                            // finishWithDeclarationId when the reply carries data. With a booking,
                            // finishing waits for the booking request, which needs the declaration
                            // and customer ids returned in data.
                            if ("Success".equals(phoneRes.statusCode)) {
                                HmcAddPhoneRes data = phoneRes.data;
                                if (advOrderParam == null && docOrderParam == null && earOrderParam == null) {
                                    ToastUtils.show("添加成功");
                                    EventBusHelper.postEvent(new EventMessage<>(102));
                                    if (data != null) {
                                        finishWithDeclarationId(data.getDeclarationId());
                                    } else {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                } else {
                                    if (data != null) {
                                        submitCtmfucFromDeclaration(data.getDeclarationId(), data.getCustomerId());
                                    }
                                }

                            } else {
                                ToastUtils.show(phoneRes.message);
                            }
                        }


                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                        }
                    }, json);
        } else {
            ToastUtils.show(getString(R.string.see_authority));
        }
    }


    /**
     * Requests one config key and sets scheduledShiftEnabled when its value is "true". initViews
     * calls this every time, so the key is fetched again after a reset or a retry.
     */
    private void loadScheduledShiftConfig() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        List<String> configKeys = new ArrayList<>();
        configKeys.add("EnableScheduledShiftBool");
        reqData.put("configKeys", configKeys);
        map.put("reqData", reqData);
        String config = new Gson().toJson(map);
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig").post().enqueueWithBody(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                HmcNewBaseRes<HmcConfigRes> config = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {
                }.getType());
                if ("Success".equals(config.statusCode)) {
                    if ("true".equals(config.data.EnableScheduledShiftBool)) {
                        scheduledShiftEnabled = true;
                    }
                } else {
                    ToastUtils.show(config.message);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, config);
    }

    /**
     * Loads the template tree and shows the dialog once the tree has entries. tempList is cleared
     * before the request, so an empty or failed reply leaves it empty and the next click requests
     * again.
     */
    private void loadConsultTemps() {
        tempList.clear();
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/SysTemplate/GetTreeJson").get()
                .addParam("ReqData.OrganizeId", '0')
                .addParam("ReqData.TemplateType", "ctmicall")
                .enqueue(new ApiResultHandler(true) {

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        HmcNewBaseRes<String> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<String>>() {
                        }.getType());
                        // res.data carries the tree as a JSON string, which is parsed a second
                        // time into BaseLevelBean nodes.
                        if (res != null && res.data != null) {
                            List<ConsultTempBean.DataBean> chief = new ArrayList<>();
                            List<BaseLevelBean> massageInnerType = new Gson().fromJson(res.data, new TypeToken<List<BaseLevelBean>>() {
                            }.getType());
                            if (massageInnerType.size() > 0) {
                                for (int i = 0; i < massageInnerType.size(); i++) {
                                    ConsultTempBean.DataBean dataBean = null;
                                    BaseLevelBean linkBean = massageInnerType.get(i);
                                    List<BaseLevelBean> subUnit = linkBean.list;
                                    // Flattens the tree one level: a group with children
                                    // contributes each child, and a group without children
                                    // contributes itself. Only the first child of the first group
                                    // is pre-checked and becomes tempCode, so a childless first
                                    // group leaves nothing checked.
                                    if (subUnit != null) {
                                        for (int m = 0; m < subUnit.size(); m++) {
                                            dataBean = new ConsultTempBean.DataBean();
                                            BaseLevelBean bean = subUnit.get(m);
                                            dataBean.calTitle = bean.text;
                                            String value = dataBean.calCode = bean.value;
                                            if (i == 0 && m == 0) {
                                                dataBean.isCheck = true;
                                                tempCode = value;
                                            }
                                            chief.add(dataBean);
                                        }
                                    } else {
                                        dataBean = new ConsultTempBean.DataBean();
                                        dataBean.calTitle = linkBean.text;
                                        dataBean.calCode = linkBean.value;
                                        chief.add(dataBean);
                                    }
                                }
                                // The dialog opens only when the tree had at least one node.
                                tempList.addAll(chief);
                                showConsultTempDialog();

                            }
                        }
                    }
                });
    }

    /**
     * Fetches the HTML for tempCode and hands it to onUpdateView as event 200, which writes it
     * into the remark editor.
     */
    private void loadTempContent() {
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/SysTemplate/GetContent")
                .get()
                .addParam("ReqData.Id", tempCode)
                .enqueue(new ApiResultHandler(false) {


                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        HmcNewBaseRes<String> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<String>>() {
                        }.getType());
                        // A reply without data posts nothing, and the editor keeps its content.
                        if (res != null && res.data != null && res.data instanceof String) {

                            String tempContent = res.data;
                            EventBusHelper.postEvent(new EventMessage<String>(200, tempContent));
                        }
                    }
                });
    }

    /**
     * Needs a searched customer. The customer's sex code is sent on: "M" stays "M", and any other
     * value is sent as "W". The result comes back through onActivityResult with request code 666.
     */
    private void openNewRelation(View v) {
        if (customerInfo == null) {
            Toast.makeText(context, "请先搜索选择客户！", Toast.LENGTH_SHORT).show();
            return;
        }
        String organizeId = SpUtils.getString(context, "KPI_MZ");
        BaseTableBean devBean = findBeanByName("ctm_empcode2_id");
        BaseTableBean infoBean = findBeanByName("ctm_source_id");
        Intent intent = new Intent(context, HmcAddEditRelationActivity.class);
        intent.putExtra("organizeId", organizeId);
        intent.putExtra("id", customerInfo.getH_Id());
        intent.putExtra("code", customerInfo.getCtm_code());
        intent.putExtra("mobile", customerInfo.getCtm_mobile_show());
        intent.putExtra("name", customerInfo.getCtm_name());
        if ("M".equals(customerInfo.getCtm_sex())) {
            intent.putExtra("sex", "M");
        } else {
            intent.putExtra("sex", "W");
        }
        intent.putExtra("age", customerInfo.getCtm_age() + "");
        // Staff and source extras are added only when those form items exist. The id is added only
        // when one was chosen, and the display name whenever the item exists.
        if (devBean != null) {
            Object devId = devBean.uploadValue;
            if (devId != null) intent.putExtra("devId", (String) devId);
            intent.putExtra("devName", devBean.value);
        }
        if (infoBean != null) {
            Object infoId = infoBean.uploadValue;
            if (infoId != null) intent.putExtra("infoFromId", (String) infoId);
            intent.putExtra("infoFromName", infoBean.value);
        }
        startActivityForResult(intent, 666);

    }

    /**
     * Routes a picker result by its parName extra. "phoneOrder" comes from the slot booking
     * screen, "noSlotOrder" from the no-slot booking screen, and "temp" from the template detail
     * screen. Any other value is the name of the form field whose picker returned. Results other
     * than RESULT_OK are ignored.
     */
    private void handleLauncherResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent resultData = result.getData();
            String parName = result.getData().getStringExtra("parName");
            // A slot booking carries one staff param. emp_staff "DOC" stores it as docOrderParam
            // and any other value as advOrderParam, and the matching fields are then refreshed.
            if ("phoneOrder".equals(parName)) {
                String orderType = resultData.getStringExtra("emp_staff");
                if ("DOC".equals(orderType)) {
                    docOrderParam = (HmcSlotOrderParam) resultData.getSerializableExtra("data");
                } else {
                    advOrderParam = (HmcSlotOrderParam) resultData.getSerializableExtra("data");
                }
                refreshSlotFields(orderType);
            } else if ("noSlotOrder".equals(parName)) {
                // The no-slot screen may return any combination of an organization choice, a DOC
                // choice and an ADV choice.
                HmcSlotOrderParam earSelect = (HmcSlotOrderParam) resultData.getSerializableExtra("earItem");
                HmcSlotOrderParam docSelect = (HmcSlotOrderParam) resultData.getSerializableExtra("docItem");
                HmcSlotOrderParam advSelect = (HmcSlotOrderParam) resultData.getSerializableExtra("advItem");
                // The organization choice is applied first, because fillSlotOrderFields drops both
                // staff params. Staff choices returned in the same result are then stored again
                // below.
                if (earSelect != null) {
                    earOrderParam = earSelect;
                    fillSlotOrderFields(earSelect);
                }
                // With both staff choices, ADV is refreshed before DOC. Each refresh sets the
                // organization field, so the DOC param's organization is the one left on screen.
                if (docSelect != null && advSelect != null) {
                    docOrderParam = docSelect;
                    advOrderParam = advSelect;
                    refreshSlotFields("ADV");
                    refreshSlotFields("DOC");
                } else if (docSelect != null) {
                    docOrderParam = docSelect;
                    if (advOrderParam != null) {
                        advOrderParam.setCtf_fucemerRoomName(docSelect.getCtf_fucemerRoomName());
                        advOrderParam.setCtf_fucdepartment_name(docOrderParam.getCtf_fucdepartment_name());
                        advOrderParam.setCtf_fucemerRoomId(docOrderParam.getCtf_fucemerRoomId());
                        advOrderParam.setCtf_fucdepartment_id(docOrderParam.getCtf_fucdepartment_id());
                        advOrderParam.setTimeSlotByEmpUse(docOrderParam.getTimeSlotByEmpUse());
                        advOrderParam.setCtf_fuctime(docOrderParam.getCtf_fuctime());
                        advOrderParam.setCtf_msgtime2(docOrderParam.getCtf_msgtime2());
                        refreshSlotFields("ADV");
                    }
                    refreshSlotFields("DOC");
                } else if (advSelect != null) {
                    advOrderParam = advSelect;
                    if (docOrderParam != null) {
                        docOrderParam.setCtf_fucemerRoomName(advSelect.getCtf_fucemerRoomName());
                        docOrderParam.setCtf_fucdepartment_name(advOrderParam.getCtf_fucdepartment_name());
                        docOrderParam.setCtf_fucemerRoomId(advOrderParam.getCtf_fucemerRoomId());
                        docOrderParam.setCtf_fucdepartment_id(advOrderParam.getCtf_fucdepartment_id());
                        docOrderParam.setTimeSlotByEmpUse(advOrderParam.getTimeSlotByEmpUse());
                        docOrderParam.setCtf_fuctime(advOrderParam.getCtf_fuctime());
                        docOrderParam.setCtf_msgtime2(advOrderParam.getCtf_msgtime2());
                        refreshSlotFields("DOC");
                    }
                    refreshSlotFields("ADV");
                }
            } else if ("temp".equals(parName)) {
                // The template detail screen returns its content as calInfo. It reaches the editor
                // through the same event 200 as loadTempContent.
                String calInfoJson = resultData.getStringExtra("calInfo");
                EventBusHelper.postEvent(new EventMessage<String>(200, calInfoJson));

            } else {
                // Field pickers: getTypeCode maps the field name to a picker kind, and the kind
                // decides which extras hold the choice. A name that has no value view is ignored.
                int type = HmcNewMvpSearchActivity.getTypeCode(parName);
                TextView tv = (TextView) findValueViewByName("" + parName);
                if (tv == null) return;
                // Three-level picker kinds show the d, f and s names joined by dashes, such as
                // "A-B-C", and upload only the scode of the last level.
                if (type == 2 || type == 3 || type == 5 || type == 10 || type == 4 || type == 6) {
                    String f1 = resultData.getStringExtra("dname");
                    String f1code = resultData.getStringExtra("dcode");
                    String f2 = resultData.getStringExtra("fname");
                    String f2code = resultData.getStringExtra("fcode");
                    String f3 = resultData.getStringExtra("sname");
                    String f3code = resultData.getStringExtra("scode");
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    BaseTableBean item = (BaseTableBean) tv.getTag();
                    tv.setText(f1 + "-" + f2 + "-" + f3);
                    item.uploadValue = f3code;
                }
                // Kinds 1 and 7 are single-level: they show fname and upload fcode.
                if (type == 1) {
                    String code = resultData.getStringExtra("fcode");
                    String f1 = resultData.getStringExtra("fname");
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    BaseTableBean item = (BaseTableBean) tv.getTag();
                    tv.setText(f1);
                    item.uploadValue = code;
                } else if (type == 12) {
                    String f1 = resultData.getStringExtra("fname");
                    String f1code = resultData.getStringExtra("fcode");
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    BaseTableBean item = (BaseTableBean) tv.getTag();
                    tv.setText(f1);
                    item.uploadValue = f1code;
                    TextView compText = (TextView) findValueViewByName("ctm_company_id");
                    if (compText != null) {
                        BaseTableBean compTextBean = findBeanByName("ctm_company_id");
                        compTextBean.channelId = f1code;
                        compText.setHint("请选择渠道名称");
                        compText.setText("");
                        compText.setTextColor(getResources().getColor(R.color.c_666666));
                    }
                } else if (type == 13) {
                    // Kind 13 sets a company and also fills the explore field from dname and
                    // dcode, both as display text and as upload value.
                    String f1 = resultData.getStringExtra("fname");
                    String f1code = resultData.getStringExtra("fcode");
                    String f2 = resultData.getStringExtra("dname");
                    String f2code = resultData.getStringExtra("dcode");
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    BaseTableBean item = (BaseTableBean) tv.getTag();
                    tv.setText(f1);
                    item.uploadValue = f1code;
                    tv.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    TextView compText = (TextView) findValueViewByName("ctm_explore_id");
                    if (compText != null) {
                        BaseTableBean compTextBean = findBeanByName("ctm_explore_id");
                        compTextBean.uploadValue = f2code;
                        compText.setText(f2);
                    }
                } else if (type == 7) {
                    String f1 = resultData.getStringExtra("fname");
                    String f1code = resultData.getStringExtra("fcode");
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    BaseTableBean item = (BaseTableBean) tv.getTag();
                    tv.setText(f1);
                    item.uploadValue = f1code;
                }
            }
        }
    }


    /**
     * Gives the tapped field touch focus. For fields set up by makeTextClickable, this triggers
     * onTextFocusChanged.
     */
    public static void focusEditText(EditText editText, View v) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.requestFocusFromTouch();
    }

    /**
     * Binds the phone item. It accepts digits only, at most maxMobileLength of them, and every
     * edit updates searchPhone. Outside a search, the field opens focused with the keyboard shown
     * and a search key. A tap or a regained focus clears customerQueried, so the number can be
     * searched again.
     */
    @Override
    public void bindPhoneItem(BaseTableBean bean, int pos) {
        View view = createItemView(bean.type, pos);
        if (view == null) return;
        EditText field = view.findViewById(R.id.tv_right);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxMobileLength)});
        field.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable edt) {
                String text = edt.toString().trim();
                searchPhone = text;
            }
        });
        // During a search, the keyboard stays hidden and no search action is attached.
        if (searching) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            field.setEnabled(true);
            field.setFocusableInTouchMode(true);
            field.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            field.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(field, v, actionId, event));

        }


        bindItemView(bean, view, field);
        field.setClickable(true);
        // Turning focusableInTouchMode off after the focus request above makes later taps reach
        // onTextClicked, which restores focus.
        field.setFocusableInTouchMode(false);
        field.setOnClickListener(v -> onTextClicked(field, v));
        field.setOnFocusChangeListener((v, hasFocus) -> onResetFocusChanged(v, hasFocus));
        bindClearIcon(bean, view, field, pos);
    }

    /**
     * Search from the name field, attached only when CtmicallCtmnameBlur is "true". It refuses
     * while ctm_code holds a value, so a found customer must be reset first. Otherwise the name
     * text becomes searchCode and the phone text is kept as searchPhone. searchType becomes 2, and
     * queryCustomer gets type 1 with isPhone false.
     */
    public final boolean onCtmCodeEditorAction(EditText codeField, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            BaseTableBean ctmCodeItem = findBeanByName("ctm_code");
            if (ctmCodeItem != null && !TextUtils.isEmpty(ctmCodeItem.value)) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                ToastUtils.show("请先重置后再搜索数据！");
                return true;
            }
            searchCode = codeField.getText().toString().trim();
            EditText phoneField = (EditText) findValueViewByName("ctm_mobile_decode");
            searchPhone = phoneField.getText().toString().trim();
            searching = true;
            if (!TextUtils.isEmpty(searchCode)) {
                searchType = 2;
                queryCustomer(1, searchCode, false);
            } else {
                ToastUtils.show("搜索内容不能为空!");
            }
            return true;
        }
        return false;
    }

    public final void dismissTempDialog(View v) {
        tempDialog.dismiss();
    }


    /**
     * Opens a template entry in TempActivity through resultLauncher. Its reply arrives in
     * handleLauncherResult as parName "temp".
     */
    public final void openTempDetail(ConsultTempAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, TempActivity.class);
        intent.putExtra("tempData", (Serializable) adapter.getData().get(position));
        intent.putExtra("tempId", ((ConsultTempBean.DataBean) adapter.getData().get(position)).calCode);
        resultLauncher.launch(intent);

    }

    /**
     * Resolves the picked entry. p2 is the chosen ctmId, which is matched against the results to
     * find its earId and decoded number. If several entries share that ctmId, the last one wins.
     * If none matches, both values stay empty and the check still runs.
     */
    public final void onCustomerPicked(List<NewCustDialogBean.DataBean> rstList, int type, String p1, String p2, String p3, String p4) {
        String earId = "";
        String ctmMobileJm = "";
        for (int j = 0; j < rstList.size(); j++) {
            if (p2.equals(rstList.get(j).ctmId)) {
                earId = rstList.get(j).earId;
                ctmMobileJm = rstList.get(j).ctm_mobile_decode;
            }
        }
        presenter.checkSamePhone(type, earId, p2, ctmMobileJm);


    }

    /**
     * Every text item bound by the base class is made click-to-focus.
     */
    @Override
    public void onBeforeBindText(EditText field) {
        super.onBeforeBindText(field);
        makeTextClickable(field);
    }

    /**
     * Starts at most one phone search from the current field text and returns true only when it
     * started one. The number comes from ctm_mobile, or from ctm_mobile_decode when the first view
     * is missing. Masked, empty or non-mobile numbers, and a search already made, return false, so
     * callers continue with their normal handling.
     */
    public boolean tryPhoneSearch() {
        EditText phoneField = (EditText) findValueViewByName("ctm_mobile");
        if (phoneField == null) phoneField = (EditText) findValueViewByName("ctm_mobile_decode");
        String phone = phoneField.getText().toString().trim();
        if (isMaskedValue(phone) || TextUtils.isEmpty(phone) || !PhoneValidator.isMobile(phone))
            return false;
        if (customerQueried) return false;
        if (TextUtils.isEmpty(phone)) return false;
        // customerQueried is set before the query, so focus or click events during the request do
        // not start a second search.
        customerQueried = true;
        searchCode = null;
        searchKeyword = null;
        searchPhone = phone;
        searching = true;
        searchType = 1;
        queryCustomer(1, searchPhone, true);

        return true;
    }

    /**
     * Picks the presenter search by service version, testing the highest threshold first. Version
     * 4060000 and above use searchCustomer, 4050102 and above use searchTopCustomers, and older
     * versions use searchRelatedCustomers, which takes no isPhone flag.
     */
    public void queryCustomer(int type, String searchValue, boolean isPhone) {
        if (ServiceVersionUtils.isVersionAtLeast(getContext(), 4060000)) {
            presenter.searchCustomer(type, searchValue, isPhone);
        } else if (ServiceVersionUtils.isVersionAtLeast(context, 4050102)) {
            presenter.searchTopCustomers(type, searchValue, isPhone);
        } else {
            presenter.searchRelatedCustomers(type, searchValue);
        }
    }

    @Override
    public void showDatePicker(TextView timeField, int type) {
        super.showDatePicker(timeField, type);
    }

    /**
     * Reloads the form. It records the user's organization in presenter.pendingName, asks the
     * presenter for the form with the current searching flag, and fetches the scheduled-shift
     * config again. resetForm, onSearchKeyword and retrySearch all come here.
     */
    @Override
    public void initViews() {
        presenter.pendingName = UserDbHelper.getInstance(context).getEarId();
        presenter.loadFormConfig(searching, true, "");
        loadScheduledShiftConfig();
    }

    /**
     * Handles search results and sets customerQueried in every case. With no match, it shows a
     * toast, shows the call icon when searchPhone has 11 characters, and fetches a new customer
     * code. With several matches, a picker dialog hands the choice to onCustomerPicked. With one
     * match, presenter.checkSamePhone runs at once.
     */
    @Override
    public void onCustomersLoaded(int type, List<NewCustDialogBean.DataBean> rstList) {
        customerQueried = true;
        if (rstList == null || rstList.size() == 0) {
            ToastUtils.show("查询不到该客户！");
            String phone = this.searchPhone;
            if (phone != null && phone.length() == 11) {
                ivCall.setVisibility(View.VISIBLE);
            }
            fetchCustomerCode();
        } else {
            if (rstList.size() > 1) {
                LinkPickerDialog dialog = new LinkPickerDialog(context);
                List<LinkBean> linkBeans = new ArrayList<>();
                for (int i = 0; i < rstList.size(); i++) {
                    NewCustDialogBean.DataBean dataBean = rstList.get(i);
                    String channel = dataBean.ctm_channel_name;
                    if (TextUtils.isEmpty(channel)) {
                        channel = "";
                    }
                    // Each entry shows the name, mobile and channel (empty when missing) and
                    // carries ctmId as its value, which returns as p2.
                    LinkBean linkBean = new LinkBean(dataBean.ctm_name + " " + dataBean.ctm_mobile + " " + channel, dataBean.ctmId, false);
                    linkBeans.add(linkBean);
                }
                dialog.setTitle("请选择客户");
                dialog.bindTwoLevelFirstDefault(linkBeans, null);
                dialog.setLoop(false);
                dialog.show();
                dialog.setPickedListener((p1, p2, p3, p4) -> onCustomerPicked(rstList, type, p1, p2, p3, p4));
            } else {

                String p2 = rstList.get(0).ctmId;
                String earId = rstList.get(0).earId;
                String ctm_mobile_decode = rstList.get(0).ctm_mobile_decode;

                presenter.checkSamePhone(type, earId, p2, ctm_mobile_decode);


            }
        }
    }

    /**
     * Binds the age item, limited to two digits, so ages 0 to 99. Each edit recomputes
     * ctm_datebirth as the current year minus the age, keeping the old month and day. The birthday
     * field is rewritten when it is empty, still shows the 请选择生日 prompt, or already holds a 公历
     * date.
     */
    @Override
    public void bindAgeItem(BaseTableBean bean, int pos) {
        View view = createItemView(bean.type, pos);
        if (view == null) return;
        EditText field = view.findViewById(R.id.tv_right);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        field.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable edt) {
                String ageText = edt.toString();
                int year = Calendar.getInstance().get(Calendar.YEAR);
                TextView birthDateText = (TextView) findValueViewByName("ctm_datebirth");
                if (birthDateText == null) return;
                String birthDate = birthDateText.getText().toString();
                if (!TextUtils.isEmpty(ageText)) {
                    int birthYear;
                    try {
                        // Text that is not a number gives birth year 0 instead of throwing.
                        birthYear = year - Integer.parseInt(ageText);
                    } catch (Exception e) {
                        e.printStackTrace();
                        birthYear = 0;
                    }
                    String newBirthDate;
                    // substring(4) keeps the "-MM-dd" tail after the four-digit year, taken from
                    // today when the field is empty. With age 30 in year N, the result is N−30
                    // followed by that tail.
                    if (TextUtils.isEmpty(birthDate)) {
                        newBirthDate = birthYear + DateUtils.today().substring(4);
                    } else {
                        newBirthDate = birthYear + birthDate.substring(4);
                    }
                    // keep the solar birthday in step with the age, unless another calendar was chosen
                    TextView birthdayText = (TextView) findValueViewByName("ctm_birthday");
                    if (birthdayText != null && (TextUtils.isEmpty(birthdayText.getText())
                            || birthdayText.getText().toString().contains("公历")
                            || TextUtils.equals("请选择生日", birthdayText.getText()))) {
                        // Characters 5–9 of the new birth date are its MM-dd part. It is stored as
                        // "公历-MM-dd" in both the text and the upload value.
                        birthdayText.setText("公历-" + newBirthDate.substring(5, 10));
                        BaseTableBean birthdayBean = (BaseTableBean) birthdayText.getTag();
                        if (birthdayBean != null) {
                            birthdayBean.uploadValue = birthdayText.getText().toString();
                        }
                    }
                    // The birth-date view must carry a bean tag here, since it is used without the
                    // null check the birthday view gets.
                    BaseTableBean birthDateBean = (BaseTableBean) birthDateText.getTag();
                    birthDateText.setText(newBirthDate);
                    birthDateBean.uploadValue = newBirthDate;
                }
            }
        });
        bindItemView(bean, view, field);
        makeTextClickable(field);
        bindClearIcon(bean, view, field, pos);
    }

    /**
     * Last step of a save. An empty id finishes at once. When EnableRegistrationCode is "true",
     * the registration code is fetched and shown in WeixinCodeDialog, and the form finishes when
     * the dialog closes. A failed request, a null result, another status or missing data goes
     * through onFailure, which also finishes. Each branch sets RESULT_OK before finishing.
     */
    public final void finishWithDeclarationId(String declarationId) {
        if (TextUtils.isEmpty(declarationId)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        HmcConfigRes config = AppConfigManager.getInstance().getConfigRes();
        if (config != null && "true".equals(config.EnableRegistrationCode)) {
            presenter.loadRegistrationCode(declarationId, new RequestCallback() {
                @Override
                public void onFailure() {
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        HmcNewBaseRes<HmcWeiXinCodeRes> codeRes = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<HmcWeiXinCodeRes>>() {
                        }.getType());
                        if (codeRes != null && "Success".equals(codeRes.statusCode)) {
                            if (codeRes.data != null) {
                                HmcWeiXinCodeRes data = codeRes.data;
                                WeixinCodeDialog dialog = new WeixinCodeDialog(getContext());
                                dialog.setCode(data.getQrCode(), data.getCtmCode());
                                dialog.showDialog();
                                dialog.setOnCloseListener(() -> {
                                    setResult(RESULT_OK);
                                    finish();
                                });
                                return;
                            }
                        }
                    }
                    // Reached for a null result, a status other than Success and missing data; all
                    // three are handled like a failed request.
                    onFailure();
                }
            });
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Binds the ID-card item: up to 30 characters, with a search key that runs onSearchKeyword.
     */
    @Override
    public void bindIdCardItem(BaseTableBean bean, int pos) {
        View view = createItemView(bean.type, pos);
        if (view == null) return;
        EditText field = view.findViewById(R.id.tv_right);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        field.setOnEditorActionListener((v, actionId, event) -> onSearchKeyword(field, v, actionId, event));
        makeTextClickable(field);
        bindItemView(bean, view, field);
        bindClearIcon(bean, view, field, pos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_new_add;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initIntentData() {
    }

    /**
     * Sends the chosen bookings for a saved declaration. The list is cleared first, so a repeated
     * call does not send any booking twice. Each non-null param gets a customer id and the
     * declaration id.
     */
    public final void submitCtmfucFromDeclaration(String declarationId, String customerId) {
        submitOrderList.clear();
        if (docOrderParam != null) {
            // The customer id returned by the save takes precedence over the found customer's id.
            // With neither, ctf_ctmId keeps whatever value it had.
            if (!TextUtils.isEmpty(customerId)) {
                docOrderParam.setCtf_ctmId(customerId);
            } else if (customerInfo != null) {
                docOrderParam.setCtf_ctmId(customerInfo.getH_Id());
            }
            docOrderParam.setCtf_ctmicallId(declarationId);
            submitOrderList.add(docOrderParam);
        }
        if (advOrderParam != null) {
            if (!TextUtils.isEmpty(customerId)) {
                advOrderParam.setCtf_ctmId(customerId);
            } else if (customerInfo != null) {
                advOrderParam.setCtf_ctmId(customerInfo.getH_Id());
            }
            advOrderParam.setCtf_ctmicallId(declarationId);
            submitOrderList.add(advOrderParam);
        }
        if (earOrderParam != null) {
            if (!TextUtils.isEmpty(customerId)) {
                earOrderParam.setCtf_ctmId(customerId);
            } else if (customerInfo != null) {
                earOrderParam.setCtf_ctmId(customerInfo.getH_Id());
            }
            earOrderParam.setCtf_ctmicallId(declarationId);
            submitOrderList.add(earOrderParam);
        }
        // The body is {"submitCtmfuc_HListForCtmicalls": [...]}, holding whichever of the doc, adv
        // and ear params are present, in that order.
        Map<String, Object> map = new HashMap<>();
        map.put("submitCtmfuc_HListForCtmicalls", submitOrderList);
        String json = new Gson().toJson(map);
        HttpRequest3.with(context).postJson().url("/HmcCloud.Declaration.Api/Ctmfuc_h/SubmitCtmfuc_hListForCtmicall")
                .enqueueWithBody(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        HmcNewBaseRes res = new Gson().fromJson(result, HmcNewBaseRes.class);
                        // The declaration is already saved, so a refused booking still closes the
                        // form (a retry would save it twice) and shows the server's message.
                        if (res != null && "Success".equals(res.statusCode)) {
                            ToastUtils.show("添加成功");
                        } else {
                            ToastUtils.show(res != null ? res.message : "预约保存失败");
                        }
                        EventBusHelper.postEvent(new EventMessage<>(102));
                        finishWithDeclarationId(declarationId);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);
    }

    public void initListener() {

    }

    /**
     * Fills the form from a found customer. The birthday gets a calendar prefix from ctm_ifbirth
     * ("A" gives 公历, anything else 农历), which submitDeclaration splits back apart. Each field is
     * filled only when the customer has a value for it, and the listed fields go through
     * setFieldReadOnly, so only items marked editWrite stay editable.
     */
    @Override
    public void onDeclarationLoaded(String result) {
        HmcNewBaseRes<HmcPhoneConfirmRes> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<HmcPhoneConfirmRes>>() {
        }.getType());
        // A reply without data does nothing. A reply with data but another status shows its
        // message.
        if (res != null && res.data != null) {
            phoneConfirmRes = res.data;
            if ("Success".equals(res.statusCode)) {
                if (phoneConfirmRes != null) {
                    customerInfo = phoneConfirmRes.getCusotmerInfo();
                    if (customerInfo != null) {
                        customerCode = customerInfo.getCtm_code();
                        String birthType = customerInfo.getCtm_ifbirth();
                        String birthday = customerInfo.getCtm_birthday();
                        customerInfo.getCtm_source_id();
                        if (!TextUtils.isEmpty(birthday)) {
                            if ("A".equals(birthType)) {
                                birthday = "公历-" + birthday;
                            } else {
                                birthday = "农历-" + birthday;
                            }
                        }
                        // The custom label views are optional and checked for null. The other
                        // views looked up here are used without checks, so the form must contain
                        // them.
                        EditText codeText = (EditText) findValueViewByName("ctm_code");
                        EditText mobileText = (EditText) findValueViewByName("ctm_mobile_decode");
                        EditText nameText = (EditText) findValueViewByName("ctm_name");
                        EditText addressText = (EditText) findValueViewByName("s_Address");
                        TextView givTypeText = (TextView) findValueViewByName("ctm_givtype_id");
                        TextView sexText = (TextView) findValueViewByName("ctm_sex");
                        TextView birthDateText = (TextView) findValueViewByName("ctm_datebirth");
                        EditText ageText = (EditText) findValueViewByName("ctm_age");
                        TextView birthdayText = (TextView) findValueViewByName("ctm_birthday");
                        TextView sourceText = (TextView) findValueViewByName("ctm_source_id");
                        TextView exploreText = (TextView) findValueViewByName("ctm_explore_id");
                        TextView companyText = (TextView) findValueViewByName("ctm_company_id");
                        TextView labelText = (TextView) findValueViewByName("ctm_label");
                        TextView devText = (TextView) findValueViewByName("ctm_empcode2_id");
                        TextView empcode3Text = (TextView) findValueViewByName("ctm_empcode3_id");
                        EditText qqText = (EditText) findValueViewByName("ctm_qq_decode");
                        EditText wxText = (EditText) findValueViewByName("ctm_wxid_decode");
                        TextView levelText = (TextView) findValueViewByName("s_CustomerLevel");
                        TextView customLabel1Text = (TextView) findValueViewByName("ctm_customLabel1");
                        TextView customLabel2Text = (TextView) findValueViewByName("ctm_customLabel2");
                        TextView customLabel3Text = (TextView) findValueViewByName("ctm_customLabel3");
                        TextView customLabel4Text = (TextView) findValueViewByName("ctm_customLabel4");
                        if (customLabel1Text != null) {
                            BaseTableBean labelBean = (BaseTableBean) customLabel1Text.getTag();
                            if (labelBean != null) {
                                fillField(labelBean, customLabel1Text, customerInfo.getCtm_customLabel1Name(), customerInfo.getCtm_customLabel1());
                            }
                        }
                        if (customLabel2Text != null) {
                            BaseTableBean labelBean = (BaseTableBean) customLabel2Text.getTag();
                            if (labelBean != null) {
                                fillField(labelBean, customLabel2Text, customerInfo.getCtm_customLabel2Name(), customerInfo.getCtm_customLabel2());
                            }
                        }
                        if (customLabel3Text != null) {
                            BaseTableBean labelBean = (BaseTableBean) customLabel3Text.getTag();
                            if (labelBean != null) {
                                fillField(labelBean, customLabel3Text, customerInfo.getCtm_customLabel3Name(), customerInfo.getCtm_customLabel3());
                            }
                        }
                        if (customLabel4Text != null) {
                            BaseTableBean labelBean = (BaseTableBean) customLabel4Text.getTag();
                            if (labelBean != null) {
                                fillField(labelBean, customLabel4Text, customerInfo.getCtm_customLabel4Name(), customerInfo.getCtm_customLabel4());
                            }
                        }
                        BaseTableBean codeBean = (BaseTableBean) codeText.getTag();
                        BaseTableBean mobileBean = (BaseTableBean) mobileText.getTag();
                        // a known customer's mobile number may not be changed
                        if (!TextUtils.isEmpty(customerInfo.getCtm_mobile_show())) {
                            mobileBean.readOnly = true;
                            View mobileItem = findItemViewByName("ctm_mobile_decode");
                            ImageView rightArrow = mobileItem.findViewById(R.id.iv);
                            mobileText.setEnabled(false);
                            rightArrow.setVisibility(View.GONE);
                            mobileItem.setBackgroundColor(ContextCompat.getColor(context, R.color.color_un_edit));
                        }
                        BaseTableBean nameBean = (BaseTableBean) nameText.getTag();
                        BaseTableBean addressBean = (BaseTableBean) addressText.getTag();
                        BaseTableBean givTypeBean = (BaseTableBean) givTypeText.getTag();
                        BaseTableBean sexBean = (BaseTableBean) sexText.getTag();
                        BaseTableBean birthDateBean = (BaseTableBean) birthDateText.getTag();
                        BaseTableBean ageBean = (BaseTableBean) ageText.getTag();
                        BaseTableBean birthdayBean = (BaseTableBean) birthdayText.getTag();
                        BaseTableBean sourceBean = (BaseTableBean) sourceText.getTag();
                        BaseTableBean exploreBean = (BaseTableBean) exploreText.getTag();
                        BaseTableBean companyBean = (BaseTableBean) companyText.getTag();
                        BaseTableBean labelBean = (BaseTableBean) labelText.getTag();
                        BaseTableBean devBean = (BaseTableBean) devText.getTag();
                        BaseTableBean empcode3Bean = (BaseTableBean) empcode3Text.getTag();
                        BaseTableBean wxBean = (BaseTableBean) wxText.getTag();
                        // Locking runs before the fills below. fillField writes text and bean
                        // values whatever the enabled state, so locked fields still show the
                        // customer's data.
                        setFieldReadOnly(addressBean, "s_Address", addressText);
                        setFieldReadOnly(givTypeBean, "ctm_givtype_id", givTypeText);
                        setFieldReadOnly(sexBean, "ctm_sex", sexText);
                        setFieldReadOnly(birthDateBean, "ctm_datebirth", birthDateText);
                        setFieldReadOnly(ageBean, "ctm_age", ageText);
                        setFieldReadOnly(birthdayBean, "ctm_birthday", birthdayText);
                        setFieldReadOnly(sourceBean, "ctm_source_id", sourceText);
                        setFieldReadOnly(exploreBean, "ctm_explore_id", exploreText);
                        setFieldReadOnly(companyBean, "ctm_company_id", companyText);
                        setFieldReadOnly(labelBean, "ctm_label", labelText);
                        setFieldReadOnly(devBean, "ctm_empcode2_id", devText);
                        setFieldReadOnly(empcode3Bean, "ctm_empcode3_id", empcode3Text);
                        setFieldReadOnly(wxBean, "ctm_wxid_decode", wxText);
                        if (qqText != null) {
                            BaseTableBean qqBean = (BaseTableBean) qqText.getTag();
                            setFieldReadOnly(qqBean, "ctm_qq_decode", qqText);
                            if (!TextUtils.isEmpty(customerInfo.getCtm_qq_decode())) {
                                fillField(qqBean, qqText, customerInfo.getCtm_qq_decode(), customerInfo.getCtm_qq_decode());
                            }
                        }
                        if (levelText != null) {
                            BaseTableBean levelBean = (BaseTableBean) levelText.getTag();
                            setFieldReadOnly(levelBean, "s_CustomerLevel", levelText);
                            if (!TextUtils.isEmpty(customerInfo.getS_CustomerLevel())) {
                                fillField(levelBean, levelText, customerInfo.getS_CustomerLevelName(), customerInfo.getS_CustomerLevel());
                            }
                        }
                        // Code, number and name are always filled. The number field shows
                        // ctm_mobile_show but uploads the decoded number.
                        fillField(codeBean, codeText, customerInfo.getCtm_code(), customerInfo.getCtm_code());
                        fillField(mobileBean, mobileText, customerInfo.getCtm_mobile_show(), customerInfo.getCtm_mobile_decode());
                        fillField(nameBean, nameText, customerInfo.getCtm_name(), customerInfo.getCtm_name());
                        if (!TextUtils.isEmpty(customerInfo.getS_Address())) {
                            fillField(addressBean, addressText, customerInfo.getS_Address(), customerInfo.getS_Address());
                        }
                        if (!TextUtils.isEmpty(customerInfo.getCtm_givtype_code())) {
                            fillField(givTypeBean, givTypeText, customerInfo.getCtm_givtype_name(), customerInfo.getCtm_givtype_code());
                        }
                        if (!TextUtils.isEmpty(customerInfo.getCtm_sex())) {
                            fillField(sexBean, sexText, customerInfo.getCtm_sex(), customerInfo.getCtm_sex());
                        }
                        // Only the first ten characters of ctm_datebirth are kept, giving the date
                        // without any time part.
                        if (!TextUtils.isEmpty(customerInfo.getCtm_datebirth())) {
                            fillField(birthDateBean, birthDateText, customerInfo.getCtm_datebirth().substring(0, 10),
                                    customerInfo.getCtm_datebirth().substring(0, 10));
                        }
                        if (customerInfo.getCtm_age() != null) {
                            fillField(ageBean, ageText, "" + customerInfo.getCtm_age(), "" + customerInfo.getCtm_age());
                        }
                        if (!TextUtils.isEmpty(birthday)) {
                            fillField(birthdayBean, birthdayText, birthday, birthday);
                        }
                        if (!TextUtils.isEmpty(customerInfo.getCtm_source_id())) {
                            fillField(sourceBean, sourceText, customerInfo.getCtm_source_name(), customerInfo.getCtm_source_id());
                        }
                        if (!TextUtils.isEmpty(customerInfo.getCtm_explore_id())) {
                            fillField(exploreBean, exploreText, customerInfo.getCtm_explore_name(), customerInfo.getCtm_explore_id());
                        }
                        if (!TextUtils.isEmpty(customerInfo.getCtm_company_id())) {
                            fillField(companyBean, companyText, customerInfo.getCtm_company_name(), customerInfo.getCtm_company_id());
                        }
                        if (!TextUtils.isEmpty(customerInfo.getCtm_empcode2_id())) {
                            fillField(devBean, devText, customerInfo.getCtm_empcode2_name(), customerInfo.getCtm_empcode2_id());
                        }
                        if (!TextUtils.isEmpty(customerInfo.getCtm_empcode3_id())) {
                            fillField(empcode3Bean, empcode3Text, customerInfo.getCtm_empcode3_name(), customerInfo.getCtm_empcode3_id());
                        }
                        if (!TextUtils.isEmpty(customerInfo.getCtm_wxid_decode())) {
                            fillField(wxBean, wxText, customerInfo.getCtm_wxid_decode(), customerInfo.getCtm_wxid_decode());
                        }
                        // Tags are shown only when names exist. tagIdList is then joined without a
                        // null check, so it must be present too.
                        List<String> tagIdList = customerInfo.getTagIdList();
                        List<String> tagNameList = customerInfo.getTagNameList();
                        if (tagNameList != null && tagNameList.size() > 0) {
                            fillField(labelBean, labelText, String.join(",", tagNameList), String.join(",", tagIdList));
                        }
                    }
                }
            } else {
                ToastUtils.show(res.message);
            }
        }
    }

    /**
     * Runs after the base setup. A callPhone extra becomes the phone search key, and the relation
     * button is shown only when is_create_customer is "true".
     */
    @Override
    public void afterInit() {
        EventBusHelper.registerSafely(this);
        String phone = getIntent().getStringExtra("callPhone");
        searchPhone = phone;
        if (!TextUtils.isEmpty(phone)) {
            searchType = 1;
            searchPhone = phone;
        }
        setLayoutChange(rlBottom);
        if ("true".equals(SpUtils.getString(context, "is_create_customer"))) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        tvRight.setText("新建关系");
        tvRight.setOnClickListener(this::openNewRelation);
        tvRight.setTextColor(getResources().getColor(R.color.colorMainBlue));
    }

    /**
     * Binds the remark item as a rich editor at a fixed height of 135. The select link reuses the
     * cached template list or loads it first. An existing value is loaded as HTML.
     */
    @Override
    public void bindContentItem(BaseTableBean bean, int pos) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rich_remark2, null);

        view.setTag(bean);
        reEdit = view.findViewById(R.id.reEdit);
        reEdit.setEditorHeight(135);
        FrameLayout frRemark = view.findViewById(R.id.fr_remark);
        frRemark.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TextView leftText = view.findViewById(R.id.tv_left);
        TextView tvSelect = view.findViewById(R.id.tv_select);
        tvSelect.setVisibility(View.VISIBLE);
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cache starts a fresh request, whose reply opens the dialog itself.
                if (tempList.size() > 0) {
                    showConsultTempDialog();
                } else {
                    loadConsultTemps();
                }

            }
        });
        leftText.setText("咨询情况");

        if (!TextUtils.isEmpty(bean.value)) {
            String pt = bean.value;
            reEdit.setHtml(pt);
        }
        reEdit.setEditorFontSize(14);
        reEdit.setEditorFontColor(ContextCompat.getColor(context, R.color.colorMainBlue));
        reEdit.setPadding(10, 10, 10, 10);
        reEdit.setPlaceholder("");
        addItemView(bean, view);
    }

    /**
     * Removes every row. addItemView adds rows back as the form is rebuilt.
     */
    @Override
    public void clearView() {
        container.removeAllViews();

    }

    @Override
    public void bindSelectItem(BaseTableBean item, int position, String v) {
        super.bindSelectItem(item, position, v);
    }

    public void onLoadError(String errorTitle, String errorMessage) {
    }

    /**
     * Extra check on the mobile number before submit. It passes without checking when
     * EnableRegistrationCode is "true" or before a new customer code was fetched. Otherwise the
     * number needs at least minMobileLength characters. When PhoneNumberLengthCheck is "true", a
     * number starting with 1 must have exactly 11; for example, with minimum 7, "1234567" passes
     * the first check and fails the second.
     */
    private boolean validatePhoneLength() {
        HmcConfigRes config = AppConfigManager.getInstance().getConfigRes();
        if (config != null && "true".equals(config.EnableRegistrationCode)) {
            return true;
        }
        if (!codeFetched) return true;
        EditText phoneField = (EditText) findValueViewByName("ctm_mobile_decode");
        Editable phoneText = phoneField.getText();
        String phone = phoneText.toString();

        if (phone.length() < minMobileLength) {
            ToastUtils.show("手机号码最少" + minMobileLength + "位");
            return false;
        }
        if ("true".equals(phoneLengthCheck)) {
            if (phone.startsWith("1")) {
                if (phone.length() != 11) {
                    ToastUtils.show("手机号码必须是11位");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Applies the item's state, then attaches the row only when no search is running. During a
     * search, the built row is not added to the container.
     */
    @Override
    public void addItemView(BaseTableBean item, View view) {
        applyItemState(item, view);

        if (!searching) container.addView(view);
    }

    @Override
    public CustomerPresenter createPresenter() {
        return new CustomerPresenter();
    }

    /**
     * Opens the picker for a select item. The names listed below use the fuzzy search screen and
     * every other name uses the staff select screen; both screens get the item's search url and
     * params.
     */
    @Override
    public void showGiveTypeSelect(BaseTableBean bean) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Intent intent;
        switch (bean.name) {
            case "ctm_explore_id":
            case "ctf_source_id":
            case "ctm_channel_select":
            case "ctm_company_id":
            case "ctm_addr":
            case "ctm_givtype_id":
                intent = new Intent(context, HmcNewMvpSearchActivity.class);
                break;
            default:

                intent = new Intent(context, HmcSelectMvpEmpActivity.class);
                break;
        }
        intent.putExtra("type", bean.name);
        intent.putExtra("url", bean.fuzzySearchUrl);
        intent.putExtra("params", bean.urlParams);
        // ctf_empcode_id opens the staff screen with emp_staff "DIA". ctm_company_id passes its
        // channelId, which comes from the channel pick or the loaded explore value.
        if ("ctf_empcode_id".equals(bean.name)) {
            intent.putExtra("emp_staff", "DIA");
        }
        if ("ctm_company_id".equals(bean.name)) {
            intent.putExtra("channelId", bean.channelId);
        }
        resultLauncher.launch(intent);
    }

    @Override
    public void onFieldChanged(String fieldName, String selectedValue) {
        if ("h_OrganizeId_Fuc".equals(fieldName)) {
            // h_OrganizeId_Fuc values arrive as "name,id" and must contain a comma; for example,
            // "Org,12" gives earName "Org" and earId "12".
            String[] hosArr = selectedValue.split(",");
            earName = hosArr[0];
            earId = hosArr[1];
        } else if ("ctf_ptype_id".equals(fieldName)) {
            ptypeId = selectedValue;
        }
    }

    /**
     * Locks one form row unless its item allows editing after load (editWrite). Locking marks the
     * bean readOnly, disables the field, hides the row's arrow and greys the row. A null bean
     * leaves the row unchanged.
     */
    public void setFieldReadOnly(BaseTableBean item, String itemName, View field) {
        if (item != null) {
            if (item.editWrite) {
                item.readOnly = false;
            } else {
                item.readOnly = true;
                View itemView = findItemViewByName(itemName);
                ImageView rightArrow = itemView.findViewById(R.id.iv);
                field.setEnabled(false);
                rightArrow.setVisibility(View.GONE);
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_un_edit));
            }
        }
    }

    /**
     * Returns true when the form must not be submitted, which is how onViewClicked reads it. When
     * the base checks pass, an empty remark editor still blocks the submit with a toast.
     */
    @Override
    public boolean validateForm() {
        boolean check = super.validateForm();
        if (!check && TextUtils.isEmpty(reEdit.getHtml())) {
            ToastUtils.show("咨询情况不能为空！");
            check = true;
        }
        return check;

    }

    /**
     * Clears a field's text and upload value. Clearing the explore field also clears the company
     * field, including its channelId and upload value.
     */
    @Override
    public void onItemValueCleared(BaseTableBean item, int pos) {
        TextView tv = (TextView) findValueViewByName(item.name);
        if (tv != null) {
            tv.setText("");
            item.uploadValue = "";
        }
        if ("ctm_explore_id".equals(item.name)) {
            BaseTableBean compBean = findBeanByName("ctm_company_id");
            TextView compText = (TextView) findValueViewByName("ctm_company_id");
            if (compText != null) {
                compText.setText("");
                compBean.channelId = "";
                compBean.uploadValue = "";
            }
        }

    }

    /**
     * Requests a new customer code for the user's organization. codeFetched is set on any finished
     * reply, which turns on validatePhoneLength. A Success reply writes the code into customerCode
     * and the ctm_code field; a null code keeps the previous customerCode.
     */
    public final void fetchCustomerCode() {
        SpUtils.getString(context, "Authorization");
        String url = "/HmcCloud.BasicInfoManagement.Api/BaseData/GetCode"
                + "?ReqData.OrganizeId=" + presenter.pendingName + "&ReqData.Type=1&ReqData.OrganizeEncode=001";
        HttpRequest3.with(context).url(url)
                .get()
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // Set before the status check, so an error reply also enables the length
                        // check.
                        codeFetched = true;
                        HmcNewBaseRes res = new Gson().fromJson(result, HmcNewBaseRes.class);
                        if ("Success".equals(res.statusCode)) {
                            if (res.data != null) {
                                customerCode = (String) res.data;
                            }
                            EditText codeField = (EditText) findValueViewByName("ctm_code");
                            codeField.setText(customerCode);
                        } else {
                            ToastUtils.show(res.message);
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Request 666 is the relation screen started by openNewRelation. When it returns a ctmId, the
     * search state and current customer are cleared and the form is reloaded for that ctmId.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("ctmId"))) {
                searching = false;
                searchCode = null;
                searchPhone = null;
                searchKeyword = null;
                searchType = 0;
                customerInfo = null;
                presenter.loadFormConfig(false, true, data.getStringExtra("ctmId"));
            }
        }
    }

    /**
     * Handles taps on value views, which carry their BaseTableBean as tag; views without a tag are
     * ignored. The keyboard is hidden and the view is focused. For an enabled view, a pending
     * phone search takes the tap. Otherwise the tap opens a picker chosen first by item name and
     * then by item type.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() == null) return;
        BaseTableBean bean = (BaseTableBean) v.getTag();
        TextView textView = (TextView) v;
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
        textView.requestFocusFromTouch();
        // The focus listener installed here tries a phone search each time the view regains focus
        // while enabled.
        textView.setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(textView, view, hasFocus));
        if (textView.isEnabled()) {
            if (tryPhoneSearch()) return;
        }
        if ("ctm_givtype_id".equals(bean.name)) {
            Intent intent = new Intent(context, HmcNewMvpSearchActivity.class);
            intent.putExtra("type", bean.name);
            intent.putExtra("url", bean.fuzzySearchUrl);
            intent.putExtra("params", bean.urlParams);
            resultLauncher.launch(intent);
            return;
        }
        String type = bean.type;
        // Without scheduled shifts, the organization and date fields open the no-slot booking
        // screen, which needs a customer code and a project first.
        if (!scheduledShiftEnabled && ("h_OrganizeId_Fuc".equals(bean.name) || "ctf_fuctime".equals(bean.name))) {//无排班机构
            if (TextUtils.isEmpty(customerCode)) {
                ToastUtils.show("请先选择客户");
                return;
            }
            if (TextUtils.isEmpty(ptypeId)) {
                ToastUtils.show("请先选择咨询项目");
                return;
            }
            Intent intent = new Intent(context, HmcNoSlotOrderActivity.class);
            if (customerInfo != null) {
                intent.putExtra("ctmId", customerInfo.getH_Id());
            } else {
                intent.putExtra("ctmId", "");
            }

            intent.putExtra("id", "");
            intent.putExtra("isAddPhone", true);
            intent.putExtra("pTypeId", ptypeId);
            intent.putExtra("earId", earId);
            intent.putExtra("earName", earName);
            // emp_staff tells that screen which choice is being made. It is EAR when no staff is
            // chosen yet. Otherwise it is ADV, then overwritten with DOC when a DOC param exists,
            // so DOC wins when both are set.
            if (docOrderParam == null && advOrderParam == null) {
                intent.putExtra("emp_staff", "EAR");
                intent.putExtra("noSlotSelectDoc", docOrderParam);
                intent.putExtra("noSlotSelectAdv", advOrderParam);
            } else {
                if (advOrderParam != null) {
                    intent.putExtra("emp_staff", "ADV");
                    intent.putExtra("noSlotSelectAdv", advOrderParam);
                }
                if (docOrderParam != null) {
                    intent.putExtra("emp_staff", "DOC");
                    intent.putExtra("noSlotSelectDoc", docOrderParam);
                }
            }
            resultLauncher.launch(intent);
        } else if ("ctf_empcode2_id".equals(bean.name) || "ctf_empcode1_id".equals(bean.name)) {
            // Staff fields need a customer code and a project. With scheduled shifts they also
            // need a booking organization and open the slot screen; without them they open the
            // no-slot screen with the current staff choices. In both cases ctf_empcode2_id asks
            // for DOC and ctf_empcode1_id for ADV.
            if (TextUtils.isEmpty(customerCode)) {
                ToastUtils.show("请先选择客户");
                return;
            }
            if (TextUtils.isEmpty(ptypeId)) {
                ToastUtils.show("请先选择咨询项目");
                return;
            }
            Intent intent;
            if (scheduledShiftEnabled) {
                if (TextUtils.isEmpty(earId)) {
                    ToastUtils.show("请先选择预约机构");
                    return;
                }
                intent = new Intent(context, HmcPhoneOrderActivity.class);
                if ("ctf_empcode2_id".equals(bean.name)) {
                    intent.putExtra("emp_staff", "DOC");
                } else {
                    intent.putExtra("emp_staff", "ADV");
                }
            } else {
                intent = new Intent(context, HmcNoSlotOrderActivity.class);
                if ("ctf_empcode2_id".equals(bean.name)) {
                    intent.putExtra("emp_staff", "DOC");
                } else {
                    intent.putExtra("emp_staff", "ADV");
                }
                if (docOrderParam != null) {
                    intent.putExtra("noSlotSelectDoc", docOrderParam);
                }
                if (advOrderParam != null) {
                    intent.putExtra("noSlotSelectAdv", advOrderParam);
                }
            }
            if (customerInfo != null) {
                intent.putExtra("ctmId", customerInfo.getH_Id());
            } else {
                intent.putExtra("ctmId", "");
            }
            intent.putExtra("id", "");
            intent.putExtra("isAddPhone", true);

            intent.putExtra("pTypeId", ptypeId);
            intent.putExtra("earId", earId);
            intent.putExtra("earName", earName);
            resultLauncher.launch(intent);
        } else if ("ctm_company_id".equals(bean.name)) {
            /*渠道名称*/
            Intent intent = new Intent(context, HmcNewMvpSearchActivity.class);
            intent.putExtra("type", bean.name);
            intent.putExtra("url", bean.fuzzySearchUrl);
            intent.putExtra("params", bean.urlParams);
            intent.putExtra("channelId", bean.channelId);
            resultLauncher.launch(intent);
        } else if ("2".equals(type)) {
            // Type "2" items, like type "7" items other than the photo item, open the employee
            // select.
            onSelectEmployee(textView);
        } else if ("3".equals(type)) {
            notifyPresenter(bean);
        } else if ("6".equals(type)) {
            // The ctm_datebirth field opens the date picker in mode 1, and other date items open
            // it in mode 3.
            if (TextUtils.equals("ctm_datebirth", bean.name)) {
                showDatePicker(textView, 1);
            } else {
                showDatePicker(textView, 3);
            }
        } else if ("7".equals(bean.type)) {
            // The photo item needs feature 304 and a customer id from the presenter. It opens the
            // upload screen with the current image list as JSON, under request code 11.
            if (ServiceVersionUtils.hasFeatureVersion(context, 304) && "ctmphoto_pdu_select".equals(bean.name)) {
                if (TextUtils.isEmpty(presenter.getCustomerId())) {
                    ToastUtils.show("请先搜索客户再上传图片");
                    return;
                }
                Intent intent = new Intent(context, NewPhonePicUploadActivity.class);
                Object rstName = bean.uploadValue;
                if (rstName != null) {
                    List ingList = (List) rstName;
                    intent.putExtra("imgList", new Gson().toJson(ingList));
                }
                intent.putExtra("ctmId", presenter.getCustomerId());
                startActivityForResult(intent, 11);
                return;
            }
            onSelectEmployee(textView);
        }


    }

    /**
     * Reads the mobile limits from the app config. A missing config or a value that is not a
     * number leaves the remaining defaults, and because the fields are assigned one by one, a
     * failure on the max keeps a min that already parsed. The result launcher is registered during
     * creation, as the Activity Result API requires.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HmcConfigRes config = AppConfigManager.getInstance().getConfigRes();
        try {
            minMobileLength = Integer.parseInt(config.MobileMinLength);
            maxMobileLength = Integer.parseInt(config.MobileMaxLength);
            phoneLengthCheck = config.PhoneNumberLengthCheck;
        } catch (Exception ignored) {
        }
        EventBusHelper.registerSafely(this);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleLauncherResult(result));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterSafely(this);
    }

    /**
     * Event 200 carries template HTML from loadTempContent or TempActivity. It is written into the
     * remark editor and copied into the remark bean's value and uploadValue. When the container
     * has no remark row, the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateView(EventMessage refresh) {
        if (refresh != null && refresh.getCode() == 200) {
            RichEditor remarkEditor = findRemarkEditor();
            if (remarkEditor != null) {
                tempContent = (String) refresh.getData();
                remarkEditor.setHtml(tempContent);
                ActivityHelper.update(this);
                BaseTableBean remarkBean = findRemarkBean();
                if (remarkBean != null) {
                    remarkBean.uploadValue = tempContent;
                    remarkBean.value = tempContent;
                }
            }
        }
    }

    /**
     * Bottom bar: back closes the screen, call dials searchPhone, next submits when the checks
     * pass, and reset clears the form.
     */
    @OnClick({R.id.iv_back, R.id.tv_reset, R.id.tv_next, R.id.iv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_call:
                AppConfigManager.getInstance().dialPhone(HmcNewAddPhoneActivity.this, searchPhone, searchPhone);
                break;
            case R.id.tv_next:
                // validateForm runs first, so its toasts appear before the length check's. The
                // submit goes ahead only when validateForm returns false and validatePhoneLength
                // returns true.
                if (!validateForm() && validatePhoneLength()) {
                    submitDeclaration();
                }
                break;
            case R.id.tv_reset:
                resetForm();
                break;
            default:
                break;
        }
    }

    /**
     * Scans the container for the ctf_remark row and returns its editor. With several matches it
     * returns the last one, and with none it returns null.
     */
    public RichEditor findRemarkEditor() {
        RichEditor remarkEditor = null;
        for (int i = 0; i < getItemContainer().getChildCount(); i++) {
            View item = getItemContainer().getChildAt(i);
            BaseTableBean tag = (BaseTableBean) item.getTag();
            if (tag != null) {
                if (TextUtils.equals("ctf_remark", tag.name)) {


                    remarkEditor = item.findViewById(R.id.reEdit);


                }
            }
        }
        return remarkEditor;
    }

    /**
     * Same scan as findRemarkEditor, but returns the row's bean.
     */
    private BaseTableBean findRemarkBean() {
        BaseTableBean bean = null;
        for (int i = 0; i < getItemContainer().getChildCount(); i++) {
            BaseTableBean tag = (BaseTableBean) getItemContainer().getChildAt(i).getTag();
            if (tag != null && TextUtils.equals("ctf_remark", tag.name)) {
                bean = tag;
            }
        }
        return bean;
    }

    /**
     * Binds the name item: text up to 30 characters with a search key, which only searches when
     * CtmicallCtmnameBlur is "true".
     */
    @Override
    public void bindNameItem(BaseTableBean bean, int pos) {
        View view = createItemView(bean.type, pos);
        if (view == null) return;
        EditText field = view.findViewById(R.id.tv_right);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        HmcConfigRes config = AppConfigManager.getInstance().getConfigRes();
        new StringBuilder().append("setNameEtStyle: -----5---").append(config != null ? config.CtmicallCtmnameBlur : null);
        if (config != null && "true".equals(config.CtmicallCtmnameBlur)) {
            field.setOnEditorActionListener((v, actionId, event) -> onCtmCodeEditorAction(field, v, actionId, event));
        }
        makeTextClickable(field);
        bindItemView(bean, view, field);

        bindClearIcon(bean, view, field, pos);
    }

    @Override
    public void bindWeixinItem(BaseTableBean bean, int pos) {

    }

    /**
     * Retry from the failure layout: clears the search type and reloads the form.
     */
    public final void retrySearch(View v) {
        searchType = 0;
        this.initViews();
    }

    /**
     * Installed by onClick: while the tapped view is enabled, each gain of focus tries a phone
     * search.
     */
    public final void onSearchFocusChanged(TextView textView, View v, boolean hasFocus) {
        if (hasFocus && textView.isEnabled()) {
            tryPhoneSearch();
        }
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    /**
     * Presenter callback once the form is built; switches the state layout from loading to
     * content.
     */
    @Override
    public void onFormConfigLoaded(String message) {
        customStateLayout.showContent();
    }

    /**
     * For click-to-focus fields, gaining focus shows the keyboard and tries a phone search. The
     * search does nothing unless the phone field holds a valid number that has not been searched
     * yet.
     */
    public final void onTextFocusChanged(EditText field, View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(field, 0);
            tryPhoneSearch();
        }
    }

    /**
     * Search key on the phone field. It searches by the trimmed number as searchType 1, and also
     * records the ctm_name text as searchCode.
     */
    public final boolean onSearchEditorAction(EditText field, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchPhone = field.getText().toString().trim();
            EditText codeField = (EditText) findValueViewByName("ctm_name");
            searchCode = codeField.getText().toString().trim();
            searching = true;
            if (!TextUtils.isEmpty(searchPhone)) {
                searchType = 1;
                queryCustomer(1, searchPhone, true);
            } else {
                ToastUtils.show("搜索内容不能为空!");
            }
            return true;
        }
        return false;
    }

    /**
     * Loading failures show the fail layout, and tapping it calls retrySearch.
     */
    @Override
    public void dismissLoading() {
        customStateLayout.showFail();
        customStateLayout.setLayoutClickListener(this::retrySearch);

    }

    /**
     * A tap on the phone field restores touch focus.
     */
    public final void onTextClicked(EditText field, View v) {
        field.setFocusable(true);
        field.setFocusableInTouchMode(true);
        field.requestFocus();
        field.requestFocusFromTouch();
        // Clearing customerQueried lets the next focus or tap run tryPhoneSearch again.
        customerQueried = false;
    }

    /**
     * Regaining focus on the phone field likewise allows another phone search.
     */
    public final void onResetFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            customerQueried = false;
        }
    }

}
