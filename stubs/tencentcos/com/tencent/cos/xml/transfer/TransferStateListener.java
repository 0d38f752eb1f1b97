/* Stand-in for the Tencent COS / qcloud SDK (com.tencent.cos, com.tencent.qcloud, not served by a registry): a remote storage service; nothing is uploaded, every call fails with "no COS service". */
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
