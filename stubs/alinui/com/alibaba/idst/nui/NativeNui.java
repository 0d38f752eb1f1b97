/* Stand-in for the Alibaba NUI speech SDK (com.alibaba.idst.nui, not served by a registry): a speech-recognition engine; none runs here, so initialization reports that it is unavailable. */
package com.alibaba.idst.nui;

/** The recognizer: with no engine, initialize and startDialog answer NUI_ERROR_NOT_AVAILABLE. */
public class NativeNui {
    private INativeNuiCallback callback;
    private String params;

    public String GetVersion() {
        return "stand-in";
    }

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return Constants.NUI_ERROR_NOT_AVAILABLE;
    }

    public int setParams(String params) {
        this.params = params;
        return 0;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        return Constants.NUI_ERROR_NOT_AVAILABLE;
    }

    public int stopDialog() {
        return 0;
    }

    public int release() {
        callback = null;
        return 0;
    }
}
