package com.welrolix.infrastructure.http.api;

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
import org.json.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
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

    private static final HttpHelper instance = new HttpHelper();

    public static HttpHelper getInstance() {
        return instance;
    }

    static String apiUrl(String name) {
        return ServerUrls.baseUrl + "/api/" + name;
    }

    /** 同步提交一个实体，返回服务器的回复 */
    static JSONObject post(String name, Object send) throws Exception {
        PostRequest request = new PostRequest(apiUrl(name));
        request.setContentType(Request.JSON);
        request.setBody(new StringBody(send == null ? "{}" : new EntityEncoder().encode(send)));
        return new JSONObject(execute(request));
    }

    /** 同步上传文件，返回服务器保存的路径 */
    private static String upload(String name, File file, String suffix, String folder) throws Exception {
        MultipartBody body = new MultipartBody();
        body.addParam("suffix", suffix);
        body.addParam("folder", folder);
        body.addFile("file", file);
        PostRequest request = new PostRequest(apiUrl(name));
        request.setBody(body);
        JSONObject reply = new JSONObject(execute(request));
        if (reply.optInt("status") != 0) {
            throw new Exception(reply.optString("value"));
        }
        return reply.optString("value");
    }

    private static synchronized String execute(PostRequest request) throws Exception {
        HttpClient client = HttpClient.getDefault();
        client.setCookie(cookie());
        TextResponseHandler handler = new TextResponseHandler(client.execute(request));
        handler.handleResponse();
        String newCookie = client.getCookie();
        if (newCookie != null && !newCookie.equals(cookie())) {
            CookieInfo cookieInfo = new CookieInfo();
            cookieInfo.cookie = newCookie;
            EntityCache.save(cookieInfo);
        }
        return handler.getText();
    }

    private static String cookie() {
        CookieInfo cookieInfo = EntityCache.getSerializable(CookieInfo.class);
        return cookieInfo == null ? null : cookieInfo.cookie;
    }

    /** 异步请求，params依次为参数名和参数值 */
    private void request(String name, ResponseCallbacks.ResponseListener<JSONObject> listener,
                         ResponseCallbacks.ErrorListener errorListener, Object... params) {
        StringBuilder url = new StringBuilder(apiUrl(name));
        try {
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (params[i + 1] != null) {
                    url.append(url.indexOf("?") < 0 ? '?' : '&').append(params[i]).append('=')
                            .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        Map<String, String> headers = new HashMap<>();
        String cookie = cookie();
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
        RequestQueue.getDefault().add(new JsonObjectRequest(JsonObjectRequest.Method.GET, url.toString(), headers, listener, errorListener));
    }

    ///////////////////////////// 实例方法（异步） /////////////////////////////

    /** 好友列表 */
    public void getContacts(ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        request("getContacts", listener, errorListener);
    }

    ///////////////////////////// 静态方法（同步） /////////////////////////////

    public static String uploadImage(File file, String suffix, String folder) throws Exception {
        return upload("uploadImage", file, suffix, folder);
    }

    public static String uploadFile(File file, String suffix, String folder) throws Exception {
        return upload("uploadFile", file, suffix, folder);
    }

    public static JSONArray getHotProvinces() throws Exception {
        JSONObject reply = post("getHotProvinces", null);
        if (reply.optInt("status") != 0) {
            throw new Exception(reply.optString("value"));
        }
        return reply.optJSONArray("value");
    }

    public static JSONObject addActivityNote(BaseSend send) throws Exception {
        return post("addActivityNote", send);
    }

    public static JSONObject addAddress(GetReceiveGoodAddressListSend send) throws Exception {
        return post("addAddress", send);
    }

    public static JSONObject addBankCard(SearchCardBankSend send) throws Exception {
        return post("addBankCard", send);
    }

    public static JSONObject addCollection(CreateActivitySend send) throws Exception {
        return post("addCollection", send);
    }

    public static JSONObject addFeedback(AddFeedBackSend send) throws Exception {
        return post("addFeedback", send);
    }

    public static JSONObject addGrowNote(GetGrowNoteSend send) throws Exception {
        return post("addGrowNote", send);
    }

    public static JSONObject addLesson(AddLessonSend send) throws Exception {
        return post("addLesson", send);
    }

    public static JSONObject addLessonComment(LessonSupportSend send) throws Exception {
        return post("addLessonComment", send);
    }

    public static JSONObject addShop(AddShopSend send) throws Exception {
        return post("addShop", send);
    }

    public static JSONObject addToCart(BaseSend send) throws Exception {
        return post("addToCart", send);
    }

    public static JSONObject addUserAlbum(AddUserAlbumSend send) throws Exception {
        return post("addUserAlbum", send);
    }

    public static JSONObject cancelCollectLesson(LessonSupportSend send) throws Exception {
        return post("cancelCollectLesson", send);
    }

    public static CancelOrderRecv cancelOrder(DeleteOrderSend send) throws Exception {
        return new EntityDecoder().decode(post("cancelOrder", send).toString(), CancelOrderRecv.class);
    }

    public static JSONObject cancelRefund(DeleteOrderSend send) throws Exception {
        return post("cancelRefund", send);
    }

    public static JSONObject changeActivityState(CreateActivitySend send) throws Exception {
        return post("changeActivityState", send);
    }

    public static JSONObject choseActivityVolunteer(CreateActivitySend send) throws Exception {
        return post("choseActivityVolunteer", send);
    }

    public static JSONObject collectLesson(LessonSupportSend send) throws Exception {
        return post("collectLesson", send);
    }

    public static JSONObject completeActivityInfo(CreateActivitySend send) throws Exception {
        return post("completeActivityInfo", send);
    }

    public static OrderConfirmReceiveGoodRecv confirmReceiveGood(DeleteOrderSend send) throws Exception {
        return new EntityDecoder().decode(post("confirmReceiveGood", send).toString(), OrderConfirmReceiveGoodRecv.class);
    }

    public static JSONObject createActivity(CreateActivitySend send) throws Exception {
        return post("createActivity", send);
    }

    public static JSONObject createLive(PostLessonLiveSend send) throws Exception {
        return post("createLive", send);
    }

    public static JSONObject createOrder(ShopCarGoodGenerateOrderSend send) throws Exception {
        return post("createOrder", send);
    }

    public static JSONObject createOrderFromCart(ShopCarGenerateOrderSend send) throws Exception {
        return post("createOrderFromCart", send);
    }

    public static JSONObject deleteAddress(DefaultReceiveAddressSend send) throws Exception {
        return post("deleteAddress", send);
    }

    public static JSONObject deleteBankCard(DeleteBankCardSend send) throws Exception {
        return post("deleteBankCard", send);
    }

    public static JSONObject deleteCartGood(DeleteShopCarGoodSend send) throws Exception {
        return post("deleteCartGood", send);
    }

    public static JSONObject deleteCollection(CreateActivitySend send) throws Exception {
        return post("deleteCollection", send);
    }

    public static DeleteOrderRecv deleteOrder(DeleteOrderSend send) throws Exception {
        return new EntityDecoder().decode(post("deleteOrder", send).toString(), DeleteOrderRecv.class);
    }

    public static JSONObject deleteUserAlbum(AddUserAlbumSend send) throws Exception {
        return post("deleteUserAlbum", send);
    }

    public static JSONObject dislikeActivity(CreateActivitySend send) throws Exception {
        return post("dislikeActivity", send);
    }

    public static JSONObject dislikeComment(CommentDislikeSend send) throws Exception {
        return post("dislikeComment", send);
    }

    public static JSONObject dislikeLessonComment(BaseSend send) throws Exception {
        return post("dislikeLessonComment", send);
    }

    public static JSONObject dislikeNote(LikeNoteSend send) throws Exception {
        return post("dislikeNote", send);
    }

    public static JSONObject editAddress(ModifyReceiveGoodAddressSend send) throws Exception {
        return post("editAddress", send);
    }

    public static JSONObject editCartGood(ModifyShopCarGoodSend send) throws Exception {
        return post("editCartGood", send);
    }

    public static JSONObject editLiveViewerCount(GetLiveStatusSend send) throws Exception {
        return post("editLiveViewerCount", send);
    }

    public static JSONObject editNoticeSet(EditNoticeSetSend send) throws Exception {
        return post("editNoticeSet", send);
    }

    public static JSONObject editPersonInfo(EditPersonInfoSend send) throws Exception {
        return post("editPersonInfo", send);
    }

    public static JSONObject followUser(PayAttentionUserSend send) throws Exception {
        return post("followUser", send);
    }

    public static JSONObject getActivityGoods(GetActivityGoodsSend send) throws Exception {
        return post("getActivityGoods", send);
    }

    public static JSONObject getAddressList(GetReceiveGoodAddressListSend send) throws Exception {
        return post("getAddressList", send);
    }

    public static JSONObject getCart(BaseSend send) throws Exception {
        return post("getCart", send);
    }

    public static JSONObject getCartOrderInfo(ShopCarToOrderInfoSend send) throws Exception {
        return post("getCartOrderInfo", send);
    }

    public static JSONObject getCategoryGoods(GetActivityGoodsSend send) throws Exception {
        return post("getCategoryGoods", send);
    }

    public static JSONObject getCommentDetails(GetCommentDetailsSend send) throws Exception {
        return post("getCommentDetails", send);
    }

    public static JSONObject getCommentList(GetCommentListSend send) throws Exception {
        return post("getCommentList", send);
    }

    public static JSONObject getGoodEvaluates(GetGoodEvaluateSend send) throws Exception {
        return post("getGoodEvaluates", send);
    }

    public static JSONObject getGoodOrderInfo(ShopGoodToOrderInfoSend send) throws Exception {
        return post("getGoodOrderInfo", send);
    }

    public static JSONObject getGoodsGrowTypes(GetGoodsGrowTypeSend send) throws Exception {
        return post("getGoodsGrowTypes", send);
    }

    public static JSONObject getGoodsList(AddShopSend send) throws Exception {
        return post("getGoodsList", send);
    }

    public static JSONObject getGrowNote(GetGrowNoteSend send) throws Exception {
        return post("getGrowNote", send);
    }

    public static JSONObject getHotSearch() throws Exception {
        return post("getHotSearch", null);
    }

    public static JSONObject getHotTags(GetAllWelrolixBlogHotTagSend send) throws Exception {
        return post("getHotTags", send);
    }

    public static JSONObject getLastBank() throws Exception {
        return post("getLastBank", null);
    }

    public static JSONObject getLessonCategory(GetLessonCategorySend send) throws Exception {
        return post("getLessonCategory", send);
    }

    public static JSONObject getLessonComments(LessonNewestCommentListSend send) throws Exception {
        return post("getLessonComments", send);
    }

    public static JSONObject getLessonDetails(GetLessonDetailsSend send) throws Exception {
        return post("getLessonDetails", send);
    }

    public static JSONObject getLessonNewestComments(LessonNewestCommentListSend send) throws Exception {
        return post("getLessonNewestComments", send);
    }

    public static JSONObject getLessonRewardList(GetLessonRewardListSend send) throws Exception {
        return post("getLessonRewardList", send);
    }

    public static JSONObject getLiveComments(GetLiveStatusSend send) throws Exception {
        return post("getLiveComments", send);
    }

    public static JSONObject getLiveInfo(GetLiveInfoSend send) throws Exception {
        return post("getLiveInfo", send);
    }

    public static JSONObject getLiveStatus(GetLiveStatusSend send) throws Exception {
        return post("getLiveStatus", send);
    }

    public static JSONObject getLiveViewerCount(GetLiveStatusSend send) throws Exception {
        return post("getLiveViewerCount", send);
    }

    public static JSONObject getMeishenSchoolInfo(MeishenSchoolInfoSend send) throws Exception {
        return post("getMeishenSchoolInfo", send);
    }

    public static JSONObject getMyOrders(GetMyOrdersSend send) throws Exception {
        return post("getMyOrders", send);
    }

    public static JSONObject getMyShopGoods(GetActivityGoodsSend send) throws Exception {
        return post("getMyShopGoods", send);
    }

    public static JSONObject getOrderDetails(GetMyOrdersSend send) throws Exception {
        return post("getOrderDetails", send);
    }

    public static JSONObject getPgsRewardMoney() throws Exception {
        return post("getPgsRewardMoney", null);
    }

    public static JSONObject getReward(GetLessonRewardListSend send) throws Exception {
        return post("getReward", send);
    }

    public static JSONObject getShopGoods(GetActivityGoodsSend send) throws Exception {
        return post("getShopGoods", send);
    }

    public static JSONObject getShopList(GetShopListSend send) throws Exception {
        return post("getShopList", send);
    }

    public static JSONObject getShopNews(GetShopInfoSend send) throws Exception {
        return post("getShopNews", send);
    }

    public static JSONObject getShopRedGreenLight(GetShopRedGreenLightSend send) throws Exception {
        return post("getShopRedGreenLight", send);
    }

    public static JSONObject getTopicDetails(GetTopicDetailsSend send) throws Exception {
        return post("getTopicDetails", send);
    }

    public static JSONObject getTopicList(GetTopicListSend send) throws Exception {
        return post("getTopicList", send);
    }

    public static JSONObject getTradeList(GetTradeListSend send) throws Exception {
        return post("getTradeList", send);
    }

    public static JSONObject getTradeSortTypes(GetTradeSortTypeSend send) throws Exception {
        return post("getTradeSortTypes", send);
    }

    public static JSONObject getUserAlbum(AddUserAlbumSend send) throws Exception {
        return post("getUserAlbum", send);
    }

    public static JSONObject getUserBank() throws Exception {
        return post("getUserBank", null);
    }

    public static JSONObject getUserNotes(UserNotesSend send) throws Exception {
        return post("getUserNotes", send);
    }

    public static JSONObject getUserSet(GetUserSetSend send) throws Exception {
        return post("getUserSet", send);
    }

    public static JSONObject getWallet() throws Exception {
        return post("getWallet", null);
    }

    public static JSONObject likeActivity(CreateActivitySend send) throws Exception {
        return post("likeActivity", send);
    }

    public static JSONObject likeComment(CommentDislikeSend send) throws Exception {
        return post("likeComment", send);
    }

    public static JSONObject likeLesson(LessonSupportSend send) throws Exception {
        return post("likeLesson", send);
    }

    public static JSONObject likeLessonComment(BaseSend send) throws Exception {
        return post("likeLessonComment", send);
    }

    public static JSONObject likeNote(LikeNoteSend send) throws Exception {
        return post("likeNote", send);
    }

    public static LoadAddressInfoRecv loadAddressInfo(LoadAddressInfoSend send) throws Exception {
        return new EntityDecoder().decode(post("loadAddressInfo", send).toString(), LoadAddressInfoRecv.class);
    }

    public static LoadOrderEvaluateRecv loadOrderEvaluate(LoadOrderEvaluateSend send) throws Exception {
        return new EntityDecoder().decode(post("loadOrderEvaluate", send).toString(), LoadOrderEvaluateRecv.class);
    }

    public static JSONObject payForActivity(BaseSend send) throws Exception {
        return post("payForActivity", send);
    }

    public static JSONObject payOrder(PayOrderSend send) throws Exception {
        return post("payOrder", send);
    }

    public static JSONObject payOrderDefault(DeleteOrderSend send) throws Exception {
        return post("payOrderDefault", send);
    }

    public static PayOrderZhifubaoRecv payOrderZhifubao(DeleteOrderSend send) throws Exception {
        return new EntityDecoder().decode(post("payOrderZhifubao", send).toString(), PayOrderZhifubaoRecv.class);
    }

    public static JSONObject publishBlog(PublishWelrolixBlogSend send) throws Exception {
        return post("publishBlog", send);
    }

    public static TipSendGoodRecv remindSendGood(TipSendGoodSend send) throws Exception {
        return new EntityDecoder().decode(post("remindSendGood", send).toString(), TipSendGoodRecv.class);
    }

    public static JSONObject rewardLesson(LessonSupportSend send) throws Exception {
        return post("rewardLesson", send);
    }

    public static JSONObject rewardLive(LiveRewardSend send) throws Exception {
        return post("rewardLive", send);
    }

    public static JSONObject saveOrderRefund(DeleteOrderSend send) throws Exception {
        return post("saveOrderRefund", send);
    }

    public static JSONObject searchActivity(SearchAllSend send) throws Exception {
        return post("searchActivity", send);
    }

    public static JSONObject searchAll(SearchAllSend send) throws Exception {
        return post("searchAll", send);
    }

    public static JSONObject searchBlog(SearchAllSend send) throws Exception {
        return post("searchBlog", send);
    }

    public static JSONObject searchCardBank(SearchCardBankSend send) throws Exception {
        return post("searchCardBank", send);
    }

    public static JSONObject searchGoods(SearchAllSend send) throws Exception {
        return post("searchGoods", send);
    }

    public static JSONObject searchLesson(SearchAllSend send) throws Exception {
        return post("searchLesson", send);
    }

    public static JSONObject searchNote(SearchAllSend send) throws Exception {
        return post("searchNote", send);
    }

    public static JSONObject searchShop(SearchAllSend send) throws Exception {
        return post("searchShop", send);
    }

    public static JSONObject searchUserByKeyword(SearchAllSend send) throws Exception {
        return post("searchUserByKeyword", send);
    }

    public static JSONObject sendComment(GetCommentListSend send) throws Exception {
        return post("sendComment", send);
    }

    public static JSONObject sendLiveComment(GetLiveStatusSend send) throws Exception {
        return post("sendLiveComment", send);
    }

    public static JSONObject setDefaultAddress(DefaultReceiveAddressSend send) throws Exception {
        return post("setDefaultAddress", send);
    }

    public static JSONObject signUpActivity(BaseSend send) throws Exception {
        return post("signUpActivity", send);
    }

    public static JSONObject signUpMeishenSchool(SignUpMeishenSchollSend send) throws Exception {
        return post("signUpMeishenSchool", send);
    }

    public static OrderEvaluateRecv submitOrderEvaluate(OrderEvaluateSend send) throws Exception {
        return new EntityDecoder().decode(post("submitOrderEvaluate", send).toString(), OrderEvaluateRecv.class);
    }

    public static JSONObject unfollowUser(DisPayAttentionUserSend send) throws Exception {
        return post("unfollowUser", send);
    }

    public static JSONObject unlikeLesson(LessonSupportSend send) throws Exception {
        return post("unlikeLesson", send);
    }

    public static JSONObject withdraw(GetMoneySend send) throws Exception {
        return post("withdraw", send);
    }
}
