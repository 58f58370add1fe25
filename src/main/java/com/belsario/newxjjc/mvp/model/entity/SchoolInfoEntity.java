package com.belsario.newxjjc.mvp.model.entity;

/**
 * Found at SchoolInfoResponse.data.data. All six fields are Strings with getters only, left null
 * when absent from the reply.
 */
public class SchoolInfoEntity {
    private String schoolName;
    private String logoUrl;
    private String forgetPasswordUrl;
    private String domain;
    private String loginUrl;
    private String appKey;

    public String getSchoolName() {
        return schoolName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getForgetPasswordUrl() {
        return forgetPasswordUrl;
    }

    public String getDomain() {
        return domain;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getAppKey() {
        return appKey;
    }
}
