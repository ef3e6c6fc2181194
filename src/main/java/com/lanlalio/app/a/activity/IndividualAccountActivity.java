/*
 * Hosts a Navigation graph under a toolbar action bar and ties the toolbar's look to the current
 * destination. setupNavigation binds the NavHostFragment's controller to the action bar. Its
 * destination listener sets the toolbar elevation and the up arrow on every change. The home
 * button and onSupportNavigateUp both act through the same mNavController.
 */
package com.lanlalio.app.a.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ActivityIndividualAccountBinding;
import com.lanlalio.app.a.util.DimensionUtils;

public class IndividualAccountActivity extends BaseActivity<ActivityIndividualAccountBinding> {

    private NavController mNavController;

    @Override
    protected ActivityIndividualAccountBinding getBinding() {
        return ActivityIndividualAccountBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNavigation();
    }

    private void setupNavigation() {
        setSupportActionBar(binding.toolbarBinding.toolbar);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment == null) {
            finish();
            return;
        }
        mNavController = navHostFragment.getNavController();
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(mNavController.getGraph())
                .setFallbackOnNavigateUpListener(() -> true)
                .build();
        NavigationUI.setupActionBarWithNavController(this, mNavController, configuration);
        mNavController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            // The individualOperationsFragment destination gets a flat toolbar, and every other
            // destination gets the elevation DimensionUtils.dp2px returns for 4.0F. Because this
            // runs on every change, the elevation comes back when leaving that destination.
            if (destination.getId() == R.id.individualOperationsFragment) {
                binding.toolbarBinding.toolbarWrap.setElevation(0);
            } else {
                binding.toolbarBinding.toolbarWrap.setElevation(DimensionUtils.dp2px(this, 4.0F));
            }
            // Forces the up arrow on for all destinations, including the start one that
            // AppBarConfiguration treats as top level.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // With nothing left to pop, home closes the activity rather than doing nothing.
            if (!mNavController.popBackStack()) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        return mNavController.navigateUp() || super.onSupportNavigateUp();
    }
}
