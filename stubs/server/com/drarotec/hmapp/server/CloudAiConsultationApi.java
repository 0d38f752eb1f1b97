package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's AI consultation area (/HmcCloud.Report.Api/AiConsultationCtmcallinfo):
 * the employee's smart badge is the stored "badges" row whose employeeId is the one asked for (its
 * status turns Recording / Online on SmartIDCardStart/StopRecording); its recordings are the stored
 * "badgeRecordings" rows whose iotCode is the badge's deviceNo, started (startTime) within
 * aiCtmcallinfoTime, filtered by bindType (0 unbound, 1 bound), latest first, one page of them. Binding copies the
 * customer of the "ctmcallinfo" row into the recordings (isBind); unbinding clears it. The AI face
 * settings answer the stored "aiFaceTypes" rows and the "aiFaceRemain" setting (seconds left); the AI
 * face status of a reception is its "ctmcallinfo" row (aiCtmcallinfoStatus, asrTaskErrorList).
 * An AI face consult of a reception (ctmcallinfoId, its id or h_Id) is applied for (Apply answers its
 * state, aiApplyState: "0" applied, "1" its talk time deducted, "2" its results stored), its talk time
 * (seconds) deducted from "aiFaceRemain" (Deduction), its results stored as an "aiConsultations" row
 * of the ctmcallinfoId (Confirm; the reception's aiCtmcallinfoStatus becomes "2") and the employee's
 * review and tags edited there (Edit; aiCtmcallinfoStatus "3").
 */
final class CloudAiConsultationApi {
    private static final String AREA = "/HmcCloud.Report.Api/AiConsultationCtmcallinfo/";

    private CloudAiConsultationApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route(AREA + "GetEmpSmartIDCardDeviceDetail", call -> {
            List<JsonObject> found = store.find("badges", Map.of("employeeId", String.valueOf(call.param("employeeId"))));
            return Replies.cloud(found.isEmpty() ? null : found.get(0));
        });
        server.route(AREA + "SmartIDCardStartRecording", call -> badgeStatus(store, call, "Recording"));
        server.route(AREA + "SmartIDCardStopRecording", call -> badgeStatus(store, call, "Online"));
        server.route(AREA + "AiFaceOrganizationInfo", call -> {
            JsonObject info = new JsonObject();
            info.addProperty("isEnable", true);
            info.addProperty("remainDuration", Long.parseLong(store.get("aiFaceRemain", "0")));
            return Replies.cloud(info);
        });
        server.route(AREA + "AiFaceType", call -> Replies.cloud(store.all("aiFaceTypes")));
        server.route(AREA + "GetAppAiConsultationStatusByCtmcallinfoId",
                call -> Replies.cloud(store.byId("ctmcallinfo", call.param("ctmcallinfoId"))));
        server.route(AREA + "GetSmartIDCardRecordingPage", call -> {
            JsonObject req = call.object();
            JsonArray range = req.has("aiCtmcallinfoTime") ? req.getAsJsonArray("aiCtmcallinfoTime") : new JsonArray();
            String bind = req.has("bindType") ? String.valueOf(req.get("bindType").getAsInt() == 1) : null;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.find("badgeRecordings", Map.of("iotCode", String.valueOf(call.param("iotCode"))))) {
                String day = String.valueOf(Store.text(row, "startTime"));
                day = day.length() > 10 ? day.substring(0, 10) : day;
                boolean inRange = range.size() < 2 || (day.compareTo(range.get(0).getAsString()) >= 0
                        && day.compareTo(range.get(1).getAsString()) <= 0);
                if (inRange && (bind == null || bind.equals(String.valueOf("true".equals(Store.text(row, "isBind")))))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> String.valueOf(Store.text(b, "startTime")).compareTo(String.valueOf(Store.text(a, "startTime"))));
            return Replies.cloudPage(rows, call.intParam(1, "page"), call.intParam(20, "pageSize"));
        });
        server.route(AREA + "GetAudioOriginalUrl", call -> {
            JsonObject row = store.byId("badgeRecordings", call.param("recordId"));
            JsonObject url = new JsonObject();
            url.addProperty("originalUrl", row == null ? null : Store.text(row, "fileUrl"));
            return Replies.cloud(url);
        });
        server.route(AREA + "CheckSmartIDCardHaveFaceToFaceConsultationRecord", call -> {
            JsonObject check = new JsonObject();
            check.addProperty("hasDuplicateRecord", false);
            return Replies.cloud(check);
        });
        server.route(AREA + "BatchBindSmartIDCardRecording", call -> {
            JsonObject visit = store.byId("ctmcallinfo", call.param("ctmcallinfoId"));
            JsonObject fields = new JsonObject();
            fields.addProperty("isBind", visit != null);
            fields.addProperty("ctm_name", visit == null ? null : Store.text(visit, "ctf_ctmname"));
            fields.addProperty("ctm_code", visit == null ? null : Store.text(visit, "ctf_ctmcode"));
            boolean ok = visit != null;
            for (JsonElement id : call.object().getAsJsonArray("recordIds")) {
                ok &= store.update("badgeRecordings", id.getAsString(), fields);
            }
            return success(ok);
        });
        server.route(AREA + "Apply", call -> {
            JsonObject visit = visit(store, Store.text(call.object(), "ctmcallinfoId"));
            if (visit == null) {
                return Replies.cloud("Fail", "接诊记录不存在", null);
            }
            if (!visit.has("aiApplyState")) {
                visit.addProperty("aiApplyState", "0");
            }
            return Replies.cloud(Store.text(visit, "aiApplyState"));
        });
        server.route(AREA + "Deduction", call -> {
            JsonObject visit = visit(store, Store.text(call.object(), "ctmcallinfoId"));
            if (visit == null) {
                return Replies.cloud("Fail", "接诊记录不存在", null);
            }
            long remain = Long.parseLong(store.get("aiFaceRemain", "0")) - call.object().get("talkTime").getAsLong();
            store.set("aiFaceRemain", String.valueOf(Math.max(remain, 0)));
            visit.addProperty("aiApplyState", "1");
            return Replies.cloud(true);
        });
        server.route(AREA + "Confirm", call -> saveConsultation(store, call.object(), "2"));
        server.route(AREA + "Edit", call -> saveConsultation(store, call.object(), "3"));
        server.route(AREA + "UnbindSmartIDCardRecording", call -> {
            JsonObject fields = new JsonObject();
            fields.addProperty("isBind", false);
            fields.add("ctm_name", null);
            return success(store.update("badgeRecordings", call.param("recordId"), fields));
        });
    }

    /** The "ctmcallinfo" row whose id, else h_Id, is the one asked for. */
    private static JsonObject visit(Store store, String id) {
        JsonObject visit = store.byId("ctmcallinfo", id);
        for (JsonObject row : store.all("ctmcallinfo")) {
            if (visit == null && id != null && id.equals(Store.text(row, "h_Id"))) {
                visit = row;
            }
        }
        return visit;
    }

    /** The posted fields onto the reception's "aiConsultations" row (a new one for the first). */
    private static JsonObject saveConsultation(Store store, JsonObject fields, String status) {
        String id = Store.text(fields, "ctmcallinfoId");
        JsonObject visit = visit(store, id);
        if (visit == null) {
            return Replies.cloud("Fail", "接诊记录不存在", null);
        }
        List<JsonObject> saved = store.find("aiConsultations", Map.of("ctmcallinfoId", id));
        if (saved.isEmpty() || !store.update("aiConsultations", Store.text(saved.get(0), "id"), fields)) {
            store.insert("aiConsultations", fields);
        }
        visit.addProperty("aiApplyState", "2");
        visit.addProperty("aiCtmcallinfoStatus", status);
        return Replies.cloud(true);
    }

    private static JsonObject badgeStatus(Store store, ClinicServer.Call call, String status) {
        List<JsonObject> found = store.find("badges", Map.of("deviceNo", String.valueOf(call.param("iotCode"))));
        JsonObject fields = new JsonObject();
        fields.addProperty("status", status);
        return success(!found.isEmpty() && store.update("badges", Store.text(found.get(0), "id"), fields));
    }

    private static JsonObject success(boolean ok) {
        JsonObject result = new JsonObject();
        result.addProperty("success", ok);
        return Replies.cloud(result);
    }
}
