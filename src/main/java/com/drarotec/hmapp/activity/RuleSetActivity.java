/*
 * Sets monthly service targets and passing scores for one or more staff members. The caller starts
 * the screen for a result, passing a year-month string and a staff list. initIntentData shows the
 * month and one removable row per staff member. initView loads any rule already saved for that
 * month and fills the inputs; it reads selectedDate and empCode, so initIntentData must have run
 * first. Picking another month reloads the rule. Submitting checks the two scores, posts to an
 * insert or update endpoint and, on the reply, returns RESULT_OK and closes.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.IntentBean;
import com.drarotec.hmapp.bean.RuleBean;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;

public class RuleSetActivity extends BaseActivity {

    /**
     * Request code under which the caller receives this screen's result.
     */
    private static final int REQ_CODE = 11;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_point)
    EditText tvPoint;
    @BindView(R.id.et_head_count)
    EditText etHeadCount;
    @BindView(R.id.et_head_times)
    EditText etHeadTimes;
    @BindView(R.id.et_pass_score)
    EditText etPassScore;
    @BindView(R.id.container)
    LinearLayout container;

    public TimeSelectorDialog datePicker;
    public String selectedDate;
    /**
     * Month of the rule returned by the last query, or 0 when none exists. For a single staff
     * member, submit uses it to choose between update and insert.
     */
    public int savedMonth;

    public ArrayList<IntentBean> staffList;
    /**
     * Set only when exactly one staff member was passed in; otherwise it is still null when
     * initView queries.
     */
    public String empCode;
    /**
     * Rebuilt by splitStaff on each submit: one list holds staff whose mark is above 0, the other
     * holds the rest.
     */
    public List<IntentBean> zeroMarkStaff;
    public List<IntentBean> markedStaff;


    /**
     * staffStr is stored under "date" and becomes selectedDate. Characters 0 to 3 must be the year
     * and characters 5 to 6 the month.
     */
    public static void startForResult(Activity activity, String staffStr, ArrayList<IntentBean> staffList) {
        Intent intent = new Intent(activity, RuleSetActivity.class);
        intent.putExtra("date", staffStr);
        intent.putExtra("list", staffList);
        activity.startActivityForResult(intent, REQ_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule_set;
    }

    @Override
    public void initView() {
        // Year and month are cut from selectedDate by position. A string shorter than 7 characters
        // throws StringIndexOutOfBoundsException.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/serviceIndex/queryRules")
                .param("asr_month", selectedDate.substring(5, 7))
                .param("asr_year", selectedDate.substring(0, 4))
                .param("asr_rivemp", empCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String jsonStr) {
                        super.onFinish(jsonStr);
                        RuleBean bean = new Gson().fromJson(jsonStr, RuleBean.class);

                        RuleBean.DataBean data = bean.data;
                        // A null data block means no rule exists for the month. savedMonth then
                        // returns to 0, so a later single-staff submit inserts instead of
                        // updating. The inputs keep whatever text they already held.
                        if (data != null) {
                            //已设置，返回详情
                            tvPoint.setText(data.asr_pnqmark + "");
                            etHeadCount.setText(data.asr_planvisitppl + "");
                            etHeadTimes.setText(data.asr_planvisitppln + "");
                            etPassScore.setText(data.asr_qmark + "");
                            savedMonth = data.asr_month;
                        } else {
                            savedMonth = 0;
                        }
                    }
                });
    }

    @Override
    public void initIntentData() {
        selectedDate = getIntent().getStringExtra("date");
        // staffList must be non-null, because the loop below and later size checks read it
        // directly.
        staffList = (ArrayList<IntentBean>) getIntent().getSerializableExtra("list");
        tvMonth.setText(selectedDate);
        for (int i = 0; i < staffList.size(); i++) {
            final IntentBean bean = staffList.get(i);
            final View itemView = View.inflate(context, R.layout.item_service_name, null);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(bean.name);
            // Removing a row also removes the same bean from staffList, so later submits send only
            // the staff still shown. The last entry cannot be removed. Example: with two rows, one
            // tap leaves size 1, and a tap on the remaining row only shows a toast.
            itemView.findViewById(R.id.tv_x).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (staffList.size() <= 1) {
                        Toast.makeText(context, "至少有一个设置人员", Toast.LENGTH_SHORT).show();
                    } else {
                        staffList.remove(bean);
                        container.removeView(itemView);
                    }
                }
            });
            container.addView(itemView);
        }

        // empCode is taken once from the initial list; removing rows later does not change it.
        if (staffList.size() == 1) {
            empCode = staffList.get(0).code;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.lly_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lly_date:
                showDatePicker();
                break;
            case R.id.tv_right:
                submit();
                break;
        }
    }

    private void submit() {
        splitStaff();
        // Empty inputs count as "0" so parseInt gets a number; non-numeric text would throw
        // NumberFormatException.
        String point = orZero(tvPoint.getText().toString());
        String pass = orZero(etPassScore.getText().toString());

        // Both passing scores must be non-zero. For example, an empty tvPoint becomes "0" and
        // stops the submit with a toast before any request is sent.
        if (Integer.parseInt(point) == 0) {
            Toast.makeText(context, "人次合格分数不能设置为0", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Integer.parseInt(pass) == 0) {
            Toast.makeText(context, "人数合格分数不能设置为0", Toast.LENGTH_SHORT).show();
            return;
        }

        // With more than one staff member, the list is split by mark and each non-empty group is
        // posted to insert in its own request with the same inputs. Otherwise savedMonth from the
        // last query picks update or insert.
        if (staffList != null && staffList.size() > 1) {
            if (zeroMarkStaff.size() > 0) {
                String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/serviceIndex/insert";
                saveStaff(url, zeroMarkStaff);
            }
            if (markedStaff.size() > 0) {
                String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/serviceIndex/insert";
                saveStaff(url, markedStaff);
            }
        } else {
            if (savedMonth > 0) {
                //修改
                String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/serviceIndex/update";
                saveStaff(url, staffList);
            } else {
                String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/serviceIndex/insert";
                saveStaff(url, staffList);
            }
        }
    }

    /**
     * Builds a comma-separated code list: codes A and B give "A,B", and an empty list gives "".
     * The trailing comma is dropped only when the buffer is longer than one character, so a single
     * empty code leaves ",".
     */
    public final String joinCodes(List<IntentBean> staffList) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < staffList.size(); i++) {
            buffer.append(staffList.get(i).code + ",");
        }
        if (buffer.length() > 1) {
            if (buffer.charAt(buffer.length() - 1) == ',') {
                buffer.deleteCharAt(buffer.length() - 1);
            }
        }
        return buffer.toString();
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (datePicker == null) {
            // The dialog is built once and then reused. Its range runs from January 1st thirty
            // years before the current year up to the current time.
            datePicker = new TimeSelectorDialog(context, (currentYear - 30) + "-01-01 12:00", sdf.format(new Date()), true);
            datePicker.setResultHandler(new TimeSelectorDialog.ResultHandler() {
                @Override
                public void handle(String time) {
                    // The picked value replaces selectedDate, and initView queries the rule again
                    // for that month. The value must keep the positions that the substring calls
                    // rely on.
                    tvMonth.setText(time);
                    selectedDate = time;
                    initView();
                }
            });
            datePicker.showYearMonthMode();
            datePicker.setLoop(true);
        }
        datePicker.show2();
    }

    /**
     * Turns null or empty text into "0" and returns any other text unchanged.
     */
    public final String orZero(String text) {
        return TextUtils.isEmpty(text) ? "0" : text;
    }

    /**
     * Only a mark strictly above 0.0 counts as marked; zero and negative marks both go to
     * zeroMarkStaff.
     */
    public final void splitStaff() {
        zeroMarkStaff = new ArrayList<>();
        markedStaff = new ArrayList<>();
        for (int i = 0; i < staffList.size(); i++) {
            final IntentBean bean = staffList.get(i);
            if (bean.mark > 0.0) {
                markedStaff.add(bean);
            } else {
                zeroMarkStaff.add(bean);
            }
        }
    }

    /**
     * The staffList parameter hides the field of the same name, so only the group passed in is
     * joined. Each request sends the current input values, with empty fields as "0". The reply
     * body is not checked: any call that reaches onFinish shows the success toast, sets RESULT_OK
     * and closes the screen.
     */
    public final void saveStaff(String url, List<IntentBean> staffList) {
        HttpRequest3.with(context).url(url)
                .param("asr_month", selectedDate.substring(5, 7))
                .param("asr_year", selectedDate.substring(0, 4))
                .param("rviemps", joinCodes(staffList))
                .param("asr_pnqmark", orZero(tvPoint.getText().toString()))
                .param("asr_planvisitppl", orZero(etHeadCount.getText().toString()))
                .param("asr_planvisitppln", orZero(etHeadTimes.getText().toString()))
                .param("asr_qmark", orZero(etPassScore.getText().toString()))
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String jsonStr) {
                        super.onFinish(jsonStr);
                        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
