/*
 * Drives a form whose rows are built at runtime from server field descriptions. Each row sits in
 * the ViewGroup from getContainer and is tagged with an AddGuest.DataBean.ObjBean; parType picks
 * the layout and parName identifies the row. onCreate creates and attaches the presenter before
 * initViews, and onDestroy detaches it. Presenter callbacks build rows through getItemView, fill
 * them and append them through addItemView. Pickers write both the shown text and an upload value
 * into bean.uploadParam or bean.newUploadData, chosen by CallConfig.isNewHmc. checkRequiredFields
 * validates the rows, and collectUploadParams turns them into a map keyed by parName.
 */
package com.drarotec.hmapp.base;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.bean.CtmSource;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.EditTextWithScrollView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddGuestView;
import unnamed.GuestFormPresenter;
import unnamed.CallConfig;
import unnamed.JsonUtils;
import unnamed.KeyBoardListener;
import unnamed.LabelSelectorDialog;
import unnamed.LinkBuilder;
import unnamed.PhoneValidator;
import unnamed.RequestCallback;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.UserDbHelper;

/**
 * Subclasses supply the presenter, the row container and the initial views. Every child of the
 * container is expected to carry an ObjBean tag, because most scans below cast view.getTag() and
 * read its fields directly.
 */
public abstract class BaseTableActivity<P extends GuestFormPresenter> extends BaseActivity implements AddGuestView, View.OnClickListener {
    /**
     * Set by onCreate from createPresenter and cleared in onDestroy. onSearchIconClick, saveItem
     * and onGuestRemark call it without a null check, so they rely on a non-null presenter while
     * the activity is alive.
     */
    public P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs after attachView, so a subclass can use an attached presenter inside it
        // whenever createPresenter returned one.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
    }

    /**
     * May return null; onCreate and onDestroy then skip attach and detach.
     */
    public abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is detached before the reference is dropped, so it no longer points at
            // this view; any later use of presenter from this activity sees null.
            presenter.detachView();
            presenter = null;
        }
    }

    public abstract void initViews();

    /**
     * Called on every pass of the row loops, so it should keep returning the same container
     * holding the form rows.
     */
    public abstract ViewGroup getContainer();

    /**
     * Returns true when a check fails, usually after a toast, and false when every check passes.
     * Mobile and landline are validated together first, then each remaining required row. The
     * first failure stops the scan.
     */
    public boolean checkRequiredFields() {
        String phone = "", tel = "";
        TextView phoneView = (TextView) findItemValueView("ctm_mobile");
        TextView telView = (TextView) findItemValueView("ctm_tel");
        if (phoneView != null) {
            phone = phoneView.getText().toString().trim();
        }
        if (telView != null) {
            tel = telView.getText().toString().trim();
        }
        // Example: mobile empty and tel filled gives no error here. Both empty fails only when the
        // mobile row's bean has parFill "1". No mobile row skips the phone checks entirely.
        if (phoneView != null && TextUtils.isEmpty(phone) && TextUtils.isEmpty(tel)) {
            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) phoneView.getTag();
            if (TextUtils.equals(bean.parFill, "1")) {
                Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else if (phoneView != null && !TextUtils.isEmpty(phone)) {
            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) phoneView.getTag();
            // A number containing '*' is a masked stored value, so its format is not checked. Only
            // an unmasked, required mobile goes to PhoneValidator, which fails without a toast
            // from this method.
            boolean hasAsterisk = hasMask(phone);
            if (!hasAsterisk && TextUtils.equals(bean.parFill, "1")) {
                if (!PhoneValidator.isValidPhone(phone)) {
                    return true;
                }
            }
        }

        // Mobile and tel are skipped in this loop because they were handled above. Only rows with
        // parFill "1" are examined.
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View view = getContainer().getChildAt(i);
            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) view.getTag();
            if (TextUtils.equals(bean.parFill, "1") && !TextUtils.equals(bean.parName, "ctm_mobile") && !TextUtils.equals(bean.parName, "ctm_tel")) {
                // Type "4" rows pass without any check. Type "3" rows fail on empty tv_right text
                // even when disabled, and that text is not trimmed.
                if (TextUtils.equals(bean.parType, "3") || TextUtils.equals(bean.parType, "4")) {
                    if (TextUtils.equals(bean.parType, "3")) {
                        TextView tv = view.findViewById(R.id.tv_right);
                        if (TextUtils.isEmpty(tv.getText().toString())) {
                            Toast.makeText(context, "请选择您的" + bean.parCNNam, Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                } else {
                    // Other types check tv_right first and fall back to the scrolling editor
                    // et_scroll_content. A disabled, empty field is not reported, so read-only
                    // rows never block submission.
                    TextView textView = view.findViewById(R.id.tv_right);
                    if (textView != null) {
                        if (TextUtils.isEmpty(textView.getText().toString().trim())) {
                            if (textView.isEnabled()) {
                                Toast.makeText(context, "请输入" + bean.parCNNam, Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        }
                    } else {
                        EditTextWithScrollView editTextWithScrollView = view.findViewById(R.id.et_scroll_content);
                        if (editTextWithScrollView != null) {
                            if (TextUtils.isEmpty(editTextWithScrollView.getText().toString().trim())) {
                                if (editTextWithScrollView.isEnabled()) {
                                    Toast.makeText(context, "请输入" + bean.parCNNam, Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Called for every row added through addItemView. It hides rows with parShow "0" and reveals
     * the required marker tv_fill for parFill "1". It only ever sets GONE or VISIBLE and never
     * resets them.
     */
    public void applyItemStyle(AddGuest.DataBean.ObjBean bean, View inflate) {
        if (TextUtils.equals(bean.parShow, "0")) {
            inflate.setVisibility(View.GONE);
        }
        if (TextUtils.equals(bean.parFill, "1")) {
            inflate.findViewById(R.id.tv_fill).setVisibility(View.VISIBLE);
        }
        TextView tvLeft = inflate.findViewById(R.id.tv_left);
        tvLeft.setText(bean.parCNNam);
        // This tag is what findItemByName, findItemValueView, checkRequiredFields and
        // collectUploadParams read back to identify each row.
        inflate.setTag(bean);
        // Type "5" rows, and type "3" rows with parEdit "0", get the non-editable background.
        // Every other row keeps the background from its layout.
        if (TextUtils.equals(bean.parType, "5")) {
            inflate.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
        } else if (TextUtils.equals("3", bean.parType) && TextUtils.equals("0", bean.parEdit)) {
            inflate.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
        }
    }

    /**
     * Needs a RelativeLayout with id root_view in the activity layout. Each of its layout changes
     * is forwarded with fl as the view to resize.
     */
    public void setLayoutChange(View fl) {
        RelativeLayout rootView = findViewById(R.id.root_view);
        rootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                updateKeyboardLayout(fl, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    // Collapses the bottom view while the root layout shrinks (keyboard shown) and restores it when it grows again
    public static void updateKeyboardLayout(View scrollView, View rootView,
                                             int left, int top, int right, int bottom,
                                             int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // keyHeight is the change in the root's bottom edge. Example: bottom going from 1920 to
        // 1100 gives -820, so the view collapses to height 0. Growing back gives a positive value
        // and restores WRAP_CONTENT. Changes of -1 to 1 are ignored.
        final int keyHeight = bottom - oldBottom;
        if (keyHeight < -1) {
            // Fresh LayoutParams replace the view's existing ones. After either branch, only
            // MATCH_PARENT width and ALIGN_PARENT_BOTTOM remain, and any other rules on the view
            // are lost.
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            scrollView.setLayoutParams(layoutParams);
        } else if (keyHeight > 1) {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            scrollView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses KeyBoardListener callbacks instead of layout changes. INVISIBLE keeps fl's space in the
     * layout while the keyboard is up, and the reported heights are not used.
     */
    public void setSoftKeyBoardListener(View fl) {
        KeyBoardListener keyBoardListener = new KeyBoardListener(this);
        keyBoardListener.setListener(new KeyBoardListener.KeyboardCallback() {
            @Override
            public void keyBoardHide(int height) {
                fl.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardShow(int height) {
                fl.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Linear scan that returns the first row whose bean's parName matches, or null.
     */
    public View findItemByName(String parName) {
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View view = getContainer().getChildAt(i);
            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) view.getTag();
            if (TextUtils.equals(parName, bean.parName)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Returns the tv_right view inside the first matching row. That is null when no row matches or
     * the row's layout has no tv_right. Callers cast it to TextView or EditText as they expect.
     */
    public View findItemValueView(String parName) {
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View view = getContainer().getChildAt(i);
            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) view.getTag();
            if (TextUtils.equals(parName, bean.parName)) {
                return view.findViewById(R.id.tv_right);
            }
        }
        return null;
    }

    /**
     * Left empty here; subclasses override the view callbacks they need.
     */
    @Override
    public void onEditGuest(AddGuest.DataBean.ObjBean bean, int pos) {
    }

    /**
     * Invoked by the search icons that onGuestRemark wires up.
     */
    public abstract void onSearchClick(AddGuest.DataBean.ObjBean bean);

    public void onSearchIconClick(View view) {
        // The clicked view's tag must be an ObjBean. Its parUrl and parName go to the presenter's
        // area selection.
        AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) view.getTag();
        presenter.onSelectArea(bean.parUrl, bean.parName);
    }

    @Override
    public void onDeleteGuest(AddGuest.DataBean.ObjBean bean, int pos) {

    }

    public void saveItem(AddGuest.DataBean.ObjBean bean) {
        // Hands the row's bean to presenter.loadSourceData, so presenter must be non-null.
        presenter.loadSourceData(bean);
    }

    /**
     * Lower bound for the date picker: January 1, 12:00, in the year 99 years before the current
     * one, formatted as yyyy-MM-dd HH:mm.
     */
    public String getDefaultBirthDate() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        return (currentYear - 99) + "-01-01 12:00";
    }

    /**
     * True only for non-empty text containing '*', which this class treats as a masked phone
     * number.
     */
    public boolean hasMask(String text) {
        return !TextUtils.isEmpty(text) && text.contains("*");
    }

    /**
     * Hook called after a link or area choice in bindDateSelection and showLinkGroups. It does
     * nothing here.
     */
    public void onFieldChanged(AddGuest.DataBean.ObjBean bean) {
    }

    /**
     * pos -1 means create a new row. Type "1" gets the input layout, "8" the visit-record layout,
     * and every other type, including unknown ones, the choice layout. Any other pos returns the
     * existing child at that index, or null if the index is out of range.
     */
    public View getItemView(String type, int pos) {
        View view;
        if (pos == -1) {
            switch (type) {
                case "7":
                case "3":
                case "6":
                case "2":
                    view = View.inflate(context, R.layout.item_add_typechoose_add, null);
                    break;
                case "1":
                    view = View.inflate(context, R.layout.item_add_typeinput_add, null);
                    break;
                case "8":
                    view = View.inflate(context, R.layout.item_add_visit_record, null);
                    break;
                default:
                    view = View.inflate(context, R.layout.item_add_typechoose_add, null);
            }
        } else {
            view = getContainer().getChildAt(pos);
        }
        return view;
    }

    /**
     * Builds the submit map row by row, keyed by parName. Types 1, 2, 5, 6, 3 and 8 are handled;
     * rows of any other type, such as 4 or 7, add no key. Duplicate parNames keep the value of the
     * last row.
     */
    public HashMap<String, Object> collectUploadParams() {
        HashMap<String, Object> hashMap = new HashMap<>();
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View itemView = getContainer().getChildAt(i);
            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) itemView.getTag();
            if (TextUtils.equals("1", bean.parType)) {
                TextView tvRight = itemView.findViewById(R.id.tv_right);
                if (tvRight != null) {
                    String value = tvRight.getText().toString().trim();
                    if (TextUtils.equals("ctm_mobile", bean.parName) || TextUtils.equals("ctm_tel", bean.parName)) {
                        // Prefer the stored number; a masked stored number is sent as empty
                        String orig = "";
                        // The on-screen text is used only when the bean has no stored value. An
                        // unmasked stored number is sent even if the field text differs.
                        if (TextUtils.isEmpty(bean.parVal)) {
                            orig = value;
                        } else if (!bean.parVal.contains("*")) {
                            orig = bean.parVal;
                        }
                        // orig can be masked only when parVal was empty and the typed text
                        // contains '*'. In that case a user whose post from UserDbHelper equals
                        // the super-user name gets no key at all. Anyone else has the masked text
                        // sent.
                        boolean hasAsterisk = hasMask(orig);
                        if (hasAsterisk) {
                            boolean isSupperUser = TextUtils.equals("超级用户", UserDbHelper.getInstance(getContext()).getPost());
                            if (isSupperUser) {
                                continue;
                            }
                        }
                        value = orig;
                    }
                    hashMap.put(bean.parName, value);
                }
            } else if (TextUtils.equals("2", bean.parType) || TextUtils.equals("5", bean.parType) || TextUtils.equals("6", bean.parType)) {
                // In the new mode, any non-null newUploadData is sent as is, whether a LinkBean
                // list or a link pair object. Without it, the row's trimmed text is the fallback.
                if (CallConfig.isNewHmc(context)) {
                    Object params = bean.newUploadData;
                    if (params == null) {
                        TextView tvRight = itemView.findViewById(R.id.tv_right);
                        if (tvRight != null) {
                            String value = tvRight.getText().toString().trim();
                            hashMap.put(bean.parName, value);
                        }
                    } else {
                        hashMap.put(bean.parName, params);
                    }
                } else if (TextUtils.isEmpty(bean.uploadParam)) {
                    TextView tvRight = itemView.findViewById(R.id.tv_right);
                    if (tvRight != null) {
                        String value = tvRight.getText().toString().trim();
                        // Without a stored code, text containing the select prompt counts as no
                        // choice and is sent as an empty string.
                        if (!TextUtils.isEmpty(value) && value.contains("请选择")) {
                            hashMap.put(bean.parName, "");
                        } else {
                            hashMap.put(bean.parName, value);
                        }
                    }
                } else {
                    hashMap.put(bean.parName, bean.uploadParam);
                }
            } else if (TextUtils.equals("3", bean.parType)) {
                // Type "3" sends the stored value directly and never the text, so the key is
                // present even when that value is null.
                if (CallConfig.isNewHmc(context)) {
                    hashMap.put(bean.parName, bean.newUploadData);
                } else {
                    hashMap.put(bean.parName, bean.uploadParam);
                }
            } else if (TextUtils.equals("8", bean.parType)) {
                if (TextUtils.isEmpty(bean.uploadParam)) {
                    if (TextUtils.isEmpty(bean.parVal)) {
                        hashMap.put(bean.parName, "");
                    } else {
                        // When the saved call-center type equals HuiWang's code, parVal is sent
                        // alone. Otherwise it is joined with parSUrl. Example: parVal "abc" with
                        // parSUrl null gives "abc-".
                        if (TextUtils.equals(SpUtils.getString(context, "call_center_type"), CallSystemType.HuiWang.code)) {
                            hashMap.put(bean.parName, bean.parVal);
                        } else {
                            hashMap.put(bean.parName, bean.parVal + '-' + StringUtils.nullToEmpty(bean.parSUrl));
                        }
                    }
                } else {
                    hashMap.put(bean.parName, bean.uploadParam);
                }
            }
        }
        return hashMap;
    }

    @Override
    public void onSaveGuest(AddGuest.DataBean.ObjBean bean, int pos, String url, String audioLength) {
        View itemView = getItemView(bean.parType, pos);
        TextView tvRight = itemView.findViewById(R.id.tv_right);
        TextView tvDurationTitle = itemView.findViewById(R.id.tv_duration_title);
        TextView tvDuration = itemView.findViewById(R.id.tv_duration);
        ImageView ivPlay = itemView.findViewById(R.id.iv_play);
        // A non-empty url reveals the play icon and duration views. tv_right then shows a saved
        // label instead of the url, so the url itself is not kept on the view here.
        if (!TextUtils.isEmpty(url)) {
            ivPlay.setVisibility(View.VISIBLE);
            tvDurationTitle.setVisibility(View.VISIBLE);
            tvDuration.setVisibility(View.VISIBLE);
            url = "录音已保存";
        }
        tvRight.setHint(StringUtils.nullToEmpty(bean.parPhword));
        tvRight.setText(url);
        tvRight.setTag(bean);
        tvDuration.setText(audioLength);
        // Row clicks go to this activity's onClick.
        itemView.setOnClickListener(this);
        addItemView(bean, itemView);
    }

    /**
     * type 1 picks a full date for the birth-date row, type 2 a calendar type plus month-day, and
     * type 3 a date-time shown verbatim. The range runs from getDefaultBirthDate to December 31 of
     * next year. textView's tag must be its row's ObjBean.
     */
    public void showDatePicker(final TextView textView, final int type) {
        Calendar instance = Calendar.getInstance();
        int nowYear = instance.get(Calendar.YEAR);
        TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(context, getDefaultBirthDate(), (nowYear + 1) + "-12-31 12:00", true);
        final AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) textView.getTag();
        timeSelectorDialog.setTitle(StringUtils.nullToEmpty(bean.parCNNam));
        timeSelectorDialog.setResultHandler(new TimeSelectorDialog.ResultHandler() {
            @Override
            public void handle(String time) {
                if (type == 1) {
                    // The first 10 characters keep only yyyy-MM-dd of the picker result.
                    String yearMonthStr = time.substring(0, 10);
                    textView.setText(yearMonthStr);
                    // The get*Context helpers all return the same context, so every isNewHmc check
                    // in this handler gives the same answer. The two branches differ only in the
                    // birthday row name: birthday_select in new mode, ctm_birthday otherwise.
                    if (CallConfig.isNewHmc(getAgeContext(BaseTableActivity.this))) {
                        TextView ageView = (EditText) findItemValueView("ctm_age");
                        TextView ctm_birthday = (TextView) findItemValueView("birthday_select");
                        if (ageView != null) {
                            // Age is the current year minus the picked year, with no month or day
                            // adjustment. A year 30 years back gives 30 even if that birthday has
                            // not yet come this year. The date is stored on the bean only when an
                            // age row exists.
                            int year = Integer.parseInt(time.substring(0, 4));
                            int nowYear = Calendar.getInstance().get(Calendar.YEAR);
                            int newAge = nowYear - year;
                            ageView.setText("" + newAge);
                            if (CallConfig.isNewHmc(getBirthdayContext(BaseTableActivity.this))) {
                                bean.newUploadData = yearMonthStr;
                            } else {
                                bean.uploadParam = yearMonthStr;
                            }
                        }
                        // The birthday row is filled only when empty or already solar, so a lunar
                        // birthday already chosen is left alone. Example: a result of the form
                        // yyyy-03-15 12:00 gives 03-15 from substring(5, 10).
                        if (ctm_birthday != null && (TextUtils.isEmpty(ctm_birthday.getText()) || ctm_birthday.getText().toString().contains("公历"))) {
                            String text = "公历  " + time.substring(5, 10);
                            ctm_birthday.setText(text);
                            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) ctm_birthday.getTag();
                            if (CallConfig.isNewHmc(getTagContext(BaseTableActivity.this))) {
                                bean.newUploadData = LinkBuilder.calendarLink("公历", time.substring(5, 10));
                            } else {
                                bean.uploadParam = LinkBuilder.buildNameCodeJson("公历",
                                        time.substring(5, 10));
                            }
                        }
                    } else {
                        TextView ageView = (EditText) findItemValueView("ctm_age");
                        TextView ctm_birthday = (TextView) findItemValueView("ctm_birthday");
                        if (ageView != null) {
                            int year = Integer.parseInt(time.substring(0, 4));
                            int nowYear = Calendar.getInstance().get(Calendar.YEAR);
                            int newAge = nowYear - year;
                            ageView.setText("" + newAge);
                            if (CallConfig.isNewHmc(getBirthdayContext(BaseTableActivity.this))) {
                                bean.newUploadData = yearMonthStr;
                            } else {
                                bean.uploadParam = yearMonthStr;
                            }
                        }
                        if (ctm_birthday != null && (TextUtils.isEmpty(ctm_birthday.getText()) || ctm_birthday.getText().toString().contains("公历"))) {
                            String text = "公历  " + time.substring(5, 10);
                            ctm_birthday.setText(text);
                            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) ctm_birthday.getTag();
                            if (CallConfig.isNewHmc(getTagContext(BaseTableActivity.this))) {
                                bean.newUploadData = LinkBuilder.calendarLink("公历", time.substring(5, 10));
                            } else {
                                bean.uploadParam = LinkBuilder.buildNameCodeJson("公历",
                                        time.substring(5, 10));
                            }
                        }
                    }
                } else if (type == 2) {
                    // In date mode, the result is taken to start with a two-character calendar
                    // type and to carry month-day at indexes 7 to 11. The row then shows both,
                    // separated by two spaces.
                    String date = time.substring(7, 12);
                    String calendarType = time.substring(0, 2);
                    textView.setText(calendarType + "  " + date);
                    if (CallConfig.isNewHmc(getAgeCheckContext(BaseTableActivity.this))) {
                        bean.newUploadData = LinkBuilder.calendarLink(calendarType, date);
                    } else {
                        bean.uploadParam = LinkBuilder.buildNameCodeJson(calendarType,
                                date);
                    }
                    // A solar month-day also rewrites the full date row: its "yyyy-" prefix (5
                    // characters) is kept and the new month-day is appended. A form without
                    // the date row skips this.
                    if (TextUtils.equals("公历", calendarType)) {
                        TextView textView = null;
                        // The full-date row looked up is ctm_datebirth in the new mode and
                        // ctm_callrvdate otherwise.
                        if (CallConfig.isNewHmc(getDateContext(BaseTableActivity.this))) {
                            textView = (TextView) findItemValueView("ctm_datebirth");
                        } else {
                            textView = (TextView) findItemValueView("ctm_callrvdate");
                        }
                        String source = textView == null ? null : textView.getText().toString();
                        if (!TextUtils.isEmpty(source)) {
                            String yearStr = source.substring(0, 5);
                            textView.setText(yearStr + date);
                            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) textView.getTag();
                            if (CallConfig.isNewHmc(getSourceContext(BaseTableActivity.this))) {
                                bean.newUploadData = LinkBuilder.calendarLink(calendarType, yearStr + date);
                            } else {
                                bean.uploadParam = yearStr + date;
                            }
                        }
                    }
                } else if (type == 3) {
                    textView.setText(time);
                }
            }
        });
        // type 1 sets no mode here, so it uses whatever mode the dialog starts in.
        if (type == 2) {
            timeSelectorDialog.showDateMode();
        } else if (type == 3) {
            timeSelectorDialog.showDateTimeMode();
        }
        // The dialog is seeded from the shown text. For type 3, a value shaped yyyy-MM-dd HH:mm
        // becomes yyyy-MM-dd-HH-mm before it is passed in.
        String shownTime = textView.getText().toString();
        if (!TextUtils.isEmpty(shownTime)) {
            if (type == 3) {
                timeSelectorDialog.setInitialTime(shownTime.replace(" ", "-").replace(":", "-"));
            } else {
                timeSelectorDialog.setInitialTime(shownTime);
            }
        } else {
            timeSelectorDialog.setInitialTime("");
        }
        timeSelectorDialog.setLoop(true);
        timeSelectorDialog.show2();
    }

    @Override
    public void onMoveGuest(AddGuest.DataBean.ObjBean bean, int pos) {

    }

    @Override
    public void showGuestList(List<AddGuest.DataBean> dataList, List<LinkBean> typeList) {
    }

    @Override
    public void onCheckGuest(AddGuest.DataBean.ObjBean bean, int pos) {

    }

    @Override
    public void showLinkMenu(String parName, List<LinkBean> normal, Map<Integer, List<LinkBean>> numForms,
                             Map<String, List<LinkBean>> strForms) {
        TextView textView = (TextView) findItemValueView(parName);
        AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) textView.getTag();
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        linkPickerDialog.setTitle(StringUtils.nullToEmpty(bean.parCNNam));
        linkPickerDialog.setPickedFullListener((first, firstCode, second, secondCode, third, thirdCode) ->
                bindDateSelection(bean, textView, first, firstCode, second, secondCode, third, thirdCode));
        linkPickerDialog.bindThreeLevel(normal, numForms, strForms, textView.getText().toString());
        linkPickerDialog.setLoop(false);
        linkPickerDialog.show();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onGuestRemark(AddGuest.DataBean.ObjBean bean, int pos, String remark) {
        View itemView = getItemView(bean.parType, pos);
        TextView textView = itemView.findViewById(R.id.tv_right);
        textView.setHint(StringUtils.nullToEmpty(bean.parPhword));
        textView.setText(remark);
        if (TextUtils.equals("3", bean.parType) && !CallConfig.isNewHmc(getContext())) {
            // Only the old mode does this. The stored codes become the upload value before
            // fetchOptions resolves them into display names.
            bean.uploadParam = bean.parVal;
            presenter.fetchOptions(bean, pos, new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    CtmSource ctmSource = JsonUtils.fromJson(response, CtmSource.class);
                    if (ctmSource == null) return;
                    List<CtmSource.DataBean> dataBeanList = ctmSource.data;
                    String displayText = LinkBuilder.joinNames(bean.parVal, dataBeanList);
                    // When no names match parVal, the row is turned into an editable type "3" row.
                    // applyItemStyle has already run, so the editable background is set here
                    // directly.
                    if (TextUtils.isEmpty(displayText)) {
                        bean.parEdit = "1";
                        bean.parType = "3";
                        itemView.setBackgroundColor(getResources().getColor(R.color.color_edit));
                    }
                    textView.setText(displayText);
                }

                @Override
                public void onFinish() {

                }
            });
        }
        textView.setTag(bean);
        textView.setOnClickListener(this);
        addItemView(bean, itemView);
        ImageView iv = itemView.findViewById(R.id.iv);
        // A search icon appears for rows with a parSUrl unless they are type "5". The layout must
        // contain an ImageView with id iv.
        if (!TextUtils.isEmpty(bean.parSUrl) && !TextUtils.equals(bean.parType, "5")) {
            iv.setImageResource(R.mipmap.icon_search);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSearchClick(bean);
                }
            });
        }
        // For these three source fields, with a service version of at least 305, the icon is shown
        // even without a parSUrl. parUrl is copied in at click time when parSUrl is still empty.
        // Each setOnClickListener replaces the earlier one, so the last matching block decides the
        // handler.
        if ("ctm_source".equals(bean.parName) && ServiceVersionUtils.isVersionAtLeast(context, 305)) {
            iv.setImageResource(R.mipmap.icon_search);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(bean.parSUrl)) {
                        bean.parSUrl = bean.parUrl;
                    }
                    onSearchClick(bean);
                }
            });
        }
        if ("ctf_source_select".equals(bean.parName) && ServiceVersionUtils.isVersionAtLeast(context, 305)) {
            iv.setImageResource(R.mipmap.icon_search);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(bean.parSUrl)) {
                        bean.parSUrl = bean.parUrl;
                    }
                    onSearchClick(bean);
                }
            });
        }
        if ("ctf_source".equals(bean.parName) && ServiceVersionUtils.isVersionAtLeast(context, 305)) {
            iv.setImageResource(R.mipmap.icon_search);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(bean.parSUrl)) {
                        bean.parSUrl = bean.parUrl;
                    }
                    onSearchClick(bean);
                }
            });
        }
    }

    @Override
    public void clearView() {

    }

    @Override
    public void showGuestsAndLinks(List<AddGuest.DataBean> dataList, List<LinkBean> typeList) {
    }

    /**
     * Joins the chosen names and codes with commas. Example: [{A,1},{B,2}] shows "A,B" and stores
     * codes "1,2" in the old mode, or the list itself in the new mode. Only the mode's own field
     * is written. A null or empty list clears the text and both stored values.
     */
    public final void bindLinkSelection(final TextView textView, final AddGuest.DataBean.ObjBean bean, List<LinkBean> linkBeans) {
        if (linkBeans != null && linkBeans.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            StringBuffer code = new StringBuffer();
            for (int i = 0; i < linkBeans.size(); i++) {
                buffer.append(linkBeans.get(i).name + ",");
                code.append(linkBeans.get(i).code + ",");
            }
            String names = buffer.toString();
            String codes = code.toString();
            // names.length() - 1 is the index of the trailing comma. Deleting it from the buffer
            // yields the joined string without it.
            names = buffer.deleteCharAt(names.length() - 1).toString();
            codes = code.deleteCharAt(codes.length() - 1).toString();
            textView.setText(names);
            if (CallConfig.isNewHmc(context)) {
                bean.newUploadData = linkBeans;
            } else {
                bean.uploadParam = codes;
            }
        } else {
            textView.setText("");
            bean.uploadParam = "";
            bean.newUploadData = null;
        }
    }

    /**
     * Applies a picker result of one to three levels. Levels are shown joined by "-", and the
     * upload value is built at matching depth. Example: first "A", second "B", third empty shows
     * "A-B" and stores a two-level pair. Any non-empty third takes the three-level branch whatever
     * second holds.
     */
    public final void bindDateSelection(final AddGuest.DataBean.ObjBean bean, final TextView textView,
                                   String first, String firstCode, String second, String secondCode, String third, String thirdCode) {
        if (TextUtils.isEmpty(third)) {
            if (TextUtils.isEmpty(second)) {
                if (CallConfig.isNewHmc(context)) {
                    bean.newUploadData = LinkBuilder.createLinkPair(first, firstCode, null, null);
                } else {
                    bean.uploadParam = firstCode;
                }
                textView.setText(first);
            } else {
                textView.setText(first + "-" + second);
                if (CallConfig.isNewHmc(context)) {
                    bean.newUploadData = LinkBuilder.createLinkPair(first, firstCode, second, secondCode);
                } else {
                    bean.uploadParam = LinkBuilder.buildPairJson(first, firstCode, second, secondCode);
                }
            }
        } else {
            textView.setText(first + "-" + second + "-" + third);
            if (CallConfig.isNewHmc(context)) {
                bean.newUploadData = LinkBuilder.createLinkTriple(first, firstCode, second, secondCode, third, thirdCode);
            } else {
                bean.uploadParam = LinkBuilder.buildTripleJson(first, firstCode, second, secondCode, third, thirdCode);
            }
        }
        // Subclasses get notified only after both the text and the upload value have been updated.
        onFieldChanged(bean);
    }

    @Override
    public void onCopyGuest(AddGuest.DataBean.ObjBean bean, int pos) {
        View itemView = View.inflate(context, R.layout.item_remark, null);
        EditText editText = itemView.findViewById(R.id.tv_right);
        bindEditItem(bean, itemView, editText);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showLinkGroups(String parName, List<LinkBean> links, Map<Integer, List<LinkBean>> groupedLists) {
        TextView textView = (TextView) findItemValueView(parName);
        AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) textView.getTag();
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        linkPickerDialog.setTitle(StringUtils.nullToEmpty(bean.parCNNam));
        linkPickerDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String first, String firstCode, String second, String secondCode) {
                if (TextUtils.isEmpty(second)) {
                    if (CallConfig.isNewHmc(getDataContext(BaseTableActivity.this))) {
                        bean.newUploadData = LinkBuilder.createLinkPair(first, firstCode, null, null);
                    } else {
                        bean.uploadParam = firstCode;
                    }
                    textView.setText(first);
                } else {
                    textView.setText(first + "-" + second);
                    if (CallConfig.isNewHmc(getLinkContext(BaseTableActivity.this))) {
                        bean.newUploadData = LinkBuilder.createLinkPair(first, firstCode, second, secondCode);
                    } else {
                        bean.uploadParam = LinkBuilder.buildPairJson(first, firstCode, second, secondCode);
                    }
                }
                onFieldChanged(bean);
            }
        });
        linkPickerDialog.bindTwoLevel(links, groupedLists, textView.getText().toString());
        linkPickerDialog.setLoop(false);
        linkPickerDialog.show();
    }

    @Override
    public void onGuestSelect(AddGuest.DataBean.ObjBean bean, int pos) {

    }

    @Override
    public void onGuestReport(AddGuest.DataBean.ObjBean bean, int pos) {
        View itemView = getItemView(bean.parType, pos);
        EditText etRight = itemView.findViewById(R.id.tv_right);
        // parName must be non-null here. setFilters replaces any filters from the layout, limiting
        // the ID-code field to 18 characters.
        if (bean.parName.equals("ctm_id_code")) {
            etRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
        bindEditItem(bean, itemView, etRight);
    }

    /**
     * Fills an edit field from the bean: hint from parPhword, text from parVal with null shown as
     * empty. It then tags the field and appends the row.
     */
    public void bindEditItem(AddGuest.DataBean.ObjBean bean, View itemView, EditText etRight) {
        etRight.setHint(StringUtils.nullToEmpty(bean.parPhword));
        etRight.setText(StringUtils.nullToEmpty(bean.parVal));
        etRight.setTag(bean);
        addItemView(bean, itemView);
    }

    /**
     * Styling runs first because it sets the row tag that later container scans read. Rows added
     * any other way need that tag too.
     */
    public void addItemView(AddGuest.DataBean.ObjBean bean, View itemView) {
        applyItemStyle(bean, itemView);
        getContainer().addView(itemView);
    }

    @Override
    public void onGuestDetail(AddGuest.DataBean.ObjBean bean, int pos) {

    }

    @Override
    public void showSources(final AddGuest.DataBean.ObjBean bean, List<CtmSource.DataBean> ctmSource) {
        List<LinkBean> linkBeans = new ArrayList<>();
        TextView tvRight = (TextView) findItemValueView(bean.parName);
        LabelSelectorDialog labelSelectorDialog = new LabelSelectorDialog(context);
        labelSelectorDialog.setTitle(StringUtils.nullToEmpty(bean.parCNNam));
        labelSelectorDialog.setSelectedItems(LinkBuilder.matchLinksByName(tvRight.getText().toString(), ctmSource));
        for (int z = 0; z < ctmSource.size(); z++) {
            CtmSource.DataBean sceBean = ctmSource.get(z);
            LinkBean linkBean = new LinkBean();
            linkBean.name = sceBean.sce_name;
            linkBean.code = sceBean.sce_code;
            // An entry's fname and fcode, when both are present, replace its sce name and code.
            if (!TextUtils.isEmpty(sceBean.fcode) && !TextUtils.isEmpty(sceBean.fname)) {
                linkBean.name = sceBean.fname;
                linkBean.code = sceBean.fcode;
            }
            linkBeans.add(linkBean);
        }
        labelSelectorDialog.setItems(linkBeans);
        // ctm_source allows up to 2 choices and tags_select up to 5. Other fields keep the
        // dialog's default limit.
        if (TextUtils.equals("ctm_source", bean.parName)) {
            labelSelectorDialog.setMaxSelect(2);
        } else if (TextUtils.equals("tags_select", bean.parName)) {
            labelSelectorDialog.setMaxSelect(5);
        }
        labelSelectorDialog.show();

        labelSelectorDialog.setSelectionListener(new LabelSelectorDialog.SelectionListener() {
            @Override
            public void onSelected(List<LinkBean> selectedLinks) {
                // Writes the chosen labels into the row's text and into the bean's upload value.
                bindLinkSelection(tvRight, bean, selectedLinks);
            }
        });
    }

    @Override
    public void onGuestTransfer(AddGuest.DataBean.ObjBean bean, int pos) {

    }

    /**
     * These static helpers and the seven below all return the same context field. The anonymous
     * handlers use them for their isNewHmc checks.
     */
    public static Context getAgeContext(BaseTableActivity baseTableActivity) {
        return baseTableActivity.context;
    }

    public static Context getBirthdayContext(BaseTableActivity baseTableActivity) {
        return baseTableActivity.context;
    }

    public static Context getTagContext(BaseTableActivity baseTableActivity) {
        return baseTableActivity.context;
    }

    public static Context getAgeCheckContext(BaseTableActivity baseTableActivity) {
        return baseTableActivity.context;
    }

    public static Context getDateContext(BaseTableActivity baseTableActivity) {
        return baseTableActivity.context;
    }

    public static Context getSourceContext(BaseTableActivity baseTableActivity) {
        return baseTableActivity.context;
    }

    public static Context getLinkContext(BaseTableActivity baseTableActivity) {
        return baseTableActivity.context;
    }

    public static Context getDataContext(BaseTableActivity baseTableActivity) {
        return baseTableActivity.context;
    }

    /**
     * Unlike the other scans, this one tolerates untagged rows. It does not stop early, so the
     * last ctf_remark row wins, and it returns null when there is none or that row has no
     * et_scroll_content.
     */
    public EditTextWithScrollView getRemarkEditText() {
        EditTextWithScrollView editText = null;
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View view = getContainer().getChildAt(i);
            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) view.getTag();
            if (bean != null && TextUtils.equals("ctf_remark", bean.parName)) {
                editText = view.findViewById(R.id.et_scroll_content);
            }
        }
        return editText;
    }
}
