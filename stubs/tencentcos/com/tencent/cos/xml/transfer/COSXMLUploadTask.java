/* Stand-in for the Tencent COS / qcloud SDK (com.tencent.cos, com.tencent.qcloud, not served by a registry): a remote storage service; nothing is uploaded, every call fails with "no COS service". */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;

/**
 * An upload of a local file. It starts when made; with no service it moves to FAILED on the main
 * thread and reports the failure to the listeners set by then.
 */
public class COSXMLUploadTask {
    private final CosXmlRequest request;
    private CosXmlResultListener resultListener;
    private CosXmlProgressListener progressListener;
    private TransferStateListener stateListener;
    private TransferState state = TransferState.WAITING;

    COSXMLUploadTask(CosXmlRequest request) {
        this.request = request;
        new Handler(Looper.getMainLooper()).post(this::fail);
    }

    private void fail() {
        if (state == TransferState.CANCELED || state == TransferState.PAUSED) {
            return;
        }
        setState(TransferState.FAILED);
        if (resultListener != null) {
            resultListener.onFail(request, new CosXmlClientException(10004, "No COS service in this build: " + request.getCosPath()), null);
        }
    }

    private void setState(TransferState newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }

    public TransferState getTaskState() {
        return state;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public void cancel() {
        setState(TransferState.CANCELED);
    }

    public boolean pauseSafely() {
        if (state == TransferState.FAILED || state == TransferState.CANCELED) {
            return false;
        }
        setState(TransferState.PAUSED);
        return true;
    }

    public void resume() {
        if (state == TransferState.PAUSED) {
            setState(TransferState.RESUMED_WAITING);
            new Handler(Looper.getMainLooper()).post(this::fail);
        }
    }
}
