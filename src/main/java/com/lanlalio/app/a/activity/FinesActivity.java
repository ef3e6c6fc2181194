/*
 * Hosts a Navigation graph under a toolbar action bar. onCreate initialises the image loader, then
 * setupNavigation finds the NavHostFragment, keeps its NavController in mNavController and binds
 * that controller to the action bar. The toolbar home button pops the controller's back stack, and
 * onSupportNavigateUp asks it to navigate up. Each of the two falls back to closing the activity
 * when the graph has nowhere left to go.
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
import com.lanlalio.app.a.databinding.ActivityFinesBinding;
import com.lanlalio.app.a.util.AppUtils;

public class FinesActivity extends BaseActivity<ActivityFinesBinding> {

    /**
     * Set only when setupNavigation finds the NavHostFragment; the home and up handlers below both
     * read it.
     */
    private NavController mNavController;

    @Override
    protected ActivityFinesBinding getBinding() {
        return ActivityFinesBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initImageLoader(this);
        setupNavigation();
    }

    @Override
    protected boolean isHandleDeeplink() {
        return true;
    }

    private void setupNavigation() {
        setSupportActionBar(binding.toolbarBinding.toolbar);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment == null) {
            // Without the NavHostFragment there is no controller to bind, so the screen closes
            // instead of showing an empty host.
            finish();
            return;
        }
        mNavController = navHostFragment.getNavController();
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(mNavController.getGraph())
                .setFallbackOnNavigateUpListener(() -> true)
                .build();
        setupActionBarWithNavController(configuration);
    }

    private void setupActionBarWithNavController(AppBarConfiguration configuration) {
        NavigationUI.setupActionBarWithNavController(this, mNavController, configuration);
        // Added after NavigationUI's own binding, so it runs on each destination change after
        // NavigationUI has updated the bar. It turns the up arrow on even at the start destination
        // and clears any subtitle.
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
            // popBackStack returns false when only the start destination is left on the stack, so
            // home then closes the activity.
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
