/* Stand-in for the Google Play services client: no Play services app or paired watch is here, so the
 * wearable client plays the paired watch itself (see Wearable). */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
