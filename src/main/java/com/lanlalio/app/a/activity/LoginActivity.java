/*
 * Login screen. On creation it shows the welcome flow, marks the application view model as not
 * authorized and picks the bottom navigation's start destination from the active user. It then
 * warns if the device is offline and starts listening for lost connectivity. The
 * ConnectivityChangeReceiver field is registered in onCreate and unregistered in onDestroy. Its
 * listener and the first offline check both end in the same toast, showNoConnectionMessage.
 * getStartGraphDestination sets the graph's start before the bottom bar is bound to the
 * controller.
 */
package com.lanlalio.app.a.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.lanlalio.app.a.AutoUpdateActivity;
import com.lanlalio.app.a.LanlalioApplication;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ActivityLoginBinding;
import com.lanlalio.app.a.shared.receiver.ConnectivityChangeReceiver;
import com.lanlalio.app.a.util.ConnectionUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;
import com.stephentuso.welcome.WelcomeHelper;

public class LoginActivity extends AutoUpdateActivity<ActivityLoginBinding> {

    public static final String TAG = "LoginActivity";

    /** Tells the login screen when the connection drops while it is open. */
    private final ConnectivityChangeReceiver mConnectivityChangeReceiver = new ConnectivityChangeReceiver();

    @Override
    protected ActivityLoginBinding getBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initImageLoader(this);
        WelcomeHelper helper = new WelcomeHelper(this, WelcomeActivity.class);
        helper.show(savedInstanceState);

        ((LanlalioApplication)getApplicationContext()).getAppViewModel().setAuthorized(false);
        setupNavigation();
        checkInternetConnection();
        registerConnectivityChangeReceiver();
        clearFromNotification();

        overridePendingTransition(R.anim.opacity_in, R.anim.opacity_out);
    }

    @Override
    protected boolean isAuthRequired() {
        return false;
    }

    private void setupNavigation() {
        // With a reselect listener set, tapping the tab that is already selected calls this no-op
        // instead of the selection listener that setupWithNavController installs. The current page
        // is therefore not navigated to again.
        binding.bottomNavigation.setOnItemReselectedListener(item -> {
            // do nothing
        });

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment == null) {
            finish();
            return;
        }
        NavController navController = navHostFragment.getNavController();
        // The start destination is changed before the bottom bar is bound to the controller.
        navController.getGraph().setStartDestination(getStartGraphDestination());
        // Hides the soft keyboard on each destination change, so it does not stay open over the
        // next page.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> hideKeyboard());
        NavigationUI.setupWithNavController(binding.bottomNavigation, navController);
    }

    @IdRes
    private int getStartGraphDestination() {
        User activeUser = UserHolder.getActive();
        // An active user with a lock goes to lock_dest. No active user, or one without a lock,
        // goes to password_dest.
        return (activeUser != null && activeUser.hasLock()) ? R.id.lock_dest : R.id.password_dest;
    }

    /**
     * Если переход на экран логина по клику на пуш-нотификейшн,
     * то нужно его удалить из списка оповещений.
     */
    private void clearFromNotification() {
        Intent intent = getIntent();
        if (intent.hasExtra("notification_id")) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(intent.getIntExtra("notification_id", 0));
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered
        // with this context. That case is ignored, so super.onDestroy is always reached.
        try {
            unregisterReceiver(mConnectivityChangeReceiver);
        } catch (IllegalArgumentException ignored) {
            // not registered with this context any more
        }
        super.onDestroy();
    }

    private void registerConnectivityChangeReceiver() {
        mConnectivityChangeReceiver.addListener(new ConnectivityChangeReceiver.NetworkStateReceiverListener() {
            // Getting the connection back needs no action here; only a loss shows the toast.
            @Override
            public void networkAvailable(Context context) {
            }

            @Override
            public void networkUnavailable() {
                showNoConnectionMessage();
            }
        });
        // CONNECTIVITY_ACTION reaches only receivers registered at run time.
        ContextCompat.registerReceiver(this, mConnectivityChangeReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void checkInternetConnection() {
        if (!ConnectionUtils.isNetworkAvailable(this)) {
            showNoConnectionMessage();
        }
    }

    private void showNoConnectionMessage() {
        AppUtils.showToast(this, R.string.global_error_internet_connection);
    }
}
