// Stand-in for the AdStir SDK (com.bribefen.adstir, the renamed AdStir SDK), which no registry serves.
package com.bribefen.adstir.util;

public class SpotPrefsNames {
    public static String getPrefsName(String spotNo) {
        return "adstir_spot_" + spotNo;
    }
}
