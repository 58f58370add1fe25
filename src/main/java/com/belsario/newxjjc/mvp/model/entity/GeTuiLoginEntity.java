package com.belsario.newxjjc.mvp.model.entity;

/**
 * A code and msg pair returned by geTuiLogin.
 */
public class GeTuiLoginEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
