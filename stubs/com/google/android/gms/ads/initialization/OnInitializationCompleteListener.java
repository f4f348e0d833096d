// Stand-in for the AdMob SDK: the callback type MobileAds.initialize takes; never called.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /**
     * Takes no argument here. AdMob's passes an InitializationStatus.
     */
    void onInitializationComplete();
}
