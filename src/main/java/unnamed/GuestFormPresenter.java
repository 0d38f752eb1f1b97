/*
 * Drives a guest form. A subclass supplies the request model through createModel, and the
 * presenter turns field records into menus and display text for an AddGuestView. attachView must
 * run before any loading, because requests use getModel and getContext. detachView clears both
 * references, and the success callbacks in loadAreaData and loadSourceData return early once the
 * view is gone. Area trees and option lists fetched from the server are cached per key in
 * areaDataMap and ctmSourceMap, so later selections reuse them. dispatchField handles a tapped
 * field and picks a view callback from its parType and parName.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.CtmSource;
import com.drarotec.hmapp.bean.CustomerLabelBean;
import com.drarotec.hmapp.bean.LinkBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：客源表单页面的Presenter
 */
public abstract class GuestFormPresenter<M extends MvcRequestSender> {
    /**
     * Null while detached; isAttached reports on this field alone.
     */
    public AddGuestView view;
    public M model;
    /**
     * Area trees cached by field code. Only a successful loadAreaData with non-empty data fills
     * this map.
     */
    public Map<String, List<Area.DataBean>> areaDataMap = new HashMap<>();
    /**
     * Option lists cached by parName. A null or empty entry makes loadSourceData request the list
     * again.
     */
    public Map<String, List<CtmSource.DataBean>> ctmSourceMap = new HashMap<>();
    /**
     * Simple name of the runtime class, so it names the concrete subclass rather than this
     * abstract one.
     */
    public final String className = getClass().getSimpleName();

    /**
     * Keeps an existing model across reattachment. Because detachView nulls the model, attaching
     * after a detach calls createModel again.
     */
    public void attachView(AddGuestView view) {
        this.view = view;
        if (model == null) {
            model = createModel();
        }
    }

    public void detachView() {
        model = null;
        view = null;
    }

    public boolean isAttached() {
        return view != null;
    }

    /**
     * Throws NullPointerException when detached, so callers check isAttached first.
     */
    public Context getContext() {
        return this.view.getContext();
    }

    public AddGuestView getView() {
        return view;
    }

    public M getModel() {
        return model;
    }

    /**
     * Called only from attachView, and only when no model is held.
     */
    public abstract M createModel();

    /**
     * 拿到一条客源列表的标题内容
     */
    public List<LinkBean> buildGuestLinks(List<AddGuest.DataBean> data) {
        // Builds one link per record, in order, using the record id as code. Name, phone and
        // company are joined by two spaces, and a missing field becomes an empty string: name Li,
        // no phone and company Acme give "Li    Acme". data must not be null.
        List<LinkBean> tempGuests = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AddGuest.DataBean dataItem = data.get(i);
            List<AddGuest.DataBean.ObjBean> obj = dataItem.obj;
            String name = findParValue("ctm_name", obj);
            String phone = findParValue("ctm_mobile", obj);
            String company = findParValue("ctm_company", obj);
            LinkBean link = createLink(name + "  " + phone + "  " + company, dataItem.id);
            tempGuests.add(link);
        }
        return tempGuests;
    }

    /**
     * 用 name 和 code 创建一条联动数据
     *
     * @param name
     * @param code
     * @return
     */
    public LinkBean createLink(String name, String code) {
        LinkBean link = new LinkBean();
        link.name = name;
        link.code = code;
        return link;
    }

    /**
     * 客源表单使用区域的数据显示
     * @param jsonName
     * @param codeNo
     */
    public void onSelectArea(String jsonName, String codeNo) {
        // The cache is read before the jsonName check, but it is only used when jsonName is
        // non-empty.
        List<Area.DataBean> areaDataBeans = areaDataMap.get(codeNo);
        // A non-empty jsonName means the field uses a server area tree, so a cached non-empty tree
        // is reused or a new one is fetched.
        if (!TextUtils.isEmpty(jsonName)) {
            if (areaDataBeans != null && !areaDataBeans.isEmpty()) {
                refreshAreaLinks(codeNo);
            } else {
                loadAreaData(jsonName, codeNo);
            }
        } else {
            // Without a jsonName, only the two sex field codes are handled, with a fixed
            // two-option list coded M and W. Any other code does nothing.
            if (TextUtils.equals(codeNo, "ctm_sex")
                    || TextUtils.equals(codeNo, "sex_select")) {
                String[] sexName = {"男", "女"};
                String[] sexCode = {"M", "W"};
                showSexOptions(codeNo, sexName, sexCode);
            }
        }

    }

    public final void loadAreaData(String jsonName, final String codeNo) {
        // When detached, no request is sent and nothing is shown.
        if (isAttached()) {
            getModel().postMvc(getContext(), jsonName, new RequestCallback() {
                // Failures are dropped silently. The cache stays empty, so the next selection
                // tries again.
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(String result) {
                    if (!isAttached()) {
                        return;
                    }
                    Gson gson = new Gson();
                    Area areaDeal = gson.fromJson(result, Area.class);
                    // An empty result shows a toast and caches nothing, so no menu appears and the
                    // next selection fetches again.
                    if (areaDeal.data == null || areaDeal.data.isEmpty()) {
                        Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        // Caching must happen before refreshAreaLinks, because that method reads
                        // the tree back from areaDataMap.
                        areaDataMap.put(codeNo, areaDeal.data);
                        refreshAreaLinks(codeNo);
                    }
                }
            });
        }
    }

    /**
     * 刷新中文区域联动数据
     */
    public final void refreshAreaLinks(String codeNo) {
        // Builds a three-level menu from the cached tree. areaDataMap must hold codeNo; otherwise
        // areaData is null and size() throws.
        List<LinkBean> firstList = new ArrayList<>();
        Map<Integer, List<LinkBean>> secondMap = new HashMap<>();
        Map<String, List<LinkBean>> threeMap = new HashMap<>();
        List<Area.DataBean> areaData = areaDataMap.get(codeNo);
        for (int i = 0; i < areaData.size(); i++) {
            Area.DataBean dataBean = areaData.get(i);
            // Skipped areas still advance i, so secondMap keys are positions in areaData, not in
            // firstList.
            if (!shouldSkipArea(codeNo, firstList, dataBean)) {
                LinkBean link = createLink(dataBean.name, dataBean.code);
                firstList.add(link);
            }

            List<Area.DataBean.ObjBean> obj = dataBean.obj;
            // Areas without children get no secondMap entry at all.
            if (obj != null) {
                List<LinkBean> twoLevelList = new ArrayList<>();
                for (int j = 0; j < obj.size(); j++) {
                    Area.DataBean.ObjBean objBean = obj.get(j);
                    LinkBean secondLink = createLink(objBean.name, objBean.code);
                    twoLevelList.add(secondLink);

                    // 区域第三集的数据 可能 没有
                    List<Area.DataBean.ObjBean.ObjThreeBean> objThreeBeanList = objBean.obj;
                    if (objThreeBeanList != null && objThreeBeanList.size() > 0) {
                        List<LinkBean> threeLevelList = new ArrayList<>();
                        for (int k = 0; k < objThreeBeanList.size(); k++) {
                            Area.DataBean.ObjBean.ObjThreeBean threeBean = objThreeBeanList.get(k);
                            LinkBean threeLink = createLink(threeBean.name, threeBean.code);
                            threeLevelList.add(threeLink);
                        }
                        // Third-level lists are keyed by the second-level code, so when two
                        // second-level entries share a code, only the last list is kept.
                        threeMap.put(objBean.code, threeLevelList);
                    }
                }
                secondMap.put(i, twoLevelList);
            }
        }
        getView().showLinkMenu(codeNo, firstList, secondMap, threeMap);
    }

    /**
     * Extension hook that keeps every area by default. It receives the first-level list built so
     * far, so an override can decide based on earlier entries.
     */
    public boolean shouldSkipArea(String codeNo, List<LinkBean> links, Area.DataBean dataBean) {
        return false;
    }

    /**
     * 客源表单中 获取下拉列表以及联动列表数据请求
     * @param codeNo
     * @param id
     * @param callback
     */
    public void fetchOptions(final AddGuest.DataBean.ObjBean codeNo, final int id, final RequestCallback callback) {
        // When detached, the request is skipped and the callback is never called, so the caller
        // gets neither success nor failure.
        if (isAttached()) {
            String parUrl = codeNo.parUrl;
            // The request type is A for the ctm_source field and B for every other field.
            String code = TextUtils.equals("ctm_source", codeNo.parName) ? "A" : "B";
            // Failures are passed on to the caller's callback.
            getModel().postMvcWithType(getContext(), parUrl, code, new RequestCallback() {
                @Override
                public void onFailure() {
                    callback.onFailure();
                }

                @Override
                public void onSuccess(String result) {
                    // Success is forwarded without an attachment check, so the caller's callback
                    // may run after detachView.
                    callback.onSuccess(result);
                }
            });
        }

    }

    /**
     * 查找指定 parName 的显示值
     *
     * @param rvi
     * @param parName
     * @return
     */
    public String findParValue(String parName, List<AddGuest.DataBean.ObjBean> rvi) {
        // Returns an empty string when the list is null or empty, when no record has the parName,
        // or when the chosen value is empty.
        String copied = "";
        if (rvi != null && rvi.size() > 0) {
            for (int j = 0; j < rvi.size(); j++) {
                AddGuest.DataBean.ObjBean rviItem = rvi.get(j);
                String rviParName = rviItem.parName;
                // Only the first record with a matching parName is used; the break ends the search
                // there.
                if (TextUtils.equals(parName, rviParName)) {
                    List<AddGuest.DataBean.ObjBean.TwoLevel> list = rviItem.list;
                    // With two or more options, the second entry's name is used; otherwise parVal
                    // is used. For entries Beijing and Chaoyang the result is Chaoyang.
                    if (list != null && list.size() > 1) {
                        copied = !TextUtils.isEmpty(list.get(1).name) ? list.get(1).name : copied;
                    } else {
                        copied = !TextUtils.isEmpty(rviItem.parVal) ? rviItem.parVal : copied;
                    }
                    break;
                }
            }
        }

        return copied;
    }

    /**
     * 拼接前三级的 name，格式：第一级 + 两个空格 + 第二级 + "-" + 第三级
     * @param list
     * @return
     */
    public final String joinTwoLevelNames(List<AddGuest.DataBean.ObjBean.TwoLevel> list) {
        // Takes the names at positions 0, 1 and 2 and ignores any others. For A, B, C the result
        // is "A  B-C"; for a single entry A it is "A  -". list must not be null.
        String nameFirst = "";
        String nameTwo = "";
        String nameThree = "";
        for (int k = 0; k < list.size(); k++) {
            String name = list.get(k).name;
            if (k == 0) {
                nameFirst = name;
            }
            if (k == 1) {
                nameTwo = name;
            }
            if (k == 2) {
                nameThree = name;
            }

        }
        return nameFirst + "  " + nameTwo + "-" + nameThree;
    }

    /**
     * 客源表单中区域性别相关的内容显示
     * @param areaName
     * @param nameList
     * @param codeList
     */
    public void showSexOptions(String areaName, String[] nameList, String[] codeList) {
        // nameList and codeList are paired by index, so codeList must be at least as long as
        // nameList or the loop throws.
        List<LinkBean> firstList = new ArrayList<>();
        for (int i = 0; i < nameList.length; i++) {
            LinkBean linkBean = createLink(nameList[i], codeList[i]);
            firstList.add(linkBean);
        }
        // Sex options have no second level, so null is passed in its place.
        getView().showLinkGroups(areaName, firstList, null);
    }

    /**
     * 客源表单中各个heard item 的点击事件
     * @param codeNo
     * @param id
     */
    public void dispatchField(AddGuest.DataBean.ObjBean codeNo, int id) {
        // A parEdit of 2 forces the field to be handled as type 1, and this change is written back
        // into the field object itself.
        if (TextUtils.equals("2", codeNo.parEdit)) {
            codeNo.parType = "1";
        }
        // A null parType makes the String switch throw NullPointerException. Types not listed
        // below do nothing.
        switch (codeNo.parType) {
            case "1":
                boolean isPhone = TextUtils.equals("ctm_mobile", codeNo.parName);
                boolean isName = TextUtils.equals("ctm_name", codeNo.parName)
                        || TextUtils.equals("ctf_name", codeNo.parName);
                boolean isCtmTel = TextUtils.equals("ctm_tel", codeNo.parName);
                boolean isXingfang = TextUtils.equals("ctf_ctmcode", codeNo.parName);
                boolean isAge = TextUtils.equals("ctm_age", codeNo.parName);
                // The checks run in this order and at most one view callback fires; ctm_name and
                // ctf_name share the same handler.
                if (isPhone) {
                    getView().onGuestSelect(codeNo, id);
                } else if (isCtmTel) {
                    getView().onGuestTransfer(codeNo, id);
                } else if (isName) {
                    getView().onEditGuest(codeNo, id);
                } else if (isXingfang) {
                    getView().onGuestDetail(codeNo, id);
                } else if (isAge) {
                    getView().onDeleteGuest(codeNo, id);
                } else {
                    boolean isCtfRemark = TextUtils.equals("ctf_remark", codeNo.parName);
                    boolean isCtmRemark = TextUtils.equals("ctm_remark", codeNo.parName);
                    boolean isLookupCtmRemark = TextUtils.equals("rvi_info", codeNo.parName);
                    // Three remark fields share one handler; every other type 1 field goes to
                    // onGuestReport.
                    if (isCtfRemark || isCtmRemark || isLookupCtmRemark) {
                        getView().onCopyGuest(codeNo, id);
                    } else {
                        getView().onGuestReport(codeNo, id);
                    }
                }
                break;
            case "3":
            case "7":
            case "2":
            case "5":
            case "6":
                String result = null;
                List<AddGuest.DataBean.ObjBean.TwoLevel> twoLevels = codeNo.list;

                // Only a list whose first entry is non-null counts as a selection; otherwise the
                // stored parVal is shown.
                if (twoLevels != null && !twoLevels.isEmpty() && twoLevels.get(0) != null) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("[");
                    StringBuffer textResult = new StringBuffer();
                    for (int k = 0; k < twoLevels.size(); k++) {
                        Map<String, String> seletParam = new HashMap<>();
                        // Null entries after the first are skipped entirely and add nothing to
                        // either buffer.
                        if (twoLevels.get(k) != null) {
                            String text = twoLevels.get(k).name;
                            seletParam.put("name", text);
                            seletParam.put("code", twoLevels.get(k).code);
                            // result starts as the first code, which becomes the single-value
                            // upload when there is only one entry.
                            if (k == 0) {
                                result = twoLevels.get(k).code;
                            }
                            String json = JsonUtils.toJson(seletParam);
                            sb.append(json + ",");
                            if (!TextUtils.isEmpty(text)) {
                                // For type 3 with isNewHmc true, display names are joined with
                                // commas; in every other case they are joined with hyphens.
                                boolean isMultiSelect = TextUtils.equals("3", codeNo.parType) && CallConfig.isNewHmc(getContext());
                                if (isMultiSelect) {
                                    textResult.append(text + ",");
                                } else {
                                    textResult.append(text + "-");
                                }
                            }
                        }
                    }
                    // 去掉最后一个“，”
                    sb.deleteCharAt(sb.length() - 1);
                    // The first entry is non-null, so at least one comma was appended, and the
                    // removal above never takes the opening bracket.
                    sb.append("]");
                    // With isNewHmc, the raw entry list is kept for upload. Otherwise uploadParam
                    // holds the JSON array when there are several entries, or the first code when
                    // there is one, for example "1" for a single entry coded 1.
                    if (CallConfig.isNewHmc(getContext())) {
                        codeNo.newUploadData = twoLevels;
                    } else {
                        if (sb.length() > 2 && twoLevels.size() > 1) {
                            codeNo.uploadParam = sb.toString();
                        } else {
                            codeNo.uploadParam = result;
                        }
                    }
                    if (TextUtils.equals(codeNo.parName, "ctm_birthday")
                            || TextUtils.equals(codeNo.parName, "birthday_select")) {
                        // 生日，拼接各级的 name
                        result = joinTwoLevelNames(twoLevels);
                    } else {
                        // 页面的回显使用
                        result = textResult.toString();
                        // Cuts the trailing separator: names A and B leave "A-B-" in the buffer,
                        // and the display text becomes "A-B". An empty buffer stays empty.
                        if (result.length() > 1) {
                            result = result.substring(0, result.length() - 1);
                        }
                    }

                } else {
                    // An empty ctm_source with no options is made editable by setting parEdit to
                    // 1.
                    if ("ctm_source".equals(codeNo.parName) && TextUtils.isEmpty(codeNo.parVal)) {
                        codeNo.parEdit = "1";
                    }
                    result = StringUtils.nullToEmpty(codeNo.parVal);
                }

                // ctf_xm and ctf_equipment get their own handlers without the display text; all
                // other fields receive result.
                boolean isCheckGuest = TextUtils.equals("ctf_xm", codeNo.parName);
                boolean isMoveGuest = TextUtils.equals("ctf_equipment", codeNo.parName);
                if (isCheckGuest) {
                    getView().onCheckGuest(codeNo, id);
                } else if (isMoveGuest) {
                    getView().onMoveGuest(codeNo, id);
                } else {
                    getView().onGuestRemark(codeNo, id, result);
                }
                break;

            case "8":
                // Type 8 passes the stored value, or an empty string for null, together with the
                // field's parUrl.
                String value = StringUtils.nullToEmpty(codeNo.parVal);
                getView().onSaveGuest(codeNo, id, value, codeNo.parUrl);
                break;
        }
    }

    /**
     * 把客户标签数据转化为来源数据
     * @param labelBean
     * @return
     */
    public List<CtmSource.DataBean> toCtmSources(CustomerLabelBean labelBean) {
        // Copies only name and code into sce_name and sce_code. A null bean or null data list
        // yields an empty list.
        List<CtmSource.DataBean> labels = new ArrayList<>();
        if (labelBean != null && labelBean.data != null) {
            for (int k = 0; k < labelBean.data.size(); k++) {
                CtmSource.DataBean dataBean = new CtmSource.DataBean();
                dataBean.sce_name = labelBean.data.get(k).name;
                dataBean.sce_code = labelBean.data.get(k).code;
                labels.add(dataBean);
            }
        }
        return labels;
    }

    public void loadSourceData(AddGuest.DataBean.ObjBean codeNo) {
        // A cached non-empty list is shown at once, with no request.
        List<CtmSource.DataBean> dataBeens = ctmSourceMap.get(codeNo.parName);
        if (dataBeens == null || dataBeens.size() <= 0) {
            if ("ctm_source".equals(codeNo.parName)) {
                // 服务端版本不低于 311 时改用新的来源接口
                AppConfigManager.getInstance().setOnServerVersionListener((v, reason) -> {
                    // The listener changes parUrl on the field object itself, so the new path
                    // applies only to requests built after the listener runs.
                    if (v >= 311) {
                        codeNo.parUrl = "zsbCtmsource/queryAll";
                    }
                });
            } else if ("ctf_source".equals(codeNo.parName)) {
                AppConfigManager.getInstance().setOnServerVersionListener((v, reason) -> {
                    if (v >= 311) {
                        codeNo.parUrl = "zsbCtmsource/queryAll";
                    }
                });
            }
            // Nothing is requested or shown when parUrl is empty or the presenter is detached.
            if (!TextUtils.isEmpty(codeNo.parUrl)) {
                if (isAttached()) {
                    // Both branches send the same request and differ only in how the response is
                    // parsed.
                    if (CallConfig.isNewHmc(getContext())) {
                        getModel().postMvcWithType(getContext(), codeNo.parUrl, TextUtils.equals("ctm_source", codeNo.parName) ? "A" : "B", new RequestCallback() {
                            // Failures are ignored, so the field shows no options until a later
                            // call succeeds.
                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                if (!isAttached()) {
                                    return;
                                }
                                List<CtmSource.DataBean> tempSources = new ArrayList<>();
                                CtmSource ctmSources = null;
                                // Under isNewHmc, tags_select responses are customer labels and
                                // are converted into source entries; other fields are parsed as
                                // CtmSource.
                                if (CallConfig.isNewHmc(getContext()) && TextUtils.equals("tags_select", codeNo.parName)) {
                                    CustomerLabelBean labelBean = JsonUtils.fromJson(result, CustomerLabelBean.class);
                                    tempSources = toCtmSources(labelBean);
                                } else {
                                    ctmSources = JsonUtils.fromJson(result, CtmSource.class);
                                    tempSources = ctmSources.data;
                                }

                                // A null data list is cached as null, which makes the next
                                // loadSourceData request again.
                                ctmSourceMap.put(codeNo.parName, tempSources);
                                getView().showSources(codeNo, tempSources);
                            }
                        });
                    } else {
                        getModel().postMvcWithType(getContext(), codeNo.parUrl, TextUtils.equals("ctm_source", codeNo.parName) ? "A" : "B", new RequestCallback() {
                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                if (!isAttached()) {
                                    return;
                                }
                                // This branch parses every response as CtmSource with a fresh
                                // Gson.
                                Gson gson = new Gson();
                                CtmSource ctmSources = gson.fromJson(result, CtmSource.class);
                                List<CtmSource.DataBean> tempSources = ctmSources.data;

                                ctmSourceMap.put(codeNo.parName, tempSources);
                                getView().showSources(codeNo, tempSources);
                            }
                        });
                    }

                }
            }
        } else {
            getView().showSources(codeNo, dataBeens);
        }

    }

}
