/*
 * Single no-argument callback, reloadUrl, for asking an implementer to reload.
 */
package com.belsario.newxjjc.utils;

public interface ReloadHomeInterface {
    void reloadUrl();
}
