package com.lorreria.sdk.adobf;

/**
 * How many full-screen ads (splash, interstitial, reward) are showing now; no new one loads at two.
 */
public final class AdShowCounter {
    private static final AdShowCounter INSTANCE = new AdShowCounter();

    /**
     * Plain field without synchronization; the test resets it to zero before each case.
     */
    public int count;

    public static AdShowCounter getInstance() {
        return INSTANCE;
    }
}
