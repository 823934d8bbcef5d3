/*
 * Builds a GrowNote from one record and turns its url field into one media entry per address, all
 * sharing the same image-or-video type.
 */
package com.welrolix.infrastructure.http.parser;

import com.welrolix.model2.GrowNote;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 生长记录解析。url是图片地址（以"cutting"连接，或为数组），url_type为2时是视频，video_image为视频封面
 */
public class NoteDetailParser {

    /**
     * 解析生长记录列表中的一项
     *
     * @param data 服务器返回的生长记录数据
     * @return 生长记录
     */
    public GrowNote parseNoteDetail(JSONObject data) {
        GrowNote note = new GrowNote();
        note.setNoteId(data.optString("id"));
        // grow_date wins when it is present; otherwise the generic date key is used.
        note.setGrowDate(data.optString("grow_date", data.optString("date")));
        note.setContent(data.optString("content"));
        note.setVideoImage(data.optString("video_image"));
        // Every url_type other than the video value is treated as an image.
        int type = data.optInt("url_type") == GrowNote.GrowNoteMedia.TYPE_VIDEO
                ? GrowNote.GrowNoteMedia.TYPE_VIDEO : GrowNote.GrowNoteMedia.TYPE_IMAGE;
        for (String url : parseUrls(data)) {
            note.addMedia(new GrowNote.GrowNoteMedia(url, type));
        }
        return note;
    }

    /**
     * Shared with FeedItemParser. A JSON array is read element by element, and a string is split
     * on the separator. String.split drops trailing empty parts, so "x.jpgcutting" yields
     * ["x.jpg"] while "cuttingx.jpg" yields ["", "x.jpg"]. A missing or empty url gives an empty
     * list.
     */
    static java.util.List<String> parseUrls(JSONObject data) {
        java.util.List<String> urls = new java.util.ArrayList<>();
        JSONArray array = data.optJSONArray("url");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                urls.add(array.optString(i));
            }
        } else {
            String url = data.optString("url");
            if (url.length() > 0) {
                for (String part : url.split("cutting")) {
                    urls.add(part);
                }
            }
        }
        return urls;
    }
}
