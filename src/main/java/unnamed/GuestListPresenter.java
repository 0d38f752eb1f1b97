/*
 * Loads guest form data through FzqkApi and rebuilds the view from it. loadGuests requests the
 * data only while attached. It parses the JSON reply into AddGuest with Gson and hands the first
 * DataBean to renderObjects, which clears the view and dispatches each ObjBean in list order. The
 * class also supplies a fixed option list for ctf_status and turns ctf_source area entries into
 * links.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;

import java.util.List;

public class GuestListPresenter extends GuestFormPresenter<FzqkApi> {
    private void renderObjects(AddGuest.DataBean dataBean) {
        getView().clearView();
        List<AddGuest.DataBean.ObjBean> list = dataBean.obj;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Every field is dispatched with the same second argument, -1.
                dispatchField(list.get(i), -1);
            }
        }
    }

    @Override
    public void onSelectArea(String str, String str2) {
        super.onSelectArea(str, str2);
        if (TextUtils.equals(str2, "ctf_status")) {
            // The two arrays are parallel: index k of the first is the shown text and index k of
            // the second is its code, so 复诊 goes with FID. Both arrays must keep the same length
            // and order.
            showSexOptions(str2, new String[]{"初诊", "复诊", "再消费", "复查", "其他"}, new String[]{"FST", "FID", "THR", "CHK", "OTH"});
        }
    }

    @Override
    public boolean shouldSkipArea(String str, List<LinkBean> list, Area.DataBean dataBean) {
        if (TextUtils.equals("ctf_source", str)) {
            // Returning true right after adding the link means the superclass never sees
            // ctf_source; every other key falls through to super.
            list.add(createLink(dataBean.sce_name, dataBean.sce_code));
            return true;
        }
        return super.shouldSkipArea(str, list, dataBean);
    }

    @Override
    public FzqkApi createModel() {
        return new FzqkApi();
    }

    public static void renderGuest(GuestListPresenter guestListPresenter, AddGuest.DataBean dataBean) {
        guestListPresenter.renderObjects(dataBean);
    }

    public void loadGuests() {
        if (isAttached()) {
            getModel().loadFzqkData(getContext(), new RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String str) {
                    // The reply can arrive after the view is gone, so attachment is checked again
                    // before the view is touched.
                    if (!isAttached()) {
                        return;
                    }
                    getView().showToast(str);
                    List<AddGuest.DataBean> list = new Gson().fromJson(str, AddGuest.class).data;
                    // A null or empty data list leaves the view as it was; otherwise only the
                    // first DataBean is rendered.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    GuestListPresenter.renderGuest(GuestListPresenter.this, list.get(0));
                }
            });
        }
    }
}
