/*
 * Base activity that turns BaseTableBean descriptions into editable form rows and reads them back
 * for submission. A presenter made in onCreate calls the bind* methods. Each one inflates or
 * reuses a row in the subclass's item container, tags both the row and its tv_right value view
 * with the bean, and adds the row to the container at most once. Link, multi-select and date
 * pickers are cached per field name; they write the chosen text to the view and the chosen codes
 * to bean.uploadValue, and some fields cascade into others. validateForm and collectFormValues
 * then walk the container children, relying on each row's bean tag.
 */
package com.drarotec.hmapp.refactor2.activity;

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

import unnamed.BaseTableView;
import unnamed.FormOptionPresenter;
import unnamed.KeyBoardListener;
import unnamed.KeyboardUtils;
import unnamed.LabelSelectorDialog;
import unnamed.LinkBuilder;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 表单列表界面
 */
public abstract class HmcNewBaseTableActivity<P extends FormOptionPresenter> extends BaseActivity implements BaseTableView, View.OnClickListener {
    /**
     * Cache of three-level pickers keyed by bean.name. Putting null under a key makes the next
     * showLinkSelect for that field build a fresh dialog with new options.
     */
    public HashMap<String, LinkPickerDialog> linkPickers = new HashMap<>();
    /**
     * Cache of multi-select dialogs keyed by bean.name, filled lazily by showMultiSelect.
     */
    public HashMap<String, LabelSelectorDialog> levelPickers = new HashMap<>();
    /**
     * Cache of date dialogs keyed by bean.name. Because a dialog is reused, showDatePicker
     * replaces its result handler on every call.
     */
    public HashMap<String, TimeSelectorDialog> datePickers = new HashMap<>();
    /**
     * Created and attached in onCreate, detached and nulled in onDestroy. Methods that call it,
     * such as notifyPresenter, onSelectEmployee and onPopupSelected, need it to be non-null.
     */
    public P presenter;


    /**
     * Parent of every form row. All lookups and the submit walk iterate its direct children, so
     * each child must carry a BaseTableBean tag.
     */
    public abstract ViewGroup getItemContainer();

    /**
     * Called from onCreate after the presenter is attached, so implementations can already use
     * presenter.
     */
    public abstract void initViews();

    public abstract P createPresenter();

    /**
     * Hook run when a row's clear icon is tapped, with that row's bean and the index it was bound
     * with.
     */
    public abstract void onItemValueCleared(BaseTableBean bean, int index);

    /**
     * 不同类型显示的都不一样，所以需要动态的加载View
     * 通过type 动态加载指定的布局，index 为 -1 时新建，否则取已有的子View
     */
    public View createItemView(String type, int index) {
        View itemView = null;
        // An index of -1 means a new row: its layout is chosen from the type code, and unknown
        // codes fall back to the choose layout. Any other index reuses the existing child at that
        // position, so rebinding updates the row in place, and addItemView will not add it a
        // second time.
        if (index == -1) {
            switch (type) {
                case "1":
                    itemView = View.inflate(context, R.layout.item_add_typeinput_add, null);
                    break;
                case "2":
                case "3":
                case "6":
                case "7":
                    itemView = View.inflate(context, R.layout.item_add_typechoose_add, null);
                    break;
                case "8":
                    itemView = View.inflate(context, R.layout.item_add_visit_record, null);
                    break;
                default:
                    itemView = View.inflate(context, R.layout.item_add_typechoose_add, null);
                    break;
            }
        } else {
            //这里比较特殊 从子View里直接获取
            itemView = getItemContainer().getChildAt(index);
        }
        return itemView;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * 作为一个样式我们需要统一处理(是否可编辑的状态,)
     */
    public void applyItemState(BaseTableBean bean, View itemView) {
        // Hidden rows become GONE and their required marker is left untouched. The background and
        // title are still applied, so the row is ready if it is later shown.
        if (bean.hide) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            if (bean.required) {
                itemView.findViewById(R.id.tv_fill).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.tv_fill).setVisibility(View.GONE);
            }
        }
        // The read-only look is shown only through the row background. Disabling the value view is
        // done separately in bindItemView and bindSelectItem.
        if (bean.readOnly) {
            itemView.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
        } else {
            itemView.setBackgroundColor(getResources().getColor(R.color.color_edit));
        }
        TextView tvLeft = itemView.findViewById(R.id.tv_left);
        tvLeft.setText(bean.title);
        // Tagging the row with its bean is what lets validateForm, collectFormValues and the find*
        // lookups map a child view back to its field.
        itemView.setTag(bean);
    }

    @Override
    public void bindTextItem(BaseTableBean bean, int index) {
        // A null row, which is possible when index points past the container's children, skips the
        // whole binding.
        View itemView = createItemView(bean.type, index);
        if (itemView == null) return;
        final EditText editText = itemView.findViewById(R.id.tv_right);
        // The 18-character limit is installed before bindItemView writes the value, so the filter
        // also applies to the initial text as well as to typing.
        if (bean.name.equals("ctm_id_code")) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
        // Subclass hook that receives the EditText before its hint, text and tag are set.
        onBeforeBindText(editText);
        bindItemView(bean, itemView, editText);
        bindClearIcon(bean, itemView, editText, index);
    }

    public void onBeforeBindText(EditText editText) {

    }

    /**
     * Shows a clear icon only while the row is editable and has text. Rows whose layout has no iv
     * view are skipped entirely.
     */
    public void bindClearIcon(BaseTableBean bean, View itemView, EditText editText, int index) {
        final ImageView iv = itemView.findViewById(R.id.iv);
        if (iv == null) return;
        if (bean.readOnly) {
            iv.setVisibility(View.GONE);
        } else {
            //设置默认状态
            if (TextUtils.isEmpty(editText.getText().toString())) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
                // The icon is wired to clear only when text is present at bind time. If the text
                // starts empty, the listener is attached later by the watcher below once text
                // appears.
                iv.setOnClickListener(v -> onClearEditClick(bean, index, v));
            }
            //设置文本改变监听
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Re-evaluated on every edit, so the icon appears after the first character is
                    // typed and disappears when the field is emptied, for example through
                    // onItemValueCleared.
                    if (bean.readOnly) {
                        iv.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            iv.setVisibility(View.GONE);
                        } else {
                            iv.setVisibility(View.VISIBLE);
                            iv.setOnClickListener(v -> onClearClick(bean, index, v));
                        }
                    }
                }

                private void onClearClick(BaseTableBean bean, int index, View v) {
                    onItemValueCleared(bean, index);
                }
            });
        }
    }

    /**
     * Shared by the text, ID-card and remark rows. It fills hint and text through
     * StringUtils.safeText, tags the value view with the bean (read back by validateForm,
     * showLinkSelect and showDatePicker), sets the enabled state from readOnly, and then styles
     * and attaches the row.
     */
    public void bindItemView(BaseTableBean bean, View itemView, EditText editText) {
        editText.setHint(StringUtils.safeText(bean.placeHolder));
        editText.setText(StringUtils.safeText(bean.value));
        editText.setTag(bean);
        if (!bean.readOnly) {
            //可编辑
            editText.setEnabled(true);
        } else {
            editText.setEnabled(false);
        }
        addItemView(bean, itemView);
    }

    /**
     * Target of the clear icon's first listener when the field already has text at bind time.
     */
    private void onClearEditClick(BaseTableBean bean, int index, View v) {
        onItemValueCleared(bean, index);
    }

    @Override
    public void bindIdCardItem(BaseTableBean bean, int index) {
        // Same flow as bindTextItem, but with no length filter and no onBeforeBindText hook.
        View itemView = createItemView(bean.type, index);
        if (itemView == null) return;
        final EditText editText = itemView.findViewById(R.id.tv_right);
        bindItemView(bean, itemView, editText);
        bindClearIcon(bean, itemView, editText, index);
    }

    @Override
    public void bindSelectItem(BaseTableBean bean, int index, String done) {
        // Used for picker-style rows. The text view only dispatches clicks to this activity's
        // onClick, and the dialog to open is decided there.
        View itemView = createItemView(bean.type, index);
        if (itemView == null) return;
        TextView tv_right = itemView.findViewById(R.id.tv_right);
        tv_right.setHint(StringUtils.safeText(bean.placeHolder));
        // done is displayed as is. The value actually submitted is computed below into
        // uploadValue.
        tv_right.setText(done);
        tv_right.setTag(bean);
        // The click listener is attached even for read-only rows; it is setEnabled(false) that
        // stops those rows from reacting.
        tv_right.setOnClickListener(this);
        //设置是否可编辑
        if (bean.readOnly) {
            tv_right.setEnabled(false);
        } else {
            tv_right.setEnabled(true);
        }
        addItemView(bean, itemView);

        // The upload value is chosen in priority order: a non-empty list, then value when
        // defaultValue is empty, otherwise defaultValue. For example, value "A" with defaultValue
        // "B" uploads "B".
        if (bean.list != null && bean.list.size() > 0) {
            bean.uploadValue = bean.list;
        } else if (TextUtils.isEmpty(bean.defaultValue)) {
            bean.uploadValue = bean.value;
        } else {
            bean.uploadValue = bean.defaultValue;
        }
        ImageView iv = itemView.findViewById(R.id.iv);
        //设置右边的图标
        if (iv != null) {
            // Type "3" rows only get an arrow with no click action, unless the field is
            // ctf_source_id; that field gets the search or clear behaviour of bindSearchIcon.
            if ("3".equals(bean.type)) {
                iv.setImageResource(R.mipmap.icon_right_arrow);
                //来源 需要特殊处理
                if ("ctf_source_id".equals(bean.name)) {
                    iv.setImageResource(R.mipmap.icon_search);
                    bindSearchIcon(bean, iv, tv_right, index);
                }
            } else if ("7".equals(bean.type) && "ctmphoto_pdu_select".equals(bean.name)) {
                iv.setImageResource(R.mipmap.icon_right_arrow);
            } else {
                // Every other row (type "3" excepted, and type "7" ctmphoto_pdu_select also
                // excepted) gets search-or-clear icon handling.
                bindSearchIcon(bean, iv, tv_right, index);
            }
        }
    }

    /**
     * 绑定搜索功能
     *
     * @param bean     实体
     */
    public void bindSearchIcon(BaseTableBean bean, ImageView iv, TextView tv_right, int index) {
        //当前要加载的界面是不可编辑的
        if (bean.readOnly) {
            // Read-only rows keep a disabled arrow and return early, so no text watcher is added
            // for them.
            iv.setImageResource(R.mipmap.icon_right_arrow);
            iv.setEnabled(false);
            return;
        } else {
            //当前值不为空 显示清除图标
            iv.setEnabled(true);
            // With empty text, the search icon appears only when fuzzySearchUrl has non-blank
            // content. An empty or whitespace-only URL leaves a plain arrow with no listener set
            // here.
            if (TextUtils.isEmpty(tv_right.getText().toString())) {
                if (TextUtils.isEmpty(bean.fuzzySearchUrl) || TextUtils.isEmpty(bean.fuzzySearchUrl.trim())) {
                    iv.setImageResource(R.mipmap.icon_right_arrow);
                } else {
                    iv.setImageResource(R.mipmap.icon_search);
                    iv.setOnClickListener(v -> onFuzzySearchClick(bean, v));
                }
            } else {
                // With text present, ctmphoto_pdu_select keeps its arrow. Every other field gets
                // the blue clear icon, which calls onItemValueCleared.
                if ("7".equals(bean.type) && "ctmphoto_pdu_select".equals(bean.name)) {
                    iv.setImageResource(R.mipmap.icon_right_arrow);
                } else {
                    iv.setImageResource(R.mipmap.icon_clear_blue);
                    iv.setOnClickListener(v -> onClearIconClick(bean, index, v));
                }
            }
            // Repeats the same icon decision whenever the displayed text changes, for example
            // after a picker writes a value or a clear empties it.
            tv_right.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(tv_right.getText().toString())) {
                        if (TextUtils.isEmpty(bean.fuzzySearchUrl) || TextUtils.isEmpty(bean.fuzzySearchUrl.trim())) {
                            iv.setImageResource(R.mipmap.icon_right_arrow);
                        } else {
                            iv.setImageResource(R.mipmap.icon_search);
                            // Reuses onFuzzySearchClick, so the search icon behaves the same
                            // whether it was set at bind time or after a text change.
                            iv.setOnClickListener(v -> fuzzySearchClick(bean, v));
                        }
                    } else {
                        if ("7".equals(bean.type) && "ctmphoto_pdu_select".equals(bean.name)) {
                            iv.setImageResource(R.mipmap.icon_right_arrow);
                        } else {
                            iv.setImageResource(R.mipmap.icon_clear_blue);
                            iv.setOnClickListener(v -> clearClick(bean, index, v));
                        }
                    }
                }

                private void fuzzySearchClick(BaseTableBean bean, View v) {
                    onFuzzySearchClick(bean, v);
                }

                private void clearClick(BaseTableBean bean, int index, View v) {
                    onItemValueCleared(bean, index);
                }
            });
        }
    }

    private void onClearIconClick(BaseTableBean bean, int index, View v) {
        onItemValueCleared(bean, index);
    }

    /**
     * Delegates to showGiveTypeSelect with the row's bean.
     */
    private void onFuzzySearchClick(BaseTableBean bean, View v) {
        showGiveTypeSelect(bean);
    }

    @Override
    public void showMultiSelect(BaseTableBean bean, List<BaseLevelBean> data) {
        // Converts each BaseLevelBean (text, value) into a LinkBean (name, code), keeping the
        // order of data.
        List<LinkBean> linkData = new ArrayList<>();
        final TextView view = (TextView) findValueViewByName(bean.name);
        // The dialog is built once per field name, and its title is set only at creation. Later
        // calls reuse it but refresh its items, selection and limit below.
        LabelSelectorDialog selectorDialog = levelPickers.get(bean.name);
        if (selectorDialog == null) {
            selectorDialog = new LabelSelectorDialog(context);
            levelPickers.put(bean.name, selectorDialog);
            selectorDialog.setTitle(StringUtils.safeText(bean.title));
        }
        for (int i = 0; i < data.size(); i++) {
            BaseLevelBean levelBean = data.get(i);
            LinkBean linkBean = new LinkBean();
            linkBean.name = levelBean.text;
            linkBean.code = levelBean.value;
            linkData.add(linkBean);
        }
        // Read here before the selection is computed. The selection itself comes from uploadValue,
        // not from this text.
        String text = view.getText().toString();
        //默认值
        String checkId = "";
        if (bean.uploadValue instanceof String) {
            //之前的数据
            checkId = (String) bean.uploadValue;
        } else if (bean.uploadValue != null) {
            // A list upload value is joined with commas and no trailing separator. For example,
            // [7, 9, 12] becomes "7,9,12". An empty list gives "", and a null uploadValue also
            // leaves checkId "".
            List<?> valueList = (List<?>) bean.uploadValue;
            for (int i = 0; i < valueList.size(); i++) {
                if (i == valueList.size() - 1) {
                    checkId += valueList.get(i);
                } else {
                    checkId += valueList.get(i) + ",";
                }
            }
        }
        // The preselection is matched from the joined ids against the raw data, before the items
        // list is handed to the dialog.
        selectorDialog.setSelectedItems(LinkBuilder.matchLinksByValue(checkId, data));
        selectorDialog.setItems(linkData);
        selectorDialog.setMaxSelect(bean.maxLength);
        //调用的时候 会刷新选中效果 如果没有过滤调默认值的操作 之前的数据能显示出来
        selectorDialog.show();
        // The listener is replaced on each call, so only the latest view and bean receive the
        // result.
        selectorDialog.setSelectionListener(linkBeans -> {
            applyLinkSelection(view, bean, linkBeans);
        });
    }

    @Override
    public void bindImageItem(BaseTableBean bean, int index) {

    }

    @Override
    public void bindPhoneItem(BaseTableBean bean, int index) {

    }

    @Override
    public void bindWeixinItem(BaseTableBean bean, int index) {

    }

    @Override
    public void showLinkSelect(String name, List<LinkBean> options, Map<Integer, List<LinkBean>> childData, Map<String, List<LinkBean>> gChild) {
        // The field must have a row whose value view carries a BaseTableBean tag; otherwise the
        // cast or getTag dereference fails.
        final TextView view = (TextView) findValueViewByName(name);
        BaseTableBean bean = (BaseTableBean) view.getTag();
        // Options are bound only when the dialog is first created, with the current text as the
        // initial selection. A cached dialog keeps its old options until onPopupSelected resets
        // the entry to null.
        LinkPickerDialog pickerDialog = linkPickers.get(bean.name);
        if (pickerDialog == null) {
            pickerDialog = new LinkPickerDialog(context);
            linkPickers.put(bean.name, pickerDialog);
            pickerDialog.setTitle(StringUtils.safeText(bean.title));
            pickerDialog.bindThreeLevel(options, childData, gChild, view.getText().toString());
            pickerDialog.setLoop(false);
        }
        //调用的时候 会刷新选中效果 如果没有过滤调默认值的操作 之前的数据能显示出来
        pickerDialog.show();
        // All three levels are forwarded. onPopupSelected decides from which texts are empty how
        // many levels were picked.
        pickerDialog.setPickedFullListener((firstText, firstValue, secondText, secondValue, thirdText, thirdValue) -> {
            onPopupSelected(view, name, bean, firstText, firstValue, secondText, secondValue, thirdText, thirdValue);
        });
    }

    private void applyLinkSelection(TextView view, BaseTableBean bean, List<LinkBean> beans) {
        // Names and codes are each built with a trailing comma, which deleteCharAt then removes.
        // For example, picks ("A","1") and ("B","2") display "A,B" and upload "1,2".
        if (beans != null && beans.size() > 0) {
            StringBuffer sb = new StringBuffer();
            StringBuffer sbCode = new StringBuffer();
            List<BaseLevelBean> levelBeans = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                sb.append(beans.get(i).name + ",");
                sbCode.append(beans.get(i).code + ",");
                BaseLevelBean e = LinkBuilder.createLevel(beans.get(i).name, beans.get(i).code);
                levelBeans.add(e);
            }
            // Safe only because the list is non-empty here, so each buffer ends with a comma to
            // delete.
            String names = sb.deleteCharAt(sb.length() - 1).toString();
            String values = sbCode.deleteCharAt(sbCode.length() - 1).toString();
            view.setText(names);
            bean.uploadValue = values;
            bean.value = names;
        } else {
            view.setText("");
            bean.uploadValue = "";
        }
        // Hides the keyboard, then moves focus to the value view, the same way onPopupSelected
        // does after a pick.
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        view.requestFocus();
        view.setFocusableInTouchMode(true);
    }

    /**
     * Sends the bean to the presenter's dispatchOptions. It requires presenter to be non-null, so
     * it cannot be used after onDestroy.
     */
    public void notifyPresenter(BaseTableBean bean) {
        presenter.dispatchOptions(bean);
    }

    @Override
    public void bindContentItem(BaseTableBean bean, int index) {
        // Remark rows always use item_remark when new, whatever the type code, and get no clear
        // icon.
        final View itemView = (index == -1) ? View.inflate(context, R.layout.item_remark, null)
                : getItemContainer().getChildAt(index);
        if (itemView == null) return;
        EditText editText = itemView.findViewById(R.id.tv_right);
        bindItemView(bean, itemView, editText);
    }

    @Override
    public void bindAgeItem(BaseTableBean bean, int index) {

    }

    /**
     * 校验可编辑的、必填的项，有未填写的则提示并返回 true
     */
    public boolean validateForm() {
        // Either phone view may be missing; a missing view is treated as an empty string.
        TextView phone1 = (TextView) findValueViewByName("ctm_mobile");
        TextView phone2 = (TextView) findValueViewByName("ctm_tel");
        String phoneNumber = phone1 != null ? phone1.getText().toString().trim() : "";
        String phoneNumber2 = phone2 != null ? phone2.getText().toString().trim() : "";
        // The mobile row is required-checked only when both mobile and landline are empty, so one
        // filled number is enough. A non-required mobile row passes even when both are empty.
        if (phone1 != null && TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(phoneNumber2)) {
            BaseTableBean bean = (BaseTableBean) phone1.getTag();
            if (bean.required) {
                ToastUtils.show("请输入手机号码");
                return true;
            }
        } else if (phone1 != null && !TextUtils.isEmpty(phoneNumber)) {
            BaseTableBean bean = (BaseTableBean) phone1.getTag();
            isMaskedValue(phoneNumber);
        }
        // Stops at the first required, editable, empty row, shows its placeholder as the message
        // and returns true. Phone rows are skipped because they were handled above.
        for (int i = 0; i < getItemContainer().getChildCount(); i++) {
            View childAt = getItemContainer().getChildAt(i);
            BaseTableBean bean = (BaseTableBean) childAt.getTag();
            //只需要验证必填的且是可编辑的
            if (bean.required && !bean.readOnly && !TextUtils.equals(bean.name, "ctm_mobile") && !TextUtils.equals(bean.name, "ctm_tel")) {
                // Rows without a tv_right view are never flagged as empty, whatever their bean
                // says.
                TextView tv = childAt.findViewById(R.id.tv_right);
                if (tv != null) {
                    String trim = tv.getText().toString();
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtils.show(bean.placeHolder);
                        return true;
                    }
                }
            }
        }
        // false means every checked row has content.
        return false;
    }

    /**
     * 返回值是否为脱敏值
     *
     * @param value
     */
    public boolean isMaskedValue(String value) {
        // A value counts as masked when it contains at least one "*". Null or empty returns false.
        return !TextUtils.isEmpty(value) && value.contains("*");
    }

    public void onFieldChanged(String fieldName, String value) {
    }

    /**
     * Styles the row first, then adds it only if it has no parent, which is what keeps rebinding a
     * reused child from adding it twice.
     */
    public void addItemView(BaseTableBean bean, View itemView) {
        applyItemState(bean, itemView);
        // getParent is null only for freshly inflated rows, since createItemView returns existing
        // children for any index other than -1.
        if (itemView.getParent() == null) {
            getItemContainer().addView(itemView);
        }
    }

    /**
     * Builds the submission map keyed by bean.name, reading the on-screen text for type "1" and
     * mostly uploadValue for the other types. Duplicate names overwrite each other, with the later
     * row winning.
     */
    public HashMap<String, Object> collectFormValues() {
        HashMap<String, Object> formData = new HashMap<>();
        for (int i = 0; i < getItemContainer().getChildCount(); i++) {
            View childAt = getItemContainer().getChildAt(i);
            BaseTableBean bean = (BaseTableBean) childAt.getTag();
            // Type "1" rows without tv_right fall back to a scrolling text editor (plain text) or
            // a RichEditor (HTML), whichever is present first.
            if (TextUtils.equals("1", bean.type)) {
                TextView tv_right = childAt.findViewById(R.id.tv_right);
                if (tv_right == null) {
                    EditTextWithScrollView scrollContent = childAt.findViewById(R.id.et_scroll_content);
                    RichEditor reEdit = childAt.findViewById(R.id.reEdit);
                    if (scrollContent != null) {
                        formData.put(bean.name, scrollContent.getEditableText().toString());
                        continue;
                    }
                    if (reEdit != null) {
                        formData.put(bean.name, reEdit.getHtml());
                        continue;
                    }
                }
                //可编辑->获取当前值
                String str = tv_right.getText().toString().trim();
                // For phone-like fields, masked text is swapped for an unmasked bean.value, or
                // failing that an unmasked uploadValue. For example, "ab**cd" shown with value
                // "abxycd" submits "abxycd".
                if (TextUtils.equals("ctm_mobile_decode", bean.name) || TextUtils.equals("ctm_mobile", bean.name) || TextUtils.equals("ctm_tel", bean.name) || TextUtils.equals("rvi_tel_decode", bean.name) || TextUtils.equals("ctf_ctmMobile", bean.name)) {
                    String value = bean.value;
                    String uploadValue = (String) bean.uploadValue;
                    // uploadValue is cast to String above, so these phone fields must hold a
                    // String or null there.
                    if (str.contains("*")) {
                        if (!TextUtils.isEmpty(value) && !value.contains("*")) {
                            str = value;
                        } else if (!TextUtils.isEmpty(uploadValue) && !uploadValue.contains("*")) {
                            str = uploadValue;
                        }
                    }
                    //存在脱敏值 不提交到后台
                    if (str.contains("*")) {
                        // If every candidate is still masked, the key is left out of the map
                        // entirely rather than sent as masked text.
                        continue;
                    }
                }
                formData.put(bean.name, str);
            } else if (TextUtils.equals("2", bean.type) || TextUtils.equals("6", bean.type)
                    || TextUtils.equals("5", bean.type)
                    || TextUtils.equals("7", bean.type)) {
                //下拉框
                Object uploadValue = bean.uploadValue;
                // With no upload value, the trimmed visible text is used. ctmphoto_pdu_select then
                // overwrites that entry with bean.list.
                if (uploadValue == null) {
                    TextView tv_right = childAt.findViewById(R.id.tv_right);
                    if (tv_right != null) {
                        String str = tv_right.getText().toString().trim();
                        formData.put(bean.name, str);
                    }
                    if ("ctmphoto_pdu_select".equals(bean.name)) {
                        formData.put(bean.name, bean.list);
                    }
                } else {
                    formData.put(bean.name, uploadValue);
                }
            } else if (TextUtils.equals("3", bean.type)) {
                //弹出选择的数据
                formData.put(bean.name, bean.uploadValue);
            } else if (TextUtils.equals("8", bean.type)) {
                // With no upload value, type "8" submits "" when value is empty, otherwise value,
                // "-", and defaultValue passed through safeText.
                Object uploadValue = bean.uploadValue;
                if (uploadValue == null) {
                    if (TextUtils.isEmpty(bean.value)) {
                        formData.put(bean.name, "");
                    } else {
                        // For example, value "A" with defaultValue "B" submits "A-B".
                        formData.put(bean.name, bean.value + "-" + StringUtils.safeText(bean.defaultValue));
                    }
                } else {
                    formData.put(bean.name, uploadValue);
                }

            } else {
                //如果多选有值则用多选，没有则用空值
                Object uploadValue = bean.uploadValue;
                // Types not handled above submit uploadValue as is, with null turned into "".
                if (uploadValue == null) {
                    formData.put(bean.name, "");
                } else {
                    formData.put(bean.name, uploadValue);
                }
            }
        }
        return formData;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached before initViews, so view setup can already reach
        // it. A null presenter is allowed and simply not attached.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Runs after super.onCreate, so a subclass can set its content view inside initViews.
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the presenter after detach means a later call to notifyPresenter or
        // onSelectEmployee would fail instead of reaching a detached presenter.
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
    }

    public void setSoftKeyBoardListener(View view) {
        //软键盘监听显示隐藏
        new KeyBoardListener(this).setListener(new KeyBoardListener.SoftKeyBoardListener() {
            @Override
            public void keyBoardShow(int height) {
                // INVISIBLE keeps the view's layout space while the keyboard is up; VISIBLE brings
                // it back when the keyboard hides.
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    public View findValueViewByName(String name) {
        // Returns the tv_right inside the first row whose bean name matches, or null if no row
        // matches. A matching row without tv_right also returns null.
        for (int i = 0; i < getItemContainer().getChildCount(); i++) {
            View childAt = getItemContainer().getChildAt(i);
            BaseTableBean baseTableBean = (BaseTableBean) childAt.getTag();
            if (TextUtils.equals(name, baseTableBean.name)) {
                return childAt.findViewById(R.id.tv_right);
            }
        }
        return null;
    }

    /**
     * Returns the whole row rather than its value view, again the first match or null.
     */
    public View findItemViewByName(String name) {
        for (int i = 0; i < getItemContainer().getChildCount(); i++) {
            View childAt = getItemContainer().getChildAt(i);
            BaseTableBean baseTableBean = (BaseTableBean) childAt.getTag();
            if (TextUtils.equals(name, baseTableBean.name)) {
                return childAt;
            }
        }
        return null;
    }

    /**
     * Null children are skipped here, but each child that is present must carry a bean tag.
     */
    public BaseTableBean findBeanByName(String name) {
        for (int i = 0; i < getItemContainer().getChildCount(); i++) {
            View childAt = getItemContainer().getChildAt(i);
            if (childAt != null) {
                BaseTableBean baseTableBean = (BaseTableBean) childAt.getTag();
                if (TextUtils.equals(name, baseTableBean.name)) {
                    return baseTableBean;
                }
            }
        }
        return null;
    }

    public void setLayoutChange(View view) {
        ((RelativeLayout) findViewById(R.id.root_view)).addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // A negative h means the root's bottom moved up, and a positive h means it moved down.
            // Changes of -1 to 1 pixels are ignored.
            int h = bottom - oldBottom;
            // For example, a bottom going from 1800 to 1000 gives h = -800, which collapses the
            // view to height 0 at the parent's bottom. Growing back gives a positive h and
            // restores wrap-content.
            if (h < -1) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setLayoutParams(layoutParams);
            } else if (h > 1) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Returns the row's required-star view, so callers can show the marker when they turn required
     * on at runtime.
     */
    public TextView findFillView(String name) {
        for (int i = 0; i < getItemContainer().getChildCount(); i++) {
            View childAt = getItemContainer().getChildAt(i);
            if (childAt == null) continue;
            BaseTableBean bean = (BaseTableBean) childAt.getTag();
            if (TextUtils.equals(name, bean.name)) {
                return childAt.findViewById(R.id.tv_fill);
            }
        }
        return null;
    }

    /**
     * Loads picker options through presenter.buildLinkOptions. For ctf_emp, the query URL is first
     * built from urlParams followed by channelId.
     */
    public void onSelectEmployee(View v) {//选择职员
        BaseTableBean baseTableBean = (BaseTableBean) v.getTag();
        // channelId for ctf_emp is filled by onPopupSelected when a ctf_emp_type is picked, so
        // that type must be chosen first.
        if ("ctf_emp".equals(baseTableBean.name)) {
            if (TextUtils.isEmpty(baseTableBean.channelId)) {
                ToastUtils.show("请先选择职员类型！");
                return;
            }
            //设置查询接口地址
            baseTableBean.queryUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + baseTableBean.urlParams + baseTableBean.channelId;
        }
        // Reached for ctf_emp only after its queryUrl is set; other fields keep whatever queryUrl
        // they already have.
        presenter.buildLinkOptions(baseTableBean);
    }


    /**
     * Final, so subclasses cannot change the cascades here; they react through onFieldChanged
     * instead. The number of levels picked is inferred from empty texts: no third means two
     * levels, and no second either means one.
     */
    public final void onPopupSelected(TextView view, String name, BaseTableBean bean, String firstText, String firstValue, String secondText, String secondValue, String thirdText, String thirdValue) {
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        // Single-level picks return early after setting uploadValue to firstValue, so none of the
        // two- or three-level handling runs for them.
        if (TextUtils.isEmpty(thirdText)) {
            if (TextUtils.isEmpty(secondText)) {
                view.setText(firstText);
                // Changing ctm_explore_id clears the cached company options and picker, stores the
                // chosen value as the company's channelId, and empties the company field so it
                // must be picked again.
                if ("ctm_explore_id".equals(name)) {
                    presenter.getLevelDataMap().put("ctm_company_id", new ArrayList<>());
                    // Setting the entry to null forces showLinkSelect to build a new dialog the
                    // next time, bound to the new options.
                    linkPickers.put("ctm_company_id", null);
                    TextView companyView = (TextView) findValueViewByName("ctm_company_id");
                    if (companyView != null) {
                        BaseTableBean companyBean = findBeanByName("ctm_company_id");
                        companyBean.channelId = firstValue;
                        companyView.setHint("请选择渠道名称");
                        companyView.setText("");
                        companyView.setTextColor(getResources().getColor(R.color.c_666666));
                    }
                }
                if ("ctm_company_id".equals(name)) {
                    view.setTextColor(getResources().getColor(R.color.colorMainBlue));
                }
                //选择科室
                if ("h_OrganizeId_Fuc".equals(name)) {
                    //设置科室id
                    presenter.organizeId = firstValue;
                    // A new department invalidates the cached options and picker for
                    // ctf_empcode2_id. The subclass receives "text,value" through onFieldChanged.
                    presenter.getLevelDataMap().put("ctf_empcode2_id", new ArrayList<>());
                    linkPickers.put("ctf_empcode2_id", null);
                    onFieldChanged(name, firstText + "," + firstValue);
                }
                //职员类型变化联动职员信息
                if ("ctf_emp_type".equals(name)) {
                    // The employee-type id goes into ctf_emp's channelId, which onSelectEmployee
                    // needs to build the employee query.
                    BaseTableBean baseTableBeanInfo = findBeanByName("ctf_emp");
                    presenter.getLevelDataMap().put("ctf_emp", new ArrayList<>());
                    linkPickers.put("ctf_emp", null);
                    if (baseTableBeanInfo != null) {
                        // 存储职员类型id 用于查询职员信息筛选接口使用
                        baseTableBeanInfo.channelId = firstValue;
                    }
                }
                if ("ctf_status".equals(name)) {
                    onFieldChanged(name, firstValue);
                }
                // Single-level picks upload firstValue, overriding anything the cascades above
                // might have touched on this bean.
                bean.uploadValue = firstValue;
                return;
            } else {
                // Two-level picks display "first-second" and upload the second value by default.
                view.setText(firstText + "-" + secondText);
                bean.uploadValue = secondValue;
                // ctf_ptype_id instead uploads both codes, for example "3,15", and reports the
                // second one to onFieldChanged.
                if ("ctf_ptype_id".equals(bean.name)) {
                    //设置项目
                    bean.uploadValue = firstValue + "," + secondValue;
                    onFieldChanged(name, secondValue);
                }
            }
        } else {
            // Three-level picks display all three texts joined with "-" and upload the third value
            // by default.
            view.setText(firstText + "-" + secondText + "-" + thirdText);
            bean.uploadValue = thirdValue;
            if ("ctm_birthday".equals(name)) {
                // When the "公历" option is picked, the ctm_datebirth text keeps its first five
                // characters and the chosen month-day is appended, and its bean is updated to
                // match. This assumes a ctm_datebirth row exists.
                if (TextUtils.equals("公历", firstText)) {
                    String selectGlTime = secondText + "-" + thirdText;
                    TextView tv_datebirth = (TextView) findValueViewByName("ctm_datebirth");
                    String lunarTime = tv_datebirth.getText().toString();
                    if (!TextUtils.isEmpty(lunarTime) && lunarTime.contains("-")) {
                        // Only text containing "-" is rewritten, and substring(0, 5) requires at
                        // least five characters.
                        String substring = lunarTime.substring(0, 5);
                        tv_datebirth.setText(substring
                                + "-" + selectGlTime);
                        BaseTableBean beanLunar = (BaseTableBean) tv_datebirth.getTag();
                        beanLunar.uploadValue = substring + "-" + selectGlTime;
                    }
                }
                // ctm_birthday uploads the full displayed text instead of the third code.
                bean.uploadValue = firstText + "-" + secondText + "-" + thirdText;
            }
            if ("rvi_cfmemp_id".equals(name)) {
                // Choosing rvi_cfmemp_id makes rvi_info required at runtime and shows its star, so
                // validateForm will then demand it. This assumes an rvi_info row exists.
                BaseTableBean bean2 = findBeanByName("rvi_info");
                bean2.required = true;
                TextView fillView = findFillView("rvi_info");
                fillView.setVisibility(View.VISIBLE);
            }
            // ctf_emp changes are reported to subclasses with an empty value.
            if ("ctf_emp".equals(bean.name)) {
                onFieldChanged(bean.name, "");
            }
        }
    }


    public void showDatePicker(TextView v, int mode) {
        // The year is captured once here and reused by applyDateSelection to compute age.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        BaseTableBean bean = (BaseTableBean) v.getTag();
        TimeSelectorDialog startDialog = datePickers.get(bean.name);
        // The dialog range is built only on first use for each field: from January 1 of year minus
        // 99 to December 31 of year plus 1, both at 12:00.
        if (startDialog == null) {
            startDialog = new TimeSelectorDialog(context, (year - 99) + "-01-01 12:00", (year + 1) + "-12-31 12:00", true);
            datePickers.put(bean.name, startDialog);
            startDialog.setTitle(StringUtils.safeText(bean.title));
            startDialog.setLoop(true);
        }
        startDialog.show2();
        // Replacing the handler on each call binds the reused dialog to this view, mode and bean.
        startDialog.setResultHandler(time -> {
            applyDateSelection(mode, v, year, bean, time);
        });
        // Modes 2, 3 and 5 switch the dialog's display; other modes leave it in its current or
        // default mode.
        if (mode == 2) {
            startDialog.showDateMode();
        } else if (mode == 3) {
            startDialog.showDateTimeMode();
        } else if (mode == 5) {
            startDialog.showFullDateMode();
        }
        // The current text becomes the initial time. Mode 3 turns spaces and colons into hyphens,
        // so "YYYY-MM-DD hh:mm" becomes "YYYY-MM-DD-hh-mm".
        String time = v.getText().toString();
        if (!TextUtils.isEmpty(time)) {
            startDialog.setInitialTime(mode == 3 ? time.replace(" ", "-").replace(":", "-") : time);
        }
        startDialog.setLoop(true);
        startDialog.show2();
    }

    /**
     * Writes the picked time into the view (and usually its bean) according to mode, with birthday
     * and age side effects in modes 1 and 2.
     */
    private void applyDateSelection(int mode, TextView v, int year, BaseTableBean bean, String time) {
        if (mode == 1) {
            // Mode 1 keeps the first ten characters, as in "YYYY-MM-DD", and sets the view's text
            // only, not uploadValue.
            v.setText(time.substring(0, 10));
            EditText age = (EditText) findValueViewByName("ctm_age");
            if (age != null) {
                // Age is the captured year minus the picked year. For example, a year of 1990
                // gives year - 1990, without any month or day adjustment.
                age.setText((year - Integer.parseInt(time.substring(0, 4))) + "");
            }
            TextView tv_birthday = (TextView) findValueViewByName("ctm_birthday");
            if (tv_birthday != null) {
                //只有阴历没有选择的前提下 才可以进行阳历到阴历的推算
                if (TextUtils.isEmpty(tv_birthday.getText()) || tv_birthday.getText().toString().contains("公历") || TextUtils.equals("请选择生日", tv_birthday.getText())) {
                    //阳历生日 02-18 值取日期的月份和天数
                    tv_birthday.setText("公历-" + time.substring(5, 10));
                    // The ctm_birthday bean gets the displayed "公历-MM-DD" string as its upload
                    // value.
                    BaseTableBean bean2 = (BaseTableBean) tv_birthday.getTag();
                    if (bean2 != null) {
                        String beginMonth = time.substring(5, 7);
                        String earlyDate = time.substring(8, 10);
                        bean2.uploadValue = tv_birthday.getText().toString();
                    }
                }
            }
        } else if (mode == 2) {
            // Mode 2 takes characters 0–2 as a prefix and 7–12 as the date part. It shows them
            // separated by two spaces and uploads them joined by "-".
            String substring = time.substring(7, 12);
            String substring2 = time.substring(0, 2);
            v.setText(substring2 + "  " + substring);
            ((BaseTableBean) v.getTag()).uploadValue = substring2 + "-" + substring;
            // A "公历" prefix rewrites ctm_datebirth the same way onPopupSelected does for
            // ctm_birthday. This assumes that row exists.
            if (TextUtils.equals("公历", substring2)) {
                TextView tv_datebirth = (TextView) findValueViewByName("ctm_datebirth");
                String lunarTime = tv_datebirth.getText().toString();
                if (!TextUtils.isEmpty(lunarTime) && lunarTime.contains("-")) {
                    String substring3 = lunarTime.substring(0, 5);
                    tv_datebirth.setText(substring3 + "-" + substring);
                    BaseTableBean beanLunar = (BaseTableBean) tv_datebirth.getTag();
                    beanLunar.uploadValue = substring3 + "-" + substring;
                }
            }
        } else if (mode == 3) {
            // Modes 3, 4 and 5 store the picked string unchanged, both on screen and as
            // uploadValue.
            v.setText(time);
            if (bean != null) {
                bean.uploadValue = time;
            }
        } else if (mode == 5) {
            v.setText(time);
            if (bean != null) {
                bean.uploadValue = time;
            }
        } else if (mode == 4) {
            v.setText(time);
            if (bean != null) {
                bean.uploadValue = time;
            }
        }
        // Reports ctf_fuc_date changes to subclasses after any mode. bean comes from the view's
        // tag and must be non-null here.
        if ("ctf_fuc_date".equals(bean.name)) {
            onFieldChanged(bean.name, "");
        }
    }
}
