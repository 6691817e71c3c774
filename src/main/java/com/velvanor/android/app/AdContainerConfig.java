package com.velvanor.android.app;

/**
 * Value object to carry configuration settings for banner ads.
 * Must have at least {@link #adUnitId} and a nonzero {@link #containerId}
 * specified to use banner ads.
 */
public class AdContainerConfig extends AdContainerSpec {
}
