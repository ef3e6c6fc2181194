/*
 * Place of an operation with address, name and coordinates. Coordinates count as valid only when
 * both are set and greater than zero. A point with a zero or negative latitude or longitude
 * therefore yields no map position.
 */
package com.lanlalio.app.a.api.model.operations.response;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class OperationPlace implements Serializable {

	private Float latitude;
	private Float longitude;

	public String address;
	public String name;

	public boolean isValidGeoPoint() {
		return latitude != null && latitude > 0 && longitude != null && longitude > 0;
	}

	public LatLng getMapPosition() {
		return !isValidGeoPoint() ? null : new LatLng(latitude, longitude);
	}

	public String getAddressPlace() {
		return address;
	}
}
