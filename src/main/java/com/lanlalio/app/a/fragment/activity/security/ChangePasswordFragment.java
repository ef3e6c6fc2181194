/*
 * Changes the account password in two steps. First the three fields are checked locally, then a
 * verification code is requested through Verify. Once verification yields a Sign, the old and new
 * passwords are sent together with it. Checks run field by field as the user presses the keyboard
 * action, moving focus forward, and all together when the Change button is pressed. The server
 * reply either closes the screen through the NavController looked up in onCreate, reopens
 * verification after a wrong code, or shows an error toast.
 */
package com.lanlalio.app.a.fragment.activity.security;

import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_GONE;
import static java.net.HttpURLConnection.HTTP_OK;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.user.request.ChangePasswordRequest;
import com.lanlalio.app.a.databinding.FragmentChangePasswordBinding;
import com.lanlalio.app.a.element.ui.text.DisableErrorTextWatcher;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * UI class for changing password
 */
public class ChangePasswordFragment extends BaseFragment<FragmentChangePasswordBinding> implements Verifiable {

    /**
     * Names this operation in the VerificationBundle; the same bundle is reused when a wrong code
     * reopens verification.
     */
    private static final String OPERATION_TAG = "CHANGE_PASSWORD";

    private NavController mNavController;

    @Override
    protected FragmentChangePasswordBinding getBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentChangePasswordBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up once here and used in the response callback to pop this screen after a
        // successful change.
        mNavController = NavHostFragment.findNavController(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts with the loader in its completed state so the form is visible; setVerify switches
        // it to loading during the request.
        binding.loader.showComplete();

        // Each watcher is given its field's label so that error hints set by the checks below can
        // be cleared as the user edits.
        binding.inputOldPassword.addTextChangedListener(new DisableErrorTextWatcher(binding.inputOldPasswordLabel));
        binding.inputOldPassword.setOnEditorActionListener(this::onPasswordAction);

        binding.inputNewPassword.addTextChangedListener(new DisableErrorTextWatcher(binding.inputNewPasswordLabel));
        binding.inputNewPassword.setOnEditorActionListener(this::onPasswordAction);

        binding.inputRepeatPassword.addTextChangedListener(new DisableErrorTextWatcher(binding.inputRepeatPasswordLabel));
        binding.inputRepeatPassword.setOnEditorActionListener(this::onPasswordAction);

        binding.btnChange.setOnClickListener(view1 -> changePassword());
    }

    /**
     * Shared keyboard action handler for all three fields, told apart by view id. A valid field
     * moves focus to the next one, and the last field submits. An invalid field gets its error
     * hint and false is returned, so the event is not consumed. The action id itself is not
     * checked.
     */
    private boolean onPasswordAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.input_old_password) {
            if (isOldPasswordCorrect()) {
                binding.inputNewPassword.requestFocus();
                return true;
            }
        }
        else if (v.getId() == R.id.input_new_password) {
            if (isNewPasswordCorrect()) {
                binding.inputRepeatPassword.requestFocus();
                return true;
            }
        }
        else if (v.getId() == R.id.input_repeat_password) {
            if (isRepeatPasswordCorrect()) {
                changePassword();
                return true;
            }
        }
        return false;
    }

    /**
     * Only requires the old password to be non-empty; whether it is right is decided by the
     * server.
     */
    private boolean isOldPasswordCorrect() {
        if (TextUtils.isEmpty(EditTextUtils.getStringFromInput(binding.inputOldPassword))) {
            EditTextUtils.enableErrorHint(activity, binding.inputOldPasswordLabel, R.string.fragment_change_password_error_password_old);
            return false;
        }
        return true;
    }

    /**
     * Strength is checked first: testPasswordIsStrong signals a weak password by throwing
     * IllegalArgumentException, and its message becomes the hint. A strong password is then
     * rejected if it equals the old one.
     */
    private boolean isNewPasswordCorrect() {
        String oldPassword = EditTextUtils.getStringFromInput(binding.inputOldPassword);
        String newPassword = EditTextUtils.getStringFromInput(binding.inputNewPassword);

        try {
            com.lanlalio.app.a.util.TextUtils.testPasswordIsStrong(newPassword);
        } catch (IllegalArgumentException ex) {
            EditTextUtils.enableErrorHint(binding.inputNewPasswordLabel, ex.getMessage());
            return false;
        }

        if (oldPassword.equals(newPassword)) {
            EditTextUtils.enableErrorHint(binding.inputNewPasswordLabel, getText(R.string.fragment_change_password_error_password_same));
            return false;
        }
        return true;
    }

    /**
     * The repeat is also tested for strength before comparison, so a weak repeat shows the
     * strength message rather than the mismatch message. The comparison is exact and
     * case-sensitive.
     */
    private boolean isRepeatPasswordCorrect() {
        String repeatPassword = EditTextUtils.getStringFromInput(binding.inputRepeatPassword);
        String newPassword = EditTextUtils.getStringFromInput(binding.inputNewPassword);

        try {
            com.lanlalio.app.a.util.TextUtils.testPasswordIsStrong(repeatPassword);
        } catch (IllegalArgumentException ex) {
            EditTextUtils.enableErrorHint(binding.inputRepeatPasswordLabel, ex.getMessage());
            return false;
        }

        if (!repeatPassword.equals(newPassword)) {
            EditTextUtils.enableErrorHint(binding.inputRepeatPasswordLabel, getText(R.string.fragment_change_password_error_password_not_match));
            return false;
        }
        return true;
    }

    private void changePassword() {
        // The || chain stops at the first failure, so a button press marks only the first invalid
        // field. Verify is started only when all three checks pass.
        if (!isOldPasswordCorrect() || !isNewPasswordCorrect() || !isRepeatPasswordCorrect()) {
            return;
        }
        // Show confirmation code to begin operation
        new Verify(getService(), activity, this, new VerificationBundle(OPERATION_TAG).putCodeType("password"));
    }

    /**
     * Called with the Sign once a code has been entered. The passwords are read from the fields at
     * this moment, not when verification started.
     */
    @Override
    public void setVerify(Sign sign, VerificationBundle bundle) {
        String oldPassword = EditTextUtils.getStringFromInput(binding.inputOldPassword);
        String newPassword = EditTextUtils.getStringFromInput(binding.inputNewPassword);
        binding.loader.showLoad(R.string.fragment_first_login_change_in_progress);
        getService().changePassword(new ChangePasswordRequest(oldPassword, newPassword, sign)).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {

                // Skips all UI work when the binding is gone by the time the reply arrives.
                if (binding == null)
                    return;

                binding.loader.showComplete();

                switch (response.code()) {
                    case HTTP_OK:
                        // code is correct
                        AppUtils.showToast(activity, R.string.fragment_change_password_success);
                        mNavController.popBackStack();
                        break;
                    // A wrong code (403) shows the error and opens Verify again with the same
                    // bundle, so the user can retry within the same operation.
                    case HTTP_FORBIDDEN:
                        showToastErrorFromResponse(response, R.string.payment_error_verify_code_wrong);
                        new Verify(getService(), activity, ChangePasswordFragment.this, bundle);
                        break;
                    // 410 means the verification limit was reached; no new verification is
                    // offered.
                    case HTTP_GONE:
                        showToastErrorFromResponse(response, R.string.payment_error_verify_limit);
                        break;
                    // Any other status gets the generic change error as the fallback text.
                    default:
                        showToastErrorFromResponse(response, R.string.fragment_first_login_error_change);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                if (binding == null)
                    return;
                binding.loader.showComplete();

                // Shows the throwable's own message rather than a fixed string.
                AppUtils.showToast(activity, 
                        t.getMessage());
            }
        });
    }

    @Override
    public void onVerifyError(String operationTag, String errorMessage) {
        // Falls back to the connection error when Verify reports a null or empty message.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = activity.getString(R.string.global_error_server_connection);
        }
        AppUtils.showToast(activity, 
                errorMessage);
    }
}
