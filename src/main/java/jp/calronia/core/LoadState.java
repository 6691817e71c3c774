package jp.calronia.core;

/** 広告の読み込み状態 */
public enum LoadState {
	/** 未接続 */
	Waiting,
	/** 接続中 */
	Connecting,
	/** 受信済み */
	Received,
	/** 受信失敗 */
	Failed
}
