/*
 * Callbacks telling the host whether an ad request produced a displayable banner.
 */
package com.bribefen.adserver;

public interface AdListener2 {

	//広告取得成功
	void onAdLoaded();
	//広告取得失敗
	void onAdFailed();

}
