package com.belsario.newxjjc.mvp.model.entity;

/**
 * A two-level wrapper: the SchoolInfoEntity sits at data.data, and either level can be null.
 */
public class SchoolInfoResponse {
    private Outer data;

    public Outer getData() {
        return data;
    }

    public static class Outer {
        private SchoolInfoEntity data;

        public SchoolInfoEntity getData() {
            return data;
        }
    }
}
