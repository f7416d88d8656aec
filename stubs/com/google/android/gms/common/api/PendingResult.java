/* Stand-in for the Google Play services client: no Play services app or paired watch is here, so the
 * wearable client plays the paired watch itself (see Wearable). */
package com.google.android.gms.common.api;

/** The stand-in answers at once, so the result is handed to the callback as soon as it is set. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
