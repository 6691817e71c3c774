/*
 * Rearranges a string by concatenating chosen slices of it, described by a space-separated spec
 * that is parsed against a given base length.
 */
package com.velvanor.android.video;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class SegmentList {
	private List<Segment> segments;

	@SuppressWarnings("unused")
	private SegmentList() {
	}
	
	public SegmentList(List<Segment> segments) {
		this.segments = segments;
	}
	
	/**
	 * Each slice is the substring from start to end, reversed if flagged; indices outside s make
	 * substring throw.
	 */
	public String apply(String s) {
		StringBuilder b = new StringBuilder();
		for(Segment x: segments) {
			String y = s.substring(x.start, x.end);
			if (x.reversed) {
				y = new StringBuffer(y).reverse().toString();
			}
			b.append(y);
		}
		return b.toString();
	}
	
	/**
	 * One segment is made per space-separated token, in order.
	 */
	static SegmentList parse(int baseLength, String s) {
		
		List<Segment> segments = new ArrayList<Segment>();
		String[] tokens = TextUtils.split(s.trim(), " ");
		for(String token: tokens) {
			segments.add(parseSegment(baseLength, token));
		}
		return new SegmentList(segments);
	}
	
	/**
	 * Accepted forms: n takes one character; a:b takes a slice, with b defaulting to baseLength;
	 * a:b:-1 reverses it and is stored as b+1 to a+1. For example, 5:1:-1 keeps indices 2 to 5,
	 * read backwards.
	 */
	private static Segment parseSegment(int baseLength, String s) {
		if (s.indexOf(':') == -1) {
			int p = Integer.parseInt(s);
			return new Segment(p);
		}
		
		String[] tokens = TextUtils.split(s, ":");
		int start = Integer.parseInt(tokens[0]);
		int end = baseLength;
		if (tokens.length >= 2 && !TextUtils.isEmpty(tokens[1])) {
			end = Integer.parseInt(tokens[1]);
		}
		
		boolean reversed = false;
		if (tokens.length >= 3) {
			reversed = "-1".equals(tokens[2]);
		}
		
		if (reversed) {
			return new Segment(end + 1, start + 1, true);
		} else {
			return new Segment(start, end);
		}
	}
}
