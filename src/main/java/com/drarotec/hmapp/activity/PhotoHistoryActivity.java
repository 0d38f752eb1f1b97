/*
 * Lists photo albums and their images and lets the user tick images to compare. initIntentData
 * reads the ids from the intent and builds two adapters: album titles in rv_title and one flat
 * grid of images in rv_content. loadImages fetches the albums for the current mainIndex, marks the
 * album at selectedIndex, and merges every album's images into imageList. Tapping a title sets
 * mainIndex and selectedIndex and reloads. Ticking an image adjusts the selected album's count,
 * and the compare button opens the detail screen with the ticked image URLs.
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity;
import com.drarotec.hmapp.refactor.adapter.NewTreatPhotoTitleAdapter;
import com.drarotec.hmapp.refactor.adapter.PhotoHistoryAdapter;
import com.drarotec.hmapp.refactor.bean.NewAlumDetail;

import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.UserDbHelper;
import unnamed.PostRequest;
import unnamed.ToastUtils;

public class PhotoHistoryActivity extends BaseActivity {
    @BindView(R.id.rv_title)
    RecyclerView rv_title;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Sent as a query parameter; starts at "1" and is replaced by the tapped album's own
     * mainIndex.
     */
    public String mainIndex = "1";
    public String userId;
    public String imgCategory;
    public String relationId;
    public List<NewAlumDetail.Data> dataList = new ArrayList<>();
    public ArrayList<NewAlumDetail.Data.ListBean.ImageList> imageList = new ArrayList<>();
    public NewTreatPhotoTitleAdapter titleAdapter;
    public PhotoHistoryAdapter photoAdapter;
    /**
     * Position of the tapped album in titleAdapter; loadImages indexes the response's data with
     * it, so it must stay below the number of albums returned.
     */
    public int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_history;
    }

    @Override
    public void initView() {
        loadImages();
    }

    @Override
    public void initIntentData() {
        userId = getIntent().getStringExtra("userId");
        imgCategory = getIntent().getStringExtra("img_Category");
        relationId = getIntent().getStringExtra("relationId");

        photoAdapter = new PhotoHistoryAdapter(imageList);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewAlumDetail.Data.ListBean.ImageList item = (NewAlumDetail.Data.ListBean.ImageList) adapter.getData().get(position);
                //当前选中相册集合内图片的数量变化
                int currentSelect = titleAdapter.getData().get(selectedIndex).getSelectCount();
                // Example: with 2 ticked in the selected album, tapping an unticked image makes
                // the count 3 and ticks it; tapping it again brings the count back to 2.
                if (item.isChoose()) {
                    currentSelect--;
                } else {
                    currentSelect++;
                }
                // The new flag is the negation of the value read above, so the count and the flag
                // change together.
                photoAdapter.setItemChoose(position, !item.isChoose());
                titleAdapter.setSelectCount(selectedIndex, currentSelect);
            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewAlumDetail.Data.ListBean.ImageList item = (NewAlumDetail.Data.ListBean.ImageList) adapter.getItem(position);
                // Images with no URL have nothing to preview, so taps on their child views are
                // ignored.
                if (TextUtils.isEmpty(item.getImg_url())) {
                    return;
                }
                if (view.getId() == R.id.rl_see_photo) {
                    Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
                    ArrayList<String> pics = new ArrayList<>();
                    pics.add(item.getImg_url());
                    // Passes a one-element list under "img", the same extra the compare button
                    // fills with several URLs.
                    intent.putExtra("img", pics);
                    startActivity(intent);
                }
            }
        });
        titleAdapter = new NewTreatPhotoTitleAdapter(dataList);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewAlumDetail.Data item = (NewAlumDetail.Data) adapter.getItem(position);
                mainIndex = item.getMainIndex();
                selectedIndex = position;
                // Reloads every album for the new mainIndex, not just the tapped one.
                reloadImages(PhotoHistoryActivity.this);
            }
        });
        rv_title.setLayoutManager(new LinearLayoutManager(context));
        rv_title.setAdapter(titleAdapter);
        rv_content.setAdapter(photoAdapter);
    }

    /**
     * Empties imageList and redraws before the request so old images vanish at once; photoAdapter
     * is checked because it may not exist yet. The GET sends userId, mainIndex, relationId and
     * img_Category with the token header. A non-zero state changes nothing more, leaving the grid
     * empty.
     */
    public final void loadImages() {
        imageList.clear();
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
        ((PostRequest) HttpRequest.get(CallConfig.getServerIp(context) + "/api/OrthodonticCasesImg/GetImgInfo?" +
                "userId=" + userId + "&mainIndex=" + mainIndex + "&relationId=" + relationId + "&img_Category=" + imgCategory)
                .addHeader("DraroTec_00000000000", UserDbHelper.getInstance(context).getToken())).execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> t) {
                String json = t.getValue();
                Gson gson = new Gson();
                NewAlumDetail bean = gson.fromJson(json, NewAlumDetail.class);
                if (bean.getState() == 0) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        ll_content.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                        //标记当前选中的相册
                        bean.getData().get(selectedIndex).setSelect(true);
                        titleAdapter.setNewData(bean.getData());

                        // Flattens album, then ListBean, then ImageList into one list, skipping
                        // null sublists; e.g. albums holding 2 and 3 images yield 5 entries in
                        // album order.
                        for (int i = 0; i < bean.getData().size(); i++) {
                            NewAlumDetail.Data data = bean.getData().get(i);
                            if (data.getList() != null) {
                                List<NewAlumDetail.Data.ListBean> list = data.getList();
                                if (list != null) {
                                    for (int j = 0; j < list.size(); j++) {
                                        if (list.get(j).getImageList() != null) {
                                            imageList.addAll(list.get(j).getImageList());
                                        }
                                    }
                                }
                            }
                        }
                        // Counts every image across all albums, not only the selected one.
                        tv_number.setText(imageList.size() + "张");
                        photoAdapter.setNewData(imageList);
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_photo:
                // pics collects just the ticked images. Blocks when none is ticked.
                Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
                ArrayList<String> pics = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).isChoose()) {
                        pics.add(imageList.get(i).getImg_url());
                    }
                }
                if (pics.size() == 0) {
                    ToastUtils.show("请先选择比对图片");
                    return;
                }
                // URLs are in imageList order, which is album order.
                intent.putExtra("img", pics);
                startActivity(intent);
                break;
        }
    }

    /**
     * Static helper the title click listener uses to reload this activity's images.
     */
    public static void reloadImages(PhotoHistoryActivity view) {
        view.loadImages();
    }
}
