/*
 * Fetches a hierarchy of Area records from a server path built from the configured server address
 * and a flag, and keeps each non-empty result in areaData under that flag. It turns that data into
 * LinkBean lists and maps and opens a LinkPickerDialog with two or three levels. Callers set
 * context, title, initial selection and the optional "all" entry through the chained setters, then
 * call showTwoLevel or showThreeLevel with a callback; later calls for a cached flag skip the
 * request. Confirmed values reach selectCallback or fullSelectCallback, and the dialog's show and
 * dismiss events reach dismissListener.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;

public class LinkSelectorHelper {

    public Context context;
    public SelectCallback selectCallback;
    public String initialSelection;
    public String title;
    public FullSelectCallback fullSelectCallback;
    /**
     * Parsed server data per flag; only non-empty results are stored, so a flag whose response was
     * empty is requested again on the next call.
     */
    public Map<String, List<Area.DataBean>> areaData = new HashMap<>();
    public LinkPickerDialog.SelectorListener dismissListener;
    /**
     * When set, two-level pickers get an extra leading entry with allOptionLabel as its name and
     * an empty code.
     */
    public boolean showAllOption;
    public String allOptionLabel;

    public LinkSelectorHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    public LinkBean createLink(String name, String code) {
        LinkBean bean = new LinkBean();
        bean.name = name;
        bean.code = code;
        return bean;
    }

    /**
     * Requests the flag's data asynchronously and builds the dialog inside onFinish with the
     * stored context. An empty or missing data list shows a toast and opens nothing.
     */
    public final void fetchTwoLevel(final String flag) {
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/" + flag;
        HttpRequest3.with(context).url(url).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String s) {
                super.onFinish(s);
                Area area = new Gson().fromJson(s, Area.class);
                if (area.data == null || area.data.isEmpty()) {
                    Toast.makeText(App.getAppContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                areaData.put(flag, area.data);
                buildTwoLevel(flag);
            }
        });
    }

    /**
     * Same flow as fetchTwoLevel, but it parses with JsonUtils and continues to buildThreeLevel.
     */
    public final void fetchThreeLevel(final String flag) {
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/" + flag;
        HttpRequest3.with(context).url(url).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String s) {
                super.onFinish(s);
                Area area = JsonUtils.fromJson(s, Area.class);
                if (area.data == null || area.data.isEmpty()) {
                    Toast.makeText(App.getAppContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                areaData.put(flag, area.data);
                buildThreeLevel(flag);
            }
        });
    }

    public LinkSelectorHelper setShowAllOption(boolean show) {
        return setShowAll(show, "全部");
    }

    public LinkSelectorHelper setShowAll(boolean show, String label) {
        this.showAllOption = show;
        this.allOptionLabel = label;
        return this;
    }

    /**
     * With showAllOption, the first list gains the "all" entry at position 0, and every area's
     * second-level key moves up by one to match. For example, areas A and B give the first list
     * [all, A, B], with A's children under key 1 and B's under key 2. Areas whose obj is null get
     * no key.
     */
    public final void buildTwoLevel(final String flag) {
        List<LinkBean> firstLinks = new ArrayList<>();
        Map<Integer, List<LinkBean>> secondLinks = new HashMap<>();
        List<Area.DataBean> areaList = areaData.get(flag);
        if (showAllOption) {
            firstLinks.add(createLink(allOptionLabel, ""));
        }
        for (int i = 0; i < areaList.size(); i++) {
            Area.DataBean bean = areaList.get(i);
            firstLinks.add(createLink(bean.name, bean.code));
            List<Area.DataBean.ObjBean> obj = bean.obj;
            if (obj == null) continue;
            List<LinkBean> secondList = new ArrayList<>();
            for (int j = 0; j < obj.size(); j++) {
                secondList.add(createLink(obj.get(j).name, obj.get(j).code));
            }
            // 有“全部”选项时一级下标后移一位
            secondLinks.put(showAllOption ? i + 1 : i, secondList);
        }
        // Key 0 is filled only when at least one area had children, since an empty map makes the
        // dialog hide the second wheel.
        if (showAllOption && !secondLinks.isEmpty()) {
            List<LinkBean> allList = new ArrayList<>();
            allList.add(createLink(allOptionLabel, ""));
            secondLinks.put(0, allList);
        }
        showTwoLevelPicker(flag, firstLinks, secondLinks);
    }

    /**
     * No "all" entry is added here. Second-level lists are keyed by area position and third-level
     * lists by second-level code, matching the lookups in LinkPickerDialog. A second-level entry
     * without children gets no third key, and a repeated code keeps only the last list because
     * HashMap.put replaces.
     */
    public final void buildThreeLevel(final String flag) {
        List<LinkBean> firstLinks = new ArrayList<>();
        Map<Integer, List<LinkBean>> secondLinks = new HashMap<>();
        Map<String, List<LinkBean>> thirdLinks = new HashMap<>();
        List<Area.DataBean> areaList = areaData.get(flag);
        for (int i = 0; i < areaList.size(); i++) {
            Area.DataBean first = areaList.get(i);
            firstLinks.add(LinkBuilder.createLink(first.name, first.code));

            List<Area.DataBean.ObjBean> second = first.obj;
            if (second == null) continue;
            List<LinkBean> secondList = new ArrayList<>();
            for (int j = 0; j < second.size(); j++) {
                Area.DataBean.ObjBean secondObj = second.get(j);
                secondList.add(LinkBuilder.createLink(secondObj.name, secondObj.code));
                List<Area.DataBean.ObjBean.ObjThreeBean> three = secondObj.obj;
                if (three != null && three.size() > 0) {
                    List<LinkBean> threeList = new ArrayList<>();
                    for (int k = 0; k < three.size(); k++) {
                        Area.DataBean.ObjBean.ObjThreeBean threeObj = three.get(k);
                        threeList.add(LinkBuilder.createLink(threeObj.name, threeObj.code));
                    }
                    thirdLinks.put(secondObj.code, threeList);
                }
            }
            secondLinks.put(i, secondList);
        }
        showThreeLevelPicker(flag, firstLinks, secondLinks, thirdLinks);
    }

    /**
     * Builds a new dialog on every call, binds it with the stored title and initialSelection, and
     * forwards its four-value confirmation to selectCallback when one is set.
     */
    public final void showTwoLevelPicker(String flag, List<LinkBean> firstLinks, Map<Integer, List<LinkBean>> secondLinks) {
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setPickedListener((firstName, firstCode, secondName, secondCode) -> {
            if (selectCallback != null) {
                selectCallback.onSelect(firstName, firstCode, secondName, secondCode);
            }
        });
        dialog.setTitle(title);
        dialog.bindTwoLevel(firstLinks, secondLinks, initialSelection);
        dialog.setLoop(false);
        dialog.show();
        // dismissListener is read at the moment each event arrives, so changing it later still
        // reaches this dialog.
        dialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                if (dismissListener != null) dismissListener.onShow();
            }

            @Override
            public void onDismiss() {
                if (dismissListener != null) dismissListener.onDismiss();
            }
        });
    }

    /**
     * Same as showTwoLevelPicker, but it binds three levels and forwards the six-value
     * confirmation through onFullSelected.
     */
    public final void showThreeLevelPicker(String flag, List<LinkBean> firstLinks, Map<Integer, List<LinkBean>> secondLinks, Map<String, List<LinkBean>> thirdLinks) {
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setPickedFullListener((firstName, firstCode, secondName, secondCode, thirdName, thirdCode) ->
                onFullSelected(firstName, firstCode, secondName, secondCode, thirdName, thirdCode));
        dialog.setTitle(title);
        dialog.bindThreeLevel(firstLinks, secondLinks, thirdLinks, initialSelection);
        dialog.setLoop(false);
        dialog.show();
        dialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                if (dismissListener != null) dismissListener.onShow();
            }

            @Override
            public void onDismiss() {
                if (dismissListener != null) dismissListener.onDismiss();
            }
        });
    }

    public final void onFullSelected(String firstName, String firstCode, String secondName, String secondCode, String thirdName, String thirdCode) {
        if (fullSelectCallback != null) {
            fullSelectCallback.onSelect(firstName, firstCode, secondName, secondCode, thirdName, thirdCode);
        }
    }

    public LinkSelectorHelper setInitialSelection(String initialSelection) {
        this.initialSelection = initialSelection;
        return this;
    }

    public LinkSelectorHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setOnSelectorListener(LinkPickerDialog.SelectorListener listener) {
        this.dismissListener = listener;
    }

    /**
     * The callback is stored even when flag is empty, in which case nothing is shown; otherwise
     * cached data opens the picker at once, and missing data triggers a request.
     */
    public void showTwoLevel(String flag, SelectCallback callback) {
        this.selectCallback = callback;
        List<Area.DataBean> cached = areaData.get(flag);
        if (!TextUtils.isEmpty(flag)) {
            if (cached == null || cached.isEmpty()) {
                fetchTwoLevel(flag);
            } else {
                buildTwoLevel(flag);
            }
        }
    }

    public void showThreeLevel(String flag, FullSelectCallback callback) {
        this.fullSelectCallback = callback;
        List<Area.DataBean> cached = areaData.get(flag);
        if (!TextUtils.isEmpty(flag)) {
            if (cached == null || cached.isEmpty()) {
                fetchThreeLevel(flag);
            } else {
                buildThreeLevel(flag);
            }
        }
    }

    /**
     * Builds a single-level picker from texts and codes paired by position, so codes needs at
     * least as many entries as texts. The null second-level map makes bindTwoLevel hide the second
     * wheel, so the callback gets null second name and code; initialSelection is still matched
     * against texts.
     */
    public void showStaticPicker(String title, String[] texts, String[] codes, SelectCallback callback) {
        this.selectCallback = callback;
        List<LinkBean> firstLinks = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            firstLinks.add(createLink(texts[i], codes[i]));
        }
        showTwoLevelPicker(title, firstLinks, null);
    }

    public interface SelectCallback {
        void onSelect(String firstName, String firstCode, String secondName, String secondCode);
    }

    public interface FullSelectCallback {
        void onSelect(String firstName, String firstCode, String secondName, String secondCode, String thirdName, String thirdCode);
    }
}
