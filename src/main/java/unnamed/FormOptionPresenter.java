/*
 * Builds, caches and shows the option lists for form fields, and routes each field to the view
 * binder that fits it. When a picker opens, buildLinkOptions or dispatchOptions first looks in
 * levelDataMap under the field name. On a miss, requestOptions fetches JSON through the presenter,
 * and a field-name switch picks a parser. The parser turns the response into BaseLevelBean lists,
 * stores a non-empty result under the field name, and calls dispatchOptions (type "3") or
 * buildLinkOptions again, which now finds the cached list and shows the picker. attachView must
 * run before any of these, since they call getView() and getPresenter(); detachView clears both,
 * and late responses are dropped once the view is gone.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseItemCode;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcCommonSelectRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCtmCustomerColumnRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCurrentSourceRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemCodeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewChannelListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewChannelNameRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Generic over the API type, so each subclass decides which BaseApi object createPresenter
 * returns; every remote option request goes through that object's fetchData.
 */
public abstract class FormOptionPresenter<M extends BaseApi> {
    public BaseTableView view;
    public M presenter;
    /**
     * Holds the simple name of the runtime subclass, not of this abstract class, because
     * getClass() is resolved on the instance.
     */
    public final String className = getClass().getSimpleName();
    /**
     * Nothing in this class assigns it; when it is non-empty, requestOptions adds it as OrganizeId
     * to the query for the ctf_empcode2_id field.
     */
    public String organizeId;
    /**
     * Option cache keyed by field name, filled by the parse methods and read by buildLinkOptions
     * and dispatchOptions. No code here removes entries, so a field is fetched at most once while
     * it has data. An empty result is never stored, because every parser returns before the put,
     * so such fields are requested again on each open.
     */
    public Map<String, List<BaseLevelBean>> levelDataMap = new HashMap<>();

    public abstract M createPresenter();

    /**
     * The presenter is created only when it is null, so calling attachView again keeps the
     * existing one. After detachView has cleared it, the next attach creates a new one.
     */
    public void attachView(BaseTableView baseView) {
        view = baseView;
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    /**
     * Both references are cleared, so later calls to getView() or getPresenter() return null; the
     * async callback in requestOptions checks hasView for this reason.
     */
    public void detachView() {
        presenter = null;
        view = null;
    }

    public Map<String, List<BaseLevelBean>> getLevelDataMap() {
        return levelDataMap;
    }

    public BaseTableView getView() {
        return view;
    }

    /**
     * Guards the network call and the response handler, since most methods here dereference
     * getView() without checking it.
     */
    public boolean hasView() {
        return view != null;
    }

    /**
     * Turns the cached tree of up to three levels into the three structures showLinkSelect takes,
     * or supplies a fixed local list, or starts a request when nothing is cached.
     */
    public void buildLinkOptions(BaseTableBean baseTableBean) {
        // The give-type field is handed to its own view picker before the cache is read, so it
        // never uses levelDataMap or the network here.
        if (TextUtils.equals(baseTableBean.name, "ctm_givtype")) {
            getView().showGiveTypeSelect(baseTableBean);
            return;
        }
        List<BaseLevelBean> list = levelDataMap.get(baseTableBean.name);
        if (list != null && list.size() > 0) {
            List<LinkBean> oneLinkBeanList = new ArrayList<>();
            // Second-level options are keyed by the index of their first-level parent, and
            // third-level options by the value string of their second-level parent. Example: a
            // first item A at index 0 with children x (value "10") and y (value "11"), where x has
            // children p and q, gives one=[A], two={0:[x,y]}, three={"10":[p,q]}.
            Map<Integer, List<LinkBean>> twoLinkBeanList = new HashMap<>();
            Map<String, List<LinkBean>> threeLinkBeanList = new HashMap<>();

            for (int i = 0; i < list.size(); i++) {
                BaseLevelBean levelBean = list.get(i);
                oneLinkBeanList.add(LinkBuilder.createLink(levelBean.text, levelBean.value));
                List<BaseLevelBean> list2 = levelBean.list;
                // A first-level item with no children is still listed but gets no entry in the
                // second-level map, so that map can have gaps in its indices.
                if (list2 == null || list2.size() <= 0) {
                    continue;
                }

                List<LinkBean> twoLinkBeans = new ArrayList<>();
                for (int j = 0; j < list2.size(); j++) {
                    BaseLevelBean levelBean2 = list2.get(j);
                    twoLinkBeans.add(LinkBuilder.createLink(levelBean2.text, levelBean2.value));
                    List<BaseLevelBean> list3 = levelBean2.list;

                    // A second-level item with no children gets no entry in the third-level map;
                    // the view has to treat a missing key as a leaf.
                    if (list3 == null || list3.size() <= 0) {
                        continue;
                    }

                    List<LinkBean> threeLinkBeans = new ArrayList<>();
                    for (int k = 0; k < list3.size(); k++) {
                        BaseLevelBean levelBean3 = list3.get(k);
                        threeLinkBeans.add(LinkBuilder.createLink(levelBean3.text, levelBean3.value));
                    }

                    threeLinkBeanList.put(levelBean2.value, threeLinkBeans);
                }

                // Stored only after all of this parent's second-level children have been handled,
                // and only when there were any, because of the continue above.
                twoLinkBeanList.put(i, twoLinkBeans);
            }

            // Shows the cascading picker; when the cache is filled, this is the only path that
            // shows one.
            getView().showLinkSelect(baseTableBean.name, oneLinkBeanList, twoLinkBeanList, threeLinkBeanList);
        } else {
            // These maps stay empty in this branch, so every local list below appears as a
            // single-level picker.
            Map<Integer, List<LinkBean>> twoLinkBeanList = new HashMap<>();
            Map<String, List<LinkBean>> threeLinkBeanList = new HashMap<>();
            List<LinkBean> splitList = new ArrayList<>();

            // Yes/no fields use fixed local options with values "0" and "1", and no request is
            // made. The third constructor argument is true only for the "0" entry.
            if ("isSendMsg".equals(baseTableBean.name)) {
                splitList.add(new LinkBean("否", "0", true));
                splitList.add(new LinkBean("是", "1", false));
                getView().showLinkSelect(baseTableBean.name, splitList, twoLinkBeanList, threeLinkBeanList);
                return;
            }

            if ("isAddRvinfo".equals(baseTableBean.name)) {
                splitList.add(new LinkBean("否", "0", true));
                splitList.add(new LinkBean("是", "1", false));
                getView().showLinkSelect(baseTableBean.name, splitList, twoLinkBeanList, threeLinkBeanList);
                return;
            }

            // Employee type also uses a fixed two-entry list, with the codes "DOC" and "ADV" as
            // values.
            if ("ctf_emp_type".equals(baseTableBean.name)) {
                splitList.add(new LinkBean("医生", "DOC", true));
                splitList.add(new LinkBean("顾问", "ADV", false));
                getView().showLinkSelect(baseTableBean.name, splitList, twoLinkBeanList, threeLinkBeanList);
                return;
            }

            // The four custom-label fields take their options from the customer column config held
            // by AppConfigManager, not from the network.
            if ("ctm_customLabel1".equals(baseTableBean.name) || "ctm_customLabel2".equals(baseTableBean.name) ||
                    "ctm_customLabel3".equals(baseTableBean.name) || "ctm_customLabel4".equals(baseTableBean.name)) {

                // If the config, its column DTO or the matching label list is null or empty, the
                // picker is still shown below with an empty list, and no request is sent.
                HmcCtmCustomerColumnRes hmcCtmCustomerColumnRes = AppConfigManager.getInstance().getCustomerColumnRes();
                if (hmcCtmCustomerColumnRes != null) {
                    HmcCtmCustomerColumnRes.CtmCustomColumnDTO ctmCustomColumnDTO = hmcCtmCustomerColumnRes.getCtmCustomColumn();
                    if (ctmCustomColumnDTO != null) {
                        // The empty list is replaced by the getter's result, which may be null,
                        // hence the null check before the loop.
                        List<HmcCtmCustomerColumnRes.CtmCustomLabelDTO> ctmCustomLabelDTOList = new ArrayList<>();
                        if ("ctm_customLabel1".equals(baseTableBean.name)) {
                            ctmCustomLabelDTOList = ctmCustomColumnDTO.getCtmCustomLabel1();
                        } else if ("ctm_customLabel2".equals(baseTableBean.name)) {
                            ctmCustomLabelDTOList = ctmCustomColumnDTO.getCtmCustomLabel2();
                        } else if ("ctm_customLabel3".equals(baseTableBean.name)) {
                            ctmCustomLabelDTOList = ctmCustomColumnDTO.getCtmCustomLabel3();
                        } else if ("ctm_customLabel4".equals(baseTableBean.name)) {
                            ctmCustomLabelDTOList = ctmCustomColumnDTO.getCtmCustomLabel4();
                        }
                        if (ctmCustomLabelDTOList != null && !ctmCustomLabelDTOList.isEmpty()) {
                            for (HmcCtmCustomerColumnRes.CtmCustomLabelDTO ctmCustomLabelDTO : ctmCustomLabelDTOList) {
                                splitList.add(new LinkBean(ctmCustomLabelDTO.getLabel(), ctmCustomLabelDTO.getValue(), false));
                            }
                        }
                    }
                }
                // Every custom-label field returns here, so these four fields never reach
                // requestOptions from this method.
                getView().showLinkSelect(baseTableBean.name, splitList, twoLinkBeanList, threeLinkBeanList);
                return;
            }

            //没有本地缓存，调用接口
            requestOptions(baseTableBean, baseTableBean.queryUrl);
        }
    }

    /**
     * Throws NullPointerException when no view is attached; requestOptions calls it only after
     * hasView succeeds.
     */
    public Context getContext() {
        return getView().getContext();
    }

    /**
     * Multi-select counterpart of buildLinkOptions: a non-empty cached list is shown flat,
     * otherwise it fetches. Parsers store only non-empty lists before calling back in, so the
     * callback always hits the cache, and one round trip ends the cycle.
     */
    public void dispatchOptions(BaseTableBean baseTableBean) {
        List<BaseLevelBean> list = levelDataMap.get(baseTableBean.name);
        if (list != null && list.size() > 0) {
            getView().showMultiSelect(baseTableBean, list);
            return;
        }

        requestOptions(baseTableBean, baseTableBean.queryUrl);
    }

    /**
     * Adjusts the query URL for a few fields, then fetches and sends the JSON to the parser that
     * matches the field name.
     */
    public final void requestOptions(BaseTableBean baseTableBean, String url) {
        // Logs the URL as passed in, before any field-specific change below.
        LogUtil.logDebug("tag", "-------3-------------" + url);

        // Adds the chosen channel type to the channel-name query, joined with "&". Example:
        // "...?x=1" with channelId "5" becomes "...?x=1&ReqData.ExprtypeId=5".
        if ("ctm_company_id".equals(baseTableBean.name) && !TextUtils.isEmpty(baseTableBean.channelId)) {
            //按已选的来源渠道筛选渠道名称
            url = url + "&ReqData.ExprtypeId=" + baseTableBean.channelId;
        }

        // These two rules rebuild the URL from baseTableBean.queryUrl rather than from the url
        // argument. For these fields, any different url passed in is replaced.
        if ("ctf_empcode2_id".equals(baseTableBean.name) && !TextUtils.isEmpty(organizeId)) {
            url = baseTableBean.queryUrl + "&OrganizeId=" + organizeId;
        }
        if ("ctf_source_id".equals(baseTableBean.name)) {
            url = baseTableBean.queryUrl + "&ReqData.OnlyEnable=true";
        }

        // With no view attached nothing is requested, and the caller gets no toast or other
        // feedback.
        if (hasView()) {
            // The same BaseTableBean instance is captured and read when the response arrives, so
            // the parsers use its name and type as they are at that moment.
            getPresenter().fetchData(getContext(), url, new RequestCallback() {
                // No work is tied to completion; everything happens in onSuccess.
                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(String json) {
                    // The response can arrive after detachView. Each parser ends in a getView()
                    // call, so it must not run without a view.
                    if (!hasView()) {
                        return;
                    }
                    // The field name selects the parser for the response shape: flat lists with
                    // custom mappings, label/value trees, item-code lists, organisation lists,
                    // source trees to flatten, or generated birthday dates. Only the first
                    // matching branch runs, and a name with no branch is dropped, so nothing is
                    // cached or shown.
                    if ("ctm_explore_id".equals(baseTableBean.name)) {
                        parseSelectData(baseTableBean, json);
                    } else if ("ctm_company_id".equals(baseTableBean.name)) {
                        parseSelectData(baseTableBean, json);
                    } else if ("ctm_empcode2_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("ctm_empcode3_id".equals(baseTableBean.name) ||
                            "ctm_selfdefinedempcode1_id".equals(baseTableBean.name) ||
                            "ctm_selfdefinedempcode2_id".equals(baseTableBean.name) ||
                            "ctm_selfdefinedempcode3_id".equals(baseTableBean.name) ||
                            "ctm_selfdefinedempcode4_id".equals(baseTableBean.name) ||
                            "ctm_selfdefinedempcode5_id".equals(baseTableBean.name) ||
                            "ctm_selfdefinedempcode6_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("ctm_sex".equals(baseTableBean.name)) {
                        parseSelectData(baseTableBean, json);
                    } else if ("ctm_birthday".equals(baseTableBean.name)) {
                        // The birthday field uses the item codes as the top level and adds
                        // generated months and days below them.
                        parseItemCodeWithDates(baseTableBean, json);
                    } else if ("ctm_label".equals(baseTableBean.name)) {
                        parseBaseLevelList(baseTableBean, json);
                    } else if ("ctm_source_id".equals(baseTableBean.name)) {
                        // Source fields are reduced to their leaf nodes, so a flat picker is
                        // shown.
                        parseCurrentSource(baseTableBean, json);
                    } else if ("ctf_source_id".equals(baseTableBean.name)) {
                        parseCurrentSource(baseTableBean, json);
                    } else if ("ctf_ptype_id".equals(baseTableBean.name)) {
                        // Category types keep up to three tree levels for the cascading picker,
                        // filtered to enabled nodes.
                        parseLevelTree(baseTableBean, json);
                    } else if ("ctf_status".equals(baseTableBean.name)) {
                        parseItemCodeList(baseTableBean, json);
                    } else if ("s_CustomerLevel".equals(baseTableBean.name)) {
                        parseItemCodeList(baseTableBean, json);
                    } else if ("ctf_dept_id".equals(baseTableBean.name)) {
                        parseSelectData(baseTableBean, json);
                    } else if ("ctf_empcode_id".equals(baseTableBean.name) || "ctm_empcode1_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("ctf_jd_emp_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("ctf_empcode4_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("ctf_SpecifyDoctor_Id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("ctf_empcode3_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("ctf_visitdoctor_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("ctf_seeDoctor_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("ctf_empcode3_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("ctf_empcode3_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("ctf_tools".equals(baseTableBean.name)) {
                        parseItemCodeList(baseTableBean, json);
                    } else if ("h_OrganizeId_Fuc".equals(baseTableBean.name)) {
                        // Both organisation fields share one flat list of id and full name.
                        parseOrgList(baseTableBean, json);
                    } else if ("h_OrganizeId".equals(baseTableBean.name)) {
                        parseOrgList(baseTableBean, json);
                    } else if ("ctf_empcode2_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("ctf_type".equals(baseTableBean.name)) {
                        parseItemCodeList(baseTableBean, json);
                    } else if ("ctf_fucemerRoomId".equals(baseTableBean.name)) {
                        parseSelectData(baseTableBean, json);
                    } else if ("ctf_fucdepartment_id".equals(baseTableBean.name)) {
                        parseSelectData(baseTableBean, json);
                    } else if ("ctf_emp".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("rvi_type".equals(baseTableBean.name)) {
                        parseItemCodeList(baseTableBean, json);
                    } else if ("rvi_status".equals(baseTableBean.name)) {
                        parseItemCodeList(baseTableBean, json);
                    } else if ("rvi_faltype".equals(baseTableBean.name)) {
                        parseItemCodeList(baseTableBean, json);
                    } else if ("rvi_cfmemp_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("rvi_emp_id".equals(baseTableBean.name)) {
                        parseCommonSelect(baseTableBean, json);
                    } else if ("s_CustomerLevel".equals(baseTableBean.name)) {
                        parseItemCodeList(baseTableBean, json);
                    } else if ("ctf_falinfo_id".equals(baseTableBean.name)) {
                        parseItemCodeList(baseTableBean, json);
                    } else if ("ctf_falinfo_id".equals(baseTableBean.name)) {
                        parseItemCodeList(baseTableBean, json);
                    } else if ("ctf_qtypeId1".equals(baseTableBean.name)) {
                        parseItemCodeList(baseTableBean, json);
                    } else if ("ctf_qtypeId2".equals(baseTableBean.name)) {
                        parseItemCodeList(baseTableBean, json);
                    }
                }
            });
        }
    }

    /**
     * Chooses a view binder from the field's type code: "2", "3", "5", "6" and "7" are selects,
     * "1" is text, "8" is an image. Any other code is bound as a select with empty text. The type
     * must be non-null, since a switch on a null String throws NullPointerException.
     */
    public void bindFormItem(BaseTableBean baseTableBean, int position) {

        String name = baseTableBean.name;
        final String type = baseTableBean.type;
        String txt = "";
        boolean isPhone = false;
        boolean isName = false;
        boolean isWeixin = false;
        boolean isIdCard = false;
        boolean isAge = false;
        boolean isContent = false;
        switch (type) {
            case "2":
            case "3":
            case "5":
            case "6":
            case "7": //选择
                // With no selected items the stored value is shown as it is; otherwise the texts
                // of the selected items are joined. Example: texts ["A","B"] give "A,B" for type
                // "3" and "A-B" for the other select types.
                List<BaseLevelBean> list = baseTableBean.list;
                if (list == null || list.size() <= 0) {
                    txt = baseTableBean.value;
                } else {
                    List<String> strings = new ArrayList<>();
                    for (BaseLevelBean levelBean : list) {
                        strings.add(levelBean.text);
                        // Each pass overwrites txt with the join of every text collected so far,
                        // so after the loop it holds the full joined string.
                        txt = "3".equals(baseTableBean.type) ? String.join(",", strings) : String.join("-", strings);
                    }
                }
                // For the photo selector the label only tells whether images exist: one text for
                // an empty list and another once items are present, whatever the join gave above.
                if ("ctmphoto_pdu_select".equals(baseTableBean.name)) {
                    List<BaseLevelBean> lists = baseTableBean.list;
                    if (lists == null || lists.size() <= 0) {
                        txt = "上传图片";
                    } else {
                        txt = "查看图片";
                    }
                }
                getView().bindSelectItem(baseTableBean, position, txt);
                break;
            case "1":

                // Name groups for text fields; the if-chain below tests them as phone, WeChat,
                // name, ID card, age, then long content, and the first true flag picks the binder.
                isPhone = TextUtils.equals("ctm_mobile", name) || TextUtils.equals("ctm_mobile_decode", name) || TextUtils.equals("ctf_ctmMobile", name)
                        || TextUtils.equals("rvi_tel_decode", name);
                isName = TextUtils.equals("ctf_name", name) || TextUtils.equals("ctm_name", name) || TextUtils.equals("ctf_ctmname", name);
                isWeixin = TextUtils.equals("ctm_tel", name);
                isIdCard = TextUtils.equals("ctm_code", name) || TextUtils.equals("ctf_ctmcode", name);
                isAge = TextUtils.equals("ctm_age",name);
                isContent = TextUtils.equals("ctf_remark", name) || TextUtils.equals("ctm_remark", name)
                        || TextUtils.equals("rvi_info", name) || TextUtils.equals("isSendMsgContent", name)
                        || TextUtils.equals("rvi_cfminfo", name) || TextUtils.equals("ctf_description", name);
                // 手机
                if (isPhone) {
                    getView().bindPhoneItem(baseTableBean, position);
                } else if (isWeixin) {
                    // 微信
                    getView().bindWeixinItem(baseTableBean, position);
                } else if (isName) {
                    // 姓名
                    getView().bindNameItem(baseTableBean, position);
                } else if (isIdCard) {
                    //身份证号码
                    getView().bindIdCardItem(baseTableBean, position);
                } else if (isAge){
                    // 年龄
                    getView().bindAgeItem(baseTableBean, position);
                } else if (isContent) {
                    getView().bindContentItem(baseTableBean, position);
                } else {
                    // A type "1" name that is in no group gets the plain text binder.
                    getView().bindTextItem(baseTableBean, position);
                }
                break;
            case "8": //图片
                StringUtils.isEmpty(baseTableBean.value);
                // Image fields are bound the same way whether or not a value is present.
                getView().bindImageItem(baseTableBean, position);
                break;
            default:
                getView().bindSelectItem(baseTableBean, position, "");
                break;
        }
    }

    public M getPresenter() {
        return presenter;
    }

    /**
     * Builds a three-level birthday tree: each fetched item code, then months "01" to "12", then
     * that month's days. Only emptiness is checked; the status code is not read.
     */
    public final void parseItemCodeWithDates(BaseTableBean baseTableBean, String json) {
        HmcNewBaseRes<List<HmcBaseItemCode>> listHmcNewBaseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {
        }.getType());
        if (listHmcNewBaseRes.data == null || listHmcNewBaseRes.data.size() <= 0) {
            ToastUtils.show("暂无数据");
            return;
        }
        List<HmcBaseItemCode> list = listHmcNewBaseRes.data;

        List<BaseLevelBean> levelBeanList1 = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            BaseLevelBean itemCodeBean = new BaseLevelBean();
            HmcBaseItemCode itemCode = list.get(i);
            itemCodeBean.value = itemCode.getCode();
            itemCodeBean.text = itemCode.getName();

            List<BaseLevelBean> month = new ArrayList<>();
            for (int j = 1; j <= 12; j++) {
                BaseLevelBean monthBean = new BaseLevelBean();
                // Months and days are zero-padded to two digits, and value equals text. Example:
                // j=7 gives "07".
                if (j < 10) {
                    monthBean.text = "0" + j;
                } else
                    monthBean.text = j + "";
                monthBean.value = monthBean.text;

                List<BaseLevelBean> day = new ArrayList<>();
                for (int k = 1; k <= 31; k++) {
                    // Days are capped per month without a year: 30 for months 4, 6, 9 and 11, and
                    // 29 for month 2, which always includes the 29th. Every other month gets 31.
                    if (k == 31 && (j == 4 || j == 6 || j == 9 || j == 11))
                        continue;
                    if (k > 29 && j == 2)
                        continue;

                    BaseLevelBean dayBean = new BaseLevelBean();
                    if (k < 10) {
                        dayBean.text = "0" + k;
                    } else
                        dayBean.text = k + "";
                    dayBean.value = dayBean.text;
                    day.add(dayBean);
                }

                monthBean.list = day;
                month.add(monthBean);
            }
            itemCodeBean.list = month;
            levelBeanList1.add(itemCodeBean);
        }

        if (levelBeanList1.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }

        // The tree is cached before the callback, so dispatchOptions or buildLinkOptions finds it
        // at once and does not request again.
        levelDataMap.put(baseTableBean.name, levelBeanList1);

        if (TextUtils.equals("3", baseTableBean.type)) {
            dispatchOptions(baseTableBean);
        } else {
            buildLinkOptions(baseTableBean);
        }
    }

    /**
     * Maps each organisation to one flat option, with H_Id as value and S_FullName as text.
     */
    public final void parseOrgList(BaseTableBean baseTableBean, String json) {
        HmcNewBaseRes<List<HmcNewOrgRes>> listHmcNewBaseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
        }.getType());
        // A status other than "Success", including a null one, ends the method with no toast,
        // unlike the empty-data paths below.
        if (!"Success".equals(listHmcNewBaseRes.statusCode))
            return;
        List<HmcNewOrgRes> data = listHmcNewBaseRes.data;
        // An empty but non-null list passes this check and reaches the size check after the loop,
        // which shows the same toast.
        if (data == null) {
            ToastUtils.show("暂无数据");
            return;
        }
        List<BaseLevelBean> levelBeanList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            HmcNewOrgRes levelBean = data.get(i);
            BaseLevelBean itemCodeBean = new BaseLevelBean();
            itemCodeBean.value = levelBean.getH_Id();
            itemCodeBean.text = levelBean.getS_FullName();
            levelBeanList.add(itemCodeBean);
        }

        if (levelBeanList.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }

        levelDataMap.put(baseTableBean.name, levelBeanList);
        if (TextUtils.equals("3", baseTableBean.type)) {
            dispatchOptions(baseTableBean);
        } else {
            buildLinkOptions(baseTableBean);
        }
    }

    /**
     * Copies up to three levels of label/value nodes into BaseLevelBean trees; levels below the
     * third are dropped.
     */
    public final void parseCommonSelect(BaseTableBean baseTableBean, String json) {
        HmcCommonSelectRes commonSelectRes = new Gson().fromJson(json, HmcCommonSelectRes.class);
        if (!commonSelectRes.statusCode.equals("Success")) {
            // The server message is shown and nothing is cached, so the next open requests again.
            ToastUtils.show(commonSelectRes.message);
            return;
        }

        List<BaseLevelBean> levelBeanList = new ArrayList<>();
        List<HmcBaseLevelBean> hmcBaseLevelBeans = commonSelectRes.data;
        // Null data is treated as an empty list, so it ends in the "no data" toast below, not in
        // an exception.
        if (hmcBaseLevelBeans == null) {
            hmcBaseLevelBeans = new ArrayList<>();
        }
        for (int i = 0; i < hmcBaseLevelBeans.size(); i++) {
            BaseLevelBean levelBean = new BaseLevelBean();
            levelBean.text = hmcBaseLevelBeans.get(i).label;
            levelBean.value = hmcBaseLevelBeans.get(i).value;

            // A non-null but empty children list gives an empty list rather than null;
            // buildLinkOptions treats both cases as a leaf.
            if (hmcBaseLevelBeans.get(i).children != null) {
                List<BaseLevelBean> list = new ArrayList<>();
                for (int j = 0; j < hmcBaseLevelBeans.get(i).children.size(); j++) {
                    HmcBaseLevelBean hmcBaseLevelBean = hmcBaseLevelBeans.get(i).children.get(j);
                    BaseLevelBean levelBeans = new BaseLevelBean();
                    levelBeans.text = hmcBaseLevelBeans.get(i).children.get(j).label;
                    levelBeans.value = hmcBaseLevelBeans.get(i).children.get(j).value;
                    if (hmcBaseLevelBean.children != null) {
                        List<BaseLevelBean> listx = new ArrayList<>();
                        for (int k = 0; k < hmcBaseLevelBean.children.size(); k++) {
                            HmcBaseLevelBean hmcBaseLevelBeanxx = hmcBaseLevelBean.children.get(k);
                            BaseLevelBean levelBeansx = new BaseLevelBean();
                            levelBeansx.text = hmcBaseLevelBeanxx.label;
                            levelBeansx.value = hmcBaseLevelBeanxx.value;
                            listx.add(levelBeansx);
                        }
                        levelBeans.list = listx;
                    }
                    list.add(levelBeans);
                }
                levelBean.list = list;
            }
            levelBeanList.add(levelBean);

        }

        if (levelBeanList.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }

        levelDataMap.put(baseTableBean.name, levelBeanList);

        if (TextUtils.equals("3", baseTableBean.type)) {
            dispatchOptions(baseTableBean);
        } else {
            buildLinkOptions(baseTableBean);
        }
    }

    /**
     * Builds a single-level list whose response type, text source and value source depend on the
     * field name. A field with no branch here leaves the list empty and ends in the toast.
     */
    public final void parseSelectData(BaseTableBean baseTableBean, String json) {
        List<BaseLevelBean> levelBeanList = new ArrayList<>();

        if ("ctm_explore_id".equals(baseTableBean.name)) {
            //渠道类型
            List<HmcNewChannelListRes> data;
            HmcNewBaseRes<List<HmcNewChannelListRes>> listHmcNewBaseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcNewChannelListRes>>>() {
            }.getType());
            data = listHmcNewBaseRes.data;
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    HmcNewChannelListRes levelBean = data.get(i);
                    // Channel types pass the type name and H_Id to the constructor, in that order.
                    BaseLevelBean itemCodeBean = new BaseLevelBean(levelBean.getEpt_name(), levelBean.getH_Id());
                    levelBeanList.add(itemCodeBean);
                }
            }

        } else if ("ctm_company_id".equals(baseTableBean.name)) {
            //渠道名称
            List<HmcNewChannelNameRes> data;
            HmcNewBaseRes<List<HmcNewChannelNameRes>> listHmcNewBaseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcNewChannelNameRes>>>() {
            }.getType());
            data = listHmcNewBaseRes.data;
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    HmcNewChannelNameRes levelBean = data.get(i);
                    BaseLevelBean itemCodeBean = new BaseLevelBean(levelBean.getChn_name(), levelBean.getH_Id());
                    levelBeanList.add(itemCodeBean);
                }
            }
        } else if ("ctm_sex".equals(baseTableBean.name)) {
            // Sex options pass the item name and its code to the constructor, in that order.
            List<HmcBaseItemCode> data;
            HmcNewBaseRes<List<HmcBaseItemCode>> listHmcNewBaseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {
            }.getType());
            data = listHmcNewBaseRes.data;

            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    HmcBaseItemCode levelBean = data.get(i);
                    BaseLevelBean itemCodeBean = new BaseLevelBean(levelBean.getName(), levelBean.getCode());
                    levelBeanList.add(itemCodeBean);
                }
            }

        } else if ("ctf_dept_id".equals(baseTableBean.name)) {
            HmcNewBaseRes<List<HmcBaseLevelBean>> listHmcNewBaseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
            }.getType());
            List<HmcBaseLevelBean> data = listHmcNewBaseRes.data;
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {

                    HmcBaseLevelBean levelBean = data.get(i);
                    BaseLevelBean itemCodeBean = new BaseLevelBean(levelBean.label, levelBean.value);
                    levelBeanList.add(itemCodeBean);
                }
            }
        } else if ("ctf_fucemerRoomId".equals(baseTableBean.name)) {
            HmcNewBaseRes<List<HmcBaseLevelBean>> listHmcNewBaseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
            }.getType());
            List<HmcBaseLevelBean> data = listHmcNewBaseRes.data;
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    HmcBaseLevelBean levelBean = data.get(i);
                    // Follow-up rooms are kept only when enabled, when their other block exists,
                    // and when dcr_ifctmfuch is true; if any test fails, the item is skipped.
                    if (!levelBean.isEnable)
                        continue;
                    HmcBaseLevelBean.Other other = levelBean.other;
                    if (other == null)
                        continue;
                    if (!other.dcr_ifctmfuch)
                        continue;

                    BaseLevelBean itemCodeBean = new BaseLevelBean(levelBean.label, levelBean.value);
                    levelBeanList.add(itemCodeBean);
                }
            }
        } else if ("ctf_fucdepartment_id".equals(baseTableBean.name)) {
            HmcNewBaseRes<List<HmcBaseLevelBean>> listHmcNewBaseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
            }.getType());
            List<HmcBaseLevelBean> data = listHmcNewBaseRes.data;
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    HmcBaseLevelBean levelBean = data.get(i);
                    // Follow-up departments use the same three filters, but the flag tested is
                    // dpt_isctmfuch.
                    if (!levelBean.isEnable)
                        continue;
                    HmcBaseLevelBean.Other other = levelBean.other;
                    if (other == null)
                        continue;
                    if (!other.dpt_isctmfuch)
                        continue;

                    BaseLevelBean itemCodeBean = new BaseLevelBean(levelBean.label, levelBean.value);
                    levelBeanList.add(itemCodeBean);
                }
            }
        }
        // Reached by every branch, so an empty or fully filtered response shows the same toast and
        // caches nothing.
        if (levelBeanList.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }

        levelDataMap.put(baseTableBean.name, levelBeanList);

        if (TextUtils.equals("3", baseTableBean.type)) {
            dispatchOptions(baseTableBean);
        } else {
            buildLinkOptions(baseTableBean);
        }
    }

    /**
     * Builds a tree of up to three levels that keeps only enabled nodes. A first-level node also
     * needs a children list that ListUtils.isNotEmpty accepts after filtering. Example: a
     * top-level node whose second-level nodes are all disabled is left out.
     */
    public final void parseLevelTree(BaseTableBean baseTableBean, String json) {
        HmcNewBaseRes<List<HmcBaseLevelBean>> listHmcNewBaseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
        }.getType());
        // Empty data or a non-success status returns with no toast. Data is checked first, and the
        // || short-circuits, so statusCode is read only when data is non-empty.
        if (listHmcNewBaseRes.data == null || listHmcNewBaseRes.data.size() <= 0 || !listHmcNewBaseRes.statusCode.equals("Success")) {
            return;
        }
        List<HmcBaseLevelBean> data = listHmcNewBaseRes.data;
        List<BaseLevelBean> levelBeanList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            HmcBaseLevelBean levelBeans = data.get(i);
            BaseLevelBean levelBean = new BaseLevelBean();
            levelBean.text = levelBeans.label;
            levelBean.value = levelBeans.value;
            if (levelBeans.children != null) {

                List<BaseLevelBean> list2 = new ArrayList<>();
                for (int j = 0; j < levelBeans.children.size(); j++) {
                    HmcBaseLevelBean levelBeans2 = levelBeans.children.get(j);
                    BaseLevelBean levelBean2 = new BaseLevelBean();
                    levelBean2.text = levelBeans2.label;
                    levelBean2.value = levelBeans2.value;

                    if (levelBeans2.children != null) {
                        List<BaseLevelBean> list3 = new ArrayList<>();
                        for (int k = 0; k < levelBeans2.children.size(); k++) {
                            HmcBaseLevelBean levelBeans3 = levelBeans2.children.get(k);
                            BaseLevelBean levelBean3 = new BaseLevelBean();
                            levelBean3.text = levelBeans3.label;
                            levelBean3.value = levelBeans3.value;
                            //只显示启用
                            if (!levelBeans3.isEnable)
                                continue;
                            list3.add(levelBean3);
                        }
                        levelBean2.list = list3;
                    }
                    // Each second-level node's children are built before its own enable check, so
                    // a disabled node is dropped along with any enabled children.
                    if (!levelBeans2.isEnable)
                        continue;
                    list2.add(levelBean2);
                }
                levelBean.list = list2;
            }
            // The node's children field must be non-null for list to be set above; otherwise list
            // stays at the bean's default, and the emptiness check below decides.
            if (!levelBeans.isEnable) {
                continue;
            }
            if(!ListUtils.isNotEmpty(levelBean.list))
                continue;
            levelBeanList.add(levelBean);
        }
        if (levelBeanList.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }
        levelDataMap.put(baseTableBean.name, levelBeanList);
        if (TextUtils.equals("3", baseTableBean.type)) {
            dispatchOptions(baseTableBean);
        } else {
            buildLinkOptions(baseTableBean);
        }
    }

    /**
     * Reduces the source tree to its leaf nodes, so grouping nodes never appear as choices. It
     * reports "no data" for an empty response or when no leaf results.
     */
    public final void parseCurrentSource(BaseTableBean baseTableBean, String json) {
        HmcNewBaseRes<List<HmcCurrentSourceRes>> listHmcNewBaseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcCurrentSourceRes>>>() {
        }.getType());
        if (listHmcNewBaseRes.data == null || listHmcNewBaseRes.data.size() <= 0) {
            ToastUtils.show("暂无数据");
            return;
        }

        List<HmcCurrentSourceRes> data = listHmcNewBaseRes.data;
        List<BaseLevelBean> levelBeanList = new ArrayList<>();
        // Leaves are added in depth-first order, so parents' positions set the order of the flat
        // list.
        flattenSourceTree(levelBeanList, data);
        if (levelBeanList.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }

        levelDataMap.put(baseTableBean.name, levelBeanList);

        if (TextUtils.equals("3", baseTableBean.type)) {
            dispatchOptions(baseTableBean);
        } else {
            buildLinkOptions(baseTableBean);
        }
    }

    /**
     * 将树平铺为叶子节点列表
     */
    public final void flattenLevelTree(List<BaseLevelBean> levelBeanList, List<HmcBaseLevelBean> data) {
        // Depth-first walk that appends only leaves, in tree order; a node with a non-empty
        // children list is never added itself. Example: A{B, C{D}} gives [B, D].
        if (data == null || data.size() == 0)
            return;
        for (int i = 0; i < data.size(); i++) {
            HmcBaseLevelBean levelBean = data.get(i);
            if (levelBean.children != null && levelBean.children.size() > 0) {
                flattenLevelTree(levelBeanList, levelBean.children);
                continue;
            }

            BaseLevelBean levelBean1 = new BaseLevelBean();
            levelBean1.value = levelBean.value;
            levelBean1.text = levelBean.label;
            // tag_ai 为 true 的不显示
            HmcBaseLevelBean.Other other = levelBean.other;
            // A leaf is skipped only when it has an other block and tag_ai is true. For nodes with
            // children the flag is never read.
            if (other != null)
            if (other.tag_ai)
                continue;
            levelBeanList.add(levelBean1);
        }
    }

    /**
     * 将树平铺为叶子节点列表
     */
    public final void flattenSourceTree(List<BaseLevelBean> levelBeanList, List<HmcCurrentSourceRes> levelBeans) {
        // Same depth-first leaf walk as flattenLevelTree, but for source nodes, through their
        // getters and with no tag filter.
        if (levelBeans == null || levelBeans.size() == 0)
            return;
        for (int i = 0; i < levelBeans.size(); i++) {
            HmcCurrentSourceRes levelBean = levelBeans.get(i);
            if (levelBean.children != null && levelBean.children.size() > 0) {
                flattenSourceTree(levelBeanList, levelBean.children);
                continue;
            }

            BaseLevelBean levelBean1 = new BaseLevelBean();
            levelBean1.value = levelBean.getValue();
            levelBean1.text = levelBean.getLabel();
            levelBeanList.add(levelBean1);
        }
    }

    /**
     * Used for labels: fetches a tree and offers only its leaves as a flat list.
     */
    public final void parseBaseLevelList(BaseTableBean baseTableBean, String json) {
        HmcNewBaseRes<List<HmcBaseLevelBean>> listHmcNewBaseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
        }.getType());
        if (listHmcNewBaseRes.data == null || listHmcNewBaseRes.data.size() <= 0) {
            ToastUtils.show("暂无数据");
            return;
        }

        List<HmcBaseLevelBean> data = listHmcNewBaseRes.data;
        List<BaseLevelBean> levelBeanList = new ArrayList<>();
        flattenLevelTree(levelBeanList, data);
        // The tag filter can remove every leaf from non-empty data, so this check can still fire
        // after the one above.
        if (levelBeanList.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }

        levelDataMap.put(baseTableBean.name, levelBeanList);

        if (TextUtils.equals("3", baseTableBean.type)) {
            dispatchOptions(baseTableBean);
        } else {
            buildLinkOptions(baseTableBean);
        }
    }

    /**
     * Maps item codes to flat options whose text is the name. The value is the code for ctf_tools,
     * rvi_faltype and s_CustomerLevel, and getValue() for every other field.
     */
    public final void parseItemCodeList(BaseTableBean baseTableBean, String json) {
        HmcNewBaseRes<List<HmcItemCodeRes>> listHmcNewBaseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
        }.getType());
        // Guards against a null result, which Gson returns for an empty body; in that case nothing
        // is shown.
        if (listHmcNewBaseRes == null) {
            return;
        }
        if (!"Success".equals(listHmcNewBaseRes.statusCode)) {
            // A non-success status shows the server message and caches nothing; a null data list
            // after this returns silently.
            ToastUtils.show(listHmcNewBaseRes.message);
            return;
        }
        List<BaseLevelBean> levelBeanList = new ArrayList<>();
        List<HmcItemCodeRes> hmcItemCodeReses = listHmcNewBaseRes.data;
        if (hmcItemCodeReses == null) {
            return;
        }
        for (int i = 0; i < hmcItemCodeReses.size(); i++) {
            HmcItemCodeRes baseLevelBean = hmcItemCodeReses.get(i);
            BaseLevelBean levelBean = new BaseLevelBean();
            if ("ctf_tools".equals(baseTableBean.name)) {
                levelBean.value = baseLevelBean.getCode();
            } else if ("rvi_faltype".equals(baseTableBean.name)) {
                levelBean.value = baseLevelBean.getCode();
            } else if ("s_CustomerLevel".equals(baseTableBean.name)) {
                levelBean.value = baseLevelBean.getCode();
            } else {
                levelBean.value = baseLevelBean.getValue();
            }

            levelBean.text = baseLevelBean.getName();
            levelBeanList.add(levelBean);

        }

        // Reached only when the list was non-null but empty, so only that case shows the toast.
        if (levelBeanList.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }

        // Caching before the callback lets dispatchOptions or buildLinkOptions show the list
        // without a second request.
        levelDataMap.put(baseTableBean.name, levelBeanList);
        if (TextUtils.equals("3", baseTableBean.type)) {
            dispatchOptions(baseTableBean);
        } else {
            buildLinkOptions(baseTableBean);
        }
    }
}
