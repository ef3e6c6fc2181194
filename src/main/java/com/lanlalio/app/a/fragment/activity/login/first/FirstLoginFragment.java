/*
 * Runs the forced password change on first login. The user types a new password, which is checked
 * locally: it must not be empty, must differ from the old one, and must pass the strength test. A
 * verification step then starts, and once it returns a signature the change request goes to the
 * server. The typed password, the old password and the account live in an activity-scoped view
 * model, so they outlast the view, and onResume writes the password back into the field. On
 * success the account is marked active and saved, the lock PIN is deleted, and the user moves on
 * to auth or the lock screen.
 */
package com.lanlalio.app.a.fragment.activity.login.first;

import static com.lanlalio.app.a.util.DialogUtils.dismissDialog;
import static com.lanlalio.app.a.util.EditTextUtils.disableErrorHint;
import static com.lanlalio.app.a.util.EditTextUtils.enableErrorHint;
import static com.lanlalio.app.a.util.TextUtils.testPasswordIsStrong;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.user.request.ChangePasswordRequest;
import com.lanlalio.app.a.databinding.FragmentFirstLoginBinding;
import com.lanlalio.app.a.fragment.activity.login.AuthFragment;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirstLoginFragment extends AuthFragment<FragmentFirstLoginBinding> implements Verifiable {

    /**
     * Tag put into every VerificationBundle this screen creates; onVerifyError receives a tag but
     * does not look at it.
     */
    private static final String OPERATION_TAG = "FIRST_PASSWORD";

    private FirstLoginViewModel mViewModel;
    /**
     * Created in setVerify only when activity is non-null; both network callbacks hand it to
     * dismissDialog.
     */
    private ProgressDialog mProgressDialog;

    public static FirstLoginFragment newInstance() {
        return new FirstLoginFragment();
    }

    @Override
    protected FragmentFirstLoginBinding getBinding(final LayoutInflater inflater, final ViewGroup container) {
        return FragmentFirstLoginBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, not the fragment, so the values survive view recreation. This
        // must run before onViewCreated, which writes into the model.
        mViewModel = new ViewModelProvider(activity).get(FirstLoginViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are optional here. When present, fromBundle throws IllegalArgumentException if
        // passwordOld or userLogin is missing or null; when absent, the view model keeps its
        // earlier user and old password.
        if (getArguments() != null) {
            final FirstLoginFragmentArgs args = FirstLoginFragmentArgs.fromBundle(getArguments());
            mViewModel.setUser(UserHolder.getOrCreateAccount(args.getUserLogin()));
            mViewModel.setPasswordOld(args.getPasswordOld());
        }
        initializeView();
    }

    private void initializeView() {
        binding.btnChange.setOnClickListener(view -> onChangePasswordClick());

        binding.inputPassword.setOnFocusChangeListener(this::onPasswordFocusChange);

        binding.inputPassword.setOnEditorActionListener(this::onPasswordAction);

        binding.inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Trimmed before storing, so typing only spaces stores "", which the emptiness
                // checks then reject.
                final String password = s.toString().trim();
                mViewModel.setPassword(password);
                // Any edit clears a shown error at once; errors come back only on focus loss or
                // submit.
                disableErrorHint(binding.inputPasswordLabel);
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the field from the view model. setText fires onTextChanged, which stores the
        // same trimmed value again and clears the error hint.
        binding.inputPassword.setText(mViewModel.getPassword().getValue());
    }

    /**
     * Acts only when focus is lost; gaining focus leaves the hint alone. Only emptiness is checked
     * here, while sameness and strength wait for submit.
     */
    private void checkFieldOnFocus(final String value, final ViewParent parent, final boolean hasFocus) {
        if (!hasFocus) {
            if (TextUtils.isEmpty(value)) {
                enableErrorHint(parent, getText(R.string.fragment_first_login_error_password));
            } else {
                disableErrorHint(parent);
            }
        }
    }

    private void onPasswordFocusChange(final View v, final boolean hasFocus) {
        checkFieldOnFocus(mViewModel.getPassword().getValue(), binding.inputPasswordLabel, hasFocus);
    }

    private boolean onPasswordAction(final TextView v, final int actionId, final KeyEvent event) {
        // The keyboard's Go action submits like the button. Returning true consumes it; any other
        // action falls through to default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            onChangePasswordClick();
            return true;
        }
        return false;
    }

    /**
     * Checks run in order and stop at the first failure: empty, then equal to the old password
     * (exact String.equals, case-sensitive), then strength. Any IllegalArgumentException thrown
     * inside the try, such as one from testPasswordIsStrong, has its message shown as the field's
     * error.
     */
    private void onChangePasswordClick() {
        try {
            final String value = mViewModel.getPassword().getValue();
            if (TextUtils.isEmpty(value)) {
                enableErrorHint(binding.inputPasswordLabel, getText(R.string.fragment_first_login_error_password));
                return;
            }
            if (value.equals(mViewModel.getPasswordOld().getValue())) {
                enableErrorHint(binding.inputPasswordLabel, getText(R.string.fragment_first_login_error_password_same));
                return;
            }

            testPasswordIsStrong(value);

            // The Verify object is not kept; this fragment is passed as the Verifiable, whose
            // setVerify and onVerifyError receive the outcome.
            new Verify(getService(), activity, this, new VerificationBundle(OPERATION_TAG)
                    .putCodeType("password"));
        } catch (IllegalArgumentException e) {
            enableErrorHint(binding.inputPasswordLabel, e.getMessage());
        }
    }

    @Override
    public void setVerify(final Sign sign, final VerificationBundle verificationBundle) {
        final String password = mViewModel.getPassword().getValue();
        final String passwordOld = mViewModel.getPasswordOld().getValue();

        if (activity != null) {
            mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(activity.getString(R.string.fragment_first_login_change_in_progress));
            mProgressDialog.show();
        }

        getService().changePassword(new ChangePasswordRequest(passwordOld, password, sign)).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull final Call<Status> call, @NonNull final Response<Status> response) {
                dismissDialog(mProgressDialog);

                final int code = response.code();
                // 200 is success. 403 shows a wrong-code toast and restarts verification with the
                // same bundle so the user can retry. 410 shows a limit toast and stops. Any other
                // code shows a generic change error.
                switch (code) {
                    case 200:
                        final User user = mViewModel.getUser().getValue();
                        user.setActive(true);
                        // The active flag is persisted before the lock PIN is deleted and before
                        // navigating away.
                        UserHolder.insertOrUpdate(user);
                        UserHolder.deleteLockPin();
                        // Temporary accounts are sent back through the auth intent; other accounts
                        // are offered lock setup via the navigation action.
                        if (user.isTemp()) {
                            startActivity(getAuthIntent());
                        } else {
                            offerLock(R.id.action_navigation_first_login_to_lock_fragment);
                        }
                        break;
                    case 403:
                        showToastErrorFromResponse(response, R.string.payment_error_verify_code_wrong);

                        new Verify(getService(), FirstLoginFragment.this.activity, FirstLoginFragment.this,
                                verificationBundle);
                        break;
                    case 410:
                        showToastErrorFromResponse(response, R.string.payment_error_verify_limit);
                        break;
                    default:
                        showToastErrorFromResponse(response, R.string.fragment_first_login_error_change);
                }
            }

            @Override
            public void onFailure(@NonNull final Call<Status> call, @NonNull final Throwable throwable) {
                // Reached when no HTTP response arrives; the toast shows the throwable's own
                // message.
                dismissDialog(mProgressDialog);

                AppUtils.showToast(FirstLoginFragment.this.activity, throwable.getMessage());
            }
        });
    }

    @Override
    public void onVerifyError(final String operationTag, final String reason) {
        // A null or empty reason falls back to the generic server-connection message.
        final String message = TextUtils.isEmpty(reason) ? activity.getString(R.string.global_error_server_connection)
                : reason;
        AppUtils.showToast(activity, message);
    }
}
