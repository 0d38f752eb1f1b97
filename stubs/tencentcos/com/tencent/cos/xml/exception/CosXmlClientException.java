/* Stand-in for the Tencent COS / qcloud SDK (com.tencent.cos, com.tencent.qcloud, not served by a registry): a remote storage service; nothing is uploaded, every call fails with "no COS service". */
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "CosXmlClientException(" + errorCode + "): " + getMessage();
    }
}
