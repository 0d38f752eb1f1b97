package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

/**
 * STAND-IN of the payment service that a quick-pay QR code is paid through
 * (/api/pay/nspospayservice/ocqquery and /api/pay/hmc_nspospayservice/ocqquery, reached when the
 * setting PosPayDomain points the app here): the order asked (termOrdId) is paid when a
 * "posPayments" row (termOrdId, payAmt) holds it; it answers that payment as settled (transStat S),
 * else respCode 000272 (no such order).
 */
final class PosPayApi {
    private PosPayApi() {
    }

    static void register(ClinicServer server) {
        for (String service : new String[]{"nspospayservice", "hmc_nspospayservice"}) {
            server.route("/api/pay/" + service + "/ocqquery", call -> {
                JsonObject paid = server.store.all("posPayments").stream()
                        .filter(r -> String.valueOf(call.param("termOrdId")).equals(Store.text(r, "termOrdId"))).findFirst().orElse(null);
                JsonObject data = new JsonObject();
                if (paid == null) {
                    data.addProperty("respCode", "000272");
                    data.addProperty("respDesc", "订单不存在");
                    return Replies.classic(data);
                }
                java.time.LocalDateTime now = java.time.LocalDateTime.now();
                data.addProperty("respCode", "000000");
                data.addProperty("transStat", "S");
                data.addProperty("payAmt", Store.text(paid, "payAmt"));
                data.addProperty("termOrdId", call.param("termOrdId"));
                data.addProperty("outOrdId", call.param("outOrdId"));
                data.addProperty("ordId", "P" + Store.text(paid, "id"));
                data.addProperty("memberId", call.param("memberId"));
                data.addProperty("transDate", now.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
                data.addProperty("transTime", now.format(java.time.format.DateTimeFormatter.ofPattern("HHmmss")));
                return Replies.classic(data);
            });
        }
    }
}
