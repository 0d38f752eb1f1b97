package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The customer tag filter of the cloud lists: the tags of the tag tree (system and AI tags left
 * out, as the customer's tag picker does), each under its group, checked as setSelected says; OK
 * hands the checked ids and names to the listener. The tree is loaded on the first show.
 */
public class TagFilter {

    public interface OnSelectListener {
        void onSelected(List<String> ids, List<String> names);
    }

    public final Context context;
    public final boolean singleChoice;
    public List<String> selected = new ArrayList<>();
    public List<String> tagIds;
    public List<String> tagNames;
    public OnSelectListener listener;

    public TagFilter(Context context, boolean singleChoice) {
        this.context = context;
        this.singleChoice = singleChoice;
    }

    public void setSelected(List<String> ids) {
        selected = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (tagIds != null) {
            showDialog();
            return;
        }
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/Ctmtag/ListSelectTree")
                .get()
                .param("exculdeSysTag", true)
                .enqueue(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<List<HmcBaseLevelBean>> res = new Gson().fromJson(response,
                                new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                                }.getType());
                        List<String> ids = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        if (res != null && res.data != null) {
                            for (HmcBaseLevelBean group : res.data) {
                                if (group.children == null) {
                                    continue;
                                }
                                for (HmcBaseLevelBean tag : group.children) {
                                    if (tag.other == null || !tag.other.tag_ai) {
                                        ids.add(tag.value);
                                        names.add(tag.label);
                                    }
                                }
                            }
                        }
                        if (ids.isEmpty()) {
                            ToastUtils.show("暂无数据");
                            return;
                        }
                        tagIds = ids;
                        tagNames = names;
                        showDialog();
                    }
                });
    }

    public void showDialog() {
        String[] items = tagNames.toArray(new String[0]);
        boolean[] checked = new boolean[items.length];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = selected.contains(tagIds.get(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("标签");
        if (singleChoice) {
            builder.setItems(items, (dialog, which) -> {
                Arrays.fill(checked, false);
                checked[which] = true;
                deliver(checked);
            });
        } else {
            builder.setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton("确定", (dialog, which) -> deliver(checked))
                    .setNegativeButton("取消", null);
        }
        builder.show();
    }

    public void deliver(boolean[] checked) {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                ids.add(tagIds.get(i));
                names.add(tagNames.get(i));
            }
        }
        selected = ids;
        if (listener != null) {
            listener.onSelected(ids, names);
        }
    }
}
