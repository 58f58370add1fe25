package com.belsario.newxjjc.mvp.model.entity;

/**
 * Returned by saveHomeConfig and saveHome: a String error_code plus a SaveEntity under data.
 */
public class SaveResponse {
    private String error_code;
    private SaveEntity data;

    public String getError_code() {
        return error_code;
    }

    public SaveEntity getData() {
        return data;
    }
}
