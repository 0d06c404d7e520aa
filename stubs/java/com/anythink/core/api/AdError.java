package com.anythink.core.api;

/**
 * Stand-in for the TopOn ad SDK (no ad network is reached here).
 * Why an ad did not load.
 */
public class AdError {

    /**
     * Only a code and a platform message are kept, whereas TopOn's AdError also gives a
     * description and full error info.
     */
    private final String mCode;
    private final String mPlatformMSG;

    public AdError(String code, String platformMSG) {
        mCode = code;
        mPlatformMSG = platformMSG;
    }

    public String getCode() {
        return mCode;
    }

    public String getPlatformMSG() {
        return mPlatformMSG;
    }
}
