/*
 * Turns form field beans into calls on an attached TableView3 and loads option levels over the
 * network. attachView creates the model lazily and detachView clears both the model and the view.
 * For this reason fetchLevels checks isViewAttached before requesting and again when the reply
 * arrives. Fetched level lists are cached per field name, so loadOptions and buildLinks reuse them
 * and fetch only when nothing usable is cached. dispatchField picks a view method from a field's
 * type and name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFieldPresenter<M extends BaseApi> {

    /**
     * Simple name of the runtime subclass, not of this abstract class.
     */
    public final String tag = getClass().getSimpleName();

    public M model;

    public TableView3 view;

    /**
     * Keyed by BaseTableBean.name and filled only by fetchLevels, and only with non-empty lists.
     * Nothing in this class removes entries.
     */
    public Map<String, List<BaseLevelBean>> levelCache = new HashMap<>();

    /**
     * A model is created only when none exists, so attaching again keeps the current model. After
     * detachView, the next attach creates a new one.
     */
    public void attachView(TableView3 view) {
        this.view = view;
        if (model == null) {
            model = createModel();
        }
    }

    public void detachView() {
        model = null;
        view = null;
    }

    /**
     * The first field whose name matches wins. If its list has two or more entries, the second
     * entry's text is returned: for a list [a, b], that is b.text. Otherwise item.value is
     * returned. Null or empty text or value, a missing name, or null or empty tables all give "".
     */
    public String findValue(String name, List<BaseTableBean> tables) {
        if (tables != null && tables.size() > 0) {
            for (int i = 0; i < tables.size(); i++) {
                BaseTableBean item = tables.get(i);
                if (TextUtils.equals(name, item.name)) {
                    List<BaseLevelBean> list = item.list;
                    if (list != null && list.size() > 1) {
                        if (!TextUtils.isEmpty(list.get(1).text)) {
                            return list.get(1).text;
                        } else {
                            return "";
                        }
                    }
                    if (!TextUtils.isEmpty(item.value)) {
                        return item.value;
                    } else {
                        return "";
                    }
                }
            }
        }
        return "";
    }

    /**
     * With no view attached, getView returns null, so this throws NullPointerException.
     */
    public Context getContext() {
        final TableView3 v = getView();
        return v.getContext();
    }

    /**
     * A cache hit shows the list at once. On a miss, the fetch stores the list, and for type "3"
     * fields it calls back here, which then hits the cache.
     */
    public void loadOptions(BaseTableBean item) {
        List<BaseLevelBean> levels = levelCache.get(item.name);
        if (levels != null && levels.size() > 0) {
            getView().showLevelList(item, levels);
        } else {
            fetchLevels(item, item.queryUrl);
        }
    }

    /**
     * Does nothing when detached. Errors, unparsable JSON and null data are dropped silently, so
     * the view gets no callback. An empty list only shows a toast and is not cached, so the next
     * call fetches again.
     */
    public final void fetchLevels(final BaseTableBean item, String url) {
        if (isViewAttached()) {
            getModel().fetchData(getContext(), url, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    NewMultiLevelBean bean = JsonUtils.fromJson(result, NewMultiLevelBean.class);
                    if (bean != null) {
                        List<BaseLevelBean> list = bean.data;
                        if (list != null) {
                            if (list.size() == 0) {
                                ToastUtils.show("暂无数据");
                            } else {
                                // Cached before the attach check, so a reply that arrives after
                                // detachView still fills the cache for later use.
                                levelCache.put(item.name, list);
                                if (!isViewAttached()) {
                                    return;
                                }
                                // The list was just cached and is non-empty, so loadOptions or
                                // buildLinks find it and do not fetch again.
                                if (TextUtils.equals("3", item.type)) {
                                    loadOptions(item);
                                } else {
                                    buildLinks(item);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    public M getModel() {
        return model;
    }

    /**
     * Flattens a three-level tree into a cascade. list1 holds the top-level links in order. map0
     * maps a top-level index to its child links. map1 maps a second-level value to its grandchild
     * links. Nodes without children get no map entry.
     */
    public void buildLinks(BaseTableBean item) {
        // This field skips level loading and shows a plain table entry.
        if (TextUtils.equals(item.name, "ctm_givtype")) {
            getView().showTableEntry(item);
            return;
        }
        List<BaseLevelBean> baseLevelBeans = levelCache.get(item.name);
        if (baseLevelBeans != null && baseLevelBeans.size() > 0) {
            //build link group
            List<LinkBean> list1 = new ArrayList<>();
            Map<Integer, List<LinkBean>> map0 = new HashMap<>();
            Map<String, List<LinkBean>> map1 = new HashMap<>();
            BaseLevelBean city;
            BaseLevelBean district;
            LinkBean linkBean0;
            for (int i = 0; i < baseLevelBeans.size(); i++) {
                city = baseLevelBeans.get(i);
                linkBean0 = LinkBuilder.createLink(city.text, city.value);
                list1.add(linkBean0);
                List<BaseLevelBean> list2 = city.list;
                if (list2 != null && list2.size() > 0) {
                    List<LinkBean> list3 = new ArrayList<>();
                    for (int j = 0; j < list2.size(); j++) {
                        district = list2.get(j);
                        LinkBean linkBean1 = LinkBuilder.createLink(district.text, district.value);
                        list3.add(linkBean1);
                        List list4 = district.list;
                        if (list4 != null && list4.size() > 0) {
                            List<LinkBean> list5 = new ArrayList<>();
                            for (int k = 0; k < list4.size(); k++) {
                                // The cast is needed because list4 is a raw List.
                                BaseLevelBean hospitalBean = (BaseLevelBean) list4.get(k);
                                LinkBean linkBean2 = LinkBuilder.createLink(hospitalBean.text, hospitalBean.value);
                                list5.add(linkBean2);
                            }
                            // Keyed by value alone, so when two parents have children with the
                            // same value, the later one overwrites the earlier one.
                            map1.put(district.value, list5);
                        }
                    }
                    map0.put(i, list3);
                }
            }
            getView().showLinkGroups(item.name, list1, map0, map1);
        } else {
            fetchLevels(item, item.queryUrl);
        }
    }

    /**
     * Unlike loadOptions, this always fetches and never reads the cache first. Only
     * "ctf_empcode2_select" gets the organize id appended: organize "7" adds "&organizeId=7" to
     * queryUrl.
     */
    public void loadByOrganize(String organize, BaseTableBean item) {
        if (TextUtils.equals(item.name, "ctm_givtype")) {
            getView().showTableEntry(item);
            return;
        }
        if ("ctf_empcode2_select".equals(item.name)) {
            String suffix = "&organizeId=" + organize;
            fetchLevels(item, item.queryUrl + suffix);
        } else {
            fetchLevels(item, item.queryUrl);
        }
    }


    public TableView3 getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Each label is name, mobile and channel separated by two spaces. A missing field contributes
     * "". Each link's value is its index as text, for example "0" for the first entry. data must
     * not be null.
     */
    public List<LinkBean> buildContactLinks(List<NewTableBean.DataBean> data) {
        List<LinkBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<BaseTableBean> itemList = data.get(i).properties;
            LinkBean linkBean0 = LinkBuilder.createLink(findValue("ctm_name", itemList) + "  " +
                    findValue("ctm_mobile", itemList) + "  " +
                    findValue("ctm_channel_select", itemList), "" + i);
            list.add(linkBean0);
        }
        return list;
    }

    /**
     * Switching on a String throws NullPointerException when type is null. Type "1" routes by
     * name, the list types build display text, "8" shows a label, and any other type shows an
     * empty note.
     */
    public void dispatchField(BaseTableBean table, int position) {
        String name = table.name;
        String type = table.type;
        String value = "";
        switch (type) {

            case "1":
                boolean isMobile = TextUtils.equals("ctm_mobile", name);
                boolean isName = TextUtils.equals("ctm_name", name) || TextUtils.equals("ctf_ctmname", name);
                boolean isTel = TextUtils.equals("ctm_tel", name);
                boolean isCode = TextUtils.equals("ctm_code", name) || TextUtils.equals("ctf_ctmcode", name);
                boolean isAge = TextUtils.equals("ctm_age", name);
                // The checks run in order: mobile, tel, name, code, age, the remark fields, then
                // everything else.
                if (isMobile) {
                    getView().showTableRow(table, position);
                } else if (isTel) {
                    getView().showTableValue(table, position);
                } else if (isName) {
                    getView().showTableFlag(table, position);
                } else if (isCode) {
                    getView().showTableDetail(table, position);
                } else if (isAge) {//age
                    getView().showTableItem(table, position);
                } else if (TextUtils.equals("ctf_remark", name)
                        || TextUtils.equals("ctm_remark", name)
                        || TextUtils.equals("rvi_info", name)
                        || TextUtils.equals("rvi_cfminfo", name)) {
                    getView().showTableSummary(table, position);
                } else {
                    getView().showTableAction(table, position);
                }
                break;

            case "2":
            case "3":
            case "5":
            case "6":
            case "7":

                // Joins the entries' texts with no trailing separator. Texts A, B and C give
                // "A,B,C" for type "3" and "A-B-C" for the others. Without entries, table.value is
                // shown instead.
                List<BaseLevelBean> list1 = table.list;
                if (list1 != null && list1.size() > 0) {
                    List<BaseLevelBean> list2 = table.list;
                    if (list2 != null && list2.size() > 0) {
                        for (int i = 0; i < list2.size(); i++) {
                            BaseLevelBean choice = list2.get(i);
                            if (i != list2.size() - 1) {
                                if ("3".equals(table.type)) {
                                    value = value + choice.text + ",";
                                } else {
                                    value = value + choice.text + "-";
                                }
                            } else {
                                value = value + choice.text;
                            }
                        }
                    }
                } else {
                    value = table.value;
                }
                // For the photo field, the label depends only on whether any entries exist and
                // replaces the joined text.
                if ("ctmphoto_pdu_select".equals(name)) {
                    List<BaseLevelBean> list = table.list;
                    if (list != null && list.size() > 0) {
                        value = "查看图片";
                    } else {
                        value = "上传图片";
                    }
                }
                getView().showTableNote(table, position, value);
                break;

            case "8":
                StringUtils.validate(table.value);
                getView().showTableLabel(table, position);
                break;
            default:
                getView().showTableNote(table, position, "");
                break;
        }
    }

    /**
     * Called by attachView whenever no model is present.
     */
    public abstract M createModel();
}
