// Stand-in for Play services' Wear data layer (see README).
package com.google.android.gms.wearable;

public class Wearable {

    public static final Object API = new Object();

    public static final DataApi DataApi = new DataApi();
}
