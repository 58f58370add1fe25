/*
 * Two badge-count callbacks: one takes just a count, the other also takes a page URL.
 */
package com.belsario.newxjjc.utils.imp;

public interface BadgeUpdateCallback {
    void updateBadge(int count);

    void updateBadgeWithUrl(String url, int count);
}
