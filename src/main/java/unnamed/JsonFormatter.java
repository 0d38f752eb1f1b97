/*
 * Re-indents a JSON object or array string with four spaces. It returns an empty string for blank
 * input and returns the input itself when it cannot be parsed, logging each failure.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonFormatter implements Reporter {

    @Override
    public String formatJson(String info) {
        if (info == null || info.trim().length() == 0) {
            LogManager.getInstance().error("JSON empty.");
            return "";
        }

        try {
            // Only the first character picks the parser, so leading whitespace sends valid JSON to
            // the error branch.
            if (info.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(info);
                return jsonObject.toString(4);
            } else if (info.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(info);
                return jsonArray.toString(4);
            } else {
                LogManager.getInstance().error("JSON should start with { or [");
            }
        } catch (Exception e) {
            LogManager.getInstance().error(e.getMessage());
        }
        return info;
    }
}
