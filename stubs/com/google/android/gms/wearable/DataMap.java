// Stand-in for Play Services' DataMap: a typed map of int and String[] values. A key put again
// moves to the end, so iterating replays the changes in the order they were made. Encoded as
// bytes with DataOutputStream and a type tag per value.
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DataMap {
    private static final int INT = 0;
    private static final int STRING_ARRAY = 1;

    private final Map<String, Object> values = new LinkedHashMap<>();

    private void put(String key, Object value) {
        values.remove(key);
        values.put(key, value);
    }

    public static DataMap fromByteArray(byte[] data) {
        DataMap map = new DataMap();
        map.read(data);
        return map;
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putStringArray(String key, String[] value) {
        put(key, value);
    }

    public void putAll(DataMap other) {
        for (Map.Entry<String, Object> entry : other.values.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public String[] getStringArray(String key) {
        Object value = values.get(key);
        return value instanceof String[] ? (String[]) value : null;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                out.writeUTF(entry.getKey());
                if (entry.getValue() instanceof Integer) {
                    out.writeByte(INT);
                    out.writeInt((Integer) entry.getValue());
                } else {
                    String[] array = (String[]) entry.getValue();
                    out.writeByte(STRING_ARRAY);
                    out.writeInt(array.length);
                    for (String s : array) {
                        out.writeUTF(s);
                    }
                }
            }
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return bytes.toByteArray();
    }

    private void read(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            for (int n = in.readInt(); n > 0; n--) {
                String key = in.readUTF();
                if (in.readByte() == INT) {
                    put(key, in.readInt());
                } else {
                    String[] array = new String[in.readInt()];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = in.readUTF();
                    }
                    put(key, array);
                }
            }
        } catch (IOException ex) {
            throw new IllegalArgumentException(ex);
        }
    }
}
