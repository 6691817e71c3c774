// Stand-in for the MoPub SDK (com.mopub.mobileads): the ad service is a plain stand-in, no network.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    ADAPTER_NOT_FOUND,
    ADAPTER_CONFIGURATION_ERROR,
    NETWORK_NO_FILL,
    INTERNAL_ERROR,
    UNSPECIFIED
}
