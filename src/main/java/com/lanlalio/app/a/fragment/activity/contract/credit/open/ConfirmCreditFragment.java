/*
 * Shows the notifications for an online credit application and, once the user confirms through
 * verification, submits the signed application. The request body comes from navigation arguments,
 * and ConfirmCreditViewModel fetches the notification rows into a UI state that this fragment
 * observes. Accepting opens Verify with this fragment as the Verifiable. setVerify then sends the
 * signed request and either restarts MainActivity with a message on success or re-opens
 * verification on a 403.
 */
package com.lanlalio.app.a.fragment.activity.contract.credit.open;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.adapter.CreditOpenNotificationAdapter;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.deserializers.CreditNotificationDeserializer;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.contracts.credits.online.request.ConfirmCreditRequest;
import com.lanlalio.app.a.api.model.contracts.credits.online.request.SignedConfirmCreditRequest;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.notification.CreditNotificationRow;
import com.lanlalio.app.a.databinding.FragmentConfirmCreditBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmCreditFragment extends BaseFragment<FragmentConfirmCreditBinding>
        implements Verifiable {

    private CreditOpenNotificationAdapter mAdapter;
    private NavController mNavController;
    private ConfirmCreditRequest mRequest;
    private ConfirmCreditViewModel mViewModel;

    public static ConfirmCreditFragment newInstance() {
        return new ConfirmCreditFragment();
    }

    @Override
    protected FragmentConfirmCreditBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentConfirmCreditBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller is kept for the back button, which pops the back stack.
        mNavController = NavHostFragment.findNavController(this);

        // Replaces the inherited serviceFactory with one whose Gson builds CreditNotificationRow
        // values through CreditNotificationDeserializer.
        serviceFactory = new ServiceFactory(getBaseActivity(), new GsonBuilder()
                .registerTypeAdapter(CreditNotificationRow.class, new CreditNotificationDeserializer())
                .create());

        // Scoped to this fragment, so the view model and its state outlive view recreation; the
        // adapter is likewise created once and reused.
        mViewModel = new ViewModelProvider(this).get(ConfirmCreditViewModel.class);
        mAdapter = new CreditOpenNotificationAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws IllegalArgumentException if the arguments lack a non-null requestBody.
        ConfirmCreditFragmentArgs args = ConfirmCreditFragmentArgs.fromBundle(getArguments());
        mRequest = args.getRequestBody();

        initializeView();
        // Fetches on every view creation, including after returning from the back stack; the
        // observer is attached next, once the RecyclerView already has its adapter.
        mViewModel.fetchNotificationCredit(getService(), mRequest);
        mViewModel.getUIState().observe(getViewLifecycleOwner(), this::observeUIState);
    }

    private void initializeView() {
        binding.btnBack.setOnClickListener(view -> mNavController.popBackStack());

        // Verification asks for the "credit" code type; this fragment is passed as the Verifiable,
        // so its setVerify sends the signed request.
        binding.btnAccept.setOnClickListener(view -> new Verify(getService(), activity, ConfirmCreditFragment.this,
                new VerificationBundle().putCodeType("credit")));

        binding.recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(mAdapter);
    }

    private void observeUIState(ConfirmCreditUIState state) {
        // Fetching takes priority over errors: a state that is both fetching and carries an error
        // message still shows the loader.
        if (state.isFetching()) {
            binding.loader.showLoad(R.string.credit_get_online_request_notification);

        } else if (!TextUtils.isEmpty(state.getErrorMessage())) {
            // The retry action repeats the same fetch with the same mRequest.
            binding.loader.showEmpty(state.getErrorMessage(), view -> mViewModel
                    .fetchNotificationCredit(getService(), mRequest));

        } else {
            binding.loader.showComplete();
            mAdapter.replaceAll(state.getData());
        }
    }

    @Override
    public void setVerify(Sign sign, @Nullable VerificationBundle bundle) {
        // Verification can finish after the view is gone; without a binding there is no loader or
        // toast target, so the call is skipped.
        if (binding == null) return;
        binding.loader.showLoad(R.string.credit_get_online_request_notification);

        // Wraps the verification sign together with the original request body into one signed
        // request.
        getService().issuanceCredit(new SignedConfirmCreditRequest(sign, mRequest)).enqueue(new Callback<Status>() {

            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (binding == null) return;

                // A 401 returns before the switch and leaves the UI unchanged here.
                if (response.code() == 401) return;

                switch (response.code()) {
                    case 200:
                        // On success the verification event is logged, then MainActivity is
                        // started with a clear-task intent carrying a success message.
                        Verify.logVerificationEvent(analytics, bundle);

                        Intent intent = MainActivity.clearTaskIntentWithMessage(activity,
                                "Заявка на кредит успешно оформлена");
                        startActivity(intent);

                        break;
                    case 403:
                        // A 403 shows the server message, falling back to the wrong-code text,
                        // then opens verification again with the same bundle so the user can
                        // retry.
                        binding.loader.showComplete();
                        String message = AppUtils.getMessageFromStatus(response, activity
                                .getString(R.string.payment_error_verify_code_wrong));

                        AppUtils.showToast(activity, message);
                        new Verify(getService(), activity, ConfirmCreditFragment.this, bundle);

                        break;
                    default:
                        // Any other code hides the loader and shows the server message or the
                        // generic request error.
                        binding.loader.showComplete();
                        AppUtils.showToast(activity, AppUtils.getMessageFromStatus(response,
                                activity.getString(R.string.global_error_request)));
                        break;
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (binding == null) return;

                binding.loader.showComplete();
                AppUtils.showToast(activity, R.string.global_error_server_connection);
            }
        });
    }

    @Override
    public void onVerifyError(String operationTag, String error) {
    }
}
