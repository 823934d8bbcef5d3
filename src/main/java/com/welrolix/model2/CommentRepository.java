/*
 * Loads, pages and posts comments. listComments keeps a cursor in maxId and the total in count,
 * and each page response overwrites both. The pages of one list must therefore be requested in
 * order on one instance, starting at page 1. addComment and replyComment post the text and show
 * the server's credit message on the UI thread. They then load the new comment in full through
 * getComment on a fresh repository, which leaves this instance's cursor and count untouched.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.parser.PostParser;
import com.welrolix.infrastructure.http.entity.GetCommentDetailsSend;
import com.welrolix.infrastructure.http.entity.GetCommentListSend;
import com.welrolix.infrastructure.http.entity.SendCommentSend;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.core.util.NumberFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论的仓库
 */
public class CommentRepository implements Serializable {
    /**
     * An empty string means no cursor. Its value is sent as max_id on the next page request.
     */
    private String maxId = "";
    private int count;

    /**
     * 获取一个评论的详细情况
     */
    public Comment getComment(String commentId) throws Exception {
        GetCommentDetailsSend param = new GetCommentDetailsSend();
        param.comment_id = commentId;
        JSONObject resp = HttpHelper.getCommentDetails(param);

        if (resp.optInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }
        // The value object is parsed with PostParser.parsePost, the same parser listComments
        // applies to each item.
        JSONObject jsonObject = resp.optJSONObject("value");

        // parse the comment.
        return new PostParser().parsePost(jsonObject);
    }

    /**
     * 根据page获取评论，page为1时重置max_id
     *
     * @param page
     * @param size
     * @param type
     * @param typeId
     * @return
     * @throws Exception
     */
    public List<Comment> listComments(int page, int size, int type, String typeId) throws Exception {
        // Page 1 always starts from an empty cursor, so a refresh ignores where earlier pages
        // stopped. Page 2 and later send the max_id returned with the previous page.
        if (page == 1) {
            maxId = "";
        }
        GetCommentListSend req = new GetCommentListSend();
        req.page = page;
        req.page_size = size;
        req.type = type;
        req.type_id = typeId;
        req.max_id = maxId;

        JSONObject resp = HttpHelper.getCommentList(req);
        if (resp.optInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }

        JSONObject value = resp.optJSONObject("value");
        count = value.optInt("count");
        // optString yields an empty string when max_id is missing, which clears the cursor for the
        // next call.
        maxId = value.optString("max_id");

        JSONArray data = value.optJSONArray("data");

        List<Comment> items = new ArrayList<Comment>();
        // A missing data array gives an empty list, but count and maxId have already been updated.
        if (data != null) {
            PostParser parser = new PostParser();
            for (int i = 0; i < data.length(); i++) {
                items.add(parser.parsePost(data.optJSONObject(i)));
            }
        }
        return items;
    }

    /**
     * 获取评论记录总数
     *
     * @return
     */
    public int getCount() {
        return count;
    }

    /**
     * 设置评论Count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * <b>发表评论</b>
     *
     * @param typeId   类型id
     * @param contents 内容
     * @return
     * @throws Exception
     */
    public Comment addComment(int type, String typeId, String contents) throws Exception {
        if (NumberFormatter.isEmpty(contents)) {
            throw new Exception("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
        }

        // Both limits are inclusive: 2 and 500 characters pass, while 1 or 501 fail.
        if (contents.length() < 2 || contents.length() > 500) {
            throw new Exception("\u8bc4\u8bba\u5185\u5bb9\u57282-500\u5b57\u4e4b\u95f4");
        }

        SendCommentSend req = new SendCommentSend();
        req.type = type;
        req.type_id = typeId;
        req.content = contents;
        JSONObject resp = HttpHelper.sendComment(req);

        // value is read before the status check. On failure, the thrown message is taken from
        // resp's value string instead.
        JSONObject value = resp.optJSONObject("value");
        if (resp.optInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }

        // The toast must run on the UI thread, so it is posted through the current activity. The
        // fetch below does not wait for it.
        ActivityLauncher.getCurrentActivity().runOnUiThread(new ShowCreditToast(this, value));

        CommentRepository cr = new CommentRepository();
        // The post response only carries comment_id, so the full comment record is loaded with a
        // second request.
        Comment item = cr.getComment(value.optString("comment_id"));

        return item;
    }

    /**
     * <b>回复评论</b>
     *
     * @param typeId   类型id
     * @param comments 回复内容
     * @return
     * @throws Exception
     */
    public Comment replyComment(int type, String typeId, String comments) throws Exception {
        if (NumberFormatter.isEmpty(comments)) {
            throw new Exception("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
        }

        // Replies allow 1 to 120 characters, inclusive, which is a tighter upper bound than
        // addComment's 500.
        if (comments.length() < 1 || comments.length() > 120) {
            throw new Exception("\u8bc4\u8bba\u5185\u5bb9\u57281-120\u5b57\u4e4b\u95f4");
        }

        SendCommentSend req = new SendCommentSend();
        req.type = type;
        req.type_id = typeId;
        req.content = comments;

        // A User must be cached in EntityCache here, because its id is sent as reply_user_id.
        User currentUser = EntityCache.getSerializable(User.class);
        req.reply_user_id = currentUser.getUserId();

        JSONObject resp = HttpHelper.sendComment(req);

        JSONObject value = resp.optJSONObject("value");
        if (resp.optInt("status") != 0) {
            throw new Exception(resp.optString("value"));
        }

        ActivityLauncher.getCurrentActivity().runOnUiThread(new ShowCreditToastReply(this, value));

        CommentRepository cr = new CommentRepository();
        Comment item = cr.getComment(value.optString("comment_id"));

        return item;
    }

}
