/*
 * Supplies the interstitial ad unit id that AdPromptManager loads ads with.
 */
package com.velvanor.android.app;

interface UnitIdSource {
  String getUnitId();
}
