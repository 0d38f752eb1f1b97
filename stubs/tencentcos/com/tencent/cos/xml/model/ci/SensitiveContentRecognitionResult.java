/* Stand-in for the Tencent COS / qcloud SDK (com.tencent.cos, com.tencent.qcloud, not served by a registry): a remote storage service; nothing is uploaded, every call fails with "no COS service". */
package com.tencent.cos.xml.model.ci;

import com.tencent.cos.xml.model.CosXmlResult;

public class SensitiveContentRecognitionResult extends CosXmlResult {
    public RecognitionResult recognitionResult = new RecognitionResult();

    /** 0 normal, 1 sensitive, 2 suspected. */
    public static class RecognitionResult {
        public int result;
    }
}
