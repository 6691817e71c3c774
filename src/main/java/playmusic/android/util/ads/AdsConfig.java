package playmusic.android.util.ads;

public interface AdsConfig {
    boolean isAdsEnabled();
}
