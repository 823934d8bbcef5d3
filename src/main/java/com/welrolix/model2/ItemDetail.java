/*
 * One parsed entry of the community feed, as built by FeedItemParser in CommunityFeed. It carries
 * shared display text, a kind number and four payload references: a BlogDraft, a GrowNote, a
 * NoteResult and a FourStrings, each with its own getter and setter. Unlike the other model
 * classes here, it does not implement Serializable.
 */
package com.welrolix.model2;

public class ItemDetail {

    /**
     * TYPE_ONE to TYPE_SIX are the numbers 1 to 6. This class never compares kind with them.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;

    private String title;
    private int kind;
    private String subtitle;
    private String description;

    /**
     * Nothing here ties which payload is set to kind, so any of the four may be null.
     */
    private BlogDraft blogDraft;
    private GrowNote growNote;
    private NoteResult noteResult;
    private FourStrings fourStrings;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BlogDraft getBlogDraft() {
        return blogDraft;
    }

    public void setBlogDraft(BlogDraft blogDraft) {
        this.blogDraft = blogDraft;
    }

    public GrowNote getGrowNote() {
        return growNote;
    }

    public void setGrowNote(GrowNote growNote) {
        this.growNote = growNote;
    }

    public NoteResult getNoteResult() {
        return noteResult;
    }

    public void setNoteResult(NoteResult noteResult) {
        this.noteResult = noteResult;
    }

    public FourStrings getFourStrings() {
        return fourStrings;
    }

    public void setFourStrings(FourStrings fourStrings) {
        this.fourStrings = fourStrings;
    }
}
