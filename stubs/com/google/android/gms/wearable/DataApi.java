/* Stand-in for the Google Play services client: no Play services app or paired watch is here, so the
 * wearable client plays the paired watch itself (see Wearable). */
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** Answers the data item stored at an address, or none; either is a success. */
public class DataApi {
    /**
     * The client is ignored and the status always succeeds here, whereas Play services needs a
     * connected client and can report failure.
     */
    public PendingResult<DataItemResult> getDataItem(GoogleApiClient client, Uri uri) {
        final byte[] data = Wearable.items.get(uri.toString());
        return new PendingResult<DataItemResult>(new DataItemResult() {
            @Override
            public Status getStatus() {
                return Status.SUCCESS;
            }

            @Override
            public DataItem getDataItem() {
                return data == null ? null : new DataItem(data);
            }
        });
    }

    public interface DataItemResult extends Result {
        DataItem getDataItem();
    }
}
