package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.EvaluateBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The satisfaction survey of one consumption: the questions (or, once answered, the customer's
 * answers) each become a title and a row of options; submit sends the chosen option of every
 * question.
 */
public class EvaluatePresenter extends BasePresenter<SatisfactionApi, EvaluateView> {

    public final List<EvaluateBean.DataBean> questions = new ArrayList<>();
    public final List<RadioGroup> answers = new ArrayList<>();

    @Override
    public SatisfactionApi createModel() {
        return new SatisfactionApi();
    }

    /**
     * An evaluated consumption shows its saved answers read-only; otherwise the questions.
     */
    public void loadEvaluate(Context context, boolean isEvaluate, String ctmCode, String code) {
        if (!isAttached()) {
            return;
        }
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                EvaluateBean bean = new Gson().fromJson(result, EvaluateBean.class);
                if (bean == null || bean.data == null || !isAttached()) {
                    return;
                }
                for (EvaluateBean.DataBean question : bean.data) {
                    getView().updateUI(createQuestionView(context, question, !isEvaluate));
                }
            }
        };
        if (isEvaluate) {
            getModel().querySatisfaction(context, callback, ctmCode, code);
        } else {
            getModel().queryRecords(context, callback);
        }
    }

    public final View createQuestionView(Context context, EvaluateBean.DataBean question, boolean editable) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(question.cts_column);
        layout.addView(title);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        if (question.cts_ctminfoList != null) {
            for (EvaluateBean.DataBean.CtsCtminfoListBean option : question.cts_ctminfoList) {
                RadioButton button = new RadioButton(context);
                button.setId(View.generateViewId());
                button.setText(option.option);
                button.setEnabled(editable);
                group.addView(button);
                if (option.choose) {
                    group.check(button.getId());
                }
            }
        }
        layout.addView(group);
        questions.add(question);
        answers.add(group);
        return layout;
    }

    public void submit(String ctmCode, String ctmName, String pageId) {
        if (!isAttached()) {
            return;
        }
        JSONArray data = new JSONArray();
        try {
            for (int i = 0; i < questions.size(); i++) {
                RadioGroup group = answers.get(i);
                RadioButton chosen = group.findViewById(group.getCheckedRadioButtonId());
                JSONObject item = new JSONObject();
                item.put("cts_code", questions.get(i).cts_code);
                item.put("cts_column", questions.get(i).cts_column);
                item.put("cts_ctmcfm", chosen == null ? "" : chosen.getText().toString());
                data.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getModel().submitSatisfaction(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (isAttached()) {
                    getView().onCommitSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (isAttached()) {
                    getView().onLoadError();
                }
            }
        }, ctmCode, ctmName, pageId, data);
    }
}
