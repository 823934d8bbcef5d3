/*
 * Converts one community feed entry into an ItemDetail. The common fields are copied first, then
 * the numeric kind chooses which detail object is built from the same JSON. Growth records are
 * built by NoteDetailParser, and blog media reuse NoteDetailParser.parseUrls, so both parsers
 * split urls the same way.
 */
package com.welrolix.infrastructure.http.parser;

import com.welrolix.model2.BlogDraft;
import com.welrolix.model2.FourStrings;
import com.welrolix.model2.ItemDetail;
import com.welrolix.model2.NoteResult;

import org.json.JSONObject;

/**
 * 社区动态解析：type为1时是安博，3时是生长记录，4时是成果笔记，5时是专栏；日期作为分组标题(subtitle)
 */
public class FeedItemParser {

    /**
     * 解析社区动态列表中的一项
     *
     * @param data 服务器返回的动态数据
     * @return 动态
     */
    public ItemDetail parseFeedItem(JSONObject data) {
        ItemDetail item = new ItemDetail();
        item.setKind(data.optInt("type"));
        item.setTitle(data.optString("title"));
        item.setSubtitle(data.optString("date"));
        item.setDescription(data.optString("content"));
        // Kinds other than the four handled here leave every detail object unset, so consumers
        // must check the kind before reading one.
        switch (item.getKind()) {
            case ItemDetail.TYPE_ONE:
                item.setBlogDraft(parseBlog(data));
                break;
            case ItemDetail.TYPE_THREE:
                item.setGrowNote(new NoteDetailParser().parseNoteDetail(data));
                break;
            case ItemDetail.TYPE_FOUR:
                item.setNoteResult(parseNote(data));
                break;
            case ItemDetail.TYPE_FIVE:
                item.setFourStrings(parseColumn(data));
                break;
        }
        return item;
    }

    /**
     * The author is read from the same object as the post, so UserParser takes user_id there and
     * falls back to id.
     */
    private BlogDraft parseBlog(JSONObject data) {
        BlogDraft blog = new BlogDraft();
        blog.setId(data.optString("id"));
        blog.setContent(data.optString("content"));
        blog.setDate(data.optString("date"));
        blog.setAuthor(new UserParser().parseUser(data));
        // The media type is decided once for the whole entry. For a video, every url shares the
        // single image key as its cover; an image item passes its url in both constructor
        // positions. Example: url "a.jpgcuttingb.jpg" with a non-video url_type gives two image
        // items.
        boolean video = data.optInt("url_type") == BlogDraft.MediaItem.TYPE_VIDEO;
        for (String url : NoteDetailParser.parseUrls(data)) {
            blog.addMedia(video ? new BlogDraft.MediaItem(data.optString("image"), url, BlogDraft.MediaItem.TYPE_VIDEO)
                    : new BlogDraft.MediaItem(url, url, BlogDraft.MediaItem.TYPE_IMAGE));
        }
        return blog;
    }

    /**
     * The server's result key becomes the note summary, and view_num defaults to 0 when it is
     * absent.
     */
    private NoteResult parseNote(JSONObject data) {
        NoteResult note = new NoteResult();
        note.setId(data.optString("id"));
        note.setTitle(data.optString("title"));
        note.setCoverUrl(data.optString("image"));
        note.setSummary(data.optString("result"));
        note.setViewNum(data.optInt("view_num"));
        note.setDate(data.optString("date"));
        return note;
    }

    private FourStrings parseColumn(JSONObject data) {
        FourStrings column = new FourStrings();
        column.setFirst(data.optString("id"));
        column.setSecond(data.optString("name"));
        column.setThird(data.optString("image"));
        column.setFourth(data.optString("content"));
        return column;
    }
}
