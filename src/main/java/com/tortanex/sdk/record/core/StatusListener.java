package com.tortanex.sdk.record.core;

public class StatusListener  {

    /**
     * 录制开始
     */
    public void onStartRecording(){

    }

    /**
     * 录制暂停
     */
    public void onPauseRecording(){

    }

    /**
     * 录制恢复
     */
    public void onResumeRecording(){

    }

    public void onStopRecording(){

    }

    public void onRecordData(short[] data, int size){}

    /**
     * 该回调是在子线程中工作
     */
    public void onRecordDataOnWorkerThread(short[] data, int size){}

    public void onVoiceVolume(int volume){}

    /**
     * 最终录制的所有原始数据
     */
    public void onRecordedAllData(byte[] data){}

    /**
     * 录制保存文件成功
     */
    public void onFileSaveSuccess(String wavFilePath){}

    /**
     * 录制保存文件失败
     */
    public void onFileSaveFailed(String error){}

    /**
     * 录制出错
     */
    public void onRecordError(int code, String msg){}
}
