/*
 * Binds each photo category as a row showing its type name above a nested two-column grid of that
 * category's photos. On every bind it builds a fresh child adapter over a new list that holds an
 * empty placeholder at index 0 followed by the category's images, and the child adapter draws that
 * placeholder as an add button. A tap on position 0 reports an add request with the category's
 * name and type. A tap on another photo that has a URL flips its choose flag and reports the row
 * position with the new state, and a tap on its see-photo area opens the detail screen for that
 * one URL. Callbacks go through the listener given to setOnChildPhotoClickListener, and while it
 * is null they are dropped.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity;
import com.drarotec.hmapp.refactor.bean.TreatPhotoTitle;

import java.util.ArrayList;
import java.util.List;

public class HmcMouthPhotoAdapter extends BaseQuickAdapter<TreatPhotoTitle.DataBean, BaseViewHolder> {
    /**
     * May be null. Every call site checks it before calling, so clicks with no listener still
     * toggle the choice but report nothing.
     */
    public OnChildPhotoClickListener childPhotoClickListener; //选中 取消选中  添加图片的监听

    public HmcMouthPhotoAdapter(@Nullable List<TreatPhotoTitle.DataBean> data) {
        super(R.layout.item_right_alum_photo, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TreatPhotoTitle.DataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        RecyclerView recyclerView = helper.getView(R.id.rv_content);
        tvName.setText(item.getImg_file_TypeName());
        // This is a new list, so inserting the placeholder does not touch the bean's own list. The
        // image objects themselves are shared, though, so a choose flag set in the child adapter
        // stays on the bean and survives a rebind. Because of the placeholder, the bean's first
        // image sits at child position 1.
        List<TreatPhotoTitle.DataBean.ImageListBean> imageList = new ArrayList<>();
        imageList.add(0, new TreatPhotoTitle.DataBean.ImageListBean());
        if (item.getImageList() != null) {
            imageList.addAll(item.getImageList());
        }
        // A new child adapter is created for each bind, so it holds no selection of its own. The
        // chosen state lives only in the shared image objects.
        HmcMouthPhotoChildAdapter childPhotoAdapter = new HmcMouthPhotoChildAdapter(imageList);
        childPhotoAdapter.setSpanCount(2); //2列
        // Captured once at bind time. The click callback below reads the position again when it
        // reports.
        childPhotoAdapter.setParentPosition(helper.getBindingAdapterPosition());
        childPhotoAdapter.openLoadAnimation();
        childPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TreatPhotoTitle.DataBean.ImageListBean childItem = (TreatPhotoTitle.DataBean.ImageListBean) adapter.getItem(position);
                // Position 0 is always the placeholder inserted above, so it is treated as the add
                // button whatever its fields hold.
                if (position == 0) {
                    if (childPhotoClickListener != null) {
                        childPhotoClickListener.onAddPhotoClick(item.getImg_file_TypeName(), item.getImg_file_Type());
                    }
                } else {
                    // Images without a URL cannot be chosen, and such a tap is ignored without any
                    // callback.
                    if (TextUtils.isEmpty(childItem.getImg_url())) {
                        return;
                    }
                    // Flips the current flag. For example, an unchosen photo becomes chosen,
                    // setItemChoose redraws just that cell, and true is reported.
                    boolean choose;
                    if (!childItem.isChoose()) {
                        choose = true;
                        childPhotoAdapter.setItemChoose(position, true);
                    } else {
                        choose = false;
                        childPhotoAdapter.setItemChoose(position, false);
                    }
                    if (childPhotoClickListener != null) {
                        // The row position is read at click time rather than taken from the
                        // captured value, so it follows any moves since binding.
                        childPhotoClickListener.onPhotoChecked(helper.getBindingAdapterPosition(), choose);
                    }
                }
            }
        });
        childPhotoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Here item is the tapped child image, which shadows the category bean of the
                // outer method.
                TreatPhotoTitle.DataBean.ImageListBean item = (TreatPhotoTitle.DataBean.ImageListBean) adapter.getItem(position);
                if (TextUtils.isEmpty(item.getImg_url())) {
                    return;
                }

                int id = view.getId();
                if (id == R.id.rl_see_photo) {
                    // The detail screen receives a one-element list of URLs under the "img" extra.
                    Intent intent = new Intent(mContext, TreatPhotoDetailActivity.class);
                    ArrayList<String> photoList = new ArrayList<>();
                    photoList.add(item.getImg_url());
                    intent.putExtra("img", photoList);
                    mContext.startActivity(intent);
                }
            }
        });


        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // With nested scrolling off, the inner grid does not scroll on its own, and scroll
        // gestures go to the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(childPhotoAdapter);
    }

    public void setOnChildPhotoClickListener(OnChildPhotoClickListener listener) {
        this.childPhotoClickListener = listener;
    }

    /**
     * Receives events from the nested grids. onPhotoChecked carries the parent row position, not
     * the child position.
     */
    public interface OnChildPhotoClickListener {
        void onAddPhotoClick(String typeName, String type);

        void onPhotoChecked(int position, boolean isChecked);
    }
}
