/*
 * Serializable record of one growth note: an id, a date string, text, an optional video image and
 * a list of media entries, each a URL tagged as image or video.
 */
package com.welrolix.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GrowNote implements Serializable{
    private String noteId;
    private String growDate;
    private String content;
    private String videoImage;
    /**
     * Set here and never reassigned, so getMedias never returns null. getMedias hands out this
     * live list, so edits through it change the note.
     */
    private List<GrowNoteMedia> medias = new ArrayList<>();

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getGrowDate() {
        return growDate;
    }

    public void setGrowDate(String growDate) {
        this.growDate = growDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public List<GrowNoteMedia> getMedias() {
        return medias;
    }

    /**
     * Copies the given items into the owned list. Passing the list from getMedias would clear it
     * before the copy and leave it empty.
     */
    public void setMedias(List<GrowNoteMedia> medias) {
        this.medias.clear();
        this.medias.addAll(medias);
    }

    public void addMedia(GrowNoteMedia media) {
        this.medias.add(media);
    }

    public static class GrowNoteMedia implements Serializable {
        public static final int TYPE_IMAGE = 1;
        public static final int TYPE_VIDEO = 2;
        private String url;
        /**
         * Expected to be TYPE_IMAGE or TYPE_VIDEO, though the constructor does not check it.
         */
        private int type;

        public GrowNoteMedia(String url, int type) {
            this.url = url;
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }
    }
}
