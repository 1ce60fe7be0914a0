// Stand-in for Play services' Wear data layer (see README).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class DataApi {

    private final Map<String, DataMap> items = new HashMap<>();

    /** Only a connected client delivers; the item replaces the one at its path. */
    public void putDataItem(GoogleApiClient client, PutDataMapRequest request) {
        if (client.isConnected()) {
            items.put(request.path, request.map);
        }
    }

    /**
     * The real getDataItem takes a client and Uri.
     */
    public DataMap getDataItem(String path) {
        return items.get(path);
    }
}
