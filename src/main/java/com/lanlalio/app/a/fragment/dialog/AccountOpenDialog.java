/*
 * Lets the user pick a branch and a currency for a new account, then asks the server whether an
 * account in that currency may be opened. onCreateView fills the branch from the active user's pay
 * branch and the currency from the default id, and wires up the pickers and buttons; each picker
 * updates its id field and the shown text together. next() sends only the currency id. On HTTP 200
 * the listener receives both ids and the dialog closes, other codes show an error inside the
 * dialog, and a network failure is reported to the listener and closes the dialog. The listener
 * comes from newInstance or, after recreation, from onAttach.
 */
package com.lanlalio.app.a.fragment.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.user.response.BranchInfo;
import com.lanlalio.app.a.api.model.user.response.UserInfo;
import com.lanlalio.app.a.databinding.DialogAccountOpenBinding;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountOpenDialog extends BaseDialogFragment<DialogAccountOpenBinding> {

    public static final String TAG = "AccountOpenDialog";

    /**
     * Starting ids. The branch is replaced by the user's pay branch in onCreateView, while the
     * currency stays 1 until the user picks another.
     */
    private Integer _currencyId = 1;
    private Integer _branchId = 1;
    private OnAccountOpenDialogListener _listener;

    public static final String RESULT_CURRENCY = "currency_id";
    public static final String RESULT_BRANCH = "branch_id";

    public interface OnAccountOpenDialogListener {

        void onAccountOpenChecked(Integer branchId, Integer currencyId);

        void onAccountCheckError(String error);
    }

    /**
     * The listener is stored in a field, not in arguments, so onAttach has to restore it after
     * recreation.
     */
    public static AccountOpenDialog newInstance(OnAccountOpenDialogListener listener) {
        AccountOpenDialog dialog = new AccountOpenDialog();
        dialog._listener = listener;
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // After recreation the listener passed to newInstance is gone, so the host supplies it.
        if (_listener == null) {
            // The parent fragment is checked before the activity, so a hosting fragment wins when
            // both implement the listener.
            if (getParentFragment() instanceof OnAccountOpenDialogListener) {
                _listener = (OnAccountOpenDialogListener) getParentFragment();
            } else if (context instanceof OnAccountOpenDialogListener) {
                _listener = (OnAccountOpenDialogListener) context;
            }
        }
    }

    @Override
    protected DialogAccountOpenBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAccountOpenBinding.inflate(inflater, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        EditTextUtils.generateSelectorInput(binding.accountBranch);
        EditTextUtils.generateSelectorInput(binding.accountCurrency);

        binding.accountBranch.setOnClickListener(this::selectBranch);
        binding.accountCurrency.setOnClickListener(this::selectCurrency);
        binding.btnNext.setOnClickListener(this::next);
        binding.btnCancel.setOnClickListener(this::close);

        // Any exception while reading the active user's info or looking up the branch or currency
        // logs the user out instead of leaving a half-filled form.
        try {
            UserInfo info = UserHolder.getActive().getUserInfo();

            this._branchId = info.getPayBranch();
            binding.accountBranch.setText(info.getBranch(_branchId).getName());
            binding.accountCurrency.setText(AppConstants.Currency.find(_currencyId).title());

        } catch (Exception e) {
            AppUtils.appLogout(getActivity());
        }

        // Changing the currency text clears any server error, so a message shown for the earlier
        // choice goes away.
        binding.accountCurrency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.accountErrorText.setText(null);
                binding.accountErrorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    private void selectBranch(View v) {
        // No picker is opened over an activity that is finishing.
        if (!activity.isFinishing()) {
            try {
                new AlertDialog.Builder(getContext())
                        .setItems(UserHolder.getActive().getUserInfo().getBranchEntries(), (di, i) -> {

                            BranchInfo branch = null;
                            try {
                                branch = UserHolder.getActive().getUserInfo().getBranches().get(i);
                            } catch (Exception e) {
                                AppUtils.appLogout(getActivity());
                            }
                            if (branch != null) {
                                this._branchId = branch.getId();
                                binding.accountBranch.setText(branch.getName());
                            }
                        }).create().show();
            } catch (Exception e) {
                AppUtils.appLogout(getActivity());
            }
        }
    }

    private void selectCurrency(View v) {
        if (!activity.isFinishing() && binding != null) {
            // The currency picker checks binding too, because its click handler writes the chosen
            // title into the view.
            new AlertDialog.Builder(getContext())
                    .setItems(AppConstants.Currency.getCurrencyEntries(), (di, i) -> {
                        // The index goes straight into Currency.values(), so getCurrencyEntries()
                        // must follow the enum's declaration order.
                        AppConstants.Currency currency = AppConstants.Currency.values()[i];
                        if (currency != null) {
                            this._currencyId = currency.id();
                            binding.accountCurrency.setText(currency.title());
                        }
                    })
                    .create()
                    .show();
        }
    }

    private void close(View v) {
        dismiss();
    }

    private void next(View v) {
        // Inputs stay disabled while the request runs, so the choices cannot change and Next
        // cannot be sent twice.
        disableComponents();
        binding.progressRequest.setVisibility(View.VISIBLE);
        getService()
                .checkAccountOpen(_currencyId)
                .enqueue(new Callback<Status>() {
                    @Override
                    public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {

                        // A response that arrives after the view is gone finds binding null and is
                        // dropped.
                        if (binding == null) {
                            return;
                        }

                        int statusCode = response.code();
                        // A 401 ends handling here without showing an error or calling the
                        // listener.
                        if (statusCode == 401) {
                            return;
                        }

                        if (statusCode == 200) {

                            if (_listener != null) {
                                // The branch id is never sent in the request; it reaches only the
                                // listener.
                                _listener.onAccountOpenChecked(_branchId, _currencyId);
                            }
                            dismiss();
                        } else {
                            // On any other code the form is unlocked again so the user can change
                            // the choices and retry.
                            enableComponents();
                            binding.progressRequest.setVisibility(View.INVISIBLE);
                            // The text comes from AppUtils.getMessageFromStatus on the response,
                            // with the payment error string as its second argument.
                            binding.accountErrorText.setText(AppUtils.getMessageFromStatus(response, activity.getString(R.string.payment_error_pay)));
                            binding.accountErrorText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                        // Any exception while reporting or dismissing is ignored, so a failure
                        // that arrives late cannot crash the app.
                        try {
                            if (_listener != null) {
                                _listener.onAccountCheckError(activity.getString(R.string.global_error_server_connection));
                            }
                            dismiss();
                        } catch (Exception ignore) {
                        }
                    }
                });
    }


    private void disableComponents() {
        setEnabled(false);
    }

    private void enableComponents() {
        setEnabled(true);
    }

    /**
     * Toggles the four inputs together; the progress indicator is handled separately by the
     * callers.
     */
    private void setEnabled(boolean enabled) {
        binding.accountBranch.setEnabled(enabled);
        binding.accountCurrency.setEnabled(enabled);
        binding.btnCancel.setEnabled(enabled);
        binding.btnNext.setEnabled(enabled);
    }

}
