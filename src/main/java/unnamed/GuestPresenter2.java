/*
 * Presents guest records. loadList and searchGuests ask the model for data, parse the JSON with
 * Gson into AddGuest and pass the lists and their links to the view, except that a search with
 * exactly one result is bound directly. bindRecord stores the record id and its ctm_code value,
 * dispatches the first fieldCount fields and keeps the rest in remainingItems. checkRepeatTriage
 * sends the stored ctmCode, so it relies on an earlier bindRecord. Each request and each callback
 * first checks isAttached, so responses arriving after the view detaches are dropped.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.RepeatTriage;

import java.util.List;

public class GuestPresenter2 extends GuestFormPresenter<GuestView> {
    /**
     * Set only when bindRecord receives type 0 or 2; other types reuse the last value, and before
     * any such call it is 0, so no fields are dispatched and all go to remainingItems.
     */
    public int fieldCount;
    public String ctmCode;
    public String recordId;
    /**
     * A subList view of the bound record's obj list rather than a copy, so changes to that list
     * show through here.
     */
    public List<AddGuest.DataBean.ObjBean> remainingItems;

    public String getRecordId() {
        return recordId;
    }

    public List<AddGuest.DataBean.ObjBean> getRemainingItems() {
        return remainingItems;
    }

    public void bindRecord(String type, AddGuest.DataBean bean) {
        // type must be a decimal integer string; anything else throws NumberFormatException to the
        // caller.
        int icon = Integer.parseInt(type);
        // Types 0 and 2 begin a fresh form: they load the field count from the record and clear
        // the view before dispatching.
        if (icon == 0 || icon == 2) {
            fieldCount = bean.ctmFieldcot;
            getView().clearView();
        }

        List<AddGuest.DataBean.ObjBean> fieldList = bean.obj;

        // With several ctm_code fields the last one wins; with none, ctmCode keeps its previous
        // value.
        for (AddGuest.DataBean.ObjBean objBean : fieldList) {
            if (TextUtils.equals(objBean.parName, "ctm_code")) {
                ctmCode = objBean.parVal;
            }
        }

        recordId = bean.id;
        int total = fieldList.size();
        // Example: 10 fields with fieldCount 6 dispatch indices 0 to 5 and leave 6 to 9 in
        // remainingItems; 4 fields dispatch all four and leave remainingItems empty.
        int end = Math.min(total, fieldCount);
        List<AddGuest.DataBean.ObjBean> subField = fieldList.subList(0, end);
        remainingItems = fieldList.subList(end, total);
        for (int i = 0; i < subField.size(); i++) {
            AddGuest.DataBean.ObjBean field = subField.get(i);
            // Types 0 and 2 pass -1 as the position, every other type passes the field's index i.
            dispatchField(field, icon != 0 && icon != 2 ? i : -1);
        }
    }

    public void loadList(final String... args) {
        if (!isAttached()) {
            return;
        }
        getModel().requestGuestList(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (!isAttached()) {
                    return;
                }
                AddGuest guestListBean = new Gson().fromJson(response, AddGuest.class);
                List<AddGuest.DataBean> dataBeans = guestListBean.data;
                getView().showGuestList(dataBeans, buildGuestLinks(dataBeans));
            }

            @Override
            public void onFailure() {

            }
        }, args);
    }

    public void searchGuests(final String... args) {
        if (!isAttached()) {
            return;
        }
        getModel().requestSearch(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (!isAttached()) {
                    return;
                }
                // The raw response text is shown before it is parsed.
                getView().showToast(response);
                AddGuest bean = new Gson().fromJson(response, AddGuest.class);
                List<AddGuest.DataBean> data = bean.data;
                // No data gives only a toast; one record is bound with args[0] as its type, so
                // args must start with a numeric type string; several records go to the view with
                // their links.
                if (data == null || data.isEmpty()) {
                    Toast.makeText(getContext(), "无搜索结果", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (data.size() == 1) {
                    bindRecord(args[0], data.get(0));
                    return;
                }
                getView().showGuestsAndLinks(data, buildGuestLinks(data));
            }

            @Override
            public void onFailure() {

            }
        }, args);
    }

    public String getCtmCode() {
        return ctmCode;
    }

    @Override
    public GuestView createModel() {
        return new GuestView();
    }

    public void checkRepeatTriage() {
        if (!isAttached()) {
            return;
        }

        getModel().requestRepeatTriage(getContext(), ctmCode, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (!isAttached()) {
                    return;
                }
                RepeatTriage repeatTriage = new Gson().fromJson(response, RepeatTriage.class);
                // A data value of 1 ends the loading state; any other value, like a failed
                // request, reports an error to the view.
                if (repeatTriage.data == 1) {
                    getView().hideLoading();
                } else {
                    getView().onLoadError();
                }
            }

            @Override
            public void onFailure() {
                if (!isAttached()) {
                    return;
                }
                getView().onLoadError();
            }
        });
    }


}
