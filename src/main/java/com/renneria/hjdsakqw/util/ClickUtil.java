/*
 * Debounces clicks with static state: another click on the same view within 1000 ms of the last
 * accepted click is refused. Refused clicks don't reset the timer, so clicks at 0 ms, 600 and 1100
 * pass, fail and pass.
 */
package com.renneria.hjdsakqw.util;

import android.os.SystemClock;
import android.view.View;

public class ClickUtil {
    private static View lastView;
    private static long lastTime;

    public static boolean isValidClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (view == lastView && now - lastTime < 1000) {
            return false;
        }
        lastView = view;
        lastTime = now;
        return true;
    }
}
