package com.belsario.newxjjc.mvp.model.entity;

/**
 * The payload sits two levels down at data.data, so readers check both levels for null. error_code
 * is a String.
 */
public class NavigateResponse {
    private String error_code;
    private Outer data;

    public String getError_code() {
        return error_code;
    }

    public Outer getData() {
        return data;
    }

    public static class Outer {
        private NavigateData data;

        public NavigateData getData() {
            return data;
        }
    }
}
