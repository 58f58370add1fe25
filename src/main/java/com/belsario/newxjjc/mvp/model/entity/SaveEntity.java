package com.belsario.newxjjc.mvp.model.entity;

/**
 * A save result's code and msg, both Strings, nested under SaveResponse.data.
 */
public class SaveEntity {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
