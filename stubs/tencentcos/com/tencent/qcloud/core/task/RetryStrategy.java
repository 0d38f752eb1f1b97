/* Stand-in for the Tencent COS / qcloud SDK (com.tencent.cos, com.tencent.qcloud, not served by a registry): a remote storage service; nothing is uploaded, every call fails with "no COS service". */
package com.tencent.qcloud.core.task;

/** How often a failed request is tried again. */
public class RetryStrategy {
    public static final RetryStrategy DEFAULT = new RetryStrategy(2);
    public static final RetryStrategy FAIL_FAST = new RetryStrategy(0);
    private final int maxAttempts;

    public RetryStrategy(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }
}
