// Stand-in for Play Services' DataMap as the watch face names it (obfuscated name j): a typed map
// of int and String[] values. A key put again moves to the end, so iterating replays the changes
// in the order they were made. Encoded as bytes with DataOutputStream and a type tag per value.
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class j {
    private static final int INT = 0;
    private static final int STRING_ARRAY = 1;

    final Map<String, Object> values = new LinkedHashMap<>();

    void put(String key, Object value) {
        values.remove(key);
        values.put(key, value);
    }

    // containsKey
    public boolean a(String key) {
        return values.containsKey(key);
    }

    // putInt
    public void a(String key, int value) {
        put(key, value);
    }

    // putStringArray
    public void a(String key, String[] value) {
        put(key, value);
    }

    // keySet
    public Set<String> b() {
        return values.keySet();
    }

    // getInt
    public int c(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    // getStringArray
    public String[] d(String key) {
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

    void read(byte[] data) {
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
