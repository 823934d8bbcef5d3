/*
 * Central client for every server endpoint, with two transports that share one URL rule and one
 * cached session cookie. Static methods run on the caller's thread: post JSON-encodes an entity,
 * execute sends it through the shared HttpClient under a class-wide lock and saves any changed
 * cookie to EntityCache, and the reply text comes back parsed. Instance methods go through
 * request, which builds a GET query string from name/value pairs, skips null values, adds the
 * cached cookie as a header and queues the call, so results arrive only through the listeners.
 * Only execute writes the cookie back; request only reads it.
 */
package com.welrolix.infrastructure.http.api;

import com.google.gson.Gson;
import com.hyphenate.chatui.domain.InviteMessage;
import com.solravia.android.entity.EntityCache;
import com.solravia.core.entity.EntityDecoder;
import com.solravia.core.entity.EntityEncoder;
import com.solravia.core.http_client.HttpClient;
import com.solravia.core.http_client.MultipartBody;
import com.solravia.core.http_client.PostRequest;
import com.solravia.core.http_client.Request;
import com.solravia.core.http_client.StringBody;
import com.solravia.core.http_client.TextResponseHandler;
import com.welrolix.infrastructure.http.entity.*;
import com.welrolix.infrastructure.local.entity.CookieInfo;
import com.welrolix.net.JsonObjectRequest;
import com.welrolix.net.RequestQueue;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ServerUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器接口。每个接口对应 {@code ServerUrls.baseUrl + "/api/" + 接口名}，回复为 {status, value}，status为0表示成功。
 * 静态方法同步提交实体（JSON），实例方法异步请求（参数在查询串中），回复在UI线程交给监听器。
 * 会话cookie保存在EntityCache的CookieInfo中，两种请求都带上它。
 */
public class HttpHelper {
    /** 网络是否可用，由网络变化广播设置 */
    public static boolean enabled = true;
    /** 应用版本号，随每个实体提交 */
    public static Integer appVersionCode;

    /**
     * Created eagerly at class load; instance methods keep no fields of their own, so one shared
     * object serves every caller.
     */
    private static final HttpHelper instance = new HttpHelper();

    public static HttpHelper getInstance() {
        return instance;
    }

    /**
     * Plain concatenation: for "getContacts" the URL is ServerUrls.baseUrl + "/api/getContacts";
     * the name is not encoded, and the base is read on every call, so a changed base takes effect
     * at once.
     */
    static String apiUrl(String name) {
        return ServerUrls.baseUrl + "/api/" + name;
    }

    /** 同步提交一个实体，返回服务器的回复 */
    static JSONObject post(String name, Object send) throws Exception {
        // Status is not checked here: callers receive the whole {status, value} object and must
        // check status themselves, unlike upload and getHotProvinces.
        PostRequest request = new PostRequest(apiUrl(name));
        request.setContentType(Request.JSON);
        // A null entity is sent as the empty object "{}", which the no-argument static endpoints
        // below rely on.
        request.setBody(new StringBody(send == null ? "{}" : new EntityEncoder().encode(send)));
        // A reply that is not a JSON object throws JSONException, which reaches the caller as
        // Exception.
        return new JSONObject(execute(request));
    }

    /** 同步上传文件，返回服务器保存的路径 */
    private static String upload(String name, File file, String suffix, String folder) throws Exception {
        // Multipart form with suffix, folder and a file part named "file"; no JSON content type is
        // set, unlike post.
        MultipartBody body = new MultipartBody();
        body.addParam("suffix", suffix);
        body.addParam("folder", folder);
        body.addFile("file", file);
        PostRequest request = new PostRequest(apiUrl(name));
        request.setBody(body);
        JSONObject reply = new JSONObject(execute(request));
        // A reply without status reads as 0 through optInt and counts as success; otherwise the
        // server's value text becomes the exception message.
        if (reply.optInt("status") != 0) {
            throw new Exception(reply.optString("value"));
        }
        // On success value is the saved path; a missing value yields the empty string.
        return reply.optString("value");
    }

    /**
     * Class-wide lock: all synchronous calls share HttpClient.getDefault() and set its cookie per
     * call, so two threads can't mix one call's cookie with another call's response.
     */
    private static synchronized String execute(PostRequest request) throws Exception {
        HttpClient client = HttpClient.getDefault();
        // The cookie cached from an earlier reply, or null before any, goes out with this request.
        client.setCookie(cookie());
        TextResponseHandler handler = new TextResponseHandler(client.execute(request));
        // Handled before the cookie is read back below, so the read happens only after the
        // response is complete.
        handler.handleResponse();
        String newCookie = client.getCookie();
        // Saved only when present and different from the cached one, so an unchanged session costs
        // no write and a null cookie never clears the cache.
        if (newCookie != null && !newCookie.equals(cookie())) {
            CookieInfo cookieInfo = new CookieInfo();
            cookieInfo.cookie = newCookie;
            EntityCache.save(cookieInfo);
        }
        // Text is returned unparsed; post and upload turn it into a JSONObject.
        return handler.getText();
    }

    private static String cookie() {
        // Read from EntityCache on every call rather than held in a field, so a cookie saved by
        // execute is used by the next request of either kind.
        CookieInfo cookieInfo = EntityCache.getSerializable(CookieInfo.class);
        return cookieInfo == null ? null : cookieInfo.cookie;
    }

    /** 异步请求，params依次为参数名和参数值 */
    private void request(String name, ResponseCallbacks.ResponseListener<JSONObject> listener,
                         ResponseCallbacks.ErrorListener errorListener, Object... params) {
        StringBuilder url = new StringBuilder(apiUrl(name));
        try {
            // Params come as name, value pairs, and i + 1 < length drops an unpaired trailing
            // name. Example: ("a", "1 2", "b", null) gives "?a=1+2" and no b.
            for (int i = 0; i + 1 < params.length; i += 2) {
                // A null value omits the whole pair, so optional parameters vanish from the URL
                // instead of being sent empty.
                if (params[i + 1] != null) {
                    // The first kept pair gets '?', later ones '&'; names go in unencoded, values
                    // through String.valueOf and UTF-8 URL encoding, so an int 3 becomes "3" and
                    // ',' becomes "%2C".
                    url.append(url.indexOf("?") < 0 ? '?' : '&').append(params[i]).append('=')
                            .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this branch only converts the
            // checked exception.
            throw new IllegalStateException(e);
        }
        Map<String, String> headers = new HashMap<>();
        String cookie = cookie();
        if (cookie != null) {
            // Only the cached cookie is sent; a cookie in the async reply is not written back,
            // unlike execute.
            headers.put("Cookie", cookie);
        }
        // Always a GET; the call returns at once and the outcome reaches the caller only through
        // the two listeners.
        RequestQueue.getDefault().add(new JsonObjectRequest(JsonObjectRequest.Method.GET, url.toString(), headers, listener, errorListener));
    }

    /** 列表参数以逗号连接 */
    private static String join(List<String> values) {
        // A null list gives null, which request then drops; an empty list gives "" and sends the
        // name with an empty value; ["a", "b"] gives "a,b".
        return values == null ? null : String.join(",", values);
    }

    ///////////////////////////// 实例方法（异步） /////////////////////////////

    /** 好友列表 */
    public void getContacts(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No parameters, so the URL carries no query string and the cookie header alone identifies
        // the session.
        request("getContacts", listener, errorListener);
    }

    /** 收藏安博 */
    public void addCommunityKeep(String anboId,
                                 ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // A null anboId drops anbo_id entirely rather than sending an empty value.
        request("addCommunityKeep", listener, errorListener, "anbo_id", anboId);
    }

    /** 关注公众号 */
    public void addConcern(String publicId,
                           ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Sends public_id only when publicId is non-null; the request goes out even without it.
        request("addConcern", listener, errorListener, "public_id", publicId);
    }

    /** 同意好友申请，加为好友 */
    public void addContact(String userId,
                           ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // user_id is URL-encoded, so ids with reserved characters arrive intact.
        request("addContact", listener, errorListener, "user_id", userId);
    }

    /** 加入群组，is_scan为1时是扫码入群 */
    public void addGroupUser(String userId, String groupId, String isScan,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // isScan is a String, so callers pass "1" for the scan case; null omits is_scan.
        request("addGroupUser", listener, errorListener, "user_id", userId, "group_id", groupId, "is_scan", isScan);
    }

    /** 把多个用户拉进群 */
    public void addGroupUsers(List<String> userIds, String groupId,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // userIds are joined by commas, e.g. ids a and b send user_ids=a%2Cb; a null list omits
        // user_ids.
        request("addGroupUsers", listener, errorListener, "user_ids", join(userIds), "group_id", groupId);
    }

    /** 发布见证动态，extra_id为图片（以cutting分隔）或视频地址 */
    public void addMoment(String pgsId, String content, String extraId, String mediaType, String videoCover,
                          ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Five optional pairs; each null field, such as videoCover on a post without video, is
        // left out of the query.
        request("addMoment", listener, errorListener,
                "pgs_id", pgsId, "content", content, "extra_id", extraId, "media_type", mediaType, "video_cover", videoCover);
    }

    /** 发起见证 */
    public void addPgs(String name, String enterEnd, String startTime, String endTime, String shopId, String details, String image,
                       ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // All seven values travel in the query string, each URL-encoded, so long details text
        // makes a long URL.
        request("addPgs", listener, errorListener,
                "name", name, "enter_end", enterEnd, "start_time", startTime, "end_time", endTime, "shop_id", shopId, "details", details, "image", image);
    }

    /** 收藏见证 */
    public void addPgsKeep(String pgsId,
                           ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Sends the same single pgs_id pair that delPgsKeep sends.
        request("addPgsKeep", listener, errorListener, "pgs_id", pgsId);
    }

    /** 发布笔记，is_draft为1时存为草稿 */
    public void addPgsResult(String pgsId, String resultId, String isDraft, String title, List<?> items,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) throws JSONException {
        // 每项转成 {type, content, video_image}：图片(2)取image_url，视频(3)取video_url，文字取text
        JSONArray beans = new JSONArray(new Gson().toJson(items));
        // A null items list serializes to "null", which the JSONArray constructor above rejects
        // with JSONException, so no request is sent.
        JSONArray contents = new JSONArray();
        for (int i = 0; i < beans.length(); i++) {
            JSONObject bean = beans.getJSONObject(i);
            // optString turns a numeric type into text, so 2 and "2" both match below; a missing
            // type becomes "".
            String type = bean.optString("type");
            JSONObject content = new JSONObject();
            content.put("type", type);
            // Example: an item with type 2 and image_url u gives content u; any type other than 2
            // or 3 reads text, and a missing field gives "".
            content.put("content", bean.optString("2".equals(type) ? "image_url" : "3".equals(type) ? "video_url" : "text"));
            // video_image is always written, as "" when absent, so every element has all three
            // keys.
            content.put("video_image", bean.optString("video_image"));
            contents.put(content);
        }
        // content_list goes as the array's JSON text, URL-encoded like any other value; an empty
        // items list sends "[]".
        request("addPgsResult", listener, errorListener,
                "pgs_id", pgsId, "result_id", resultId, "is_draft", isDraft, "title", title, "content_list", contents);
    }

    /** 赞见证 */
    public void addPgsSupport(String pgsId,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Single pgs_id pair; a null id sends the request with no query at all.
        request("addPgsSupport", listener, errorListener, "pgs_id", pgsId);
    }

    /** 报名见证 */
    public void addPgsUser(String pgsId, String name, String mobile,
                           ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // name and mobile are encoded as UTF-8, so non-ASCII names arrive percent-escaped.
        request("addPgsUser", listener, errorListener, "pgs_id", pgsId, "name", name, "mobile", mobile);
    }

    /** 邀请保障官 */
    public void addPgsVolunteers(String pgsId, List<String> userIds,
                                 ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // user_ids is the comma-joined list; an empty list still sends user_ids, with an empty
        // value.
        request("addPgsVolunteers", listener, errorListener, "pgs_id", pgsId, "user_ids", join(userIds));
    }

    /** 在群里推荐商品或课程 */
    public void addRecommend(String groupId, String type, String typeId,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // type and typeId are strings here, so null drops them, unlike the int type of
        // saveSupport.
        request("addRecommend", listener, errorListener, "group_id", groupId, "type", type, "type_id", typeId);
    }

    /** 记录一次商品分享 */
    public void addRelationGoodsShareNum(String relationId, String goodsId,
                                         ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Two optional pairs, relation_id then goods_id; either is dropped when null.
        request("addRelationGoodsShareNum", listener, errorListener, "relation_id", relationId, "goods_id", goodsId);
    }

    /** 赞课程 */
    public void addRoomSupport(String roomId,
                               ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Single room_id pair, the same one delRoomSupport sends.
        request("addRoomSupport", listener, errorListener, "room_id", roomId);
    }

    /** 立即购买时可用的优惠券 */
    public void buyCoupon(String sizeId, int num, String groupId,
                          ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // num is an int, so it is always sent, even 0; a null sizeId or groupId drops only that
        // pair.
        request("buyCoupon", listener, errorListener, "size_id", sizeId, "num", num, "group_id", groupId);
    }

    /** 取消点赞 */
    public void cancelSupport(int type, String typeId,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // The int type is always present; only type_id can be dropped by passing null.
        request("cancelSupport", listener, errorListener, "type", type, "type_id", typeId);
    }

    /** 通讯录里的号码对应的用户 */
    public void contactsUsers(List<String> mobiles, List<String> names,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // The two lists are joined separately; mobile and phone_name line up only if the caller
        // keeps them the same length and order.
        request("contactsUsers", listener, errorListener, "mobile", join(mobiles), "phone_name", join(names));
    }

    /** 删除安博 */
    public void delCommunity(String anboId,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // anbo_id only; a null id leaves the URL without a query.
        request("delCommunity", listener, errorListener, "anbo_id", anboId);
    }

    /** 取消关注公众号 */
    public void delConcern(String publicId,
                           ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // public_id only, the same parameter addConcern sends.
        request("delConcern", listener, errorListener, "public_id", publicId);
    }

    /** 取消关注 */
    public void delFansUser(String userId,
                            ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Single user_id pair for one user; delFansUsers takes a list instead.
        request("delFansUser", listener, errorListener, "user_id", userId);
    }

    /** 取消关注多个用户 */
    public void delFansUsers(List<String> userIds,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // A null list drops user_ids; an empty list sends it with an empty value.
        request("delFansUsers", listener, errorListener, "user_ids", join(userIds));
    }

    /** 取消收藏见证 */
    public void delPgsKeep(String pgsId,
                           ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // pgs_id only, matching addPgsKeep's parameter.
        request("delPgsKeep", listener, errorListener, "pgs_id", pgsId);
    }

    /** 取消赞见证 */
    public void delPgsSupport(String pgsId,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // pgs_id only, matching addPgsSupport's parameter.
        request("delPgsSupport", listener, errorListener, "pgs_id", pgsId);
    }

    /** 删除群推荐 */
    public void delRecommend(String commendId,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // commend_id is the parameter name the server reads; a null id drops it.
        request("delRecommend", listener, errorListener, "commend_id", commendId);
    }

    /** 取消赞课程 */
    public void delRoomSupport(String roomId,
                               ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // room_id only, matching addRoomSupport's parameter.
        request("delRoomSupport", listener, errorListener, "room_id", roomId);
    }

    /** 退出群组 */
    public void deleteGroupUser(String groupId,
                                ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // group_id only; the session cookie tells the server which member leaves.
        request("deleteGroupUser", listener, errorListener, "group_id", groupId);
    }

    /** 缴纳保证金 */
    public void depositConsignee(String money, String payType, String mobileType,
                                 ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // money is a string and is sent exactly as given, with no formatting or rounding.
        request("depositConsignee", listener, errorListener,
                "money", money, "pay_type", payType, "mobile_type", mobileType);
    }

    /** 下架商品，reason_img_url为图片（以cutting分隔） */
    public void disableRelationGoods(String goodsId, String reason, String reasonImgUrl,
                                     ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // reasonImgUrl arrives already joined by the caller; this method does no joining itself.
        request("disableRelationGoods", listener, errorListener,
                "goods_id", goodsId, "reason", reason, "reason_img_url", reasonImgUrl);
    }

    /** 修改个人简介 */
    public void editAbout(String about,
                          ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // The about text is URL-encoded, so spaces become '+' and line breaks are percent-escaped.
        request("editAbout", listener, errorListener, "about", about);
    }

    /** 修改好友备注 */
    public void editContactRemark(String userId, String remark,
                                  ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // A null remark drops the remark pair while user_id is still sent.
        request("editContactRemark", listener, errorListener, "user_id", userId, "remark", remark);
    }

    /** 转让群主，is_exit为1时原群主同时退群 */
    public void editGroupOwner(String groupId, String userId, String isExit,
                               ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // isExit is a String; null omits is_exit entirely.
        request("editGroupOwner", listener, errorListener, "group_id", groupId, "user_id", userId, "is_exit", isExit);
    }

    /** 修改头像 */
    public void editHeadImage(String headImage,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // headImage is passed through as given, for instance a path returned by uploadImage.
        request("editHeadImage", listener, errorListener, "head_image", headImage);
    }

    /** 接受见证 */
    public void editPgsStatus(String pgsId,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // pgs_id only; the session cookie identifies who accepts.
        request("editPgsStatus", listener, errorListener, "pgs_id", pgsId);
    }

    /** 修改性别 */
    public void editSex(String sex,
                        ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // sex is sent as the given string, with no mapping here.
        request("editSex", listener, errorListener, "sex", sex);
    }

    /** 修改昵称 */
    public void editUsername(String username,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // username is URL-encoded as UTF-8 before it goes into the query.
        request("editUsername", listener, errorListener, "username", username);
    }

    /** 修改安佑号 */
    public void editWelrolixId(String welrolixId,
                               ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // welrolix_id is sent as given; this method does no format check.
        request("editWelrolixId", listener, errorListener, "welrolix_id", welrolixId);
    }

    /** 上架商品 */
    public void enableRelationGoods(int position, String goodsId,
                                    ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // position is an int and always sent, 0 included.
        request("enableRelationGoods", listener, errorListener, "position", position, "goods_id", goodsId);
    }

    /** 兑换优惠券 */
    public void exchangeCoupon(String code,
                               ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // The code is URL-encoded, so spaces become '+'.
        request("exchangeCoupon", listener, errorListener, "code", code);
    }

    /** 我的安博列表 */
    public void getAnboList(String page, String size, String maxId, String tag, String type,
                            ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Paging values are strings; pass null to leave page, size or max_id out of the query.
        request("getAnboList", listener, errorListener,
                "page", page, "size", size, "max_id", maxId, "tag", tag, "type", type);
    }

    /** 安博详情 */
    public void getBlogById(String anboId,
                            ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // anbo_id only; the result comes back through the listener.
        request("getBlogById", listener, errorListener, "anbo_id", anboId);
    }

    /** 用户的安博列表 */
    public void getBlogByTag(String page, String size, String maxId, String tag, String userId,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Five optional pairs; a null tag or userId simply drops that filter.
        request("getBlogByTag", listener, errorListener,
                "page", page, "size", size, "max_id", maxId, "tag", tag, "user_id", userId);
    }

    /** 精选健康生活 */
    public void getChosenActivity(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No parameters, so the URL is the bare endpoint.
        request("getChosenActivity", listener, errorListener);
    }

    /** 精选专栏 */
    public void getChosenColumn(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No parameters, so the URL is the bare endpoint.
        request("getChosenColumn", listener, errorListener);
    }

    /** 评论列表 */
    public void getComment(int type, String typeId, String page, String size, String maxId,
                           ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // The int type is always sent; the paging pairs drop out when null.
        request("getComment", listener, errorListener,
                "type", type, "type_id", typeId, "page", page, "size", size, "max_id", maxId);
    }

    /** 评论详情 */
    public void getCommentById(String commentId,
                               ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // comment_id only; a null id sends the request without it.
        request("getCommentById", listener, errorListener, "comment_id", commentId);
    }

    /** 转发列表 */
    public void getCommentShareUsers(int type, String typeId, String page, String size, String maxId,
                                     ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Same parameter set as getComment and getCommentSupportUsers, only the endpoint differs.
        request("getCommentShareUsers", listener, errorListener,
                "type", type, "type_id", typeId, "page", page, "size", size, "max_id", maxId);
    }

    /** 点赞的用户 */
    public void getCommentSupportUsers(int type, String typeId, String page, String size, String maxId,
                                       ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Same parameter set as getCommentShareUsers, only the endpoint differs.
        request("getCommentSupportUsers", listener, errorListener,
                "type", type, "type_id", typeId, "page", page, "size", size, "max_id", maxId);
    }

    /** 社区首页列表 */
    public void getCommunityIndex(String page, String size, String maxId,
                                  ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // GET with query parameters; CommunityApi.getCommunityIndex reaches the same endpoint by
        // synchronous JSON post.
        request("getCommunityIndex", listener, errorListener, "page", page, "size", size, "max_id", maxId);
    }

    /** 我的优惠券 */
    public void getCoupon(String page, String size, String maxId, String type,
                          ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // type is a string here, so a null type drops the filter.
        request("getCoupon", listener, errorListener, "page", page, "size", size, "max_id", maxId, "type", type);
    }

    /** 商品下架原因 */
    public void getDisableReason(String relationId,
                                 ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // relation_id only; a null id sends the request without it.
        request("getDisableReason", listener, errorListener, "relation_id", relationId);
    }

    /** 关注用户 */
    public void getFansUsers(String userId,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // user_id only; the parameter name matches getFriendInfo's.
        request("getFansUsers", listener, errorListener, "user_id", userId);
    }

    /** 好友资料 */
    public void getFriendInfo(String userId,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // user_id only; the session cookie is added as usual.
        request("getFriendInfo", listener, errorListener, "user_id", userId);
    }

    /** 我加入的群 */
    public void getGroup(String page, String size,
                         ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Only page and size; this endpoint takes no max_id.
        request("getGroup", listener, errorListener, "page", page, "size", size);
    }

    /** 群头像 */
    public void getGroupImg(String groupId,
                            ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // group_id only; a null id drops it.
        request("getGroupImg", listener, errorListener, "group_id", groupId);
    }

    /** 群推荐列表 */
    public void getGroupRecommendList(String groupId,
                                      ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // group_id only; a null id drops it.
        request("getGroupRecommendList", listener, errorListener, "group_id", groupId);
    }

    /** 群成员 */
    public void getGroupUser(String groupId,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // group_id only; a null id drops it.
        request("getGroupUser", listener, errorListener, "group_id", groupId);
    }

    /** 农事记录详情 */
    public void getGrowNoteInfo(String recordId,
                                ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // record_id is the parameter name; a null id drops it.
        request("getGrowNoteInfo", listener, errorListener, "record_id", recordId);
    }

    /** 热门省份 */
    public void getHotPro(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No parameters; getHotProvinces below calls a different endpoint synchronously.
        request("getHotPro", listener, errorListener);
    }

    /** 我的收藏 */
    public void getKeep(String page, String size, String type,
                        ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Paging by page and size only, plus an optional type filter.
        request("getKeep", listener, errorListener, "page", page, "size", size, "type", type);
    }

    /** 群资料 */
    public void getMessageGroup(String groupId,
                                ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // group_id only; a null id drops it.
        request("getMessageGroup", listener, errorListener, "group_id", groupId);
    }

    /** 动态详情 */
    public void getMomentById(String dynamicId,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // dynamic_id is the parameter name; a null id drops it.
        request("getMomentById", listener, errorListener, "dynamic_id", dynamicId);
    }

    /** 见证的动态列表 */
    public void getMomentList(String pgsId, String page, String size, String maxId,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // pgs_id plus three optional paging pairs.
        request("getMomentList", listener, errorListener, "pgs_id", pgsId, "page", page, "size", size, "max_id", maxId);
    }

    /** 我关注的人 */
    public void getMyConcern(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No parameters; the session cookie decides whose list comes back.
        request("getMyConcern", listener, errorListener);
    }

    /** 我的钱包 */
    public void getMyWallet(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No parameters; the session cookie decides whose wallet comes back.
        request("getMyWallet", listener, errorListener);
    }

    /** 通知列表 */
    public void getNoticeList(String page, String size, String maxId, String keyword,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // keyword is URL-encoded; null leaves the search term out.
        request("getNoticeList", listener, errorListener,
                "page", page, "size", size, "max_id", maxId, "keyword", keyword);
    }

    /** 未读通知数 */
    public void getUnreadNoticeCount(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // The count arrives through the listener; storing it, e.g. via
        // WelroLixApplication.setUnreadNoticeCount, is left to the caller.
        request("getUnreadNoticeCount", listener, errorListener);
    }

    /** 用户的见证 */
    public void getPgsAct(String userId, String type,
                          ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Two optional pairs, user_id and type.
        request("getPgsAct", listener, errorListener, "user_id", userId, "type", type);
    }

    /** 附近的见证 */
    public void getPgsByLocation(double latitude, double longitude,
                                 ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Doubles are always sent via String.valueOf, e.g. 39.9 as "39.9"; an unset
        // WelroLixApplication location gives 0.0.
        request("getPgsByLocation", listener, errorListener, "latitude", latitude, "longitude", longitude);
    }

    /** 见证首页横幅 */
    public void getPgsCross(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No parameters, so the URL is the bare endpoint.
        request("getPgsCross", listener, errorListener);
    }

    /** 见证首页列表 */
    public void getPgsIndex(String provinceId,
                            ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // province_id only; a null id drops it.
        request("getPgsIndex", listener, errorListener, "province_id", provinceId);
    }

    /** 见证详情 */
    public void getPgsInfo(String pgsId,
                           ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // pgs_id only; a null id drops it.
        request("getPgsInfo", listener, errorListener, "pgs_id", pgsId);
    }

    /** 按省份的见证列表 */
    public void getPgsListByProvince(String page, String size, String maxId, String goodsId, String provinceId,
                                     ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // goods_id and province_id are optional filters on top of paging.
        request("getPgsListByProvince", listener, errorListener,
                "page", page, "size", size, "max_id", maxId, "goods_id", goodsId, "province_id", provinceId);
    }

    /** 按状态的见证列表 */
    public void getPgsListByStatus(String page, String size, String maxId, String status, String provinceId,
                                   ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // status is a string here; null drops the status filter.
        request("getPgsListByStatus", listener, errorListener,
                "page", page, "size", size, "max_id", maxId, "status", status, "province_id", provinceId);
    }

    /** 见证报告列表 */
    public void getPgsReportType(String pgsId,
                                 ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // pgs_id only; a null id drops it.
        request("getPgsReportType", listener, errorListener, "pgs_id", pgsId);
    }

    /** 见证的笔记列表 */
    public void getPgsResult(String page, String size, String maxId, String pgsId,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Paging pairs come first, pgs_id last; pair order changes only the URL text.
        request("getPgsResult", listener, errorListener, "page", page, "size", size, "max_id", maxId, "pgs_id", pgsId);
    }

    /** 笔记详情 */
    public void getPgsResultInfo(String resultId,
                                 ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // result_id only; a null id drops it.
        request("getPgsResultInfo", listener, errorListener, "result_id", resultId);
    }

    /** 见证的报名用户 */
    public void getPgsUser(String pgsId, String page, String size, String maxId,
                           ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // pgs_id plus three optional paging pairs.
        request("getPgsUser", listener, errorListener, "pgs_id", pgsId, "page", page, "size", size, "max_id", maxId);
    }

    /** 最新的几个直播 */
    public void getPiliByNum(String num,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // num is a string here, so a null value omits it.
        request("getPiliByNum", listener, errorListener, "num", num);
    }

    /** 直播列表 */
    public void getPiliList(String pgsId, String page, String size, String maxId,
                            ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // pgs_id plus three optional paging pairs.
        request("getPiliList", listener, errorListener, "pgs_id", pgsId, "page", page, "size", size, "max_id", maxId);
    }

    /** 安博关联的商品 */
    public void getProductByBlog(String anboId,
                                 ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // anbo_id only; a null id drops it.
        request("getProductByBlog", listener, errorListener, "anbo_id", anboId);
    }

    /** 公众号文章列表 */
    public void getPublicArticles(String publicId,
                                  ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // public_id only; a null id drops it.
        request("getPublicArticles", listener, errorListener, "public_id", publicId);
    }

    /** 公众号资料 */
    public void getPublicDetail(String publicId,
                                ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // public_id only; a null id drops it.
        request("getPublicDetail", listener, errorListener, "public_id", publicId);
    }

    /** 公众号列表 */
    public void getPublicList(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No parameters, so the URL is the bare endpoint.
        request("getPublicList", listener, errorListener);
    }

    /** 笔记草稿 */
    public void getResultDraft(String pgsId,
                               ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // pgs_id only; the session cookie tells whose draft is meant.
        request("getResultDraft", listener, errorListener, "pgs_id", pgsId);
    }

    /** 专栏打赏列表 */
    public void getRewardList(String columnId, String page, String size, String maxId,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // column_id plus three optional paging pairs.
        request("getRewardList", listener, errorListener,
                "column_id", columnId, "page", page, "size", size, "max_id", maxId);
    }

    /** 课程分类 */
    public void getRoomClassify(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No parameters, so the URL is the bare endpoint.
        request("getRoomClassify", listener, errorListener);
    }

    /** 课程列表 */
    public void getRoomList(String page, String size, String maxId, String classifyId, String sortType,
                            ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // classify_id and sort_type are optional; null leaves either out.
        request("getRoomList", listener, errorListener,
                "page", page, "size", size, "max_id", maxId, "classify_id", classifyId, "sort_type", sortType);
    }

    /** 商家列表 */
    public void getSellerList(String page, String size, String keyword,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No max_id here; paging uses page and size with an optional keyword.
        request("getSellerList", listener, errorListener, "page", page, "size", size, "keyword", keyword);
    }

    /** 分类轮播图，above为分类 */
    public void getTypeCarousel(String above,
                                ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // above is sent as given; null drops it.
        request("getTypeCarousel", listener, errorListener, "above", above);
    }

    /** 购物车结算时可用的优惠券 */
    public void getUsableCoupon(String cartIds,
                                ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // cartIds arrives as one string; no joining is done here, unlike the List-based methods.
        request("getUsableCoupon", listener, errorListener, "cart_ids", cartIds);
    }

    /** 用户资料 */
    public void getUserInfoByIds(String userIds,
                                 ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // userIds is a ready string, unlike getUserInfoByMessages, which builds it from messages.
        request("getUserInfoByIds", listener, errorListener, "user_ids", userIds);
    }

    /** 好友申请发送者的资料 */
    public void getUserInfoByMessages(List<InviteMessage> messages,
                                      ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Sender ids are collected in message order with duplicates kept; a null messages list
        // throws NullPointerException here.
        List<String> senders = new ArrayList<>();
        for (InviteMessage message : messages) {
            senders.add(message.getFrom());
        }
        // An empty message list still sends user_ids, with an empty value.
        request("getUserInfoByMessages", listener, errorListener, "user_ids", join(senders));
    }

    /** 用户的笔记 */
    public void getUserResult(String page, String size, String maxId, String userId,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Paging pairs plus an optional user_id.
        request("getUserResult", listener, errorListener,
                "page", page, "size", size, "max_id", maxId, "user_id", userId);
    }

    /** 可邀请的保障官 */
    public void getWitness(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No parameters, so the URL is the bare endpoint.
        request("getWitness", listener, errorListener);
    }

    /** 把多个用户移出群 */
    public void kickGroupUsers(List<String> userIds, String groupId,
                               ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // userIds joined by commas; a null list drops user_ids but group_id is still sent.
        request("kickGroupUsers", listener, errorListener, "user_ids", join(userIds), "group_id", groupId);
    }

    /** 订单支付 */
    public void pay(String orderId, String payType, String mobileType,
                    ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // order_id, pay_type and mobile_type go in the query; the reply comes only through the
        // listener.
        request("pay", listener, errorListener, "order_id", orderId, "pay_type", payType, "mobile_type", mobileType);
    }

    /** 可选的商品 */
    public void purchaseGoods(int type, String goodsSource,
                              ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // The int type is always sent; goods_source drops when null.
        request("purchaseGoods", listener, errorListener, "type", type, "goods_source", goodsSource);
    }

    /** 通知标为已读 */
    public void readNotice(String msgId,
                           ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // msg_id only; a null id drops it.
        request("readNotice", listener, errorListener, "msg_id", msgId);
    }

    /** 取消收藏安博 */
    public void removeCommunityKeep(String anboId,
                                    ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // anbo_id only, the same parameter addCommunityKeep sends.
        request("removeCommunityKeep", listener, errorListener, "anbo_id", anboId);
    }

    /** 认证活动排行 */
    public void requestAuthActivities(String type, String page, String size, String keyword,
                                      ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Four optional string pairs; any null one is left out.
        request("requestAuthActivities", listener, errorListener,
                "type", type, "page", page, "size", size, "keyword", keyword);
    }

    /** 讲堂排行 */
    public void requestClasses(String page, String size, String keyword,
                               ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Three optional string pairs; any null one is left out.
        request("requestClasses", listener, errorListener, "page", page, "size", size, "keyword", keyword);
    }

    /** 社区评论列表，max_id为上一页的max_id */
    public void requestComments(String communityId, String page, String size, String maxId,
                                ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // community_id plus three optional paging pairs.
        request("requestComments", listener, errorListener,
                "community_id", communityId, "page", page, "size", size, "max_id", maxId);
    }

    /** 社群首页 */
    public void requestCommunityGroups(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No parameters, so the URL is the bare endpoint.
        request("requestCommunityGroups", listener, errorListener);
    }

    /** 群的图片 */
    public void requestGroupInfo(String groupId,
                                 ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // group_id only; a null id drops it.
        request("requestGroupInfo", listener, errorListener, "group_id", groupId);
    }

    /** 店铺审核状态 */
    public void requestShopStatus(String shopCheckKey,
                                  ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // shop_check_key is sent as given; null drops it.
        request("requestShopStatus", listener, errorListener, "shop_check_key", shopCheckKey);
    }

    /** 打赏 */
    public void rewardAll(String rewardId, String rewardType, String money, String payType, String mobileType,
                          ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Five string pairs; money is passed through unformatted.
        request("rewardAll", listener, errorListener,
                "reward_id", rewardId, "reward_type", rewardType, "money", money, "pay_type", payType, "mobile_type", mobileType);
    }

    /** 打赏安博 */
    public void rewardCommunity(String anboId, String money, String payType, String mobileType,
                                ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Same payment trio as rewardGoods and rewardPgs, keyed by anbo_id.
        request("rewardCommunity", listener, errorListener,
                "anbo_id", anboId, "money", money, "pay_type", payType, "mobile_type", mobileType);
    }

    /** 打赏商品 */
    public void rewardGoods(String goodsId, String money, String payType, String mobileType,
                            ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Same payment trio as rewardCommunity, keyed by goods_id.
        request("rewardGoods", listener, errorListener,
                "goods_id", goodsId, "money", money, "pay_type", payType, "mobile_type", mobileType);
    }

    /** 预设的打赏金额 */
    public void rewardMoney(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // No parameters, so the URL is the bare endpoint.
        request("rewardMoney", listener, errorListener);
    }

    /** 打赏见证 */
    public void rewardPgs(String pgsId, String money, String payType, String mobileType,
                          ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Same payment trio as rewardGoods, keyed by pgs_id.
        request("rewardPgs", listener, errorListener,
                "pgs_id", pgsId, "money", money, "pay_type", payType, "mobile_type", mobileType);
    }

    /** 发表评论 */
    public void saveComment(int type, String typeId, String content,
                            ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // The int type is always sent; content is URL-encoded as UTF-8.
        request("saveComment", listener, errorListener, "type", type, "type_id", typeId, "content", content);
    }

    /** 记录访问足迹，不关心回复 */
    public void saveFootprint(String type, String typeId) {
        // Both listeners are null, so no caller learns the outcome; the cookie header is still
        // added.
        request("saveFootprint", null, null, "type", type, "type_id", typeId);
    }

    /** 记录一次分享 */
    public void saveShare(int type, String typeId,
                          ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // The int type is always sent; type_id drops when null.
        request("saveShare", listener, errorListener, "type", type, "type_id", typeId);
    }

    /** 点赞 */
    public void saveSupport(int type, String typeId,
                            ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // Same parameters as cancelSupport: an always-present int type and an optional type_id.
        request("saveSupport", listener, errorListener, "type", type, "type_id", typeId);
    }

    /** 搜索通知 */
    public void searchNotice(String keyword,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // keyword only; getNoticeList takes the same keyword alongside paging.
        request("searchNotice", listener, errorListener, "keyword", keyword);
    }

    /** 搜索用户 */
    public void searchUser(String keyword,
                           ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // keyword is URL-encoded; null sends the request without it.
        request("searchUser", listener, errorListener, "keyword", keyword);
    }

    /** 短信邀请通讯录好友 */
    public void sendNews(String mobile,
                         ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // A single mobile number, sent as given.
        request("sendNews", listener, errorListener, "mobile", mobile);
    }

    /** 分享赚钱的商品 */
    public void shareMakeMoney(String type,
                               ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // type only; null sends the request without it.
        request("shareMakeMoney", listener, errorListener, "type", type);
    }

    /** 收益明细 */
    public void shareProfitDetailed(String page, String size, String category,
                                    ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // category is the filter name; null drops it.
        request("shareProfitDetailed", listener, errorListener, "page", page, "size", size, "category", category);
    }

    /** 修改群名称或群公告 */
    public void updateGroup(String groupId, String name, String notice,
                            ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // A null name or notice is left out, so a caller can change just one of them.
        request("updateGroup", listener, errorListener, "group_id", groupId, "name", name, "notice", notice);
    }

    /** 检查新版本 */
    public void upgradePgs(String channel, int versionCode, String mobileType,
                           ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        // versionCode is an int and always sent; channel and mobileType drop when null.
        request("upgradePgs", listener, errorListener,
                "channel", channel, "version_code", versionCode, "mobile_type", mobileType);
    }

    ///////////////////////////// 静态方法（同步） /////////////////////////////

    public static String uploadImage(File file, String suffix, String folder) throws Exception {
        // Same multipart path as uploadFile, differing only in endpoint name; returns the stored
        // path or throws with the server's message.
        return upload("uploadImage", file, suffix, folder);
    }

    /**
     * Shares upload with uploadImage; a non-zero status throws, so a returned string means the
     * server accepted the file.
     */
    public static String uploadFile(File file, String suffix, String folder) throws Exception {
        return upload("uploadFile", file, suffix, folder);
    }

    /**
     * Posts "{}" because send is null, then checks status itself, unlike most static calls.
     */
    public static JSONArray getHotProvinces() throws Exception {
        JSONObject reply = post("getHotProvinces", null);
        if (reply.optInt("status") != 0) {
            throw new Exception(reply.optString("value"));
        }
        // optJSONArray gives null when value is missing or not an array, so callers must handle
        // null.
        return reply.optJSONArray("value");
    }

    /**
     * The BaseSend entity is JSON-posted; the raw reply comes back with status left to the caller.
     */
    public static JSONObject addActivityNote(BaseSend send) throws Exception {
        return post("addActivityNote", send);
    }

    /**
     * AddReceiveGoodAddressSend is encoded by EntityEncoder into the JSON body.
     */
    public static JSONObject addAddress(AddReceiveGoodAddressSend send) throws Exception {
        return post("addAddress", send);
    }

    /**
     * Returns the raw {status, value} reply; a non-zero status does not throw here.
     */
    public static JSONObject addBankCard(AddBankCardSend send) throws Exception {
        return post("addBankCard", send);
    }

    /**
     * Runs under execute's lock, so it waits while another synchronous call is in flight.
     */
    public static JSONObject addCollection(AddCollectionSend send) throws Exception {
        return post("addCollection", send);
    }

    /**
     * May update the cached session cookie when the reply carries a new one.
     */
    public static JSONObject addFeedback(AddFeedBackSend send) throws Exception {
        return post("addFeedback", send);
    }

    /**
     * Blocking call; the reply is parsed into a JSONObject before it is returned.
     */
    public static JSONObject addGrowNote(AddGrowNoteSend send) throws Exception {
        return post("addGrowNote", send);
    }

    /**
     * A reply that is not a JSON object throws JSONException from post.
     */
    public static JSONObject addLesson(AddLessonSend send) throws Exception {
        return post("addLesson", send);
    }

    /**
     * Entity encoded as JSON; status checking is left to the caller.
     */
    public static JSONObject addLessonComment(LessonCommentSend send) throws Exception {
        return post("addLessonComment", send);
    }

    /**
     * Raw reply returned; a non-zero status still returns normally.
     */
    public static JSONObject addShop(AddShopSend send) throws Exception {
        return post("addShop", send);
    }

    /**
     * Accepts any BaseSend, so the caller chooses the concrete entity.
     */
    public static JSONObject addToCart(BaseSend send) throws Exception {
        return post("addToCart", send);
    }

    /**
     * Blocking JSON post; the caller's thread waits for the server.
     */
    public static JSONObject addUserAlbum(AddUserAlbumSend send) throws Exception {
        return post("addUserAlbum", send);
    }

    /**
     * Raw reply; the caller checks status before trusting value.
     */
    public static JSONObject cancelCollectLesson(CancelCollecteLessonSend send) throws Exception {
        return post("cancelCollectLesson", send);
    }

    /**
     * Decodes the entire reply text, status included, into CancelOrderRecv; it does not check
     * status first.
     */
    public static CancelOrderRecv cancelOrder(CancelOrderSend send) throws Exception {
        return new EntityDecoder().decode(post("cancelOrder", send).toString(), CancelOrderRecv.class);
    }

    /**
     * Raw reply; network and parse failures propagate as Exception.
     */
    public static JSONObject cancelRefund(CancelRefundSend send) throws Exception {
        return post("cancelRefund", send);
    }

    /**
     * Entity posted as JSON; status left to the caller.
     */
    public static JSONObject changeActivityState(ChangeActivityStateSend send) throws Exception {
        return post("changeActivityState", send);
    }

    /**
     * Blocking call under the shared lock; the raw reply is returned.
     */
    public static JSONObject choseActivityVolunteer(ChoseActivityVolunteerSend send) throws Exception {
        return post("choseActivityVolunteer", send);
    }

    /**
     * Raw reply; a non-zero status does not throw here.
     */
    public static JSONObject collectLesson(CollecteLessonSend send) throws Exception {
        return post("collectLesson", send);
    }

    /**
     * JSON body from EntityEncoder; the raw reply is returned.
     */
    public static JSONObject completeActivityInfo(CompleteActivityInfoSend send) throws Exception {
        return post("completeActivityInfo", send);
    }

    /**
     * Whole reply text, status included, is decoded into OrderConfirmReceiveGoodRecv.
     */
    public static OrderConfirmReceiveGoodRecv confirmReceiveGood(OrderConfirmReceiveGoodSend send) throws Exception {
        return new EntityDecoder().decode(post("confirmReceiveGood", send).toString(), OrderConfirmReceiveGoodRecv.class);
    }

    /**
     * Raw reply returned; status checking is the caller's job.
     */
    public static JSONObject createActivity(CreateActivitySend send) throws Exception {
        return post("createActivity", send);
    }

    /**
     * Blocking JSON post; the reply comes back parsed but unchecked.
     */
    public static JSONObject createLive(PostLessonLiveSend send) throws Exception {
        return post("createLive", send);
    }

    /**
     * Raw reply; the caller reads status before value.
     */
    public static JSONObject createOrder(ShopCarGoodGenerateOrderSend send) throws Exception {
        return post("createOrder", send);
    }

    /**
     * Same shape as createOrder with a cart entity; the raw reply is returned.
     */
    public static JSONObject createOrderFromCart(ShopCarGenerateOrderSend send) throws Exception {
        return post("createOrderFromCart", send);
    }

    /**
     * Raw reply; a non-zero status still returns normally.
     */
    public static JSONObject deleteAddress(DeleteReceiveGoodAddressSend send) throws Exception {
        return post("deleteAddress", send);
    }

    /**
     * Blocking call; failures propagate as Exception.
     */
    public static JSONObject deleteBankCard(DeleteBankCardSend send) throws Exception {
        return post("deleteBankCard", send);
    }

    /**
     * Raw reply; status is left to the caller.
     */
    public static JSONObject deleteCartGood(DeleteShopCarGoodSend send) throws Exception {
        return post("deleteCartGood", send);
    }

    /**
     * JSON-posted entity; the raw reply is returned.
     */
    public static JSONObject deleteCollection(DeleteCollectionSend send) throws Exception {
        return post("deleteCollection", send);
    }

    /**
     * Whole reply text, status included, is decoded into DeleteOrderRecv.
     */
    public static DeleteOrderRecv deleteOrder(DeleteOrderSend send) throws Exception {
        return new EntityDecoder().decode(post("deleteOrder", send).toString(), DeleteOrderRecv.class);
    }

    /**
     * Raw reply; status checking is the caller's job.
     */
    public static JSONObject deleteUserAlbum(DeleteUserAlbumSend send) throws Exception {
        return post("deleteUserAlbum", send);
    }

    /**
     * Blocking JSON post; the raw reply is returned.
     */
    public static JSONObject dislikeActivity(ActivityDisLikeSend send) throws Exception {
        return post("dislikeActivity", send);
    }

    /**
     * Raw reply; a non-zero status does not throw here.
     */
    public static JSONObject dislikeComment(CommentDislikeSend send) throws Exception {
        return post("dislikeComment", send);
    }

    /**
     * Any BaseSend is accepted; the raw reply is returned.
     */
    public static JSONObject dislikeLessonComment(BaseSend send) throws Exception {
        return post("dislikeLessonComment", send);
    }

    /**
     * Raw reply; the caller checks status.
     */
    public static JSONObject dislikeNote(DislikeNoteSend send) throws Exception {
        return post("dislikeNote", send);
    }

    /**
     * Blocking call under execute's lock; the raw reply is returned.
     */
    public static JSONObject editAddress(ModifyReceiveGoodAddressSend send) throws Exception {
        return post("editAddress", send);
    }

    /**
     * Raw reply; a non-zero status still returns normally.
     */
    public static JSONObject editCartGood(ModifyShopCarGoodSend send) throws Exception {
        return post("editCartGood", send);
    }

    /**
     * JSON-posted entity; status left to the caller.
     */
    public static JSONObject editLiveViewerCount(ModifySeePeopleCountSend send) throws Exception {
        return post("editLiveViewerCount", send);
    }

    /**
     * Raw reply; failures propagate as Exception.
     */
    public static JSONObject editNoticeSet(EditNoticeSetSend send) throws Exception {
        return post("editNoticeSet", send);
    }

    /**
     * Raw reply; the caller reads status before value.
     */
    public static JSONObject editPersonInfo(EditPersonInfoSend send) throws Exception {
        return post("editPersonInfo", send);
    }

    /**
     * Blocking JSON post; the raw reply is returned.
     */
    public static JSONObject followUser(PayAttentionUserSend send) throws Exception {
        return post("followUser", send);
    }

    /**
     * Raw reply; status checking is the caller's job.
     */
    public static JSONObject getActivityGoods(GetActivityGoodsSend send) throws Exception {
        return post("getActivityGoods", send);
    }

    /**
     * Raw reply; a non-zero status does not throw here.
     */
    public static JSONObject getAddressList(GetReceiveGoodAddressListSend send) throws Exception {
        return post("getAddressList", send);
    }

    /**
     * Any BaseSend is accepted; the raw reply is returned.
     */
    public static JSONObject getCart(BaseSend send) throws Exception {
        return post("getCart", send);
    }

    /**
     * Blocking call; the reply comes back parsed but unchecked.
     */
    public static JSONObject getCartOrderInfo(ShopCarToOrderInfoSend send) throws Exception {
        return post("getCartOrderInfo", send);
    }

    /**
     * Raw reply; status left to the caller.
     */
    public static JSONObject getCategoryGoods(GetCategoryGoodListSend send) throws Exception {
        return post("getCategoryGoods", send);
    }

    /**
     * Raw reply; failures propagate as Exception.
     */
    public static JSONObject getCommentDetails(GetCommentDetailsSend send) throws Exception {
        return post("getCommentDetails", send);
    }

    /**
     * JSON-posted entity; the raw reply is returned.
     */
    public static JSONObject getCommentList(GetCommentListSend send) throws Exception {
        return post("getCommentList", send);
    }

    /**
     * Raw reply; the caller checks status.
     */
    public static JSONObject getGoodEvaluates(GetGoodEvaluateSend send) throws Exception {
        return post("getGoodEvaluates", send);
    }

    /**
     * Single-item counterpart of getCartOrderInfo; the raw reply is returned.
     */
    public static JSONObject getGoodOrderInfo(ShopGoodToOrderInfoSend send) throws Exception {
        return post("getGoodOrderInfo", send);
    }

    /**
     * Raw reply; a non-zero status still returns normally.
     */
    public static JSONObject getGoodsGrowTypes(GetGoodsGrowTypeSend send) throws Exception {
        return post("getGoodsGrowTypes", send);
    }

    /**
     * Blocking JSON post; the raw reply is returned.
     */
    public static JSONObject getGoodsList(ShopShouyeGoodSend send) throws Exception {
        return post("getGoodsList", send);
    }

    /**
     * Raw reply; status checking is the caller's job.
     */
    public static JSONObject getGrowNote(GetGrowNoteSend send) throws Exception {
        return post("getGrowNote", send);
    }

    /**
     * Takes no entity, so the body is "{}".
     */
    public static JSONObject getHotSearch() throws Exception {
        return post("getHotSearch", null);
    }

    /**
     * Raw reply; status left to the caller.
     */
    public static JSONObject getHotTags(GetAllWelrolixBlogHotTagSend send) throws Exception {
        return post("getHotTags", send);
    }

    /**
     * No entity, so post sends "{}"; the cookie alone identifies the user.
     */
    public static JSONObject getLastBank() throws Exception {
        return post("getLastBank", null);
    }

    /**
     * Raw reply; failures propagate as Exception.
     */
    public static JSONObject getLessonCategory(GetLessonCategorySend send) throws Exception {
        return post("getLessonCategory", send);
    }

    /**
     * Raw reply; the caller checks status.
     */
    public static JSONObject getLessonComments(LessonCommentListSend send) throws Exception {
        return post("getLessonComments", send);
    }

    /**
     * Blocking call under the shared lock; the raw reply is returned.
     */
    public static JSONObject getLessonDetails(GetLessonDetailsSend send) throws Exception {
        return post("getLessonDetails", send);
    }

    /**
     * Raw reply; a non-zero status does not throw here.
     */
    public static JSONObject getLessonNewestComments(LessonNewestCommentListSend send) throws Exception {
        return post("getLessonNewestComments", send);
    }

    /**
     * JSON-posted entity; the raw reply is returned.
     */
    public static JSONObject getLessonRewardList(GetLessonRewardListSend send) throws Exception {
        return post("getLessonRewardList", send);
    }

    /**
     * Raw reply; status left to the caller.
     */
    public static JSONObject getLiveComments(UpdateChatMessageListSend send) throws Exception {
        return post("getLiveComments", send);
    }

    /**
     * Blocking JSON post; the raw reply is returned.
     */
    public static JSONObject getLiveInfo(GetLiveInfoSend send) throws Exception {
        return post("getLiveInfo", send);
    }

    /**
     * Raw reply; the caller reads status before value.
     */
    public static JSONObject getLiveStatus(GetLiveStatusSend send) throws Exception {
        return post("getLiveStatus", send);
    }

    /**
     * Raw reply; status checking is the caller's job.
     */
    public static JSONObject getLiveViewerCount(GetSeeLivePeopleCountSend send) throws Exception {
        return post("getLiveViewerCount", send);
    }

    /**
     * Raw reply; failures propagate as Exception.
     */
    public static JSONObject getMeishenSchoolInfo(MeishenSchoolInfoSend send) throws Exception {
        return post("getMeishenSchoolInfo", send);
    }

    /**
     * Blocking call; the reply comes back parsed but unchecked.
     */
    public static JSONObject getMyOrders(GetMyOrdersSend send) throws Exception {
        return post("getMyOrders", send);
    }

    /**
     * Raw reply; a non-zero status still returns normally.
     */
    public static JSONObject getMyShopGoods(GetMyShopGoodsSend send) throws Exception {
        return post("getMyShopGoods", send);
    }

    /**
     * JSON-posted entity; the raw reply is returned.
     */
    public static JSONObject getOrderDetails(GetOrderDetailsSend send) throws Exception {
        return post("getOrderDetails", send);
    }

    /**
     * No entity, so the body is "{}".
     */
    public static JSONObject getPgsRewardMoney() throws Exception {
        return post("getPgsRewardMoney", null);
    }

    /**
     * Raw reply; status left to the caller.
     */
    public static JSONObject getReward(GetRewardSend send) throws Exception {
        return post("getReward", send);
    }

    /**
     * Raw reply; the caller checks status.
     */
    public static JSONObject getShopGoods(GetShopGoodsSend send) throws Exception {
        return post("getShopGoods", send);
    }

    /**
     * Blocking JSON post; the raw reply is returned.
     */
    public static JSONObject getShopList(GetShopListSend send) throws Exception {
        return post("getShopList", send);
    }

    /**
     * Raw reply; a non-zero status does not throw here.
     */
    public static JSONObject getShopNews(GetShopInfoSend send) throws Exception {
        return post("getShopNews", send);
    }

    /**
     * Raw reply; status checking is the caller's job.
     */
    public static JSONObject getShopRedGreenLight(GetShopRedGreenLightSend send) throws Exception {
        return post("getShopRedGreenLight", send);
    }

    /**
     * JSON-posted entity; the raw reply is returned.
     */
    public static JSONObject getTopicDetails(GetTopicDetailsSend send) throws Exception {
        return post("getTopicDetails", send);
    }

    /**
     * Raw reply; failures propagate as Exception.
     */
    public static JSONObject getTopicList(GetTopicListSend send) throws Exception {
        return post("getTopicList", send);
    }

    /**
     * Blocking call under execute's lock; the raw reply is returned.
     */
    public static JSONObject getTradeList(GetTradeListSend send) throws Exception {
        return post("getTradeList", send);
    }

    /**
     * Raw reply; status left to the caller.
     */
    public static JSONObject getTradeSortTypes(GetTradeSortTypeSend send) throws Exception {
        return post("getTradeSortTypes", send);
    }

    /**
     * Raw reply; the caller reads status before value.
     */
    public static JSONObject getUserAlbum(GetUserAlbumSend send) throws Exception {
        return post("getUserAlbum", send);
    }

    /**
     * No entity, so the body is "{}"; the session cookie picks the user.
     */
    public static JSONObject getUserBank() throws Exception {
        return post("getUserBank", null);
    }

    /**
     * Raw reply; a non-zero status still returns normally.
     */
    public static JSONObject getUserNotes(UserNotesSend send) throws Exception {
        return post("getUserNotes", send);
    }

    /**
     * JSON-posted entity; the raw reply is returned.
     */
    public static JSONObject getUserSet(GetUserSetSend send) throws Exception {
        return post("getUserSet", send);
    }

    /**
     * No entity, so the body is "{}"; the async getMyWallet reaches a different endpoint.
     */
    public static JSONObject getWallet() throws Exception {
        return post("getWallet", null);
    }

    /**
     * Raw reply; status checking is the caller's job.
     */
    public static JSONObject likeActivity(ActivityLikeSend send) throws Exception {
        return post("likeActivity", send);
    }

    /**
     * Raw reply; failures propagate as Exception.
     */
    public static JSONObject likeComment(CommentLikeSend send) throws Exception {
        return post("likeComment", send);
    }

    /**
     * Blocking JSON post; the raw reply is returned.
     */
    public static JSONObject likeLesson(LessonSupportSend send) throws Exception {
        return post("likeLesson", send);
    }

    /**
     * Any BaseSend is accepted; the raw reply is returned.
     */
    public static JSONObject likeLessonComment(BaseSend send) throws Exception {
        return post("likeLessonComment", send);
    }

    /**
     * Raw reply; the caller checks status.
     */
    public static JSONObject likeNote(LikeNoteSend send) throws Exception {
        return post("likeNote", send);
    }

    /**
     * Unlike the other decoding methods, status is checked first and only the value object is
     * decoded.
     */
    public static LoadAddressInfoRecv loadAddressInfo(LoadAddressInfoSend send) throws Exception {
        // The lists (pro, city, area) come in the reply's value.
        JSONObject reply = post("loadAddressInfo", send);
        // A non-zero status throws with the server's value text as the message.
        if (reply.optInt("status") != 0) {
            throw new Exception(reply.optString("value"));
        }
        // getJSONObject throws JSONException when value is absent or not an object.
        return new EntityDecoder().decode(reply.getJSONObject("value").toString(), LoadAddressInfoRecv.class);
    }

    /**
     * Whole reply text, status included, is decoded into LoadOrderEvaluateRecv; no status check
     * first.
     */
    public static LoadOrderEvaluateRecv loadOrderEvaluate(LoadOrderEvaluateSend send) throws Exception {
        return new EntityDecoder().decode(post("loadOrderEvaluate", send).toString(), LoadOrderEvaluateRecv.class);
    }

    /**
     * Any BaseSend is accepted; the raw reply is returned.
     */
    public static JSONObject payForActivity(BaseSend send) throws Exception {
        return post("payForActivity", send);
    }

    /**
     * Raw reply; status left to the caller.
     */
    public static JSONObject payOrder(PayOrderSend send) throws Exception {
        return post("payOrder", send);
    }

    /**
     * Same entity type as payOrder, different endpoint; the raw reply is returned.
     */
    public static JSONObject payOrderDefault(PayOrderSend send) throws Exception {
        return post("payOrderDefault", send);
    }

    /**
     * Whole reply text, status included, is decoded into PayOrderZhifubaoRecv.
     */
    public static PayOrderZhifubaoRecv payOrderZhifubao(PayOrderSend send) throws Exception {
        return new EntityDecoder().decode(post("payOrderZhifubao", send).toString(), PayOrderZhifubaoRecv.class);
    }

    /**
     * Raw reply; a non-zero status does not throw here.
     */
    public static JSONObject publishBlog(PublishWelrolixBlogSend send) throws Exception {
        return post("publishBlog", send);
    }

    /**
     * Whole reply text, status included, is decoded into TipSendGoodRecv.
     */
    public static TipSendGoodRecv remindSendGood(TipSendGoodSend send) throws Exception {
        return new EntityDecoder().decode(post("remindSendGood", send).toString(), TipSendGoodRecv.class);
    }

    /**
     * Raw reply; the caller checks status.
     */
    public static JSONObject rewardLesson(LessonRewardSend send) throws Exception {
        return post("rewardLesson", send);
    }

    /**
     * Blocking JSON post; the raw reply is returned.
     */
    public static JSONObject rewardLive(LiveRewardSend send) throws Exception {
        return post("rewardLive", send);
    }

    /**
     * Raw reply; failures propagate as Exception.
     */
    public static JSONObject saveOrderRefund(SaveOrderRefundSend send) throws Exception {
        return post("saveOrderRefund", send);
    }

    /**
     * Raw reply; status checking is the caller's job.
     */
    public static JSONObject searchActivity(SearchActivitySend send) throws Exception {
        return post("searchActivity", send);
    }

    /**
     * JSON-posted entity; the raw reply is returned.
     */
    public static JSONObject searchAll(SearchAllSend send) throws Exception {
        return post("searchAll", send);
    }

    /**
     * Raw reply; status left to the caller.
     */
    public static JSONObject searchBlog(SearchWelrolixBlogSend send) throws Exception {
        return post("searchBlog", send);
    }

    /**
     * Raw reply; a non-zero status still returns normally.
     */
    public static JSONObject searchCardBank(SearchCardBankSend send) throws Exception {
        return post("searchCardBank", send);
    }

    /**
     * Blocking call under the shared lock; the raw reply is returned.
     */
    public static JSONObject searchGoods(GoodSearchSend send) throws Exception {
        return post("searchGoods", send);
    }

    /**
     * Raw reply; the caller reads status before value.
     */
    public static JSONObject searchLesson(LessonSearchSend send) throws Exception {
        return post("searchLesson", send);
    }

    /**
     * Raw reply; failures propagate as Exception.
     */
    public static JSONObject searchNote(NoteSearchSend send) throws Exception {
        return post("searchNote", send);
    }

    /**
     * JSON-posted entity; the raw reply is returned.
     */
    public static JSONObject searchShop(ShopSearchSend send) throws Exception {
        return post("searchShop", send);
    }

    /**
     * Synchronous keyword search; the async searchUser reaches a different endpoint by GET.
     */
    public static JSONObject searchUserByKeyword(UserSearchSend send) throws Exception {
        return post("searchUserByKeyword", send);
    }

    /**
     * Raw reply; status checking is the caller's job.
     */
    public static JSONObject sendComment(SendCommentSend send) throws Exception {
        return post("sendComment", send);
    }

    /**
     * Blocking JSON post; the raw reply is returned.
     */
    public static JSONObject sendLiveComment(SendChatMessageSend send) throws Exception {
        return post("sendLiveComment", send);
    }

    /**
     * Raw reply; a non-zero status does not throw here.
     */
    public static JSONObject setDefaultAddress(DefaultReceiveAddressSend send) throws Exception {
        return post("setDefaultAddress", send);
    }

    /**
     * Any BaseSend is accepted; the raw reply is returned.
     */
    public static JSONObject signUpActivity(BaseSend send) throws Exception {
        return post("signUpActivity", send);
    }

    /**
     * Raw reply; the caller checks status.
     */
    public static JSONObject signUpMeishenSchool(SignUpMeishenSchollSend send) throws Exception {
        return post("signUpMeishenSchool", send);
    }

    /**
     * Whole reply text, status included, is decoded into OrderEvaluateRecv.
     */
    public static OrderEvaluateRecv submitOrderEvaluate(OrderEvaluateSend send) throws Exception {
        return new EntityDecoder().decode(post("submitOrderEvaluate", send).toString(), OrderEvaluateRecv.class);
    }

    /**
     * Raw reply; status left to the caller.
     */
    public static JSONObject unfollowUser(DisPayAttentionUserSend send) throws Exception {
        return post("unfollowUser", send);
    }

    /**
     * Raw reply; failures propagate as Exception.
     */
    public static JSONObject unlikeLesson(DelLessonSupportSend send) throws Exception {
        return post("unlikeLesson", send);
    }

    /**
     * Blocking JSON post; the raw reply is returned with status unchecked.
     */
    public static JSONObject withdraw(GetMoneySend send) throws Exception {
        return post("withdraw", send);
    }
}
