/* Stand-in for the Tencent COS / qcloud SDK (com.tencent.cos, com.tencent.qcloud, not served by a registry): a remote storage service; nothing is uploaded, every call fails with "no COS service". */
package com.tencent.cos.xml;

import com.tencent.qcloud.core.task.RetryStrategy;

public class CosXmlServiceConfig {
    private final String region;
    private final String appid;
    private final boolean debuggable;
    private final RetryStrategy retryStrategy;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        appid = builder.appid;
        debuggable = builder.debuggable;
        retryStrategy = builder.retryStrategy;
    }

    public String getRegion() {
        return region;
    }

    public String getAppid() {
        return appid;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public RetryStrategy getRetryStrategy() {
        return retryStrategy;
    }

    public static class Builder {
        private String region;
        private String appid;
        private boolean debuggable;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setAppidAndRegion(String appid, String region) {
            this.appid = appid;
            this.region = region;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
