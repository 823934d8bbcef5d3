/*
 * Fetches paged growth notes and posts new ones through HttpHelper, turning a nonzero response
 * status into an Exception carrying the server's value text. Paging state lives on the instance:
 * each successful loadNotes keeps the total count and the max_id cursor, and the next call for a
 * later page sends that cursor back, so pages must be requested in order on the same object.
 * addNote uploads the media files first, puts their URLs in the request, then sends the note and
 * shows the server's message as a toast.
 */
package com.welrolix.model2;

import android.graphics.Bitmap;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.parser.NoteDetailParser;
import com.welrolix.infrastructure.http.entity.AddGrowNoteSend;
import com.welrolix.infrastructure.http.entity.GetGrowNoteSend;
import com.solravia.android.environment.CacheDirectories;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GrowNoteService implements Serializable{
    /**
     * Total reported by the last successful loadNotes; stays 0 until one succeeds.
     */
    private int count;
    /**
     * Cursor for the next page. Page 1 ignores it, and each successful load overwrites it.
     */
    private String maxId = "";

    public List<GrowNote> loadNotes(int page, int pageNum, String userId) throws Exception {
        return loadNotes(page, pageNum, null, userId);
    }

    public List<GrowNote> loadNotes(int page, int pageNum, String goodsId, String userId) throws Exception {
        GetGrowNoteSend send = new GetGrowNoteSend();
        send.user_id = userId;
        send.goods_id = goodsId;
        // Page 1 always starts from an empty cursor, so a refresh does not depend on earlier
        // state. Page 2 onward sends the value saved from the previous response.
        send.max_id = (page == 1) ? "" : maxId;
        send.page = page;
        send.page_num = pageNum;
        JSONObject response = HttpHelper.getGrowNote(send);
        if (response.optInt("status") != 0) {
            throw new Exception(response.optString("value"));
        } else {
            JSONObject value = response.optJSONObject("value");
            count = value.optInt("count");
            maxId = value.optString("max_id");
            JSONArray arr = value.optJSONArray("list");
            List<GrowNote> notes = new ArrayList<>();
            // A response with no list yields an empty result, while count and maxId are still
            // updated.
            if (arr != null) {
                NoteDetailParser noteDetailParser = new NoteDetailParser();
                for (int index = 0; index < arr.length(); index++) {
                    JSONObject noteInfo = arr.optJSONObject(index);
                    GrowNote growNote = noteDetailParser.parseNoteDetail(noteInfo);
                    notes.add(growNote);
                }
            }
            return notes;
        }
    }

    public int getCount() {
        return count;
    }

    public void addNote(String goodsId, String type, String content, int urlType, List<File> medias, String growDate, boolean share) throws Exception {
        AddGrowNoteSend send = new AddGrowNoteSend();
        send.goods_id = goodsId;
        send.type = type;
        send.content = content;
        send.grow_date = growDate;
        send.is_share = share ? 1 : 0;
        // With no files, url and url_type stay unset. An empty list is accepted, but a null one
        // fails here.
        if (medias.size() > 0) {
            send.url_type = urlType;
            StringBuffer url = new StringBuffer();
            // Example: three images uploaded as u1, u2 and u3 give the url u1cuttingu2cuttingu3.
            if (urlType == 1) {
                // uploaded image urls are joined by the "cutting" separator
                for (int i = 0; i < medias.size(); i++) {
                    String pickUrl = HttpHelper.uploadImage(medias.get(i), ".jpg", "shop");
                    url.append(pickUrl);
                    if (i < medias.size()-1) {
                        url.append("cutting");
                    }
                }
            }
            if (urlType == 2) {
                // a cover image is built from the video and uploaded before the video itself
                File orCodeFile = medias.get(0);
                File coverFile = CacheDirectories.createTempFile();
                Bitmap source = ActivityLauncher.getVideoThumbnail(orCodeFile);
                Bitmap output = new RoundedCornerFilter(3, 2).apply(source);
                ImageUtils.saveCompressed(output, coverFile);
                String coverUrl = HttpHelper.uploadImage(coverFile, ".jpg", "anbo");
                String videoUrl = HttpHelper.uploadFile(medias.get(0), ".mp4", "anbo");
                send.video_image = coverUrl;
                url.append(videoUrl);
            }
            send.url = url.toString();
        }
        JSONObject response = HttpHelper.addGrowNote(send);
        if (response.optInt("status") != 0) {
            throw new Exception(response.optString("value"));
        } else {
            // Everything up to here runs on the caller's thread, so the toast is posted to the
            // current activity's UI thread.
            ActivityLauncher.getCurrentActivity().runOnUiThread(new ToastTask(this, response));
        }
    }
}
