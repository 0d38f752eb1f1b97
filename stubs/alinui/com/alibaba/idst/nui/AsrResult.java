/* Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.nui, not served by a registry): a speech-recognition engine; none runs here, so initialization reports that it is unavailable. */
package com.alibaba.idst.nui;

public class AsrResult {
    public boolean finish;
    public int resultCode;
    public String asrResult;
    public String allResponse;
}
