/* Stand-in for the Google Play services client: no Play services app or paired watch is here, so the
 * wearable client plays the paired watch itself (see Wearable). */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

/** The watch takes a config message by merging its DataMap into the data item at wear://node/path. */
public class MessageApi {
    /**
     * Returns void here, whereas Play services returns a PendingResult and delivers the bytes to
     * the node's listener.
     */
    public void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        String address = "wear://" + nodeId + path;
        byte[] stored = Wearable.items.get(address);
        DataMap config = stored == null ? new DataMap() : DataMap.fromByteArray(stored);
        config.map.putAll(DataMap.fromByteArray(data).map);
        Wearable.items.put(address, config.toByteArray());
    }
}
