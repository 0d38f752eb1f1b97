/* Stand-in for the yzq zxing scanner library (com.yzq.zxinglibrary, not served by a registry): the camera scanner is a device; no preview frames are decoded here. */
package com.yzq.zxinglibrary.decode;

import com.google.zxing.Result;

public interface DecodeImgCallback {
    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
