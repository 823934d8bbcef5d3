/*
 * Serializable lesson room model holding display fields, the current user's purchase, collect and
 * like flags, and related goods. Its action methods call HttpHelper endpoints keyed by roomId and
 * update local flags and counters only after a zero status; a non-zero status throws with the
 * "value" string as the message. The toggles pick a request based on the local flag. postComment
 * shows the server's reply as a toast on the UI thread. rewardLesson requests payment parameters
 * and passes them to PayHelper for one of two payment types.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.CancelCollecteLessonSend;
import com.welrolix.infrastructure.http.entity.CollecteLessonSend;
import com.welrolix.infrastructure.http.entity.DelLessonSupportSend;
import com.welrolix.infrastructure.http.entity.LessonCommentSend;
import com.welrolix.infrastructure.http.entity.LessonRewardSend;
import com.welrolix.infrastructure.http.entity.LessonSupportSend;
import com.welrolix.infrastructure.pay.PayHelper;
import com.welrolix.infrastructure.pay.WeixinPayInfoSend;
import com.welrolix.infrastructure.pay.ZhifubaoPayInfoSend;
import com.welrolix.util.ToastUtil;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 课程房间
 *
 */
public class LessonRoom implements Serializable {
	public static final int STATE_NONE = 0;
	public static final int STATE_FIRST = 1;
	public static final int STATE_SECOND = 2;
	public static final int STATE_THIRD = 3;
	private String roomId;				// 房间id
	private String subtitle;            // 课程标题
	private String coverImage;			// 封面
	private String description;			// 课程简介
	private String teacherName;         // 教师名字
	private String teacherTitle;        // 教师头衔
	private int sortOrder;				// 排序
	private String shareUrl;			// 分享链接
	private String startTime;			// 开课时间
	private String endTime;
	private String liveUrl;				// 直播链接
	private int viewCount;				// 观看数
	private int collectCount;			// 收藏数
	private int supportCount;			// 点赞数
	private boolean purchased, collected, supported;		// 用户已购买、已收藏、已点赞
	private int rating;			// 用户已评分
	private double price;       // 课程价格
	private int rank;
	private User lecturer;		// 讲师
	/**
	 * Owned list whose contents setRelatedGoods replaces; getRelatedGoods returns this same list
	 * rather than a copy.
	 */
	private List<Goods> relatedGoods = new ArrayList<>(); // 关联商品

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeacherTitle() {
		return teacherTitle;
	}

	public void setTeacherTitle(String teacherTitle) {
		this.teacherTitle = teacherTitle;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public int getSupportCount() {
		return supportCount;
	}

	public void setSupportCount(int supportCount) {
		this.supportCount = supportCount;
	}

	public boolean isPurchased() {
		return purchased;
	}

	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	public boolean isCollected() {
		return collected;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}

	public boolean isSupported() {
		return supported;
	}

	public void setSupported(boolean supported) {
		this.supported = supported;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public User getLecturer() {
		return lecturer;
	}

	public void setLecturer(User lecturer) {
		this.lecturer = lecturer;
	}

	public List<Goods> getRelatedGoods() {
		return relatedGoods;
	}

	public void setRelatedGoods(List<Goods> relatedGoods) {
		// The elements are copied into the owned list, so later changes to the caller's list do
		// not affect it; a null argument makes addAll throw NullPointerException after the clear.
		this.relatedGoods.clear();
		this.relatedGoods.addAll(relatedGoods);
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
	
	/**
	 * Returns the same value as getTeacherTitle.
	 */
	public String getLecturerTitle() {
		return teacherTitle;
	}

	/**
	 * 点赞课程
	 *
	 * @return 是否点赞
	 * @throws Exception
	 */
	public boolean supportLesson() throws Exception {
		LessonSupportSend send = new LessonSupportSend();
		send.room_id = roomId;
		JSONObject jsonObject = HttpHelper.likeLesson(send);
		if (jsonObject.optInt("status") != 0) {
			throw new Exception(jsonObject.optString("value"));
		}
		// The local flag and count change only after a zero status, and the count is raised by 1
		// without any re-read from the server.
		supported = true;
		supportCount += 1;
		return supported;
	}

	/**
	 * 取消点赞课程
	 *
	 * @return 是否点赞
	 * @throws Exception
	 */
	public boolean cancelSupport() throws Exception {
		DelLessonSupportSend send = new DelLessonSupportSend();
		send.room_id = roomId;
		JSONObject jsonObject = HttpHelper.unlikeLesson(send);
		if (jsonObject.optInt("status") != 0) {
			throw new Exception(jsonObject.optString("value"));
		}
		supported = false;
		// The count stops at 0, so unliking at 0 leaves it at 0.
		if (supportCount > 0) {
			supportCount -= 1;
		}
		return supported;
	}
	
	/**
	 * 把当前的点赞状态反转（如果现在是点赞状态，则取消；如果现在是未点赞状态，则点赞）
	 * @return 当前是否是点赞状态
	 */
	public boolean toggleSupport() throws Exception {
		// Chooses the request from the local flag, so the flag has to match the server state for
		// the toggle to send the intended request.
		return supported ? cancelSupport() : supportLesson();
	}
	
	/**
	 * 收藏课程
	 *
	 * @return 是否收藏
	 * @throws Exception
	 */
	public boolean collectLesson() throws Exception {
		CollecteLessonSend send = new CollecteLessonSend();
		send.room_id = roomId;
		JSONObject jsonObject = HttpHelper.collectLesson(send);
		if (jsonObject.optInt("status") != 0) {
			throw new Exception(jsonObject.optString("value"));
		}
		collected = true;
		// Raises the collect count by 1 without re-reading it from the server.
		collectCount += 1;
		return collected;
	}

	/**
	 * 取消收藏课程
	 *
	 * @return 是否收藏
	 * @throws Exception
	 */
	public boolean cancelCollect() throws Exception {
		CancelCollecteLessonSend send = new CancelCollecteLessonSend();
		send.room_id = roomId;
		JSONObject jsonObject = HttpHelper.cancelCollectLesson(send);
		if (jsonObject.optInt("status") != 0) {
			throw new Exception(jsonObject.optString("value"));
		}
		collected = false;
		// Unlike cancelSupport, this decrement has no lower bound, so a count of 0 becomes -1.
		collectCount -= 1;
		return collected;
	}
	
	/**
	 * 把当前的收藏状态反转（如果现在是收藏状态，则取消；如果现在是未收藏状态，则收藏）
	 * @return 当前是否是收藏状态
	 */
	public boolean toggleCollect() throws Exception {
		// Chooses collect or cancel from the local flag, in the same way toggleSupport does.
		return collected ? cancelCollect() : collectLesson();
	}

	/**
	 * 发表课程评论
	 *
	 * @throws Exception
	 */
	public void postComment(String details) throws Exception {
		LessonCommentSend send = new LessonCommentSend();
		send.room_id = roomId;
		send.details = details;
		JSONObject jsonObject = HttpHelper.addLessonComment(send);
		if (jsonObject.optInt("status") != 0) {
			throw new Exception(jsonObject.optString("value"));
		}
		// runOnUiThread posts the toast to the current activity's UI thread, since Android allows
		// UI work only there; jsonObject is never reassigned in this method, so the anonymous
		// class can capture it.
		ActivityLauncher.getCurrentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.getInstance().showShort(jsonObject.optString("value"));
			}
		});
	}

	/**
	 * 对课程进行打赏
	 *
	 * @param price    课程打赏价格
	 * @param type     支付方式
	 */
	public void rewardLesson(double price, int type) throws Exception {
		LessonRewardSend send = new LessonRewardSend();
		send.room_id = roomId;
		// The price argument is sent as the reward amount, and the room's own price field is not
		// used.
		send.money = price;
		send.type = type;
		send.mobile_type = "android";
		JSONObject jsonObject = HttpHelper.rewardLesson(send);
		if (jsonObject.optInt("status") != 0) {
			throw new Exception(jsonObject.optString("value"));
		}
		// After the status check, "value" is expected to be an object holding the payment
		// parameters.
		jsonObject = jsonObject.optJSONObject("value");
		// Type 2 goes to PayHelper.zhifubaoPay and type 1 to PayHelper.weixinPay; any other type
		// still sends the reward request but starts no payment.
		if (send.type == 2) { // 支付宝
			ZhifubaoPayInfoSend zhifubaoPayInfoSend = new ZhifubaoPayInfoSend();
			// Every payment parameter is copied verbatim from the response as a string.
			zhifubaoPayInfoSend.service = jsonObject.optString("service");
			zhifubaoPayInfoSend.partner = jsonObject.optString("partner");
			zhifubaoPayInfoSend._input_charset = jsonObject.optString("_input_charset");
			zhifubaoPayInfoSend.notify_url = jsonObject.optString("notify_url");
			zhifubaoPayInfoSend.out_trade_no = jsonObject.optString("out_trade_no");
			zhifubaoPayInfoSend.subject = jsonObject.optString("subject");
			zhifubaoPayInfoSend.payment_type = jsonObject.optString("payment_type");
			zhifubaoPayInfoSend.seller_id = jsonObject.optString("seller_id");
			zhifubaoPayInfoSend.total_fee = jsonObject.optString("total_fee");
			zhifubaoPayInfoSend.body = jsonObject.optString("body");
			zhifubaoPayInfoSend.sign_type = jsonObject.optString("sign_type");
			PayHelper.zhifubaoPay(zhifubaoPayInfoSend);
		} else if (send.type == 1) { // 微信
			WeixinPayInfoSend weixinPayInfoSend = new WeixinPayInfoSend();
			weixinPayInfoSend.appId = jsonObject.optString("appid");
			weixinPayInfoSend.partnerId = jsonObject.optString("partnerid");
			weixinPayInfoSend.prepayId = jsonObject.optString("prepayid");
			weixinPayInfoSend.packageValue = jsonObject.optString("package");
			weixinPayInfoSend.nonceStr = jsonObject.optString("noncestr");
			weixinPayInfoSend.timeStamp = jsonObject.optString("timestamp");
			weixinPayInfoSend.sign = jsonObject.optString("sign");
			PayHelper.weixinPay(weixinPayInfoSend);
		}
	}

	public String getViewCountText() {
		// Counts below 10000 print as plain integers, and larger counts are divided by 10000 and
		// shown with one decimal and a 万 suffix; for example, 9999 gives "9999" and 12345 gives
		// "1.2万". String.format uses the default locale, which decides the decimal separator.
		return viewCount < 10000 ? String.valueOf(viewCount) : String.format("%.1f万", (viewCount * 1.0f / 10000));
	}
}
