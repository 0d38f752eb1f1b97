/* Stand-in for the Tencent COS / qcloud SDK (com.tencent.cos, com.tencent.qcloud, not served by a registry): a remote storage service; nothing is uploaded, every call fails with "no COS service". */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private final String errorCode;

    public CosXmlServiceException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
