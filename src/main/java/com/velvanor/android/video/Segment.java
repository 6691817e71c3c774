/*
 * A half-open index range from start to end, optionally reversed; Segment(i) covers the single
 * character at i.
 */
package com.velvanor.android.video;

class Segment {
	final int start;
	final int end;
	final boolean reversed;

	@SuppressWarnings("unused")
	private Segment() {
		this(0, 0, false);
	}
	
	public Segment(int i) {
		this(i, i + 1);
	}
	
	public Segment(int start, int end) {
		this(start, end, false);
	}
	
	public Segment(int start, int end, boolean reversed) {
		this.start = start;
		this.end = end;
		this.reversed = reversed;
	}
}
