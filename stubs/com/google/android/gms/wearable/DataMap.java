// Stand-in for Play services' Wear data layer (see README).
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

public class DataMap {

    private final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putAsset(String key, Asset value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        // A missing key throws here; the real getInt returns 0.
        return (Integer) values.get(key);
    }

    public Asset getAsset(String key) {
        return (Asset) values.get(key);
    }
}
