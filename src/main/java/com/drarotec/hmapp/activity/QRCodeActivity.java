/*
 * Shows the signed-in user's QR code card: the code links to the customer-add page built from the
 * user's ear id and name, and the user's head image is drawn both as a round avatar and as the
 * unclipped logo. The head image path is stored in SpUtils under the login name. It is read on
 * start and replaced after a photo is picked from the gallery or taken with the camera; each
 * change decodes the file, builds the round copy and redraws through refreshQrCode. The right icon
 * opens a three-option picker that either snapshots the card into the gallery or starts one of the
 * two image flows.
 */
package com.drarotec.hmapp.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.ImageLoaderAdapter;
import unnamed.NoticeDialog;
import unnamed.PermissionUtils3;
import com.lzy.imagepicker.ImagePicker;
import unnamed.QrCodeUtil;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 二维码显示页面
 */
public class QRCodeActivity extends BaseActivity {
    /**
     * ImagePicker singleton configured in initView; openCamera fetches the same instance and adds
     * a one-image limit to it.
     */
    public ImagePicker picker = null;
    @BindView(R.id.iv_qr_code)
    ImageView qrCode;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.rl_qr_code)
    RelativeLayout rlQrCode;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Last result list from the image grid; it is passed back to the grid as the IMAGES extra when
     * the album is opened again.
     */
    public ArrayList<ImageItem> selectedImages = null;
    /**
     * With no saved path this is decoded from its own resource; otherwise it is
     * toCircleBitmap(rawHead), so it is null whenever rawHead is.
     */
    public Bitmap circleHead = null;//头像 圆形，用于在二维码生成控件上显示
    /**
     * refreshQrCode leaves the head views unset while this is null. It is recycled
     * in onDestroy.
     */
    public Bitmap rawHead = null;//头像 使用原图，用于在二维码中作为logo显示
    public UserDbHelper user = null; //用户
    /**
     * Static, so it holds the login name most recently set by initIntentData; that name is the
     * SpUtils key for the head image path.
     */
    public static String headKey = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    //选择图片
    public final void openImageGrid() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("IMAGES", selectedImages);
        // Request code 100 selects the album branch in onActivityResult; the camera flow uses 101.
        startActivityForResult(intent, 100);
    }

    @Override
    public void initView() {
        picker = ImagePicker.getInstance();
        picker.setImageLoader(new ImageLoaderAdapter());
        //配置属性
        picker.setMultiMode(false);//单选模式
        picker.setStyle(CropImageView.Style.RECTANGLE);
        picker.setCrop(false);
        picker.setShowCamera(true);  //显示拍照按钮
        picker.setSaveRectangle(true); //是否按矩形区域保存图片
        // 250 dp converted to pixels for the current screen, e.g. 750 px at density 3.0, used for
        // both sides of the square focus frame.
        Integer cropSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
        picker.setFocusWidth(cropSize);   //裁剪框的宽度，单位像素
        picker.setFocusHeight(cropSize);  //裁剪框的高度，单位像素
    }

    @Override
    public void initIntentData() {
        user = UserDbHelper.getInstance(context);
        // Keying the saved path by login name gives each account on the device its own head image.
        headKey = user.getLgnName();
        String headUrl = SpUtils.getString(context, headKey);
        // An empty or missing path falls back to two separate bundled images instead of deriving
        // the round one from the other.
        if (TextUtils.isEmpty(headUrl)) {
            circleHead = BitmapFactory.decodeResource(this.getResources(), R.mipmap.mine_user_head);
            rawHead = BitmapFactory.decodeResource(getResources(), R.mipmap.mine_user_head_rect);
        } else {
            rawHead = BitmapFactory.decodeFile(SpUtils.getString(context, headKey));
            // If the file cannot be decoded, both bitmaps end up null and refreshQrCode shows
            // the QR code without them.
            circleHead = toCircleBitmap(rawHead);
        }
        tvName.setText(user.getEmpName());
        tvJob.setText(user.getPost());
        DisplayUtils2.initStatusBar(this);
        // Top padding is the status bar height plus the dp_10 dimension, so the header content
        // sits below the status bar.
        llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
        refreshQrCode();
    }

    //显示保存类型选择
    private void showSaveDialog() {
        // These strings are both the shown labels and the values passed back, so
        // onSaveTypeSelected matches on them exactly; any change must be made in both places.
        String[] types = new String[]{"保存到手机", "拍照", "相册"};

        LinkSelectorHelper linkSelectorHelper = new LinkSelectorHelper();
        linkSelectorHelper.setContext(context).setShowAllOption(false)
                .showStaticPicker("payType", types, types, (item1, option1, option2, option3) -> {
                    onSaveTypeSelected(item1, option1, option2, option3);
                });
    }

    public final void onSaveTypeSelected(String item1, String option1, String option2, String option3) {
        // Dispatch depends on item1 alone.
        if ("保存到手机".equals(item1)) {
            //保存到手机
            saveQrImage();
        } else if ("拍照".equals(item1)) {
            //拍摄照片
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                //用户设置已经同意
                openCamera();
            } else {
                // Without camera permission, a notice that cannot be dismissed by tapping outside
                // appears first; the system permission request starts only when the user confirms.
                NoticeDialog dialog = new NoticeDialog(context);
                dialog.setTitle("温馨提示");
                dialog.setDesc(" \"示例应用\"需要开启相机，才可以进行二维码扫描，需要开启读写权限，用于存储照片，您是否允许?");
                dialog.setSureText("同意");
                dialog.setCancelable2(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnConfirmListener(() -> {
                    //申请相机权限
                    requestCameraPermission();
                });
                dialog.show();
            }
        } else if ("相册".equals(item1)) {
            //相册
            openImageGrid();
        }
    }

    private void requestCameraPermission() {
        // On grant the camera opens at once; a plain denial does nothing, and the rationale case
        // and a permanent denial each only show a toast.
        PermissionUtils3.requestPermission(context, Manifest.permission.CAMERA, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedList) {
                openCameraFor(QRCodeActivity.this);
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onShowRationale() {
                ToastUtils.showToast("请赋予电话权限，否则应用将无法拍照！");
            }

            @Override
            public void deny() {
                ToastUtils.showToast("被永久拒绝授权，请去设置界面手动授予相机权限");
            }
        });

    }

    //刷新二维码
    private void refreshQrCode() {
        // The ear id and name are read from UserDbHelper on every refresh, not from the cached
        // user field.
        String ear_id = UserDbHelper.getInstance(context).getEarId();
        String ear_name = UserDbHelper.getInstance(context).getEarName();
        // The QR code encodes the customer-add page on the configured server, with ear_id and
        // ear_name appended as URL-encoded query parameters.
        String serverIp = CallConfig.getServerIp(context) + "/hosp_interface/customer-add.html?ear_id=" + Uri.encode(ear_id) + "&ear_name=" + Uri.encode(ear_name);
        // The QR bitmap is 230 dp on a side converted to pixels; on a null result the previous
        // image stays in place and a failure toast is shown.
        Bitmap bitmap = QrCodeUtil.createQrBitmap(serverIp, DisplayUtils2.dp2px(230));
        if (bitmap != null) {
            qrCode.setImageBitmap(bitmap);
        } else {
            ToastUtils.showToast("二维码生成失败!");
        }
        // Without a head image only the head views are left unset.
        if (rawHead != null) {
            ivUserHead.setImageBitmap(circleHead);
            ivLogo.setImageBitmap(rawHead);
            // The activity result becomes 101 only on refreshes that have a head image; otherwise
            // it keeps whatever value was set before.
            setResult(101);
        }
    }

    /**
     * 截取二维码区域并保存到相册
     */
    public final void saveQrImage() {
        // Renders the card container into a bitmap the same size as the view. The view must
        // already be laid out, because a zero width or height makes createBitmap throw. RGB_565
        // has no alpha channel, so transparent areas come out opaque.
        Bitmap bitmap = Bitmap.createBitmap(rlQrCode.getWidth(), rlQrCode.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        rlQrCode.draw(canvas);
        saveBitmapToAlbum(context, bitmap);

    }

    /**
     * 调用系统相机拍照
     */
    public static void openCameraFor(QRCodeActivity activity) {
        // Static bridge through which the permission callback reaches the activity's openCamera.
        activity.openCamera();
    }

    public final void openCamera() {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        // The TAKE extra goes to the grid, and request code 101 routes the result to the second
        // branch of onActivityResult.
        startActivityForResult(intent, 101);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择返回结果
        if (resultCode == 1004) {
            // Only result code 1004 is processed. Both request codes then take the same steps:
            // read the first item's path, decode it, rebuild the round copy, save the path under
            // headKey and redraw.
            if (data != null && requestCode == 100) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null) {
                    String sPath = selectedImages.get(0).path;
                    if (!TextUtils.isEmpty(sPath)) {
                        rawHead = BitmapFactory.decodeFile(sPath);
                        circleHead = toCircleBitmap(rawHead);
                        // The path is saved before the redraw, so the next visit to the screen
                        // reloads this image in initIntentData.
                        SpUtils.putString(context, headKey, sPath);
                        refreshQrCode();
                    }
                }
            } else if (data != null && requestCode == 101) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null) {
                    String sPath = selectedImages.get(0).path;
                    if (!TextUtils.isEmpty(sPath)) {
                        rawHead = BitmapFactory.decodeFile(sPath);
                        circleHead = toCircleBitmap(rawHead);
                        SpUtils.putString(context, headKey, sPath);
                        refreshQrCode();
                    }
                }
            } else {
                // Reached when data is null or the request code is neither 100 nor 101.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rawHead is recycled and cleared, so later code sees null rather than a recycled bitmap.
        if (rawHead != null) {
            rawHead.recycle();
            rawHead = null;
        }
    }

    /**
     * 将Bitmap转换为圆形Bitmap
     *
     * @param bitmap 原始Bitmap
     * @return 圆形Bitmap
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            int width = bitmap.getWidth();
            // The side length is the shorter edge: a 300x200 bitmap gives width 200.
            width = bitmap.getWidth() < bitmap.getHeight() ? width : bitmap.getHeight();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            //空的Bitmap,用于绘制结果的显示
            Bitmap result = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // width / 2 is integer division done before the float conversion, so an odd side such
            // as 201 gives r = 100.0.
            float r = width / 2;
            //绘制一个圆作为遮罩
            canvas.drawCircle(r, r, r, paint);
            // SRC_IN keeps source pixels only where the destination, the circle just drawn, is
            // opaque.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            //以SRC_IN模式绘制原图，只保留圆形内的部分
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return result;
        }
    }

    //保存图片到手机相册
    public static void saveBitmapToAlbum(Context context, Bitmap bitmap) {
        // 首先保存图片
        String fileName = System.currentTimeMillis() + ".jpg";
        // Files are written to a folder under the external storage root and named by the current
        // time in milliseconds; mkdir creates only that last folder level.
        String mFilePath = Environment.getExternalStorageDirectory().getPath() + "/OA头像/";

        File filePathFolder = new File(mFilePath);
        if (!filePathFolder.exists()) {//如果不存在就新建
            filePathFolder.mkdir();
        }

        File file = new File(filePathFolder, fileName);
        try {
            // If writing fails, an error toast is shown and nothing is added to the gallery.
            FileOutputStream fos = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (!written) {
                // compress returns false on failure; after the stream is closed, that false
                // becomes an IOException so it reaches the same failure toast.
                throw new IOException("compress failed");
            }
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        } catch (Exception e) {
            // Any other exception also shows the failure toast, but without a stack trace.
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // 其次把文件插入到系统图库
        ContentValues values = new ContentValues();
        // The gallery row stores the file's absolute path in the _data column, and the scan
        // broadcast then asks the media scanner to index the same file.
        values.put("_data", file.getAbsolutePath());
        values.put("mime_type", "image/jpeg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        // Both ids arrive through the binder's listeners: back closes the screen, and right opens
        // the save and photo picker.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                showSaveDialog();
                break;
        }
    }
}
