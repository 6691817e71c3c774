package jp.calronia.core;

/**
 * 縦横画面の向き
 */
public enum Orientation {
	/** 縦固定 */
	Portrait,
	/** 横固定 */
	Landscape,
	/** 自動 */
	Auto
}
