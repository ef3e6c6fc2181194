/*
 * Collects an nls number, formats it with dashes as the user types, and looks up the matching rric
 * form. The Next button or the keyboard's Go action calls loadRric. It stores the trimmed number
 * on the host PaymentRricActivity, shows a blocking progress dialog and queries the service. A
 * non-empty payments list is handed to the activity, which then shows the list; other outcomes end
 * in a Snackbar. The same pattern filters the field and decides whether Next is enabled.
 */
package com.lanlalio.app.a.fragment.activity.payment.rric;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.PaymentRricActivity;
import com.lanlalio.app.a.api.model.payments.form.rric.FormRric;
import com.lanlalio.app.a.databinding.FragmentRricNlsBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.RegexInputFilter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rric payment step: entering the nls number
 */
public class FormRricNlsFragment extends BaseFragment<FragmentRricNlsBinding> {

    /**
     * Length of the text just before the latest edit, set in beforeTextChanged. onTextChanged
     * compares against it so that dashes are added only while the text grows, never while
     * deleting.
     */
    int len = 0;

    @Override
    protected FragmentRricNlsBinding getBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRricNlsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.btnNext.setOnClickListener(view1 -> loadRric());

        binding.nls.setOnEditorActionListener(this::getRricData);

        binding.nls.setFilters(new InputFilter[]{new RegexInputFilter(RegexInputFilter.PATTERN_RRIC_NLS)});

        binding.nls.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // remember previous length to tell typing from deleting
                len = s.length();
            }

            // Inserts the dashes, clears any error shown on the field and keeps Next disabled
            // until the whole text, dashes included, fully matches the pattern.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // add character "-" to show form nls
                if ((s.length() == 2 && len < s.length()) || (s.length() == 6 && len < s.length())) {
                    // Example: with "1" typed (len 1), typing "2" gives length 2 > 1, so "-" is
                    // appended and the text becomes "12-". Deleting back from "12-" to "12" has
                    // len 3, so no dash is re-added. The append fires this watcher again, but the
                    // new length 3 matches neither 2 nor 6.
                    binding.nls.append("-");
                }
                // disable error field
                binding.nlsWrap.setErrorEnabled(false);

                // enable next button if nls is correct
                binding.btnNext.setEnabled(s.toString().matches(RegexInputFilter.PATTERN_RRIC_NLS));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only Go with a fully valid number starts the lookup and consumes the event. Any other
     * action, or Go on incomplete input, shows the empty-number Snackbar and returns false, so the
     * event is not consumed.
     */
    private boolean getRricData(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO && EditTextUtils.getStringFromInput(v).matches(RegexInputFilter.PATTERN_RRIC_NLS)) {
            loadRric();
            return true;
        }
        Snackbar.make(binding.getRoot(), R.string.payment_error_nls_rric_empty, Snackbar.LENGTH_LONG).show();
        return false;
    }

    /**
     * Get rric from nls code
     */
    void loadRric() {

        // Indeterminate and not closable by touching outside, so input is blocked until one of the
        // callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activity.getString(R.string.payment_loading_items));
        progressDialog.show();

        // The number is saved on the host before the request, so the activity holds it whatever
        // the outcome. The cast requires the host to be PaymentRricActivity.
        String nls = EditTextUtils.getStringFromInput(binding.nls).trim();
        ((PaymentRricActivity) activity).setRricNls(nls);

        getService().getRricForm(nls).enqueue(new Callback<FormRric>() {

            @Override
            public void onResponse(@NonNull Call<FormRric> call, @NonNull Response<FormRric> response) {
                // The dialog is dismissed before the binding check, so it closes even when the
                // view is already gone.
                DialogUtils.dismissDialog(progressDialog);

                // With no binding there is nothing to attach a Snackbar to, so the reply is
                // dropped.
                if (binding == null) return;

                // A 401 ends here without any message.
                if (response.code() == 401) return;

                // Only 200, 403, 404 and 500 have cases; any other code ends with the dialog
                // closed and nothing shown.
                switch (response.code()) {
                    case 200:
                        // A 200 counts as success only when the body and its payments list are
                        // non-null and the list is non-empty. The form is stored on the activity
                        // before showRricList(true) is called; otherwise the empty-result Snackbar
                        // is shown.
                        if (response.body() != null && response.body().payments != null && response.body().payments.size() > 0) {
                            ((PaymentRricActivity) activity).setFormRric(response.body());

                            ((PaymentRricActivity) activity).showRricList(true);
                        } else
                            Snackbar.make(binding.getRoot(), R.string.payment_error_rric_empty, Snackbar.LENGTH_LONG).show();
                        break;
                    // 403 and 500 share handling: the message comes from
                    // AppUtils.getMessageFromStatus, with the generic payment error as fallback.
                    case 500:
                    case 403:
                        Snackbar.make(binding.getRoot(), AppUtils.getMessageFromStatus(response, activity.getString(R.string.global_error_payment_get)), Snackbar.LENGTH_LONG).show();
                        break;
                    case 404:
                        Snackbar.make(binding.getRoot(), R.string.payment_error_rric_404, Snackbar.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onFailure(@NonNull Call<FormRric> call, @NonNull Throwable t) {
                DialogUtils.dismissDialog(progressDialog);
                if (binding == null) return;
                // Every transport or parsing failure maps to the same connection error.
                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }
}
