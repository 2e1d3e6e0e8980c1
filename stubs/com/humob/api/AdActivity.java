// Stand-in for the ad SDK's full-screen activity (com.humob.api.AdActivity); not served. Only the members the code calls.
// No layouts of the SDK are present: every layout/view id is 0 and nothing binds a layout. No manifest entry.
package com.humob.api;

import android.app.Activity;

import java.util.Map;

public class AdActivity extends Activity {
    public static int kom_layout_grid;
    public static int kom_title_view;
    public static int kom_spread_grid;
    public static int kom_layout_item;
    public static int kom_group_single;
    public static int kom_group_multiple;
    public static int kom_app_icon_single;
    public static int kom_app_name_single;
    public static int kom_app_detail_single;
    public static int kom_action_view_single;
    public static int kom_app_icon_multiple;
    public static int kom_app_name_multiple;
    public static int kom_action_view_multiple;
    public static int kom_arrow_back;

    public static String getVersion() {
        return "";
    }

    public static void bindLayoutMap(Map<String, Integer> layoutIdByName) {
    }

    public static void bindLayoutId(Object params) {
    }

    public static int getLayoutLittle() {
        return 0;
    }

    public static int getDefaultIconColor() {
        return android.R.color.darker_gray;
    }

    public static boolean isDebuggable() {
        return false;
    }
}
