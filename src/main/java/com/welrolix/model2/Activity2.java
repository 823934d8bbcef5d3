/*
 * Holds one activity's data and sends its changes to the server through HttpHelper. Each action
 * method fills a request object from the fields and calls the matching HttpHelper method. A
 * non-zero "status" in the reply counts as failure, and the method throws an Exception whose
 * message is the reply's "value" text. Like, collect and volunteer changes update local fields
 * only after a successful reply, so the object follows the server. payForActivity passes the
 * returned payment details to PayHelper. The rest are accessors, text helpers for the status and
 * dates, and a counter for the minimum number of participants.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.ActivityDisLikeSend;
import com.welrolix.infrastructure.http.entity.ActivityLikeSend;
import com.welrolix.infrastructure.http.entity.AddCollectionSend;
import com.welrolix.infrastructure.http.entity.ChangeActivityStateSend;
import com.welrolix.infrastructure.http.entity.ChoseActivityVolunteerSend;
import com.welrolix.infrastructure.http.entity.CompleteActivityInfoSend;
import com.welrolix.infrastructure.http.entity.CreateActivitySend;
import com.welrolix.infrastructure.http.entity.DeleteCollectionSend;
import com.welrolix.infrastructure.http.entity.PayForActivitySend;
import com.welrolix.infrastructure.pay.PayHelper;
import com.welrolix.infrastructure.pay.WeixinPayInfoSend;
import com.welrolix.infrastructure.pay.ZhifubaoPayInfoSend;
import com.solravia.core.util.NumberFormatter;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity2 implements Serializable {
    // 活动状态
    public static final int STATUS_PENDING_REVIEW = 1;
    public static final int STATUS_REVIEW_FAILED = 2;
    public static final int STATUS_SIGNING_UP = 5;
    public static final int STATUS_SIGNUP_ENDED = 7;
    public static final int STATUS_IN_PROGRESS = 10;
    public static final int STATUS_ENDED = 15;
    /**
     * STATUS_20 through STATUS_40 have no case in getStatusText, so an activity with any of these
     * codes shows the default label 未确定.
     */
    public static final int STATUS_20 = 20;
    public static final int STATUS_25 = 25;
    public static final int STATUS_30 = 30;
    public static final int STATUS_35 = 35;
    public static final int STATUS_40 = 40;

    private String location;
    /**
     * Holds one of the STATUS_ codes. It is read by getStatusText and is not updated by
     * changeStatus.
     */
    private int status;
    private String imageUrl;
    //活动名字
    private String name;
    //摘要
    private String summary;
    //活动详情
    private String details;
    private String coverText;
    //活动开始时间
    private String startTime;
    //活动开始日期
    private String startDate;
    //活动开始日期
    private String startTimeText;
    //活动结束时间
    private String endTimeText;
    //活动报名结束时间
    private String enterEnd;

    //活动最多参与人数
    private int maxNum;
    //活动已经参与人数
    private int currentNum;

    //活动最少参与人数
    private int minNum = 3;
    // 参加人数
    private int signedNum;

    // 活动价格
    private double price;

    /**
     * collect and uncollect keep this flag in step with collectCount. toggleCollect reads it to
     * decide which request to send.
     */
    private boolean collected;
    //收藏数
    private int collectCount;
    //是否喜欢
    private boolean liked;
    //喜欢数
    private int likeCount;

    private boolean joined; //是否参加
    private double rating; //活动评分
    private double score; //活动得分
    private double discount; //折扣

    private boolean hasVolunteer; // 是否有志愿者
    private boolean needReview; // 是否需要审核
    private boolean isPublic; // 是否公开

    private User owner;
    /**
     * choseVolunteer assigns this field only after the server accepts the choice.
     */
    private User volunteer; // 志愿者

    private int sortIndex; //排序
    /**
     * createActivity reads getShop().getShopId(), so a shop must be set before that call.
     */
    private Shop shop; // 关联店铺

    /**
     * setChildren copies into this same list instead of replacing it, so a list already returned
     * by getChildren stays current.
     */
    private List<Goods> children = new ArrayList<Goods>();// 关联物品
    private NoteResult cover;

    private SelectableGroup banner;
    private SelectableGroup footer;

    /**
     * Same copy-in behaviour as children: setItems refills this list object.
     */
    private List<Object> items = new ArrayList<Object>();

    /**
     * Sends name, start and end text, shop id and details, with goods_id always empty. The catch
     * only rethrows, so callers receive the original exception, whether it is a network error or
     * the server's "value" message.
     */
    public void createActivity() throws Exception {
        CreateActivitySend send = new CreateActivitySend();
        // 参数
        try {
            send.name = this.getName();
            send.start_time = this.getStartTimeText();
            send.end_time = this.getEndTimeText();
            send.shop_id = this.getShop().getShopId();
            send.goods_id = "";
            send.details = this.getDetails();

            JSONObject jsonObject = HttpHelper.createActivity(send);
            // optInt returns 0 when "status" is missing, so a reply without a status key is
            // treated as success.
            if (jsonObject.optInt("status") != 0) {
                throw new Exception(jsonObject.optString("value"));
            }

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Uses the same createActivity endpoint as createActivity, but sends the sign-up deadline
     * (enter_end) and minNum in place of the shop and goods ids.
     */
    public void createActivityWithEnrollment() throws Exception {
        CreateActivitySend send = new CreateActivitySend();
        // 参数
        try {
            send.name = this.getName();
            send.start_time = this.getStartTimeText();
            send.end_time = this.getEndTimeText();
            send.enter_end = this.getEnterEnd();
            send.min_num = this.getMinNum();
            send.details = this.getDetails();

            JSONObject jsonObject = HttpHelper.createActivity(send);
            if (jsonObject.optInt("status") != 0) {
                throw new Exception(jsonObject.optString("value"));
            }

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 报名参加活动
     *
     * @param price    活动价格
     * @param payType  支付方式，1微信 2支付宝
     */
    public void payForActivity(double price, int payType) throws Exception {
        // The price sent is the argument, not the price field. payType 1 selects the
        // WeixinPayInfoSend branch and 2 the ZhifubaoPayInfoSend branch. With any other value the
        // server request is still made, but no payment is started.
        PayForActivitySend send = new PayForActivitySend();
        try {
            // Every request in this class identifies the activity by activityId, which stays null
            // until setActivityId is called.
            send.pgs_id = this.activityId;
            send.money = price;
            send.type = payType;
            send.mobile_type = "android";

            JSONObject jsonObject = HttpHelper.payForActivity(send);
            if (jsonObject.optInt("status") != 0) {
                throw new Exception(jsonObject.optString("value"));
            }

            // The payment fields come from the "value" object of the same reply that passed the
            // status check.
            JSONObject info = jsonObject.optJSONObject("value");
            // Each string is copied by key unchanged into the request that PayHelper.zhifubaoPay
            // consumes.
            if (send.type == 2) {
                ZhifubaoPayInfoSend zhifubaoSend = new ZhifubaoPayInfoSend();
                zhifubaoSend.service = info.optString("service");
                zhifubaoSend.partner = info.optString("partner");
                zhifubaoSend._input_charset = info.optString("_input_charset");
                zhifubaoSend.notify_url = info.optString("notify_url");
                zhifubaoSend.out_trade_no = info.optString("out_trade_no");
                zhifubaoSend.subject = info.optString("subject");
                zhifubaoSend.payment_type = info.optString("payment_type");
                zhifubaoSend.seller_id = info.optString("seller_id");
                zhifubaoSend.total_fee = info.optString("total_fee");
                zhifubaoSend.body = info.optString("body");
                zhifubaoSend.sign_type = info.optString("sign_type");

                PayHelper.zhifubaoPay(zhifubaoSend);

            } else if (send.type == 1) {
                WeixinPayInfoSend weixinSend = new WeixinPayInfoSend();
                // The server's lower-case keys map onto camelCase fields; "package" goes to
                // packageValue.
                weixinSend.appId = info.optString("appid");
                weixinSend.partnerId = info.optString("partnerid");
                weixinSend.prepayId = info.optString("prepayid");
                weixinSend.packageValue = info.optString("package");
                weixinSend.nonceStr = info.optString("noncestr");
                weixinSend.timeStamp = info.optString("timestamp");
                weixinSend.sign = info.optString("sign");

                PayHelper.weixinPay(weixinSend);
            }


        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 喜欢或者取消喜欢活动
     */
    public boolean toggleLike() throws Exception {
        // The current liked flag decides the request: liked sends unlike, otherwise like. The
        // return value is the new liked state.
        if (this.liked) {
            return this.unlike();
        } else {
            return this.like();
        }

    }

    /**
     * On success sets liked and adds one to likeCount, for example 4 becomes 5, then returns true.
     */
    public boolean like() throws Exception {
        ActivityLikeSend send = new ActivityLikeSend();

        try {
            send.pgs_id = this.activityId;

            JSONObject jsonObject = HttpHelper.likeActivity(send);
            int status = jsonObject.optInt("status");
            if (status != 0) {
                throw new Exception(jsonObject.optString("value"));
            }

            // These updates run only after a zero status, so a failed request leaves the flag and
            // the count as they were.
            this.liked = true;
            this.likeCount += 1;

            return this.liked;

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Mirror of like: on success clears liked, lowers likeCount by one and returns false.
     */
    public boolean unlike() throws Exception {
        ActivityDisLikeSend send = new ActivityDisLikeSend();

        try {
            send.pgs_id = this.activityId;

            JSONObject jsonObject = HttpHelper.dislikeActivity(send);
            int status = jsonObject.optInt("status");
            if (status != 0) {
                throw new Exception(jsonObject.optString("value"));
            }

            this.liked = false;
            this.likeCount -= 1;

            return this.liked;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Chooses uncollect or collect from the collected flag and returns the resulting flag.
     */
    public boolean toggleCollect() throws Exception {
        if (this.collected) {
            return this.uncollect();
        } else {
            return this.collect();
        }
    }

    /**
     * Marks the activity as collected on the server. type is fixed at 1 here and in uncollect, so
     * both requests address the same kind of collected item.
     */
    public boolean collect() throws Exception {
        AddCollectionSend send = new AddCollectionSend();

        try {
            send.type_id = this.activityId;
            send.type = 1;

            JSONObject jsonObject = HttpHelper.addCollection(send);
            int status = jsonObject.optInt("status");
            if (status != 0) {
                throw new Exception(jsonObject.optString("value"));
            }

            // 修改标志位与收藏数
            this.collected = true;
            // Incremented only after a zero status, so the local count changes only when the
            // server accepts.
            this.collectCount += 1;

            return this.collected;
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * On success clears collected and lowers collectCount by one, then returns false.
     */
    public boolean uncollect() throws Exception {
        DeleteCollectionSend send = new DeleteCollectionSend();

        try {
            send.type_id = this.activityId;
            send.type = 1;

            JSONObject jsonObject = HttpHelper.deleteCollection(send);
            int status = jsonObject.optInt("status");
            if (status != 0) {
                throw new Exception(jsonObject.optString("value"));
            }

            // 修改标志位与收藏数
            this.collected = false;
            this.collectCount -= 1;

            return this.collected;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sends only the id and the new code. The local status field is not changed, so callers must
     * call setStatus or reload to see the new value.
     */
    public void changeStatus(int newStatus) throws Exception {
        ChangeActivityStateSend send = new ChangeActivityStateSend();

        try {
            send.pgs_id = this.getActivityId();
            send.new_status = newStatus;

            JSONObject jsonObject = HttpHelper.changeActivityState(send);
            if (jsonObject.optInt("status") != 0) {
                throw new Exception(jsonObject.optString("value"));
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sends the user's id as the volunteer. The user must not be null, because getUserId is called
     * on it before any request is made.
     */
    public void choseVolunteer(User user) throws Exception {
        ChoseActivityVolunteerSend send = new ChoseActivityVolunteerSend();

        try {
            send.id = this.getActivityId();
            send.volunteers_id = user.getUserId();

            JSONObject jsonObject = HttpHelper.choseActivityVolunteer(send);
            if (jsonObject.optInt("status") != 0) {
                throw new Exception(jsonObject.optString("value"));
            }

            this.volunteer = user;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sends the same schedule fields as createActivityWithEnrollment, addressed by id, to fill in
     * details of an existing activity.
     */
    public void updateActivityInfo() throws Exception {
        CompleteActivityInfoSend send = new CompleteActivityInfoSend();

        try {
            send.id = this.getActivityId();
            send.enter_end = this.getEnterEnd();
            send.start_time = this.getStartTimeText();
            send.end_time = this.getEndTimeText();
            send.details = this.getDetails();
            send.min_num = this.getMinNum();

            JSONObject jsonObject = HttpHelper.completeActivityInfo(send);
            if (jsonObject.optInt("status") != 0) {
                throw new Exception(jsonObject.optString("value"));
            }

        } catch (Exception e) {
            throw e;
        }
    }


    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Used as pgs_id, type_id or id by every server request in this class.
     */
    private String activityId;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCoverText() {
        return coverText;
    }

    public void setCoverText(String coverText) {
        this.coverText = coverText;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTimeText() {
        return startTimeText;
    }

    public void setStartTimeText(String startTimeText) {
        this.startTimeText = startTimeText;
    }

    public String getEndTimeText() {
        return endTimeText;
    }

    public void setEndTimeText(String endTimeText) {
        this.endTimeText = endTimeText;
    }

    public String getEnterEnd() {
        return enterEnd;
    }

    public void setEnterEnd(String enterEnd) {
        this.enterEnd = enterEnd;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getSignedNum() {
        return signedNum;
    }

    public void setSignedNum(int signedNum) {
        this.signedNum = signedNum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public boolean isHasVolunteer() {
        return hasVolunteer;
    }

    public void setHasVolunteer(boolean hasVolunteer) {
        this.hasVolunteer = hasVolunteer;
    }

    public boolean isNeedReview() {
        return needReview;
    }

    public void setNeedReview(boolean needReview) {
        this.needReview = needReview;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public User getVolunteer() {
        return volunteer;
    }

    public void setVolunteer(User volunteer) {
        this.volunteer = volunteer;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public List<Goods> getChildren() {
        return children;
    }

    /**
     * Clears this list and copies the argument in. Passing the list returned by getChildren
     * empties it, because it is cleared before the copy.
     */
    public void setChildren(List<Goods> children) {
        this.children.clear();
        this.children.addAll(children);
    }

    public List<Object> getItems() {
        return items;
    }

    /**
     * Same clear-and-copy behaviour as setChildren, applied to items.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public NoteResult getCover() {
        return cover;
    }

    public void setCover(NoteResult cover) {
        this.cover = cover;
    }

    public SelectableGroup getBanner() {
        return banner;
    }

    public void setBanner(SelectableGroup banner) {
        this.banner = banner;
    }

    public SelectableGroup getFooter() {
        return footer;
    }

    public void setFooter(SelectableGroup footer) {
        this.footer = footer;
    }

    public void addChild(Goods item) {
        this.children.add(item);
    }

    public void addItem(Object item) {
        this.items.add(item);
    }

    /**
     * Maps the six named status codes to their labels. Any other code, including 20 to 40, falls
     * through to 未确定.
     */
    public String getStatusText() {
        String ret = "未确定";

        switch (status) {
            case STATUS_PENDING_REVIEW:
                ret = "待审核";
                break;

            case STATUS_REVIEW_FAILED:
                ret = "审核失败";
                break;

            case STATUS_SIGNING_UP:
                ret = "报名中";
                break;

            case STATUS_SIGNUP_ENDED:
                ret = "报名结束";
                break;

            case STATUS_IN_PROGRESS:
                ret = "进行中";
                break;

            case STATUS_ENDED:
                ret = "已结束";
                break;
        }

        return ret;
    }


    /**
     * Parses startTimeText and endTimeText as "yyyy-MM-dd HH:mm:ss" and keeps only the yyyy-MM-dd
     * part of each, joined by 至. A ParseException on either value leaves 解析错误. A null time text
     * throws NullPointerException from parse, which is not caught here.
     */
    public String getDateRangeText() {
        // The formats are built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

        String ret = "解析错误";
        try {
            ret = outputFormat.format(inputFormat.parse(startTimeText)) + "至" + outputFormat.format(inputFormat.parse(endTimeText));
        } catch (ParseException e) {
        }

        return ret;
    }

    /**
     * Reads enterEnd, the sign-up deadline, not startTime. It returns 未填写 when enterEnd is empty
     * according to NumberFormatter.isEmpty.
     */
    public String getStartDateText() {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

        String ret = "未填写";
        if (!NumberFormatter.isEmpty(this.enterEnd)) {
            // Keeps the text before the first space, which drops the time part. A value with no
            // space is returned whole.
            ret = this.enterEnd.split(" ")[0];
        }

        return ret;
    }

    /**
     * Adds one with no upper limit.
     */
    public void incMinNum() {
        this.minNum += 1;
    }

    public void decMinNum() {
        // The floor of 3 equals the initial value of minNum, so decrementing from 3 leaves it
        // unchanged.
        if (this.minNum > 3) {
            this.minNum -= 1;
        }
    }

}
