/*
 * Binds album groups: each row holds a title and a nested two-column grid of that group's photos.
 * Every bind builds a fresh child list headed by an empty placeholder, which becomes the add tile,
 * then creates a new NewTreatPhotoChildAdapter with click handling. Tapping the add tile reports
 * the group's type, and tapping a photo toggles its selection and reports the group position with
 * the new state. Tapping the view-photo area opens TreatPhotoDetailActivity. Callers receive these
 * events through the listener set with setOnChildPhotoClickListener.
 */
package com.drarotec.hmapp.refactor.adapter;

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
import com.drarotec.hmapp.refactor.bean.NewAlumDetail;

import java.util.ArrayList;
import java.util.List;

public class NewTreatPhotoContentAdapter extends BaseQuickAdapter<NewAlumDetail.Data.ListBean, BaseViewHolder> {
    /**
     * May stay null; both callbacks check it before use.
     */
    public ChildPhotoClickListener childPhotoClickListener;

    public NewTreatPhotoContentAdapter(@Nullable List<NewAlumDetail.Data.ListBean> data) {
        super(R.layout.item_right_alum_photo, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewAlumDetail.Data.ListBean item) {
        TextView tv_photo_title = helper.getView(R.id.tv_name);
        RecyclerView recyclerView = helper.getView(R.id.rv_content);
        tv_photo_title.setText(item.getImg_file_TypeName());
        // The placeholder at index 0 shifts every real photo by one, so child position n is image
        // n−1 of the group.
        List<NewAlumDetail.Data.ListBean.ImageList> child = new ArrayList<>();
        child.add(0, new NewAlumDetail.Data.ListBean.ImageList());
        if (item.getImageList() != null) {
            // addAll copies references, so a selection toggled in the child grid is written onto
            // the group's own ImageList objects and survives the rebuild on the next bind.
            child.addAll(item.getImageList());
        }
        // A new child adapter is made on every bind. Per-photo selection still persists because it
        // lives on the items, not on the adapter.
        NewTreatPhotoChildAdapter childAdapter = new NewTreatPhotoChildAdapter(child);
        childAdapter.setSpanCount(2);//每行多少个
        childAdapter.setParentPosition(helper.getBindingAdapterPosition());
        childAdapter.openLoadAnimation();
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewAlumDetail.Data.ListBean.ImageList imageList = (NewAlumDetail.Data.ListBean.ImageList) adapter.getItem(position);
                // Position 0 is the add tile, matching the placeholder inserted above.
                if (position == 0) {
                    if (childPhotoClickListener != null) {
                        childPhotoClickListener.onSeeTypeClick(item.getImg_file_TypeName(), item.getImg_file_Type());
                    }
                } else {
                    // Tiles without an image URL ignore taps, so they can never be selected.
                    if (TextUtils.isEmpty(imageList.getImg_url()))
                        return;
                    boolean isSelect = false;
                    if (!imageList.isChoose()) {
                        childAdapter.setItemChoose(position, true);
                        isSelect = true;
                    } else {
                        childAdapter.setItemChoose(position, false);
                        isSelect = false;
                    }
                    if (childPhotoClickListener != null) {
                        // Reports the group row's position as read at click time, not the position
                        // captured at bind time.
                        childPhotoClickListener.onPhotoChecked(helper.getBindingAdapterPosition(), isSelect);
                    }

                }
            }
        });
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewAlumDetail.Data.ListBean.ImageList imageList = (NewAlumDetail.Data.ListBean.ImageList) adapter.getItem(position);
                if (TextUtils.isEmpty(imageList.getImg_url()))
                    return;
                // Opens the detail screen with a one-element list under the "img" extra, holding
                // the full image URL rather than the thumbnail.
                if (view.getId() == R.id.rl_see_photo) {//查看
                    Intent intent = new Intent(mContext, TreatPhotoDetailActivity.class);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imageList.getImg_url());
                    intent.putExtra("img",list);
                    mContext.startActivity(intent);
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Nested scrolling is off so the inner grid does not scroll on its own inside the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(childAdapter);
    }

    public void setOnChildPhotoClickListener(ChildPhotoClickListener listener) {
        this.childPhotoClickListener = listener;
    }


    /**
     * onSeeTypeClick receives the group's type name, then its type code. onPhotoChecked receives
     * the group row position and whether the tapped photo is now selected.
     */
    public interface ChildPhotoClickListener {
        /**
         * 点击添加项
         */
        void onSeeTypeClick(String pTypeName, String pType);

        /**
         * 选中或者未选中图片
         */
        void onPhotoChecked(int pParentPosition, boolean pIsSelect);
    }
}
