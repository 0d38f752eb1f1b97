/*
 * Converts selection data between display forms. It matches comma-joined names or codes against
 * source lists to build LinkBean lists or joined names, builds small JSON array strings of
 * name/code objects, and wraps name-value pairs as LinkBean or BaseLevelBean. Before matching, the
 * helpers copy fcode/fname into sce_code/sce_name on each source item when both are non-empty,
 * which changes the caller's list. Results follow the order of the joined input, and each input
 * token yields one entry per matching item.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.CtmSource;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkBuilder {
    public static List<LinkBean> matchLinksByName(String joinedValue, List<CtmSource.DataBean> dataBeans) {
        if (!TextUtils.isEmpty(joinedValue)) {
            List<LinkBean> selectedLinks = new ArrayList<>();
            String[] valueArray;
            // split drops trailing empty strings, so "a,b," gives ["a", "b"]; a value without
            // commas becomes a one-element array.
            if (joinedValue.contains(",")) {
                valueArray = joinedValue.split(",");
            } else {
                valueArray = new String[]{joinedValue};
            }
            for (int i = 0; i < valueArray.length; i++) {
                // Every item is checked for every token, so a name appearing twice in dataBeans
                // adds two links, and a repeated token adds its matches again.
                for (int j = 0; j < dataBeans.size(); j++) {
                    if (!TextUtils.isEmpty(dataBeans.get(j).fcode) && !TextUtils.isEmpty(dataBeans.get(j).fname)) {
                        dataBeans.get(j).sce_code = dataBeans.get(j).fcode;
                        dataBeans.get(j).sce_name = dataBeans.get(j).fname;
                    }
                    if (valueArray[i].equals(dataBeans.get(j).sce_name)) {
                        selectedLinks.add(createLink(dataBeans.get(j).sce_name, dataBeans.get(j).sce_code));
                    }
                }
            }
            return selectedLinks;
        }
        // Empty or null input returns null rather than an empty list.
        return null;
    }

    public static List<LinkBean> calendarLink(String code, String value) {
        List<LinkBean> selectedLinks = new ArrayList<>();
        // Only the exact string "公历" maps to code "A"; every other value, null included, maps to
        // "B".
        selectedLinks.add(createLink(value, TextUtils.equals(code, "公历") ? "A" : "B"));
        return selectedLinks;
    }

    public static String buildNameCodeJson(String code, String value) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        Map<String, String> map = new HashMap<>();
        map.put("name", code);
        // The first object puts the code argument in "name" and its derived A/B letter in "code".
        String name = "公历";
        map.put("code", TextUtils.equals(code, name) ? "A" : "B");
        stringBuffer.append(JsonUtils.toJson(map) + ",");

        Map<String, String> map1 = new HashMap<>();
        // value must have at least five characters. Characters 0-1 and 3-4 become two entries with
        // empty codes, and character 2 is skipped, so "08-15" yields "08" and "15"; a shorter
        // value throws StringIndexOutOfBoundsException.
        map1.put("name", value.substring(0, 2));
        map1.put("code", "");
        stringBuffer.append(JsonUtils.toJson(map1) + ",");

        Map<String, String> map2 = new HashMap<>();
        map2.put("name", value.substring(3, 5));
        map2.put("code", "");
        stringBuffer.append(JsonUtils.toJson(map2));

        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    /**
     * Builds a two-element JSON array text: {name: code, code: code1}, then {name: value, code:
     * value1}, joined by a comma inside brackets.
     */
    public static String buildPairJson(String code, String code1, String value, String value1) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        Map<String, String> map = new HashMap<>();
        map.put("name", code);
        map.put("code", code1);
        stringBuffer.append(JsonUtils.toJson(map) + ",");

        Map<String, String> map1 = new HashMap<>();
        map1.put("name", value);
        map1.put("code", value1);
        stringBuffer.append(JsonUtils.toJson(map1));

        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    /**
     * Follows the same pattern with three objects, pairing the arguments in order as name then
     * code.
     */
    public static String buildTripleJson(String code, String code1, String value, String value1, String value2, String value3) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        Map<String, String> map = new HashMap<>();
        map.put("name", code);
        map.put("code", code1);
        stringBuffer.append(JsonUtils.toJson(map) + ",");

        Map<String, String> map1 = new HashMap<>();
        map1.put("name", value);
        map1.put("code", value1);
        stringBuffer.append(JsonUtils.toJson(map1) + ",");

        Map<String, String> map2 = new HashMap<>();
        map2.put("name", value2);
        map2.put("code", value3);
        stringBuffer.append(JsonUtils.toJson(map2));

        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    public static LinkBean createLink(String name, String code) {
        LinkBean linkBean = new LinkBean();
        linkBean.name = name;
        linkBean.code = code;
        return linkBean;
    }

    public static List<LinkBean> createLinkPair(String name, String code, String name1, String value1) {
        List<LinkBean> selectedLinks = new ArrayList<>();
        selectedLinks.add(createLink(name, code));
        // The second link is added only when name1 is non-empty; the first is always added, even
        // with null fields.
        if (!TextUtils.isEmpty(name1)) {
            selectedLinks.add(createLink(name1, value1));
        }
        return selectedLinks;
    }

    public static List<LinkBean> createLinkTriple(String city, String cityCode, String scope, String scopeCode, String region, String regionCode) {
        List<LinkBean> selectedLinks = new ArrayList<>();
        selectedLinks.add(LinkBuilder.createLink(city, cityCode));
        // Levels nest: region is considered only when scope is non-empty, so city "A", scope ""
        // and region "R" give just one link.
        if (!TextUtils.isEmpty(scope)) {
            selectedLinks.add(LinkBuilder.createLink(scope, scopeCode));
            if (!TextUtils.isEmpty(region)) {
                selectedLinks.add(LinkBuilder.createLink(region, regionCode));
            }
        }
        return selectedLinks;
    }

    public static BaseLevelBean createLevel(String name, String value) {
        BaseLevelBean levelBean = new BaseLevelBean();
        levelBean.text = name;
        levelBean.value = value;
        return levelBean;
    }

    /**
     * Mirrors createLinkTriple with BaseLevelBean, storing names in text and codes in value.
     */
    public static List<BaseLevelBean> createLevelTriple(String city, String cityCode, String scope, String scopeCode, String region, String regionCode) {
        List<BaseLevelBean> selectedLinks = new ArrayList<>();
        selectedLinks.add(LinkBuilder.createLevel(city, cityCode));
        if (!TextUtils.isEmpty(scope)) {
            selectedLinks.add(LinkBuilder.createLevel(scope, scopeCode));
            if (!TextUtils.isEmpty(region)) {
                selectedLinks.add(LinkBuilder.createLevel(region, regionCode));
            }
        }
        return selectedLinks;
    }

    /**
     * Converts between types by serializing o to JSON with Gson and parsing it back as tClass; any
     * exception is swallowed and the method returns null.
     */
    public static <B> B fromJson(Object o, Class<B> tClass) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(o), tClass);
        } catch (Exception e) {
            return null;
        }
    }

    public static String joinNames(String value, List<CtmSource.DataBean> selectedLinks) {
        if (!TextUtils.isEmpty(value)) {
            StringBuffer stringBuffer = new StringBuffer();
            String[] order;
            if (value.contains(",")) {
                order = value.split(",");
            } else {
                order = new String[]{value};
            }
            for (int i = 0; i < order.length; i++) {
                for (int j = 0; j < selectedLinks.size(); j++) {
                    if (!TextUtils.isEmpty(selectedLinks.get(j).fcode) && !TextUtils.isEmpty(selectedLinks.get(j).fname)) {
                        selectedLinks.get(j).sce_code = selectedLinks.get(j).fcode;
                        selectedLinks.get(j).sce_name = selectedLinks.get(j).fname;
                    }
                    // Unlike matchLinksByName, this compares tokens with sce_code and appends the
                    // matched sce_name; for example, value "2,1" with codes 1→"X" and 2→"Y" gives
                    // "Y,X".
                    if (order[i].equals(selectedLinks.get(j).sce_code)) {
                        stringBuffer.append(selectedLinks.get(j).sce_name + ",");
                    }
                }
            }
            // Drops the trailing comma; with no match, or with an empty value, the method returns
            // an empty string instead of null.
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                return stringBuffer.toString();
            }
        }
        return "";
    }

    public static List<LinkBean> matchLinksByValue(String value, List<BaseLevelBean> datas) {
        if (!TextUtils.isEmpty(value)) {
            List<LinkBean> selectedLinks = new ArrayList<>();
            String[] t;
            if (value.contains(",")) {
                t = value.split(",");
            } else {
                t = new String[]{value};
            }
            for (int i = 0; i < t.length; i++) {
                for (int j = 0; j < datas.size(); j++) {
                    // Matches each token against value and builds links whose name is the item's
                    // text; an empty value returns null.
                    if (t[i].equals(datas.get(j).value)) {
                        selectedLinks.add(createLink(datas.get(j).text, datas.get(j).value));
                    }
                }
            }
            return selectedLinks;
        }
        return null;
    }

}
