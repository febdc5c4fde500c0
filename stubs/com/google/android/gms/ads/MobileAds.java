/* Stand-in for Google Mobile Ads (AdMob), which no registry serves here: it serves no ads and only logs. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "Initialized for " + applicationId);
    }
}
