/*
 * Serializable row model for a mixed community list. It holds one slot for each item kind
 * (activity, AnBo post, column, note, topic), an int view_type, a comment count, comment lines and
 * an is_show_more_content flag. Every field has a setter so a row can be put together in code.
 * Nothing here ties view_type to the filled slot, so code that builds rows must set the two
 * consistently.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;
import java.util.List;

public class CommunityBean implements Serializable {
    private ActivityItemBean activityItemBean;
    private AnBoListItemBean anBoListItemBean;
    private ColumnItemBean columnItemBean;
    /**
     * A string count; for example, "12" must be parsed before any arithmetic.
     */
    private String comment_count;
    /**
     * setData stores the given list itself, not a copy, so later changes to that list show through
     * getData.
     */
    private List<DataBean> data;
    private NoteItemBean noteItemBean;
    private TopicItemBean topicItemBean;
    /**
     * Defaults to 0 when never set, so an unset row reports the same type as one set to 0 on
     * purpose.
     */
    private int view_type;
    /**
     * Defaults to false until setIs_show_more_content is called.
     */
    private boolean is_show_more_content;

    public ActivityItemBean getActivityItemBean() {
        return activityItemBean;
    }

    public AnBoListItemBean getAnBoListItemBean() {
        return anBoListItemBean;
    }

    public ColumnItemBean getColumnItemBean() {
        return columnItemBean;
    }

    public String getComment_count() {
        return comment_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public NoteItemBean getNoteItemBean() {
        return noteItemBean;
    }

    public TopicItemBean getTopicItemBean() {
        return topicItemBean;
    }

    public int getView_type() {
        return view_type;
    }

    public boolean is_show_more_content() {
        return is_show_more_content;
    }

    public void setActivityItemBean(ActivityItemBean activityItemBean) {
        this.activityItemBean = activityItemBean;
    }

    public void setAnBoListItemBean(AnBoListItemBean anBoListItemBean) {
        this.anBoListItemBean = anBoListItemBean;
    }

    public void setColumnItemBean(ColumnItemBean columnItemBean) {
        this.columnItemBean = columnItemBean;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setIs_show_more_content(boolean is_show_more_content) {
        this.is_show_more_content = is_show_more_content;
    }

    public void setNoteItemBean(NoteItemBean noteItemBean) {
        this.noteItemBean = noteItemBean;
    }

    public void setTopicItemBean(TopicItemBean topicItemBean) {
        this.topicItemBean = topicItemBean;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    /**
     * One comment line: the writer's id and name, an optional reply target's id and name, and the
     * text, all strings with setters.
     */
    public static class DataBean implements Serializable {
        private String comment_id;
        private String content;
        /**
         * reply_user_id and reply_user_name stay null unless they are set.
         */
        private String reply_user_id;
        private String reply_user_name;
        private String user_id;
        private String user_name;

        public String getComment_id() {
            return comment_id;
        }

        public String getContent() {
            return content;
        }

        public String getReply_user_id() {
            return reply_user_id;
        }

        public String getReply_user_name() {
            return reply_user_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setReply_user_id(String reply_user_id) {
            this.reply_user_id = reply_user_id;
        }

        public void setReply_user_name(String reply_user_name) {
            this.reply_user_name = reply_user_name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
