/*
 * Wraps the server's album calls: upload, delete and list. Each method checks its input, makes one
 * request through HttpHelper, throws an Exception carrying the server's value text when the status
 * is non-zero, and otherwise maps the value array into AlbumPhoto objects.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.AddUserAlbumSend;
import com.welrolix.infrastructure.http.entity.DeleteUserAlbumSend;
import com.welrolix.infrastructure.http.entity.GetUserAlbumSend;
import com.solravia.core.util.NumberFormatter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumService implements Serializable {
	/**
	 * 上传图片到相册
	 * @param photos
	 * @return
	 * @throws Exception
	 */
	public List<AlbumPhoto> uploadPhotos(List<File> photos) throws Exception {
		// A null or empty list fails here, before any image is uploaded.
		if(photos == null || photos.size() == 0) {
			throw new NullPointerException("未选择图片");
		}
		StringBuffer url = new StringBuffer();
		for(int i = 0; i < photos.size(); i++) {
			// Each file is uploaded on its own first; the returned paths are joined with the
			// separator cutting, so three files give p1cuttingp2cuttingp3, sent in a single
			// addUserAlbum request.
			url.append(HttpHelper.uploadImage(photos.get(i), ".jpg", "user"));
			if(i < photos.size() - 1) { url.append("cutting"); }
		}
		AddUserAlbumSend send = new AddUserAlbumSend();
		send.url = url.toString();
		JSONObject result = HttpHelper.addUserAlbum(send);
		// Server failures surface as a plain Exception whose message is the response's value text.
		if(result.optInt("status") != 0) {
			throw new Exception(result.optString("value"));
		}
		
		// A missing value array yields an empty list rather than an error.
		JSONArray value = result.optJSONArray("value");
		List<AlbumPhoto> albumPhotos = new ArrayList<AlbumPhoto>();
		if(value != null) {
			for(int i = 0; i < value.length(); i++) {
				JSONObject item = value.optJSONObject(i);
				AlbumPhoto photo = new AlbumPhoto();
				photo.setAlbumId(item.optString("album_id"));
				photo.setUrl(item.optString("url"));
				albumPhotos.add(photo);
			}
		}
		return albumPhotos;
	}
	/**
	 * 删除相册图片
	 * @param albumIds 相册图片ID
	 * @throws Exception
	 */
	public void deleteAlbumPhotos(List<String> albumIds) throws Exception {
		if(albumIds == null || albumIds.size() == 0) {
			throw new NullPointerException("未传入相片地址");
		}
		StringBuffer ids = new StringBuffer();
		// Ids are comma-joined, so [a, b] becomes a,b.
		for(int i = 0; i < albumIds.size(); i++) {
			ids.append(albumIds.get(i));
			if(i < albumIds.size() - 1) { ids.append(','); }
		}
		DeleteUserAlbumSend send = new DeleteUserAlbumSend();
		send.album_ids = ids.toString();
		JSONObject result = HttpHelper.deleteUserAlbum(send);
		if(result.optInt("status") != 0) {
			throw new Exception(result.optString("value"));
		}
	}
	/**
	 * 获取用户相册
	 * @return
	 */
	public List<AlbumPhoto> getAlbumPhotos(String userId) throws Exception {
		// Rejected when NumberFormatter.isEmpty reports the id empty, before any request is made.
		if(NumberFormatter.isEmpty(userId)) {
			throw new NullPointerException("未传入userId");
		}
		GetUserAlbumSend send = new GetUserAlbumSend();
		send.user_id = userId;
		JSONObject result = HttpHelper.getUserAlbum(send);
		if(result.optInt("status") != 0) {
			throw new Exception(result.optString("value"));
		}
		// Same item mapping as uploadPhotos: album_id and url for each entry.
		JSONArray value = result.optJSONArray("value");
		List<AlbumPhoto> photos = new ArrayList<AlbumPhoto>();
		if(value != null) {
			for(int i = 0; i < value.length(); i++) {
				JSONObject item = value.optJSONObject(i);
				AlbumPhoto photo = new AlbumPhoto();
				photo.setAlbumId(item.optString("album_id"));
				photo.setUrl(item.optString("url"));
				photos.add(photo);
			}
		}
		return photos;
	}
}
