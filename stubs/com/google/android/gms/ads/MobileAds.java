// Stand-in for the AdMob SDK (not served by Maven Central): starts nothing and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * Empty here. AdMob's starts the SDK and then calls the listener.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
