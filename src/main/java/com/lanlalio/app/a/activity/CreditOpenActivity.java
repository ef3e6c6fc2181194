/*
 * Hosts the credit request flow in a navigation host fragment and shows an optional notice banner
 * fetched from the server. onCreate checks authentication, connects the toolbar to the
 * NavController and requests the message. Up and home presses go back through the navigation stack
 * before the activity closes.
 */
package com.lanlalio.app.a.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.payments.form.provider.data.Message;
import com.lanlalio.app.a.databinding.ActivityCreditOpenBinding;
import com.lanlalio.app.a.element.ui.BannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditOpenActivity extends BaseActivity<ActivityCreditOpenBinding> {
    /**
     * Set in setupNavigation; the up and home handlers call it, so they depend on the navigation
     * host having been found.
     */
    private NavController mNavController;


    @Override
    protected ActivityCreditOpenBinding getBinding() {
        return ActivityCreditOpenBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        if (isRequireToAuthenticateFirst()) {
            showLoginScreenAndForwardIntentOrExtras(intent);
            return;
        }

        setupNavigation();
        getConfirmationNotice();
    }


    private void setupNavigation() {
        setSupportActionBar(binding.toolbarBinding.toolbar);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Without the host fragment there is no flow to show, so the activity finishes.
        if (navHostFragment == null) {
            finish();
            return;
        }

        mNavController = navHostFragment.getNavController();

        // Builds the configuration from the navigation graph; the fallback listener only returns
        // true.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(mNavController.getGraph())
            .setFallbackOnNavigateUpListener(() -> true)
            .build();

        NavigationUI.setupActionBarWithNavController(this, mNavController, appBarConfiguration);

        // Enables the up arrow again on every destination change, so even the first screen has an
        // up button, and home there closes the activity.
        mNavController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Home pops one destination; when nothing can be popped, the activity finishes.
        if (id == android.R.id.home) {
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


    private void getConfirmationNotice() {
        getServiceFactory()
            .getService()
            .getCreditMessage()
            .enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    // Unauthorized response is ignored
                    if (response.code() == 401) return;

                    Message message = response.body();

                    // A successful response with non-empty text shows the banner; every other
                    // non-401 response hides it.
                    if (response.isSuccessful() && message != null && !TextUtils.isEmpty(message.text)) {
                        binding.bannerLayout.setVisibility(View.VISIBLE);
                        binding.bannerView.setText(message.text);

                        // A null type, or a value not listed below, keeps the banner's current
                        // type.
                        if (message.type != null) {
                            switch (message.type) {
                                case info:
                                    binding.bannerView.setType(BannerView.Type.INFO);
                                    break;
                                case warning:
                                    binding.bannerView.setType(BannerView.Type.WARNING);
                                    break;
                                case error:
                                    binding.bannerView.setType(BannerView.Type.ERROR);
                                    break;
                            }
                        }
                    } else {
                        binding.bannerLayout.setVisibility(View.GONE);
                    }
                }

                // A network failure changes nothing, so the banner keeps its current visibility.
                @Override
                public void onFailure(Call<Message> call, Throwable t) {}
            });
    }


    @Override
    protected boolean isDeeplinkHandledOnCreateByMyself() {
        return true;
    }


    @Override
    protected boolean isHandleDeeplink() {
        return true;
    }
}
