package com.velvanor.android.app;

/**
 * Plain mutable holder. AdViewFactory needs a non-empty adUnitId and a nonzero containerId.
 */
public class AdContainerSpec {

  /**
   * Ad unit ID for making new ads.
   */
  public String adUnitId;

  /**
   * ID of the container view that embeds the ad.
   */
  public int containerId;

  public AdContainerSpec() {
    super();
  }

}
