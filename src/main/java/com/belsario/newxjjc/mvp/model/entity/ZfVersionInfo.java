package com.belsario.newxjjc.mvp.model.entity;

/**
 * Returned by checkVersion and, as a list, by getVersionList. forceUpdate reads false when the
 * reply omits it.
 */
public class ZfVersionInfo {
    private String currentVersion;
    private boolean forceUpdate;
    private String downLoadUrl;
    private String content;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getContent() {
        return content;
    }
}
