package unnamed;

import android.graphics.Bitmap;
import android.widget.ListView;

import java.io.File;

/**
 * A consumption record's rows (zsbConsume/queryXfmx for the record), and the upload of the signed
 * record: the whole list, with the signature drawn under it, is captured as one picture and sent
 * with the record id (the picture PhotoActivity later shows through zsbConsume/querySign).
 */
public class ConsumeDetailPresenter extends BasePresenter<ApiRequestSender, ConsumeDetailView> {

    @Override
    public ApiRequestSender createModel() {
        return new ApiRequestSender();
    }

    public void requestList(boolean refresh, String pageId, String custId, String page, String pageSize) {
        if (!isAttached()) {
            return;
        }
        HttpRequest3.with(getContext())
                .url(CallConfig.getServerIp(getContext()) + "/hosp_interface/mvc/zsbConsume/queryXfmx")
                .param("cpy_pageid", pageId)
                .param("ctm_id", custId)
                .param("currentPage", page)
                .param("pageSize", pageSize)
                .execute(new ApiResultHandler(!refresh) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        if (isAttached()) {
                            getView().showToast(result);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (isAttached()) {
                            getView().onLoadError();
                        }
                    }
                });
    }

    public void loadConsumeDetail(ListView listView, String pageId, String custId) {
        if (!isAttached()) {
            return;
        }
        Bitmap signBitmap = ImageUtils2.compressToSizeLimit(ImageUtils2.captureListView(listView, getContext()));
        File file = ImageUtils2.saveBitmapToAlbum(getContext(), signBitmap);
        if (file == null) {
            getView().onUploadFailed();
            return;
        }
        HttpRequest3.with(getContext())
                .url(CallConfig.getServerIp(getContext()) + "/hosp_interface/mvc/zsbConsume/uploadSign")
                .param("cpy_pageid", pageId)
                .param("ctm_id", custId)
                .param("token", UserDbHelper.getInstance(getContext()).getToken())
                .param("mf1", file)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        if (isAttached()) {
                            getView().onUploadSuccess(signBitmap);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (isAttached()) {
                            getView().onUploadFailed();
                        }
                    }
                });
    }
}
