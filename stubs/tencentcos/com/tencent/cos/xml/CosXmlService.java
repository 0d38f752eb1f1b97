/* Stand-in for the Tencent COS / qcloud SDK (com.tencent.cos, com.tencent.qcloud, not served by a registry): a remote storage service; nothing is uploaded, every call fails with "no COS service". */
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.object.CompleteMultiUploadRequest;
import com.tencent.cos.xml.model.object.InitMultipartUploadRequest;
import com.tencent.cos.xml.model.object.InitMultipartUploadResult;
import com.tencent.cos.xml.model.object.UploadPartRequest;
import com.tencent.cos.xml.model.object.UploadPartResult;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

/** The storage client. With no service to reach, each call fails with a client exception. */
public class CosXmlService {
    /** The error code of every failure here: the service cannot be reached. */
    public static final int NO_SERVICE = 10004;
    protected final Context context;
    protected final CosXmlServiceConfig config;
    protected final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    protected static CosXmlClientException noService(CosXmlRequest request) {
        return new CosXmlClientException(NO_SERVICE, "No COS service in this build: " + request.getCosPath());
    }

    /** Reports the failure to the listener on the main thread, as the SDK reports results. */
    protected static void failLater(final CosXmlRequest request, final CosXmlResultListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFail(request, noService(request), null));
        }
    }

    public InitMultipartUploadResult initMultipartUpload(InitMultipartUploadRequest request)
            throws CosXmlClientException, CosXmlServiceException {
        throw noService(request);
    }

    public UploadPartResult uploadPart(UploadPartRequest request) throws CosXmlClientException, CosXmlServiceException {
        throw noService(request);
    }

    public void completeMultiUploadAsync(CompleteMultiUploadRequest request, CosXmlResultListener listener) {
        failLater(request, listener);
    }
}
