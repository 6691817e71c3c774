package com.app.resource;

import playmusic.android.R;

public final class ResourceArrays {
	public static final int cache_capacity_list=R.array.cache_capacity_list;
}
