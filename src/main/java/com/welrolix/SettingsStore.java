/*
 * Writes string settings to one private SharedPreferences file reached through AppContext's
 * application, so AppContext.init must have run first; apply() returns at once and writes in the
 * background.
 */
package com.welrolix;

import android.content.Context;

import com.solravia.android.environment.AppContext;

/**
 * 应用设置的简单存储（SharedPreferences）
 */
public class SettingsStore {
    private static final String NAME = "welrolix_settings";

    // 保存一个字符串设置，如第三方登录得到的QQ用户信息
    public static void putString(String key, String value) {
        AppContext.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
