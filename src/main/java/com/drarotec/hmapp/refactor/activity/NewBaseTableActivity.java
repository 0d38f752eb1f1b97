/*
 * Builds and reads back a form made of rows inside the container from getContainer(), where each
 * row view carries its BaseTableBean as its tag. The presenter made in onCreate calls the show*
 * methods to add a row or rebind an existing one. Picker dialogs for links, labels and times are
 * cached per bean name, and their callbacks write the chosen text to the row and the matching
 * structure to bean.uploadValue. Before submitting, validateRequired checks the rows and
 * collectUploadValues turns every row into a name-to-value map. Lookups by name scan the
 * container's children, so a row can only be found after addRow has run for it.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.ui.EditTextWithScrollView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import unnamed.BaseFieldPresenter;
import unnamed.KeyBoardListener;
import unnamed.KeyboardUtils;
import unnamed.LabelSelectorDialog;
import unnamed.LinkBuilder;
import unnamed.PhoneValidator;
import unnamed.StringUtils;
import unnamed.TableView3;
import unnamed.DateUtils;
import unnamed.ToastUtils;

/**
 * Base activity for table-style forms; subclasses supply the presenter, the row container, the
 * initial data load and how a field is cleared.
 */
public abstract class NewBaseTableActivity<P extends BaseFieldPresenter> extends BaseActivity
        implements TableView3, View.OnClickListener {
    /**
     * Set in onCreate and nulled in onDestroy, so presenter calls made after destruction would
     * find null.
     */
    public P presenter;

    //映射关系
    public HashMap<String, LinkPickerDialog> linkPickers = new HashMap<>();
    /**
     * Label dialogs keyed by bean name, created on first use in showLevelList and reused later.
     */
    public HashMap<String, LabelSelectorDialog> labelSelectors = new HashMap<>();
    /**
     * Time dialogs keyed by bean name, created on first use in showTimePicker.
     */
    public HashMap<String, TimeSelectorDialog> timeSelectors = new HashMap<>();
    /**
     * Day count read by applyDateValue for processType 4; empty or "0" means no lower date limit,
     * and any other value must parse as an integer.
     */
    public String dayRange = "";
    /**
     * Day count used by showTableAction to decide whether the rvi_info row becomes editable; empty
     * or "0" leaves it as it is.
     */
    public String editDayRange = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached before initData runs, so initData can already call
        // into it.
        P presenter = this.createPresenter();
        this.presenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        this.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            // Detaching before nulling lets the presenter drop its view reference, and later null
            // checks keep late callbacks from reaching it.
            this.presenter.detachView();
            this.presenter = null;
        }
    }

    public abstract P createPresenter();

    public abstract void initData();

    public abstract void clearField(BaseTableBean bean, int position);

    public abstract ViewGroup getContainer();

    /**
     * Returns the tv_right child of the first row whose bean name equals key, or null when no row
     * matches or the matching row has no tv_right. Every child must carry a BaseTableBean tag,
     * because the tag is cast and read without a check.
     */
    public View findValueView(String key) {
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View view = getContainer().getChildAt(i);
            BaseTableBean bean = (BaseTableBean) view.getTag();
            if (TextUtils.equals(key, bean.name)) {
                return view.findViewById(R.id.tv_right);
            }
        }
        return null;
    }

    /**
     * Same scan as findValueView, but returns the row's bean itself; null when no row has that
     * name.
     */
    public BaseTableBean findBeanByName(String key) {
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View view = getContainer().getChildAt(i);
            BaseTableBean bean = (BaseTableBean) view.getTag();
            if (TextUtils.equals(key, bean.name)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * An index of -1 means a new row, inflated from a layout chosen by the type code, with unknown
     * codes getting the same layout as "2"; any other index reuses the container child at that
     * position, which is null when the index is out of range.
     */
    public View getRowView(String type, int index) {
        View view;
        if (index == -1) {
            switch (type) {
                case "1":
                    view = View.inflate(context, R.layout.item_add_typeinput_add, null);
                    break;
                case "2":
                case "3":
                case "6":
                case "7":
                    view = View.inflate(context, R.layout.item_add_typechoose_add, null);
                    break;
                case "8":
                    view = View.inflate(context, R.layout.item_add_visit_record, null);
                    break;
                default:
                    view = View.inflate(context, R.layout.item_add_typechoose_add, null);
                    break;
            }
        } else {
            view = getContainer().getChildAt(index);
        }
        return view;
    }

    /**
     * Only bottom and oldBottom are read. When the root grows by more than one pixel the target
     * gets wrap_content height, and when it shrinks by more than one pixel the height is set to 0,
     * both pinned to the parent's bottom. For example, a bottom moving from 1800 to 1000 gives
     * -800 and collapses the target; a change of exactly one pixel does nothing.
     */
    public static void adjustTargetHeight(View targetView, View root, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //根布局底部变化时调整目标视图的高度
        if (bottom - oldBottom > 1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            targetView.setLayoutParams(params);
        } else if (bottom - oldBottom < -1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            targetView.setLayoutParams(params);
        }
    }

    /**
     * Needs a RelativeLayout with id root_view in the current layout; the listener stays on it for
     * as long as that view lives.
     */
    public void setLayoutChange(View targetView) {
        RelativeLayout layRoot = findViewById(R.id.root_view);
        layRoot.addOnLayoutChangeListener((View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) -> {
            adjustTargetHeight(targetView, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
    }

    /**
     * Hides the target while the soft keyboard is shown and shows it again once the keyboard
     * hides; INVISIBLE keeps its space in the layout.
     */
    public void setSoftKeyBoardListener(View targetView) {
        new KeyBoardListener(this).setListener(new KeyBoardListener.Callback() {
            @Override
            public void keyBoardHide(int height) {
                targetView.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardShow(int height) {
                targetView.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void onLoadOptions(BaseTableBean bean) {
        presenter.loadOptions(bean);
    }

    /**
     * The view's tag must be the row's BaseTableBean, as set by applyRowStyle or by the show*
     * methods on tv_right.
     */
    public void onBuildLinks(View view) {
        BaseTableBean bean = (BaseTableBean) view.getTag();
        presenter.buildLinks(bean);
    }


    public void onLoadByOrganize(String code, View view) {
        BaseTableBean bean = (BaseTableBean) view.getTag();
        presenter.loadByOrganize(code, bean);
    }


    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void showTableNote(BaseTableBean bean, int index, String showValue) {
        // With index -1 a fresh row is inflated and appended by addRow; otherwise the existing row
        // at index is rebound in place.
        View view = getRowView(bean.type, index);
        if (view == null) {
            return;
        }
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_right.setHint(StringUtils.nullToEmpty(bean.placeHolder));
        tv_right.setText(showValue);
        // Tagging tv_right with the bean lets the click handler and the pickers read the bean from
        // the clicked view.
        tv_right.setTag(bean);
        tv_right.setOnClickListener(this);

        // The read-only flag is applied again on every bind, so a rebind can lock or unlock the
        // field.
        if (bean.readOnly) {
            tv_right.setEnabled(false);
        } else {
            tv_right.setEnabled(true);
        }
        addRow(bean, view);

        // A non-empty bean.list becomes the upload value; otherwise the plain value is used.
        // Pickers later replace this with their own result.
        if (bean.list != null && bean.list.size() > 0) {
            bean.uploadValue = (bean.list);
        } else {
            bean.uploadValue = bean.value;
        }

        ImageView iv = view.findViewById(R.id.iv);
        if (iv != null) {
            // Type "3" rows keep a plain arrow and get icon actions only for the two search-style
            // names. The type "7" photo row always keeps the arrow, and every other type goes
            // through bindIconActions.
            if ("3".equals(bean.type)) {
                iv.setImageResource(R.mipmap.icon_right_arrow);
                if ("ctf_source_select".equals(bean.name) || "tags_select".equals(bean.name)) {
                    iv.setImageResource(R.mipmap.icon_search);
                    bindIconActions(bean, iv, tv_right, index);

                }
            } else if ("7".equals(bean.type) && "ctmphoto_pdu_select".equals(bean.name)) {
                iv.setImageResource(R.mipmap.icon_right_arrow);
            } else {
                bindIconActions(bean, iv, tv_right, index);
            }
        }
    }

    /**
     * Sets the icon for the field's current text and keeps it in step as the text changes. Empty
     * text with a non-blank fuzzySearchUrl shows a search icon that opens showTableEntry; empty
     * text without one shows an arrow; non-empty text shows a clear icon that calls clearField.
     * The type "7" photo row never gets the clear icon. Read-only fields get a disabled arrow and
     * no watcher.
     */
    public void bindIconActions(BaseTableBean bean, ImageView iv, TextView tv_right, int index) {
        if (bean.readOnly) {
            iv.setImageResource(R.mipmap.icon_right_arrow);
            iv.setEnabled(false);
        } else {
            iv.setEnabled(true);

            if (TextUtils.isEmpty(tv_right.getText().toString())) {
                // The second check rejects a URL made only of whitespace, which the first check
                // alone would accept.
                if (!TextUtils.isEmpty(bean.fuzzySearchUrl) && !TextUtils.isEmpty(bean.fuzzySearchUrl.trim())) {
                    iv.setImageResource(R.mipmap.icon_search);
                    iv.setOnClickListener(view1 -> onSearchClick(bean, view1));
                } else {
                    iv.setImageResource(R.mipmap.icon_right_arrow);
                }
            } else {
                if ("7".equals(bean.type) && "ctmphoto_pdu_select".equals(bean.name)) {
                    iv.setImageResource(R.mipmap.icon_right_arrow);
                } else {
                    iv.setImageResource(R.mipmap.icon_clear_blue);
                    iv.setOnClickListener(view1 -> onClearClick(bean, index, view1));
                }
            }

            // The watcher repeats the same icon choice after each edit, so clearing the text
            // switches the icon back to search or arrow without a rebind.
            tv_right.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    if (TextUtils.isEmpty(tv_right.getText().toString())) {
                        if (!TextUtils.isEmpty(bean.fuzzySearchUrl) && !TextUtils.isEmpty(bean.fuzzySearchUrl.trim())) {
                            iv.setImageResource(R.mipmap.icon_search);
                            iv.setOnClickListener(view1 -> bindSearchClick(bean, view1));
                        } else {
                            iv.setImageResource(R.mipmap.icon_right_arrow);
                        }
                    } else {
                        if ("7".equals(bean.type) && "ctmphoto_pdu_select".equals(bean.name)) {
                            iv.setImageResource(R.mipmap.icon_right_arrow);
                        } else {
                            iv.setImageResource(R.mipmap.icon_clear_blue);
                            iv.setOnClickListener(view1 -> bindClearClick(bean, index, view1));
                        }
                    }
                }

                public final void bindSearchClick(BaseTableBean bean, View view) {
                    showTableEntry(bean);
                }

                public final void bindClearClick(BaseTableBean bean, int index, View view) {
                    clearField(bean, index);
                }
            });
        }
    }

    /**
     * Hook that runs before bindRow in showTableAction, so a subclass can change the EditText
     * before its hint, text and tag are set; empty here.
     */
    public void onBeforeBind(EditText et) {
    }

    /**
     * Fills the EditText from the bean, with null placeholder and value shown as empty, tags it
     * with the bean, sets its enabled state from readOnly and attaches the row.
     */
    public void bindRow(BaseTableBean bean, View view, EditText et) {
        et.setHint(StringUtils.nullToEmpty(bean.placeHolder));
        et.setText(StringUtils.nullToEmpty(bean.value));
        et.setTag(bean);
        if ("ctm_mobile".equals(bean.name)) {
            new StringBuilder().append("--------4---").append(bean.readOnly);
        }
        if (bean.readOnly) {
            et.setEnabled(false);
        } else {
            et.setEnabled(true);
        }
        addRow(bean, view);
    }

    /**
     * Shows the row's clear icon only while the field is editable and holds text; a tap calls
     * clearField with this row's index. Rows without an iv view are skipped.
     */
    public void bindEditIcon(BaseTableBean bean, View view, EditText et, int index) {
        ImageView iv = view.findViewById(R.id.iv);
        if (iv == null) {
            return;
        }
        if (bean.readOnly) {
            iv.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(et.getText().toString())) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
                iv.setOnClickListener(view1 -> onInlineClearClick(bean, index, view1));
            }
            // Keeps the icon in step with the text: it hides when the text is emptied and
            // reappears with the clear action once text is typed.
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (TextUtils.isEmpty(et.getText().toString())) {
                        iv.setVisibility(View.GONE);
                    } else {
                        iv.setVisibility(View.VISIBLE);
                        iv.setOnClickListener(view1 -> bindClearClick(bean, index, view1));
                    }
                }

                public final void bindClearClick(BaseTableBean bean, int index, View view) {
                    clearField(bean, index);
                }
            });
        }
    }

    @Override
    public void showTableAction(BaseTableBean bean, int index) {
        // getRowView can return null for an index outside the container, and the bind is then
        // skipped.
        View view = getRowView(bean.type, index);
        if (view == null) {
            return;
        }
        EditText tv_right = view.findViewById(R.id.tv_right);
        if (bean.name.equals("ctm_id_code")) {
            // setFilters replaces any filters already on the field, limiting ID-code input to 18
            // characters.
            tv_right.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
        // The rvi_info row is only ever unlocked here, never locked. That needs an rvi_time value,
        // a non-empty editDayRange other than "0", and the time being after today minus editDayRange
        // days. The rvi_time row must already be in the container, and editDayRange must parse as an
        // integer.
        if ("rvi_info".equals(bean.name)) {
            TextView tvDueTime = (TextView) findValueView("rvi_time");
            BaseTableBean tag = (BaseTableBean) tvDueTime.getTag();
            if (!TextUtils.isEmpty(tag.value) && !TextUtils.isEmpty(editDayRange) && !"0".equals(editDayRange)) {
                String date = DateUtils.minusDays(DateUtils.today(), Integer.parseInt(editDayRange));
                if (DateUtils.isAfter(tag.value, date)) {
                    bean.readOnly = false;
                }
            }
        }
        // Order matters: the hook runs first, then the text and state are bound, and only then is
        // the clear icon set from the bound text.
        onBeforeBind(tv_right);
        bindRow(bean, view, tv_right);
        bindEditIcon(bean, view, tv_right, index);
    }

    @Override
    public void showTableRow(BaseTableBean bean, int position) {
    }

    @Override
    public void showTableFlag(BaseTableBean bean, int position) {
    }

    /**
     * Uses a remark layout for new rows instead of the type-based layouts, and binds text only,
     * with no clear icon.
     */
    @Override
    public void showTableSummary(BaseTableBean bean, int index) {
        View view;
        if (index == -1) {
            view = View.inflate(context, R.layout.item_remark, null);
        } else {
            view = getContainer().getChildAt(index);
        }
        if (view == null)
            return;
        EditText tv_right = view.findViewById(R.id.tv_right);
        bindRow(bean, view, tv_right);
    }

    /**
     * processType is used as the row index, so -1 creates a new row and any other value rebinds
     * the existing row at that position.
     */
    @Override
    public void showTableDetail(BaseTableBean bean, int processType) {
        View v = getRowView(bean.type, processType);
        if (v == null)
            return;
        EditText et = (EditText) v.findViewById(R.id.tv_right);
        bindRow(bean, v, et);
        bindEditIcon(bean, v, et, processType);
    }

    @Override
    public void showTableItem(BaseTableBean bean, int index) {
    }

    @Override
    public void showLevelList(BaseTableBean bean, List<BaseLevelBean> links) {
        //多选
        List<LinkBean> listLinks = new ArrayList<>();
        TextView view = (TextView) findValueView(bean.name);
        LabelSelectorDialog dialog = labelSelectors.get(bean.name);
        // The title is set only when the dialog is first created; later calls reuse the cached
        // dialog as it is.
        if (dialog == null) {
            dialog = new LabelSelectorDialog(context);
            labelSelectors.put(bean.name, dialog);
            dialog.setTitle(StringUtils.nullToEmpty(bean.title));
        }
        for (int i = 0; i < links.size(); i++) {
            BaseLevelBean level = links.get(i);
            LinkBean linkBean = new LinkBean();
            linkBean.name = level.text;
            linkBean.code = level.value;
            listLinks.add(linkBean);
        }
        String value = view.getText().toString();
        String outValue = "";
        // Turns the current upload value into a comma-joined string of codes for preselection. A
        // list of levels with values "a" and "b" gives "a,b", and the trailing comma is removed. A
        // plain string is used as it is; anything else gives no preselection.
        if (bean.uploadValue instanceof List) {
            List<BaseLevelBean> outValuse = (List<BaseLevelBean>) bean.uploadValue;
            StringBuffer sbValue = new StringBuffer();

            if (outValuse != null && outValuse.size() > 0) {
                for (int i = 0; i < outValuse.size(); i++) {
                    BaseLevelBean temp = outValuse.get(i);
                    sbValue.append(temp.value + ",");
                }
                sbValue.deleteCharAt(sbValue.length() - 1);
                outValue = sbValue.toString();
            }
        } else if (bean.uploadValue instanceof String) {
            outValue = (String) bean.uploadValue;
        }
        dialog.setSelectedItems(LinkBuilder.matchLinksByValue(outValue, links));
        dialog.setItems(listLinks);
        dialog.setMaxSelect(bean.maxLength);
        dialog.show();
        // The listener is installed again on each call and replaces the old one, so the callback
        // always points at the current view and bean.
        dialog.setSelectionListener(selectedLinks -> {
            fillLinkValue(view, bean, selectedLinks);
        });
    }

    @Override
    public void showLinkGroups(String key, List<LinkBean> firstLevels, Map<Integer, List<LinkBean>> secondLevels, Map<String, List<LinkBean>> thirdLevels) {
        // The key must name a row already in the container, because its view and tag are used
        // without a null check.
        TextView view = (TextView) findValueView(key);
        BaseTableBean bean = (BaseTableBean) view.getTag();
        LinkPickerDialog dialog = linkPickers.get(bean.name);
        // The three levels and the initial text are bound only when the dialog is first made, so
        // later calls show the data from that first call.
        if (dialog == null) {
            dialog = new LinkPickerDialog(context);
            linkPickers.put(bean.name, dialog);
            dialog.setTitle(StringUtils.nullToEmpty(bean.title));
            dialog.bindThreeLevel(firstLevels, secondLevels, thirdLevels, view.getText().toString());
            dialog.setLoop(false);
        }
        dialog.show();
        dialog.setPickedFullListener((firstName, firstCode, secondName, secondCode, thirdName, thirdCode) -> {
            fillCascadeValue(view, bean, firstName, firstCode, secondName, secondCode, thirdName, thirdCode);
        });
    }

    /**
     * Joins the selected names with commas for display and stores one level per selection as the
     * upload value. For example, picks A/1 and B/2 show "A,B" and store two levels. A null or
     * empty selection clears both the text and the upload value to "".
     */
    public final void fillLinkValue(TextView view, BaseTableBean bean, List<LinkBean> selectedLinks) {
        if (selectedLinks != null && selectedLinks.size() > 0) {
            StringBuffer names = new StringBuffer();
            StringBuffer codes = new StringBuffer();
            List<BaseLevelBean> linkBeanList = new ArrayList<>();
            for (int i = 0; i < selectedLinks.size(); i++) {
                names.append(selectedLinks.get(i).name + ",");
                codes.append(selectedLinks.get(i).code + ",");
                linkBeanList.add(LinkBuilder.createLevel(selectedLinks.get(i).name, selectedLinks.get(i).code));
            }

            String area = names.deleteCharAt(names.length() - 1).toString();
            String temCd = codes.deleteCharAt(codes.length() - 1).toString();

            view.setText(area);
            bean.uploadValue = linkBeanList;
        } else {
            view.setText("");
            bean.uploadValue = "";
        }
        // Hides the keyboard and moves focus to the filled field, so the input that had focus
        // gives it up.
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        view.requestFocus();
        view.setFocusableInTouchMode(true);
    }

    /**
     * Shows as many levels as were picked, joined with "-", and stores a matching triple with the
     * unpicked parts as null. For example, first X and second Y with an empty third give "X-Y". A
     * third name is only checked as a whole, so a set third with an empty second still gives three
     * parts.
     */
    public final void fillCascadeValue(TextView view, BaseTableBean bean, String firstName, String firstCode,
            String secondName, String secondCode, String thirdName, String thirdCode) {
        if (TextUtils.isEmpty(thirdName)) {
            if (TextUtils.isEmpty(secondName)) {
                view.setText(firstName);
                bean.uploadValue = LinkBuilder.createLevelTriple(firstName, firstCode, null, null, null, null);
            } else {
                view.setText(firstName + "-" + secondName);
                bean.uploadValue = LinkBuilder.createLevelTriple(firstName, firstCode, secondName, secondCode, null, null);
            }
        } else {
            view.setText(firstName + "-" + secondName + "-" + thirdName);
            bean.uploadValue = LinkBuilder.createLevelTriple(firstName, firstCode, secondName, secondCode, thirdName, thirdCode);
        }
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        view.requestFocus();
        view.setFocusableInTouchMode(true);
    }

    /**
     * True only for non-empty text containing "*"; such a mobile number is not checked for format.
     */
    public boolean isMasked(String value) {
        return !TextUtils.isEmpty(value) && value.contains("*");
    }

    /**
     * Returns true when the form fails and must not be sent, and false when it passes. Mobile and
     * phone are checked first as a pair, then every other editable required row.
     */
    public boolean validateRequired() {
        TextView tvMobile = (TextView) findValueView("ctm_mobile");
        TextView tvTel = (TextView) findValueView("ctm_tel");
        String mobile = "";
        String tel = "";
        if (tvMobile != null) {
            mobile = tvMobile.getText().toString().trim();
        }
        if (tvTel != null) {
            tel = tvTel.getText().toString().trim();
        }
        // Both numbers empty fails only when the mobile row exists and is marked required; the
        // phone row's own required flag is not read here.
        if (tvMobile != null && TextUtils.isEmpty(mobile) && TextUtils.isEmpty(tel)) {
            BaseTableBean mobileBean = (BaseTableBean) tvMobile.getTag();
            if (mobileBean.required) {
                ToastUtils.show("请输入手机号码");
                return true;
            }
        } else if (tvMobile != null && !TextUtils.isEmpty(mobile)) {
            BaseTableBean mobileBean = (BaseTableBean) tvMobile.getTag();
            // If mobile is masked (e.g., contains *), skip validation
            if (!isMasked(mobile) && mobileBean.required) {
                // A required, unmasked mobile that fails the format check fails the form; no toast
                // is shown from this method in that case.
                if (!PhoneValidator.checkMobile(mobile)) {
                    return true;
                }
            }
            // If mobileBean is not required, skip validation
        }
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View view = getContainer().getChildAt(i);
            BaseTableBean bean = (BaseTableBean) view.getTag();
            // Read-only or optional rows are skipped, as are the two phone rows, since they were
            // handled above. Rows without a tv_right, such as scroll or rich-text editors, are
            // never checked here.
            if (!bean.required || bean.readOnly) {
                continue;
            }
            if (TextUtils.equals(bean.name, "ctm_mobile") || TextUtils.equals(bean.name, "ctm_tel")) {
                continue;
            }
            TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
            if (tv_right != null) {
                if (TextUtils.isEmpty(tv_right.getText().toString())) {
                    ToastUtils.show(bean.placeHolder);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds the map sent on submit, one entry per row in container order; a later row with the
     * same name overwrites an earlier one. How a row is read depends on its type code.
     */
    public HashMap<String, Object> collectUploadValues() {
        HashMap<String, Object> values = new HashMap<>();
        for (int i = 0; i < getContainer().getChildCount(); i++) {

            View view = getContainer().getChildAt(i);
            BaseTableBean bean = (BaseTableBean) view.getTag();

            if (TextUtils.equals("1", bean.type)) {
                TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
                // Type "1" rows without tv_right use the scroll text or the rich editor's HTML. If
                // neither is present, tv_right is still null when read below.
                if (tv_right == null) {
                    TextView et_scroll_content = (EditTextWithScrollView) view.findViewById(R.id.et_scroll_content);
                    RichEditor rc = view.findViewById(R.id.reEdit);
                    if (et_scroll_content != null) {
                        values.put(bean.name, et_scroll_content.getEditableText().toString());
                        continue;
                    }
                    if (rc != null) {
                        values.put(bean.name, rc.getHtml());
                        continue;
                    }
                }
                String tel = tv_right.getText().toString().trim();
                // For the two phone rows a non-empty bean.value is sent in place of the displayed
                // text.
                if ((TextUtils.equals("ctm_mobile", bean.name) || TextUtils.equals("ctm_tel", bean.name)) && !TextUtils.isEmpty(bean.value)) {
                    tel = bean.value;
                }
                values.put(bean.name, tel);
            } else if (TextUtils.equals("2", bean.type) || TextUtils.equals("6", bean.type) || TextUtils.equals("5", bean.type) || TextUtils.equals("7", bean.type)) {
                /*
                 String 或者List<BaseLevelBean>
                 */
                Object uploadValueObj = bean.uploadValue;
                // With no upload value, the row's trimmed text is used; the photo row then
                // replaces it with bean.list.
                if (uploadValueObj == null) {
                    TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
                    if (tv_right != null) {
                        values.put(bean.name, tv_right.getText().toString().trim());
                    }
                    if ("ctmphoto_pdu_select".equals(bean.name)) {
                        values.put(bean.name, bean.list);
                    }

                } else if (uploadValueObj instanceof List) {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(bean.uploadValue);
                    values.put(bean.name, jsonStr);
                } else {
                    values.put(bean.name, uploadValueObj);
                }
            } else if (TextUtils.equals("3", bean.type)) {
                /*
                 String 或者List<BaseLevelBean>
                 */
                values.put(bean.name, bean.uploadValue);
                Object uploadValueObj = bean.uploadValue;
                if (uploadValueObj instanceof List) {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(bean.uploadValue);
                    values.put(bean.name, jsonStr);
                } else {
                    values.put(bean.name, uploadValueObj);
                }
            } else if (TextUtils.equals("8", bean.type)) {
                // With no upload value, a non-empty bean.value is joined with the default value:
                // value "A" with a null default gives "A-", and an empty value gives "".
                if (bean.uploadValue == null) {

                    if (TextUtils.isEmpty(bean.value)) {
                        values.put(bean.name, "");
                    } else {
                        String value = bean.value + "-" + StringUtils.nullToEmpty(bean.defaultValue);
                        values.put(bean.name, value);

                    }
                } else {
                    values.put(bean.name, bean.uploadValue);
                }

            } else {

                // All other type codes send the upload value, or "" when there is none.
                if (bean.uploadValue == null) {
                    values.put(bean.name, "");
                } else {
                    values.put(bean.name, bean.uploadValue);
                }
            }

        }
        return values;
    }

    /**
     * Click target for the search icon set in bindIconActions.
     */
    public final void onSearchClick(BaseTableBean bean, View view) {
        showTableEntry(bean);
    }

    /**
     * Click target for the clear icon set before any text change; the text watcher uses its own
     * copy.
     */
    public final void onClearClick(BaseTableBean bean, int index, View view) {
        clearField(bean, index);
    }

    public final void onInlineClearClick(BaseTableBean bean, int index, View view) {
        clearField(bean, index);
    }

    @Override
    public void showTableValue(BaseTableBean bean, int position) {
    }

    @Override
    public void showTableLabel(BaseTableBean bean, int position) {
    }

    /**
     * Sets visibility, the required marker, the background and the title, and tags the row with
     * its bean. That tag is what the name lookups, validation and value collection read, so every
     * row must pass through here. Each row layout needs tv_fill and tv_left views, since they are
     * used without null checks.
     */
    public void applyRowStyle(BaseTableBean bean, View view) {
        if (bean.hide) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            if (bean.required) {
                view.findViewById(R.id.tv_fill).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.tv_fill).setVisibility(View.GONE);
            }
        }
        if (bean.readOnly) {
            view.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.color_edit));
        }
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_left.setText(bean.title);
        view.setTag(bean);
    }

    /**
     * Styling runs on every bind, but the view is only appended when it has no parent, so
     * rebinding a row in place does not add it twice.
     */
    public void addRow(BaseTableBean bean, View view) {
        applyRowStyle(bean, view);
        if (view.getParent() == null) {
            getContainer().addView(view);
        }
    }

    //选择时间
    public void showTimePicker(TextView view, int processType) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        BaseTableBean bean = (BaseTableBean) view.getTag();
        TimeSelectorDialog timeSelector = timeSelectors.get(bean.name);
        if (timeSelector == null) {
            // The range runs from 99 years back to the end of next year: with year 2024 it is
            // "1925-01-01 12:00" to "2025-12-31 12:00". It is fixed when the dialog is created.
            timeSelector = new TimeSelectorDialog(context, (year - 99) + "-01-01 12:00", (year + 1) + "-12-31 12:00", true);
            timeSelectors.put(bean.name, timeSelector);
            timeSelector.setTitle(StringUtils.nullToEmpty(bean.title));
            timeSelector.setLoop(true);
        }
        timeSelector.show2();
        // The current year is captured here and later used by applyDateValue to work out the age.
        timeSelector.setResultHandler(time -> {
            applyDateValue(processType, view, year, bean, time);
        });
        if (processType == 2) {
            timeSelector.showDateMode();
        } else if (processType == 3 || processType == 4) {
            timeSelector.showDateTimeMode();
        }
        String value = view.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            if (processType == 3 || processType == 4) {
                // For date-time modes, spaces and colons become hyphens before the text is used as
                // the initial time: "2024-05-06 08:30" becomes "2024-05-06-08-30".
                value = value.replace(" ", "-").replace(":", "-");

            }
            timeSelector.setInitialTime(value);
        }
        timeSelector.setLoop(true);
        timeSelector.show2();
    }

    /**
     * Writes the picked time according to processType; codes outside 1 to 4, or 4 with a null
     * bean, do nothing. The time string must be long enough for the substrings taken below.
     */
    public final void applyDateValue(int processType, TextView view, int year, BaseTableBean bean, String time) {
        if (processType == 1) {

            // Keeps the first 10 characters: "1990-05-12 12:00" shows "1990-05-12". The age row
            // then gets the current year minus the first four characters, so 2024 - 1990 gives
            // "34".
            view.setText(time.substring(0, 10));
            EditText edt = (EditText) findValueView("ctm_age");
            if (edt != null) {
                edt.setText((year - Integer.parseInt(time.substring(0, 4))) + "");
            }
            TextView view1 = (TextView) findValueView("birthday_select");
            if (view1 != null) {
                // The birthday row is filled only when it is empty or already holds the marker
                // text, so a value set another way is not overwritten. Month and day come from
                // characters 5-6 and 8-9.
                if (TextUtils.isEmpty(view1.getText()) || view1.getText().toString().contains("公历")) {
                    view1.setText("公历-" + time.substring(5, 10));
                    BaseTableBean beanbr = (BaseTableBean) view1.getTag();
                    if (beanbr != null) {
                        String month = time.substring(5, 7);
                        String day = time.substring(8, 10);
                        beanbr.uploadValue = LinkBuilder.createLevelTriple("公历", "A", month, month, day, day);
                    }
                }
            }
        } else if (processType == 2) {
            // Shows characters 0-1, two spaces, then characters 7-11 of the picked string. The
            // birthday row copies the same text only when the prefix is the marker and the row is
            // not empty.
            String born = time.substring(7, 12);
            String zhengju = time.substring(0, 2);
            view.setText(zhengju + "  " + born);
            if (TextUtils.equals("公历", zhengju)) {
                TextView brithdaySelect = (TextView) findValueView("birthday_select");
                String brithday = brithdaySelect.getText().toString();
                if (!TextUtils.isEmpty(brithday)) {
                    String brithdayTerm = brithday.substring(0, 5);
                    brithdaySelect.setText(zhengju + "  " + born);
                }
            }
        } else if (processType == 3) {
            // Date-time mode stores the picked string unchanged as both the text and the upload
            // value.
            view.setText(time);
            if (bean != null) {
                bean.uploadValue = time;
            }
        } else if (processType == 4 && bean != null) {
            // Without a day range any time is accepted. Otherwise the earliest allowed date is the
            // bean's saved value, or today when it has none, minus dayRange days; for example,
            // dayRange "7" with no saved value allows only times after today minus 7 days. An
            // earlier pick leaves the field as it was and shows that earliest date in a toast.
            if (TextUtils.isEmpty(dayRange) || "0".equals(dayRange)) {
                view.setText(time);
                bean.uploadValue = time;
            } else {
                String today = DateUtils.today();
                String before = !TextUtils.isEmpty(bean.value) ? bean.value : today;
                //可选择的最小日期
                String date = DateUtils.minusDays(before, Integer.parseInt(dayRange));
                if (DateUtils.isAfter(time, date)) {
                    view.setText(time);
                    bean.uploadValue = time;
                } else {
                    ToastUtils.show("最小可选择的日期为" + date);
                }
            }
        }
    }
}
