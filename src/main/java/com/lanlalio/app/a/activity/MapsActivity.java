/*
 * Shows one location on a map. onCreate sets up the toolbar with an up arrow and asks the
 * SupportMapFragment for its map asynchronously. onMapReady then reads the coordinates from the
 * launching intent. The intent must carry doubles under LATITUDE and LONGITUDE; without both, the
 * activity posts a MessageEvent on the default EventBus and closes.
 */
package com.lanlalio.app.a.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ActivityMapsBinding;
import com.lanlalio.app.a.util.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class MapsActivity extends BaseActivity<ActivityMapsBinding> implements OnMapReadyCallback {

    /**
     * Intent extra keys for the map position. Callers must put doubles under both, since
     * onMapReady reads them with getDoubleExtra.
     */
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lng";

    @Override
    protected ActivityMapsBinding getBinding() {
        return ActivityMapsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.detail_map);
        // If the layout has no detail_map fragment, onMapReady is never called and the screen
        // shows only its toolbar.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intent intent = getIntent();
        if (!intent.hasExtra(LATITUDE) || !intent.hasExtra(LONGITUDE)) {
            EventBus.getDefault().post(new MessageEvent("Широта и долгота не заданы"));
            finish();
            return;
        }

        // The 0 defaults are used only when an extra exists with another type, because both keys
        // were checked above.
        LatLng location = new LatLng(
                intent.getDoubleExtra(LATITUDE, 0),
                intent.getDoubleExtra(LONGITUDE, 0));

        // Any failure while loading or applying the raw style is swallowed, and the map keeps its
        // default look.
        try {
            if (isNightModeIsActive()) {
                // Customise the styling of the base map using a JSON object defined
                // in a raw resource file.
                googleMap.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));
            }
        } catch (Exception e) {
            // keep the default map style
        }

        // Centres on the point at zoom 17 and moves there at once, without animation, then places
        // a single marker on the same spot.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(location)
                .zoom(17)
                .build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        googleMap.addMarker(new MarkerOptions().position(location));
    }

    @Override
    protected boolean isAuthRequired() {
        return false;
    }
}
