/* Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.nui, not served by a registry): a speech-recognition engine; none runs here, so initialization reports that it is unavailable. */
package com.alibaba.idst.nui;

public class KwsResult {
    public String kws;
    public float confidence;
}
