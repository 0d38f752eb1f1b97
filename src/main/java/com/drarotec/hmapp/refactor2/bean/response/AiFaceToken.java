/*
 * Carries an access-token reply with plain getters and setters and no logic. The token fields and
 * the error field are set independently, so working out which one is present is left to the
 * reader.
 */
package com.drarotec.hmapp.refactor2.bean.response;

public class AiFaceToken {
    /**
     * "token_type": "Bearer",
     * "expires_in": 86399,
     * "access_token": "<token>",
     * "expires_time": 1645183677113
     * <p>
     * error：token获取失败
     */
    private String tokenType; // Bearer
    /**
     * expiresIn is text while expiresTime is a Long, so comparing them needs parsing first; the
     * Long is null until set, not 0.
     */
    private String expiresIn;
    private String accessToken;
    private Long expiresTime;
    private String error;

    public String getAccessToken() {
        return accessToken;
    }

    public String getError() {
        return error;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public Long getExpiresTime() {
        return expiresTime;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setExpiresTime(Long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
