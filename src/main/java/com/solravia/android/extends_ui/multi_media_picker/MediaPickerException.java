package com.solravia.android.extends_ui.multi_media_picker;

/** 媒体选择自定义异常 */
public class MediaPickerException extends Exception {
}
