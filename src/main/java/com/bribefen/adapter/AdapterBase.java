/*
 * Base class and factory for the ad-network adapters. The static show turns a numeric network id
 * string into the matching subclass via createAdapter and calls its show. getNetworkStatus reports
 * which networks' SDK classes can be loaded. Each adapter holds its AdstirView weakly and reads
 * its settings from the spot-specific SharedPreferences that getPreferences opens, using keys that
 * match the network ids. Adapters report results through AdstirView.notifyLoaded and notifyFailed
 * rather than through return values.
 */
package com.bribefen.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bribefen.adstir.AdstirView;
import com.bribefen.adstir.util.SpotPrefsNames;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class AdapterBase {
    private static final String tag = "AdapterBase";

    /**
     * Weak so that an adapter, or a callback holding one, does not keep the view and its activity
     * alive. Every use must handle a null result from get.
     */
    protected final WeakReference<AdstirView> adstirViewRef;

    public abstract void show(Context context);

    /**
     * The context is not stored; subclasses receive one again as the argument to show.
     */
    public AdapterBase(AdstirView adstirView, Context context) {
        adstirViewRef = new WeakReference<AdstirView>(adstirView);
    }

    /**
     * Example: "12" becomes 12 and yields an AMoAdAdapter only if its view class loads. An id that
     * matches no case, or a network whose SDK class is absent, gives null. A non-numeric id makes
     * Integer.valueOf throw NumberFormatException, which is caught here and also gives null.
     */
    private static AdapterBase createAdapter(AdstirView adstirView, String networkId) {
        AdapterBase adapter = null;
        try {
            // The switch unboxes the Integer; each case builds the adapter with the AdstirView's
            // own context.
            switch (Integer.valueOf(networkId)) {
                case 10: // I_MOBILE
                    if (isClassAvailable("jp.co.imobile.android.AdView")) {
                        adapter = new IMobileAdapter(adstirView, adstirView.getContext());
                    }
                    break;
                case 5: // Adlantis
                    if (isClassAvailable(AdlantisAdapter.viewClassName)) {
                        adapter = new AdlantisAdapter(adstirView, adstirView.getContext());
                    }
                    break;
                case 9: // Nend
                    if (isClassAvailable("net.nend.android.NendAdView")) {
                        adapter = new NendAdapter(adstirView, adstirView.getContext());
                    }
                    break;
                case 18: // AdPapri
                    if (isClassAvailable(AdPapriAdapter.viewClassName)) {
                        adapter = new AdPapriAdapter(adstirView, adstirView.getContext());
                    }
                    break;
                case 15: // InMobi
                    if (isClassAvailable("com.inmobi.androidsdk.IMAdView")) {
                        adapter = new InMobiAdapter(adstirView, adstirView.getContext());
                    }
                    break;
                case 12: // AMoAd
                    if (isClassAvailable(AMoAdAdapter.viewClassName)) {
                        adapter = new AMoAdAdapter(adstirView, adstirView.getContext());
                    }
                    break;
                case 2: // AdMob
                    if (isClassAvailable(AdMobAdapter.viewClassName)) {
                        adapter = new AdMobAdapter(adstirView, adstirView.getContext());
                    }
                    break;
                case 26: // MEDIBAAD
                    // This network needs both its SDK view class and a bridge listener class in
                    // this library's package. getNetworkStatus applies the same two checks.
                    if (isClassAvailable("mediba.ad.sdk.android.openx.MasAdView") &&
                            isClassAvailable("com.bribefen.adstir.bridge.medibaad.Adstir2MedibaAdListener")) {
                        adapter = new MedibaAdAdapter(adstirView, adstirView.getContext());
                    }
                    break;
                // Ids 7, 27 and 3 are constructed without a class check. This matches
                // getNetworkStatus, which always marks these three as available.
                case 7: // ADSTIR
                    adapter = new AdServerAdapter(adstirView, adstirView.getContext());
                    break;
                case 27: // RTB
                    adapter = new RtbAdapter(adstirView, adstirView.getContext());
                    break;
                case 4: // ADMAKER
                    if (isClassAvailable(AdMakerAdapter.viewClassName)) {
                        adapter = new AdMakerAdapter(adstirView, adstirView.getContext());
                    }
                    break;
                case 3: // ADSTA
                    adapter = new AdstaAdapter(adstirView, adstirView.getContext());
                    break;		
            }
        }catch (Exception e) {
            Log.e(tag, "getAdapterException", e);
            adapter = null;
        }

        return adapter;
    }

    /**
     * Adapter creation failures and unknown ids only log an error; no notifyFailed is sent from
     * here. Nothing in this class keeps a reference to the adapter after show returns.
     */
    public static void show(AdstirView adstirView, Context context, String networkId) {
        final AdapterBase adapter = createAdapter(adstirView, networkId);
        if (adapter != null) {
            adapter.show(context);
        } else {
            Log.e(tag, "active ads is nothing.");
        }

        return;
    }

    /**
     * Each spot number maps to its own preferences file through SpotPrefsNames, so the same
     * network key can hold different values for different spots. getSpotNo is called on the
     * AdstirView directly, so the view must still be reachable when this runs.
     */
    protected SharedPreferences getPreferences(Context context) {
        AdstirView adstirView = adstirViewRef.get();
        String spotNo = adstirView.getSpotNo();
        String prefName = SpotPrefsNames.getPrefsName(spotNo);
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }


    /**
     * Maps each network id to 1 when its SDK class can be loaded and 0 when it cannot, using the
     * same class checks as createAdapter. For example, if the class checked for id 9 is absent,
     * the map holds 9 -> 0. Every id that createAdapter handles appears as a key, so the map
     * always has twelve entries.
     */
    public static Map<Integer, Integer> getNetworkStatus(AdstirView adstirView) {
        Map<Integer, Integer> statusMap = new HashMap<Integer, Integer>();

        // アスタのSDKは絶対に含まれている
        // AdstirもSDKは絶対に含まれている
        int ADSTA_networkId    = 3;
        statusMap.put(ADSTA_networkId, 1);
        Log.i("NETWORK_ADSTA","ExistSDK");

        int RTB_networkId    = 27;
        statusMap.put(RTB_networkId, 1);
        Log.i("NETWORK_RTB","ExistSDK");

        int ADSTIR_networkId    = 7;
        statusMap.put(ADSTIR_networkId, 1);
        Log.i("NETWORK_ADSTIR","ExistSDK");

        // AdMob
        int admob_networkId    = 2;
        if (isClassAvailable(AdMobAdapter.viewClassName)) {
            statusMap.put(admob_networkId, 1);
            Log.i("NETWORK_ADMOB","ExistSDK");
        } else {
            statusMap.put(admob_networkId, 0);
            Log.i("NETWORK_ADMOB","NotExistSDK");
        }

        // ADMK
        int admaker_networkId    = 4;
        if (isClassAvailable(AdMakerAdapter.viewClassName)) {
            statusMap.put(admaker_networkId, 1);
            Log.i("NETWORK_ADMAKER","ExistSDK");
        } else {
            statusMap.put(admaker_networkId, 0);
            Log.i("NETWORK_ADMAKER","NotExistSDK");
        }

        // Adlantis
        int adlantis_networkId    = 5;
        if (isClassAvailable(AdlantisAdapter.viewClassName)) {
            statusMap.put(adlantis_networkId, 1);
            Log.i("NETWORK_ADLANTIS","ExistSDK");
        } else {
            statusMap.put(adlantis_networkId, 0);
            Log.i("NETWORK_ADLANTIS","NotExistSDK");
        }

        // Nend
        int nend_networkId    = 9;
        if (isClassAvailable("net.nend.android.NendAdView")) {
            statusMap.put(nend_networkId, 1);
            Log.i("NETWORK_NEND","ExistSDK");
        } else {
            statusMap.put(nend_networkId, 0);
            Log.i("NETWORK_NEND","NotExistSDK");
        }

        // AMoAd
        int amoad_networkId    = 12;
        if (isClassAvailable(AMoAdAdapter.viewClassName)) {
            statusMap.put(amoad_networkId, 1);
            Log.i("NETWORK_AMOAD","ExistSDK");
        } else {
            statusMap.put(amoad_networkId, 0);
            Log.i("NETWORK_AMOAD","NotExistSDK");
        }

        // I_MOBILE
        int imobile_networkId    = 10;
        if (isClassAvailable("jp.co.imobile.android.AdView")) {
            statusMap.put(imobile_networkId, 1);
            Log.i("NETWORK_I_MOBILE","ExistSDK");
        } else {
            statusMap.put(imobile_networkId, 0);
            Log.i("NETWORK_I_MOBILE","NotExistSDK");
        }

        // MEDIBAAD
        int medibaad_networkId    = 26;
        if ( isClassAvailable("mediba.ad.sdk.android.openx.MasAdView") &&
                isClassAvailable("com.bribefen.adstir.bridge.medibaad.Adstir2MedibaAdListener")) {
            statusMap.put(medibaad_networkId, 1);
            Log.i("NETWORK_MEDIBAAD","ExistSDK");
        } else {
            statusMap.put(medibaad_networkId, 0);
            Log.i("NETWORK_MEDIBAAD","NotExistSDK");
        }

        // AdPapri
        int adpapri_networkId    = 18;
        if (isClassAvailable(AdPapriAdapter.viewClassName)) {
            statusMap.put(adpapri_networkId, 1);
            Log.i("NETWORK_ADPAPRI","ExistSDK");
        } else {
            statusMap.put(adpapri_networkId, 0);
            Log.i("NETWORK_ADPAPRI","NotExistSDK");
        }

        // InMobi
        int inmobi_networkId    = 15;
        if (isClassAvailable("com.inmobi.androidsdk.IMAdView")) {
            statusMap.put(inmobi_networkId, 1);
            Log.i("NETWORK_INMOBI","ExistSDK");
        } else {
            statusMap.put(inmobi_networkId, 0);
            Log.i("NETWORK_INMOBI","NotExistSDK");
        }

        return statusMap;
    }

    /**
     * Class.forName throws ClassNotFoundException instead of returning null, and it initialises
     * the class when found, so a probe can run that class's static initialiser. Only
     * ClassNotFoundException is turned into false.
     */
    private static boolean isClassAvailable(final String className) {
        try {
            Class <?> object = Class.forName(className);
            if (object != null) {
                return true;
            } else {
                return false;
            }
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
