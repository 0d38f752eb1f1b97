/*
 * Shows full-size zoomable photos in a RecyclerView, one page per URL in photoList. When the
 * "showWater" preference is set, each page draws a watermark with the employee name. A
 * LoadingDialog with a timeout is shown as soon as the adapter is built, and the Glide listeners
 * dismiss it when a load succeeds or fails. Long-pressing a photo opens a save dialog only when
 * the "UploadImageSaveToLocal" preference is true. Confirming takes the displayed bitmap, may open
 * the all-files-access settings screen on Android 11 and later, then requests READ_MEDIA_IMAGES
 * and saves through ImageUtils2.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.drarotec.hmapp.R;

import java.io.UnsupportedEncodingException;
import java.util.List;

import unnamed.ImageUtils2;
import unnamed.LoadingDialog;
import unnamed.NoticeDialog;
import unnamed.PermissionUtils3;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.WaterImageTransform;

public class TreatPhotoPageAdapter extends RecyclerView.Adapter<TreatPhotoPageAdapter.PhotoViewHolder> {
    /**
     * onBindViewHolder and getItemCount read this list directly, so it must be non-null and must
     * not change without a notify call.
     */
    public List<String> photoList;
    public Context context;
    /**
     * Created and shown by initWatermarkHelper in the constructor. Every load listener dismisses
     * it, so later binds call dismissDialog again after the first page has loaded.
     */
    public LoadingDialog helper;

    public TreatPhotoPageAdapter(Context context, List<String> photoList) {
        this.photoList = photoList;
        this.context = context;
        // Must run after context is assigned, because the LoadingDialog is built from it.
        initWatermarkHelper();
    }

    public final void saveBitmap(Bitmap bitmap) {
        // Saving happens only in onGranted. Cancel, deny and never-ask do nothing, so in those
        // cases no file is written and no message comes from here.
        PermissionUtils3.requestPermission(context, "android.permission.READ_MEDIA_IMAGES",
                new PermissionUtils3.PermissionCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onNeverAsk() {

                    }

                    @Override
                    public void deny() {

                    }

                    @Override
                    public void onGranted(List<String> permissions) {
                        ImageUtils2.saveBitmapWithToast(bitmap, context);
                    }
                });
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_photo_view, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // Hidden on every bind, so a recycled holder never carries over a visible bgView.
        holder.bgView.setVisibility(View.GONE);
        // Read again on each bind, so a change to the preference affects pages bound afterwards,
        // not pages already on screen.
        boolean isWater = SpUtils.getBoolean(context, "showWater");
        String item = photoList.get(position);
        // Uses the same "-internal" stripping as the other photo adapters before the URL reaches
        // Glide.
        if (!TextUtils.isEmpty(item) && item.contains("-internal")) {
            item = item.replace("-internal", "");
        }
        if (!isWater) {
            Glide.with(context).load(item)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (helper != null) {
                                helper.dismissDialog();
                            }
                            // Returning false lets Glide still deliver the error drawable to the
                            // PhotoView. The listener only closes the loading dialog.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (helper != null) {
                                helper.dismissDialog();
                            }
                            return false;
                        }
                    })
                    .error(R.mipmap.ic_place_logo).placeholder(R.mipmap.ic_place_logo)
                    .into(holder.photoView);
        }else {
            // This branch loads a Bitmap so WaterImageTransform can draw the employee name onto
            // it. If building the transform or looking up the name throws
            // UnsupportedEncodingException, no load starts. The catch then closes the dialog, and
            // the PhotoView keeps whatever it showed before.
            try {
                // 加水印显示
                Glide.with(context).asBitmap().load(item)
                        .transform(new WaterImageTransform(context, UserDbHelper.getInstance(context).getEmpName()))
                        .dontAnimate()
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                if (helper != null) {
                                    helper.dismissDialog();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if (helper != null) {
                                    helper.dismissDialog();
                                }
                                // False again, so Glide still sets the watermarked bitmap on the
                                // PhotoView after the dialog is closed.
                                return false;
                            }
                        })
                        .into(holder.photoView);
            } catch (UnsupportedEncodingException e) {
                if (helper != null) {
                    helper.dismissDialog();
                }
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    /**
     * The dialog is created only once, but showWithTimeout runs on every call.
     */
    public final void initWatermarkHelper() {
        if (helper == null) {
            helper = new LoadingDialog(context, null);
        }
        helper.showWithTimeout();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;
        public View bgView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            bgView = itemView.findViewById(R.id.bg_view);
            // The listener returns showSaveDialog's result, which is always true, so the long
            // press is consumed.
            photoView.setOnLongClickListener(v -> showSaveDialog(v));
        }

        /**
         * Requires the PhotoView's current drawable to be a BitmapDrawable, because it is cast
         * directly before the bitmap is taken.
         */
        public final void saveCurrentImage() {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) photoView.getDrawable();
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Android 11 及以上先申请所有文件访问权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and above without all-files access, this opens the system settings
                // page for this package. saveBitmap is still called straight away, without waiting
                // for the user.
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                }
            }
            saveBitmap(bitmap);
        }

        /**
         * The confirm listener is attached after show(). Confirming runs saveCurrentImage on this
         * holder's PhotoView.
         */
        public final boolean showSaveDialog(View v) {
            if (SpUtils.getBoolean(context, "UploadImageSaveToLocal")) {
                NoticeDialog dialog = new NoticeDialog(context);
                dialog.setDesc("保存照片");
                dialog.setSureText("保存");
                dialog.show();
                // The save flow starts only from the dialog's confirm button. Dismissing the
                // dialog saves nothing.
                dialog.setOnConfirmListener(() -> saveCurrentImage());
            } else {
                //保存本地被关闭
                ToastUtils.showToast("暂无权限，请联系管理员配置!");
            }
            // Returned in both branches. When the preference is off, the toast tells the user they
            // have no permission and nothing is saved.
            return true;
        }
    }
}
