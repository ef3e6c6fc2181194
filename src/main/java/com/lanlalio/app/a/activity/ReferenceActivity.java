/*
 * Hosts one of three screens in the content frame, chosen by the int extra fragment: 1 shows the
 * map and is the default, 2 shows exchange rates, and 3 shows the one-time password screen. Each
 * screen is added under its own tag. The activity reports that no authentication is required. When
 * it is recreated from saved state, nothing new is added and the fragment manager restores what
 * was there before.
 */
package com.lanlalio.app.a.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ActivityReferenceBinding;
import com.lanlalio.app.a.fragment.activity.login.ExchangeRateFragment;
import com.lanlalio.app.a.fragment.activity.login.map.MapFragment;
import com.lanlalio.app.a.fragment.activity.login.otp.OnetimePasswordFragment;

public class ReferenceActivity extends BaseActivity<ActivityReferenceBinding> {

    static final String MAP_TAG = "map_fragment";
    static final String EXCHANGE_RATE_TAG = "exchange_rate_fragment";
    static final String TOTP_TAG = "totp_tag";
    /**
     * Static, so all instances share it. It is overwritten on every onCreate, and any value other
     * than 1, 2 or 3 leaves the frame empty.
     */
    static int fragment; //1 - map, 2 - exchange rate, 3 - totp
    public Intent intent;

    @Override
    protected boolean isAuthRequired() {
        return false;
    }

    @Override
    protected ActivityReferenceBinding getBinding() {
        return ActivityReferenceBinding.inflate(this.getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        fragment = intent.getIntExtra("fragment", 1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Skipping on restore avoids placing a second copy over the fragment the manager restores.
        if (savedInstanceState != null) return;
        switch (fragment) {
            case 1:
                MapFragment mapFragment = new MapFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, mapFragment, MAP_TAG)
                        .commit();
                break;
            case 2:
                ExchangeRateFragment exchangeRateFragment = new ExchangeRateFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, exchangeRateFragment, EXCHANGE_RATE_TAG)
                        .commit();
                break;
            case 3:
                OnetimePasswordFragment onetimePasswordFragment = new OnetimePasswordFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, onetimePasswordFragment, TOTP_TAG)
                        .commit();
                break;
        }
    }
}
