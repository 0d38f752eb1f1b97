/* Stand-in for the Tencent COS / qcloud SDK (com.tencent.cos, com.tencent.qcloud, not served by a registry): a remote storage service; nothing is uploaded, every call fails with "no COS service". */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

public class InitMultipartUploadResult extends CosXmlResult {
    public InitMultipartUpload initMultipartUpload;

    public static class InitMultipartUpload {
        public String bucket;
        public String key;
        public String uploadId;
    }
}
