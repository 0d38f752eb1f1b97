/*
 * Builds a dynamic form from BaseTableBean descriptions. The presenter calls the bind and show
 * methods, which inflate or reuse a row, fill it, tag it with its bean and append it to the
 * container the subclass supplies. The bean holds each row's state: tv_right shows the text, while
 * bean.uploadValue holds the value to submit and is written by the picker callbacks. validateInput
 * and collectFormValues walk the container children and read those tags, so every child needs a
 * bean tag from bindItemView. The presenter lives from initViews to onDestroyView, and picker
 * dialogs are cached per field name.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseTableView;
import unnamed.FormOptionPresenter;
import unnamed.LabelSelectorDialog;
import unnamed.LinkBuilder;
import unnamed.PhoneValidator;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 描述：
 * 模板类，
 */

public abstract class HmcBaseTableFragment<P extends FormOptionPresenter> extends BaseFragment implements BaseTableView, View.OnClickListener {
    /**
     * Created by createPresenter in initViews and set back to null in onDestroyView;
     * notifyBeanChanged, onFieldClick and applyChoiceResult expect it to be set.
     */
    public P presenter;
    /**
     * Cascading pickers keyed by field name; an entry set to null makes showLinkSelect build and
     * bind a fresh dialog on the next open.
     */
    public HashMap<String, LinkPickerDialog> choiceDialogs = new HashMap<>();

    /**
     * Multi-select dialogs keyed by field name; their item list and preselection are set only when
     * a dialog is first created.
     */
    public HashMap<String, LabelSelectorDialog> linkSelectors = new HashMap<>();
    /**
     * Date pickers keyed by field name, so a field's date range is fixed when its dialog is first
     * built.
     */
    public HashMap<String, TimeSelectorDialog> timeSelectors = new HashMap<>();

    /**
     * Parent of every form row; the lookup, validation and collect methods scan its children in
     * order and read each child's bean tag.
     */
    public abstract ViewGroup getItemContainer();

    /**
     * Called when a row's clear icon is tapped, with the row's bean and the position it was bound
     * with (-1 for a newly built row).
     */
    public abstract void onItemAction(BaseTableBean bean, int id);

    /**
     * An id of -1 inflates a new input row; any other id rebinds the existing child at that index,
     * and the call does nothing if there is no such child.
     */
    @Override
    public void bindTextItem(BaseTableBean bean, int id) {
        View itemView = obtainItemView(bean.type, id);
        if (itemView != null) {
            EditText contentView = itemView.findViewById(R.id.tv_right);
            //输入框最大加入限制
            if (bean.name.equals("ctm_id_code")){
                // The length filter replaces any filters already on the field, so the
                // identity-code input accepts at most 18 characters.
                contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            }
            // The text is filled before bindIconListeners runs, so the clear icon's first
            // visibility matches the existing value.
            bindEditText(bean, itemView, contentView);
            bindIconListeners(bean, itemView, contentView, id);
        }
    }

    /**
     * Always inflates a fresh remark row and ignores id, so each call appends another row.
     */
    @Override
    public void bindContentItem(BaseTableBean bean, int id) {
        View itemView = View.inflate(context, R.layout.item_remark, null);
        if (itemView != null) {
            EditText contentView = itemView.findViewById(R.id.tv_right);
            bindEditText(bean, itemView, contentView);
        }
    }

    /**
     * Select-type rows show content but submit bean.uploadValue; the trailing icon depends on
     * type, read-only state, the fuzzy search URL and whether the content is empty.
     */
    @Override
    public void bindSelectItem(BaseTableBean bean, int id, String content) {
        View itemView = obtainItemView(bean.type, id);
        if (itemView != null) {
            TextView contentView = itemView.findViewById(R.id.tv_right);
            contentView.setHint(StringUtils.nonNull(bean.placeHolder));
            contentView.setText(content);
            // Tagging the text view lets the click listener (this fragment) and showLinkSelect
            // recover the bean from the tapped view.
            contentView.setTag(bean);
            contentView.setOnClickListener(this);
            if (bean.readOnly) {
                contentView.setEnabled(false);
            } else {
                contentView.setEnabled(true);
            }
            addItemView(bean, itemView);

            // Seeds the submit value: a non-empty bean.list takes priority over bean.value, and
            // collectFormValues later handles a list according to the row type.
            if (bean.list != null && bean.list.size() > 0) {
                bean.uploadValue = bean.list;
            } else {
                bean.uploadValue = bean.value;
            }

            ImageView clearIv = itemView.findViewById(R.id.iv);
            // Layouts without the icon view stop here, after the row has already been added and
            // seeded.
            if (clearIv == null) return;

            // Type 3 rows get a plain arrow; only the source-select field swaps it for a search
            // icon that calls showGiveTypeSelect.
            if ("3".equals(bean.type)) {
                clearIv.setImageResource(R.mipmap.icon_right_arrow);

                // 来源选择 搜索控件设置成放大镜
                if ("ctf_source_select".equals(bean.name)) {
                    clearIv.setImageResource(R.mipmap.icon_search);
                    clearIv.setOnClickListener(v -> onSearchIconClick(bean, v));
                }
            } else {
                // Type 9 shows an arrow and has no icon listener of its own.
                if ("9".equals(bean.type)) {
                    clearIv.setImageResource(R.mipmap.icon_right_arrow);
                } else {
                    // Read-only rows get an icon that shows whether search is available, but no
                    // click listener is set here.
                    if (bean.readOnly) {
                        //搜索
                        if (!TextUtils.isEmpty(bean.fuzzySearchUrl) &&
                                !TextUtils.isEmpty(bean.fuzzySearchUrl.trim())) {
                            clearIv.setImageResource(R.mipmap.icon_search);
                        } else {
                            clearIv.setImageResource(R.mipmap.icon_right_arrow);
                        }
                    } else {
                        //模糊搜索  有内容情况下显示叉号， 没内容的情况下显示搜索
                        if (TextUtils.isEmpty(contentView.getText().toString())) {
                            // With an empty field, a non-blank fuzzy search URL turns the icon
                            // into a search button; otherwise an arrow is shown.
                            if (!TextUtils.isEmpty(bean.fuzzySearchUrl) &&
                                    !TextUtils.isEmpty(bean.fuzzySearchUrl.trim())) {
                                clearIv.setImageResource(R.mipmap.icon_search);
                                clearIv.setOnClickListener(v -> onFuzzyIconClick(bean, v));
                            } else {
                                clearIv.setImageResource(R.mipmap.icon_right_arrow);
                            }
                        } else {
                            // The photo-select field of type 7 keeps an arrow even when filled, so
                            // its value cannot be cleared from the icon.
                            if ("7".equals(bean.type) && "ctmphoto_pdu_select".equals(bean.name)) {
                                //如果是图片选择 就直接显示右箭头
                                clearIv.setImageResource(R.mipmap.icon_right_arrow);
                            } else {
                                clearIv.setImageResource(R.mipmap.icon_clear_blue);
                                // onClearIconClick forwards to onItemAction with the id this row
                                // was bound with.
                                clearIv.setOnClickListener(v -> onClearIconClick(bean, id, v));
                            }
                        }
                        // A whitespace-only fuzzySearchUrl counts as absent. In the watcher, the
                        // empty-field search icon calls showGiveTypeSelect and the clear icon calls
                        // onItemAction.
                        contentView.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Re-runs the same icon choice after every edit, so emptying the
                                // text brings back the search icon and typing brings back the
                                // clear icon.
                                if (TextUtils.isEmpty(contentView.getText().toString())) {
                                    if (!TextUtils.isEmpty(bean.fuzzySearchUrl) &&
                                            !TextUtils.isEmpty(bean.fuzzySearchUrl.trim())) {
                                        clearIv.setImageResource(R.mipmap.icon_search);
                                        clearIv.setOnClickListener(v -> {
                                            showGiveTypeSelect(bean);
                                        });
                                    } else {
                                        clearIv.setImageResource(R.mipmap.icon_right_arrow);
                                    }

                                } else {
                                    if ("7".equals(bean.type) && "ctmphoto_pdu_select".equals(bean.name)) {
                                        //如果是图片选择 就直接显示右箭头
                                        clearIv.setImageResource(R.mipmap.icon_right_arrow);
                                    } else {
                                        clearIv.setImageResource(R.mipmap.icon_clear_blue);
                                        clearIv.setOnClickListener(v -> onItemAction(bean, id));
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Writes a multi-select result by joining names and codes with commas: links (A, 1) and (B, 2)
     * show "A,B", store "A,B" in bean.value and submit "1,2". An empty or null list clears the
     * text and the submit value but leaves bean.value as it was.
     */
    private static void setLinkText(TextView view, BaseTableBean bean, List list) {
        if (list != null && list.size() > 0) {
            StringBuffer result = new StringBuffer();
            StringBuffer ids = new StringBuffer();

            List needRoundList = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                LinkBean link = (LinkBean) list.get(i);
                result.append(link.name + ",");
                ids.append(link.code + ",");

                needRoundList.add(LinkBuilder.createLevel(link.name, link.code));
            }
            // Drops the trailing comma added by the loop; the list is non-empty here, so there is
            // always a character to remove.
            String labels = result.deleteCharAt(result.length() - 1).toString();
            String kvs = ids.deleteCharAt(ids.length() - 1).toString();
            view.setText(labels);
            bean.uploadValue = kvs;
            bean.value = labels;
        } else {
            view.setText("");
            bean.uploadValue = "";
        }
        // Moves focus to the field after a pick.
        view.requestFocus();
        view.setFocusableInTouchMode(true);
    }

    /**
     * Returns true when the form is not ready to submit and false when every check passes. Phone
     * numbers are checked first. Then every required row other than the two phone fields must have
     * non-empty text. The empty-mobile and empty-required cases show a toast.
     */
    public boolean validateInput() {
        //验证手机或者电话号码
        TextView mobileView = (TextView) findItemViewByName("ctm_mobile");
        TextView telphoneView = (TextView) findItemViewByName("ctm_tel");
        String mobile = mobileView == null ? "" : mobileView.getText().toString().trim();
        String tel = telphoneView == null ? "" : telphoneView.getText().toString().trim();
        // A required mobile is satisfied when either the mobile field or the telephone field has
        // text.
        if (mobileView != null && TextUtils.isEmpty(mobile) && TextUtils.isEmpty(tel)) {
            BaseTableBean bean = (BaseTableBean) mobileView.getTag();
            if (bean.required) {
                ToastUtils.show("请输入手机号码");
                return true;
            }
        } else if (mobileView != null && !TextUtils.isEmpty(mobile)) {
            BaseTableBean bean = (BaseTableBean) mobileView.getTag();
            // A number containing '*' skips PhoneValidator; any other non-empty required mobile
            // must pass it.
            if (!isMaskedValue(mobile) && bean.required && !PhoneValidator.isValid(mobile)) {
                return true;
            }
        }

        // 必填的判断 如果有为空的 就提示用户
        ViewGroup container = getItemContainer();
        // Rows are checked in container order, and the first empty required row stops the loop, so
        // one call shows at most one toast. Each child needs a bean tag and a tv_right view.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            BaseTableBean bean = (BaseTableBean) view.getTag();
            if (bean.required && !TextUtils.equals(bean.name, "ctm_mobile") && !TextUtils.equals(bean.name, "ctm_tel")) {
                TextView contentView = view.findViewById(R.id.tv_right);
                if (TextUtils.isEmpty(contentView.getText().toString())) {
                    // The placeholder text doubles as the error message.
                    ToastUtils.show(bean.placeHolder);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Maps each row's bean.name to its submit value, chosen by bean.type; a later row with the
     * same name overwrites an earlier one.
     */
    public HashMap<String, Object> collectFormValues() {

        HashMap<String, Object> data = new HashMap<>();
        ViewGroup container = getItemContainer();
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            BaseTableBean bean = (BaseTableBean) view.getTag();

            // Type 1 reads the current text and falls back to bean.value only when the row has no
            // tv_right view.
            if (TextUtils.equals("1", bean.type)) {
                // 普通输入框
                String content;
                if (bean.readOnly) {
                    TextView contentView = view.findViewById(R.id.tv_right);
                    content = contentView != null ? contentView.getText().toString() : bean.value;
                } else {
                    EditText contentView = view.findViewById(R.id.tv_right);
                    content = contentView != null ? contentView.getEditableText().toString() : bean.value;
                }
                // 号码为掩码时 尝试取未掩码的号码
                if (TextUtils.equals("ctm_mobile", bean.name) ||
                        TextUtils.equals("ctm_tel", bean.name) ||
                        TextUtils.equals("ctm_mobile_decode", bean.name) ||
                        TextUtils.equals("rvi_tel_decode", bean.name) ||
                        TextUtils.equals("ctf_ctmMobile", bean.name)
                    ) {
                    // For phone fields, masked text is replaced by bean.value, or else by
                    // bean.uploadValue, whichever first has no '*'. For example, starred text with
                    // an unmasked bean.value submits bean.value.
                    String mobileCallLog = bean.value;
                    String newMobileCallLog = (String) bean.uploadValue;
                    if (content.contains("*")) {
                        if (!TextUtils.isEmpty(mobileCallLog) && !mobileCallLog.contains("*")) {
                            content = mobileCallLog;
                        } else if (!TextUtils.isEmpty(newMobileCallLog) && !newMobileCallLog.contains("*")) {
                            content = newMobileCallLog;
                        }
                    }
                    // A number that is still masked is left out of the map rather than sent with
                    // stars.
                    if (content.contains("*")) {
                        // 仍是掩码 不提交该项
                        continue;
                    }
                }
                data.put(bean.name, content);
            } else if (TextUtils.equals("2", bean.type) || TextUtils.equals("6", bean.type)
                    || TextUtils.equals("5", bean.type)
                    || TextUtils.equals("7", bean.type)) {
                // Types 2, 5, 6 and 7 prefer uploadValue. When none is set, the trimmed display
                // text is sent, and the photo-select field sends bean.list instead.
                if (bean.uploadValue == null) {
                    // 没有上传值 取控件显示的内容
                    TextView contentView = view.findViewById(R.id.tv_right);
                    if (contentView != null) {
                        data.put(bean.name, contentView.getText().toString().trim());
                    }

                    if ("ctmphoto_pdu_select".equals(bean.name)) {
                        data.put(bean.name, bean.list);
                    }


                } else if (bean.uploadValue instanceof List) {
                    // List values are sent as a JSON string built by Gson.
                    String json = new Gson().toJson(bean.uploadValue);
                    data.put(bean.name, json);
                } else {
                    data.put(bean.name, bean.uploadValue);
                }
                if (TextUtils.equals("7", bean.type)) {
                    new StringBuilder().
                            append("----------6------")
                            .append(bean.name)
                            .append("---------")
                            .append(bean.uploadValue);
                }

            } else if (TextUtils.equals("3", bean.type)) {
                // 单选,多选
                data.put(bean.name, bean.uploadValue);
                // Type 3 keeps tagIdList as a raw List and sends other lists as JSON; plain values
                // pass through unchanged.
                if (bean.uploadValue instanceof List) {
                    if ("tagIdList".equals(bean.name)) {
                        data.put(bean.name, bean.uploadValue);
                    } else {
                        String json = new Gson().toJson(bean.uploadValue);
                        data.put(bean.name, json);
                    }
                } else {
                    data.put(bean.name, bean.uploadValue);
                }
            } else if (TextUtils.equals("8", bean.type)) {
                // Type 8 without an upload value joins value and default value with a hyphen, so
                // value "A" and default "B" give "A-B"; an empty value sends "".
                if (bean.uploadValue == null) {
                    if (TextUtils.isEmpty(bean.value)) {
                        data.put(bean.name, "");
                    } else {
                        String upValue = bean.value + "-" + StringUtils.nonNull(bean.defaultValue);
                        data.put(bean.name, upValue);
                    }
                } else {
                    data.put(bean.name, bean.uploadValue);
                }

            } else {
                // 其它类型
                if (bean.uploadValue == null) {
                    // Unset upload values are sent as empty strings rather than omitted.
                    data.put(bean.name, "");
                } else {
                    data.put(bean.name, bean.uploadValue);
                }
            }
        }


        return data;
    }

    /**
     * Attaches the presenter before initViews2 runs, so the subclass setup can already use it.
     */
    @Override
    public void initViews() {
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);

        initViews2();
    }

    /**
     * Detaches and drops the presenter after the base cleanup; presenter-backed actions need a new
     * initViews afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * Called once per initViews; if it returns null, no view is attached.
     */
    public abstract P createPresenter();

    public abstract void initViews2();

    /**
     * Returns the inherited context field.
     */
    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Left empty here; subclasses can override it to draw these row types.
     */
    @Override
    public void bindPhoneItem(BaseTableBean bean, int pos) {

    }

    @Override
    public void bindWeixinItem(BaseTableBean bean, int pos) {

    }

    @Override
    public void bindImageItem(BaseTableBean bean, int id) {

    }

    /**
     * Binds an identity-card row the same way bindTextItem does, without the 18-character limit.
     */
    @Override
    public void bindIdCardItem(BaseTableBean bean, int pos) {
        // 修改输入框的回显内容
        View itemView = obtainItemView(bean.type, pos);
        if (itemView != null) {
            EditText contentView = itemView.findViewById(R.id.tv_right);
            bindEditText(bean, itemView, contentView);
            bindIconListeners(bean, itemView, contentView, pos);
        }
    }

    /**
     * Opens the cascading picker for the field named titleName, which must exist as a row. The
     * dialog is bound to the lists only on first creation, while the result listener is set on
     * every open so it captures the current target and bean.
     */
    @Override
    public void showLinkSelect(String titleName, List<LinkBean> list, Map<Integer, List<LinkBean>> linkLabels, Map<String, List<LinkBean>> links) {
        TextView target = (TextView) findItemViewByName(titleName);
        BaseTableBean bean = (BaseTableBean) target.getTag();

        LinkPickerDialog dialog = choiceDialogs.get(bean.name);
        if (dialog == null) {
            dialog = new LinkPickerDialog(context);
            choiceDialogs.put(bean.name, dialog);
            dialog.setTitle(StringUtils.nonNull(bean.title));
            dialog.bindThreeLevel(list, linkLabels, links, target.getText().toString());
            dialog.setLoop(false);
        }
        dialog.show();
        dialog.setPickedFullListener((name1, code1, name2, code2, name3, code3) -> applyChoiceResult(target, titleName, bean, name1, code1, name2, code2, name3, code3));
    }

    /**
     * Writes the picker result by depth. One level shows name1 and submits code1. Two levels show
     * "name1-name2" and submit code2 ("code1,code2" for ctf_ptype_id). Three levels show all three
     * names and submit code3.
     */
    public final void applyChoiceResult(TextView target, String titleName, BaseTableBean bean, String name1, String code1, String name2, String code2, String name3, String code3) {
        if (TextUtils.isEmpty(name3)) {

            if (TextUtils.isEmpty(name2)) {
                // 单层级选择
                target.setText(name1);

                // 如果是 开发渠道 去清空二级数据
                if ("ctm_explore_id".equals(titleName)) {
                    // Choosing a channel empties the company options and drops the cached company
                    // dialog. It then stores the channel code on the company bean, so onFieldClick
                    // lets that field open.
                    presenter.getLevelDataMap().put("ctm_company_id", new ArrayList<>());
                    choiceDialogs.put("ctm_company_id", null);

                    TextView view = (TextView) findItemViewByName("ctm_company_id");
                    if (view != null) {
                        BaseTableBean tag = findBeanByName("ctm_company_id");
                        tag.channelId = code1;
                    }
                }

                // Picking an organisation stores its code on the presenter and resets the
                // dependent employee options and dialog. It then reports "name,code" through
                // onLinkChanged.
                if ("h_OrganizeId_Fuc".equals(titleName)) {
                    presenter.organizeId = code1;
                    presenter.getLevelDataMap().put("ctf_empcode2_id", new ArrayList<>());
                    choiceDialogs.put("ctf_empcode2_id", null);

                    onLinkChanged(titleName, name1 + "," + code1);
                }

                bean.uploadValue = code1;

            } else {
                // 二级选择
                target.setText(name1 + "-" + name2);
                bean.uploadValue = code2;

                if ("ctf_ptype_id".equals(bean.name)) {
                    bean.uploadValue = code1 + "," + code2;
                    // onLinkChanged receives only code2 here, while the field submits both codes.
                    onLinkChanged(titleName, code2);
                }
            }
        } else {

            target.setText(name1 + "-" + name2 + "-" + name3);

            bean.uploadValue = code3;

            // For the birthday field, the submit value becomes the joined names rather than code3,
            // so names X, 05 and 01 give "X-05-01".
            if ("ctm_birthday".equals(titleName)) {

                // 选择生日为公历时 同步更新出生日期的月日
                if (TextUtils.equals("公历", name1)) {
                    // With the 公历 option, month and day are copied into the birth-date field: text
                    // "yyyy-MM-dd" with names 05 and 01 becomes "yyyy-05-01", keeping its first
                    // four characters as the year. The ctm_datebirth row must exist.
                    String updateDate = name2 + "-" + name3;

                    TextView dateBirthView = (TextView) findItemViewByName("ctm_datebirth");
                    String dateBirth = dateBirthView.getText().toString();

                    if (!TextUtils.isEmpty(dateBirth) && dateBirth.contains("-")) {
                        String year = dateBirth.substring(0, 4);
                        dateBirthView.setText(year + "-" + updateDate);


                        BaseTableBean dateBirthBean = (BaseTableBean) dateBirthView.getTag();
                        dateBirthBean.uploadValue = year + "-" + updateDate;
                    }
                }
                bean.uploadValue = name1 + "-" + name2 + "-" + name3;

            }
        }
    }


    /**
     * Opens the multi-select for a field. Options, title, preselection and maximum count are set
     * only when its dialog is first built, while the result listener is renewed on each open.
     */
    @Override
    public void showMultiSelect(BaseTableBean bean, List<BaseLevelBean> list) {
        List<LinkBean> allLinks = new ArrayList<>();
        TextView target = (TextView) findItemViewByName(bean.name);
        LabelSelectorDialog linkSelector = linkSelectors.get(bean.name);

        if (linkSelector == null) {
            linkSelector = new LabelSelectorDialog(context);
            linkSelectors.put(bean.name, linkSelector);
            linkSelector.setTitle(StringUtils.nonNull(bean.title));
            for (int i = 0; i < list.size(); i++) {
                BaseLevelBean bean1 = list.get(i);
                LinkBean link = new LinkBean();
                link.name = bean1.text;
                link.code = bean1.value;
                allLinks.add(link);
            }

            String textTarget = target.getText().toString();
            // A preset list is stored as the upload value; its values are joined like a picked one.
            String checkValue = bean.uploadValue instanceof String ? (String) bean.uploadValue : null;
            // A list of BaseLevelBean items with values 1 and 3 becomes "1,3"; any other
            // non-String type leaves checkValue null.
            if (bean.uploadValue instanceof List) {
                List<String> values = new ArrayList<>();
                for (Object item : (List<?>) bean.uploadValue) {
                    values.add(((BaseLevelBean) item).value);
                }
                checkValue = String.join(",", values);
            }
            linkSelector.setSelectedItems(LinkBuilder.matchLinksByValue(checkValue, list));
            StringBuilder str = new StringBuilder().append("====9========").append(bean.maxLength);
            linkSelector.setItems(allLinks);
            // The bean's maxLength doubles as the selection limit.
            linkSelector.setMaxSelect(bean.maxLength);
        }
        linkSelector.show();
        linkSelector.setSelectionListener(linkBeans -> setLinkText(target, bean, linkBeans));
    }

    /**
     * Hook for subclasses, called after an organisation or ctf_ptype_id pick; it does nothing by
     * default.
     */
    public void onLinkChanged(String titleName, String inputValue) {
    }

    @Override
    public void bindAgeItem(BaseTableBean bean, int pos) {

    }

    /**
     * The key chooses the mode: 2 and 4 use date mode and 3 uses date-time mode, and fillDateValue
     * handles keys 1, 2 and 3. The range runs from January 1 of currentYear minus 99 to December
     * 31 of the next year, so year Y gives Y-99 to Y+1.
     */
    public void showDatePicker(TextView target, int key) {

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        BaseTableBean bean = (BaseTableBean) target.getTag();
        TimeSelectorDialog dialog = timeSelectors.get(bean.name);
        if (dialog == null) {
            // The range is fixed at first creation because the dialog is cached per field.
            String startDate = currentYear - 99 + "-01-01 12:00";
            String endDate = currentYear + 1 + "-12-31 12:00";

            dialog = new TimeSelectorDialog(context, startDate, endDate, true);
            timeSelectors.put(bean.name, dialog);
            dialog.setTitle(StringUtils.nonNull(bean.title));
            dialog.setLoop(true);
        }
        dialog.show2();
        dialog.setResultHandler(value -> fillDateValue(key, target, currentYear, bean, value));
        if (key == 2) {
            dialog.showDateMode();
        } else if (key == 3) {
            dialog.showDateTimeMode();
        } else if (key == 4) {
            dialog.showDateMode();
        }


        String textTarget = target.getText().toString();
        if (!TextUtils.isEmpty(textTarget)) {

            // Date-time text "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd-HH-mm" before it is passed as
            // the initial time.
            if (key == 3) {
                textTarget = textTarget.replace(" ", "-").replace(":", "-");
            }

            dialog.setInitialTime(textTarget);
        }
        dialog.setLoop(true);
        dialog.show2();
    }

    /**
     * Applies a picked value: key 1 fills a date and its derived fields, key 2 a calendar-typed
     * date, and key 3 the full value, which is also submitted. Other keys change nothing.
     */
    private void fillDateValue(int key, TextView target, int currentYear, BaseTableBean bean, String value) {
        if (key == 1) {
            // The first ten characters are the date, and the year in characters 0-3 gives the age:
            // a year Y yields currentYear minus Y.
            String dateValue = value.substring(0, 10);
            target.setText(dateValue);

            EditText view = (EditText) findItemViewByName("ctm_age");
            if (view != null) {
                String age = currentYear - Integer.parseInt(value.substring(0, 4)) + "";
                view.setText(age);
            }

            TextView birthdayView = (TextView) findItemViewByName("birthday_select");
            if (birthdayView != null) {
                // The birthday row is overwritten only when it is empty or already 公历, so a
                // different calendar chosen there is kept. Its upload value becomes a three-level
                // entry built from 公历, the month and the day.
                if (TextUtils.isEmpty(birthdayView.getText()) || birthdayView.getText().toString().contains("公历")) {
                    birthdayView.setText("公历" + "-" + value.substring(5, 10));

                    BaseTableBean tag = (BaseTableBean) birthdayView.getTag();
                    if (tag != null) {
                        String month = value.substring(5, 7);
                        String day = value.substring(8, 10);
                        tag.uploadValue = LinkBuilder.createLevelTriple("公历", "A", month, month, day, day);
                    }
                }
            }


        } else if (key == 2) {
            // The value must be at least 12 characters long: the first two are the calendar type
            // and characters 7 to 11 are the shown part.
            String dis = value.substring(7, 12);
            String type = value.substring(0, 2);
            target.setText(type + "  " + dis);

            // For 公历 the birthday_select row must exist, and it gets the same text only when it is
            // already filled.
            if (TextUtils.equals("公历", type)) {

                TextView birth = (TextView) findItemViewByName("birthday_select");
                String content = birth.getText().toString();

                if (!TextUtils.isEmpty(content)) {
                    String date = content.substring(0, 5);
                    birth.setText(type + "  " + dis);
                }
            }


        } else if (key == 3) {
            // Key 3 is the only branch that sets this field's upload value.
            target.setText(value);
            bean.uploadValue = value;
        }
    }

    /**
     * Sets visibility, the required marker, background and title, then tags the row with its bean,
     * which the lookup and collect methods depend on. Hidden rows stay in the container, so they
     * are still validated and collected.
     */
    public void bindItemView(BaseTableBean bean, View itemView) {
        // 绑定基础信息
        if (bean.hide) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            if (bean.required) {
                // tv_fill must exist in every visible row layout.
                itemView.findViewById(R.id.tv_fill).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.tv_fill).setVisibility(View.GONE);
            }
        }

        if (bean.readOnly) {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_un_edit));
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_edit));
        }
        TextView titleView = itemView.findViewById(R.id.tv_left);
        titleView.setText(bean.title);
        itemView.setTag(bean);
    }

    /**
     * Fills the hint, text and enabled state, tags the input with its bean, then adds the row.
     */
    public void bindEditText(BaseTableBean bean, View itemView, EditText contentView) {
        contentView.setHint(StringUtils.nonNull(bean.placeHolder));
        contentView.setText(StringUtils.nonNull(bean.value));
        contentView.setTag(bean);
        if (bean.readOnly) {
            contentView.setEnabled(false);
        } else {
            contentView.setEnabled(true);
        }
        addItemView(bean, itemView);
    }

    /**
     * The clear icon appears only on editable rows that have text; a watcher keeps it in step as
     * the user types, and taps go to onItemAction.
     */
    public void bindIconListeners(BaseTableBean bean, View itemView, EditText contentView, int pos) {
        ImageView clearIv = itemView.findViewById(R.id.iv);
        if (clearIv == null) return;
        if (bean.readOnly) {
            // 只读项不显示删除图标
            clearIv.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(contentView.getText().toString())) {
                clearIv.setVisibility(View.GONE);
            } else {
                clearIv.setVisibility(View.VISIBLE);
                clearIv.setOnClickListener(v -> onIconItemClick(bean, pos, v));
            }
            contentView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (TextUtils.isEmpty(contentView.getText().toString())) {
                        clearIv.setVisibility(View.GONE);
                    } else {
                        clearIv.setVisibility(View.VISIBLE);
                        clearIv.setOnClickListener(v -> onIconClicked(bean, pos, v));
                    }
                }

                private void onIconClicked(BaseTableBean bean, int pos, View v) {
                    onItemAction(bean, pos);
                }
            });
        }
    }

    private void onIconItemClick(BaseTableBean bean, int pos, View v) {
        onItemAction(bean, pos);

    }

    /**
     * Rebinding reuses a row that already has a parent; only new rows are appended, since adding a
     * view that already has a parent throws.
     */
    public void addItemView(BaseTableBean bean, View itemView) {
        bindItemView(bean, itemView);
        if (itemView.getParent() == null) {
            getItemContainer().addView(itemView);
        }
    }

    /**
     * A pos of -1 inflates a layout chosen by type, and unknown types use the choose layout. Any
     * other pos returns the existing child at that index, or null when the index is out of range.
     */
    public View obtainItemView(String type, int pos) {
        View itemView;
        if (pos == -1) {
            // 插入新的节点
            switch (type) {
                case "1": {
                    // 输入框
                    itemView = View.inflate(context, R.layout.item_add_typeinput_add, null);
                    break;
                }
                case "2":
                case "3":
                case "6":
                case "7": {
                    itemView = View.inflate(context, R.layout.item_add_typechoose_add, null);
                    break;
                }
                case "8": {
                    itemView = View.inflate(context, R.layout.item_add_visit_record, null);
                    break;
                }
                default:
                    itemView = View.inflate(context, R.layout.item_add_typechoose_add, null);
                    break;
            }
        } else {
            // 存在的index
            itemView = getItemContainer().getChildAt(pos);
        }
        return itemView;
    }

    /**
     * Empty or null values count as unmasked; otherwise any '*' marks the value as masked.
     */
    public boolean isMaskedValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return value.contains("*");
    }

    /**
     * Hands the bean to the presenter, which dispatches its options.
     */
    public void notifyBeanChanged(BaseTableBean bean) {
        presenter.dispatchOptions(bean);
    }

    /**
     * The company field opens only after a channel has been picked, which sets channelId through
     * applyChoiceResult; other fields go straight to the presenter.
     */
    public void onFieldClick(View view) {
        BaseTableBean bean = (BaseTableBean) view.getTag();
        if ("ctm_company_id".equals(bean.name)) {
            if (TextUtils.isEmpty(bean.channelId)) {
                ToastUtils.show("请先选择开发渠道！");
                return;
            }
        }
        presenter.buildLinkOptions(bean);
    }

    /**
     * Both search-icon handlers open showGiveTypeSelect for the bean.
     */
    private void onSearchIconClick(BaseTableBean bean, View view1) {
        showGiveTypeSelect(bean);
    }

    private void onFuzzyIconClick(BaseTableBean bean, View view) {
        showGiveTypeSelect(bean);
    }

    /**
     * Routes the clear icon to the subclass's onItemAction.
     */
    private void onClearIconClick(BaseTableBean bean, int pos, View view) {
        onItemAction(bean, pos);
    }

    /**
     * Returns the bean of the first row whose name matches, or null; through TextUtils.equals, a
     * null fieldName matches only a bean with a null name.
     */
    public BaseTableBean findBeanByName(final String fieldName) {
        BaseTableBean result = null;
        ViewGroup container = getItemContainer();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            BaseTableBean bean = (BaseTableBean) child.getTag();
            if (TextUtils.equals(fieldName, bean.name)) {
                result = bean;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the matching row's tv_right child rather than the row itself, or null when no row
     * has that name; callers cast it to TextView or EditText.
     */
    public View findItemViewByName(final String fieldName) {
        View result = null;
        ViewGroup container = getItemContainer();
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            BaseTableBean bean = (BaseTableBean) itemView.getTag();
            if (TextUtils.equals(fieldName, bean.name)) {
                result = itemView.findViewById(R.id.tv_right);
                break;
            }
        }
        return result;
    }
}
