/*
 * Holds one album photo's id and URL; AlbumService creates these from the album_id and url fields
 * of each server response item.
 */
package com.welrolix.model2;

import java.io.Serializable;

/**
 * 相册实体
 */
public class AlbumPhoto implements Serializable {
	private String albumId;	/** 相册照片ID */
	private String url;		/** 相册照片路径 */
	
	public AlbumPhoto() {}
	public AlbumPhoto(String albumId, String url) {
		this.albumId = albumId;
		this.url = url;
	}
	public String getAlbumId() {
		return albumId;
	}
	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
