/*
 * Serializable value holder for one ad, with its link URL, image URL, numeric id and type string;
 * it is written to app storage after a fetch and read back when the dialog is built.
 */
package jp.calronia.core;

import java.io.Serializable;

/**
 * 広告情報を扱うクラスです
 */
class AdData implements Serializable {
	/**
	 * Kept fixed so that Java serialization can still read stored copies after the class changes.
	 */
	private static final long serialVersionUID = 3367972102766372801L;

	/** リンクURL */
	private String linkUrl;

	/** 広告画像のURL */
	private String imageUrl;

	private int adId;

	/**
	 * AdDialog compares this with "APP" to choose the app-style layout.
	 */
	private String type;


	/**
	 * リンクURLを返します。
	 * 
	 * @return リンクURL
	 */
	public String getLinkUrl() {
		return linkUrl;
	}

	/**
	 * リンクURLを設定します
	 * 
	 * @param linkUrl リンクURL
	 */
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * 広告画像のURLを返します。
	 * 
	 * @return 広告画像のURL
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * 広告画像のURLを設定します。
	 * 
	 * @param imageUrl 広告画像のURL
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getAdId() {
		return this.adId;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
