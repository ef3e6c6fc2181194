/*
 * Runs the screen that lifts a block on an account using a confirmation code. It copies login,
 * password, anonymous flag and ban reason from the navigation arguments into the view model, then
 * asks for a sign code as soon as the view is built. View-model observers put the sign key into
 * the field hint, start a once-per-second countdown on the resend button and show the ban reason.
 * Submitting parses the typed code and sends it with the sign key; a returned token is stored with
 * the user record, and the screen moves on to a password change, the lock screen or lock setup.
 * The single Timer is shared by the countdown, the error handlers and onDestroy, and each of them
 * cancels it.
 */
package com.lanlalio.app.a.fragment.activity.login.unblock;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.DeviceInfo;
import com.lanlalio.app.a.api.model.confirmation.response.SignCode;
import com.lanlalio.app.a.api.model.token.OAuthToken;
import com.lanlalio.app.a.databinding.FragmentUnblockBinding;
import com.lanlalio.app.a.element.ui.text.DisableErrorTextWatcher;
import com.lanlalio.app.a.fragment.activity.login.AuthFragment;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.RegexInputFilter;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.Duration;
import org.joda.time.LocalDateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnblockFragment extends AuthFragment<FragmentUnblockBinding> {

    /**
     * Scoped to this fragment by ViewModelProvider, so login, password, sign key and resend time
     * outlive view recreation.
     */
    private UnblockViewModel mViewModel;
    /**
     * Drives the resend countdown; it is replaced whenever a new resend time is observed and
     * cancelled on error, at countdown end and in onDestroy.
     */
    private Timer mTimer;
    private NavController mNavController;

    public static UnblockFragment newInstance() {
        return new UnblockFragment();
    }

    @Override
    protected FragmentUnblockBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentUnblockBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are set in onCreate so they exist before onViewCreated fills the view model and
        // before any network callback checks mNavController.
        mNavController = NavHostFragment.findNavController(this);
        mViewModel = new ViewModelProvider(this).get(UnblockViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops countdown ticks once the fragment is destroyed; each tick also checks isAdded and
        // binding on its own.
        cancelTimer();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must reach the view model before initializeView, which reads login and
        // password back from it; without arguments the values already held by the view model are
        // used.
        if (getArguments() != null) {
            UnblockFragmentArgs args = UnblockFragmentArgs.fromBundle(getArguments());
            mViewModel.setLogin(args.getLogin());
            mViewModel.setPassword(args.getPassword());
            mViewModel.setLogAsAnonymous(args.getLogAsAnonymous());
            mViewModel.setBanReason(args.getReason());
        }

        initializeView();
    }

    private void initializeView() {

        final String login = mViewModel.getLogin().getValue();
        final String password = mViewModel.getPassword().getValue();

        // Neither request can be made without both credentials, so the screen shows a toast and
        // pops itself off the back stack.
        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) {
            AppUtils.showToast(activity, R.string.fragment_unblock_error_empty_login_or_password);
            mNavController.popBackStack();
            return;
        }

        binding.inputSign.setFilters(new InputFilter[]{new RegexInputFilter(RegexInputFilter.PATTERN_VERIFY_CODE)});
        binding.btnSendSign.setOnClickListener(v -> {
            // Clears a code typed for the previous sign key before a new one is requested.
            binding.inputSign.setText(null);
            getSignCode(login, password);
        });
        binding.btnUnblock.setOnClickListener(v -> unblockIb(login, password));

        binding.inputSign.addTextChangedListener(new DisableErrorTextWatcher(binding.inputSignLabel));

        // Observers follow the view lifecycle, so they stop delivering once the view is destroyed;
        // the request below is what first feeds them.
        mViewModel.getSignKey().observe(getViewLifecycleOwner(), this::onNewSignKey);
        mViewModel.getWhenCanSend().observe(getViewLifecycleOwner(), this::onRepeatSignTimeoutSet);
        mViewModel.getBanReason().observe(getViewLifecycleOwner(), this::onNewBanReason);

        // A code is requested automatically every time the view is created.
        getSignCode(login, password);
    }

    private void onNewSignKey(Long signKey) {
        if (signKey == null) {
            return;
        }

        binding.inputSignLabel.setHint(String.format(activity.getString(R.string.dialog_verify_with_session), signKey));
    }

    private void onRepeatSignTimeoutSet(LocalDateTime canSendAfterDateTime) {
        // The earlier countdown is cancelled first so two timers never write the button at once; a
        // null time only stops the countdown.
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (canSendAfterDateTime == null) {
            return;
        }

        mTimer = new Timer();
        // The first tick runs at once, then one runs every 1000 ms on the Timer's own thread.
        mTimer.scheduleAtFixedRate(new ResendTask(canSendAfterDateTime), 0, 1000);
    }

    private class ResendTask extends TimerTask {

        /**
         * Whole seconds until a new code may be requested, lowered by one on each tick.
         */
        private long secondsLeft;

        ResendTask(LocalDateTime canSendAfterDateTime) {
            if (canSendAfterDateTime != null) {
                // A resend time five minutes ahead gives 300; a time already passed gives zero or
                // less, so the first tick restores the button.
                secondsLeft = new Duration(new LocalDateTime().toDateTime(), canSendAfterDateTime.toDateTime()).getStandardSeconds();
            }
        }

        @Override
        public void run() {
            if (activity == null || activity.isFinishing() || !isAdded() || binding == null) {
                return;
            }

            // Ticks run off the main thread, so view changes are posted to the UI thread.
            activity.runOnUiThread(() -> {
                binding.btnSendSign.setEnabled(false);
                // The label shows the value before the decrement: with 300 left it reads 300, then
                // 299, and after the tick that shows 1 the count hits 0 and the button returns to
                // its normal label.
                binding.btnSendSign.setText(activity.getString(R.string.fragment_unblock_send_code_new_after, secondsLeft--));
                if (secondsLeft <= 0) {
                    cancelTimer();
                    binding.btnSendSign.setEnabled(true);
                    binding.btnSendSign.setText(R.string.action_send_code_new);
                }
            });
        }
    }

    private void onNewBanReason(String banReason) {

        if (TextUtils.isEmpty(banReason)) {
            return;
        }

        binding.reasonTextView.setText(banReason);
    }

    /**
     * After the attempt limit the hint drops the session key and the typed code is cleared.
     */
    private void onLimitSendSMS() {
        binding.inputSignLabel.setHint(R.string.dialog_verify_code);
        binding.inputSign.setText(null);
    }

    private void onErrorSendSMS() {
        onErrorSendSMS(null);
    }

    private void onErrorSendSMS(Response<?> response) {
        onErrorSendSMS(response, R.string.dialog_verify_error_send_code);
    }

    /**
     * The message comes from the response status, with the given string as fallback; the countdown
     * is stopped and the button re-enabled so a new code can be requested at once.
     */
    private void onErrorSendSMS(Response<?> response, int errorTextId) {
        String message = AppUtils.getMessageFromStatus(response, activity.getString(errorTextId));
        cancelTimer();
        binding.btnSendSign.setEnabled(true);
        binding.btnSendSign.setText(R.string.action_send_code_new);
        AppUtils.showToast(activity, message);
    }

    private void getSignCode(String login, String password) {
        binding.loader.showLoad(R.string.operation_loading_code);
        // Asks for a code for the blocked account, sending the device id; the loader covers the
        // request until a callback completes it.
        getService().getSignCodeBlocked(login, password, DeviceInfo.getDeviceId(activity)).enqueue(new Callback<SignCode>() {
            @Override
            public void onResponse(@NonNull Call<SignCode> call, @NonNull Response<SignCode> response) {
                // Callbacks can arrive after the view is gone, when binding is null and nothing
                // may be touched.
                if (binding == null || mNavController == null) {
                    return;
                }

                binding.loader.showComplete();
                // A reply without a body or a sign key is handled like an error status.
                if (!response.isSuccessful() || response.body() == null || response.body().getSignKey() == null) {
                    onErrorSendSMS(response);
                    return;
                }

                mViewModel.setSignKey(response.body().getSignKey());
                // The next resend is allowed five minutes from now; through the observer this
                // starts the countdown.
                mViewModel.setCanSendAfterDateTime(new LocalDateTime().plusMinutes(5));
            }

            @Override
            public void onFailure(@NonNull Call<SignCode> call, @NonNull Throwable t) {
                if (binding == null) {
                    return;
                }

                binding.loader.showComplete();
                // A connection failure only shows a toast, so the countdown and button keep their
                // state.
                AppUtils.showToast(activity, R.string.global_error_server_connection);
            }
        });
    }

    private void unblockIb(String login, String password) {
        Long code = null;
        // Input that is not a number or does not fit in a long makes parseLong throw, leaving code
        // null.
        try {
            code = Long.parseLong(EditTextUtils.getStringFromInput(binding.inputSign));
        } catch (NumberFormatException ignored) {
            // code stays null and is reported below
        }

        if (code == null) {
            EditTextUtils.enableErrorHint(activity, binding.inputSignLabel, R.string.dialog_verify_code_empty);
            return;
        }

        Long signKey = mViewModel.getSignKey().getValue();
        // With no sign key there is nothing to confirm the code against, so this is handled like a
        // failed send and the send button is re-enabled.
        if (signKey == null) {
            onErrorSendSMS();
            return;
        }

        binding.loader.showLoad(R.string.fragment_unblock_unblocking);
        getService().unblockIBForUserAndGetAuthToken(login, password, DeviceInfo.getDeviceId(activity), DeviceInfo.getRawInfo(), signKey, code).enqueue(new Callback<OAuthToken>() {
            @Override
            public void onResponse(@NonNull Call<OAuthToken> call, @NonNull Response<OAuthToken> response) {
                if (binding == null || mNavController == null) {
                    return;
                }

                binding.loader.showComplete();

                if (response.body() == null || !response.isSuccessful()) {
                    // 403 shows the server message or the wrong-code text; 410 means the attempt
                    // limit is reached, so the button is reset and hint and input are cleared; any
                    // other status shows a generic error.
                    switch (response.code()) {
                        case 403:
                            AppUtils.showToast(activity, AppUtils.getMessageFromStatus(response, activity.getString(R.string.payment_error_verify_code_wrong)));
                            break;

                        case 410:
                            onErrorSendSMS(response, R.string.payment_error_verify_limit);
                            onLimitSendSMS();
                            break;

                        default:
                            AppUtils.showToast(activity, R.string.fragment_unblock_unblocking_error);
                    }
                    return;
                }

                // A missing flag counts as false.
                final boolean isTempAccount = mViewModel.getLogAsAnonymous().getValue() != null ? mViewModel.getLogAsAnonymous().getValue() : false;


                final OAuthToken token = response.body();
                // The token is tagged with the login before it is stored, then the account is
                // marked active and saved.
                token.setUserName(login);
                OAuthHolder.insertOrUpdate(token);

                final User user = UserHolder.getOrCreateAccount(login);
                user.setActive(true);
                user.setTemp(isTempAccount);
                UserHolder.insertOrUpdate(user);

                // A required password change leads to the first-login screen with password and
                // login; otherwise an existing lock PIN leads to the lock screen, and without one
                // lock setup is offered.
                if (token.getChangePassword()) {
                    UnblockFragmentDirections.ActionUnblockDestToFirstLoginDest action = UnblockFragmentDirections.actionUnblockDestToFirstLoginDest(password, login);
                    mNavController.navigate(action);
                } else {
                    if (user.getLockPin() != null) {
                        navigateToLockScreenInclusive();
                    } else {
                        offerLock(R.id.action_unblockFragment_to_lock_dest);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OAuthToken> call, @NonNull Throwable t) {
                if (binding == null) {
                    return;
                }

                binding.loader.showComplete();
                AppUtils.showToast(activity, R.string.global_error_server_connection);
            }
        });


    }
}
