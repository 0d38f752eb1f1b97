package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the new server's dictionaries (/api/Dictionary/GetSelectItemByCode): the stored
 * "dictionary" rows {sortCode, text, value} of the requested sortCode; the department tree
 * (/api/DepartmentInfo/GetSelectList): the stored "newDepartments" rows {text, value, list} that match its filters.
 */
final class NewDictionaryApi {
    private NewDictionaryApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Dictionary/GetSelectItemByCode", call -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : store.all("dictionary")) {
                if (String.valueOf(call.param("sortCode")).equals(Store.text(item, "sortCode"))) {
                    items.add(item.deepCopy());
                }
            }
            return Replies.api(items);
        });
        server.route("/api/DepartmentInfo/GetSelectList", call -> Replies.api(store.find("newDepartments", call.params)));
    }
}
