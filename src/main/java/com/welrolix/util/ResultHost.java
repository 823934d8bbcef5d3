package com.welrolix.util;

/**
 * 结果对话框的宿主，ResultListenerAdapter持有它
 */
interface ResultHost {
}
