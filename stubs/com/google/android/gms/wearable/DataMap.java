/* Stand-in for the Google Play services client: no Play services app or paired watch is here, so the
 * wearable client plays the paired watch itself (see Wearable). */
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** String entries, serialised as a count followed by each key and value. */
public class DataMap {
    final Map<String, String> map = new HashMap<>();

    public void putString(String key, String value) {
        map.put(key, value);
    }

    public String getString(String key, String defaultValue) {
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * Writes a count, then modified-UTF keys and values in hash order; this encoding belongs to
     * this stub alone, so its bytes are not interchangeable with a real DataMap's.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeUTF(entry.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static DataMap fromByteArray(byte[] data) {
        DataMap dataMap = new DataMap();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            for (int i = in.readInt(); i > 0; i--) {
                dataMap.map.put(in.readUTF(), in.readUTF());
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return dataMap;
    }
}
