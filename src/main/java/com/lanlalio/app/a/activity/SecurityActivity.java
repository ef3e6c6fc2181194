/*
 * Runs a Navigation component graph inside the nav host fragment and uses the toolbar as the
 * action bar. Home and up go back through the graph, and at the start destination the home button
 * finishes the activity. Every destination shows an up arrow and no subtitle.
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
import com.lanlalio.app.a.databinding.ActivitySecurityBinding;

public class SecurityActivity extends BaseActivity<ActivitySecurityBinding> {
    /**
     * Set in setupNavigation. If the host fragment is missing it stays null, but the activity is
     * finished in that case.
     */
    private NavController mNavController;

    @Override
    protected ActivitySecurityBinding getBinding() {
        return ActivitySecurityBinding.inflate(this.getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupNavigation();
    }

    private void setupNavigation() {
        setSupportActionBar(binding.toolbarBinding.toolbar);

        final NavHostFragment navHostFragment = (NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);

        // Without the host fragment there is no graph to show, so the activity closes at once.
        if (navHostFragment == null) {
            finish();
            return;
        }



        mNavController = navHostFragment.getNavController();

        // The fallback returns true, so navigating up from the start destination counts as handled
        // instead of being passed on.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(mNavController.getGraph())
                .setFallbackOnNavigateUpListener(() -> true)
                .build();

        setupActionBarWithNavController(appBarConfiguration);


    }

    private void setupActionBarWithNavController(AppBarConfiguration appBarConfiguration) {
        NavigationUI.setupActionBarWithNavController(this, mNavController, appBarConfiguration);

        // Registered after NavigationUI's setup. On every destination, including the start one, it
        // turns on the up arrow and clears any subtitle.
        mNavController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setSubtitle(null);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // popBackStack returns false at the start destination, and the activity is then
            // finished instead of staying put.
            if(!mNavController.popBackStack()) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Falls back to the default up handling only if the controller could not navigate up.
        return mNavController.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    protected boolean isHandleDeeplink() {
        return true;
    }
}
