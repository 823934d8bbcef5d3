// Stand-in for the Umeng share SDK (not served by any registry): holds the application context,
// set by UMShareAPI.get, see README.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
