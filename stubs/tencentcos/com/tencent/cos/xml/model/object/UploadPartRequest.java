/* Stand-in for the Tencent COS / qcloud SDK (com.tencent.cos, com.tencent.qcloud, not served by a registry): a remote storage service; nothing is uploaded, every call fails with "no COS service". */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;

/** One part of a multipart upload: a byte range of a local file. */
public class UploadPartRequest extends CosXmlRequest {
    public final int partNumber;
    public final String srcPath;
    public final long fileOffset;
    public final long contentLength;
    public final String uploadId;
    private CosXmlProgressListener progressListener;

    public UploadPartRequest(String bucket, String cosPath, int partNumber, String srcPath, long fileOffset,
                             long contentLength, String uploadId) {
        super(bucket, cosPath);
        this.partNumber = partNumber;
        this.srcPath = srcPath;
        this.fileOffset = fileOffset;
        this.contentLength = contentLength;
        this.uploadId = uploadId;
    }

    public void setProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public CosXmlProgressListener getProgressListener() {
        return progressListener;
    }
}
