// Stand-in for SimpleLocation (im.delight.android.location.SimpleLocation): the device's position, taken from the
// JVM properties gabchat.latitude / gabchat.longitude when set, else from LocationManager's last known location, else 0.0 ("no position").
package im.delight.android.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

public class SimpleLocation {
    private final LocationManager locationManager;
    private final String provider;
    private Location position;
    private int blurRadius;
    private Listener listener;

    public interface Listener {
        void onPositionChanged();
    }

    public SimpleLocation(Context context, boolean requireFine, boolean passive) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        provider = passive ? LocationManager.PASSIVE_PROVIDER : requireFine ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    public boolean hasLocationEnabled() {
        if (System.getProperty("gabchat.latitude") != null) return true;
        try {
            return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // The position known when updates begin is reported to the listener as the first update.
    public void beginUpdates() {
        try {
            if (locationManager != null) {
                for (String name : new String[] {provider, LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (position == null) position = locationManager.getLastKnownLocation(name);
                }
            }
        } catch (RuntimeException e) {
            // SecurityException without the permission: no position
        }
        if (listener != null && (position != null || System.getProperty("gabchat.latitude") != null)) listener.onPositionChanged();
    }

    // Updates come only when they begin here, so no update is left running to stop.
    public void endUpdates() {
    }

    public double getLatitude() {
        return read("gabchat.latitude", position == null ? 0.0 : position.getLatitude());
    }

    public double getLongitude() {
        return read("gabchat.longitude", position == null ? 0.0 : position.getLongitude());
    }

    // A blur radius in metres moves the answer by a random offset of up to that distance (about 111 km per degree).
    private double read(String property, double fallback) {
        String value = System.getProperty(property);
        double degrees = value != null ? Double.parseDouble(value) : fallback;
        return blurRadius > 0 ? degrees + (Math.random() * 2 - 1) * blurRadius / 111000.0 : degrees;
    }
}
