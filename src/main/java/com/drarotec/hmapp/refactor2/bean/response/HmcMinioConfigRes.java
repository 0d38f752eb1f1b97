/*
 * Holds MinIO settings as public fields with no logic: two flags, inner and outer API URLs, a
 * bucket, a deploy URL and the access key pair.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class HmcMinioConfigRes {

    public boolean isMinio;
    public boolean isOuterNetwork;
    public String hmcMinIOApiInnerUrl;
    public String hmcMinIOApiOuterUrl;
    public String minIOBucket;
    public String minIODeployUrl;
    public String minIOAccessKey;
    public String minIOSecretKey;


}
