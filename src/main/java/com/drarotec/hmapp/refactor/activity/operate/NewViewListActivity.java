/*
 * Builds a form screen from BaseTableBean records that a presenter delivers through the TableView2
 * callbacks, with one row view per record inside a subclass-supplied container. Each show method
 * first obtains a row. An index of -1 inflates a new row, and any other index reuses the container
 * child at that position. The method then applies shared state in bindCommonState, wires the
 * controls for that row type, appends only new rows and seeds the record's uploadValue. Later
 * edits write back into the record stored as the row's tag: text watchers copy typed text, and
 * link pickers store JSON of the chosen levels. The presenter is attached in onCreate before
 * initData runs, and it is detached in onDestroy after the open pickers are dismissed.
 */
package com.drarotec.hmapp.refactor.activity.operate;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseTablePresenter;
import unnamed.LinkBuilder;
import unnamed.StringUtils;
import unnamed.TableView2;
import unnamed.ToastUtils;

/**
 * Subclasses supply the presenter and the container, and they handle selections, add taps, clear
 * taps and searches. This class only builds rows and routes their events to those methods.
 */
public abstract class NewViewListActivity<P extends BaseTablePresenter> extends BaseActivity implements TableView2, View.OnClickListener {

    /**
     * Keyed by the record's name, so each field gets one dialog. The dialog is built on the first
     * showLinks call for that field and reused afterwards, and onDestroy empties the map.
     */
    public HashMap<String, LinkPickerDialog> pickers = new HashMap<>();
    /**
     * May be null if createPresenter returns null, so the lifecycle methods check it before use.
     */
    public P presenter;

    public abstract P createPresenter();

    public abstract ViewGroup getContainer();

    /**
     * Receives the tag passed to showLinks, the display text (the chosen codes joined with "-")
     * and the value of the deepest level chosen.
     */
    public abstract void onValueSelected(String tag, String value, String id);

    /**
     * Called from the add icon of project rows and from a tap on the right-hand text of choice
     * rows.
     */
    public abstract void onAddClick(BaseTableBean tag, TextView tvRight);

    /**
     * Called only from the clear icon of an editable text row that had a value when bound. It gets
     * the record currently tagged on the row and the index given to showTableItem, which is -1 for
     * a newly built row.
     */
    public abstract void onArrowClick(BaseTableBean data, int position);

    /**
     * Reached only through onSearchAction, which passes trimmed text that is never empty.
     */
    public abstract void onSearch(BaseTableBean bean, String key);


    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached before initData, so initData runs with the view
        // already attached.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initData();
    }

    @Override
    public void onDestroy() {
        // Any picker dialogs that exist are dismissed and the map is emptied before the activity
        // tears down.
        for (LinkPickerDialog picker : pickers.values()) {
            if (picker.dialog != null) {
                picker.dialog.dismiss();
            }
        }
        pickers.clear();
        super.onDestroy();
        // Detaching after super.onDestroy and nulling the field stops later presenter callbacks
        // from being handled through this activity.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * 显示普通项
     *
     * @param data  数据
     * @param index 插入的索引
     */
    @Override
    public void showTableItem(BaseTableBean data, int index) {
        View itemView = obtainItemView(data, index);

        bindCommonState(data, itemView);
        if (itemView != null) {
            EditText etRight = itemView.findViewById(R.id.tv_right);
            ImageView iv = itemView.findViewById(R.id.iv);
            // Read-only rows show a right arrow with no listener set here. Editable rows with a
            // value show a clear icon whose tap goes to onArrowClick, and editable empty rows hide
            // the icon.
            if (iv != null) {
                iv.setVisibility(View.GONE);
                if (data.readOnly) { //只读模式下 显示右箭头
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.mipmap.icon_right_arrow);
                } else {
                    if (TextUtils.isEmpty(data.value)) { //内容为空时不显示
                        iv.setVisibility(View.GONE);
                    } else {
                        iv.setVisibility(View.VISIBLE);
                        iv.setImageResource(R.mipmap.clear);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads the tag when the click happens, so a reused row reports
                                // the record it was bound to most recently.
                                BaseTableBean data = (BaseTableBean) itemView.getTag();
                                onArrowClick(data, index);
                            }
                        });
                    }
                }
            }
            if (etRight != null) {
                // The previous watcher is kept under the tv_right key. Removing it before setText
                // means a reused row does not stack watchers, and filling in the text does not
                // write into any record.
                TextWatcher oldWatcher = (TextWatcher) etRight.getTag(R.id.tv_right);
                if (oldWatcher != null) {
                    etRight.removeTextChangedListener(oldWatcher);
                }
                etRight.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                etRight.setHint(StringUtils.nullToEmpty(data.placeHolder));
                etRight.setText(StringUtils.nullToEmpty(data.value));
                // The plain tag holds the record and the keyed tag holds the watcher, so the two
                // do not collide. findItemValueView and showLinks read the plain tag.
                etRight.setTag(data);
                if (data.readOnly) {
                    etRight.setEnabled(false);
                } else {
                    etRight.setEnabled(true);
                }
                // Sends the keyboard action to onSearchAction, which handles only the search
                // action.
                etRight.setOnEditorActionListener((v, actionId, event) -> onSearchAction(itemView, etRight, v, actionId, event));
                final ImageView finalIv1 = iv;
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String text = editable.toString();
                        // Uses the record on the row at the moment of the edit, not the one
                        // captured when the row was bound.
                        BaseTableBean tag = (BaseTableBean) itemView.getTag();
                        new StringBuilder().append(tag.title).append("-").append(tag.readOnly).append("-")
                                .append(data.readOnly);

                        //当文本有变化时
                        if (finalIv1 != null) {
                            // Clearing the text hides the icon. Typing into a field shows the
                            // clear icon only when the current record is not read-only.
                            if (TextUtils.isEmpty(etRight.getText().toString())) {
                                finalIv1.setVisibility(View.GONE);
                            } else {
                                if (!tag.readOnly) {
                                    finalIv1.setVisibility(View.VISIBLE);
                                    finalIv1.setImageResource(R.mipmap.clear);
                                }
                            }
                        }
                        // Stores the raw text without trimming. This is what gets uploaded after
                        // any edit.
                        tag.uploadValue = text;
                    }
                };
                etRight.addTextChangedListener(watcher);
                // The watcher is stored on the view so that the next bind of this row can remove
                // it.
                etRight.setTag(R.id.tv_right, watcher);
            }
            // Only a row built for index -1 is added to the container, because a reused row is
            // already there.
            addItemView(itemView, index);

            /**
             * 设置初始 uploadvalue值
             */
            data.uploadValue = data.value;
        }
    }

    /**
     * 显示添加项目的条目
     */
    @Override
    public void showTableDetail(BaseTableBean data, int index, String value) {
        View itemView = obtainItemView(data, index);
        bindCommonState(data, itemView);
        // This is the same object as data, since bindCommonState has just set it as the row's tag.
        final BaseTableBean tag = (BaseTableBean) itemView.getTag();

        TextView tvProject = itemView.findViewById(R.id.tv_project);
        // The original text colours are saved once, so the placeholder state can restore them
        // after a blue value has been shown. For example, value "A" turns the text blue, and a
        // later empty value restores the saved colours and shows the add prompt.
        if (tvProject.getTag(R.id.tv_project) == null) {
            tvProject.setTag(R.id.tv_project, tvProject.getTextColors());
        }
        if (!TextUtils.isEmpty(value)) {
            tvProject.setText(value);
            tvProject.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
        }else{
            tvProject.setTextColor((ColorStateList) tvProject.getTag(R.id.tv_project));
            tvProject.setText("为客户添加项目");
        }
        final TextView finalTvProject = tvProject;
        ImageView imgAdd = itemView.findViewById(R.id.iv_add);
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddClick(tag, finalTvProject);
            }
        });
        addItemView(itemView, index);

        /**
         * 设置初始 uploadvalue值
         */
        if(data.list==null||data.list.size()<=0){
            // A record with a non-empty list uploads that list as Gson JSON. Otherwise it uploads
            // its plain value.
            data.uploadValue =data.value;
        }else{
            data.uploadValue =new Gson().toJson(tag.list);
        }
    }

    /**
     * 显示选择项
     */
    @Override
    public void showTableAction(BaseTableBean data, int index, String value) {
        View itemView = obtainItemView(data, index);
        bindCommonState(data, itemView);
        final BaseTableBean tag = (BaseTableBean) itemView.getTag();

        TextView tvRight = itemView.findViewById(R.id.tv_right);
        String placeHolder = data.placeHolder;
        // With an empty placeHolder and a title of "Source", the hint becomes "请选择Source".
        String hint = TextUtils.isEmpty(placeHolder) ? "请选择" + data.title : placeHolder;
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the text leaves opening a chooser to the subclass. tvRight is passed so
                // the subclass can write the result into it.
                onAddClick(tag, tvRight);
            }
        });
        tvRight.setHint(hint);
        // Shows the value argument rather than data.value, so the caller decides what text is
        // displayed.
        tvRight.setText(value);
        tvRight.setTag(data);
        if (data.readOnly) {
            tvRight.setEnabled(false);
        } else {
            tvRight.setEnabled(true);
        }
        addItemView(itemView, index);

        /**
         * 设置初始 uploadvalue值
         */
        if(data.list==null||data.list.size()<=0){
            // Same seeding as in showTableDetail: a non-empty list becomes JSON, and otherwise the
            // plain value is used.
            data.uploadValue =data.value;
        }else{
            data.uploadValue =new Gson().toJson(tag.list);
        }
    }

    /**
     * Any index other than -1 means the row was reused from the container, so nothing is added.
     */
    public void addItemView(View itemView, int index) {
        /**
         * 若index==-1，添加在末尾位置
         */
        if (index == -1) {
            getContainer().addView(itemView);
        }
    }

    /**
     * 获取条目View：index为-1时新建，否则复用容器中对应位置的View
     *
     * @param index
     * @return
     */
    public View obtainItemView(BaseTableBean data, int index) {
        View itemView;
        String type = data.type;
        // data.type must not be null, because a switch on a null String throws
        // NullPointerException. Type "1" gives a text input, or the remark layout for two specific
        // names. Type "8" gives a visit-record row. Any other type gives a choice row, or the
        // project layout for ctf_ptype_select.
        if (index == -1) {
            switch (type) {
                case "1":
                    if ("ctf_msginfo".equals(data.name) || "ctf_remark".equals(data.name))
                        itemView = View.inflate(context, R.layout.item_remark, null);    //备注
                    else
                        itemView = View.inflate(context, R.layout.item_add_typeinput_add, null);
                    break;
                case "8":
                    itemView = View.inflate(context, R.layout.item_add_visit_record, null);
                    break;
                default:
                    if ("ctf_ptype_select".equals(data.name))
                        itemView = View.inflate(context, R.layout.item_add_project, null);
                    else
                        itemView = View.inflate(context, R.layout.item_add_typechoose_add, null);
                    break;
            }
        } else {
            // getChildAt returns null for an index outside the container.
            itemView = getContainer().getChildAt(index);
        }
        return itemView;
    }

    public void bindCommonState(BaseTableBean data, View itemView) {
        // A hidden row skips the required marker. The background still follows readOnly either
        // way.
        if (data.hide) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            if (data.required) {
                itemView.findViewById(R.id.tv_fill).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.tv_fill).setVisibility(View.GONE);
            }
        }
        if (data.readOnly) {
            itemView.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
        } else {
            itemView.setBackgroundColor(getResources().getColor(R.color.color_edit));
        }

        TextView tvLeft = itemView.findViewById(R.id.tv_left);
        if (tvLeft != null) {
            tvLeft.setText(data.title);
        }

        // The tag is set last. The finder methods and the click and text callbacks all rely on it
        // holding the record.
        itemView.setTag(data);
    }

    /**
     * 需要从子项数组或者模板中查找BaseTableBean对应的View
     *
     * @param fieldKey
     */
    public View findItemByName(String fieldKey) {
        // Linear scan that returns the first child whose record name matches, or null when none
        // does. Every child must carry a BaseTableBean tag.
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View child = getContainer().getChildAt(i);
            BaseTableBean data = (BaseTableBean) child.getTag();
            if (TextUtils.equals(fieldKey, data.name)) {
                return child;
            }
        }
        return null;
    }

    /**
     * 需要从子项数组或者模板中查找BaseTableBean下的View
     *
     * @param fieldKey
     * @return
     */
    public View findItemValueView(String fieldKey) {
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View child = getContainer().getChildAt(i);
            BaseTableBean data = (BaseTableBean) child.getTag();
            if (TextUtils.equals(fieldKey, data.name)) {
                // Returns the child's tv_right view, or null if that row's layout has none.
                return child.findViewById(R.id.tv_right);
            }
        }
        return null;
    }

    @Override
    public void showLinks(String tag, List<LinkBean> parentLinks, Map<Integer, List<LinkBean>> pidLinks, Map<String, List<LinkBean>> nameLinks) {
        // The row named by tag must exist and its tv_right must be a TextView; otherwise the cast
        // or getTag fails.
        TextView tempView = (TextView) findItemValueView(tag);
        final BaseTableBean tempData = (BaseTableBean) tempView.getTag();
        LinkPickerDialog dialog = pickers.get(tempData.name);
        // Only the first call for a field builds the dialog with the link data and the current
        // text. Later calls reuse it, so link data passed later is not applied to that field.
        if (dialog == null) {
            dialog = new LinkPickerDialog(context);
            pickers.put(tempData.name, dialog);
            dialog.setTitle(StringUtils.nullToEmpty(tempData.title));
            dialog.bindThreeLevel(parentLinks, pidLinks, nameLinks, tempView.getText().toString());
            dialog.setLoop(false);
        }
        dialog.show();
        // The listener is set again on every show, so the latest tempView and tag receive the
        // selection.
        dialog.setPickedFullListener((code1, value1, code2, value2, code3, value3) -> {
            applySelection(tempView, tempData, tag, code1, value1, code2, value2, code3, value3);
        });
    }

    /**
     * 选中某一项后，回写显示文字和对应的 uploadValue
     */
    public final void applySelection(TextView textView, BaseTableBean valueBean, String baseTable, String code1, String value1, String code2, String value2, String code3, String value3) {
        // Which codes are empty decides the depth. Codes "A", "B" and "" give the text "A-B", a
        // two-level triple, and onValueSelected(tag, "A-B", value2). The display uses codes, while
        // the value passed on is from the deepest level.
        if (TextUtils.isEmpty(code3)) {
            if (TextUtils.isEmpty(code2)) {
                textView.setText(code1);
                valueBean.uploadValue = LinkBuilder.createLevelTriple(code1, value1, null, null, null, null);
                // The triple is serialized with Gson, and that JSON is what stays in uploadValue.
                valueBean.uploadValue = new Gson().toJson(valueBean.uploadValue);
                onValueSelected(baseTable, code1, value1);
            } else {
                textView.setText(code1 + "-" + code2);
                valueBean.uploadValue = LinkBuilder.createLevelTriple(code1, value1, code2, value2, null, null);
                valueBean.uploadValue = new Gson().toJson(valueBean.uploadValue);
                onValueSelected(baseTable, code1 + "-" + code2, value2);
            }
        } else {
            textView.setText(code1 + "-" + code2 + "-" + code3);
            valueBean.uploadValue = LinkBuilder.createLevelTriple(code1, value1, code2, value2, code3, value3);
            valueBean.uploadValue = new Gson().toJson(valueBean.uploadValue);
            onValueSelected(baseTable, code1 + "-" + code2 + "-" + code3, value3);
        }
    }

    public final boolean onSearchAction(View itemView, EditText etRight, TextView v, int actionId, KeyEvent event) {
        BaseTableBean temp = (BaseTableBean) itemView.getTag();
        // Only the search action is consumed by returning true. Other actions return false so the
        // editor's default handling proceeds.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String value = etRight.getText().toString().trim();
            if (!TextUtils.isEmpty(value)) {
                onSearch(temp, value);
            } else {
                // Input that is empty or only whitespace shows a toast instead of searching.
                ToastUtils.show("搜索内容不能为空!");
            }
            return true;
        }
        return false;
    }
}
