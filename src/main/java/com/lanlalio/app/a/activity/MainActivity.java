/*
 * The home screen loads its accounts, cards and latest operations through three self-loading
 * views: on creation, on pull-to-refresh, and whenever an EventBus refresh event arrives. The
 * drawer is built at runtime from a menu resource. Its basket row carries a counter that is
 * refreshed on each resume. Extras of the starting intent, or of a new intent, are acted on once
 * in handleExtras and then removed from it. Opening an account runs from AccountOpenDialog through
 * onAccountOpenChecked and Verify to setVerify, which submits the request and starts verification
 * again on a 403.
 */
package com.lanlalio.app.a.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.accounts.request.AccountOpenBase;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.contracts.ContractType;
import com.lanlalio.app.a.api.model.user.response.UserInfo;
import com.lanlalio.app.a.databinding.ContentMainBinding;
import com.lanlalio.app.a.databinding.DrawerHeaderBinding;
import com.lanlalio.app.a.databinding.ItemMenuBasketCounterBinding;
import com.lanlalio.app.a.databinding.ItemMenuBinding;
import com.lanlalio.app.a.databinding.ItemMenuButtonBinding;
import com.lanlalio.app.a.fragment.dialog.AccountOpenDialog;
import com.lanlalio.app.a.fragment.dialog.bottomsheet.FastOperationSheet;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.LogoutType;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.eventbus.NewOperationNotificationEvent;
import com.lanlalio.app.a.util.eventbus.RefreshAccountsEvent;
import com.lanlalio.app.a.util.eventbus.RefreshCardsEvent;
import com.lanlalio.app.a.util.eventbus.RefreshOperationsEvent;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: the accounts with their balances, the cards strip and the latest operations,
 * the quick-operations sheet, opening an account, and the drawer with the user switcher and the
 * sections of the app. Every finished operation comes back here with its message.
 */
public class MainActivity extends BaseActivity<ContentMainBinding>
        implements AccountOpenDialog.OnAccountOpenDialogListener, Verifiable {

    /**
     * Keys read by handleExtras: only the type MESSAGE_DIALOG shows the message in a dialog, and
     * any other type or no type gives a snackbar.
     */
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_MESSAGE_TYPE = "message_type";

    /**
     * Tag of the account-opening VerificationBundle; setVerify ignores bundles carrying any other
     * tag.
     */
    private static final String OPERATION_ACCOUNT_OPEN = "ACCOUNT_OPEN";

    /**
     * Found in setupDrawer; onBackPressed checks it for null before closing the drawer.
     */
    private DrawerLayout mDrawerLayout;
    private DrawerHeaderBinding mDrawerHeader;
    /**
     * Null until setupDrawer inflates the basket row; updateBasketCounter returns early while it
     * is null.
     */
    private ItemMenuBasketCounterBinding mBasketCounter;

    /**
     * NEW_TASK together with CLEAR_TASK drops every screen of the task, so a fresh home screen is
     * left as the only one.
     */
    public static Intent clearTaskIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent clearTaskIntentWithMessage(Context context, String message) {
        return clearTaskIntentWithMessage(context, message, MainActivityMessageType.MESSAGE);
    }

    /**
     * The message travels as an extra and is shown by handleExtras of the new instance.
     */
    public static Intent clearTaskIntentWithMessage(Context context, String message,
                                                    @MainActivityMessageType String type) {
        return clearTaskIntent(context)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_MESSAGE_TYPE, type);
    }

    /** The home screen sits inside the drawer layout; the binding is its content. */
    @Override
    protected ContentMainBinding getBinding() {
        // Inflated with no parent; BaseActivity.onCreate walks up from the binding root to the
        // topmost parent, the drawer layout, and sets that as content, which is why findViewById
        // finds drawer_layout later.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        return ContentMainBinding.bind(root.findViewById(R.id.root_view));
    }

    @Override
    protected boolean isHandleDeeplink() {
        // With true, BaseActivity.onNewIntent treats a VIEW intent with data as a deep link and
        // sends it to the login screen when no user is authorized.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate has already finished this screen when it forwarded the intent to
        // the login screen; setting up views and loading data would be wasted.
        if (isFinishing()) {
            return;
        }
        AppUtils.initImageLoader(this);

        setSupportActionBar(binding.toolbarBinding.toolbar);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                binding.toolbarBinding.toolbar, R.string.main_drawer_open, R.string.main_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        setupDrawer();

        // The spinner is stopped by whichever completes first, the accounts or the cards; the
        // operations list does not stop it.
        binding.swipeRefresh.setOnRefreshListener(this::loadData);
        binding.accounts.setOnAccountLoadCompleteListener(error -> onAccountsLoaded());
        binding.cards.setOnCardLoadCompleteListener(error -> binding.swipeRefresh.setRefreshing(false));
        binding.fab.setOnClickListener(v -> FastOperationSheet.newInstance()
                .show(getSupportFragmentManager(), FastOperationSheet.TAG));
        binding.accountOpen.setOnClickListener(v -> AccountOpenDialog.newInstance(this)
                .show(getSupportFragmentManager(), AccountOpenDialog.TAG));

        // The user info request runs on every creation, including recreation after a configuration
        // change.
        loadUserInfo();
        loadData();
        // Null only on the first creation, so the extras and the permission request are not
        // handled again after recreation.
        if (savedInstanceState == null) {
            handleExtras(getIntent());
            // Asked until the user answers: after a refusal the system wants a rationale shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                    && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running instance gets messages, pushes and waiting links the same way as a new one.
        handleExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The basket may change on other screens, so its size is read again on every resume.
        updateBasketCounter();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only otherwise leaves the screen.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    public ViewGroup getRootView() {
        return binding.rootView;
    }

    /** Leaves the session as util.AppUtils.appLogout does for the given LogoutType. */
    public void logout(@LogoutType int logoutType) {
        AppUtils.appLogout(this, logoutType);
    }

    /**
     * Each view fetches its own data; the swipe listener and NewOperationNotificationEvent both
     * call this.
     */
    private void loadData() {
        binding.accounts.loadData();
        binding.cards.loadData();
        binding.lastOperations.loadData();
    }

    /**
     * The hint shows when at least one account of the active user shows an overdraft. For example,
     * with three accounts of which one returns true the result is VISIBLE; with no active user or
     * no accounts it is GONE.
     */
    private void onAccountsLoaded() {
        binding.swipeRefresh.setRefreshing(false);
        boolean overdraft = false;
        User user = UserHolder.getActive();
        if (user != null && user.getAccounts() != null) {
            for (CurrentAccount account : user.getAccounts()) {
                overdraft |= account.showingOverdraft();
            }
        }
        binding.accountOverdraftMarkHint.setVisibility(overdraft ? View.VISIBLE : View.GONE);
    }

    /** The profile and branches of the user, which the next start needs to come back here. */
    private void loadUserInfo() {
        // Asynchronous: a failure, an unsuccessful response, an empty body or no active user
        // leaves the stored user unchanged and shows nothing.
        mService.getService().getUserInfo().enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(@NonNull Call<UserInfo> call, @NonNull Response<UserInfo> response) {
                UserInfo info = response.body();
                User user = UserHolder.getActive();
                if (!response.isSuccessful() || info == null || user == null) {
                    return;
                }
                user.setUserInfo(info);
                UserHolder.insertOrUpdate(user);
                // binding is nulled in BaseActivity.onDestroy, so a response arriving after the
                // screen closed only saves the data.
                if (binding != null) {
                    updateDrawerHeader();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserInfo> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * The MenuBuilder is never displayed; it only supplies the id, icon and title of each item.
     * One ItemMenuBinding row per item is attached to navigation_items in menu order.
     */
    private void setupDrawer() {
        mDrawerHeader = DrawerHeaderBinding.bind(findViewById(R.id.drawer_header));
        updateDrawerHeader();

        LinearLayout items = findViewById(R.id.navigation_items);
        LayoutInflater inflater = getLayoutInflater();
        Menu menu = new MenuBuilder(this);
        new SupportMenuInflater(this).inflate(R.menu.menu_main_drawer, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            ItemMenuBinding row = ItemMenuBinding.inflate(inflater, items, true);
            row.navigationItemIcon.setImageDrawable(item.getIcon());
            row.navigationItemTitle.setText(item.getTitle());
            row.getRoot().setOnClickListener(v -> {
                mDrawerLayout.closeDrawer(GravityCompat.START);
                onDrawerItemSelected(item.getItemId());
            });
            // Only the basket row gets the counter, pinned to the row's end and centred
            // vertically.
            if (item.getItemId() == R.id.main_menu_basket) {
                mBasketCounter = ItemMenuBasketCounterBinding.inflate(inflater, row.getRoot(), false);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                row.getRoot().addView(mBasketCounter.getRoot(), params);
            }
        }
        // The exit button is appended after all menu rows and logs out with LOGOUT_CLOSE_APP.
        ItemMenuButtonBinding exit = ItemMenuButtonBinding.inflate(inflater, items, true);
        exit.navigationButton.setText(R.string.main_menu_exit);
        exit.navigationButton.setOnClickListener(v -> logout(LogoutType.LOGOUT_CLOSE_APP));
        updateBasketCounter();
    }

    private void updateDrawerHeader() {
        if (mDrawerHeader == null) {
            return;
        }
        mDrawerHeader.profileImage.setUser(UserHolder.getActive());
        mDrawerHeader.userAccountSelector.update(mDrawerHeader.getRoot());
    }

    private void updateBasketCounter() {
        if (mBasketCounter == null) {
            return;
        }
        // For example, a basket of 3 shows "3" and the counter is visible; a basket of 0 hides the
        // counter.
        int size = BasketHolder.size();
        mBasketCounter.indicator.setText(String.valueOf(size));
        mBasketCounter.getRoot().setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    private void onDrawerItemSelected(int itemId) {
        // Credits and deposits open the same list screen, told apart by the contract_type extra.
        if (itemId == R.id.main_menu_credits || itemId == R.id.main_menu_deposits) {
            startActivity(new Intent(this, ContractListActivity.class).putExtra("contract_type",
                    itemId == R.id.main_menu_credits ? ContractType.CREDIT : ContractType.DEPOSIT));
        } else if (itemId == R.id.main_menu_individual) {
            startActivity(new Intent(this, IndividualAccountActivity.class));
        } else if (itemId == R.id.main_menu_fines) {
            startActivity(new Intent(this, FinesActivity.class));
        } else if (itemId == R.id.main_menu_basket) {
            startActivity(new Intent(this, PaymentBasketActivity.class));
        } else if (itemId == R.id.main_menu_map || itemId == R.id.main_menu_rates || itemId == R.id.main_menu_otp) {
            // The index sent to ReferenceActivity: map gives 1, rates gives 2 and the remaining
            // item, otp, gives 3.
            int fragment = itemId == R.id.main_menu_map ? 1 : itemId == R.id.main_menu_rates ? 2 : 3;
            startActivity(new Intent(this, ReferenceActivity.class).putExtra("fragment", fragment));
        } else if (itemId == R.id.main_menu_security) {
            startActivity(new Intent(this, SecurityActivity.class));
        } else if (itemId == R.id.main_menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
    }

    /**
     * What the screen was opened with: a message of a finished operation, a push about an
     * operation or a fine, a shortcut to a template or a payment group, or a link that waited for
     * the login.
     */
    private void handleExtras(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        AppUtils.clearNotification(this, intent);
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        if (message != null) {
            // The dialog is chosen only when the type extra equals MESSAGE_DIALOG exactly.
            if (MainActivityMessageType.MESSAGE_DIALOG.equals(intent.getStringExtra(EXTRA_MESSAGE_TYPE))) {
                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(R.string.action_ok, null)
                        .show();
            } else {
                Snackbar.make(binding.rootView, message, Snackbar.LENGTH_LONG).show();
            }
            // Each handled extra is removed from the intent object, so a later pass over the same
            // intent does not repeat it.
            intent.removeExtra(EXTRA_MESSAGE);
        }
        if (intent.hasExtra("posting") || intent.hasExtra("hold")) {
            // Both ids are sent even when only one is present, and the missing one becomes -1. For
            // example, a push with only hold=42 gives posting -1 and hold 42.
            startActivity(new Intent(this, OperationDetailsActivity.class)
                    .putExtra(OperationDetailsActivity.KEY_INTENT_POSTING, intent.getLongExtra("posting", -1))
                    .putExtra(OperationDetailsActivity.KEY_INTENT_HOLD, intent.getLongExtra("hold", -1)));
            intent.removeExtra("posting");
            intent.removeExtra("hold");
        }
        if (intent.hasExtra("fine")) {
            startActivity(new Intent(this, FinesActivity.class).putExtra("fine", intent.getStringExtra("fine")));
            intent.removeExtra("fine");
        }
        if (intent.hasExtra("templateId")) {
            // putExtras copies every extra this intent still holds, templateId included, because
            // it is removed only after the start.
            startActivity(new Intent(this, TemplatesActivity.class).putExtras(intent));
            intent.removeExtra("templateId");
        }
        if (intent.hasExtra("paymentGroup")) {
            startActivity(new Intent(this, PaymentsActivity.class).putExtras(intent));
            intent.removeExtra("paymentGroup");
        }
        // The link that waited for the login is handled last. tryStartDeeplinkIntent keeps links
        // of the app's own scheme inside this package and shows a toast when no screen can open
        // one.
        String deepLink = intent.getStringExtra(EXTRA_DEEPLINK);
        if (deepLink != null) {
            intent.removeExtra(EXTRA_DEEPLINK);
            tryStartDeeplinkIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)));
        }
    }

    @Override
    public void onAccountOpenChecked(Integer branchId, Integer currencyId) {
        // Branch and currency are stored under the dialog's result keys; setVerify reads them back
        // from the same bundle when a Sign arrives for this tag.
        VerificationBundle bundle = new VerificationBundle(OPERATION_ACCOUNT_OPEN)
                .putObject(AccountOpenDialog.RESULT_BRANCH, branchId)
                .putObject(AccountOpenDialog.RESULT_CURRENCY, currencyId);
        new Verify(mService.getService(), this, this, bundle);
    }

    @Override
    public void onAccountCheckError(String error) {
        Snackbar.make(binding.rootView, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onVerifyError(@NonNull String operationTag, @Nullable String error) {
        if (error != null && binding != null) {
            Snackbar.make(binding.rootView, error, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void setVerify(@NonNull Sign sign, @NonNull VerificationBundle bundle) {
        if (!OPERATION_ACCOUNT_OPEN.equals(bundle.getOperationTag())) {
            return;
        }
        // A missing branch or currency falls back to 1.
        AccountOpenBase request = new AccountOpenBase(sign,
                bundle.getInt(AccountOpenDialog.RESULT_BRANCH, 1),
                bundle.getInt(AccountOpenDialog.RESULT_CURRENCY, 1));
        mService.getService().submitAccountOpen(request).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Nothing is shown after the screen is destroyed or on a 401.
                if (binding == null || response.code() == 401) {
                    return;
                }
                // A 403 starts a new verification with the same bundle, so the user signs again
                // and setVerify submits again.
                if (response.code() == 403) {
                    new Verify(mService.getService(), MainActivity.this, MainActivity.this, bundle);
                } else if (response.isSuccessful()) {
                    Snackbar.make(binding.rootView, R.string.main_account_opened, Snackbar.LENGTH_LONG).show();
                    // Only the accounts view is reloaded, because the new account appears there.
                    binding.accounts.loadData();
                } else {
                    Snackbar.make(binding.rootView, AppUtils.getMessageFromStatus(response,
                            getString(R.string.payment_error_pay)), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                if (binding != null) {
                    Snackbar.make(binding.rootView, R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The refresh events reload only their matching view, while a new operation reloads all three.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAccountsEvent(RefreshAccountsEvent event) {
        binding.accounts.loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCardsEvent(RefreshCardsEvent event) {
        binding.cards.loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOperationsEvent(RefreshOperationsEvent event) {
        binding.lastOperations.loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewOperation(NewOperationNotificationEvent event) {
        loadData();
    }
}
