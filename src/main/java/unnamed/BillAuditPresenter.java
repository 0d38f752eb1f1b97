/*
 * Holds one bill's project lines, grouped by manager key in a sorted map, and drives the screen's
 * audit work over them. `loadDetails` fills the groups from the server, and results from other
 * screens edit them in place: employees, discounts, merged or new groups. `onSubmitClick` checks
 * the lines, and they are then sent as hand-built JSON arrays to submit, approve, reject or revoke
 * the bill. Each of those actions first asks the server for the bill's status, then a hint method
 * either shows a toast or runs the action. `readIntentExtras` must run first, because every
 * request reads the identifiers it stores.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.BmwRecord;
import com.drarotec.hmapp.bean.DanStatu;
import com.drarotec.hmapp.bean.KdDetail;
import com.drarotec.hmapp.bean.ProjectBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BillAuditPresenter extends BasePresenter<BillModel, BmwListView> {
    /**
     * Read from the "type" extra, default 0. Value 0 enables the empty-payment check in
     * `checkPayments`. Values 1 and 2 allow loading records and route submission through a status
     * check. Value 2 also sends `onSubmitClick` down the revoke-check path and adds `bvw_opter` to
     * each item.
     */
    public int type;
    /**
     * Updated locally after a successful approve ("4"), reject ("2") or revoke ("3"). Also used as
     * the fallback status whenever a status request fails.
     */
    public String bvwType;//1: 待审核；2: 已拒绝；3: 已撤销；4: 已同意
    public String ctfId;
    /**
     * Passed back unchanged in every result intent; it is -1 when the extra is absent.
     */
    public int position;
    public String bvwSubmitter;//单据提交人
    public String bvwOpter;//单据处理人
    public String bvwCode;//当前审核单据编号
    public String auditType;//单据类型
    public String auditOpinion;
    public String auditRemark;
    public String auditTime;
    public String auditDept;
    public String auditUser;
    /**
     * Cache for audit records: null means not yet fetched, so `loadRecords` asks the server only
     * until a response assigns it.
     */
    public List<BmwRecord.DataBean> records;
    /**
     * Keys are either `ctp_manager` values from the server or numeric strings from `nextGroupKey`.
     * Because it is a `TreeMap`, iteration follows string order ("10" sorts before "2"). That
     * order fixes the flat list from `getAllProjects`, and the indices used by the
     * `updateEmployeeByIndex` methods depend on it.
     */
    public Map<String, List<ProjectBean>> projectGroups = new TreeMap<>();

    /**
     * Sets the chosen employee code and name on every line whose `isOld` flag is false, meaning a
     * line added on this screen rather than loaded by `loadDetails`. The flattened list holds the
     * same bean objects as the map, so the change is visible in `projectGroups`.
     */
    public void applyEmployeeToNew(Intent data) {
        String name = data.getStringExtra("name");
        String params = data.getStringExtra("params");

        List<ProjectBean> projects = getAllProjects();
        for (int i = 0; i < projects.size(); i++) {
            ProjectBean pro = projects.get(i);
            if (!pro.isOld) {
                pro.ctp_empcode1 = params;
                pro.emp_name = name;
            }
        }
        getView().dismissDialog();
    }

    /**
     * Builds a JSON array by hand: each checked line becomes a small map serialized by
     * `JsonUtils`, followed by a comma. `ctpId` and `zpt_type` are included only when non-empty.
     * `submitProjects` calls this only after confirming at least one line is checked.
     */
    public final String buildCheckedJson() {
        String json = "[";
        StringBuffer sb = null;
        sb = new StringBuffer();
        sb.append("[");
        List<ProjectBean> data = getAllProjects();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                HashMap map = new java.util.HashMap();
                ProjectBean buyPro = data.get(i);
                if (buyPro != null && buyPro.checked) {
                    map.put("ctp_ctmcode", App.triageRows.code);
                    map.put("ear_id", buyPro.ear_id);
                    map.put("ctp_id", buyPro.ctp_id);
                    map.put("ctp_zptid", buyPro.ctp_zptid);
                    map.put("ctp_date", buyPro.ctp_date);
                    map.put("pid_code", buyPro.ctf_pidno);
                    if (!TextUtils.isEmpty(buyPro.ctpId)) {
                        map.put("ctpId", buyPro.ctpId);
                    }
                    if (!TextUtils.isEmpty(buyPro.zpt_type)) {
                        map.put("zpt_type", buyPro.zpt_type);
                    }

                    sb.append(JsonUtils.toJson(map) + ",");
                }
            }
            // Drops the comma after the last appended object so the array closes cleanly.
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        json = sb.toString();
        return json;
    }

    /**
     * Serializes every checked line with its full field set, for submit and approve. Each object
     * also carries customer data from `App.triageRows` and the bill's uuid.
     */
    public final String buildAllItemsJson() {
        StringBuffer sb = null;
        sb = new StringBuffer();
        sb.append("[");
        List<ProjectBean> data = getCheckedProjects();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                HashMap map = new java.util.HashMap();
                ProjectBean buyPro = data.get(i);
                if (buyPro != null) {
                    map.put("zpt_name", buyPro.zpt_name);
                    map.put("zpt_code", buyPro.zpt_code);
                    map.put("ctp_status", buyPro.ctp_status);
                    // The triage employee code is used only when `ctp_empcode1` is null; an empty
                    // string is sent as is.
                    String inputedCode = buyPro.ctp_empcode1 == null ? App.triageRows.ctfEmpcode : buyPro.ctp_empcode1;
                    map.put("ctp_empcode1", inputedCode);
                    map.put("zpt_dpt_code", buyPro.zpt_dpt_code);
                    map.put("dpt_name", buyPro.dpt_name);
                    map.put("ctp_empcode3", buyPro.ctp_empcode3);
                    // A count of 0 means the quantity was never set, so the original number is
                    // sent: count 0 with `zpt_num` 3 gives "3", while count 5 gives "5".
                    String snum = buyPro.count == 0 ? buyPro.zpt_num + "" : buyPro.count + "";
                    map.put("zpt_num", snum);
                    // Lines of type 2 send their selected price as text; all others send the
                    // stored `dealPrice` string.
                    if (buyPro.type == 2) {
                        map.put("zpt_disprice", buyPro.selectPrice + "");
                    } else {
                        map.put("zpt_disprice", buyPro.dealPrice);
                    }

                    map.put("zpt_iflocpr", buyPro.zpt_iflocpr);
                    map.put("ctp_type", buyPro.type + "");
                    map.put("ctp_manager", buyPro.manage + "");
                    map.put("ctp_remark", buyPro.ctp_remark);
                    map.put("ctp_fucdate", buyPro.ctp_fucdate);
                    map.put("ctp_fnsdate", buyPro.ctp_fnsdate);
                    map.put("pth_code", buyPro.pth_code);
                    map.put("sto_stock", buyPro.sto_stock);
                    // Re-read for every line; `sto_code` is sent only when the stored service
                    // version is above 238.
                    Boolean isNewService = isNewServiceVersion(getContext());
                    if (isNewService) {
                        map.put("sto_code", buyPro.sto_code);
                    }
                    map.put("ctp_ctmcode", App.triageRows.code);
                    map.put("ctp_ctmid", App.triageRows.id);
                    map.put("ctf_pidno", buyPro.ctf_pidno);
                    map.put("ctp_ctmname", App.triageRows.name);
                    map.put("ctp_time", App.triageRows.ctfTime);
                    map.put("ctp_pageid", App.triageRows.ctfId);
                    // Keys ptype3 and ptype4 are sent under both the `ztp_` and `zpt_` spellings,
                    // while ptype1 and ptype2 appear only under `ztp_`.
                    map.put("ztp_ptype1", buyPro.zpt_ptype1);
                    map.put("ztp_ptype2", buyPro.zpt_ptype2);
                    map.put("zpt_ptype3", buyPro.zpt_ptype3);
                    map.put("zpt_ptype4", buyPro.zpt_ptype4);
                    map.put("ztp_ptype3", buyPro.zpt_ptype3);
                    map.put("ztp_ptype4", buyPro.zpt_ptype4);
                    map.put("zpt_price", buyPro.oriPrice);
                    map.put("zpt_disaccount", buyPro.zpt_disaccount);
                    map.put("ctp_mazamt", buyPro.ctp_mazamt + "");
                    map.put("ctp_maktype", buyPro.zpt_dept);
                    map.put("ctp_calstatus", App.triageRows.ctfStatus);

                    map.put("bvw_uuid", App.triageRows.bvw_uuid);
                    // Only type 2 adds the logged-in user's name as the operator.
                    if (type == 2) {
                        map.put("bvw_opter", UserDbHelper.getInstance(getContext()).getLgnName());
                    }
                    map.put("zpt_type", buyPro.zpt_type);
                    map.put("zpt_unit", buyPro.unit_code);
                    map.put("zpt_order", buyPro.zpt_order);
                    map.put("ctp_zptid", buyPro.ctp_zptid);
                    map.put("ear_id", buyPro.ear_id);
                    map.put("ctp_date", buyPro.ctp_date);
                    map.put("modifyed", buyPro.modifyed + "");
                    map.put("ctp_id", buyPro.ctp_id);
                    map.put("bvw_id", buyPro.bvw_id);
                    map.put("bvw_submitter", buyPro.bvw_submitter);
                    sb.append(JsonUtils.toJson(map) + ",");
                }
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        String json = sb.toString();

        return json;
    }


    @Override
    public BillModel createModel() {
        return new BillModel();
    }

    /**
     * Uploads the checked lines under `ctfId`, and does so only when at least one line is checked.
     * On success it shows the progress indicator; errors are ignored.
     */
    public void submitProjects() {
        List<ProjectBean> list = getCheckedProjects();
        if (list != null && list.size() > 0) {
            if (isViewAttached()) {
                getModel().uploadCheckedProjects(getContext(), new RequestCallback() {
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        getView().showProgress();
                    }
                }, ctfId, buildCheckedJson());
            }
        } else {
            ToastUtils.show("请勾选项目/产品");
        }
    }

    /**
     * Returns 0 for null, empty or unparsable text, so callers cannot tell a bad value from a real
     * zero. For example, "0.85" gives 0.85, while "abc" prints a stack trace and gives 0.
     */
    public double parseDoubleSafe(String val) {
        if (!TextUtils.isEmpty(val)) {
            try {
                return Double.parseDouble(val);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Finds the lowest base discount among checked lines that have no `pth_code`, starting from 1.
     * For example, "0.9" and "0.75" give 0.75, and an unparsable value counts as 0. If no line
     * qualifies, 1 is sent. The area list returned for that discount is shown in the view.
     */
    public final void loadAreas() {
        double dis = 1;
        List<ProjectBean> all = getNonPthProjects();
        for (ProjectBean bean : all) {
            double disc = parseDoubleSafe(bean.zpt_disaccount);
            if (disc < dis) {
                dis = disc;
            }
        }

        if (isViewAttached()) {
            getModel().getAreas(getContext(), new RequestCallback() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccess(String response) {
                    Area mArea = new Gson().fromJson(response, Area.class);
                    getView().showAreas(mArea.data);
                }
            }, String.valueOf(dis));
        }
    }

    /**
     * Fetches the bill using the type, audit type, submitter, operator and code. Each returned
     * group's lines are prepared for editing and stored under their `ctp_manager`; a repeated
     * manager key replaces the earlier list. The payment check and dialog dismissal run only when
     * the response has data.
     */
    public void loadDetails() {
        if (isViewAttached()) {
            getModel().getDetails(getContext(), new RequestCallback() {

                @Override
                public void onSuccess(String response) {
                    KdDetail kdDetail = new Gson().fromJson(response, KdDetail.class);
                    List<KdDetail.DataBean> dataBean = kdDetail.data;
                    if (dataBean != null && dataBean.size() > 0) {
                        for (int i = 0; i < dataBean.size(); i++) {
                            KdDetail.DataBean bean = dataBean.get(i);
                            List<ProjectBean> list = bean.list;
                            for (int j = 0; j < list.size(); j++) {
                                ProjectBean projectBean = list.get(j);
                                // Copies server prices into the editable fields. Later edits such
                                // as `applyDiscount` rewrite `dealPrice` while `oriPrice` keeps
                                // the server value.
                                projectBean.oriPrice = projectBean.zpt_price;
                                projectBean.dealPrice = projectBean.zpt_disprice;
                                projectBean.count = projectBean.zpt_num;
                                // `buildAllItemsJson` sends `zpt_dept` back as `ctp_maktype`, so
                                // an empty department falls back to that value.
                                if (TextUtils.isEmpty(projectBean.zpt_dept)) {
                                    projectBean.zpt_dept = projectBean.ctp_maktype;
                                }
                                // Marks the line as loaded, which makes `calcPrice` use
                                // `zpt_sigprice` and makes `applyEmployeeToNew` skip it.
                                projectBean.isOld = true;
                            }

                            projectGroups.put(bean.ctp_manager, list);
                        }
                        checkPayments();
                        getView().dismissDialog();
                    }
                }

                @Override
                public void onError() {
                }
            }, type, auditType, bvwSubmitter, bvwOpter, bvwCode);
        }
    }

    /**
     * Returns the deal-to-original price ratio, capped at 1 and rounded half-up to two places. For
     * example, original "200" with deal "150" gives 0.75, and deal "250" is capped to 1. An
     * original of zero, below zero or unparsable gives 1.
     */
    public double computeDiscount(ProjectBean projectBean) {
        double ori = parseDoubleSafe(projectBean.oriPrice);
        double disc = 1;
        if (ori > 0) {
            double deal = parseDoubleSafe(projectBean.dealPrice);

            double tempDc = deal / parseDoubleSafe(projectBean.oriPrice);
            if (tempDc > 1) {
                disc = 1;
            } else {
                disc = tempDc;
            }
        }
        BigDecimal b = new BigDecimal(disc);
        return b.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Sums the prices of checked lines across all groups and formats the result with two decimals.
     * Type 2 lines use `selectPrice`. Other lines need a parseable `dealPrice`, since this parse,
     * unlike `parseDoubleSafe`, throws on bad text.
     */
    public String computeCheckedTotal() {
        double total = 0;
        for (Map.Entry<String, List<ProjectBean>> e : projectGroups.entrySet()) {
            List<ProjectBean> list = e.getValue();
            for (int j = 0; j < list.size(); j++) {
                ProjectBean pro = list.get(j);
                if (pro.checked) {
                    double price = pro.type == 2 ? pro.selectPrice : Double.parseDouble(pro.dealPrice);
                    total += price;
                }
            }
        }

        return String.format("%.2f", total);
    }

    /**
     * 计算操作新单价
     */
    public double calcPrice(double disc, ProjectBean projectBean) {
        // Loaded lines take their unit price from `zpt_sigprice`; new lines divide the original
        // total by `zpt_num`. The result is count × unit × area × discount, rounded to cents. For
        // example, unit 100, count 2, area 1.5 and discount 0.8 give 240.0.
        double price;
        if (projectBean.isOld) {
            price = Double.parseDouble(projectBean.zpt_sigprice);
        } else {
            price = Double.parseDouble(projectBean.oriPrice) / projectBean.zpt_num;
        }
        int count = projectBean.count;
        double area = projectBean.ctp_mazamt;
        double disccount = disc;
        double finalPrice = Math.round(count * price * area * disccount * 100.0) / 100.0;
        new StringBuilder()
                .append("getPrice: ").append(price)
                .append(" count:  ").append(count)
                .append(" area:  ").append(area)
                .append(" disccount: ").append(disccount)
                .append("  price:").append(finalPrice);
        return finalPrice;
    }


    /**
     * Returns a new list but the same bean objects, in map key order, so edits to returned beans
     * change the groups.
     */
    public List<ProjectBean> getAllProjects() {
        List<ProjectBean> all = new ArrayList<ProjectBean>();
        for (Map.Entry<String, List<ProjectBean>> e : projectGroups.entrySet()) {
            List<ProjectBean> list = e.getValue();
            all.addAll(list);
        }
        return all;
    }

    /**
     * 得到勾选的项目产品
     */
    public List<ProjectBean> getCheckedProjects() {
        // Filters the flattened list, so it follows the same key order.
        List<ProjectBean> all = getAllProjects();
        List<ProjectBean> nlist = new ArrayList<ProjectBean>();
        for (ProjectBean bean : all) {
            if (bean.checked) {
                nlist.add(bean);
            }
        }
        return nlist;
    }

    /**
     * 获得被勾选的、无 pth_code 且非 TG 的项目产品
     *
     * @return List<ProjectBean>
     */
    public List<ProjectBean> getNonPthProjects() {
        // Used by the discount logic: `loadAreas`, `markPriceViolations` and `applyDiscount`.
        List<ProjectBean> all = getCheckedProjects();
        List<ProjectBean> nlist = new ArrayList<ProjectBean>();
        for (ProjectBean bean : all) {
            if (TextUtils.isEmpty(bean.pth_code) && !bean.isTG) {
                nlist.add(bean);
            }
        }
        return nlist;
    }


    /**
     * 查看单价是否合格
     *
     * @return 是否存在不合格单价
     */
    public boolean markPriceViolations() {
        boolean isDefaultDisc = false;
        // When the account setting is on, the discount threshold comes from the stored pass
        // discount; otherwise it is 1, so any discount below full price counts.
        boolean isPassIfPdu = UserDbHelper.getInstance(getContext()).isPassIfPdu();
        double uiDis = parseDoubleSafe(UserDbHelper.getInstance(getContext()).getPassDisc());
        double minDisc = isPassIfPdu ? uiDis : 1;

        int illegal = 0;
        List<ProjectBean> list = getNonPthProjects();
        for (int i = 0; i < list.size(); i++) {
            ProjectBean bean = list.get(i);
            double uDP = calcUnitDealPrice(bean);
            double allowPrice = parseDoubleSafe(bean.zpt_sgpduperc_amt);
            double baseDis = parseDoubleSafe(bean.zpt_disaccount);

            // A line violates when its unit deal price is under the allowed amount and its base
            // discount is under the threshold. For example, with threshold 1, unit 80, allowed 100
            // and discount 0.9, the line is marked "NFM". At unit 120, an earlier "NFM" mark is
            // cleared.
            if (!(uDP < allowPrice && baseDis < minDisc)) {
                if (TextUtils.equals(bean.ctp_status, "NFM")) {
                    bean.ctp_status = "";
                }
            } else if (!bean.isTG) {
                bean.ctp_status = "NFM";
                illegal++;
            }
        }
        if (illegal > 0) isDefaultDisc = true;
        return isDefaultDisc;
    }

    /**
     * Divides the deal price by count × area and rounds to two places. For example, "240" with
     * count 2 and area 1.5 gives 80.0.
     */
    public final double calcUnitDealPrice(ProjectBean bean) {
        double price = parseDoubleSafe(bean.dealPrice);
        int num = bean.count;
        double area = bean.ctp_mazamt;
        double dealPrice = Math.round((price / (num * area)) * 100) / 100.0;
        new StringBuilder()
                .append("getSingleDealPrice: ").append(dealPrice);
        return dealPrice;
    }

    /**
     * Strips dots and any letter V from the stored service code and compares the number with 238.
     * For example, "V2.3.9" becomes 239 and gives true, while "2.3.8" gives false. An empty code
     * gives false. Any other character left in the code makes `parseInt` throw.
     */
    public final Boolean isNewServiceVersion(Context context) {
        String code = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        int num = Integer.parseInt(code.replace(".", "")
                .replace("V", "").replace("v", ""));
        if (num > 238) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * `result` is a percentage, so "85" becomes 0.85, and values above 100 are capped at 1. For
     * each checked line without `pth_code` except code "QYF", it recomputes the deal price through
     * `calcPrice` and stores the discount with four decimals. That gives ".8500" for 0.85 and
     * "1.0000" for 1.
     */
    public void applyDiscount(String result) {
        if (TextUtils.isEmpty(result)) return;
        double disc = Double.parseDouble(result) / 100;
        List<ProjectBean> list = getNonPthProjects();
        for (int i = 0; i < list.size(); i++) {
            ProjectBean bean = list.get(i);
            if ((bean.checked) && (!TextUtils.equals(bean.zpt_code, "QYF"))) {
                if (disc > 1) disc = 1;
                bean.dealPrice = calcPrice(disc, bean) + "";
                bean.zpt_disaccount = new DecimalFormat("#.0000").format(disc);
                bean.isUnifyDis = true;
            }
        }
        getView().dismissDialog();
    }

    public void refreshAuditStatus() {
        /** 确认是否可以撤销，需要再发一个请求 */
        fetchCancelStatus();
    }

    /**
     * Status "2", "4" or "3" stops with a toast. Any other value, including null, goes on to
     * approval. This is reached through `revokeCheck` and `fetchRevokeStatus`.
     */
    public final void showAuditHintOnly(String status) {
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "4")) {
            Toast.makeText(getContext(), "该单已被审核，无法再次审核", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(status, "3")) {
            Toast.makeText(getContext(), "该单已撤销,无法审核", Toast.LENGTH_SHORT).show();
        } else {
            approveBill();
        }
    }

    /**
     * Refused, accepted and revoked bills ("2", "4", "3") are blocked; any other status, such as
     * pending "1", proceeds to revoke.
     */
    public final void showCancelHintOnly(String status) {
        if (TextUtils.equals(status, "2")) {
            Toast.makeText(getContext(), "该单已被拒绝，无法撤销", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(status, "3")) {
            Toast.makeText(getContext(), "该单已撤销", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(status, "4")) {
            Toast.makeText(getContext(), "该单已审核通过，无法撤销", Toast.LENGTH_SHORT).show();
        } else {
            revokeBill();
        }
    }

    /**
     * Pending ("1") and approved ("4") bills cannot be resubmitted; every other status goes on to
     * the price check and submission.
     */
    public final void showSubmitStatus(String status) {
        if (TextUtils.equals(status, "1")) {
            Toast.makeText(getContext(), "该单正在审核中，再次提交请先撤销该单", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(status, "4")) {
            Toast.makeText(getContext(), "该单已通过审核，无法再次提交", Toast.LENGTH_SHORT).show();
        } else {
            submitAudit();
        }
    }

    /**
     * 检查单据状态后，根据返回结果做相应处理
     */
    public final void handleAuditStatus(String status, String result) {
        // Applies the same gate as `showAuditHintOnly`, but continues to rejection and carries the
        // user's remark through.
        if (TextUtils.equals(status, "2") || TextUtils.equals(status, "4")) {
            Toast.makeText(getContext(), "该单已被审核，无法再次审核", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(status, "3")) {
            Toast.makeText(getContext(), "该单已撤销,无法审核", Toast.LENGTH_SHORT).show();
        } else {
            rejectBill(result);
        }
    }

    public void checkStatusByRemark(String remark) {
        // Entry point for rejection: the remark travels through the status check to `rejectBill`.
        fetchStatusWithRemark(remark);
    }

    public final void revokeCheck() {
        /** 先检查状态，然后根据情况处理 */
        fetchRevokeStatus();
    }

    /**
     * The pattern allows no leading zero: 0.5 gives ".50", and 12 gives "12.00".
     */
    public String formatPrice(double s) {
        return new DecimalFormat("#.00").format(s);
    }

    // 填充数据
    public void loadRecords() {
        // Only types 1 and 2 have records; every other type shows nothing.
        if (type == 1 || type == 2) {
            if (records == null) {
                if (isViewAttached()) {
                    getModel().getRecords(getContext(), new RequestCallback() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess(String response) {

                            BmwRecord bmwRecord = new Gson().fromJson(response, BmwRecord.class);
                            records = bmwRecord.data;
                            // A null or empty list is not shown. A null result leaves `records`
                            // null, so the next call fetches again, while an empty list stays
                            // cached.
                            if (records != null && !records.isEmpty()) {
                                getView().showRecords(records);
                            }
                        }
                    }, bvwSubmitter, bvwOpter, bvwCode, auditType);
                }
            } else {
                // Reuses the cached list without a new request.
                getView().showRecords(records);
            }
        }
    }

    /**
     * Joins every line's `ctp_id` quoted and comma-separated, for example "'11','12'", with
     * checked and unchecked lines alike. A null id becomes 'null' through string concatenation,
     * and no lines give "".
     */
    public final String buildBvwIdList() {
        List<ProjectBean> all = getAllProjects();
        StringBuffer sb = new StringBuffer();
        for (ProjectBean bp : all) {
            sb.append("'" + bp.ctp_id + "',");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Appends the returned lines to the group named by the "manage" extra, copying `ctf_pidno`
     * from that group's first line. If the group is missing or empty, the new lines are not
     * stored, but the dialog still closes.
     */
    public void mergeProjectsFromIntent(Intent data) {
        List<ProjectBean> newList = (List<ProjectBean>) data.getSerializableExtra(
                "list");
        String key = data.getStringExtra("manage");
        if (newList != null) {
            List<ProjectBean> list = projectGroups.get(key);
            if (list != null && !list.isEmpty()) {
                for (ProjectBean bp : newList) {
                    bp.ctf_pidno = list.get(0).ctf_pidno;
                }
                list.addAll(newList);
            }
            getView().dismissDialog();
        }
    }

    public void addNewProjectGroup(Intent data) {
        List<ProjectBean> list = (List<ProjectBean>) data.getSerializableExtra(
                "list");
        // Stores the new lines under the smallest unused numeric key, so they never overwrite an
        // existing group.
        String nextKey = nextGroupKey();
        projectGroups.put(nextKey, list);
        getView().dismissDialog();
    }


    /**
     * Carries the current `bvwType`, which reflects any local approve, reject or revoke, so the
     * caller can update the row at `position`.
     */
    @NonNull
    public Intent buildResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("bvwtype", bvwType);
        intent.putExtra("position", position);
        return intent;
    }

    public void onSubmitClick() {
        // For type 2, only a pending bill ("1") acts, going through `revokeCheck`. That status
        // check leads to `approveBill`.
        if (type == 2) {
            if (TextUtils.equals(bvwType, "1")) {
                revokeCheck();
            }
        } else {
            Context context = getContext();
            // View-only authorization stops here, before any line is checked.
            if (!UserDbHelper.getInstance(context).isAzcTrue()) {
                Toast.makeText(context, "当前登录的授权码只拥有查看权限", Toast.LENGTH_SHORT).show();
                return;
            }
            for (ProjectBean project : getCheckedProjects()) {
                // When the account requires a doctor, a checked PDU line in department DOC or MAY
                // must have `ctp_empcode3`. The first line that fails shows a toast and ends the
                // submission.
                if (UserDbHelper.getInstance(context).isIfSumDocWk()) {
                    String ctp_empcode3 = project.ctp_empcode3;
                    if (TextUtils.isEmpty(ctp_empcode3) && TextUtils.equals(project.zpt_type, "PDU")) {
                        if (TextUtils.equals(project.zpt_dept, "DOC") || TextUtils.equals(project.zpt_dept, "MAY")) {
                            Toast.makeText(context, "项目指定医生不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                String zpt_dpt_code = project.zpt_dpt_code;
                if (TextUtils.isEmpty(zpt_dpt_code)) {
                    Toast.makeText(context, project.zpt_name + ",所属科室不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Type 2 never reaches this point, so only type 1 goes through the server status
            // check; other types submit directly.
            if (type == 1 || type == 2) {
                fetchSubmitStatus();
            } else {
                submitAudit();
            }
        }
    }

    /**
     * Only for type 0: the empty view is shown when every line's `ctp_pay` parses to zero,
     * including when there are no lines. The first non-zero payment returns without change.
     */
    public final void checkPayments() {
        if (type == 0) {
            for (int i = 0; i < getAllProjects().size(); i++) {
                if (Double.parseDouble(getAllProjects().get(i).ctp_pay) != 0.0D) {
                    return;
                }
            }
            getView().showEmptyView();
        }
    }

    public void updateEmployeeByIndex(Intent data) {
        // The index refers to the flat order from `getAllProjects`, so the caller must count lines
        // in the same key order. A missing extra gives -1, which `List.get` rejects with an
        // exception.
        int index = data.getIntExtra("index", -1);
        String name = data.getStringExtra("name");
        String params = data.getStringExtra("params");
        ProjectBean pro = getAllProjects().get(index);
        pro.ctp_empcode1 = params;
        pro.emp_name = name;
        getView().dismissDialog();
    }

    public void updateEmployeeByIndex3(Intent data) {
        // Same lookup as `updateEmployeeByIndex`, but it sets the third employee code and name.
        int index = data.getIntExtra("index", -1);
        String name = data.getStringExtra("name");
        String params = data.getStringExtra("params");
        ProjectBean pro = getAllProjects().get(index);
        pro.ctp_empcode3 = params;
        pro.emp_name3 = name;
        getView().dismissDialog();
    }

    /**
     * Finds the smallest positive integer not yet used as a key, restarting the scan after each
     * match. For example, keys "1", "2" and "A" give "3"; key "2" alone gives "1".
     */
    public String nextGroupKey() {
        List<Map.Entry<String, List<ProjectBean>>> entries = new ArrayList<Map.Entry<String, List<ProjectBean>>>(projectGroups.entrySet());
        int i = 0;
        int num = 1;
        while (i < entries.size()) {
            Map.Entry<String, List<ProjectBean>> e = entries.get(i);
            String key = e.getKey();
            if (TextUtils.equals(key, String.valueOf(num))) {
                i = 0;
                num++;
                continue;
            }
            i++;
        }
        return String.valueOf(num);
    }

    /**
     * Reads the bill's current status before the audit gate; when the request fails, the locally
     * known `bvwType` is used instead.
     */
    public final void fetchRevokeStatus() {
        if (isViewAttached()) {
            getModel().getStatus(getContext(), bvwCode, new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    DanStatu danStatu = new Gson().fromJson(response, DanStatu.class);
                    showAuditHintOnly(danStatu.data);
                }

                @Override
                public void onError() {
                    showAuditHintOnly(bvwType);
                }
            });
        }
    }

    /**
     * Sends the checked lines and bill code. On success it records status "4" locally and passes
     * the result intent to the view.
     */
    public final void approveBill() {
        Context context = getContext();
        if (isViewAttached()) {
            getModel().approve(context, new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    ToastUtils.show("已同意");
                    Intent intent = new Intent();
                    bvwType = "4";
                    intent.putExtra("bvwtype", "4");
                    intent.putExtra("position", position);
                    getView().navigateToDetail(intent);
                }

                @Override
                public void onError() {
                }
            }, buildAllItemsJson(), bvwCode);
        }
    }


    /**
     * Same status lookup, feeding the resubmission gate; a failed request falls back to `bvwType`.
     */
    public final void fetchSubmitStatus() {
        if (isViewAttached()) {
            getModel().getStatus(getContext(), bvwCode, new RequestCallback() {
                @Override
                public void onError() {
                    showSubmitStatus(bvwType);
                }

                @Override
                public void onSuccess(String response) {
                    DanStatu danStatu = new Gson().fromJson(response, DanStatu.class);
                    showSubmitStatus(danStatu.data);
                }
            });
        }
    }

    /**
     * When any line breaks the price rule, the area list is loaded instead of submitting.
     * Otherwise the opinion is cleared before `submitBill` runs.
     */
    public final void submitAudit() {
        boolean isDefaultDisc = markPriceViolations();
        if (isDefaultDisc) {
            loadAreas();
        } else {
            auditOpinion = null;
            submitBill();
        }
    }

    public void submitBill() {
        // Captured before the request: true when no opinion is set. On success it decides whether
        // the submit button stays enabled, and from `submitAudit` it is always true.
        boolean extraFlag = TextUtils.isEmpty(auditOpinion);
        List<ProjectBean> data = getCheckedProjects();
        if (data != null && data.size() > 0) {
            if (isViewAttached()) {
                // Sends the checked total and item JSON together with the audit user, opinion,
                // remark, bill code, time and department fields.
                getModel().submitBill(getContext(), new RequestCallback() {

                    @Override
                    public void onSuccess(String response) {
                        getView().setSubmitEnabled(extraFlag);
                    }

                    @Override
                    public void onError() {

                    }
                }, computeCheckedTotal(), buildAllItemsJson(), auditUser, auditOpinion, auditRemark, bvwCode, auditTime, auditDept);
            }
        } else {
            ToastUtils.show("请勾选项目/产品");
        }
    }

    public final void rejectBill(String result) {

        Context context = getContext();

        // The uuid, operator and submitter come from the first line in flat order; with no lines,
        // empty strings are sent.
        ProjectBean projectBean = getAllProjects().size() > 0 ? getAllProjects().get(0) : null;

        String bvwUuid = projectBean != null ? projectBean.bvw_uuid : "";
        String bvwOptter = projectBean != null ? projectBean.bvw_opter : "";
        String bvwSubmitter = projectBean != null ? projectBean.bvw_submitter : "";
        if (isViewAttached()) {
            getModel().reject(context, new RequestCallback() {
                @Override
                public void onSuccess(String response) {
                    // Records the refusal locally so the result intent reports status "2".
                    bvwType = "2";
                    Intent intent = new Intent();
                    intent.putExtra("bvwtype", bvwType);
                    intent.putExtra("position", position);
                    getView().navigateToResult(intent);
                }

                @Override
                public void onError() {

                }
            }, result, bvwUuid, bvwOptter, bvwSubmitter, buildBvwIdList(), bvwCode);
        }


    }

    /**
     * Status lookup for the revoke gate; a failed request falls back to `bvwType`.
     */
    public final void fetchCancelStatus() {
        if (isViewAttached()) {
            getModel().getStatus(getContext(), bvwCode, new RequestCallback() {
                @Override
                public void onError() {
                    showCancelHintOnly(bvwType);
                }

                @Override
                public void onSuccess(String response) {
                    DanStatu danStatu = new Gson().fromJson(response, DanStatu.class);
                    showCancelHintOnly(danStatu.data);
                }
            });
        }
    }

    /**
     * Status lookup for the reject gate, keeping the remark for `rejectBill`.
     */
    public final void fetchStatusWithRemark(String result) {
        if (isViewAttached()) {
            getModel().getStatus(getContext(), bvwCode, new RequestCallback() {
                @Override
                public void onError() {
                    handleAuditStatus(bvwType, result);
                }

                @Override
                public void onSuccess(String response) {
                    DanStatu danStatu = new Gson().fromJson(response, DanStatu.class);
                    handleAuditStatus(danStatu.data, result);

                }
            });
        }
    }

    public final void revokeBill() {

        // Takes identity fields from the first line, as `rejectBill` does; with no lines, empty
        // strings are sent.
        ProjectBean projectBean = getAllProjects().size() > 0 ? getAllProjects().get(0) : null;

        String bvwUuid = projectBean != null ? projectBean.bvw_uuid : "";
        String bvwOptter = projectBean != null ? projectBean.bvw_opter : "";
        String bvwSubmitter = projectBean != null ? projectBean.bvw_submitter : "";
        if (isViewAttached()) {
            getModel().revoke(getContext(), new RequestCallback() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccess(String response) {
                    // Records the revocation locally and hides progress without navigating, so
                    // `buildResultIntent` later reports "3".
                    bvwType = "3";
                    getView().hideProgress();
                }
            }, bvwUuid, bvwOptter, bvwSubmitter, buildBvwIdList(), bvwCode);
        }
    }

    /**
     * Stores the launching intent's values that later requests read. Missing extras leave type 0,
     * position -1 and null strings.
     */
    public void readIntentExtras(Intent intent) {
        type = intent.getIntExtra("type", 0);
        position = intent.getIntExtra("position", -1);//传入
        bvwType = intent.getStringExtra("bvwtype");//传入类型
        bvwSubmitter = intent.getStringExtra("bvw_submitter");//单据 申请人
        bvwOpter = intent.getStringExtra("bvw_opter");//单据 处理人（审核人，拒绝人）
        bvwCode = intent.getStringExtra("bvw_code");
        auditType = intent.getStringExtra("auditType");//单据类型
        ctfId = intent.getStringExtra("ctfid");
    }
}
