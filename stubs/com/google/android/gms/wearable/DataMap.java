// Stand-in for Play Services' DataMap (real name): the real names bridged to j, which holds the code.
package com.google.android.gms.wearable;

import java.util.Map;
import java.util.Set;

public class DataMap extends j {
    public static DataMap fromByteArray(byte[] data) {
        DataMap map = new DataMap();
        map.read(data);
        return map;
    }

    public int getInt(String key) {
        return c(key);
    }

    public int getInt(String key, int defaultValue) {
        return values.get(key) instanceof Integer ? c(key) : defaultValue;
    }

    public String[] getStringArray(String key) {
        return d(key);
    }

    public Set<String> keySet() {
        return b();
    }

    public void putInt(String key, int value) {
        a(key, value);
    }

    public void putStringArray(String key, String[] value) {
        a(key, value);
    }

    public void putAll(j other) {
        for (Map.Entry<String, Object> entry : other.values.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
