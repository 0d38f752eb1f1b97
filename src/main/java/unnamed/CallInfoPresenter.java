/*
 * Loads a customer call form from the server, unpacks its properties into the customer fields held
 * here and hands the form fields on to the view. loadAppForm and searchCustomer post requests
 * through the model and report back only while the view is attached. applyFormData fills code,
 * primaryKey, mobile and the rest, and splits the property list into dispatched fields and
 * extraProperties. checkCallLog needs primaryKey, which only applyFormData sets, so it must follow
 * a loaded form; saveForm posts the edited map and reports success or failure to the view.
 */
package unnamed;

import android.text.TextUtils;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CallInfoPresenter extends BaseFieldPresenter<ApiClient> {

  /**
   * Number of leading properties dispatched as fields; it is reset from the reply only for types 0
   * and 2, so type 1 reuses the last value.
   */
  public int fieldCount = 0;
  public String primaryKey; //客户编码
  public String code = "";//客户编码显示
  public String customerName;
  public String age;
  public String sex;
  public String mobile = "";
  public List<BaseTableBean> extraProperties = new ArrayList<>();

  public String getCustomerName() {
    return customerName;
  }

  public String getAge() {
    return age;
  }

  public String getSex() {
    return sex;
  }

  public String getMobile() {
    return mobile;
  }

  public String getCode() {
    return code;
  }

  public String getPrimaryKey() {
    return primaryKey;
  }

  public List<BaseTableBean> getExtraProperties() {
    return extraProperties;
  }

  @Override
  public ApiClient createModel() {
    return new ApiClient();
  }


  /**
   * Optional ids are sent only when non-empty, while name, mobile, code and check type are always
   * put into the map, even when null. With type 1 and several matching rows the view gets a table
   * to choose from; otherwise the first row is applied directly.
   */
  public void loadAppForm(final int type, String ctmName, String ctmMobile, String ctmicallId, String checkType, String ctmCode, String ctmId) {
    HashMap<String, Object> params = new HashMap<>();

    params.put("ctm_mobile", ctmMobile);
    params.put("ctm_name", ctmName);
    params.put("type", type + "");
    if (!TextUtils.isEmpty(ctmicallId))
      params.put("ctmicall_id", ctmicallId);
    if (!TextUtils.isEmpty(ctmId))
      params.put("ctmId", ctmId);
    params.put("ctm_code", ctmCode);
    params.put("check_type", checkType);


    if (isViewAttached()) {
      getModel().postLongToPath(getContext(), "/api/Ctmcallinfo/GetAppForm", params, new RequestCallback() {
        @Override
        public void onSuccess(String result) {
          getView().showToast(result);
          NewTableBean bean = JsonUtils.fromJson(result, NewTableBean.class);
          if (bean != null) {
            List<NewTableBean.DataBean> datas = bean.data;
            // An empty data list shows a no-result toast and stops, so the form is left as it was.
            if (datas.size() == 0) {
              ToastUtils.show("无搜索结果");
              return;
            }
            if (type == 1 && datas.size() > 1) {
              getView().showTableData(datas, buildContactLinks(datas));
            } else {
              applyFormData(type, datas.get(0));
            }

          } else {
            ToastUtils.show("数据格式异常");
          }
        }

        @Override
        public void onFinish() {
          // Refreshes the table for type 0 in onFinish, independent of what onSuccess found.
          if (type == 0) getView().refreshTable();
        }
      });
    }
  }

  public void applyFormData(final int type, NewTableBean.DataBean dataBean) {
    // Types 0 and 2 start a new form: the field count comes from the row and the view is cleared
    // before fields are dispatched again.
    if (type == 0 || type == 2) {
      fieldCount = dataBean.ctmFieldcot;
      getView().clearView();
    }

    List<BaseTableBean> properties = dataBean.properties;
    for (BaseTableBean p : properties) {
      // Later properties overwrite earlier ones: ctm_code always sets code, but ctf_ctmcode
      // replaces it only when non-empty, so the result depends on their order in the list.
      if ("ctm_code".equals(p.name)) {
        code = p.value;
      } else if ("ctf_ctmcode_id".equals(p.name)) {
        primaryKey = p.value;
        // The customer key is also published app-wide through App.setBaseInfo as soon as it is
        // read.
        BaseInfoBean bean = new BaseInfoBean();
        bean.key = primaryKey;
        App.setBaseInfo(bean);
      } else if ("ctm_mobile".equals(p.name)) {
        // On type 1 a mobile number that is already filled in is locked against editing.
        if (type == 1 && !TextUtils.isEmpty(p.value)) {
          p.readOnly = true;
        }
        mobile = p.value;
      } else if ("ctm_name".equals(p.name)) {
        customerName = p.value;
      } else if ("ctm_age".equals(p.name)) {
        age = p.value;
      } else if ("sex_select".equals(p.name)) {
        // Leaves sex at the value of the last entry in the option list.
        for (BaseLevelBean sex : p.list) {
          this.sex = sex.value;
        }
      } else if ("ctf_ctmcode".equals(p.name)) {
        if (!TextUtils.isEmpty(p.value)) code = p.value;
      } else if ("ctf_source_select".equals(p.name)) {

      }

      if ("ctm_channel_select".equals(p.name)) {
        // A read-only channel select with no options is made editable again.
        if (p.readOnly && (p.list == null || p.list.size() == 0)) {
          p.readOnly = false;
        }
      }
    }

    // The first fieldCount properties are dispatched and the rest kept as extraProperties. Both
    // are subList views of properties, so they are not copies. With 12 properties and fieldCount
    // 8, 8 are dispatched and 4 become extra. If there are no more properties than fieldCount,
    // all of them are dispatched and extraProperties is empty.
    int split = Math.min(fieldCount, properties.size());
    // Only a negative fieldCount fails this test; then nothing is dispatched and extraProperties
    // keeps its previous value.
    if (split >= 0) {
      List<BaseTableBean> fields = properties.subList(0, split);
      extraProperties = properties.subList(split, properties.size());
      for (int i = 0; i < fields.size(); i++) {
        // Types 0 and 2 dispatch with view id -1; other types pass the field's index within the
        // dispatched range.
        int viewId = (type == 0 || type == 2) ? -1 : i;
        dispatchField(fields.get(i), viewId);
      }
    }
  }

  /**
   * Without a primary key this goes straight to onLoadError(). Otherwise data "1" leads to showEmptyView() and any other
   * value to onLoadError(). An unparsable reply calls neither.
   */
  public void checkCallLog() {
    if (TextUtils.isEmpty(primaryKey)) {
      getView().onLoadError();
    } else {
      HttpRequest3.create(getContext(), 20)
          .url(CallConfig.getServerIp(getContext()) + "/api/Ctmcallinfo/CheckLog")
          .param("ctm_primarykey", primaryKey)
          .build()
          .enqueue(new ApiResultHandler() {
            @Override
            public void onFinish(String str) {
              super.onFinish(str);
              NewBaseBean bean = JsonUtils.fromJson(str, NewBaseBean.class);
              if (bean != null) {
                // The server's data string decides the outcome: for example data "1" shows the
                // empty view and "0" reports a load error.
                if ("1".equals(bean.data)) {
                  getView().showEmptyView();
                } else {
                  getView().onLoadError();
                }
              }
            }

            @Override
            public void onError(Exception e) {
              super.onError(e);
              getView().onLoadError();
            }

          });
    }
  }

  /**
   * Same request pattern as loadAppForm, but the matches are offered in a customer dialog instead
   * of being applied to the form.
   */
  public void searchCustomer(final int type, String checkType, String name, String mobile, String code) {

    HashMap<String, Object> paras = new HashMap<>();
    paras.put("check_type", checkType);
    paras.put("ctm_name", name);
    paras.put("ctm_mobile", mobile);
    paras.put("ctm_code", code);
    if (isViewAttached()) {
      getModel().postLongToPath(getContext(), "/api/Ctmcallinfo/GetCtmcallCustomerInfo", paras, new RequestCallback() {
        @Override
        public void onSuccess(String result) {
          getView().showToast(result);
          NewCustDialogBean dialogBean = JsonUtils.fromJson(result, NewCustDialogBean.class);
          if (dialogBean != null) {
            List<NewCustDialogBean.DataBean> datas = dialogBean.data;
            if (datas.size() == 0) {
              ToastUtils.show("无搜索结果");
            } else {
              getView().showCustomerDialog(type, datas);
            }
          } else {
            ToastUtils.show("数据格式异常");
          }
        }

        @Override
        public void onFinish() {
          if (type == 0) getView().refreshTable();
        }
      });
    }
  }

  public void saveForm(HashMap<String, Object> map) {
    if (isViewAttached()) {
      getModel().saveCtmcallInfoForm(getContext(), map, new RequestCallback() {
        // Set only when the reply parses with State 0; onFinish reports onLoadError whenever it is
        // still false, which covers an unparsable reply and a non-zero State.
        private boolean saved;

        @Override
        public void onSuccess(String result) {
          NewBaseBean bean = JsonUtils.fromJson(result, NewBaseBean.class);
          if (bean == null) {
            ToastUtils.show("保存失败");
          } else if (bean.State == 0) {
            saved = true;
            getView().showEmptyView();
            ToastUtils.show("保存成功");
          }
        }

        @Override
        public void onFinish() {
          if (!saved) getView().onLoadError();
        }
      });
    }
  }
}
