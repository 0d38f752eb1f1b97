/* Stand-in for the Tencent COS / qcloud SDK (com.tencent.cos, com.tencent.qcloud, not served by a registry): a remote storage service; nothing is uploaded, every call fails with "no COS service". */
package com.tencent.cos.xml.model;

/** A request on one object of a bucket. */
public abstract class CosXmlRequest {
    protected final String bucket;
    protected final String cosPath;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }
}
