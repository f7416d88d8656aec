/* Stand-in for Firebase Analytics: no analytics service is reached here, and nothing is recorded. */
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // A new object on each call; Firebase returns one shared instance.
        return new FirebaseAnalytics();
    }
}
