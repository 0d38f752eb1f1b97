/*
 * Shows a profile screen: a header built from the locally stored user record and avatar sits above
 * a grid of menu entries loaded from the server. initViews dereferences the bound gv and swipe
 * fields, so binding must already have happened. It fills the header, picks two or three columns
 * and attaches GridAdapter, which reads the shared items list. loadData requests the menu,
 * replaces items and notifies the adapter, and pull-to-refresh reruns it. Results from the QR and
 * settings screens either return to the login screen or redraw the avatar.
 */
package com.drarotec.hmapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.QRCodeActivity;
import com.drarotec.hmapp.activity.SetActivity;
import com.drarotec.hmapp.activity.WebActivity;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.bean.Mine;
import com.drarotec.hmapp.ui.HeaderGridView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.GlideImageLoader;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

public class HeadFragment extends BaseFragment {
    @BindView(R.id.gv)
    HeaderGridView gv;
    @BindView(R.id.swipe)
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe;
    public Bitmap headBitmap = null;
    public ImageView headImage = null;
    public List<Mine.DataBean> items;
    public GridAdapter adapter;

    /**
     * 得到圆形图片
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        if (null == bitmap)
            return null;
        // Uses the shorter side so the output is square. The source is drawn from its top-left
        // corner, so a 200x300 image keeps only its top 200x200 part.
        int width = bitmap.getWidth() < bitmap.getHeight() ? bitmap.getWidth()
                : bitmap.getHeight();
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap outBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        // width / 2 is integer division before widening, so an odd side such as 101 gives radius
        // 50 and leaves a one-pixel transparent edge.
        float roundPx = width / 2;
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);
        // The circle must be drawn before this mode is set: SRC_IN keeps bitmap pixels only where
        // the circle already is, so everything outside it stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return outBitmap;
    }

    private void onQrClick(View v) {
        // The QR and settings screens both use request code 1, so onActivityResult treats an OK
        // result from either one the same way.
        startActivityForResult(new Intent(context, QRCodeActivity.class), 1);
    }

    private void onSetClick(View v) {
        startActivityForResult(new Intent(context, SetActivity.class), 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_head;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched off again in the request's finish or error callback.
                SwipeRefreshUtil.handleRefresh(swipe);
                loadData();
            }
        });
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);
        UserDbHelper db = UserDbHelper.getInstance(context);
        View h = View.inflate(context, R.layout.gv_head, null);
        TextView tvName = h.findViewById(R.id.tv_name);
        TextView tvJob = h.findViewById(R.id.tv_job);
        TextView tvJobNum = h.findViewById(R.id.tv_job_num);
        TextView tvEmpname = h.findViewById(R.id.tv_empname);
        TextView tvTvScan = h.findViewById(R.id.tv_scan);
        TextView tvJiBie = h.findViewById(R.id.tv_jibie);
        headImage = h.findViewById(R.id.iv_head);
        // An empty saved path falls back to the bundled default avatar. A path that fails to
        // decode gives null, toCircle then returns null, and the header image is left as the
        // layout set it.
        if (TextUtils.isEmpty(SpUtils.getString(context, "iconImagePath"))) {
            headBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.user_head);
        } else {
            headBitmap = BitmapFactory.decodeFile(SpUtils.getString(context, "iconImagePath"));
        }
        Bitmap map = toCircle(headBitmap);
        if (null != map)
            headImage.setImageBitmap(toCircle(map));
        tvName.setText(db.getEmpName());
        tvEmpname.setText(db.getEarName());
        tvJob.setText(db.getPost());
        tvJobNum.setText(db.getLgnName());
        tvJiBie.setText("级别：" + db.getPassOprlev());
        // The scan entry is only made visible and clickable when db.isFz() is true.
        if (db.isFz()) {
            tvTvScan.setVisibility(View.VISIBLE);
            tvTvScan.setOnClickListener(this::onQrClick);
        }
        h.findViewById(R.id.iv_set).setOnClickListener(this::onSetClick);
        gv.addHeaderView(h);
        // The column count has to match the divisor in GridAdapter.getView, which also uses 3 on
        // large screens and 2 otherwise.
        if (DisplayUtils2.isLargeScreen()) {
            gv.setNumColumns(3);
        } else {
            gv.setNumColumns(2);
        }
        adapter = new GridAdapter();
        gv.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        HttpRequest3.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/appMine/query")
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        // swipe is nulled when the bindings are cleared, so a response that
                        // arrives after the view is gone stops here without touching the adapter.
                        if (null == swipe) return;
                        swipe.setRefreshing(false);
                        Gson gson = new Gson();
                        // The whole list is replaced on every response, not merged with the old
                        // one.
                        Mine mine = gson.fromJson(body, Mine.class);
                        items = mine.data;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (swipe != null)
                            swipe.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With request code 1 and RESULT_OK, the host activity is finished, stored users are
        // cleared and the login screen is started from that activity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                getActivity().finish();
                UserDbHelper.getInstance(context).clearUsers();
                Intent i = new Intent(getActivity(), LoginCloudActivity.class);
                getActivity().startActivity(i);
            }
        } else if (resultCode == 101) {
            headBitmap = BitmapFactory.decodeFile(SpUtils.getString(context, "iconImagePath"));
            Bitmap map = toCircle(headBitmap);
            if (map != null)
                headImage.setImageBitmap(toCircle(map));
        }
    }

    public class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list, as before the first response, gives an empty grid.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cell width is the screen width minus a fixed margin, divided by the column count.
            // For example, a 1080 px screen with a 40 px margin and two columns gives (1080 - 40)
            // / 2 = 520 px. The large-screen branch also sets count to 3.
            int width;
            float count = 2;
            if (DisplayUtils2.isLargeScreen()) {
                width = (int) ((DisplayUtils2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_30)) / (float) (count = 3));
            } else {
                width = (int) ((DisplayUtils2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_20)) / (float) count);
            }
            // A recycled row is reused as it is; every text, image, visibility and listener is set
            // again below, so data from a previous position is overwritten.
            View v = convertView;
            if (v == null) {
                v = View.inflate(context, R.layout.item_mine, null);
            }
            Mine.DataBean item = items.get(position);
            ImageView tvIcon = v.findViewById(R.id.iv);
            TextView tvName = v.findViewById(R.id.tv_name);
            TextView tvDesc = v.findViewById(R.id.tv_desc);
            View viewMargin = v.findViewById(R.id.view_margin);
            GlideImageLoader.getInstance().loadImage(tvIcon.getContext(), item.am_purl, tvIcon);
            tvName.setText(item.am_name);
            tvDesc.setText(item.am_detail);
            // Only the last item shows the extra spacer view.
            viewMargin.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
            LinearLayout lly = v.findViewById(R.id.lly);
            // New layout params on each call force the row's container to the computed cell width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            lly.setLayoutParams(layoutParams);
            // The listener captures this position's item, so it has to be set on every call,
            // recycled views included.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.start(getActivity(), item.am_url,
                            item.am_name);
                }
            });
            return v;
        }
    }
}
