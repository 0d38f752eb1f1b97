/*
 * Lets a user pick problem categories in a grid, type a description, an optional extra description
 * and contact details, then submit them. initIntentData fills linkList from menuNames and attaches
 * MultiSelectAdapter, which draws each entry and flips its isSelect flag on tap; the last entry
 * also shows or hides llOther. submitFeedback checks the two required fields, joins the selected
 * names with commas, gathers account and app details into a map and posts it through HttpRequest3.
 * A reply with error code 1 shows a dialog whose confirm closes the screen; any other reply or an
 * error shows a failure toast.
 */
package com.drarotec.hmapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CommonCode;
import com.drarotec.hmapp.bean.LinkBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.NoticeDialog;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.et_other_problem)
    EditText etOtherProblem;
    @BindView(R.id.et_problem)
    EditText etProblem;
    @BindView(R.id.et_connect)
    EditText etConnect;
    //字数
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_other_count)
    TextView tvOtherCount;

    public MultiSelectAdapter gridAdapter;
    /**
     * Shared by the adapter and submitFeedback; each LinkBean's isSelect flag is the only record
     * of what the user picked.
     */
    public List<LinkBean> linkList = new ArrayList<>();
    /**
     * One grid entry per name, in this order; the adapter treats the last entry as the one that
     * toggles llOther, so it has to stay last.
     */
    public String[] menuNames = new String[]{"新建资料",
            "编辑资料", "开单", "打折", "审批", "资料展示", "客户状态", "数据查询", "数据图表", "消息提醒",
            "其他"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        etProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left out of 100, e.g. 37 typed characters shows 63.
                String content = etProblem.getText().toString();
                if (content != null) {
                    tvCount.setText("" + (100 - content.length()));
                } else {
                    tvCount.setText("100");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etOtherProblem.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same countdown for the extra-description field with a limit of 30, e.g. 12
                // characters shows 18.
                String content = etOtherProblem.getText().toString();
                if (content != null) {
                    tvOtherCount.setText("" + (30 - content.length()));
                } else {
                    tvOtherCount.setText("30");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etConnect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Removes characters in the U+4E00 to U+9FFF range as they are entered; each delete
            // edits the Editable in place, which runs the text watchers again on the shortened
            // text.
            @Override
            public void afterTextChanged(Editable s) {
                //判断editText有没有中文
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char charAt = s.charAt(i);
                        if ((charAt >= '\u4e00' && charAt <= '\u9fff')) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initIntentData() {
        // Builds one LinkBean per menu name, so linkList has 11 entries, positions 0 to 10.
        for (int i = 0; i < menuNames.length; i++) {
            LinkBean menuBean = new LinkBean();
            menuBean.name = menuNames[i];
            linkList.add(menuBean);
        }
        // Created after linkList is filled, since getCount reads the list size.
        gridAdapter = new MultiSelectAdapter();
        gridView.setAdapter(gridAdapter);
    }

    /**
     * Starts this screen with no extras; it needs no intent data beyond the fixed menu names.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }


    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        // Handles both bound click targets; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                submitFeedback();
                break;
            default:
                break;
        }
    }

    public final void submitFeedback() {
        // Description and contact are required, while categories and the extra description are
        // optional, so problemType may be sent empty.
        if (TextUtils.isEmpty(etProblem.getText().toString())) {
            ToastUtils.show("请输入问题描述");
            return;
        }
        if (TextUtils.isEmpty(etConnect.getText().toString())) {
            ToastUtils.show("请输入联系方式");
            return;
        }
        String problemType = "";
        //问题类型，多个类型用","分割
        for (int i = 0; i < linkList.size(); i++) {
            // Selecting, say, the entries at positions 1 and 4 gives their two names each followed
            // by a comma; the trailing comma is cut below.
            if (linkList.get(i).isSelect) {
                problemType += linkList.get(i).name + ",";
            }
        }
        // Every appended name ends with a comma, so only a non-empty string contains one and
        // removing its last character is enough.
        if (problemType.contains(",")) {
            problemType = problemType.substring(0, problemType.length() - 1);
        }


        HashMap<String, Object> map = new HashMap<>();
        map.put("hosSign", SpUtils.getString(context, "ONLY_SIGN"));
        map.put("hosName", UserDbHelper.getInstance(context).getHosName());
        map.put("empCode", UserDbHelper.getInstance(context).getEmpCode());
        map.put("empName", UserDbHelper.getInstance(context).getEmpName());
        // The platform label depends on CallConfig.isNewHmc for this context.
        map.put("systemType", CallConfig.isNewHmc(context) ? "newHmc-android" : "oldHmc-android");
        // May be null when the package lookup in getAppVersionName fails.
        map.put("appVersion", getAppVersionName());
        map.put("apiVersion", SpUtils.getString(context, "service_code"));
        map.put("subTime", DateUtils.nowDateTime());
        map.put("problemType", problemType);
        map.put("problemDescription", etProblem.getText().toString());
        map.put("otherDescription", etOtherProblem.getText().toString());
        map.put("contactInformation", etConnect.getText().toString());


        // The endpoint can be overridden with the system property hmapp.feedback.url;
        // showLoading(false) means no loading indicator during the post.
        HttpRequest3.with(context)
                .url(System.getProperty("hmapp.feedback.url", "https://www.feedback-service.example/hospinterface/mvc/customerFeedback/insert"))
                .params(map)
                .showLoading(false)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("意见反馈提交失败");
                    }

                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // Success requires a parsed body with a non-null error object whose code
                        // is 1; an unparsable reply or any other code falls to the failure toast.
                        CommonCode commonCode = JsonUtils.fromJson(result, CommonCode.class);
                        if (commonCode != null && commonCode.error != null && commonCode.error.code == 1) {
                            NoticeDialog noticeDialog = new NoticeDialog(context);
                            noticeDialog.setTitle("提交成功");
                            noticeDialog.setDesc("感谢您的耐心反馈，云帆员工将会在7个工作日内与您取得联系。");
                            noticeDialog.showSingleButton();

                            noticeDialog.show();
                            // The confirm listener is attached after show, and confirming finishes
                            // the activity through closeActivity.
                            noticeDialog.setOnConfirmListener(() -> closeActivity());

                        } else {
                            ToastUtils.show("意见反馈提交失败");
                        }
                    }

                    // Calls the enclosing activity's finish from inside the callback.
                    public final void closeActivity() {
                        finish();
                    }
                });

    }

    /**
     * Reads linkList through getLinkList; getView and getCount use the list directly and ignore
     * getItem and getItemId.
     */
    public class MultiSelectAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getLinkList(FeedBackActivity.this).size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views keep the last row's style, so the style is applied again on every
            // call below.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_multi_select, null);
            }
            ImageView ivAdd = (ImageView) convertView.findViewById(R.id.iv_add);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            // The cast is needed because getLinkList returns a raw List.
            LinkBean linkBean = (LinkBean) getLinkList(FeedBackActivity.this).get(position);
            tvContent.setText(StringUtils.toDisplayText(linkBean.name));
            if (linkBean.isSelect) {
                setSelectedStyle(convertView, ivAdd, tvContent);
            } else {
                setUnselectedStyle(convertView, ivAdd, tvContent);
            }

            // The listener is replaced on each call so it captures this row's bean and position,
            // not those of a previously shown row.
            convertView.setOnClickListener(v -> {
                toggleSelect(linkBean, ivAdd, tvContent, position, v);
            });
            return convertView;
        }

        /**
         * Restyles the tapped view directly, without notifyDataSetChanged; the flag on the bean is
         * what getView and submitFeedback read later.
         */
        public final void toggleSelect(LinkBean linkBean, ImageView ivAdd, TextView tvContent, int position, View v) {
            // 点击后改变选中状态
            if (linkBean.isSelect) {
                linkBean.isSelect = false;
                setUnselectedStyle(v, ivAdd, tvContent);
            } else {
                linkBean.isSelect = true;
                setSelectedStyle(v, ivAdd, tvContent);
            }

            // 最后一项：选中时展开其他布局，取消时隐藏
            if (position == getLinkList(FeedBackActivity.this).size() - 1) {
                if (linkBean.isSelect) {
                    llOther.setVisibility(View.VISIBLE);
                } else {
                    llOther.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Unselected look: add icon, gray text and gray background; it must set all three so a
         * recycled selected view is fully reset.
         */
        public final void setUnselectedStyle(View convertView, ImageView ivAdd, TextView tvContent) {
            ivAdd.setImageResource(R.mipmap.icon_add_select);
            tvContent.setTextColor(context.getResources().getColor(R.color.color_88));
            convertView.setBackground(context.getResources().getDrawable(R.drawable.bg_un_select_gray));
        }

        public final void setSelectedStyle(View convertView, ImageView ivAdd, TextView tvContent) {
            // 选中后改变图标，及色值
            ivAdd.setImageResource(R.mipmap.icon_add_selected);
            tvContent.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            convertView.setBackground(context.getResources().getDrawable(R.drawable.bg_select_blue));
        }
    }

    /**
     * Returns the versionName from the app's own package info, or null if NameNotFoundException is
     * thrown.
     */
    private String getAppVersionName() {
        String versionName = null;
        //packagemanager可以获取清单文件中标签的属性
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Static accessor used by the inner adapter; it returns the same list instance, so changes
     * through it affect the activity's selections.
     */
    public static List getLinkList(FeedBackActivity activity) {
        return activity.linkList;
    }
}
