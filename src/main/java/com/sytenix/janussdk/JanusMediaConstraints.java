package com.sytenix.janussdk;

/**
 * 功能描述:
 * 一次协商要收发的媒体；默认收发音频、接收视频
 */
public class JanusMediaConstraints {

    private boolean sendAudio = true;
    private boolean recvAudio = true;
    private boolean recvVideo = true;

    public boolean getSendAudio() {
        return sendAudio;
    }

    public boolean getRecvAudio() {
        return recvAudio;
    }

    public void setRecvVideo(boolean recvVideo) {
        this.recvVideo = recvVideo;
    }
}
