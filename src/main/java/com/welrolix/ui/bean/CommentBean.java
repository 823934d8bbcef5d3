/*
 * Serializable read-only nesting: value holds count, max_id and a list of comments, each with
 * content, time, avatar and name. value and list are null when absent.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean implements Serializable {
        /**
         * A primitive int that defaults to 0; nothing here checks it against the list's size.
         */
        private int count;
        private List<ListBean> list;
        private String max_id;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getMax_id() {
            return max_id;
        }

        public static class ListBean implements Serializable {
            private String content;
            private String created_at;
            private String head_image;
            private String username;

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getHead_image() {
                return head_image;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
