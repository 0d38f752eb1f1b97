package com.sytenix.janussdk.bean;

/**
 * 功能描述:
 * 保存在 SharedPreferences 中的登录参数（TiPhoneSpObjectUtils 以 JSON 存取）
 */
public class TiPhoneLoginInfoBean {

    /** -1 已登出, 0 待语音验证, 1 已登录 */
    private int status;
    private String strPlatformUrl;
    private String enterpriseId;
    private String crmId;
    private String crmIdPassword;
    private String bindTel;
    private String showName;
    private boolean telExplicit;
    private String wssJanusUrl;
    private String extendNum;
    private String extenPassword;
    private String cnoNum;
    private String apiSecret;
    private String userId;
    private AudioParamsBean audioParams;

    public TiPhoneLoginInfoBean(int status, String strPlatformUrl, String enterpriseId, String crmId,
                                String crmIdPassword, String bindTel, String showName, boolean telExplicit,
                                String wssJanusUrl, String extendNum, String extenPassword, String cnoNum,
                                String apiSecret, String userId) {
        this.status = status;
        this.strPlatformUrl = strPlatformUrl;
        this.enterpriseId = enterpriseId;
        this.crmId = crmId;
        this.crmIdPassword = crmIdPassword;
        this.bindTel = bindTel;
        this.showName = showName;
        this.telExplicit = telExplicit;
        this.wssJanusUrl = wssJanusUrl;
        this.extendNum = extendNum;
        this.extenPassword = extenPassword;
        this.cnoNum = cnoNum;
        this.apiSecret = apiSecret;
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStrPlatformUrl() {
        return strPlatformUrl;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getCrmId() {
        return crmId;
    }

    public String getCrmIdPassword() {
        return crmIdPassword;
    }

    public String getBindTel() {
        return bindTel;
    }

    public String getShowName() {
        return showName;
    }

    public boolean isTelExplicit() {
        return telExplicit;
    }

    public void setTelExplicit(boolean telExplicit) {
        this.telExplicit = telExplicit;
    }

    public String getWssJanusUrl() {
        return wssJanusUrl;
    }

    public String getExtendNum() {
        return extendNum;
    }

    public String getExtenPassword() {
        return extenPassword;
    }

    public String getCnoNum() {
        return cnoNum;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public String getUserId() {
        return userId;
    }

    public AudioParamsBean getAudioParams() {
        return audioParams;
    }

    public void setAudioParams(AudioParamsBean audioParams) {
        this.audioParams = audioParams;
    }

    /**
     * 平台下发的音频处理参数，值为 "0"/"1" 或 "true"/"false"，直接作为 webrtc 音频约束的值
     */
    public static class AudioParamsBean {
        private String googEchoCancellation;
        private String googAutoGainControl;
        private String googHighpassFilter;
        private String googNoiseSuppression;

        public String getGoogEchoCancellation() {
            return googEchoCancellation;
        }

        public void setGoogEchoCancellation(String googEchoCancellation) {
            this.googEchoCancellation = googEchoCancellation;
        }

        public String getGoogAutoGainControl() {
            return googAutoGainControl;
        }

        public void setGoogAutoGainControl(String googAutoGainControl) {
            this.googAutoGainControl = googAutoGainControl;
        }

        public String getGoogHighpassFilter() {
            return googHighpassFilter;
        }

        public void setGoogHighpassFilter(String googHighpassFilter) {
            this.googHighpassFilter = googHighpassFilter;
        }

        public String getGoogNoiseSuppression() {
            return googNoiseSuppression;
        }

        public void setGoogNoiseSuppression(String googNoiseSuppression) {
            this.googNoiseSuppression = googNoiseSuppression;
        }
    }
}
