/*
 * Shows and edits a customer's basic-info form whose rows are built into container from AddGuest
 * field descriptors. createPresenter reads typeFragment from the arguments, and loadData asks
 * GuestPresenter to load that type. The presenter's callbacks onDeleteGuest, onGuestSelect,
 * onEditGuest and onCopyGuest each configure a row and finish with bindEditText. Each row carries
 * its ObjBean as its view tag, and onClick and onActivityResult use that tag to pick an editor and
 * to store the chosen value in newUploadData or uploadParam depending on CallConfig.isNewHmc.
 * onCleared collects the form and saves it only when the user database grants the right.
 */
package com.drarotec.hmapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.activity.SearchActivity;
import com.drarotec.hmapp.base.BaseTableFragment;
import com.drarotec.hmapp.bean.AddGuest;

import java.util.Calendar;

import unnamed.CallConfig;
import unnamed.GuestPresenter;
import unnamed.LinkBuilder;
import unnamed.SimpleTextWatcher;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 基础资料
 */
public class CustDetailInfoFragment extends BaseTableFragment<GuestPresenter> {
    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Form type read from the "typeFragment" argument and passed to the presenter on every load.
     */
    public int fragmentType = 0;
    public int selectedIndex = 0;

    public static CustDetailInfoFragment newInstance() {
        return new CustDetailInfoFragment();
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    @Override
    public void loadData() {
        // Reloads the whole form for the current fragmentType.
        presenter.loadGuest(fragmentType);
    }

    @Override
    public GuestPresenter createPresenter() {
        // Reading the argument here ties fragmentType to creating the presenter that loadData
        // later uses.
        fragmentType = getArguments().getInt("typeFragment");
        return new GuestPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_detail_info;
    }

    /**
     * Each request code fills one form field from the search result. 1 is ctm_company, 4 is
     * ctm_givtype, 6 is ctm_empcode3, 8 is ctm_source, 3 is ctm_empcode1 and 7 is ctm_empcode2.
     * With isNewHmc the pair goes to newUploadData, otherwise to uploadParam. Code 8 sends only the
     * first level.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the form unchanged; with RESULT_OK, data is read without a
        // null check.
        if (resultCode == Activity.RESULT_OK) {
            String fname = data.getStringExtra("fname");
            String fCode = data.getStringExtra("fcode");
            String sname = data.getStringExtra("sname");
            String scode = data.getStringExtra("scode");
            // Codes 1 and 6 show "first-second" names, and the older format stores both levels via
            // buildPairJson; code 4 shows the first code rather than a name.
            if (requestCode == 1) {
                TextView tagView = (TextView) findItemViewByName("ctm_company");
                AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) tagView.getTag();
                tagView.setText(fname + "-" + sname);
                if (CallConfig.isNewHmc(context)) {
                    bean.newUploadData = LinkBuilder.createLinkPair(fname, fCode, sname, scode);
                } else {
                    bean.uploadParam = LinkBuilder.buildPairJson(fname, fCode, sname, scode);
                }
            }
            if (requestCode == 4) {
                TextView tagView = (TextView) findItemViewByName("ctm_givtype");
                AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) tagView.getTag();
                tagView.setText(fCode);
                if (CallConfig.isNewHmc(context)) {
                    bean.newUploadData = LinkBuilder.createLinkPair(fname, fCode, sname, scode);
                } else {
                    bean.uploadParam = fCode;
                }
            }
            if (requestCode == 6) {
                TextView tagView = (TextView) findItemViewByName("ctm_empcode3");
                AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) tagView.getTag();
                tagView.setText(fname + "-" + sname);
                if (CallConfig.isNewHmc(context)) {
                    bean.newUploadData = LinkBuilder.createLinkPair(fname, fCode, sname, scode);
                } else {
                    bean.uploadParam = LinkBuilder.buildPairJson(fname, fCode, sname, scode);
                }
            }
            // Source has only one level, so the second name and code are passed as null.
            if (requestCode == 8) {
                TextView tagView = (TextView) findItemViewByName("ctm_source");
                AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) tagView.getTag();
                tagView.setText(fname);
                if (CallConfig.isNewHmc(context)) {
                    bean.newUploadData = LinkBuilder.createLinkPair(fname, fCode, null, null);
                } else {
                    bean.uploadParam = fCode;
                }
            }
            // Codes 3 and 7 skip silently when the form has no such row; the earlier codes cast
            // and use the row directly.
            if (requestCode == 3) {
                TextView tagView = (TextView) findItemViewByName("ctm_empcode1");
                if (tagView != null) {
                    AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) tagView.getTag();
                    tagView.setText(fname);
                    if (CallConfig.isNewHmc(context)) {
                        bean.newUploadData = LinkBuilder.createLinkPair(fname, fCode, sname, scode);
                    } else {
                        bean.uploadParam = fCode;
                    }
                }
            }
            if (requestCode == 7) {
                TextView tagView = (TextView) findItemViewByName("ctm_empcode2");
                if (tagView != null) {
                    AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) tagView.getTag();
                    tagView.setText(fname);
                    if (CallConfig.isNewHmc(context)) {
                        bean.newUploadData = LinkBuilder.createLinkPair(fname, fCode, sname, scode);
                    } else {
                        bean.uploadParam = fCode;
                    }
                }
            }
        }
    }

    /**
     * Only tagged rows react, and the view is treated as a TextView. parType "6" opens a date
     * picker: mode 1 for ctm_callrvdate and ctm_datebirth, mode 2 for ctm_birthday and
     * birthday_select, and nothing for other names. "2" starts a search, and "3" goes to
     * handleBeanClick.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) v.getTag();
        TextView tvContent = (TextView) v;
        if (TextUtils.equals(bean.parType, "6")) {
            // 出生日期 和 生日
            if (TextUtils.equals(bean.parName, "ctm_callrvdate")
                    || TextUtils.equals(bean.parName, "ctm_datebirth")) {
                showDatePicker(tvContent, 1);
            } else if (TextUtils.equals(bean.parName, "ctm_birthday") ||
                    TextUtils.equals(bean.parName, "birthday_select")) {
                showDatePicker(tvContent, 2);
            }
        } else if (TextUtils.equals(bean.parType, "2")) {
            onSearchClick(v);
        } else if (TextUtils.equals(bean.parType, "3")) {
            handleBeanClick(bean);
        }
    }

    @Override
    public void onDeleteGuest(AddGuest.DataBean.ObjBean bean, int itemId) {
        // Builds a numeric row of at most 2 digits whose every change rewrites the year of the
        // birth-date row.
        View view = createItemView(bean.parType, itemId);
        EditText etContent = (EditText) view.findViewById(R.id.tv_right);
        etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                String content = text.toString();
                if (!TextUtils.isEmpty(content)) {
                    int age = Integer.parseInt(content);
                    int year = Calendar.getInstance().get(Calendar.YEAR);
                    View dateView;
                    if (CallConfig.isNewHmc(context)) {
                        dateView = findItemViewByName("ctm_datebirth");
                    } else {
                        dateView = findItemViewByName("ctm_callrvdate");
                    }
                    if (dateView != null) {
                        TextView dateTextView = (TextView) dateView;
                        if (!TextUtils.isEmpty(dateTextView.getText().toString())) {
                            // Keeps everything from index 4 on and swaps in current year minus
                            // age, so a date text starting with a 4-digit year keeps its month and
                            // day. For example, age 30 puts the year 30 below the current one. The
                            // rewrite is skipped while the date row is empty.
                            int courseYear = year - age;
                            String courseDate = courseYear + dateTextView.getText().toString().substring(4);
                            dateTextView.setText(courseDate);
                        }
                    }
                }
            }
        });
        bindEditText(bean, view, etContent);
    }

    @Override
    public void onGuestSelect(AddGuest.DataBean.ObjBean bean, int itemId) {
        // The row takes at most 11 digits but is disabled, so it only displays the loaded value.
        View view = createItemView(bean.parType, itemId);
        EditText etContent = (EditText) view.findViewById(R.id.tv_right);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etContent.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        etContent.setEnabled(false);
        bindEditText(bean, view, etContent);
    }

    @Override
    public void onEditGuest(AddGuest.DataBean.ObjBean bean, int itemId) {
        View view = createItemView(bean.parType, itemId);
        EditText etContent = (EditText) view.findViewById(R.id.tv_right);
        // Free text limited to 30 characters.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        etContent.setInputType(InputType.TYPE_CLASS_TEXT);
        bindEditText(bean, view, etContent);
    }

    @Override
    public void onCopyGuest(AddGuest.DataBean.ObjBean bean, int itemId) {
        TextView tvContent;
        // The sex row's name depends on isNewHmc, and the row is used without a null check.
        if (CallConfig.isNewHmc(context)) {
            tvContent = (TextView) findItemViewByName("sex_select");
        } else {
            tvContent = (TextView) findItemViewByName("ctm_sex");
        }
        if (getActivity() instanceof CustDataActivity) {
            CustDataActivity dataActivity = (CustDataActivity) getActivity();
            // Exactly "男" picks the male head image; any other text, including empty, picks the
            // female one.
            if ("男".equals(tvContent.getText().toString())) {
                dataActivity.ivHead.setImageResource(R.mipmap.head_male);
            } else {
                dataActivity.ivHead.setImageResource(R.mipmap.head_female);
            }
        }
        // This row is inflated from item_remark instead of createItemView, so it gets none of the
        // typed setup above.
        View view = View.inflate(context, R.layout.item_remark, null);
        EditText etContent = (EditText) view.findViewById(R.id.tv_right);
        bindEditText(bean, view, etContent);
    }

    @Override
    public void onSearch(AddGuest.DataBean.ObjBean bean) {
        SearchActivity.startFromFragment(this, bean.parName, bean.parSUrl);
    }

    @Override
    public void onLoadError() {
        Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onCleared() {
        // Without the isAzcTrue right nothing is saved and only the see_authority message is
        // shown.
        boolean authority = UserDbHelper.getInstance(context).isAzcTrue();
        if (authority) {
            ((GuestPresenter) presenter).saveGuest(collectFormData());
        } else {
            ToastUtils.show(getString(R.string.see_authority));
        }
    }

    @Override
    public void clearView() {
        // Removing the rows also drops their tagged beans, so findItemViewByName finds nothing
        // until the form is rebuilt.
        container.removeAllViews();
    }

}
