package com.belsario.newxjjc.mvp.model.entity;

/**
 * The login reply. The token is at data.access_token; error_code, code and status are all Strings,
 * and data is null when absent.
 */
public class OriginLoginOne {
    private String error_code;
    private Data data;

    public String getError_code() {
        return error_code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String access_token;
        private String code;
        private String status;

        public String getAccess_token() {
            return access_token;
        }

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }
    }
}
