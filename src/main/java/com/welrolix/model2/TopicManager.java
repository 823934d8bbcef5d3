/*
 * Fetches article lists and single article details and turns them into Topic objects with their
 * author User attached. List loading keeps state between calls: page 1 starts a fresh run, each
 * response's "max_id" is sent with the next page, and sequence numbers topics across pages.
 * totalCount holds the server "count" from the last list load.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.parser.ArticleParser;
import com.welrolix.infrastructure.http.parser.UserParser;
import com.welrolix.infrastructure.http.entity.GetTopicDetailsSend;
import com.welrolix.infrastructure.http.entity.GetTopicListSend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicManager implements Serializable {
    /**
     * Last index handed out; reset to 0 on page 1 and incremented once per topic.
     */
    private int sequence;
    private int totalCount;
    /**
     * Cursor from the previous list response, ignored when page 1 is requested.
     */
    private String maxId = "";

    /**
     * 加载文章详情
     *
     * @param articleID 文章ID
     * @return 文章详情
     * @throws Exception 异常
     */
    public Topic loadTopicDetails(String articleID) throws Exception {
        GetTopicDetailsSend getTopicDetailsSend = new GetTopicDetailsSend();
        getTopicDetailsSend.id = articleID;
        JSONObject jsonObject = HttpHelper.getTopicDetails(getTopicDetailsSend);
        // Unlike the list call, getInt and getString throw JSONException when "status" or "value"
        // is missing instead of defaulting.
        if (jsonObject.getInt("status") != 0) {
            throw new Exception(jsonObject.getString("value"));
        }
        JSONObject valueObject = jsonObject.optJSONObject("value");
        // Author data sits under "user_info" and is parsed separately, then attached to the topic.
        JSONObject userObject = valueObject.optJSONObject("user_info");
        Topic topic = new ArticleParser().parseArticle(valueObject);
        User user = new UserParser().parseUser(userObject);
        topic.setUser(user);
        return topic;
    }

    /**
     * 加载文章列表
     */
    public List<Topic> loadTopics(int page, int pageSize) throws Exception {
        GetTopicListSend getTopicListSend = new GetTopicListSend();
        getTopicListSend.page = page;
        getTopicListSend.page_size = pageSize;
        // A later page reuses the cursor stored by the previous call, so pages must be requested
        // in order after page 1 for the cursor to belong to the same run.
        getTopicListSend.max_id = page == 1 ? "" : maxId;
        if (page == 1) {
            sequence = 0;
        }

        JSONObject jsonObject = HttpHelper.getTopicList(getTopicListSend);
        if (jsonObject.optInt("status") != 0) {
            throw new Exception(jsonObject.optString("value"));
        }
        JSONObject dataObject = jsonObject.optJSONObject("value");
        totalCount = dataObject.optInt("count");
        // Stored before the list is parsed, so the next page continues from this response even if
        // parsing below throws.
        maxId = dataObject.optString("max_id");
        JSONArray topicJsonArray = dataObject.optJSONArray("list");
        List<Topic> topics = new ArrayList<>();
        if (topicJsonArray != null) {
            ArticleParser articleParser = new ArticleParser();
            UserParser userParser = new UserParser();
            for (int i = 0; i < topicJsonArray.length(); i++) {
                JSONObject topicObject = topicJsonArray.optJSONObject(i);
                JSONObject userObject = topicObject.optJSONObject("user_info");
                Topic topic = articleParser.parseArticle(topicObject);
                User user = userParser.parseUser(userObject);
                // Pre-increment keeps indices 1-based and continuous: page 1 with 10 topics gives
                // 1 to 10, and the next page starts at 11.
                topic.setIndex(++sequence);
                topic.setUser(user);
                topics.add(topic);
            }
        }
        return topics;
    }

    /**
     * 获取总数
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
