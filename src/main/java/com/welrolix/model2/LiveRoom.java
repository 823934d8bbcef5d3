/*
 * Client-side state of one live stream that also calls the server: viewer and peak counts, money
 * and accumulated chat. enter and leave adjust the remote viewer count, refreshStatus and
 * refreshViewerCount pull fresh values, and loadMessages pages through chat with the cursor kept
 * in maxId. Exceptions from HttpHelper pass straight to the caller.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetLiveStatusSend;
import com.welrolix.infrastructure.http.entity.GetSeeLivePeopleCountSend;
import com.welrolix.infrastructure.http.entity.ModifySeePeopleCountSend;
import com.welrolix.infrastructure.http.entity.SendChatMessageSend;
import com.welrolix.infrastructure.http.entity.UpdateChatMessageListSend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveRoom implements Serializable {

	public static final int STATUS_OFFLINE = 0;
	public static final int STATUS_LIVE = 1;

	private String streamId;

	public String image;

	public String rtmpUrl;

	public int status;

	public String title;

	private int userNum;

	/**
	 * Peak viewer count; only setMaxUserNum can lower it.
	 */
	private int maxUserNum;

	private double money;

	public String date;

	private List<ChatMessage> messages = new ArrayList<ChatMessage>();

	/**
	 * Paging cursor sent as max_id by loadMessages; it starts empty and each successful call
	 * replaces it with the max_id the server returns.
	 */
	private String maxId = "";

	private User user;

	public String getStreamId() {
		return streamId;
	}

	public void setStreamId(String streamId) {
		this.streamId = streamId;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getRtmpUrl() {
		return rtmpUrl;
	}

	public void setRtmpUrl(String rtmpUrl) {
		this.rtmpUrl = rtmpUrl;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getUserNum() {
		return userNum;
	}

	public void setUserNum(int userNum) {
		this.userNum = userNum;
	}

	public int getMaxUserNum() {
		// the peak count never drops below the current viewer count
		maxUserNum = Math.max(maxUserNum, userNum);
		return maxUserNum;
	}

	public void setMaxUserNum(int maxUserNum) {
		this.maxUserNum = maxUserNum;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<ChatMessage> getMessages() {
		return messages;
	}

	/**
	 * Copies into the existing list so references from getMessages stay valid; passing that same
	 * list clears it first and leaves it empty.
	 */
	public void setMessages(List<ChatMessage> messages) {
		this.messages.clear();
		this.messages.addAll(messages);
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void enter() throws Exception {
		addViewer();
	}

	public void leave() throws Exception {
		removeViewer();
	}

	/**
	 * The reply's "status" is not checked; an error reply whose "value" is a message string makes
	 * optInt return 0, which reads as offline.
	 */
	public int refreshStatus() throws Exception {
		GetLiveStatusSend request = new GetLiveStatusSend();
		request.stream_id = streamId;
		JSONObject response = HttpHelper.getLiveStatus(request);
		status = response.optInt("value");
		return status;
	}

	public void addViewer() throws Exception {
		// A join is counted only while the stream is live; if it is offline, no viewer-count
		// request is sent and userNum is unchanged.
		if (refreshStatus() == STATUS_LIVE) {
			ModifySeePeopleCountSend request = new ModifySeePeopleCountSend();
			request.stream_id = streamId;
			request.num = "+1";
			JSONObject response = HttpHelper.editLiveViewerCount(request);
			if (response.optInt("status") == 0) {
				// The local count changes only after the server accepts the +1; e.g. userNum 4 and
				// peak 4 become 5 and 5.
				userNum++;
				maxUserNum = Math.max(maxUserNum, userNum);
			}
		}
	}

	public void removeViewer() throws Exception {
		// Sent regardless of status, and the reply is not checked; userNum and maxUserNum stay as
		// they are until the next refreshViewerCount.
		ModifySeePeopleCountSend request = new ModifySeePeopleCountSend();
		request.stream_id = streamId;
		request.num = "-1";
		HttpHelper.editLiveViewerCount(request);
	}

	public void refreshViewerCount() throws Exception {
		GetSeeLivePeopleCountSend request = new GetSeeLivePeopleCountSend();
		request.stream_id = streamId;
		JSONObject response = HttpHelper.getLiveViewerCount(request);
		if (response.optInt("status") != 0) {
			throw new Exception(response.optString("value"));
		}
		JSONObject json = response.optJSONObject("value");
		// This may lower userNum, but the peak only rises; e.g. a peak of 10 with a new count of 7
		// stays 10.
		userNum = json.optInt("user_num");
		money = json.optDouble("money");
		maxUserNum = Math.max(maxUserNum, userNum);
	}

	public void sendMessage(String content) throws Exception {
		SendChatMessageSend request = new SendChatMessageSend();
		request.stream_id = streamId;
		request.content = content;
		// The reply is ignored; the message enters messages only if a later loadMessages returns
		// it.
		HttpHelper.sendLiveComment(request);
	}

	public List<ChatMessage> loadMessages() throws Exception {
		UpdateChatMessageListSend request = new UpdateChatMessageListSend();
		request.stream_id = streamId;
		request.max_id = maxId;
		JSONObject response = HttpHelper.getLiveComments(request);
		if (response.optInt("status") != 0) {
			throw new Exception(response.optString("value"));
		}
		JSONObject json = response.optJSONObject("value");
		maxId = json.optString("max_id");
		JSONArray array = json.optJSONArray("list");
		List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				ChatMessage message = new ChatMessage();
				message.setId(item.optString("id"));
				message.setContent(item.optString("content"));
				message.setDate(item.optString("date"));
				message.setType(item.optInt("type"));
				User user = new User();
				user.setUserId(item.optString("user_id"));
				user.setEmail(item.optString("username"));
				user.setProvince(item.optString("head_image"));
				message.setUser(user);
				chatMessages.add(message);
			}
		}
		// Returns only the new batch while also appending it to messages, so messages holds all
		// chat seen so far across calls.
		messages.addAll(chatMessages);
		return chatMessages;
	}
}
