/*
 * Turns a menu page code string into a screen launch, picking one of three code tables by server
 * flavor. routeByVersion asks CallConfig whether the server is the cloud flavor, then the newer
 * flavor, and otherwise uses the legacy table. Each table is a chain of string comparisons that
 * ends in a toast for unknown codes. A match starts a native activity through its static start or
 * launch helper or an explicit Intent, or opens a named Flutter page through FlutterBridge. A few
 * codes read stored preferences, the service version or the call-center setup before choosing a
 * target, and the legacy audit code waits for a server-version callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.drarotec.hmapp.activity.AuditActivity;
import com.drarotec.hmapp.activity.AuditingActivity;
import com.drarotec.hmapp.activity.CallCenterActivity;
import com.drarotec.hmapp.activity.ChannelRecordActivity;
import com.drarotec.hmapp.activity.ConsumeActivity;
import com.drarotec.hmapp.activity.CustomerListActivity;
import com.drarotec.hmapp.activity.DeductionActivity;
import com.drarotec.hmapp.activity.EmpPerformanceActivity;
import com.drarotec.hmapp.activity.ExpertTeamActivity;
import com.drarotec.hmapp.activity.JournalActivity;
import com.drarotec.hmapp.activity.KPIPageActivity;
import com.drarotec.hmapp.activity.PhoneRecordActivity;
import com.drarotec.hmapp.activity.ReportAgeSexActivity;
import com.drarotec.hmapp.activity.ReportCallBackActivity;
import com.drarotec.hmapp.activity.ReportCusdealActivity;
import com.drarotec.hmapp.activity.ReportListActivity;
import com.drarotec.hmapp.activity.ReportNodealActivity;
import com.drarotec.hmapp.activity.ReportPhoneNetActivity;
import com.drarotec.hmapp.activity.ReportProjectDealActivity;
import com.drarotec.hmapp.activity.ReportTimeActivity;
import com.drarotec.hmapp.activity.ReportZxksActivity;
import com.drarotec.hmapp.activity.RfmActivity;
import com.drarotec.hmapp.activity.WebClientServiceActivity;
import com.drarotec.hmapp.activity.manager.ConsultManagerActivity;
import com.drarotec.hmapp.activity.manager.DealManagerActivity;
import com.drarotec.hmapp.activity.manager.OperationManagerActivity;
import com.drarotec.hmapp.activity.manager.PhoneFormActivity;
import com.drarotec.hmapp.activity.manager.TriageManagerActivity;
import com.drarotec.hmapp.activity.manager.VisitManagerActivity;
import com.drarotec.hmapp.activity.pay.ReceivePayActivity;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.refactor.activity.BaseListActivity;
import com.drarotec.hmapp.refactor.activity.NewCallCenterActivity;
import com.drarotec.hmapp.refactor.activity.NewConsultActivity;
import com.drarotec.hmapp.refactor.activity.NewCustomerManagerActivity;
import com.drarotec.hmapp.refactor.activity.NewDianWanDetailActivity;
import com.drarotec.hmapp.refactor.activity.NewDianWanTotalActivity;
import com.drarotec.hmapp.refactor.activity.NewEmployeeTotalActivity;
import com.drarotec.hmapp.refactor.activity.NewKpiPageActivity;
import com.drarotec.hmapp.refactor.activity.NewOperationListActivity;
import com.drarotec.hmapp.refactor.activity.NewPhoneActivity;
import com.drarotec.hmapp.refactor.activity.NewPhoneRecordListActivity;
import com.drarotec.hmapp.refactor.activity.NewReceivePayActivity;
import com.drarotec.hmapp.refactor.activity.NewTriageActivity;
import com.drarotec.hmapp.refactor.activity.NewTriageSituationActivity;
import com.drarotec.hmapp.refactor.activity.NewVisitActivity;
import com.drarotec.hmapp.refactor.activity.NewZiXunDetailActivity;
import com.drarotec.hmapp.refactor.activity.NewZiXunTotalActivity;
import com.drarotec.hmapp.refactor2.activity.HmcAuditListActivity;
import com.drarotec.hmapp.refactor2.activity.HmcBaseList2Activity;
import com.drarotec.hmapp.refactor2.activity.HmcNewConsult2Activity;
import com.drarotec.hmapp.refactor2.activity.HmcNewOperate2Activity;
import com.drarotec.hmapp.refactor2.activity.HmcNewPhone2Activity;
import com.drarotec.hmapp.refactor2.activity.HmcNewTriage2Activity;
import com.drarotec.hmapp.refactor2.activity.HmcNewVisit2Activity;
import com.drarotec.hmapp.refactor2.activity.HmcSignListActivity;
import com.drarotec.hmapp.refactor2.activity.HmcTriageSituationActivity;

/**
 * 统一路由管理类
 * 管理APP模块跳转路由
 */
public class PageRouter {
    /**
     * 根据页面代码和版本信息路由到具体页面
     *
     * @param context  上下文
     * @param pageCode 页面代码
     */
    public static void routeByVersion(Activity context, String pageCode) {
        // Order matters: the cloud check runs first, so a server that satisfies both isNewHmcCloud
        // and isNewHmc is routed with the cloud table and never the new one.
        if (CallConfig.isNewHmcCloud(context)) {
            // Cloud codes mostly open Flutter pages, and several codes shared with the other
            // tables, such as app_dwgl, lead to different screens here.
            routeCloudPage(context, pageCode);
        } else if (CallConfig.isNewHmc(context)) {
            // The new table also decides two entries from stored configuration or the service
            // version, which the cloud table does not do.
            routeNewPage(context, pageCode);
        } else {
            // Fallback for servers that are neither cloud nor new; this table holds codes such as
            // app_xfqr and app_zypb that the other two tables do not handle.
            routeOldPage(context, pageCode);
        }
    }

    /**
     * 云版本跳转
     *
     * @param context  上下文实例
     * @param pageCode 页面代码
     */
    public static void routeCloudPage(Activity context, String pageCode) {
        // TextUtils.equals treats two nulls as equal and null against a literal as unequal, so a
        // null pageCode matches nothing and ends at the final toast.
        if (TextUtils.equals("app_dwgl", pageCode)) {
            // app_dwgl and app_dwyy below both open HmcNewPhone2Activity, and the forwarded page
            // code is the only thing that tells the two entries apart.
            HmcBaseList2Activity.start(context, pageCode, HmcNewPhone2Activity.class);
        } else if (TextUtils.equals("app_fzgl", pageCode)) {
            HmcBaseList2Activity.start(context, pageCode, HmcNewTriage2Activity.class);
        } else if (TextUtils.equals("app_xcgl", pageCode)) {
            HmcBaseList2Activity.start(context, pageCode, HmcNewConsult2Activity.class);
        } else if (TextUtils.equals("app_yygl", pageCode)) {
            // Unlike the list codes, the operation screen is started with only a false flag and no
            // page code.
            HmcNewOperate2Activity.start(context, false);
        } else if (TextUtils.equals("app_hfgl", pageCode)) {
            HmcBaseList2Activity.start(context, pageCode, HmcNewVisit2Activity.class);
        } else if (TextUtils.equals("app_khwh", pageCode)) {
            // CustomerListActivity is shared by all three tables, each passing its own integer: 4
            // here, 3 in the new table, and 1 or 2 for two legacy codes.
            CustomerListActivity.start(context, 4);
        } else if (TextUtils.equals("app_dwyy", pageCode)) {
            HmcBaseList2Activity.start(context, pageCode, HmcNewPhone2Activity.class);
        } else if (TextUtils.equals("app_hkqm", pageCode)) {//扣款签名
            HmcSignListActivity.start(context, pageCode);
        } else if (TextUtils.equals("app_kshk", pageCode)) {
            // openCloudDeductPage serves as the general cloud Flutter entry: its second argument
            // names the Flutter page, so most codes below differ only in that string.
            FlutterBridge.openCloudDeductPage(context, "cloudDeductPage");
        } else if (TextUtils.equals("app_yyst", pageCode)) {//云手术-预约手术 屏
            FlutterBridge.openCloudDeductPage(context, "newOperateViewPage");
        } else if (TextUtils.equals("app_shgl", pageCode)) {
            // Cloud audit goes straight to HmcAuditListActivity with fixed arguments, without the
            // server-version lookup that the legacy table performs.
            HmcAuditListActivity.start(context, false, "101");
        } else if (TextUtils.equals("app_thjl", pageCode)) {
            // The call-record code opens the record list directly here, whereas the legacy table
            // first inspects the call-center configuration.
            NewPhoneRecordListActivity.start(context);
        }  /************* 以下为云手术数据分析 ******************/
        else if (TextUtils.equals("app_dc_scfx", pageCode)) {
            FlutterBridge.openCloudDeductPage(context, "cloudMarketAnalysisPage");
        } else if (TextUtils.equals("app_dc_zxfx", pageCode)) {
            FlutterBridge.openCloudDeductPage(context, "cloudConsultAnalysisPage");
        } else if (TextUtils.equals("app_dc_zlfx", pageCode)) {
            FlutterBridge.openCloudDeductPage(context, "cloudDiagnosisAnalysisPage");
        } else if (TextUtils.equals("app_dc_yyfx", pageCode)) {
            FlutterBridge.openCloudDeductPage(context, "cloudBusinessAnalysisPage");
        } else if (TextUtils.equals("app_dc_khxffx", pageCode)) {
            FlutterBridge.openCloudDeductPage(context, "cloudConsumeAnalysisPage");
        } else if (TextUtils.equals("app_dc_bdfx", pageCode)) {
            FlutterBridge.openCloudDeductPage(context, "cloudDeclarationAnalysisPage");
        } else if (TextUtils.equals("app_dc_yy_fx", pageCode)) {
            FlutterBridge.openCloudDeductPage(context, "cloudAppointmentAnalysisPage");
        } else if (TextUtils.equals("app_dc_hffx", pageCode)) {
            FlutterBridge.openCloudDeductPage(context, "cloudVisitAnalysisPage");
        } else if (TextUtils.equals("app_kjsk", pageCode) || TextUtils.equals("app_kjzf", pageCode)) {//到款统计-快捷收款 (the home's 收款码 gives app_kjzf)
            // Either quick-collection code lands on the same Flutter pay list.
            FlutterBridge.openCloudDeductPage(context, "cloudPayListPage");
        } else if (TextUtils.equals("app_ekbb", pageCode)) {
            //二开报表
            FlutterBridge.openCloudDeductPage(context, "cloudAgainReportPage");
        } else if (TextUtils.equals("app_jdqk", pageCode)) {
            // app_jdqk opens the cloud triage-situation list; the new table reaches its own
            // situation screen under the different code app_jzqk.
            HmcBaseList2Activity.start(context, pageCode, HmcTriageSituationActivity.class);
        }   /************* 云手术 员工菜单 ******************/
        else if (TextUtils.equals("app_qdtk", pageCode)) {
            //渠道统客
            FlutterBridge.openChannelPage(context);
        } else if (TextUtils.equals("app_dzbl", pageCode)) {
            //电子病历
            FlutterBridge.openCloudDeductPage(context, "cloudCustomerRecordPage");
        } else if (TextUtils.equals("app_dc_xftj", pageCode)) {
            //消费统计
            FlutterBridge.openCloudDeductPage(context, "cloudConsumeStaticsPage");
        } else if (TextUtils.equals("app_dc_zyyj", pageCode)) {
            //个人业绩
            FlutterBridge.openCloudDeductPage(context, "cloudEmployeeStaticsPage");
        } else if (TextUtils.equals("app_dc_xfmx", pageCode)) {
            //消费明细
            FlutterBridge.openCloudDeductPage(context, "cloudConsumeDetailPage");
        } else if (TextUtils.equals("app_zyyjfl", pageCode)) {
            //员工业绩分类
            FlutterBridge.openCloudDeductPage(context, "cloudEmployeeCategoryPage");
        } else if (TextUtils.equals("app_ysyj", pageCode)) {
            //医生业绩
            FlutterBridge.openCloudDeductPage(context, "cloudDoctorStaticsPage");
        } else if (TextUtils.equals("app_rjtj", pageCode)) {
            //日结汇总
            FlutterBridge.openCloudDeductPage(context, "cloudDailySettlementPage");
        } else if (TextUtils.equals("app_rjtj", pageCode)) {
            //个人咨询
            FlutterBridge.openCloudDeductPage(context, "cloudConsultStaticsPage");
        } else if (TextUtils.equals("app_jggl", pageCode)) {
            //机构管理
            FlutterBridge.openCloudDeductPage(context, "cloudOrganizesManagerPage");
        } else if (TextUtils.equals("app_dzblqm", pageCode)) {
            //电子病历签名
            FlutterBridge.openCloudDeductPage(context, "cloudRecordSignPage");
        } else if (TextUtils.equals("app_dc_sklxhz", pageCode)) {
            //收款类型汇总
            FlutterBridge.openCloudDeductPage(context, "cloudReceiveTypePage");
        } else if (TextUtils.equals("app_xcmz", pageCode)) {
            //云手术-面诊
            FlutterBridge.openCloudDeductPage(context, "cloudConsultPage");
        } else if (TextUtils.equals("AppOperateBoard", pageCode)) {
            //云手术-业务看板
            FlutterBridge.openCloudDeductPage(context, "cloudBusinessDashboardPage");
        } else if (TextUtils.equals("app_desk", pageCode)) {
            //云手术-BI
            FlutterBridge.openCloudDeductPage(context, "cloudBigPayPage");
        } else {
            // Reached for any code not matched above, including null; nothing is opened, and the
            // toast warns that the app and server versions may differ.
            ToastUtils.show("您的APP版本和服务器版本可能不一致!");
        }
    }

    /**
     * 审核页面跳转 需要单独拎出
     *
     * @param context     上下文
     * @param version     版本
     * @param versionName 版本名称
     */
    public static void routeAuditPage(Activity context, int version, String versionName) {
        // For the legacy table this method runs when AppConfigManager reports the server version
        // to the listener that routeOldPage registers.
        if (version >= 250) {//服务器版本不低于250时，按is_open_new_bill配置切换：未配置或为YES时进入Flutter审核页，其他值进入原生审核页
            // Only a stored value that exists and is not YES selects the native screen; an unset
            // key or YES opens Flutter. Example: at version 260 with the key absent,
            // oldAuditListPage opens; with NO stored, AuditingActivity starts with "1".
            if (SpUtils.getString(context, "is_open_new_bill") != null && !"YES".equals(SpUtils.getString(context, "is_open_new_bill"))) {
                AuditingActivity.start(context, "1");
            } else {
                // Opened through the legacy Flutter bridge entry, like the other old-server
                // Flutter pages in routeOldPage.
                FlutterBridge.openOldHmcPage(context, "oldAuditListPage");
            }
        } else {
            // Servers below 250, for instance 249, always get the native audit screen whatever the
            // stored flag says.
            AuditingActivity.start(context, "1");
        }
    }

    /**
     * 新版页面跳转
     *
     * @param context  上下文
     * @param pageCode 页面代码
     */

    public static void routeNewPage(Activity context, String pageCode) {
        // The first five codes start the same report activities as routeOldPage; later report
        // codes such as app_dwmx and app_ygyj switch to refactor screens that take integer
        // arguments.
        if (TextUtils.equals("app_wcjhz", pageCode)) { //与老版报表无区别
            ReportNodealActivity.start(context); //未成交汇总
        } else if (TextUtils.equals("app_nlxb", pageCode)) { //与老版报表无区别
            ReportAgeSexActivity.start(context); //年龄性别
        } else if (TextUtils.equals("app_xmcj", pageCode)) { //与老版报表无区别
            ReportProjectDealActivity.start(context);
        } else if (TextUtils.equals("app_hfhz", pageCode)) {
            ReportCallBackActivity.start(context);
        } else if (TextUtils.equals("app_lysjd", pageCode)) {
            ReportTimeActivity.start(context);
        }  else if (TextUtils.equals("app_zjtd", pageCode)) {
            ExpertTeamActivity.start(context); //专家团队
        } else if (TextUtils.equals("app_kfkb", pageCode)) {
            // The KPI board for app_kfkb receives the page code, while the app_gz* codes further
            // down use the older KPIPageActivity.
            NewKpiPageActivity.start(context, pageCode);
        } else if (TextUtils.equals("app_hkqm", pageCode)) { //扣款签名
            // Deduction signing opens DeductionActivity with the code; the legacy table has no
            // app_hkqm entry, so legacy servers get the mismatch toast.
            DeductionActivity.start(context, pageCode);
        } else if (TextUtils.equals("app_qdfx", pageCode)) { //与老版报表无区别
            ChannelRecordActivity.start(context);
        } else if (TextUtils.equals("app_gkyy", pageCode)) { //与老版报表无区别
            // The generic report list receives a title and a server statement path, and the legacy
            // table uses the same pair.
            ReportListActivity.start(context, "顾客预约", "/hosp_interface/mvc/statement/queryCusAppointment"); //顾客预约
        } else if (TextUtils.equals("app_xmyy", pageCode)) { //与老版报表无区别
            ReportListActivity.start(context, "项目预约", "/hosp_interface/mvc/statement/queryProAppointment"); //项目预约
        } else if (TextUtils.equals("app_dwmx", pageCode)) { //与老版报表不同
            // These integers are passed as-is to the refactor report screens; the legacy table
            // reaches the same codes through ReportListActivity or dedicated report activities.
            NewDianWanDetailActivity.start(context, 2);
        } else if (TextUtils.equals("app_yjmx", pageCode)) { //与老版报表不同
            NewZiXunDetailActivity.start(context, 0);
        } else if (TextUtils.equals("app_zxks", pageCode)) { //与老版报表不同
            NewZiXunTotalActivity.start(context, 1);
        } else if (TextUtils.equals("app_khzxcj", pageCode)) {
            ReportCusdealActivity.start(context); //客户咨询成交
        } else if (TextUtils.equals("app_dwks", pageCode)) { //与老版报表不同
            NewDianWanTotalActivity.start(context, 3);
        } else if (TextUtils.equals("app_ygyj", pageCode)) { //与老版报表不同
            NewEmployeeTotalActivity.start(context, 4);
        } else if (TextUtils.equals("app_rjzb", pageCode)) {
            JournalActivity.start(context);
        } else if (TextUtils.equals("app_xffx", pageCode)) {
            RfmActivity.start(context);
        } else if (TextUtils.equals("app_dwgl", pageCode)) {//电网管理
            // BaseListActivity.start receives the page code and the concrete activity class;
            // app_dwyy below launches the same class with its own code.
            BaseListActivity.start(context, pageCode, NewPhoneActivity.class);
        } else if (TextUtils.equals("app_fzgl", pageCode)) {
            //分诊管理
            BaseListActivity.start(context, pageCode, NewTriageActivity.class);

        } else if (TextUtils.equals("app_hfgl", pageCode)) {  //回访管理
            BaseListActivity.start(context, pageCode, NewVisitActivity.class);
        } else if (TextUtils.equals("app_shgl", pageCode)) {
            //审核管理
            Intent intent = new Intent(context, AuditActivity.class);
            // Unlike the legacy path, no server-version lookup comes before the audit screen here.
            context.startActivity(intent);
        } else if (TextUtils.equals("app_xcgl", pageCode)) {
            //面诊
            BaseListActivity.start(context, pageCode, NewConsultActivity.class);
        } else if (TextUtils.equals("app_yygl", pageCode)) { //手术
            // Started with a bare Intent, so the operation list receives no page code.
            context.startActivity(new Intent(context, NewOperationListActivity.class));
        } else if (TextUtils.equals("app_ddgl", pageCode)) {
            //订单管理
            Intent intent = new Intent(context, DealManagerActivity.class);
            // Order management uses the same DealManagerActivity Intent in the new and legacy
            // tables.
            context.startActivity(intent);
        } else if (TextUtils.equals("app_dwyy", pageCode)) {
            BaseListActivity.start(context, pageCode, NewPhoneActivity.class);
        } else if (TextUtils.equals("app_gzfz", pageCode) || TextUtils.equals("app_gzxc", pageCode) ||
                TextUtils.equals("app_gzdw", pageCode) || TextUtils.equals("app_gzkf", pageCode)
                || TextUtils.equals("app_gzks", pageCode)) {
            //KPI指标接口
            KPIPageActivity.start(context, pageCode);
        } else if (TextUtils.equals("app_thjl", pageCode)) {
            //通话记录
            NewPhoneRecordListActivity.start(context);
        } else if (TextUtils.equals("app_khwh", pageCode)) {
            // Customer list with argument 3; compare 4 in the cloud table.
            CustomerListActivity.start(context, 3);
        } else if (TextUtils.equals("app_kjzf", pageCode)) {
            //收款
            NewReceivePayActivity.start(context);

        } else if (TextUtils.equals("app_qdtk", pageCode)) {
            //渠道推客
            String channelVersion = SpUtils.getString(context, "channel_version");
            // Both conditions must hold: the stored channel_version must be non-empty, and
            // DateUtils must judge it not earlier than the fixed cutoff. An empty or missing
            // version short-circuits to the upgrade toast. The cloud and legacy tables open the
            // channel page without this check.
            if (!TextUtils.isEmpty(channelVersion) && DateUtils.isNotEarlierThan(channelVersion, "2021-11-9")) {
                // Even with a recent enough version, an empty channel_address blocks the page and
                // asks the user to contact an administrator.
                if (TextUtils.isEmpty(SpUtils.getString(context, "channel_address"))) {
                    ToastUtils.show("配置的连接地址有误,请联系系统管理员!");
                } else {
                    FlutterBridge.openChannelPage(context);
                }
            } else {
                ToastUtils.show("请升级渠道版本或部署渠道!");
            }
        } else if (TextUtils.equals("app_kshk", pageCode)) {
            // 扣款收款
            FlutterBridge.openNewHmcPage(context, "newDeductListPage");
        } else if (TextUtils.equals("app_yyst", pageCode)) {
            //预约手术
            if (ServiceVersionUtils.isVersionAbove(context, 300)) {
                FlutterBridge.openNewHmcPage(context, "newOrderViewPage2");
            } else {
                // Servers that fail the 300 version check fall back to this older Flutter page.
                FlutterBridge.openNewHmcPage(context, "newAddCollectPage");
            }
        } else if (TextUtils.equals("app_khgl", pageCode)) {
            //顾客管理
            BaseListActivity.start(context, pageCode, NewCustomerManagerActivity.class);
        } else if (TextUtils.equals("app_jzqk", pageCode)) {
            //分诊情况
            BaseListActivity.start(context, pageCode, NewTriageSituationActivity.class);
        } else if (TextUtils.equals("app_jggl", pageCode)) {
            //机构管理
            FlutterBridge.openNewHmcPage(context, "newOrganizesManagerPage");
        } else {
            // Unmatched codes, for example the legacy-only app_xfqr or app_zypb, end here with the
            // mismatch toast.
            ToastUtils.show("您的APP版本和服务器版本可能不一致!");
        }
    }

    /**
     * 老版页面跳转
     *
     * @param context  上下文
     * @param pageCode 页面代码
     */
    public static void routeOldPage(Activity context, String pageCode) {

        // In the legacy table, many entries start activities with explicit Intents and no extras,
        // and several report codes go through ReportListActivity with a statement path.
        if (TextUtils.equals("app_wcjhz", pageCode)) {
            ReportNodealActivity.start(context); //未成交汇总
        } else if (TextUtils.equals("app_nlxb", pageCode)) {
            ReportAgeSexActivity.start(context); //年龄性别
        } else if (TextUtils.equals("app_xmcj", pageCode)) {
            ReportProjectDealActivity.start(context);
        } else if (TextUtils.equals("app_zjtd", pageCode)) {
            ExpertTeamActivity.start(context); //专家团队
        } else if (TextUtils.equals("app_hfhz", pageCode)) {
            ReportCallBackActivity.start(context); //回访汇总
        } else if (TextUtils.equals("app_lysjd", pageCode)) {
            ReportTimeActivity.start(context); //来院时刻点
        } else if (TextUtils.equals("app_qdfx", pageCode)) {
            ChannelRecordActivity.start(context); //渠道分析
        } else if (TextUtils.equals("app_gkyy", pageCode)) {
            ReportListActivity.start(context, "顾客预约", "/hosp_interface/mvc/statement/queryCusAppointment"); //顾客预约
        } else if (TextUtils.equals("app_xmyy", pageCode)) {
            ReportListActivity.start(context, "项目预约", "/hosp_interface/mvc/statement/queryProAppointment"); //项目预约
        } else if (TextUtils.equals("app_dwmx", pageCode)) {
            // On legacy servers, detail reports reuse ReportListActivity with a title and
            // statement path, while the new table sends app_dwmx and app_yjmx to dedicated
            // refactor screens.
            ReportListActivity.start(context, "电网明细", "/hosp_interface/mvc/statement/queryPhoneDetail");
        } else if (TextUtils.equals("app_yjmx", pageCode)) {
            ReportListActivity.start(context, "咨询明细", "/hosp_interface/mvc/statement/queryEmpDetail");
        } else if (TextUtils.equals("app_sczx", pageCode)) {
            WebClientServiceActivity.launch(context, "", "");
        } else if (TextUtils.equals("app_zxks", pageCode)) {
            ReportZxksActivity.launch(context); //咨询看诊
        } else if (TextUtils.equals("app_khzxcj", pageCode)) {
            ReportCusdealActivity.start(context); //客户咨询成交
        } else if (TextUtils.equals("app_dwks", pageCode)) {
            ReportPhoneNetActivity.start(context); //电网看诊
        } else if (TextUtils.equals("app_ygyj", pageCode)) {
            EmpPerformanceActivity.start(context); //员工业绩
        } else if (TextUtils.equals("app_rjzb", pageCode)) {
            JournalActivity.start(context); //日结指标
        } else if (TextUtils.equals("app_xffx", pageCode)) {
            RfmActivity.start(context); //消费分析
        } else if (TextUtils.equals("app_dwgl", pageCode)) {//电网管理
            // Both app_dwgl and app_dwyy below open PhoneFormActivity, told apart only by the
            // forwarded page code.
            PhoneFormActivity.start(context, pageCode);
        } else if (TextUtils.equals("app_fzgl", pageCode)) {
            //分诊管理
            Intent intent = new Intent(context, TriageManagerActivity.class);
            // Legacy management screens open through explicit Intents that carry no page code,
            // unlike the list hosts in the other tables.
            context.startActivity(intent);
        } else if (TextUtils.equals("app_hfgl", pageCode)) {  //回访管理
            Intent intent = new Intent(context, VisitManagerActivity.class);
            context.startActivity(intent);
        } else if (TextUtils.equals("app_shgl", pageCode)) {
            //审核管理

            //获取服务器版本后跳转审核页
            AppConfigManager.getInstance().setOnServerVersionListener((version, versionName) -> routeAuditPage(context, version, versionName));

        } else if (TextUtils.equals("app_xcgl", pageCode)) {  //面诊
            Intent intent = new Intent(context, ConsultManagerActivity.class);
            context.startActivity(intent);
        } else if (TextUtils.equals("app_yygl", pageCode)) { //手术
            Intent intent = new Intent(context, OperationManagerActivity.class);
            context.startActivity(intent);
        } else if (TextUtils.equals("app_ddgl", pageCode)) {
            //订单管理
            Intent intent = new Intent(context, DealManagerActivity.class);
            context.startActivity(intent);
        } else if (TextUtils.equals("app_dwyy", pageCode)) {
            PhoneFormActivity.start(context, pageCode);
        } else if (TextUtils.equals("app_gzfz", pageCode) || TextUtils.equals("app_gzxc", pageCode) ||
                TextUtils.equals("app_gzdw", pageCode) || TextUtils.equals("app_gzkf", pageCode)
                || TextUtils.equals("app_gzks", pageCode)) {
            //KPI指标接口
            KPIPageActivity.start(context, pageCode);
        } else if (TextUtils.equals("app_thjl", pageCode)) {
            // The call-record target depends on call-center settings that are read again on every
            // tap, so a changed configuration takes effect on the next call.
            String callCenterType = SpUtils.getString(context, "call_center_type");
            String callAccount = SpUtils.getString(context, "call_account");
            // The passport level is compared with ALL and DPT below; in the RTong no-account case
            // and the HuiWang incomplete case, those two levels still open the record list.
            String passportLevel  = UserDbHelper.getInstance(context).getPassoprLev();
            //通话记录
            if (TextUtils.equals(CallSystemType.RTong.code, callCenterType)) {
                // RTong system: with the call center active, an extension account opens the record
                // list; without an account, only the ALL or DPT levels open it, and other levels
                // get NewCallCenterActivity.
                if (CallConfig.isCallCenterActive(context)) {
                    if (!TextUtils.isEmpty(callAccount)) {//有分机号则直接进入通话记录
                        NewPhoneRecordListActivity.start(context);
                    } else {
                        if ("ALL".equals(passportLevel) || "DPT".equals(passportLevel)) { //工号是全科级或者部门级 直接走通话记录
                            NewPhoneRecordListActivity.start(context);
                        } else {
                            NewCallCenterActivity.start(context);
                        }
                    }
                } else {
                    // An inactive RTong call center always leads to the assistant screen, and the
                    // passport level is not consulted on this branch.
                    NewCallCenterActivity.start(context); //来电助手
                }
            } else if (TextUtils.equals(CallSystemType.HuiWang.code, callCenterType)) {

                // HuiWang needs both an active call center and a complete configuration, and the
                // extension account is not checked. Example: active but incomplete with level DPT
                // still opens the record list, while any other level opens CallCenterActivity.
                if (CallConfig.isCallCenterActive(context) && CallConfig.isCallConfigComplete(context)) {
                    NewPhoneRecordListActivity.start(context);
                } else {
                    if ("ALL".equals(passportLevel) || "DPT".equals(passportLevel)) { //工号是全科级或者部门级 直接走通话记录
                        NewPhoneRecordListActivity.start(context);
                    } else {
                        CallCenterActivity.start(context); //来电助手
                    }
                }
            } else {//如果其他走其他界面
                // Any call_center_type value that matches neither system code uses the older
                // PhoneRecordActivity.
                PhoneRecordActivity.launch(context);
            }
        } else if (TextUtils.equals("app_kjzf", pageCode)) {
            //快捷付款
            ReceivePayActivity.launch(context);
        } else if (TextUtils.equals("app_xfqr", pageCode)) {
            //消费确认
            ConsumeActivity.start2(context);
        } else if ("app_ekbb".equals(pageCode)) {
            //二开报表
            FlutterBridge.openOldHmcPage(context, "oldTwoReportPage");
        } else if ("app_yqyy".equals(pageCode)) {
            //邀请预约
            FlutterBridge.openOldHmcPage(context, "oldOrderViewPage");
        } else if (TextUtils.equals("app_kfwf", pageCode)) {
            //客服外呼
            CustomerListActivity.start(context, 1);
        } else if (TextUtils.equals("app_qdtk", pageCode)) {
            //渠道推客
            FlutterBridge.openChannelPage(context);
        } else if (TextUtils.equals("app_yyst", pageCode)) {
            //预约手术
            FlutterBridge.openOldHmcPage(context, "oldOrderViewPage2");
        } else if (TextUtils.equals("app_zypb", pageCode)) {
            // 排班计划
            FlutterBridge.openOldHmcPage(context, "arrangeHomePage");
        } else if (TextUtils.equals("app_code", pageCode)) {
            // app_code reuses the customer list with argument 2, and app_kfwf above uses 1.
            CustomerListActivity.start(context, 2);
        } else {
            // Cloud- or new-only codes such as app_hkqm, app_kshk and app_jggl are not handled in
            // this table and end here.
            ToastUtils.show("您的APP版本和服务器版本可能不一致!");
        }
    }
}
