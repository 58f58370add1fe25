package com.belsario.newxjjc.mvp.model.entity;

/**
 * One element of getSchools' list. It has read-only getters only; a missing cityId reads as 0 and
 * missing strings as null.
 */
public class SchoolEntity {
    private String schoolId;
    private String schoolName;
    private String schoolPic;
    private String visitorUrl;
    private String homeUrl;
    private String customHome;
    private int cityId;

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolPic() {
        return schoolPic;
    }

    public String getVisitorUrl() {
        return visitorUrl;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public String getCustomHome() {
        return customHome;
    }

    public int getCityId() {
        return cityId;
    }
}
