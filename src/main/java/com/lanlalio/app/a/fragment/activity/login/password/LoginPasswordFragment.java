/*
 * Runs the login-and-password screen. Text and checkbox input flow through listeners into a
 * LoginPasswordViewModel shared at activity scope, and startAuth reads those values back, checks
 * them, and then either opens demo mode or requests an OAuth token with grant type "password". The
 * token callback stores the token and an active User through the holders. It then routes to
 * password change, to the unblock screen on HTTP 406, to the auth intent, to the lock screen, or
 * to a lock offer. onResume writes the view-model values back into the fields whenever the screen
 * returns.
 */
package com.lanlalio.app.a.fragment.activity.login.password;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.UserAccountAdapter;
import com.lanlalio.app.a.api.TokenService;
import com.lanlalio.app.a.api.model.DeviceInfo;
import com.lanlalio.app.a.api.model.token.OAuthToken;
import com.lanlalio.app.a.databinding.FragmentLoginPasswordBinding;
import com.lanlalio.app.a.databinding.UserSwitcherBinding;
import com.lanlalio.app.a.fragment.activity.login.UserSwitchFragment;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the user-switcher layout from its base class and implements the account adapter callback,
 * so picking a saved account can bypass the password form.
 */
public class LoginPasswordFragment extends UserSwitchFragment<FragmentLoginPasswordBinding>
        implements UserAccountAdapter.OnAccountActionClicked {
    /**
     * Scoped to the activity in onCreate, so login, password and checkbox state outlive this
     * fragment's view.
     */
    private LoginPasswordViewModel mViewModel;
    /**
     * A new dialog is made for each token request, and both callback paths dismiss it through
     * DialogUtils.
     */
    private ProgressDialog mProgressDialog;

    public static LoginPasswordFragment newInstance() {
        return new LoginPasswordFragment();
    }

    @Override
    protected FragmentLoginPasswordBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginPasswordBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the activity as owner, every fragment of that activity that asks for
        // LoginPasswordViewModel gets the same instance.
        ViewModelProvider provider = new ViewModelProvider(activity);
        mViewModel = provider.get(LoginPasswordViewModel.class);
    }

    @Override
    protected UserSwitcherBinding getUserSwitcherBinding() {
        return binding.userSwitcherLayout;
    }

    @Override
    protected void initializeView() {
        // The currently-active row of the switcher is shown only when at least one account is
        // saved.
        getUserSwitcherBinding().currentlyActive.setVisibility(UserHolder.hasSavedAccounts() ? View.VISIBLE : View.GONE);
        User user = UserHolder.getActive();
        // An active user with a lock goes to the lock screen and returns before any listener below
        // is attached.
        if (user != null && user.hasLock()) {
            navigateToLockScreenInclusive();
            return;
        }

        if (user != null) {
            // An active user without a lock is offered one, and the form is still wired below.
            offerLock(R.id.action_navigation_password_to_lockFragment);
        }

        binding.btnDemoMode.setOnClickListener(v -> onDemoModeClick());
        binding.btnLogin.setOnClickListener(v -> startAuth());
        binding.checkFastAuth.setOnCheckedChangeListener(this::fastAuthSwitchChanged);
        binding.inputPassword.setOnEditorActionListener(this::onPasswordAction);
        binding.inputLogin.setOnFocusChangeListener(this::onLoginFocusChange);
        binding.inputPassword.setOnFocusChangeListener(this::onPasswordFocusChange);
        binding.inputLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Values are trimmed before storage, so "  anna " is kept as "anna". Typing also
                // clears any error hint the field was showing.
                String newText = charSequence.toString().trim();
                mViewModel.setLogin(newText);
                EditTextUtils.disableErrorHint(binding.inputLoginLabel);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String newText = charSequence.toString().trim();
                mViewModel.setPassword(newText);
                EditTextUtils.disableErrorHint(binding.inputPasswordLabel);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // setText fires the text watchers above, which store the same trimmed value again and
        // clear the error hints.
        binding.inputLogin.setText(mViewModel.getLogin().getValue());
        binding.inputPassword.setText(mViewModel.getPassword().getValue());
        // requireNonNull fails fast on a null flag; the view model starts it at false and only
        // setRemember changes it.
        binding.checkFastAuth.setChecked(Objects.requireNonNull(mViewModel.getRemember().getValue()));
    }

    private void onDemoModeClick() {
        // No dialog is built once the activity is finishing.
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.dialog_demo_mode)
                    .setMessage(R.string.dialog_demo_mode_confirm)
                    .setNegativeButton(R.string.action_cancel, null)
                    .setPositiveButton(R.string.action_continue,
                            (dialog, which) -> {
                                // The demo user is stored before the auth intent starts.
                                UserHolder.insertOrUpdate(User.getDemoInstance());
                                startActivity(getAuthIntent());
                            })
                    .create().show();
        }
    }

    private void onLoginFocusChange(View v, boolean focused) {
        checkFieldOnFocus(mViewModel.getLogin().getValue(),
                binding.inputLoginLabel,
                activity.getString(R.string.fragment_password_login_error_login),
                focused);
    }

    private void onPasswordFocusChange(View v, boolean focused) {
        checkFieldOnFocus(mViewModel.getPassword().getValue(),
                binding.inputPasswordLabel,
                activity.getString(R.string.fragment_password_login_error_password),
                focused);
    }

    /**
     * Acts only when focus is lost: a null or empty value turns on the hint with the given text,
     * and any other value clears it. Gaining focus leaves the hint as it was.
     */
    private void checkFieldOnFocus(String value, ViewParent parent, String errorHint, boolean focused) {
        if (!focused) {
            if (TextUtils.isEmpty(value)) {
                EditTextUtils.enableErrorHint(parent, errorHint);
            } else {
                EditTextUtils.disableErrorHint(parent);
            }
        }
    }

    private void fastAuthSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // The stored flag is read again in startAuth and passed to getToken as isTemp.
        mViewModel.setRemember(isChecked);
    }

    private boolean onPasswordAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME "Go" action submits; returning true consumes it, while false leaves other
        // actions to the default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            startAuth();
            return true;
        }
        return false;
    }

    private void startAuth() {
        String login = mViewModel.getLogin().getValue();
        String password = mViewModel.getPassword().getValue();

        // Both fields are checked as if focus were lost, so each empty one shows its hint at once
        // and a filled one is cleared; no request is sent.
        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) {
            checkFieldOnFocus(login, binding.inputLoginLabel,
                    activity.getString(R.string.fragment_password_login_error_login),
                    false);
            checkFieldOnFocus(password, binding.inputPasswordLabel,
                    activity.getString(R.string.fragment_password_login_error_password),
                    false);
            return;
        }

        // The login is already trimmed, so "demo", "DEMO" or " Demo " all open the demo
        // confirmation instead of contacting the server.
        if ("demo".equalsIgnoreCase(login)) {
            onDemoModeClick();
            return;
        }

        // The checkbox value travels on as isTemp, and on a 406 it is forwarded to the unblock
        // screen as logAsAnonymous.
        getToken(login, password, mViewModel.getRemember().getValue());
    }

    private void getToken(String login, String password, Boolean isTemp) {
        // The progress dialog is built only while an activity is present; it cannot be cancelled
        // by touch or back while the request runs.
        if (activity != null) {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(activity.getString(R.string.fragment_password_login_auth_in_progress));
            mProgressDialog.show();
        }

        // enqueue sends the request asynchronously, and Retrofit on Android delivers onResponse or
        // onFailure on the main thread by default.
        TokenService.getInstance(activity).getToken(
                "password",
                login,
                password,
                DeviceInfo.getDeviceId(activity),
                DeviceInfo.getRawInfo()
        ).enqueue(new Callback<OAuthToken>() {
            @Override
            public void onResponse(Call<OAuthToken> call,
                                   Response<OAuthToken> response) {
                DialogUtils.dismissDialog(mProgressDialog);
                // Success needs both a 2xx status and a parsed body; anything else takes the error
                // branch.
                if (response.isSuccessful() && response.body() != null) {
                    OAuthToken token = response.body();
                    // The token is tagged with the typed login before saving, and the account for
                    // that login is fetched or created and marked active.
                    token.setUserName(login);
                    OAuthHolder.insertOrUpdate(token);
                    User me = UserHolder.getOrCreateAccount(login);
                    me.setActive(true);
                    me.setTemp(isTemp);
                    UserHolder.insertOrUpdate(me);

                    // A server-requested password change takes priority over every other route;
                    // the old password and login go along as navigation arguments.
                    if (token.getChangePassword()) {
                        LoginPasswordFragmentDirections.ActionNavigationToChangePassword action =
                                LoginPasswordFragmentDirections
                                        .actionNavigationToChangePassword(password, login);
                        NavHostFragment.findNavController(LoginPasswordFragment.this).navigate(action);
                        return;
                    }

                    // Temporary accounts go straight to the auth intent. Otherwise a stored PIN
                    // leads to the lock screen, and no PIN leads to a lock offer.
                    if (me.isTemp()) {
                        startActivity(getAuthIntent());
                    } else if (me.getLockPin() != null) {
                        navigateToLockScreenInclusive();
                    } else {
                        offerLock(R.id.action_navigation_password_to_lockFragment);
                    }
                } else {
                    // The message is taken from the response status, with the generic auth-error
                    // string as fallback.
                    String msg = AppUtils.getMessageFromStatus(response,
                            activity.getString(R.string.fragment_password_login_error_auth));
                    // On HTTP 406 the unblock screen receives the credentials, isTemp as
                    // logAsAnonymous and the message as reason. Any other status shows a plain
                    // alert.
                    if (response.code() == 406) {
                        LoginPasswordFragmentDirections.ActionPasswordDestToUnblockFragment action = LoginPasswordFragmentDirections
                                        .actionPasswordDestToUnblockFragment(password, login, isTemp, msg);
                        NavHostFragment.findNavController(LoginPasswordFragment.this).navigate(action);
                    } else {
                        AlertDialog.Builder dialog = DialogUtils.getAlertDialogBuilder(LoginPasswordFragment.this);
                        // When the builder comes back null, no alert is shown.
                        if (dialog != null) {
                            dialog.setMessage(msg)
                                    .setPositiveButton(R.string.action_ok, null)
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OAuthToken> call, Throwable t) {
                // The throwable's message goes to a toast, and a fixed text is used when that
                // message is null or empty.
                String msg = !TextUtils.isEmpty(t.getMessage())
                        ? t.getMessage() : "Ошибка авторизации";
                DialogUtils.dismissDialog(mProgressDialog);
                AppUtils.showToast(activity, msg);
            }
        });
    }

    @Override
    public void onAccountSelected(User user) {
        // Nothing happens unless the user is non-null and setActive succeeds for its name. A
        // locked account then goes to the lock screen, and any other account to the auth intent.
        if (user != null && UserHolder.setActive(user.getUserName())) {
            if (user.hasLock()) {
                navigateToLockScreenInclusive();
            } else {
                startActivity(getAuthIntent());
            }
        }
    }

    @Override
    protected int getUserAdapterMenuCount() {
        // Reports zero menu entries for the account adapter to the base class.
        return 0;
    }

    @Override
    protected boolean isReselectionAllowed() {
        return true;
    }
}
