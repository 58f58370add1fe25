/*
 * Single-method callback that takes an int index through jumpToService.
 */
package com.belsario.newxjjc.utils.imp;

public interface JumpToServiceCallback {
    void jumpToService(int index);
}
