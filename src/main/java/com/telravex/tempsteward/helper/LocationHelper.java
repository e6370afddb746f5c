/*
 * Reads a cached position without asking for a new fix. It checks location permission, then goes
 * through the enabled providers and keeps the last known location with the latest time.
 */
package com.telravex.tempsteward.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

public class LocationHelper {

    /**
     * The newest last known position of any provider as "lng,lat", or "" when there is none or
     * location permission is missing.
     */
    public static String getLngAndLat(Context context) {
        // Either fine or coarse permission is enough. Only when both are missing does it return
        // early.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return "";
        }
        Location best = null;
        // getProviders(true) lists only enabled providers, so a provider that is turned off is
        // never asked.
        for (String provider : locationManager.getProviders(true)) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // A provider that still refuses access is skipped, and the search goes on with the
                // others.
                continue;
            }
            // The latest fix wins by time, not accuracy: a fix with time 2000 replaces one with
            // time 1000.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        // Longitude comes first. The doubles print in Java's default form, for example 116.4,39.9.
        return best == null ? "" : best.getLongitude() + "," + best.getLatitude();
    }
}
