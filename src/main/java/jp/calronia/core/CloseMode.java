package jp.calronia.core;

/** 広告終了モード */
enum CloseMode {
	/** 必ず表示 */
	Exit,
	/** 任意表示 */
	Optional
}
