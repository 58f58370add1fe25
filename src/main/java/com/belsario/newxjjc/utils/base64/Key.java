package com.belsario.newxjjc.utils.base64;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

// The password encoding the login sends: Base64 of the UTF-8 bytes.
public class Key {
    public static String eCode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
