/*
 * Listens for a single location fix: on the first update it unregisters itself from the system
 * location service, then tries to switch off a test provider. Any failure of that last step is
 * ignored, and the other callbacks do nothing.
 */
package com.fentenix.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

final class LocationUpdater implements LocationListener {
	/**
	 * Used only to reach the location service in onLocationChanged.
	 */
	private DeviceInfo deviceInfo;

	LocationUpdater(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	@Override
	public final void onLocationChanged(Location location) {
		LocationManager lm = (LocationManager) deviceInfo.getSystemService(Context.LOCATION_SERVICE);
		// Unregistering here makes the listener one-shot; the reported location itself is never
		// read.
		lm.removeUpdates(this);
		// Any exception from this call is caught and dropped, so a failure here does not escape
		// the callback.
		try {
			lm.setTestProviderEnabled(null, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The remaining callbacks exist only to satisfy LocationListener and have empty bodies.
	 */
	@Override
	public final void onProviderDisabled(String provider) {

	}

	@Override
	public final void onProviderEnabled(String provider) {

	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
