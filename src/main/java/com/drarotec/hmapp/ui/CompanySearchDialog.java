/*
 * Lets the user search channel records on the server and pick one from a paged three-column grid
 * shown as a bottom sheet, then reports the choice's chn_name and Id to an OnSelectListener. The
 * visible window is a second Dialog, contentDialog, built once in initView; show() displays it
 * instead of this dialog's own window, and both are dismissed together. show() and the search key
 * reset pageIndex to 1 and call loadData. Its callback replaces the list on page 1 and appends
 * later pages, while the adapter's load-more hook advances pageIndex and calls loadData again. The
 * single selection lives in selectedRow, which is shared with the adapter for styling and kept
 * across shows.
 */
package com.drarotec.hmapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.CompanyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.ToastUtils;

// 底部弹窗
public class CompanySearchDialog extends Dialog implements View.OnClickListener {
    public Dialog contentDialog = null;
    public View contentView = null;
    public HashMap<String, Object> queryParams = new HashMap<>();
    public Activity activity;
    public String searchKeyword;
    public ClearableEditText searchEdit = null;
    public OnSelectListener onSelectListener = null;
    public MultiSelectAdapter adapter = null;
    /**
     * Backing list for the adapter; on page 1 loadData replaces this reference with the response
     * list and hands the new list to the adapter.
     */
    public List<CompanyListBean.DataBean.RowsBean> rows = new ArrayList<>();
    /**
     * 1-based page number sent to the server; load-more increments it before requesting, and a
     * failed load-more decrements it again.
     */
    public int pageIndex = 1;
    public boolean hasMore = true;//是否有更多的数据刷新
    /**
     * The one row picked in the grid, or null; rows are matched to it by Id, not by object.
     */
    public CompanyListBean.DataBean.RowsBean selectedRow;


    public CompanySearchDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
        // Builds contentDialog right away so show() has something to display.
        initView();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public final void loadData() {
        // Read from the box on every call, so a load-more request also uses whatever text is typed
        // at that moment.
        searchKeyword = searchEdit.getText().toString().trim();// 搜索关键字
        HashMap<String, Object> params = new HashMap<>();
        JSONObject queryData = new JSONObject();
        try {
            // The server filters by channel name; an empty box sends an empty string.
            queryData.put("chn_name", searchKeyword); // 渠道名称
            params.put("queryData", queryData);
            params.put("sidx", "chn_type desc,chn_code");
            params.put("page", pageIndex);
            // Page size 10; onFinish treats a shorter page as the last one.
            params.put("rows", 10);
            HttpRequest3.with(activity).url(CallConfig.getServerIp(activity) + "/api/Ctmchannels/GetListByPaging?keyWord").params(params).execute(new ApiResultHandler(false) {
                @Override
                public void onFinish(String result) {
                    super.onFinish(result);
                    CompanyListBean bean = JsonUtils.fromJson(result, CompanyListBean.class);
                    // A response without data or rows returns without changing the list or the
                    // load-more footer.
                    if (bean == null || bean.data == null || bean.data.Rows == null) {
                        return;
                    }
                    if (pageIndex == 1) {
                        // Empties the list object the adapter held before the field is pointed at
                        // the response list.
                        rows.clear();
                        rows = bean.data.Rows;
                        adapter.setNewData(rows);
                        adapter.loadMoreComplete();
                    } else {
                        List<CompanyListBean.DataBean.RowsBean> old = bean.data.Rows;
                        // An empty later page means the previous one was the last, so the footer
                        // switches to its end state.
                        if (old.size() > 0) {
                            rows.addAll(old);
                            adapter.setNewData(rows);
                            adapter.loadMoreComplete();
                        } else {
                            hasMore = false;
                            adapter.loadMoreEnd();
                        }
                    }
                    // Example: page 1 with 10 rows leaves load-more on; page 2 with 4 rows is
                    // appended, then loading ends because 4 < 10.
                    if (bean.data.Rows.size() < 10) {
                        hasMore = false;
                        adapter.loadMoreEnd();
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    // A failed later page is rolled back so the next load-more asks for the same
                    // page again; a failed first page leaves the grid as it was.
                    if (pageIndex > 1) {
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                }
            });
        } catch (JSONException e) {
            // Only JSONObject.put can throw here; the error is logged and no request is sent.
            e.printStackTrace();
        }
    }

    public final void initView() {
        // Guard so the layout, listeners and window setup run once even if initView is called
        // again.
        if (contentDialog == null) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_company_search, null);
            contentDialog = new Dialog(activity);
            // Outside taps close contentDialog directly, without going through onClick.
            contentDialog.setCanceledOnTouchOutside(true);
            //初始化列表
            RecyclerView rvView = contentView.findViewById(R.id.rv_view);
            //设置点击事件
            //绑定确定按钮点击事件
            TextView tv_sure = contentView.findViewById(R.id.tv_sure);
            // Both buttons route to onClick, which tells them apart by view id.
            tv_sure.setOnClickListener(this::onClick);

            //绑定取消按钮点击事件
            View iv_cancel = contentView.findViewById(R.id.iv_cancel);
            iv_cancel.setOnClickListener(this::onClick);

            searchEdit = contentView.findViewById(R.id.et);
            searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);//以行搜索
            searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchEdit.setOnEditorActionListener(this::onEditorAction);


            adapter = new MultiSelectAdapter(rows);
            // Called by the adapter when the grid reaches its end; the next page number is set
            // before loadData sends it.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    pageIndex++;
                    hasMore = true;
                    loadData();
                }
            }, rvView);
            rvView.setLayoutManager(new GridLayoutManager(activity, 3));

            rvView.setAdapter(adapter);

            contentDialog.setContentView(contentView);


            Window dialogWindow = contentDialog.getWindow();
            // Transparent window background lets the layout's own shapes show; with bottom gravity
            // and the width set below, the window becomes a bottom sheet.
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
            dialogWindow.setGravity(Gravity.BOTTOM);
            //宽度设为屏幕宽度
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            // Full screen width so the sheet spans edge to edge.
            attributes.width = DisplayUtils2.getScreenWidth(activity);
            dialogWindow.setAttributes(attributes);


        }

    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's Search or Send action, or a hardware Enter key-down; event is
        // null for plain IME actions, hence the check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null
                && event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            searchKeyword = searchEdit.getText().toString().trim();
            // 搜索，发送搜索请求
            pageIndex = 1;
            loadData();
            // Returning true consumes the action so the keyboard does not apply its default
            // handling.
            return true;
        }
        return false;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                if (onSelectListener != null) {
                    // With a listener set and nothing picked, a toast is shown and the dialog
                    // stays open; without a listener the button just closes it.
                    if (selectedRow == null) {
                        ToastUtils.show("请选择渠道名称");
                        return;
                    }
                    onSelectListener.onSelected(selectedRow.chn_name, selectedRow.Id);
                }
                //选择完毕后隐藏dialog
                contentDialog.dismiss();
                // Both dialogs are dismissed because the visible window is contentDialog.
                this.dismiss();
                break;
            case R.id.iv_cancel:
                contentDialog.dismiss();
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // super.show() is not called, so this dialog's own window stays hidden; selectedRow
        // carries over from the previous use.
        contentDialog.show();
        // Each show reloads the first page with whatever text is in the search box.
        pageIndex = 1;
        loadData();
    }

    public interface OnSelectListener {
        /**
         * Receives the picked row's chn_name and Id, in that order.
         */
        void onSelected(String name, String id);
    }

    //自定义适配器
    public class MultiSelectAdapter extends BaseQuickAdapter<CompanyListBean.DataBean.RowsBean, BaseViewHolder> {


        public MultiSelectAdapter(@Nullable List<CompanyListBean.DataBean.RowsBean> data) {
            super(R.layout.item_multi_select, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, CompanyListBean.DataBean.RowsBean item) {

            // Styling depends only on comparing Ids with selectedRow, not on the item's isSelect
            // flag; TextUtils.equals also treats two null Ids as equal.
            ImageView ivAdd = helper.getView(R.id.iv_add);
            LinearLayout llContent = helper.getView(R.id.ll_content);
            TextView tvContent = helper.getView(R.id.tv_content);
            tvContent.setText(StringUtils.safeText(item.chn_name));
            if (selectedRow != null) {
                if (TextUtils.equals(selectedRow.Id, item.Id)) {
                    setSelectedStyle(llContent, ivAdd, tvContent);
                } else {
                    setUnselectedStyle(llContent, ivAdd, tvContent);
                }
            } else {
                setUnselectedStyle(llContent, ivAdd, tvContent);
            }

            // A fresh listener is set on each bind, so a click acts on the row this recycled view
            // currently shows.
            llContent.setOnClickListener(v -> toggleSelect(item, ivAdd, tvContent, llContent));
        }

        public final void toggleSelect(CompanyListBean.DataBean.RowsBean item, ImageView ivAdd, TextView tvContent, View llContent) {
            // Tapping the selected row clears the selection; tapping any other row makes it the
            // only selection.
            if (selectedRow != null && TextUtils.equals(selectedRow.Id, item.Id)) {
                item.isSelect = false;
                selectedRow = null; // 取消选中
                setUnselectedStyle(llContent, ivAdd, tvContent);
            } else {
                item.isSelect = true;
                selectedRow = item; // 设置唯一选中项
                setSelectedStyle(llContent, ivAdd, tvContent);
            }
            // Rebinds every row so the previously selected one is restyled as unselected.
            notifyDataSetChanged();
        }

        private void setSelectedStyle(View llContent, ImageView ivAdd, TextView tvContent) {
            ivAdd.setImageResource(R.mipmap.icon_add_selected);
            tvContent.setTextColor(activity.getResources().getColor(R.color.colorMainBlue));
            llContent.setBackground(activity.getResources().getDrawable(R.drawable.bg_select_blue));
        }

        private void setUnselectedStyle(View llContent, ImageView ivAdd, TextView tvContent) {
            ivAdd.setImageResource(R.mipmap.icon_add_select);
            tvContent.setTextColor(activity.getResources().getColor(R.color.color_88));
            llContent.setBackground(activity.getResources().getDrawable(R.drawable.bg_un_select_gray));
        }


    }


}
