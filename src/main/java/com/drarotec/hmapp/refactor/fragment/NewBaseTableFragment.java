/*
 * Renders a form from field beans into a subclass-supplied row container and reads the user's
 * input back into a map for submission. A presenter created in initViews calls the TableView3
 * callbacks, such as showTableAction, showTableNote and showLevelList, once per field; each
 * callback inflates or reuses a row, binds it with addRow and tags the row and its tv_right widget
 * with the bean. Pickers, ID-number watchers and address or date handlers write their results into
 * bean.uploadValue, and collectFormValues walks the rows in container order to build the outgoing
 * map. Option, cascade and date pickers are cached per field name for the fragment's lifetime.
 */
package com.drarotec.hmapp.refactor.fragment;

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

import unnamed.BaseFieldPresenter;
import unnamed.LabelSelectorDialog;
import unnamed.LinkBuilder;
import unnamed.SimpleTextWatcher;
import unnamed.StringUtils;
import unnamed.TableView3;

/**
 * 通用列表Fragment基类（MVP 架构）
 *
 * @param <P> Presenter 类型，必须继承 BaseFieldPresenter
 */
public abstract class NewBaseTableFragment<P extends BaseFieldPresenter> extends BaseFragment implements TableView3, View.OnClickListener {

    /**
     * Set in initViews and cleared in onDestroyView, so onBeanChanged and onValueViewClick may
     * only be used between those two calls.
     */
    public P presenter;

    // 级联 & 选项选择器缓存
    public HashMap<String, LinkPickerDialog> cascadePickers = new HashMap<>();
    /**
     * Each cache is keyed by bean.name. A dialog is built and configured on the first open of that
     * field only, so its title, items and initial selection come from that first call and are then
     * reused.
     */
    public HashMap<String, LabelSelectorDialog> optionPickers = new HashMap<>();
    /**
     * Keyed by bean.name like the other caches. The date range is fixed from the year when the
     * dialog is first built, and only the result handler is replaced on later opens.
     */
    public HashMap<String, TimeSelectorDialog> dateTimePickers = new HashMap<>();

    // ==================== 抽象方法 ====================

    /**
     * 创建对应的 Presenter
     */
    public abstract P createPresenter();

    /**
     * 获取行容器（LinearLayout）
     */
    public abstract ViewGroup getRowContainer();

    /**
     * 行点击动作回调
     */
    public abstract void onRowAction(BaseTableBean bean, int position);

    // ==================== 生命周期 ====================

    @Override
    public void initViews() {
        // createPresenter may return null; attachView is then skipped and presenter stays null.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    /**
     * The presenter is detached after the superclass teardown and the reference is dropped, so
     * later presenter calls from this fragment would dereference null.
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
     * Returns the context field inherited from BaseFragment rather than the fragment host's
     * context.
     */
    @Override
    public Context getContext() {
        return context;
    }

    // ==================== TableView3 接口实现 ====================

    @Override
    public void showTableRow(BaseTableBean bean, int position) {
        // 默认空实现，子类可覆盖
    }

    /**
     * createRowView with position -1 inflates a new row; any other position reuses the existing
     * child at that index, which is null past the end, hence the null check.
     */
    @Override
    public void showTableDetail(BaseTableBean bean, int position) {
        View view = createRowView(bean.type, position);
        if (view != null) {
            EditText editText = view.findViewById(R.id.tv_right);
            bindEditText(bean, view, editText);
            bindClearIcon(bean, view, editText, position);
        }
    }

    @Override
    public void showTableItem(BaseTableBean bean, int position) {
        // 默认空实现，子类可覆盖
    }

    /**
     * Same binding as showTableDetail, plus ID-number handling when the field name is ctm_id_code:
     * input is capped at 18 characters, and a watcher fills the sex, age, birth-date and birthday
     * rows whenever the text is a complete ID number.
     */
    @Override
    public void showTableAction(BaseTableBean bean, int position) {
        View view = createRowView(bean.type, position);
        if (view != null) {
            EditText editText = view.findViewById(R.id.tv_right);
            // The length cap is attached before bindEditText sets the text, so a preset value
            // longer than 18 characters is cut by the filter.
            if (bean.name.equals("ctm_id_code")) {
                editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
            }
            bindEditText(bean, view, editText);

            bindClearIcon(bean, view, editText, position);
            // 身份证联动
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (bean.name.equals("ctm_id_code")) {
                        String info = s.toString();
                        // Runs only at 15 or 18 characters, the two lengths the ID parsers accept;
                        // any other length leaves the dependent rows unchanged.
                        if (!TextUtils.isEmpty(info) && (info.length() == 15 || info.length() == 18)) {
                            String birthDay = getBirthdayFromIdCard(info);
                            TextView tv = (TextView) findRowValueView("ctm_datebirth");
                            TextView tv1 = (TextView) findRowValueView("sex_select");
                            if (tv1 != null) {
                                try {
                                    // This local shadows the outer bean: it is the sex_select
                                    // row's bean, found by name, not the ID field.
                                    BaseTableBean bean = findBean("sex_select");
                                    String temp = getGenderFromIdCard(info);
                                    // Any result other than 男 maps to the code W. If the gender
                                    // digit is not numeric, getGenderFromIdCard throws
                                    // NumberFormatException, the catch below swallows it, and the
                                    // sex row keeps its previous text and value.
                                    String sex = "男".equals(temp) ? "M" : "W";
                                    tv1.setText(temp);
                                    if (bean != null) {
                                        // Stores a one-level triple with the text as name and M or
                                        // W as code, leaving the lower two levels null, so
                                        // collectFormValues sends the structured value rather than
                                        // the display text.
                                        bean.uploadValue = LinkBuilder.createLevelTriple(temp, sex, null, null, null, null);
                                    }
                                } catch (NumberFormatException e) {
                                    // 性别位不是数字时保持原值
                                }
                            }


                            // getAgeFromIdCard returns -1 when the birth digits cannot be parsed,
                            // so the age row can show "-1".
                            TextView tv2 = (EditText) findRowValueView("ctm_age");
                            if (tv2 != null) {
                                tv2.setText(getAgeFromIdCard(info) + "");
                            }
                            if (tv != null) {
                                tv.setText(birthDay);
                            }
                            TextView tv3 = (TextView) findRowValueView("birthday_select");
                            //  若为空或包含 "公历" 字样，说明未独立设置过，随身份证中的出生日期联动
                            if (tv3 != null && (
                                    TextUtils.isEmpty(tv3.getText()) ||
                                            tv3.getText().toString().contains("公历")
                            )) {
                                // 1. 显示到 UI（固定显示为"公历-MM-dd"）
                                tv3.setText("公历-" + birthDay.substring(5, 10));

                                // 2. 更新对应的 BaseTableBean，以便 collectFormValues() 能收集
                                BaseTableBean b2 = (BaseTableBean) tv3.getTag();
                                if (b2 != null) {
                                    // birthDay has the form yyyy-MM-dd, so characters 5–6 are the
                                    // month and 8–9 the day. Each is stored as both name and code
                                    // of its level, with the first level fixed to 公历 / A.
                                    String month = birthDay.substring(5, 7);
                                    String day = birthDay.substring(8, 10);
                                    b2.uploadValue = LinkBuilder.createLevelTriple("公历", "A", month, month, day, day);
                                }
                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    public void showTableValue(BaseTableBean bean, int position) {

    }

    /**
     * Builds a picker-style row whose text is the jsonArray argument and whose tag is the bean, so
     * clicks reach onClick with the bean. It then chooses the right-hand icon from type, readOnly,
     * the current text and fuzzySearchUrl.
     */
    @Override
    public void showTableNote(BaseTableBean bean, int position, String jsonArray) {
        View view = createRowView(bean.type, position);
        if (view != null) {
            TextView tv = view.findViewById(R.id.tv_right);
            tv.setHint(StringUtils.nullToEmpty(bean.placeHolder));
            tv.setText(jsonArray);
            tv.setTag(bean);
            tv.setOnClickListener(this);
            if (bean.readOnly) {
                tv.setEnabled(false);
            } else {
                tv.setEnabled(true);
            }
            // addRow runs before the defaults below, so the row is already tagged and visible when
            // uploadValue is seeded.
            addRow(bean, view);

            //默认值
            if (bean.list != null && bean.list.size() > 0) {
                // A non-empty bean.list takes precedence over bean.value as the initial upload
                // value; an empty list falls back to value.
                bean.uploadValue = bean.list;
            } else {
                bean.uploadValue = bean.value;
            }
            ImageView iv = view.findViewById(R.id.iv);
            // 设置右侧图标
            if (iv != null) {
                // Types "3" and "9" are checked before readOnly, so their icon choice does not
                // depend on whether the field is editable.
                if ("3".equals(bean.type)) {
                    iv.setImageResource(R.mipmap.icon_right_arrow);

                    if ("ctf_source_select".equals(bean.name)) {
                        iv.setImageResource(R.mipmap.icon_search);

                        // Only ctf_source_select among type "3" rows gets a clickable search icon;
                        // the other type "3" rows get the arrow with no click handler here.
                        iv.setOnClickListener(v -> {
                            showTableEntry(bean);
                        });
                    }
                } else if ("9".equals(bean.type)) {
                    iv.setImageResource(R.mipmap.icon_right_arrow);
                } else if (bean.readOnly) {
                    // A URL that is null, empty or only whitespace counts as absent. Read-only
                    // rows get the icon without a click handler.
                    if (TextUtils.isEmpty(bean.fuzzySearchUrl) || TextUtils.isEmpty(bean.fuzzySearchUrl.trim())) {
                        // 无模糊搜索地址时显示右箭头
                        iv.setImageResource(R.mipmap.icon_right_arrow);
                    } else {
                        // 有模糊搜索地址时显示搜索图标
                        iv.setImageResource(R.mipmap.icon_search);
                    }
                } else {
                    // For editable rows the icon tracks the text: empty text shows arrow or
                    // search, while filled text shows a clear icon wired to onRowAction.
                    if (TextUtils.isEmpty(tv.getText().toString())) {
                        if (TextUtils.isEmpty(bean.fuzzySearchUrl) || TextUtils.isEmpty(bean.fuzzySearchUrl.trim())) {
                            // 无模糊搜索地址时显示右箭头
                            iv.setImageResource(R.mipmap.icon_right_arrow);
                        } else {
                            // 有模糊搜索地址时显示搜索图标，点击触发模糊搜索
                            iv.setImageResource(R.mipmap.icon_search);
                            iv.setOnClickListener(v -> showTableEntry(bean));
                        }
                    } else {
                        // ctmphoto_pdu_select of type "7" keeps the arrow even when filled, so it
                        // gets no clear action.
                        if ("7".equals(bean.type) && "ctmphoto_pdu_select".equals(bean.name)) {
                            iv.setImageResource(R.mipmap.icon_right_arrow);
                        } else {
                            iv.setImageResource(R.mipmap.icon_clear_blue);
                            iv.setOnClickListener(v -> {
                                onRowAction(bean, position);
                            });
                        }
                    }
                    // Repeats the same icon decision each time the text changes, so clearing or
                    // filling the field switches between the search or arrow icon and the clear
                    // icon.
                    tv.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (TextUtils.isEmpty(tv.getText().toString())) {
                                if (TextUtils.isEmpty(bean.fuzzySearchUrl) || TextUtils.isEmpty(bean.fuzzySearchUrl.trim())) {
                                    // 无模糊搜索地址时显示右箭头
                                    iv.setImageResource(R.mipmap.icon_right_arrow);
                                } else {
                                    // 有模糊搜索地址时显示搜索图标，点击触发模糊搜索
                                    iv.setImageResource(R.mipmap.icon_search);
                                    iv.setOnClickListener(v -> showTableEntry(bean));
                                }
                            } else {
                                if ("7".equals(bean.type) && "ctmphoto_pdu_select".equals(bean.name)) {
                                    iv.setImageResource(R.mipmap.icon_right_arrow);
                                } else {
                                    iv.setImageResource(R.mipmap.icon_clear_blue);
                                    iv.setOnClickListener(v -> {
                                        onRowAction(bean, position);
                                    });
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void showTableFlag(BaseTableBean bean, int position) {
        // 默认空实现，子类可覆盖
    }

    /**
     * Inflates a fresh item_remark row instead of using createRowView, so the position argument is
     * not used and each call appends a new row.
     */
    @Override
    public void showTableSummary(BaseTableBean bean, int position) {
        View view = View.inflate(context, R.layout.item_remark, null);
        if (view != null) {
            EditText editText = view.findViewById(R.id.tv_right);
            bindEditText(bean, view, editText);
        }
    }

    /**
     * Opens a multi-select dialog for a field whose options were loaded by the presenter; the
     * chosen items go through setLinkValue into the row text and bean.uploadValue.
     */
    @Override
    public void showLevelList(BaseTableBean bean, List<BaseLevelBean> list) {
        List<LinkBean> links = new ArrayList<>();
        TextView tv = (TextView) findRowValueView(bean.name);

        // When a cached dialog exists, the list argument is ignored and the earlier items and
        // selection stay in place.
        LabelSelectorDialog picker = optionPickers.get(bean.name);
        if (picker == null) {
            picker = new LabelSelectorDialog(context);
            optionPickers.put(bean.name, picker);
            picker.setTitle(StringUtils.nullToEmpty(bean.title));

            for (int i = 0; i < list.size(); i++) {
                BaseLevelBean item = list.get(i);
                LinkBean linkBean = new LinkBean();
                linkBean.name = item.text;
                linkBean.code = item.value;
                links.add(linkBean);
            }
            String value = tv.getText().toString();
            // 获取用于回显的值字符串
            String valueStr = "";
            Object uploadValue = bean.uploadValue;

            // Pre-selection comes from uploadValue. A list of two levels with values a and b is
            // joined to "a,b" by appending "," after each item and deleting the last character; a
            // String is used as is; any other type leaves it empty.
            if (uploadValue instanceof List) {
                // 集合格式：拼接各项的 value
                List<BaseLevelBean> selectedList = (List<BaseLevelBean>) uploadValue;
                StringBuffer sb = new StringBuffer();
                if (selectedList != null && selectedList.size() > 0) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        sb.append(selectedList.get(i).value + ",");
                    }
                    valueStr = sb.deleteCharAt(sb.length() - 1).toString();
                }
            } else if (uploadValue instanceof String) {
                // 字符串格式 "value"
                valueStr = (String) uploadValue;
            }
            new StringBuilder().append("====9========").append(bean.maxLength);

            // The joined values are matched against the full option list to rebuild the LinkBean
            // selection shown as checked.
            List<LinkBean> selected = LinkBuilder.matchLinksByValue(valueStr, list);
            picker.setSelectedItems(selected);
            picker.setItems(links);
            // 设置最大选择数量
            picker.setMaxSelect(bean.maxLength);
        }

        picker.show();
        // The listener is set again on every open, replacing the previous one, though tv and bean
        // are the same for a given field name.
        picker.setSelectionListener(listResult -> {
            setLinkValue(tv, bean, listResult);
        });
    }

    /**
     * Three-level cascade picker for the row whose bean.name equals tag; the bean is taken from
     * the tv_right tag, so that row must have been bound with its bean as tag.
     */
    @Override
    public void showLinkGroups(String tag, List<LinkBean> provinces,
                               Map<Integer, List<LinkBean>> cities, Map<String, List<LinkBean>> counties) {
        // 通过字段名找到对应的 TextView
        TextView tvAddress = (TextView) findRowValueView(tag);
        BaseTableBean bean = (BaseTableBean) tvAddress.getTag();

        LinkPickerDialog picker = cascadePickers.get(bean.name);
        if (picker == null) {
            picker = new LinkPickerDialog(context);
            cascadePickers.put(bean.name, picker);
            picker.setTitle(StringUtils.nullToEmpty(bean.title));
            // On first creation the current row text, such as "province-city", is passed in so the
            // dialog can preselect the matching levels.
            String currentText = tvAddress.getText().toString();  // 如 "福建省-三明市"
            //根据文本回显地址
            picker.bindThreeLevel(provinces, cities, counties, currentText);
            picker.setLoop(false);
        }
        picker.show();
        // The picked names and codes go to setAddressValue, which sets both the text and the
        // upload triple.
        picker.setPickedFullListener((firstName, firstId, secondName, secondCode, thirdName, thirdId) -> {
            setAddressValue(tvAddress, bean, firstName, firstId, secondName, secondCode, thirdName, thirdId);
        });
    }

    // ==================== 辅助方法 ====================


    public void bindRowView(BaseTableBean bean, View view) {
        // Hidden rows stay in the container and are still read by collectFormValues; the required
        // marker tv_fill is toggled only for visible rows.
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

        // Read-only rows get the un-edit background even when hidden.
        if (bean.readOnly) {
            view.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.color_edit));
        }

        TextView tv = view.findViewById(R.id.tv_left);
        tv.setText(bean.title);
        // The row tag is what findBean, findRowValueView and collectFormValues cast back to
        // BaseTableBean, so every child of the row container is expected to carry it.
        view.setTag(bean);
    }

    /**
     * Binds the row, then attaches it only if it has no parent, so a reused row from createRowView
     * is rebound in place instead of being added twice.
     */
    public void addRow(BaseTableBean bean, View view) {
        bindRowView(bean, view);
        if (view.getParent() == null) {
            getRowContainer().addView(view);
        }
    }

    /**
     * Fills hint, text and tag from the bean, and disables the widget for read-only fields, before
     * adding the row.
     */
    public void bindEditText(BaseTableBean bean, View view, EditText editText) {
        editText.setHint(StringUtils.nullToEmpty(bean.placeHolder));
        // A null bean.value is shown as empty text rather than "null".
        editText.setText(StringUtils.nullToEmpty(bean.value));
        editText.setTag(bean);
        if (bean.readOnly) {
            editText.setEnabled(false);
        } else {
            editText.setEnabled(true);
        }
        // Adding the row last means the tag is already set when other rows look this one up by
        // name.
        addRow(bean, view);
    }

    /**
     * The icon is hidden for read-only fields. For editable fields it shows only while the text is
     * non-empty, and clicking it calls onRowAction with this bean and position.
     */
    public void bindClearIcon(BaseTableBean bean, View view, EditText editText, int position) {
        ImageView iconView = view.findViewById(R.id.iv);
        if (iconView != null) {
            if (bean.readOnly) {
                iconView.setVisibility(View.GONE);
            } else {
                // Sets the initial state from the text that bindEditText has just put in.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setOnClickListener(v -> onRowAction(bean, position));
                }
                // Keeps the icon in step with later edits. Each call adds another watcher to the
                // same EditText.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            iconView.setVisibility(View.GONE);
                        } else {
                            iconView.setVisibility(View.VISIBLE);
                            iconView.setOnClickListener(v -> onRowAction(bean, position));
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks the presenter to load this field's options, which come back through showLevelList.
     */
    public void onBeanChanged(BaseTableBean bean) {
        presenter.loadOptions(bean);
    }

    // 取出值控件绑定的字段，交给 Presenter 加载级联选项
    public void onValueViewClick(View view) {
        // The clicked view must carry its bean as tag, as tv_right does after bindEditText or
        // showTableNote; the presenter then builds the cascade data and answers through
        // showLinkGroups.
        BaseTableBean bean = (BaseTableBean) view.getTag();
        presenter.buildLinks(bean);
    }

    // 辅助方法：判断字符串是否包含*号
    public boolean isMaskedValue(String value) {
        // A value such as "138****0000" counts as masked; null or empty does not.
        return !TextUtils.isEmpty(value) && value.contains("*");
    }


    /**
     * 设置地址（provinceName, provinceCode, cityName, cityCode, countryName, countryCode）
     */
    public static void setAddressValue(TextView tvAddress, BaseTableBean bean, String provinceName, String provinceCode, String cityName, String cityCode, String countryName, String countryCode) {

        // The deepest non-empty level decides the text. With no county and no city, only the
        // province name is shown. Otherwise the names are joined with "-", and the triple gets
        // null for the missing levels.
        if (TextUtils.isEmpty(countryName)) {
            if (TextUtils.isEmpty(cityName)) {
                tvAddress.setText(provinceName);
                bean.uploadValue = LinkBuilder.createLevelTriple(provinceName, provinceCode, null, null, null, null);
            } else {
                tvAddress.setText((provinceName + "-" + cityName));
                bean.uploadValue = LinkBuilder.createLevelTriple(provinceName, provinceCode, cityName, cityCode, null, null);
            }
        } else {
            tvAddress.setText((provinceName + "-" + cityName + "-" + countryName));
            bean.uploadValue = LinkBuilder.createLevelTriple(provinceName, provinceCode, cityName, cityCode, countryName, countryCode);
        }
    }

    // 辅助方法：从身份证号码中提取性别
    public String getGenderFromIdCard(String idCard) throws IllegalArgumentException {
        // Lengths other than 15 or 18 return an empty string, which showTableAction treats as not
        // 男, so it stores code W.
        if (idCard.length() != 18 && idCard.length() != 15) {
            return "";
        }
        int genderDigit;
        // The 18-character form reads its second-to-last character and the 15-character form its
        // last. A non-digit there makes Integer.parseInt throw NumberFormatException to the
        // caller.
        if (idCard.length() == 18) {
            genderDigit = Integer.parseInt(String.valueOf(idCard.charAt(idCard.length() - 2)));
        } else {
            genderDigit = Integer.parseInt(String.valueOf(idCard.charAt(idCard.length() - 1)));
        }
        // Odd digits give 男 and even digits give 女; for example, 7 gives 男 and 4 gives 女.
        return genderDigit % 2 == 1 ? "男" : "女";
    }

    public String getBirthdayFromIdCard(String idCard) {
        if (idCard.length() != 18 && idCard.length() != 15) {
            return "";
        }
        // Characters 6–9, 10–11 and 12–13 are year, month and day; substring(6).substring(0, 4) is
        // the same as substring(6, 10). The digits are not validated.
        if (idCard.length() == 18) {
            // 提取出生年份
            String birthYear = idCard.substring(6).substring(0, 4);
            // 提取出生月份
            String birthMonth = idCard.substring(10).substring(0, 2);
            // 提取出生日
            String birthDay = idCard.substring(12).substring(0, 2);
            return birthYear + "-" + birthMonth + "-" + birthDay;
        }
        if (idCard.length() == 15) {
            // 提取出生年份
            String birthYear = "19" + idCard.substring(6, 8);
            // 提取出生月份
            String birthMonth = idCard.substring(8, 10);
            // 提取出生日
            String birthDay = idCard.substring(10, 12);
            return birthYear + "-" + birthMonth + "-" + birthDay;
        }
        // Unreachable in practice, because the length check above already returned for every other
        // length.
        return null;
    }

    // 辅助方法：从身份证号码中提取年龄
    public int getAgeFromIdCard(String idCard) {
        // Derives the full age from the yyyyMMdd block: eight digits at 6–13 for 18 characters, or
        // "19" plus six digits at 6–11 for 15 characters.
        try {
            if (TextUtils.isEmpty(idCard)) {
                return 0;
            }
            String birthYear = "";
            if (idCard.length() == 18) {
                birthYear = idCard.substring(6, 14);
            } else if (idCard.length() == 15) {
                birthYear = "19" + idCard.substring(6, 12);
            }
            // Any other length leaves birthYear empty, so substring throws here and the method
            // returns -1; non-digit characters fail the same way through Integer.valueOf.
            int year = Integer.valueOf(birthYear.substring(0, 4));
            int month = Integer.valueOf(birthYear.substring(4, 6));
            int day = Integer.valueOf(birthYear.substring(6));
            Calendar cal = Calendar.getInstance();
            int age = cal.get(Calendar.YEAR) - year;
            int monthNow = cal.get(Calendar.MONTH);
            // Calendar.MONTH is zero-based, hence month - 1. If the birth month is 5 and the
            // current zero-based month is 2, the birthday hasn't come yet, so a raw difference of
            // 34 becomes 33. In the same month the day decides.
            if (monthNow < month - 1) {
                age = age - 1;
            } else if (monthNow == month - 1) {
                int dayNow = cal.get(Calendar.DAY_OF_MONTH);
                if (dayNow < day) {
                    age = age - 1;
                }
            }
            return age;
        } catch (Exception e) {
            e.getMessage();
        }
        // Reached only when parsing failed; empty input already returned 0 above.
        return -1;
    }

    /**
     * 收集当前页面用户输入的字段值：
     * - 输入型（type="1"）：取 tv_right 的文本；手机号/固话含*时跳过该字段
     * - 选择型（type="2"/"5"/"6"/"7"）：取 bean.uploadValue，集合转为 JSON；为空时取 tv_right 文本（trim）
     * - 嵌套选择（type="3"）：取 uploadValue，集合转为 JSON
     * - type="8"：取 uploadValue；为空时取 value + "-" + defaultValue
     * - 其他类型：取 uploadValue，为空时为 ""
     * - 必填字段为空时，只返回 {"required": 字段标题}
     */
    public HashMap<String, Object> collectFormValues() {
        // Reads every row in container order, including hidden ones, so the result reflects what
        // is shown now rather than the beans' original values.
        HashMap<String, Object> map = new HashMap<>();

        for (int i = 0; i < getRowContainer().getChildCount(); i++) {
            View view = getRowContainer().getChildAt(i);
            BaseTableBean bean = (BaseTableBean) view.getTag();
            // For type "1", the text is read from tv_right, as a TextView when read-only and as an
            // EditText otherwise; bean.value is used only if that view is missing.
            if (TextUtils.equals("1", bean.type)) {
                // 先获取默认值
                String value = bean.value;

                if (bean.readOnly) {
                    TextView tv = view.findViewById(R.id.tv_right);
                    if (tv != null) {
                        value = tv.getText().toString();
                    }
                } else {
                    EditText tv = view.findViewById(R.id.tv_right);
                    if (tv != null) {
                        value = tv.getEditableText().toString();
                    }
                }

                // 特殊字段校验：手机号/固话若含*，视为无效输入
                if (TextUtils.equals("ctm_mobile", bean.name) || TextUtils.equals("ctm_tel", bean.name)) {
                    // The continue also skips the required check below, so a masked required phone
                    // field is left out of the map without producing a "required" entry.
                    if (isMaskedValue(value)) {
                        // 跳过本次字段收集，等待用户后续手动修改
                        continue;
                    }
                }
                map.put(bean.name, value);
            } else if (TextUtils.equals("2", bean.type) || TextUtils.equals("6", bean.type) || TextUtils.equals("5", bean.type) || TextUtils.equals("7", bean.type)) {
                // With no picked value, the visible text is sent; for the photo field it is
                // replaced by bean.list, which may be null.
                if (bean.uploadValue == null) {
                    // 1. 先从 view 里拿 TextView
                    TextView tv = view.findViewById(R.id.tv_right);
                    // 2. 如果 TextView 存在，再取文字
                    if (tv != null) {
                        map.put(bean.name, tv.getText().toString().trim());
                    }
                    // 照片字段直接存 bean.list
                    if ("ctmphoto_pdu_select".equals(bean.name)) {
                        map.put(bean.name, bean.list);
                    }
                } else if (bean.uploadValue instanceof List) {
                    // 统一转为 JSON 传给服务器
                    String json = new Gson().toJson(bean.uploadValue);
                    // Lists, such as the levels from setLinkValue or createLevelTriple, are sent
                    // as a JSON string; other objects are put as they are.
                    map.put(bean.name, json);

                } else {
                    map.put(bean.name, bean.uploadValue);
                }
            } else if (TextUtils.equals("3", bean.type)) {
                // 嵌套选择
                map.put(bean.name, bean.uploadValue);
                // The second put replaces the first, so for a list the map ends up holding its
                // JSON string.
                if (bean.uploadValue instanceof List) {
                    // 统一转为 JSON 传给服务器
                    String json = new Gson().toJson(bean.uploadValue);
                    map.put(bean.name, json);
                } else {
                    map.put(bean.name, bean.uploadValue);
                }
            } else if (TextUtils.equals("8", bean.type)) {
                // With no picked value, type "8" falls back to value plus "-" plus defaultValue,
                // or "" when value is empty; for example, value 3 with a null default gives "3-".
                if (bean.uploadValue == null) {
                    if (TextUtils.isEmpty(bean.value)) {
                        map.put(bean.name, "");
                    } else {
                        map.put(bean.name, bean.value + "-" + StringUtils.nullToEmpty(bean.defaultValue));
                    }
                } else {
                    map.put(bean.name, bean.uploadValue);
                }
            } else {
                // 其他类型
                if (bean.uploadValue == null) {
                    // Unknown types fall back to "" when nothing was picked.
                    map.put(bean.name, "");
                } else {
                    map.put(bean.name, bean.uploadValue);
                }
            }

            // 验证必填字段
            if (bean.required && !"ctf_remark".equals(bean.name)) {
                // Only null or blank strings count as missing; a list or other object passes even
                // if it is empty. ctf_remark is exempt from the check.
                Object itemValue = map.get(bean.name);
                if (itemValue == null || (itemValue instanceof String && TextUtils.isEmpty(((String) itemValue).trim()))) {
                    // The first missing required field in row order aborts collection: the map is
                    // emptied and holds only "required" mapped to that field's title, so callers
                    // must check for that key before submitting.
                    map.clear();
                    map.put("required", bean.title);
                    return map;
                }
            }


        }
        return map;
    }


    /**
     * view selects the handling: 1 is a full date that also updates age and birthday, 2 is a
     * prefixed birthday string, 3 stores the raw result. tv and bean must belong to the same
     * field.
     */
    public final void setDateValue(int view, TextView tv, int currYear, BaseTableBean bean, String s) {
        if (view == 1) {
            // Keeps the first 10 characters, the yyyy-MM-dd part of the picker result.
            tv.setText(s.substring(0, 10));
            // 联动年龄
            TextView tv2 = (EditText) findRowValueView("ctm_age");
            if (tv2 != null) {
                // Age here is the current year minus the birth year with no month or day
                // adjustment, unlike getAgeFromIdCard, so it can be one year higher before the
                // birthday.
                tv2.setText((currYear - Integer.parseInt(s.substring(0, 4))) + "");
            }

            //  自动联动出生日期字段（birthday_select）
            TextView tvBirthday = (TextView) findRowValueView("birthday_select");
            //  若为空或包含 "公历" 字样，说明未独立设置过，随所选日期联动
            if (tvBirthday != null && (
                    TextUtils.isEmpty(tvBirthday.getText()) ||
                            tvBirthday.getText().toString().contains("公历")
            )) {
                // 1. 显示到 UI（固定显示为"公历-MM-dd"）
                tvBirthday.setText("公历-" + s.substring(5, 10));

                // 2. 更新对应的 BaseTableBean，以便 collectFormValues() 能收集
                BaseTableBean b2 = (BaseTableBean) tvBirthday.getTag();
                if (b2 != null) {
                    // Same 公历 triple as the ID-number path, built from characters 5–6 (month) and
                    // 8–9 (day) of the picked date.
                    String month = s.substring(5, 7);
                    String day = s.substring(8, 10);
                    b2.uploadValue = LinkBuilder.createLevelTriple("公历", "A", month, month, day, day);
                }
            }

        } else if (view == 2) {
            // Takes characters 7–11 and the two-character prefix at 0–1 of the result, and shows
            // them as prefix, two spaces, then those characters; uploadValue is not changed in
            // this branch.
            String birthday = s.substring(7, 12);
            String dataType = s.substring(0, 2);
            tv.setText(dataType + "  " + birthday);

            // When the prefix is 公历, the birthday_select row is rewritten too, but only if it
            // already has text.
            if (TextUtils.equals("公历", dataType)) {
                TextView tv2 = (TextView) findRowValueView("birthday_select");
                String oldDateTime = tv2.getText().toString();
                if (!TextUtils.isEmpty(oldDateTime)) {
                    oldDateTime.substring(0, 5);
                    tv2.setText(dataType + "  " + birthday);
                }
            }
        }else if (view == 3){
            // The raw result becomes both the shown text and the upload value.
            tv.setText(s);
            bean.uploadValue = s;
        }
    }

    /**
     * 显示日期时间选择器（统一处理 type=1/2/3）
     */
    public void showDateTimePicker(TextView tv, int type) {
        // currYear is captured once and passed to setDateValue for the age calculation.
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        BaseTableBean bean = (BaseTableBean) tv.getTag();
        // tv's tag must be the field's bean, since its name keys the cache and its title labels
        // the dialog.
        TimeSelectorDialog picker = dateTimePickers.get(bean.name);
        if (picker == null) {
            // The selectable range runs from January 1 of 99 years back to December 31 of next
            // year.
            picker = new TimeSelectorDialog(context, currYear - 99 + "-01-01 12:00", currYear + 1 + "-12-31 12:00", true);
            dateTimePickers.put(bean.name, picker);
            picker.setTitle(StringUtils.nullToEmpty(bean.title));
            picker.setLoop(true);
        }
        picker.show2();
        // Replaced on every open so the result goes to this tv with this type's handling in
        // setDateValue.
        picker.setResultHandler(s -> setDateValue(type, tv, currYear, bean, s));

        // 根据类型设置显示模式
        if (type == 2) {
            picker.showDateMode();
        } else if (type == 3) {
            picker.showDateTimeMode();
        }

        // 读取当前值，不为空时回显到选择器
        String currentText = tv.getText().toString();
        if (!TextUtils.isEmpty(currentText)) {
            // For type 3 the shown "date time" text is converted to the picker's hyphen-only form,
            // so yyyy-MM-dd HH:mm becomes yyyy-MM-dd-HH-mm; other types pass the text unchanged.
            picker.setInitialTime(type == 3 ? currentText.replace(" ", "-").replace(":", "-") : currentText);
        }
        picker.setLoop(true);
        picker.show2();
    }

    /**
     * 创建或获取一行表格对应的 View（用于动态添加/替换字段行）
     *
     * @param type     字段类型，决定使用哪种布局（"1"/"2"/"3"/"6" 等）
     * @param position 若为复用场景（如需替换旧行），传入已存在的 index；否则传 -1 表示新建
     * @return 对应 type 的布局 View，未知类型使用选择型布局
     */
    public View createRowView(String type, int position) {
        // The returned row is unbound; callers go through bindEditText or addRow, which tag it and
        // attach it when it has no parent.
        View inflate;
        // Unknown types, and "2", "3", "6" and "7", share the choose layout, while "8" has its own
        // layout.
        if (position == -1) {
            switch (type) {
                case "1":
                    inflate = View.inflate(context, R.layout.item_add_typeinput_add, null);
                    break;
                case "2":
                case "3":
                case "6":
                case "7":
                    inflate = View.inflate(context, R.layout.item_add_typechoose_add, null);
                    break;
                case "8":
                    inflate = View.inflate(context, R.layout.item_add_visit_record, null);
                    break;
                default:
                    inflate = View.inflate(context, R.layout.item_add_typechoose_add, null);
                    break;
            }
        } else {
            // Reuses the child at that index; an index past the end yields null, which the show
            // callbacks check for.
            inflate = getRowContainer().getChildAt(position);
        }
        return inflate;
    }

    /**
     * 查找所有行中 bean.name 匹配 targetName 的第一个 BaseTableBean
     */
    public BaseTableBean findBean(String targetName) {
        // Linear scan in container order; returns null when no row matches. Each child is cast
        // through its tag, so every row must have been added via addRow.
        for (int i = 0; i < getRowContainer().getChildCount(); i++) {
            View rowView = getRowContainer().getChildAt(i);
            BaseTableBean bean = (BaseTableBean) rowView.getTag();
            if (TextUtils.equals(targetName, bean.name)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 查找 bean.name 匹配 targetName 的第一行中的 tv_right
     */
    public View findRowValueView(String targetName) {
        // Same scan as findBean but returns the row's tv_right view. Callers cast it to TextView
        // or EditText, so the matching row must hold that widget type under that id.
        for (int i = 0; i < getRowContainer().getChildCount(); i++) {
            View rowView = getRowContainer().getChildAt(i);
            BaseTableBean bean = (BaseTableBean) rowView.getTag();
            if (TextUtils.equals(targetName, bean.name)) {
                return rowView.findViewById(R.id.tv_right);
            }
        }
        return null;
    }

    /**
     * 设置多选字段值
     */
    public static void setLinkValue(TextView tv, BaseTableBean bean, List<LinkBean> listResult) {
        // 更新 TextView 显示
        if (listResult != null && listResult.size() > 0) {
            // Picks A (code a) and B (code b) give the text "A,B" and an uploadValue of two levels
            // built by LinkBuilder.createLevel, which collectFormValues later turns into JSON.
            StringBuffer sb = new StringBuffer();
            StringBuffer sb2 = new StringBuffer();
            List<BaseLevelBean> baseLevels = new ArrayList<>();
            for (int i = 0; i < listResult.size(); i++) {
                sb.append(listResult.get(i).name + ",");
                sb2.append(listResult.get(i).code + ",");
                // 使用 LinkBuilder 统一构建 List<BaseLevelBean>
                baseLevels.add(LinkBuilder.createLevel(listResult.get(i).name, listResult.get(i).code));

            }
            // Each loop pass appends a trailing comma, so removing the last character leaves the
            // plain list; this is safe because the list has at least one item here.
            String name = sb.deleteCharAt(sb.length() - 1).toString();
            String code = sb2.deleteCharAt(sb2.length() - 1).toString();
            tv.setText(name);
            // 保存完整的选项列表（而非只 code）
            bean.uploadValue = baseLevels;
        } else {
            // An empty or null selection clears the text and stores "", which counts as missing
            // for a required field in collectFormValues.
            tv.setText("");
            bean.uploadValue = "";
        }
    }
}
