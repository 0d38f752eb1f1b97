/* Stand-in for the Tencent COS / qcloud SDK (com.tencent.cos, com.tencent.qcloud, not served by a registry): a remote storage service; nothing is uploaded, every call fails with "no COS service". */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionRequest;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

/** The content-review client; reviews fail like every other call. */
public class CIService extends CosXmlService {
    public CIService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        super(context, config, credentialProvider);
    }

    public void sensitiveContentRecognitionAsync(SensitiveContentRecognitionRequest request, CosXmlResultListener listener) {
        failLater(request, listener);
    }
}
