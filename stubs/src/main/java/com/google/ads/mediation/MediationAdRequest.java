// Stand-in for the legacy Google AdMob SDK 6.x mediation API (com.google.ads.mediation), which no registry serves.
package com.google.ads.mediation;

public class MediationAdRequest {
}
