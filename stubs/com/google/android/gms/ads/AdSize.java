/* Stand-in for Google Mobile Ads: no ad service is reached here; the banner is a plain empty view. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
