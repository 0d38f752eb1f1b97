/*
 * Builds and manages a dynamic guest form. The presenter, created in initViews, calls back into
 * the AddGuestView methods with field beans. Each callback inflates or reuses a row, binds its
 * label and value, tags the row with its bean and appends it to the subclass's item container.
 * Link, label and date pickers write the user's choice both to the row's text and to the bean, in
 * uploadParam or in newUploadData depending on CallConfig.isNewHmc. collectFormData later walks
 * the container's tagged rows to build the submission map, so what is sent depends on those tags
 * and on the upload fields the pickers stored.
 */
package com.drarotec.hmapp.base;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.CtmSource;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddGuestView;
import unnamed.CallConfig;
import unnamed.GuestFormPresenter;
import unnamed.JsonUtils;
import unnamed.LabelSelectorDialog;
import unnamed.LinkBuilder;
import unnamed.RequestCallback;
import unnamed.ServiceVersionUtils;
import unnamed.StringUtils;

/**
 * Subclasses supply the presenter and the row container; the code here expects every row to carry
 * a bean tag and a value view with id tv_right.
 */
public abstract class BaseTableFragment<P extends GuestFormPresenter> extends BaseFragment implements AddGuestView, View.OnClickListener {

    /**
     * Assigned in initViews and set back to null in onDestroyView, so it is only usable between
     * those two lifecycle calls.
     */
    public P presenter;

    /* 点击搜索按钮 */
    public abstract void onSearch(AddGuest.DataBean.ObjBean bean);

    /**
     * Called on each initViews; returning null leaves presenter null and skips attachView.
     */
    public abstract P createPresenter();

    /**
     * Every lookup and collect loop scans this container's children in order, so it should hold
     * only rows bound by bindItemView.
     */
    public abstract ViewGroup getItemContainer();

    //表单项取值变化后的回调
    public void onItemValueChanged(AddGuest.DataBean.ObjBean bean) {

    }

    @Override
    public void initViews() {
        // The presenter is attached here so that its later callbacks, such as onSaveGuest and
        // showSources, reach this view.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void showGuestList(final List<AddGuest.DataBean> linknames, List<LinkBean> customernames) {
    }

    @Override
    public void showGuestsAndLinks(List<AddGuest.DataBean> results, List<LinkBean> list2) {
    }

    /**
     * Walks the rows in child order and builds a map from parName to value, choosing the value
     * source by parType and by CallConfig.isNewHmc.
     */
    public HashMap<String, Object> collectFormData() {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < getItemContainer().getChildCount(); i++) {
            View child = getItemContainer().getChildAt(i);
            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) child.getTag();
            // This check runs before the visibility check, so a non-empty ear_id is sent even when
            // its row is hidden, and its parVal is used rather than any picked value.
            if (bean!=null && "ear_id".equals(bean.parName) && !TextUtils.isEmpty(bean.parVal)){
                map.put(bean.parName, bean.parVal);
                continue;
            }
            // Rows hidden by bindItemView (parShow "0") are left out of the map.
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Phone fields never go into this map.
            if (TextUtils.equals("ctm_mobile", bean.parName) || TextUtils.equals("ctm_tel", bean.parName)) {
                continue;
            }
            // Type "1" rows send the trimmed text of their tv_right.
            if (TextUtils.equals("1", bean.parType)) {
                String msg = ((TextView) child.findViewById(R.id.tv_right)).getText().toString().trim();
                map.put(bean.parName, msg);
            } else if (TextUtils.equals("2", bean.parType) ||
                    TextUtils.equals("5", bean.parType) ||
                    TextUtils.equals("6", bean.parType)) {
                // For types "2", "5" and "6" a stored picker value wins, and the displayed text is
                // used only when none was stored. For example, in old mode uploadParam "a,b" is
                // sent as "a,b", while an empty uploadParam sends the shown text instead.
                if (CallConfig.isNewHmc(context)) {
                    if (bean.newUploadData == null){
                        TextView tv_right = child.findViewById(R.id.tv_right);
                        String msg = tv_right.getText().toString().trim();
                        map.put(bean.parName, msg);
                    }else {
                        map.put(bean.parName, bean.newUploadData);
                    }
                } else {
                    if(TextUtils.isEmpty(bean.uploadParam)) {
                        TextView tv_right = child.findViewById(R.id.tv_right);
                        String msg = tv_right.getText().toString().trim();
                        map.put(bean.parName, msg);
                    } else {
                        map.put(bean.parName, bean.uploadParam);
                    }
                }
            } else if (TextUtils.equals("3", bean.parType)) {
                // Type "3" rows send only the stored value, with no text fallback, so null is put
                // when nothing was picked. Other types, such as "8", add no entry.
                if (CallConfig.isNewHmc(context)) {
                    map.put(bean.parName, bean.newUploadData);
                } else {
                    map.put(bean.parName, bean.uploadParam);
                }
            }
        }
        // A later row with the same parName overwrites the earlier entry, because HashMap.put
        // replaces it.
        return map;
    }

    @Override
    public void onCopyGuest(final AddGuest.DataBean.ObjBean par, int type) {
        // Always inflates a fresh item_remark row; the type argument is not used here.
        View child = View.inflate(context, R.layout.item_remark, null);
        EditText tv_right = (EditText) child.findViewById(R.id.tv_right);
        bindEditText(par, child, tv_right);

    }

    /**
     * Null hint and value become empty strings before the row is bound and appended. Unlike
     * onSaveGuest, the value view gets no tag and no click listener.
     */
    public void bindEditText(AddGuest.DataBean.ObjBean par, View child, EditText tv_right) {
        tv_right.setHint(StringUtils.emptyIfNull(par.parPhword));
        tv_right.setText(StringUtils.emptyIfNull(par.parVal));
        addItemView(par, child);
    }

    @Override
    public void onGuestReport(final AddGuest.DataBean.ObjBean par, int type) {
        // A type of -1 inflates a new row; any other value reuses the existing child at that
        // index.
        View child = createItemView(par.parType, type);
        EditText tv_right = (EditText) child.findViewById(R.id.tv_right);
        if (par.parName.equals("ctm_id_code")){
            // Caps ID code input at 18 characters; other fields keep whatever filters their layout
            // defines.
            tv_right.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
        bindEditText(par, child, tv_right);

    }


    /**
     * Returns the tv_right of the first row whose tagged bean has this parName, or null if none
     * matches. Callers that read tv_right.getTag() as a bean rely on onSaveGuest or
     * onGuestRemark having set that tag.
     */
    public View findItemViewByName(String code) {
        for (int i = 0; i < getItemContainer().getChildCount(); i++) {
            View child = getItemContainer().getChildAt(i);
            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) child.getTag();
            // Uses TextUtils.equals, so a null code matches a bean whose parName is null; the
            // first match in child order wins.
            if (TextUtils.equals(code, bean.parName)) {
                return child.findViewById(R.id.tv_right);
            }
        }
        return null;
    }

    @Override
    public void onEditGuest(AddGuest.DataBean.ObjBean par, int type) {
    }

    @Override
    public void onCheckGuest(AddGuest.DataBean.ObjBean par, int type) {

    }

    @Override
    public void onMoveGuest(AddGuest.DataBean.ObjBean par, int type) {

    }

    @Override
    public void onDeleteGuest(AddGuest.DataBean.ObjBean par, int type) {
    }

    @Override
    public void onGuestSelect(AddGuest.DataBean.ObjBean par, int type) {

    }

    @Override
    public void onGuestTransfer(AddGuest.DataBean.ObjBean par, int type) {

    }

    @Override
    public void onGuestDetail(AddGuest.DataBean.ObjBean par, int type) {

    }

    /**
     * Types "2", "3", "6" and any unknown type all share the item_add_typechoose layout; only "1"
     * and "8" get their own layouts.
     */
    public View createItemView(String parType, int type) {
        View child;
        if (type == -1) {
            switch (parType) {
                case "1":    //输入框
                    child = View.inflate(context, R.layout.item_add_typeinput, null);
                    break;
                case "2":
                case "6":
                    child = View.inflate(context, R.layout.item_add_typechoose, null);
                    break;
                case "3":
                    child = View.inflate(context, R.layout.item_add_typechoose, null);
                    break;
                case "8":
                    child = View.inflate(context, R.layout.item_add_visit_record, null);
                    break;
                default:
                    child = View.inflate(context, R.layout.item_add_typechoose, null);
                    break;
            }
        } else {
            // Any type other than -1 is treated as a child index and that view is returned as it
            // is; an index out of range makes getChildAt return null.
            child = getItemContainer().getChildAt(type);
        }
        return child;

    }

    @Override
    public void showLinkGroups(String code, List<LinkBean> historyNames, Map<Integer, List<LinkBean>> linkGroups) {
        TextView tv_right = (TextView) findItemViewByName(code);
        // The bean is read from the value view's tag, which is set in onSaveGuest or
        // onGuestRemark.
        final AddGuest.DataBean.ObjBean par = (AddGuest.DataBean.ObjBean) tv_right.getTag();
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setTitle(StringUtils.emptyIfNull(par.parCNNam));
        dialog.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String first_name, String first_id, String second_name, String second_id ) {
                // An empty second_name means the user picked a single level. Picking "A" with id
                // "1" shows "A" and, in old mode, stores uploadParam "1". Picking "A" then "B"
                // shows "A-B" and stores a pair.
                if (TextUtils.isEmpty(second_name)){
                    if (CallConfig.isNewHmc(contextForSingleSelect(BaseTableFragment.this))){
                        par.newUploadData = LinkBuilder.createLinkPair(first_name, first_id, null, null);
                    }else {
                        par.uploadParam = first_id;
                    }
                    tv_right.setText(first_name);
                }else {
                    if (CallConfig.isNewHmc(contextForMultiSelect(BaseTableFragment.this))){
                        par.newUploadData = LinkBuilder.createLinkPair(first_name, first_id, second_name, second_id);
                    }else {
                        par.uploadParam = LinkBuilder.buildPairJson(first_name, first_id, second_name, second_id);
                    }
                    tv_right.setText(first_name + "-" + second_name);
                }
                // Subclasses are notified only after both the bean and the displayed text have
                // been updated.
                onItemValueChanged(par);
            }
        });
        dialog.bindTwoLevel(historyNames, linkGroups, tv_right.getText().toString());
        dialog.setLoop(false);
        dialog.show();

    }

    /**
     * Each contextFor helper returns getContext(), which this class overrides to return the same
     * context field; they differ only in which call sites use them.
     */
    private static Context contextForSingleSelect(BaseTableFragment baseTableFragment) {
        return baseTableFragment.getContext();
    }

    private static Context contextForMultiSelect(BaseTableFragment baseTableFragment) {
        return baseTableFragment.getContext();
    }

    @Override
    public void showLinkMenu(String code, List<LinkBean> names, Map<Integer, List<LinkBean>> second, Map<String, List<LinkBean>> third) {
        TextView tv_right = (TextView) findItemViewByName(code);
        final AddGuest.DataBean.ObjBean par = (AddGuest.DataBean.ObjBean) tv_right.getTag();

        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setTitle(StringUtils.emptyIfNull(par.parCNNam));
        dialog.setPickedFullListener((first_name, first_id, second_name, second_id, third_name, third_id) -> {
            applyPickerResult(par, tv_right, first_name, first_id, second_name, second_id, third_name, third_id);
        });
        dialog.bindThreeLevel(names, second, third, tv_right.getText().toString());
        dialog.setLoop(false);
        dialog.show();
    }

    /**
     * Chooses the depth from which names are empty: both second and third empty gives one level,
     * only third empty gives two, otherwise three. Picking "P", "C" and "D" shows "P-C-D" and
     * stores a triple. A non-empty third with an empty second still takes the three-level branch.
     */
    private void applyPickerResult(AddGuest.DataBean.ObjBean par, TextView tv_right, String first_name, String first_id, String second_name, String second_id, String third_name, String third_id) {
        if (TextUtils.isEmpty(third_name)) {
            if (TextUtils.isEmpty(second_name)) {
                if (CallConfig.isNewHmc(contextForAddressPick(this))) {
                    par.newUploadData = LinkBuilder.createLinkPair(first_name, first_id, null, null);
                } else {
                    par.uploadParam = first_id;
                }
                tv_right.setText(first_name);
            } else {
                tv_right.setText(first_name + "-" + second_name);
                if (CallConfig.isNewHmc(contextForAddressPick(this))) {
                    par.newUploadData = LinkBuilder.createLinkPair(first_name, first_id, second_name, second_id);
                } else {
                    par.uploadParam = LinkBuilder.buildPairJson(first_name, first_id, second_name, second_id);
                }
            }
        } else {
            tv_right.setText(first_name + "-" + second_name + "-" + third_name);
            if (CallConfig.isNewHmc(contextForAddressPick(this))) {
                par.newUploadData = LinkBuilder.createLinkTriple(first_name, first_id, second_name, second_id, third_name, third_id);
            } else {
                par.uploadParam = LinkBuilder.buildTripleJson(first_name, first_id, second_name, second_id, third_name, third_id);
            }
        }
        onItemValueChanged(par);
    }

    public void addItemView(AddGuest.DataBean.ObjBean par, View view) {
        // Binding happens before addView, so the row is already tagged and its visibility set when
        // it joins the container.
        bindItemView(par, view);
        getItemContainer().addView(view);
    }

    public void bindItemView(AddGuest.DataBean.ObjBean par, View view) {
        // A parShow of "0" hides the row, and a parFill of "1" reveals the tv_fill marker. Neither
        // flag resets a previous state, which matters when a row is reused through createItemView.
        if (TextUtils.equals(par.parShow, "0")) {
            view.setVisibility(View.GONE);
        }
        if (TextUtils.equals(par.parFill, "1")) {
            view.findViewById(R.id.tv_fill).setVisibility(View.VISIBLE);
        }
        TextView leftView = (TextView) view.findViewById(R.id.tv_left);
        leftView.setText(par.parCNNam);
        // collectFormData and findItemViewByName read this row tag; without it, their loops cast a
        // null bean.
        view.setTag(par);
        // Type "5" rows, and type "3" rows with parEdit "0", get the un-edit background; nothing
        // here disables their input.
        if (TextUtils.equals(par.parType, "5")) {
            view.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
        } else if (TextUtils.equals("3", par.parType) && TextUtils.equals("0", par.parEdit)) {
            //不可编辑的联动项
            view.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
        }
    }

    @Override
    public void onSaveGuest(AddGuest.DataBean.ObjBean par, int type, String value, String image) {
        // The row is created or reused according to the type argument, then filled with the given
        // display value rather than par.parVal.
        View child = createItemView(par.parType, type);
        TextView tv_right = (TextView) child.findViewById(R.id.tv_right);
        tv_right.setHint(StringUtils.emptyIfNull(par.parPhword));
        tv_right.setText(value);
        // Tagging the value view lets showLinkGroups, showSources and showDatePicker recover the
        // bean from it.
        tv_right.setTag(par);
        // Clicks on the value are routed to this fragment's onClick.
        tv_right.setOnClickListener(this);
        addItemView(par, child);

    }

    @Override
    public void onGuestRemark(final AddGuest.DataBean.ObjBean par, int type, String value) {
        View child = createItemView(par.parType, type);

        TextView tv_right = (TextView) child.findViewById(R.id.tv_right);
        tv_right.setHint(StringUtils.emptyIfNull(par.parPhword));
        tv_right.setText(value);
        tv_right.setTag(par);
        tv_right.setOnClickListener(this);

        // Prefilling from ctm_source and ctf_source happens only in old mode; new mode just shows
        // the given value.
        if (!CallConfig.isNewHmc(context)) {
            if (TextUtils.equals("ctm_source", par.parName)) {
                // The saved code is copied into uploadParam first, so it is sent even if the
                // lookup below never succeeds.
                par.uploadParam = par.parVal;
                // The lookup is asynchronous; its success handler updates the row after
                // addItemView has already appended it.
                this.presenter.fetchOptions(par, type, new RequestCallback() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(String json) {
                        String msg = null;
                        CtmSource results = JsonUtils.fromJson(json, CtmSource.class);
                        if (results == null) {
                            return;
                        }
                        List<CtmSource.DataBean> sourcesList = results.data;

                        // Maps the saved code or codes in parVal to their names from the fetched
                        // list.
                        msg = LinkBuilder.joinNames(par.parVal, sourcesList);

                        // When no name matches, the row turns into an editable type "3" field with
                        // the edit background. From then on, collectFormData sends only its stored
                        // uploadParam.
                        if (TextUtils.isEmpty(msg)) {
                            par.parEdit = "1";
                            par.parType = "3";
                            child.setBackgroundColor(getResources().getColor(R.color.color_edit));
                        }
                        tv_right.setText(msg);
                    }
                });
            } else if (TextUtils.equals("ctf_source", par.parName)) {
                //返回字段为多级，需拼接后单独处理
                List<AddGuest.DataBean.ObjBean.TwoLevel> list = par.list;
                String msg;
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    StringBuffer stuact = new StringBuffer();
                    stuact.append("[");
                    msg = "";
                    String url = null;
                    for (int i = 0; i < list.size(); i++) {
                        HashMap<String, Object> nmap = new HashMap<>();
                        if (list.get(i) != null) {
                            String name = list.get(i).name;
                            nmap.put("name", name);
                            nmap.put("code", list.get(i).code);
                            if (i == 0) {
                                url = list.get(i).code;
                            }
                            // Each non-null entry appends one JSON object and a comma; null
                            // entries are skipped but still count in list.size().
                            stuact.append(JsonUtils.toJson(nmap) + ",");
                            if (!TextUtils.isEmpty(name)) {
                                msg = msg + name + "-";
                            }
                        }
                    }
                    // Removes the trailing comma; the first entry was checked to be non-null, so
                    // at least one object was appended.
                    stuact.deleteCharAt(stuact.length() - 1);
                    stuact.append("]");
                    // Entries A/a and B/b give uploadParam "[{...},{...}]" and the text "A-B". A
                    // single entry A/a gives uploadParam "a" and the text "A".
                    if (stuact.length() > 2 && list.size() > 1) {
                        par.uploadParam = stuact.toString();
                    } else {
                        par.uploadParam = url;
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        // Drops the trailing "-" left by the name loop.
                        msg = msg.substring(0, msg.length() - 1);
                    }
                } else {
                    // With no list, the saved parVal is shown and uploadParam is left unchanged.
                    msg = StringUtils.emptyIfNull(par.parVal);
                }
                tv_right.setText(msg);
            }
        }

        addItemView(par, child);

        ImageView iv = (ImageView) child.findViewById(R.id.iv);
        // Each matching block below replaces the icon's click listener, so the last block that
        // applies decides what a tap does.
        if (!TextUtils.isEmpty(par.parSUrl) && !TextUtils.equals(par.parType, "5")) {
            iv.setImageResource(R.mipmap.icon_search);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSearch(par);
                }
            });
        }
        // For editable ctm_source rows, a non-empty parUrl overrides parSUrl before the search
        // starts.
        if ("ctm_source".equals(par.parName) && par.parEdit.equals("1")) {
            iv.setImageResource(R.mipmap.icon_search);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(par.parUrl)) {
                        par.parSUrl = par.parUrl;
                    }
                    onSearch(par);
                }
            });
        }

        if ("ctf_source_select".equals(par.parName)) {
            // This depends on ServiceVersionUtils.isSupported(context, 305). When it is false, the
            // icon keeps whatever the earlier blocks set.
            boolean isS = ServiceVersionUtils.isSupported(context, 305);
            if (isS) {
                iv.setImageResource(R.mipmap.icon_search);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // parUrl is used only when parSUrl is empty, unlike the ctm_source
                        // handler, which prefers parUrl.
                        if (TextUtils.isEmpty(par.parSUrl)) {
                            par.parSUrl = par.parUrl;
                        }
                        onSearch(par);
                    }
                });
            }
        }

        if ("ctf_source".equals(par.parName)) {
            boolean isS = ServiceVersionUtils.isSupported(context, 305);
            if (isS) {
                iv.setImageResource(R.mipmap.icon_search);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(par.parSUrl)) {
                            par.parSUrl = par.parUrl;
                        }
                        onSearch(par);
                    }
                });
            }
        }
    }

    @Override
    public void showSources(final AddGuest.DataBean.ObjBean par, List<CtmSource.DataBean> objBeans) {
        List<LinkBean> dataBeans = new ArrayList<>();
        // The value view is found by the bean's own parName, so the row must already have been
        // added through onSaveGuest or onGuestRemark.
        final TextView tv_right = (TextView) findItemViewByName(par.parName);
        LabelSelectorDialog dialog = new LabelSelectorDialog(context);
        dialog.setTitle(StringUtils.emptyIfNull(par.parCNNam));
        // Items whose names match the currently displayed text are passed as the preselected
        // items.
        dialog.setSelectedItems(LinkBuilder.matchLinksByName(tv_right.getText().toString(), objBeans));
        for (int i = 0; i < objBeans.size(); i++) {
            //获取名字 code
            CtmSource.DataBean data = objBeans.get(i);
            LinkBean bean = new LinkBean();
            bean.name = data.sce_name;
            bean.code = data.sce_code;
            //有上级时使用上级的 name code
            if (!TextUtils.isEmpty(data.fname) && !TextUtils.isEmpty(data.fcode)) {
                bean.name = data.fname;
                bean.code = data.fcode;
            }
            dataBeans.add(bean);
        }
        dialog.setItems(dataBeans);
        // The selection cap is 2 for ctm_source and 5 for tags_select; other fields keep the
        // dialog's default.
        if (TextUtils.equals("ctm_source", par.parName)) {
            dialog.setMaxSelect(2);
        } else if (TextUtils.equals("tags_select", par.parName)) {
            dialog.setMaxSelect(5);
        }
        dialog.show();

        // The listener is registered after show(); the user's choice arrives later through it.
        dialog.setSelectionListener(new LabelSelectorDialog.SelectionListener() {
            @Override
            public void onSelected(List<LinkBean> list) {
                applyMultiSelection(tv_right, par, list);
            }
        });
    }

    /**
     * Picking X/x and Y/y shows "X,Y" and stores "x,y" in old mode, or the list itself in new
     * mode. A null or empty list leaves both the text and the bean unchanged.
     */
    private void applyMultiSelection(TextView tv_right, AddGuest.DataBean.ObjBean par, List<LinkBean> list) {
        if (list != null && list.size() > 0) {
            StringBuffer name = new StringBuffer();
            StringBuffer code = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                name.append(list.get(i).name + ",");
                code.append(list.get(i).code + ",");
            }
            // Removes the trailing comma from both buffers; this is safe because the list is known
            // to be non-empty here.
            name = name.deleteCharAt(name.length() - 1);
            code = code.deleteCharAt(code.length() - 1);
            tv_right.setText(name.toString());
            if (CallConfig.isNewHmc(contextForMultiSelect(this))){
                par.newUploadData = list;
            }else {
                par.uploadParam = code.toString();
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void clearView() {

    }

    @Override
    public Context getContext() {
        // The contextFor helpers and the isNewHmc checks all resolve to this field.
        return context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching and clearing the presenter stops its callbacks from reaching views that are
        // gone; handleBeanClick and onSearchClick need initViews to run again before they can be
        // used.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    public void handleBeanClick(AddGuest.DataBean.ObjBean bean) {
        // Requires a non-null presenter, so it only works between initViews and onDestroyView.
        this.presenter.loadSourceData(bean);
    }

    public void onSearchClick(View v) {
        // The tapped view must carry a bean tag, as set in onSaveGuest and onGuestRemark.
        AddGuest.DataBean.ObjBean par = (AddGuest.DataBean.ObjBean) v.getTag();
        presenter.onSelectArea(par.parUrl, par.parName);
    }

    /**
     * For a current year Y this returns "(Y-99)-01-01 12:00"; showDatePicker passes it to the
     * dialog together with "(Y+5)-01-01 12:00".
     */
    public String defaultDateTime() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        return (year - 99) + "-01-01 12:00";
    }

    /**
     * Type 1 picks a full date and syncs the age and birthday rows, type 2 picks a month-day with
     * a calendar label, and type 3 shows the date-time as it is. mTextView must carry a bean tag.
     */
    public void showDatePicker(final TextView mTextView, int type) {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        final AddGuest.DataBean.ObjBean par = (AddGuest.DataBean.ObjBean) mTextView.getTag();
        TimeSelectorDialog dialog = new TimeSelectorDialog(context, defaultDateTime(),
                (year + 5) + "-01-01 12:00", true);
        dialog.setTitle(StringUtils.emptyIfNull(par.parCNNam));
        dialog.setResultHandler(new TimeSelectorDialog.ResultHandler() {
            @Override
            public void handle(String time) {
                if (type == 1) {
                    // The first ten characters of the result form the date; the year is taken from
                    // characters 0 to 3 and the month-day from characters 5 to 9.
                    String time1 = time.substring(0, 10);
                    mTextView.setText(time1);  //弹出年月日
                    TextView textAge = (EditText) findItemViewByName("ctm_age");
                    TextView birthdayTv;
                    if (CallConfig.isNewHmc(contextForBirthday(BaseTableFragment.this))){
                        birthdayTv = (TextView) findItemViewByName("birthday_select");
                    }else {
                        birthdayTv = (TextView) findItemViewByName("ctm_birthday");
                    }
                    // The age text and this bean's upload value are updated only when a ctm_age
                    // row exists.
                    if (textAge != null) {
                        int year = Integer.parseInt(time.substring(0, 4));
                        // The age is simply the current year minus the picked year, with no month
                        // check; a year of Y-30 gives "30" whatever the month.
                        textAge.setText(Calendar.getInstance().get(Calendar.YEAR) - year + "");
                        if (CallConfig.isNewHmc(contextForUploadFlag(BaseTableFragment.this))){
                            //公历时间数据处理
                            par.newUploadData = time1;
                        }else {
                            par.uploadParam = time1;
                        }
                    }

                    // The birthday row is overwritten only when it is empty or already holds a
                    // "公历" value, so any other label the user chose is kept.
                    if (birthdayTv != null && ((TextUtils.isEmpty(birthdayTv.getText()) || birthdayTv.getText().toString().contains("公历")))) {
                        birthdayTv.setText("公历  " + time.substring(5, 10));
                        AddGuest.DataBean.ObjBean par1 = (AddGuest.DataBean.ObjBean) birthdayTv.getTag();
                        if (CallConfig.isNewHmc(contextForAddressPick(BaseTableFragment.this))){
                            par1.newUploadData = LinkBuilder.calendarLink("公历", time.substring(5, 10));
                        }else {
                            par1.uploadParam = LinkBuilder.buildNameCodeJson("公历", time.substring(5, 10));
                        }
                    }
                } else if (type == 2) {
                    // The first two characters are the calendar label and characters 7 to 11 are
                    // the month-day. uploadParam is always set here, and newUploadData is also set
                    // in new mode.
                    String birth = time.substring(7, 12);
                    String flag = time.substring(0, 2);
                    mTextView.setText(flag + "  " + birth);  //弹出月日
                    par.uploadParam = LinkBuilder.buildNameCodeJson(flag, birth);
                    if (CallConfig.isNewHmc(contextForSourceUpload(BaseTableFragment.this))) {
                        par.newUploadData = LinkBuilder.calendarLink(flag, birth);
                    }
                    // Only "公历" picks update the full-date row.
                    if (TextUtils.equals("公历", flag)){
                        TextView datebirthTv;
                        if (CallConfig.isNewHmc(contextForDateBirth(BaseTableFragment.this))){
                            datebirthTv = (TextView) findItemViewByName("ctm_datebirth");
                        }else {
                            datebirthTv = (TextView) findItemViewByName("ctm_callrvdate");
                        }
                        String date = datebirthTv == null ? null : datebirthTv.getText().toString();
                        if (!TextUtils.isEmpty(date)) {
                            // Keeps the first five characters of the existing date, the year and
                            // its dash, and appends the new month-day. For example, "yyyy-03-04"
                            // with birth "05-06" becomes "yyyy-05-06".
                            String substring = date.substring(0, 5);
                            datebirthTv.setText(substring + birth);

                            AddGuest.DataBean.ObjBean par1 = (AddGuest.DataBean.ObjBean) datebirthTv.getTag();
                            if (CallConfig.isNewHmc(contextForSourceUpload(BaseTableFragment.this))){
                                par1.newUploadData = LinkBuilder.calendarLink(flag, substring + birth);
                            } else {
                                par1.uploadParam = substring + birth;
                            }
                        }
                    }
                } else if (type == 3) {
                    mTextView.setText(time);  //弹出年月日时分
                }
            }
        });
        // Type 1 leaves the dialog in its default mode.
        if (type == 2) {
            dialog.showDateMode();
        } else if (type == 3) {
            dialog.showDateTimeMode();
        }
        String time = mTextView.getText().toString();
        if (!TextUtils.isEmpty(time)) {
            if (type == 3) {
                // Date-time text such as "yyyy-MM-dd HH:mm" is turned into "yyyy-MM-dd-HH-mm"
                // before it is passed to setInitialTime.
                time = time.replace(" ", "-").replace(":", "-");
            }
            dialog.setInitialTime(time);
        }
        // Unlike the link pickers, which call setLoop(false), the date dialog is set to loop.
        dialog.setLoop(true);
        dialog.show2();
    }

    private static Context contextForBirthday(BaseTableFragment baseTableFragment) {
        return baseTableFragment.getContext();
    }

    private static Context contextForUploadFlag(BaseTableFragment baseTableFragment) {
        return baseTableFragment.getContext();
    }

    private static Context contextForAddressPick(BaseTableFragment baseTableFragment) {
        return baseTableFragment.getContext();
    }

    private static Context contextForDateBirth(BaseTableFragment baseTableFragment) {
        return baseTableFragment.getContext();
    }

    private static Context contextForSourceUpload(BaseTableFragment baseTableFragment) {
        return baseTableFragment.getContext();
    }
}
