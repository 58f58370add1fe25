/*
 * Single no-argument callback, onAuthenticated, for implementers to run their follow-up step.
 */
package com.belsario.newxjjc.utils.imp;

public interface FingerLoginSuccess {
    void onAuthenticated();
}
