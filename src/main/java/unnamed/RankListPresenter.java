/*
 * Presenter for ranking screens. It posts ranking queries to the configured server while a view is
 * attached and passes the raw response strings to that view. convertToBangItems turns parsed
 * ranking records into display items, and fillRankLayout renders those items as one inflated row
 * each inside a LinearLayout. Each network call passes loadingEnabled to its result handler.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.refactor.bean.NewRankBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RankListPresenter extends BasePresenter<ApiRequestSender, BillMessageView> {

    /**
     * Read when each handler is built, so a change affects only requests started afterwards.
     */
    public boolean loadingEnabled = true;

    @Override
    public ApiRequestSender createModel() {
        return new ApiRequestSender();
    }

    public List<BangItem> convertToBangItems(List<NewRankBean.DataBean> dataBeans) {
        // Returns null rather than an empty list for null or empty input; fillRankLayout treats
        // null as no rows.
        if (dataBeans == null || dataBeans.size() == 0) return null;
        List<BangItem> bangItems = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            NewRankBean.DataBean bean = dataBeans.get(i);
            BangItem item = new BangItem();
            item.name = bean.customerName;
            // The count is turned into text. The employee name replaces the customer name when
            // that is null or empty.
            item.num = bean.times + "";
            if (TextUtils.isEmpty(item.name)) {
                item.name = bean.employeeName;
            }
            item.money = MoneyUtils.formatCompactSafe(bean.amount);
            item.sex = bean.sex;
            bangItems.add(item);
        }
        return bangItems;
    }


    public void loadRankList(HashMap<String, Object> param, String requestUrl) {
        if (isViewAttached()) {
            // Sends the parameters to the server address plus requestUrl. After the handler's own
            // processing, a result goes to onResultReceived and an error goes to onLoadError.
            HttpRequest3.request(getContext())
                    .url(CallConfig.getServerIp(getContext()) + requestUrl)
                    .params(param)
                    .post()
                    .enqueue(new ApiResultHandler(loadingEnabled) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            getView().onResultReceived(result);
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            getView().onLoadError();
                        }
                    });
        }
    }


    public void fillRankLayout(List<BangItem> datas, LinearLayout linearLayout, String suffix, boolean isAmountRank) {
        if (linearLayout == null) return;
        // The font is loaded from assets on every call, but it is applied only to rows after the
        // third.
        Typeface typeFace = Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/ttf.TTF");
        // Clearing first means the layout ends up holding exactly one row per given item, or
        // nothing when the list is null or empty.
        linearLayout.removeAllViews();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                final View itemView = View.inflate(getContext(), R.layout.item_bang, null);
                ImageView iv_position = itemView.findViewById(R.id.iv_position);
                TextView tv_position = itemView.findViewById(R.id.tv_position);
                TextView tv_name = itemView.findViewById(R.id.tv_name);
                TextView tv_center_title = itemView.findViewById(R.id.tv_center_title);
                TextView tv_num = itemView.findViewById(R.id.tv_num);
                TextView tv_money = itemView.findViewById(R.id.tv_money);
                BangItem bangItem = datas.get(i);
                tv_name.setText(StringUtils.nullToEmpty(bangItem.name));
                // Amount ranking: suffix becomes the middle title, num is shown in its own view,
                // and money gets a yuan sign or is hidden when empty. Otherwise the title and num
                // views are hidden and the money view shows suffix then num, so suffix "x" with
                // num "12" reads "x12".
                if (isAmountRank) {
                    tv_center_title.setText(suffix);
                    tv_num.setText(bangItem.num);
                    //金额的时候 如果金额不存在 则隐藏
                    if (TextUtils.isEmpty(bangItem.money)) {
                        tv_money.setVisibility(View.GONE);
                    } else {
                        tv_money.setText("￥" + bangItem.money);
                    }

                } else {
                    tv_center_title.setVisibility(View.GONE);
                    tv_num.setVisibility(View.GONE);
                    tv_money.setText(suffix + bangItem.num);
                }
                // The first three rows show medal images. From index 3 on, the position text shows
                // i+1, so the fourth row reads 4.
                iv_position.setVisibility(i < 3 ? View.VISIBLE : View.GONE);
                if (i == 0) {
                    iv_position.setImageResource(R.mipmap.numone);
                } else if (i == 1) {
                    iv_position.setImageResource(R.mipmap.numtwo);
                } else if (i == 2) {
                    iv_position.setImageResource(R.mipmap.numthree);
                } else {
                    tv_position.setTypeface(typeFace);
                    tv_position.setText(String.valueOf(i + 1));
                }
                linearLayout.addView(itemView);
            }
        }
    }

    /**
     * This request does not call post(). A successful response string is passed to the view's
     * onErrorReceived, and a failure goes to onLoadError.
     */
    public void loadRankSummary(HashMap<String, Object> param, String requestUrl) {
        if (isViewAttached()) {
            HttpRequest3.request(getContext())
                    .url(CallConfig.getServerIp(getContext()) + requestUrl)
                    .params(param)
                    .enqueue(new ApiResultHandler(loadingEnabled) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            getView().onErrorReceived(result);
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            getView().onLoadError();
                        }
                    });
        }
    }
}
