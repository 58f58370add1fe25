/*
 * Thin wrapper over the me.leolin ShortcutBadger library that sets or clears the launcher icon
 * count and returns the library's success flag.
 */
package com.belsario.newxjjc.utils.shortcutbadger;

import android.content.Context;

public class ShortcutBadger {
    public static boolean applyCount(Context context, int count) {
        return me.leolin.shortcutbadger.ShortcutBadger.applyCount(context, count);
    }

    public static boolean removeCount(Context context) {
        return me.leolin.shortcutbadger.ShortcutBadger.removeCount(context);
    }
}
