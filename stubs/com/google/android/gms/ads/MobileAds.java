/* Stand-in for Google Mobile Ads: no ad service is reached here; the banner is a plain empty view. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
