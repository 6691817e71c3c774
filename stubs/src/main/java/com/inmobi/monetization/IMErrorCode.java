// Stand-in for the InMobi 4.x SDK (com.inmobi.monetization); the served InMobi artifacts have another API.
package com.inmobi.monetization;

public enum IMErrorCode {
    NO_FILL
}
