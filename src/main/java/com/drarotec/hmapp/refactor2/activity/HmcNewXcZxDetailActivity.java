/*
 * Shows the details of one consultation record in two switchable panels: project info, and project
 * content with a list of items. initIntentData reads the record ids from the intent and attaches
 * an adapter over callInfoList to the RecyclerView. initView starts loadDetail, which requests the
 * record by ctfId, parses the JSON reply with Gson and copies it into a NewXcZxDetail.Data. It
 * hands that object through showData to bindDetail, which fills the views and replaces the
 * adapter's items. The click handler switches panels, closes the screen, or copies the displayed
 * record id to the clipboard.
 */
package com.drarotec.hmapp.refactor2.activity;

import androidx.core.text.HtmlCompat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.adapter.NewConsultDetailListAdapter;
import com.drarotec.hmapp.refactor.bean.NewXcZxDetail;
import com.drarotec.hmapp.refactor2.bean.response.HmcXcRecordDetailRes;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.HttpRequest3;
import unnamed.HtmlImageGetter;
import unnamed.ToastUtils;

public class HmcNewXcZxDetailActivity extends BaseActivity {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;

    @BindView(R.id.line_info)
    View lineInfo;
    @BindView(R.id.line_content)
    View lineContent;

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_wait_time)
    TextView tv_wait_time;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_name3)
    TextView tv_name3;
    @BindView(R.id.tv_name4)
    TextView tv_name4;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_room)
    TextView tv_room;
    @BindView(R.id.tv_reason)
    TextView tv_fail_info;
    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_project_type)
    TextView tv_project_type;
    @BindView(R.id.tv_description)
    TextView tv_description;

    public String[] tabTitles = {"项目信息", "项目内容"};
    /**
     * Read from the "ctfId" intent extra and sent as the "id" request parameter; it is null when
     * the extra is absent.
     */
    public String ctfId;
    public NewConsultDetailListAdapter adapter;
    public String earId;
    /**
     * The list initially handed to the adapter. bindDetail later gives the adapter a new list
     * through setNewData rather than adding to this one.
     */
    public List<NewXcZxDetail.Data.CallInfoZptDetailVos> callInfoList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_xc_consult_detail;
    }

    @Override
    public void initView() {
        // Nothing is shown from the record until the request's callback reaches bindDetail; until
        // then the views keep their layout text.
        loadDetail();
    }

    @Override
    public void initIntentData() {
        ctfId = getIntent().getStringExtra("ctfId");
        earId = getIntent().getStringExtra("earId");
        adapter = new NewConsultDetailListAdapter(callInfoList);
        // The inflated view is given no parent. The adapter shows it whenever its list is empty,
        // both before the load finishes and when the reply has no items.
        View view = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        adapter.setEmptyView(view);//设置空布局
        // A RecyclerView lays out no items without a layout manager, so this must be set alongside
        // the adapter.
        rv_content.setLayoutManager(new LinearLayoutManager(context));
        rv_content.setAdapter(adapter);
        afterInit2();
    }

    private void afterInit2() {
    }


    @OnClick({R.id.iv_back, R.id.ll_content_btn, R.id.ll_info_btn, R.id.iv_copy})
    public void onViewClicked(View view) {
        // The ids match those wired in the ViewBinder; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The content tab shows ll_content, gives its label the common text colour and its
            // underline main blue, and greys the info tab's label and line. The info branch below
            // is the exact mirror.
            case R.id.ll_content_btn:
                ll_content.setVisibility(View.VISIBLE);
                tvContentName.setTextColor(getResources().getColor(R.color.colorTextCommon));
                tvInfoName.setTextColor(getResources().getColor(R.color.colorText));
                lineInfo.setBackgroundColor(getResources().getColor(R.color.color_line));
                lineContent.setBackgroundColor(getResources().getColor(R.color.colorMainBlue));
                ll_info.setVisibility(View.GONE);
                break;
            case R.id.ll_info_btn:
                tvInfoName.setTextColor(getResources().getColor(R.color.colorTextCommon));
                tvContentName.setTextColor(getResources().getColor(R.color.colorText));
                lineContent.setBackgroundColor(getResources().getColor(R.color.color_line));
                lineInfo.setBackgroundColor(getResources().getColor(R.color.colorMainBlue));
                ll_info.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.GONE);
                break;
            case R.id.iv_copy:
                // This copies whatever tv_id shows at the time of the click: the record's CtfId
                // after bindDetail, or the layout's own text before the load finishes.
                copyToClipboard(tv_id.getText().toString());
                ToastUtils.show("已成功复制编号！");
                break;
        }
    }

    // 复制编号
    private boolean copyToClipboard(String text) {
        // Returns false instead of throwing if the clipboard service lookup or setPrimaryClip
        // raises an exception.
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is the clip's description; only the text is meant to be pasted.
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A static bridge from the request callback to the private bindDetail on the given activity
     * instance.
     */
    public static void showData(HmcNewXcZxDetailActivity activity, NewXcZxDetail.Data data) {
        activity.bindDetail(data);
    }

    private void loadDetail() {
        // Posts a single "id" parameter and passes the raw reply string to onFinish.
        HttpRequest3.with(context)
                .url("/HmcCloud.Customer.Api/Customer/GetCallInfoConsultationDetail")
                .request()
                .param("id", ctfId)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        NewXcZxDetail data = new NewXcZxDetail();
                        // Only a statusCode equal to "Success", compared case-sensitively, is
                        // treated as data; any other code shows the server's message as a toast
                        // and leaves the screen unchanged.
                        HmcXcRecordDetailRes projectsBean = new Gson().fromJson(s, HmcXcRecordDetailRes.class);
                        if ("Success".equals(projectsBean.statusCode)) {
                            HmcXcRecordDetailRes.Data data3 = projectsBean.data;
                            NewXcZxDetail.Data data2 = new NewXcZxDetail.Data();
                            // The reply's item list is converted one element at a time. A null
                            // list leaves callList empty, so the adapter shows its empty view.
                            List<HmcXcRecordDetailRes.Data.CallInfoZptDetailVos> callInfoZptDetailVos = data3.getCallInfoZptDetailVos();
                            List<NewXcZxDetail.Data.CallInfoZptDetailVos> callList = new ArrayList<>();
                            if (callInfoZptDetailVos != null) {
                                for (int i = 0; i < callInfoZptDetailVos.size(); i++) {
                                    HmcXcRecordDetailRes.Data.CallInfoZptDetailVos vos = callInfoZptDetailVos.get(i);
                                    NewXcZxDetail.Data.CallInfoZptDetailVos occ = new NewXcZxDetail.Data.CallInfoZptDetailVos();
                                    // Every item gets the parent record's in-time, not a time of
                                    // its own. With three items, all three carry the same
                                    // CtfInTime.
                                    occ.setCtfInTime(data3.getCtfInTime());
                                    occ.setCpyDisaccount(vos.getCpyDisaccount());
                                    occ.setCtfStateName(vos.getCtpStatusName());
                                    occ.setCtpStatusName(vos.getCtpStatusName());
                                    occ.setEmp1Name(vos.getEmp1Name());
                                    occ.setEmp2Name(vos.getEmp2Name());
                                    // String concatenation turns the count into text, so 2 becomes
                                    // "2".
                                    occ.setCtpNum("" + vos.getCtpNum());
                                    occ.setFucdate(vos.getFucdate());
                                    occ.setRemark(vos.getRemark());
                                    occ.setMazamt(vos.getMazamt());
                                    occ.setZptCode(vos.getZptCode());
                                    occ.setZptName(vos.getZptName());
                                    callList.add(occ);
                                }
                            }
                            // The top-level fields are copied one to one into the display model.
                            data2.setCallType(data3.getCallType());
                            data2.setCallTypeName(data3.getCallTypeName());
                            data2.setCtfId(data3.getCtfId());
                            data2.setCtfState(data3.getCtfState());
                            data2.setCtfStateName(data3.getCtfStateName());
                            data2.setCtfStatus(data3.getCtfStatus());
                            data2.setStatusName(data3.getStatusName());
                            data2.setCtfCfdpt(data3.getCtfCfdpt());
                            data2.setCtfFalinfo(data3.getCtfFalinfo());
                            data2.setWaitTime(data3.getWaitTime());
                            data2.setCtfTime(data3.getCtfTime());
                            data2.setCtfTypeName(data3.getCtfTypeName());
                            data2.setCtfInTime(data3.getCtfInTime());
                            data2.setCtfType1Name(data3.getCtfType1Name());
                            data2.setCtfType2Name(data3.getCtfType2Name());
                            data2.setEarId(data3.getEarId());
                            data2.setEmp1Name(data3.getEmp1Name());
                            data2.setEmp2Name(data3.getEmp2Name());
                            data2.setEmp3Name(data3.getEmp3Name());
                            data2.setEmp2NameSecName(data3.getEmp2NameSecName());
                            data2.setRemark(data3.getRemark());
                            data2.setXmSize(data3.getXmSize());
                            data2.setCallInfoZptDetailVos(callList);
                            data2.setDescription(data3.getDescription());
                            data.setData(data2);
                            data.setState(0);
                            HmcNewXcZxDetailActivity.showData(HmcNewXcZxDetailActivity.this, data.getData());
                        } else {
                            ToastUtils.show(projectsBean.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors are left to the base handler; the views keep their current text.
                        super.onError(e);
                    }
                });
    }

    private void bindDetail(NewXcZxDetail.Data data1) {
        // This label is a fixed literal whatever the record's type.
        tv_type.setText("现场咨询");
        tv_content.setText(data1.getCtfTypeName());
        tv_status.setText(data1.getStatusName());
        // Optional fields are overwritten only when non-empty, so empty values keep the layout's
        // text. Wait time is the exception and falls back to a literal placeholder.
        if (!TextUtils.isEmpty(data1.getCtfInTime())) {
            tv_time.setText(data1.getCtfInTime());
        }
        if (!TextUtils.isEmpty(data1.getWaitTime())) {
            tv_wait_time.setText(data1.getWaitTime());
        } else {
            tv_wait_time.setText("无");
        }

        // The names map crosswise: tv_name1 gets Emp2Name, tv_name2 gets Emp2NameSecName, tv_name3
        // gets Emp3Name, and tv_name4 gets Emp1Name.
        if (!TextUtils.isEmpty(data1.getEmp2Name())) {
            tv_name1.setText(data1.getEmp2Name());
        }
        if (!TextUtils.isEmpty(data1.getEmp2NameSecName())) {
            tv_name2.setText(data1.getEmp2NameSecName());
        }
        if (!TextUtils.isEmpty(data1.getEmp3Name())) {
            tv_name3.setText(data1.getEmp3Name());
        }
        if (!TextUtils.isEmpty(data1.getEmp1Name())) {
            tv_name4.setText(data1.getEmp1Name());
        }
        // The state name is matched against exact literals to pick a text colour and background.
        // Several names share a style, for example the two yellow ones. A null or unknown name
        // falls to the final blue style.
        if ("未成交".equals(data1.getCtfStateName())) {
            tv_state.setTextColor(context.getResources().getColor(R.color.colorYellow));
            tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("成交".equals(data1.getCtfStateName())) {
            tv_state.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        } else if ("待审核".equals(data1.getCtfStateName())) {
            tv_state.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_green_5));
        } else if ("已撤销".equals(data1.getCtfStateName())) {
            tv_state.setTextColor(context.getResources().getColor(R.color.colorYellow));
            tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_5));
        } else if ("已拒绝".equals(data1.getCtfStateName())) {
            tv_state.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_state.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else if ("新单".equals(data1.getCtfStateName())) {
            tv_state.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_state.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else if ("已上门".equals(data1.getCtfStateName())) {
            tv_state.setBackgroundResource(R.drawable.shape_bg_green_5);
            tv_state.setTextColor(context.getResources().getColor(R.color.colorGreen));
        } else if ("未上门".equals(data1.getCtfStateName())) {
            tv_state.setBackgroundResource(R.drawable.shape_label_status_red);
            tv_state.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else {
            tv_state.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tv_state.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_blue_5));
        }
        // The text is set after the styling, so the badge shows the raw state name whichever
        // branch matched.
        tv_state.setText(data1.getCtfStateName());
        tv_id.setText(data1.getCtfId());
        if (!TextUtils.isEmpty(data1.getEmp2Name())) {
            // Shows a fixed prefix followed by Emp2Name, and only when that name is non-empty.
            tv_order_time.setText("顾问 " + data1.getEmp2Name());
        }
        tv_room.setText(data1.getCtfCfdpt());
        if (!TextUtils.isEmpty(data1.getCtfFalinfo())) {
            tv_fail_info.setText(data1.getCtfFalinfo());
        }
        if (!TextUtils.isEmpty(data1.getCtfType1Name())) {
            tv_type1.setText(data1.getCtfType1Name());
        }
        if (!TextUtils.isEmpty(data1.getCtfType2Name())) {
            tv_type2.setText(data1.getCtfType2Name());
        }
        // Replaces the adapter's items with the converted list; an empty list shows the empty
        // view.
        adapter.setNewData(data1.getCallInfoZptDetailVos());
        // Concatenation converts the item count to text, so 3 becomes "3".
        tv_number.setText(data1.getXmSize() + "");
        if (!TextUtils.isEmpty(data1.getRemark())) {
            // The remark is parsed as HTML in compact mode, with image tags resolved by an
            // HtmlImageGetter tied to this TextView and no tag handler. An empty remark clears the
            // view instead of keeping the layout text.
            tv_remark.setText(HtmlCompat.fromHtml(data1.getRemark(), HtmlCompat.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(tv_remark, App.getAppContext()), null));
        } else {
            tv_remark.setText("");
        }
        // The description follows the same rule as the remark: HTML when present, cleared when
        // empty.
        if (TextUtils.isEmpty(data1.getDescription())) {
            tv_description.setText("");
        } else {
            tv_description.setText(HtmlCompat.fromHtml(data1.getDescription(), HtmlCompat.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(tv_description, App.getAppContext()), null));
        }
        // The project type shows the same CtfTypeName value as tv_content.
        tv_project_type.setText(data1.getCtfTypeName());
    }

}
