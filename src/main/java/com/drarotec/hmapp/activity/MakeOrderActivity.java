/*
 * Builds an appointment form from field descriptions sent by the server, lets the user fill it,
 * and posts it as a new or updated appointment. loadGuestInfo fetches a guest's field list, and
 * fillFields turns each description into a row in container tagged with its description bean.
 * validateRequiredFields, collectParams and findFieldValueView later read those tags. Pickers for
 * dates, areas, doctors and projects write their choice into the row text or into the bean's
 * uploadParam or parVal. Chosen projects live in selectedProjects, projectCodes and the rows of
 * projectContainer, and all three must change together.
 */
package com.drarotec.hmapp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.OrderProject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserDbHelper;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LinkagePicker;
import unnamed.DateTimePicker;
import unnamed.CallConfig;
import unnamed.JsonUtils;
import unnamed.PhoneValidator;
import unnamed.StringUtils;

/**
 * Types 0 and 1 start a new appointment, and only type 0 sends the signed-in user's id as ctm_id.
 * Type 2 shows an existing appointment, is retitled, and saves through the update endpoint.
 */
public class MakeOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.container)
    LinearLayout container;
    /**
     * A search in an input row sets one of ctmMobile, ctmName and ctmCode and resets the other two
     * to null before loadGuestInfo sends all three. ctmCode is also read back from the loaded
     * form.
     */
    private String ctmMobile;
    private String ctmName, ctmCode;
    private String ctfCode;
    /**
     * Field descriptions of the guest now shown, in row order; getFieldValue reads parVal from
     * here, not from the row views.
     */
    private List<AddGuest.DataBean.ObjBean> guestFields;
    /**
     * Area lists keyed by parName; a missing or empty entry makes showAreaPicker fetch the list
     * again.
     */
    private Map<String, List<Area.DataBean>> areaCache = new HashMap<>();
    /**
     * One linkage picker per parName, holding the data it had when first shown.
     */
    private Map<String, LinkagePicker> linkPickers = new HashMap<>();
    /**
     * Holder for project rows inside the ctf_xm row; it is replaced each time that row is built.
     */
    private LinearLayout projectContainer;
    /**
     * Codes of chosen projects, passed to the project screen as procodes; kept in step with
     * selectedProjects.
     */
    private ArrayList<String> projectCodes = new ArrayList<>();
    private List<OrderProject.DataBean> selectedProjects = new ArrayList<>();
    /**
     * Doctor chosen for the whole order through request 2; each project added later copies these
     * as its default docName and docCode.
     */
    private String docName, docParams;
    /**
     * Rows of the guest choice dialog and the index of the chosen one; both are reset each time
     * the dialog opens.
     */
    private List<View> guestViews = new ArrayList<>();
    private int selectedGuestIndex;
    private int type;
    /**
     * Kept for the activity's life; collectParams only puts keys and never clears the map.
     */
    private HashMap<String, Object> uploadParams = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_order;
    }

    /**
     * Sets only the type extra, so ctfCode stays null unless the launching intent carries a
     * ctfCode extra.
     */
    public static void start(Context context, int type1) {
        Intent intent = new Intent(context, MakeOrderActivity.class);
        intent.putExtra("type", type1);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // A missing extra gives type 0, a new appointment.
        type = getIntent().getIntExtra("type", 0);
        ctfCode = getIntent().getStringExtra("ctfCode");
        if (type == 2) {
            tvTitle.setText("预约详情");
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // validateRequiredFields returns true when it found an empty required field and
                // showed a toast, so true stops the submit.
                if (validateRequiredFields()) break;
                collectParams();
                submitOrder();
                break;
        }
    }

    /**
     * A row with parFill "1" and a parType other than "3" or "4" fails when its trimmed tv_right
     * text is empty. The ctf_xm row passes once a project is chosen, since its own text may stay
     * empty. Hidden rows are checked too, the first failure ends the scan, and every child of
     * container must carry an ObjBean tag.
     */
    private boolean validateRequiredFields() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) view.getTag();
            if (TextUtils.equals(bean.parFill, "1")) {
                if (!TextUtils.equals(bean.parType, "3") && !TextUtils.equals(bean.parType, "4")) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_right);
                    String s = textView.getText().toString().trim();

                    if (TextUtils.isEmpty(s) && (!TextUtils.equals("ctf_xm", bean.parName) || selectedProjects.isEmpty())) {
                        Toast.makeText(context, "请选择" + bean.parCNNam, Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void collectParams() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            // Rows hidden by parShow "0" add nothing to the map.
            if (view.getVisibility() == View.GONE) continue;
            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) view.getTag();
            // The checks run in order. The project row sends a JSON array, read-only type "5" rows
            // send parVal, and rows without uploadParam send their trimmed text. All other rows
            // send uploadParam, which holds picker codes, the sex letter or doctor params.
            if (TextUtils.equals("ctf_xm", bean.parName)) {
                uploadParams.put(bean.parName, buildProjectsParam());
            } else if (TextUtils.equals("5", bean.parType)) {
                uploadParams.put(bean.parName, bean.parVal);
            } else if (TextUtils.isEmpty(bean.uploadParam)) {
                TextView textView = (TextView) view.findViewById(R.id.tv_right);
                uploadParams.put(bean.parName, textView.getText().toString().trim());
            } else {
                uploadParams.put(bean.parName, bean.uploadParam);
            }
        }
    }

    private void submitOrder() {

        // Only a login whose stored authorization allows editing may submit; any other gets a
        // toast and no request.
        boolean hasAuth = UserDbHelper.getInstance(context).canEdit();
        if (!hasAuth) {
            Toast.makeText(context, "当前登录的授权码只拥有查看权限", Toast.LENGTH_SHORT).show();
            return;
        }
        String url;
        // Type 2 updates an existing appointment; every other type inserts a new one.
        if (type == 2) {
            url = CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCtmfucH/update";

        } else {
            url = CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCtmfucH/insert";
        }
        HttpRequest.with(context).url(url).params(uploadParams).execute(new JsonCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Toast.makeText(context, "预约成功", Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the caller a save happened; only the success callback finishes
                // the screen, so the form stays open otherwise.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only choice rows built by addFieldView carry a bean tag on the view this listener is set
        // on.
        if (view.getTag() == null) return;
        final AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) view.getTag();
        final TextView textView = (TextView) view;
        // Type "6" always opens the date picker, in time-only mode for ctf_fuctime and
        // ctf_msgtime2. The other branches skip read-only type "5" rows, except ctf_xm, which
        // answers with a toast.
        if (TextUtils.equals(bean.parType, "6")) {
            if (TextUtils.equals("ctf_fuctime", bean.parName)
                    || TextUtils.equals("ctf_msgtime2", bean.parName)) {
                showDateTimePicker(textView, true,bean);
            } else {
                showDateTimePicker(textView, false,bean);
            }
        } else if (TextUtils.equals(bean.parName, "ctf_empcode2") && !TextUtils.equals(bean.parType, "5")) {
            Intent intent = new Intent(context, AssignedActivity.class);
            intent.putExtra("type", 1);
            // Request 2 sets the order-level doctor in onActivityResult.
            startActivityForResult(intent, 2);
        } else if (TextUtils.equals(bean.parName, "ctf_xm")) {
            if (TextUtils.equals(bean.parType, "5")) {
                Toast.makeText(context, "尚无可选项目", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(context, OderProjectActivity.class);
                // Sends the chosen codes and the guest code to the project screen; request 3
                // brings back one project bean.
                intent.putStringArrayListExtra("procodes", projectCodes);
                intent.putExtra("code", ctmCode);
                startActivityForResult(intent, 3);
            }
        } else if (!TextUtils.isEmpty(bean.parUrl) && !TextUtils.equals(bean.parType, "5")) {
            // Any other row with a parUrl opens the area linkage picker.
            showAreaPicker(textView);
        }
    }

    /**
     * Confirming removes the row and drops the project from both lists. projectCodes.remove
     * removes only the first equal code, and cancelling changes nothing.
     */
    private void confirmDeleteProject(View itemView, OrderProject.DataBean project) {
        View view = View.inflate(context, R.layout.dialog_tip, null);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvDesc.setText("是否删除<" + project.zpt_name + ">项目?");
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                projectContainer.removeView(itemView);
                projectCodes.remove(project.ctp_zptcode);
                selectedProjects.remove(project);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showDateTimePicker(final TextView textView, boolean timeOnly, AddGuest.DataBean.ObjBean bean) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The range runs from noon on 1 January, 99 years back, up to the current minute in the
        // same pattern.
        String begin = (year - 99) + "-01-01 12:00";
        String end = format.format(new Date());
        final DateTimePicker picker = new DateTimePicker(context, begin, end, true);

        picker.setOnResultListener(new DateTimePicker.OnResultListener() {
            @Override
            public void onResult(String s) {
                String s1;
                // Time mode keeps the first five characters and date mode the first ten. A time
                // rejected by checkTimeOrder leaves both the bean and the text unchanged.
                if (timeOnly) {
                    s1 = s.substring(0, 5);
                    boolean isRight = checkTimeOrder(bean.parName, s1);
                    if (!isRight) {
                        Toast.makeText(context, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    s1 = s.substring(0, 10);
                }
                // parVal is set along with the text; for these rows collectParams still sends the
                // text unless uploadParam is set.
                bean.parVal = s1;
                textView.setText(s1);
            }
        });

        if (timeOnly) {
            picker.setTimeMode();
        }
        picker.setCancelable(true);
        picker.show();
    }
    /**
     * Returns the tv_right view of the first row whose bean has the given parName, or null when no
     * row matches.
     */
    private View findFieldValueView(String fielldName){
        AddGuest.DataBean.ObjBean bean;
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
             bean = (AddGuest.DataBean.ObjBean) view.getTag();
            if (TextUtils.equals(fielldName, bean.parName )) {
                return view.findViewById(R.id.tv_right);
            }
        }
        return null;
    }
    // the start time (ctf_fuctime) has to stay before the end time (ctf_msgtime2)
    private boolean checkTimeOrder(String fieldName, String value){
        // Values are compared as strings, which follows time order for zero-padded HH:mm text.
        // With an end of 10:00, a start of 10:00 gives compareTo 0 and is rejected, so equal times
        // fail from either side. An empty opposite field accepts any value.
        if(TextUtils.equals(fieldName, "ctf_fuctime")){
            TextView msgTime = (TextView) findFieldValueView("ctf_msgtime2");
            String s = msgTime.getText().toString();
            if(!TextUtils.isEmpty(s)){
                if(s.compareTo(value)<=0){
                    return false;
                }
            }
        }else if(TextUtils.equals(fieldName, "ctf_msgtime2")){
            TextView msgTime = (TextView) findFieldValueView("ctf_fuctime");
            String s = msgTime.getText().toString();
            if(!TextUtils.isEmpty(s)){
                if(s.compareTo(value)>=0){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses the cached list when it has entries and otherwise fetches it first; both paths end in
     * showLinkagePicker.
     */
    private void showAreaPicker(final TextView textView) {
        final AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) textView.getTag();
        if (TextUtils.isEmpty(bean.parUrl)) return;
        List<Area.DataBean> saveData = areaCache.get(bean.parName);
        if (saveData == null || saveData.isEmpty()) {
            loadAreaData(textView, bean);
        } else {
            showLinkagePicker(textView, bean);
        }
    }

    private void loadAreaData(final TextView textView, final AddGuest.DataBean.ObjBean bean) {
        // Requests parUrl under the base URL's interface path. An empty data list shows a toast
        // and caches nothing, so the next tap fetches again.
        HttpRequest.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/" + bean.parUrl)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Area area = new Gson().fromJson(data, Area.class);
                        if (area.data == null || area.data.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            areaCache.put(bean.parName, area.data);
                            showLinkagePicker(textView, bean);
                        }
                    }
                });
    }

    /**
     * Turns each area into a top-level option and its obj sublist into children keyed by the
     * parent's index. For example, the third area's children go under key 2, and areas with a null
     * obj get no entry.
     */
    private void showLinkagePicker(final TextView textView, AddGuest.DataBean.ObjBean bean) {
        List<LinkBean> options = new ArrayList<>();
        Map<Integer, List<LinkBean>> children = new HashMap<>();

        List<Area.DataBean> list = areaCache.get(bean.parName);
        for (int i = 0; i < list.size(); i++) {
            Area.DataBean dataBean = list.get(i);
            LinkBean linkBean = createLinkBean(dataBean.name, dataBean.code);
            options.add(linkBean);
            if (dataBean.obj != null) {
                List<LinkBean> childList = new ArrayList<>();
                List<Area.DataBean.ObjBean> objBeans = dataBean.obj;
                for (int j = 0; j < objBeans.size(); j++) {
                    LinkBean child = createLinkBean(objBeans.get(j).name, objBeans.get(j).code);
                    childList.add(child);
                }
                children.put(i, childList);
            }
        }
        // The picker is built once per parName and reused; its data comes from the first call,
        // while its listener is set on every call for the current text view.
        LinkagePicker picker = linkPickers.get(bean.parName);
        if (picker == null) {
            picker = new LinkagePicker(context);
            picker.setData(options, children);
            picker.setCyclic(false);
            picker.setCancelable(true);
            linkPickers.put(bean.parName, picker);
        }
        picker.setOnResultListener(new LinkagePicker.OnResultListener() {
            @Override
            public void onResult(String s1, String s2, String s3, String s4) {
                // Shows the third result value when present and the first otherwise. The second
                // value is stored as uploadParam, which collectParams then sends instead of the
                // text.
                if (TextUtils.isEmpty(s3)) {
                    textView.setText(s1);
                } else {
                    textView.setText(s3);
                }
                AddGuest.DataBean.ObjBean o = (AddGuest.DataBean.ObjBean) textView.getTag();
                o.uploadParam = s2;
            }
        });
        picker.show();
    }

    private LinkBean createLinkBean(String s1, String s2) {
        LinkBean linkBean = new LinkBean();
        linkBean.name = s1;
        linkBean.code = s2;
        return linkBean;
    }

    /**
     * The remark is written to the project only on confirm and is sent later as ctf_remark by
     * buildProjectsParam; cancelling keeps the old remark.
     */
    private void showRemarkDialog(final OrderProject.DataBean project) {
        View v = View.inflate(context, R.layout.dialog_remrk, null);
        View tvConfirm = v.findViewById(R.id.tv_sure);
        View tvCancel = v.findViewById(R.id.tv_cancel);
        final EditText editText = (EditText) v.findViewById(R.id.et);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(v);
        dialog.show();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                project.remark = editText.getText().toString();
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Serializes each chosen project as a JSON object and joins them in brackets. With one
     * project, "[{...}," loses its trailing comma and becomes "[{...}]". With none, the deleted
     * character is the opening bracket itself, leaving "]", whose length of 1 makes the method
     * return an empty string.
     */
    private String buildProjectsParam() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (OrderProject.DataBean bean : selectedProjects) {
            HashMap map = new HashMap<>();
            map.put("ctf_ctmzpt", bean.ctp_zptcode);
            map.put("ctf_zptid", bean.ctp_zptid);
            map.put("ctf_remark", bean.remark);
            map.put("ctf_locid", bean.ctp_maktype);
            map.put("ctf_number", bean.orderCount);
            map.put("ctf_empcode1", bean.docCode);
            sb.append(JsonUtils.toJson(map) + ",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        String s = sb.toString();
        if (s.length() > 2) {
            return s;
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled screen changes nothing.
        if (resultCode == RESULT_OK) {
            // Request 2 applies the order-level doctor to the ctf_empcode2 row, every chosen
            // project and every project row. It also keeps the doctor as the default for projects
            // added later.
            if (requestCode == 2) {
                docName = data.getStringExtra("name");
                docParams = data.getStringExtra("params");
                TextView textView = (TextView) findFieldValueView("ctf_empcode2");
                AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) textView.getTag();
                tag.uploadParam = docParams;
                textView.setText(docName);
                for (OrderProject.DataBean bean : selectedProjects) {
                    bean.docName = docName;
                    bean.docCode = docParams;
                }
                for (int i = 0; i < projectContainer.getChildCount(); i++) {
                    TextView tv = (TextView) projectContainer.getChildAt(i).findViewById(R.id.tv_order_doc);
                    tv.setText(docName);
                }
            } else if (requestCode == 4) {
                String name = data.getStringExtra("name");
                String params = data.getStringExtra("params");
                String proCode = data.getStringExtra("proCode");
                OrderProject.DataBean targetData = null;
                for (OrderProject.DataBean b : selectedProjects) {
                    if (b.ctp_zptcode.equals(proCode)) {
                        b.docName = name;
                        b.docCode = params;
                        targetData = b;
                    }
                }
                View targetView = null;
                for (int i = 0; i < projectContainer.getChildCount(); i++) {
                    View childAt = projectContainer.getChildAt(i);
                    OrderProject.DataBean b = (OrderProject.DataBean) childAt.getTag();
                    if (b == targetData) {
                        targetView = childAt;
                    }
                }
                if (targetView != null) {
                    TextView textView = (TextView) targetView.findViewById(R.id.tv_order_doc);
                    textView.setText(name);
                }
            } else if (requestCode == 3) {
                final OrderProject.DataBean project = (OrderProject.DataBean) data.getSerializableExtra("bean");
                project.docName = docName;
                project.docCode = docParams;
                projectCodes.add(project.ctp_zptcode);
                selectedProjects.add(project);
                View view = View.inflate(context, R.layout.item_yyshow_project, null);
                TextView tvProName = (TextView) view.findViewById(R.id.tv_pro_name);
                TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
                TextView tvNeedPay = (TextView) view.findViewById(R.id.tv_need_pay);
                TextView tvMakType = (TextView) view.findViewById(R.id.tv_type);
                TextView tvOrdeDoc = (TextView) view.findViewById(R.id.tv_order_doc);
                TextView tvRemark = (TextView) view.findViewById(R.id.tv_remark);
                CheckBox cb = (CheckBox) view.findViewById(R.id.cb);

                tvProName.setText(project.zpt_name);
                tvCount.setText(project.orderCount);
                // The amount-due text always shows 0.00.
                tvNeedPay.setText("0.00");
                tvMakType.setText(project.ctp_maktype);
                tvOrdeDoc.setText(project.docName);
                view.setTag(project);
                // Tapping the checkbox asks for confirmation before removing this project.
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDeleteProject(view, project);
                    }
                });
                // Request 4 carries this project's code so the chosen doctor can be matched back
                // to this row.
                tvOrdeDoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent api = new Intent(context, AssignedActivity.class);
                        api.putExtra("proCode", project.ctp_zptcode);
                        api.putExtra("type", 1);
                        startActivityForResult(api, 4);
                    }
                });
                tvRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRemarkDialog(project);
                    }
                });
                projectContainer.addView(view);
            }
        }
    }
    @Override
    protected void loadGuestInfo() {
        String url;
        if (type == 0 || type == 1) {
            url = CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCtmfucH/iniDwYuyue";
        } else {
            url = CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCtmfucH/querySsYuYueDet";

        }
        HttpRequest.with(context)
                .url(url)
                .param("ctm_id", type == 0 ? App.user.id : "")
                .param("ctm_code", ctmCode)
                .param("ctm_name", ctmName)
                .param("ctm_mobile", ctmMobile)
                .param("ctf_code", ctfCode)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        AddGuest addGuest = new Gson().fromJson(data, AddGuest.class);
                        List<AddGuest.DataBean> dataBeans = addGuest.data;
                        if (dataBeans == null || dataBeans.isEmpty()) {
                            Toast.makeText(context, "无搜索结果", Toast.LENGTH_SHORT).show();
                        } else if (dataBeans.size() == 1) {
                            fillFields(dataBeans.get(0));
                        } else {
                            showGuestPicker(dataBeans);
                        }
                        // When several guests came back, guestFields still holds the previous form
                        // here; the dialog's confirm reads ctmCode again after filling.
                        ctmCode = getFieldValue("ctf_ctmcode");
                    }
                });
    }

    /**
     * Rows are tagged with their index, and the first starts selected with selectedGuestIndex 0,
     * so confirming without a tap fills the first guest. Outside touches do not close the dialog,
     * and cancel leaves the form as it was.
     */
    private void showGuestPicker(final List<AddGuest.DataBean> data) {
        guestViews.clear();
        selectedGuestIndex = 0;
        View view = View.inflate(context, R.layout.dialog_ctm, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
        final Dialog dialog = new Dialog(context);
        for (int i = 0; i < data.size(); i++) {
            final AddGuest.DataBean dataBean = data.get(i);
            List<AddGuest.DataBean.ObjBean> objBeans = data.get(i).obj;
            View itemView = View.inflate(context, R.layout.item_dialog_ctm, null);
            itemView.setTag(i);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
            TextView tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            String ctmCode = dataBean.code;
            String ctmName = dataBean.name;
            if (TextUtils.isEmpty(ctmName)) ctmName = "";
            tvName.setText(ctmName);
            // The second text shows the guest code.
            tvPhone.setText(ctmCode);
            if (i == 0) itemView.setSelected(true);
            guestViews.add(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectGuestItem(v);
                    selectedGuestIndex = (int) v.getTag();
                }
            });
            container.addView(itemView);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fillFields(data.get(selectedGuestIndex));
                ctmCode = getFieldValue("ctf_ctmcode");
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Clears the selection on every row before marking the tapped one, so exactly one row looks
     * selected.
     */
    private void selectGuestItem(View v) {
        for (int i = 0; i < guestViews.size(); i++) {
            guestViews.get(i).setSelected(false);
        }
        v.setSelected(true);
    }

    /**
     * Returns parVal of the first description with that parName; null when there are no
     * descriptions or no match.
     */
    private String getFieldValue(String field) {
        if (guestFields == null || guestFields.size() <= 0) return null;
        for (int i = 0; i < guestFields.size(); i++) {
            AddGuest.DataBean.ObjBean objBean = guestFields.get(i);
            if (TextUtils.equals(field, objBean.parName)) {
                return objBean.parVal;
            }
        }
        return null;
    }


    /**
     * Each new guest resets the form: old rows and the chosen projects with their codes are
     * dropped before rows are rebuilt in the server's order.
     */
    private void fillFields(AddGuest.DataBean data) {
        container.removeAllViews();
        projectCodes.clear();
        selectedProjects.clear();
        guestFields = data.obj;
        if (guestFields != null && guestFields.size() > 0) {
            for (int i = 0; i < guestFields.size(); i++) {
                AddGuest.DataBean.ObjBean objBean = guestFields.get(i);
                addFieldView(objBean);
            }
        }
    }

    /**
     * Builds one row whose type decides the layout and wiring. The row view is tagged with bean,
     * and for choice types so is the inner tv_right; onClick and the container scans find the
     * description this way. Types "3", "4" and other unlisted types get only the label and tag.
     */
    private void addFieldView(final AddGuest.DataBean.ObjBean bean) {
        View item = inflateFieldLayout(bean.parType);
        switch (bean.parType) {
            case "1":
                // ctf_remark swaps in another layout, which still has to hold tv_right and
                // tv_left.
                if (TextUtils.equals("ctf_remark", bean.parName)) {
                    item = View.inflate(context, R.layout.item_remark, null);
                }
                final EditText input = (EditText) item.findViewById(R.id.tv_right);
                input.setHint(StringUtils.emptyIfNull(bean.parPhword));
                // The mobile, name and code inputs double as search boxes. The IME search action
                // stores the typed key, clears the other two, and reloads the guest, which
                // rebuilds the whole form.
                final boolean isMobile = TextUtils.equals("ctf_msgmobil", bean.parName);
                final boolean isName = TextUtils.equals("ctf_name", bean.parName);
                final boolean isCode = TextUtils.equals("ctf_ctmcode", bean.parName);
                input.setText(bean.parVal);
                if (isMobile || isName || isCode) {
                    if (isMobile) {
                        // Mobile input accepts digits plus - and +; the lookup still requires
                        // PhoneValidator.isPhoneNumber.
                        input.setKeyListener(DigitsKeyListener.getInstance("1234567890-+"));
                    } else {
                        input.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                    input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                if (isMobile) {
                                    ctmMobile = input.getText().toString().trim();
                                    ctmCode = null;
                                    ctmName = null;
                                    // The mobile search runs only for a non-empty number that
                                    // PhoneValidator accepts; name and code need only be
                                    // non-empty.
                                    if (!TextUtils.isEmpty(ctmMobile) && PhoneValidator.isPhoneNumber(ctmMobile, null)) {
                                        loadGuestInfo();
                                    }
                                } else if (isName) {
                                    ctmName = input.getText().toString().trim();
                                    ctmMobile = null;
                                    ctmCode = null;
                                    if (!TextUtils.isEmpty(ctmName)) {
                                        loadGuestInfo();
                                    }
                                } else {
                                    ctmCode = input.getText().toString().trim();
                                    ctmMobile = null;
                                    ctmName = null;
                                    if (!TextUtils.isEmpty(ctmCode)) {
                                        loadGuestInfo();
                                    }
                                }
                                // Returning true consumes the search action even when no request
                                // was sent.
                                return true;
                            }
                            return false;
                        }
                    });
                }

                break;
            case "2":
            case "5":
            case "6":
                // The project row uses item_addpro, whose inner container becomes
                // projectContainer; in type 2 the row's own text view is hidden.
                if (TextUtils.equals("ctf_xm", bean.parName)) {
                    item = View.inflate(context, R.layout.item_addpro, null);
                    projectContainer = (LinearLayout) item.findViewById(R.id.container);
                }
                final TextView tv = (TextView) item.findViewById(R.id.tv_right);
                tv.setHint(StringUtils.emptyIfNull(bean.parPhword));
                if (!TextUtils.equals("ctf_xm", bean.parName)) {
                    tv.setText(StringUtils.emptyIfNull(bean.parVal));
                }else if(TextUtils.equals("ctf_xm", bean.parName)){
                    if(type == 2){
                        tv.setVisibility(View.GONE);
                    }
                }
                // A non-empty bean.list becomes a JSON array of name/code pairs in uploadParam,
                // and the text ends showing the last non-null name. When every entry is null the
                // array collapses to "]" as in buildProjectsParam, and uploadParam is left as it
                // was.
                List<AddGuest.DataBean.ObjBean.TwoLevel> obj = bean.list;
                if (obj != null && !obj.isEmpty()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("[");
                    for (int i = 0; i < obj.size(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        if (obj.get(i) != null) {
                            map.put("name", obj.get(i).name);
                            map.put("code", obj.get(i).code);
                            sb.append(JsonUtils.toJson(map) + ",");
                            tv.setText(StringUtils.emptyIfNull(obj.get(i).name));
                        }
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append("]");
                    if (sb.length() > 2) {
                        bean.uploadParam = sb.toString();
                    }
                } else {
                    // Without a list, the sex row sends W when parVal is the character 女 and M
                    // otherwise.
                    if (TextUtils.equals("ctm_sex", bean.parName)) {
                        tv.setText(StringUtils.emptyIfNull(bean.parVal));
                        bean.uploadParam = TextUtils.equals("女", bean.parVal) ? "W" : "M";
                    }
                }
                // Type "5" rows are read-only and get a grey background.
                if (TextUtils.equals(bean.parType, "5")) {
                    item.setBackgroundColor(Color.parseColor("#F5F4F9"));
                }
                tv.setTag(bean);
                tv.setOnClickListener(this);
                break;
        }
        if (item != null) {
            // parShow "0" hides the row; collectParams skips it, but validateRequiredFields still
            // checks it.
            if (TextUtils.equals(bean.parShow, "0")) {
                item.setVisibility(View.GONE);
            }
            TextView tv = (TextView) item.findViewById(R.id.tv_left);
            tv.setText(bean.parCNNam);
            item.setTag(bean);
            container.addView(item);
        }

    }

    /**
     * Type "1" gets a text input and "3" a select row; every other type, including "5", gets the
     * choice layout.
     */
    private View inflateFieldLayout(String type) {
        View view = null;
        switch (type) {
            case "1":
                view = View.inflate(context, R.layout.item_add_typeinput, null);
                break;
            case "2":
            case "6":
                view = View.inflate(context, R.layout.item_add_typechoose, null);
                break;
            case "3":
                view = View.inflate(context, R.layout.item_add_select, null);
                break;
            default:
                view = View.inflate(context, R.layout.item_add_typechoose, null);
                break;
        }
        return view;
    }
}
