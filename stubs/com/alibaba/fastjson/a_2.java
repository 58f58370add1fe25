// Stand-in for fastjson's obfuscated entry point: hands on to the real fastjson JSON class.
package com.alibaba.fastjson;

public class a_2 {
    public static JSONObject g(Object object) {
        return (JSONObject) JSON.toJSON(object);
    }

    public static <T> T c(String text, Class<T> type) {
        return JSON.parseObject(text, type);
    }
}
