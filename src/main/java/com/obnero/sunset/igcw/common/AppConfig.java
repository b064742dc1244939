/*
 * Shared static app settings, plus a page-count helper.
 */
package com.obnero.sunset.igcw.common;

import android.content.Context;

public class AppConfig {
    /** 当前application的context */
    public static Context appContext = null;

    /**
     * 颜色设置
     */
    public static int themeColor = 0xFF00A2FF;

    /** 计算分页情况 */
    public static int pageCount(int itemCount) {
        // Rounds up to whole pages of 12: 25 items gives 2 + 1 = 3 pages, 24 gives 2, and 0 gives
        // 0.
        return itemCount /12 + ((itemCount % 12) > 0 ? 1 : 0);
    }

}
