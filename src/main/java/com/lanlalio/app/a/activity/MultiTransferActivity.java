/*
 * Runs the multi transfer flow in a Navigation graph. setupNavigation installs
 * multitransfer_navigation on the NavHostFragment's controller, passing the launching intent's
 * extras as arguments of its start destination, and binds the controller to the toolbar action
 * bar. initializeViewModel then gets the activity-scoped MultiTransferInfoViewModel and asks it to
 * load info through mService. Up and home both act on mNavController, and the activity closes once
 * the back stack cannot shrink.
 */
package com.lanlalio.app.a.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ActivityMultitransferBinding;
import com.lanlalio.app.a.fragment.activity.multitransfer.MultiTransferInfoViewModel;

public class MultiTransferActivity extends BaseActivity<ActivityMultitransferBinding> {

    /**
     * Extra key that reaches the graph's start destination as an argument, because all intent
     * extras are passed to setGraph.
     */
    public static final String ARGS_PHONE = "phone";

    private NavController mNavController;
    private MultiTransferInfoViewModel mInfoViewModel;

    @Override
    protected ActivityMultitransferBinding getBinding() {
        return ActivityMultitransferBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNavigation();
        initializeViewModel();
    }

    private void setupNavigation() {
        setSupportActionBar(binding.toolbarBinding.toolbar);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment == null) {
            finish();
            return;
        }
        mNavController = navHostFragment.getNavController();
        // Setting the graph in code lets the intent extras become the start destination's
        // arguments.
        mNavController.setGraph(R.navigation.multitransfer_navigation, getIntent().getExtras());
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(mNavController.getGraph())
                .setFallbackOnNavigateUpListener(() -> true)
                .build();
        setupActionBarWithNavController(configuration);
    }

    private void setupActionBarWithNavController(AppBarConfiguration configuration) {
        NavigationUI.setupActionBarWithNavController(this, mNavController, configuration);
        mNavController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        });
    }

    private void initializeViewModel() {
        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes, so fragments using the activity scope see the data it loads.
        // getInfo is still called again on each onCreate.
        mInfoViewModel = new ViewModelProvider(this).get(MultiTransferInfoViewModel.class);
        mInfoViewModel.getInfo(mService.getService());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // When only the start destination is left, home closes the activity.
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

    @Override
    protected boolean isHandleDeeplink() {
        return true;
    }
}
