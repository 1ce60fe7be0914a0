// Stand-in for Play services' Wear data layer (see README).
package com.google.android.gms.wearable;

public class PutDataMapRequest {

    final String path;
    final DataMap map = new DataMap();

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return map;
    }

    public PutDataMapRequest asPutDataRequest() {
        // Returns itself; the real one returns a PutDataRequest.
        return this;
    }
}
