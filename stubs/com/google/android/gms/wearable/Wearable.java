/* Stand-in for the Google Play services client: no Play services app or paired watch is here, so the
 * wearable client plays the paired watch itself (see Wearable). */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

/** The paired watch: its data items, as serialised DataMaps by their wear:// address. */
public class Wearable {
    public static final Api API = new Api();
    public static final DataApi DataApi = new DataApi();
    public static final MessageApi MessageApi = new MessageApi();
    static final Map<String, byte[]> items = new HashMap<>();
}
