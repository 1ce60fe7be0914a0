/*
 * Holds one Play services client built for the Wearable API and puts a color plus three bitmaps on
 * the watch as a single data item. sendColor goes through that client, so it relies on connect
 * having been called and not yet undone by disconnect. Each bitmap becomes a PNG byte array in
 * memory, wrapped as an Asset.
 */
package com.an.round.watchface;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayOutputStream;

public class WearConnection {

    private final GoogleApiClient client;

    public WearConnection(Context context) {
        client = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
    }

    public void connect() {
        client.connect();
    }

    public void disconnect() {
        client.disconnect();
    }

    /** Puts one data item at path for the watch: the int and the three bitmaps as PNG assets. */
    public void sendColor(String path, int color, Bitmap hour, Bitmap minute, Bitmap dial) {
        // Items at the same path replace earlier ones, so each send overwrites the last.
        PutDataMapRequest request = PutDataMapRequest.create(path);
        DataMap map = request.getDataMap();
        map.putInt("color", color);
        map.putAsset("hour", toAsset(hour));
        map.putAsset("minute", toAsset(minute));
        map.putAsset("dial", toAsset(dial));
        Wearable.DataApi.putDataItem(client, request.asPutDataRequest());
    }

    private static Asset toAsset(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Asset.createFromBytes(out.toByteArray());
    }
}
