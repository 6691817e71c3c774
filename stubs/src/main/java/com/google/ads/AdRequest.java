// Stand-in for the legacy Google AdMob SDK 6.x (com.google.ads), which no registry serves.
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
        NO_FILL
    }
}
