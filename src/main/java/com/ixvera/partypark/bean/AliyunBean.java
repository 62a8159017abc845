/*
 * Carries an int status code and six string values (an access key pair, an expiration, a security
 * token, a domain and a bucket) through plain getters and setters that store and return them
 * unchanged, with no validation or conversion.
 */
package com.ixvera.partypark.bean;

public class AliyunBean {

    /**
     * The capitalized fields differ from their setter parameters only in case, so the setters
     * assign them without this., unlike domain and bucket.
     */
    private int StatusCode;
    private String AccessKeyId;
    private String AccessKeySecret;
    /**
     * Kept as raw text; nothing here parses it, so any expiry check must parse it first.
     */
    private String Expiration;
    private String SecurityToken;
    private String domain;
    private String bucket;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
