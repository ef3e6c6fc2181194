/*
 * Security settings screen with two navigation entries (change password, logged devices) and a
 * button that opens a bottom sheet of block periods. A period chosen from the sheet, or a date
 * from the picker, goes to blockIBUntil, which builds a VerificationBundle tagged with the block
 * operation and an optional end date and starts Verify. The confirmed result returns through
 * setVerify, which sends a BlockUserRequest, and the HTTP code of the response leads to logout, an
 * error toast, or a new verification. mNavController is set in onCreate, while the adapter and
 * date picker are built in onViewCreated, before any click can reach them.
 */
package com.lanlalio.app.a.fragment.activity.security;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.cocosw.bottomsheet.BottomSheet;
import com.getkeepsafe.taptargetview.TapTarget;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.shared.SharedAdapter;
import com.lanlalio.app.a.adapter.shared.item.SharedItem;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.user.request.BlockUserRequest;
import com.lanlalio.app.a.databinding.FragmentSecurityOptionsBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;

import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurityOptionsFragment extends BaseFragment<FragmentSecurityOptionsBinding> implements DialogInterface.OnClickListener, DatePickerDialog.OnDateSetListener, Verifiable {

    /**
     * Captured once in onCreate and used by both navigation entries of the list.
     */
    private NavController mNavController;
    private SharedAdapter mAdapter;
    /**
     * Built in onViewCreated and reused on each open, so its start date and minimum date are fixed
     * at that moment.
     */
    private DatePickerDialog mDatePickerDialog;

    /**
     * Tag stored in the bundle; setVerify compares it so that only confirmations for this block
     * operation send the request.
     */
    private static final String KEY_OPERATION_BLOCK_IB = "block_ib";
    /**
     * Holds the end date as a yyyy-MM-dd string from LocalDate.toString; the key is absent when
     * the block has no end date.
     */
    private static final String KEY_BUNDLE_TO_DATE = "to_date";

    @Override
    protected FragmentSecurityOptionsBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSecurityOptionsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavController = NavHostFragment.findNavController(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeAdapter();
        initializeDatePicker();
        binding.btnBlockIB.setOnClickListener(this::showBlockIBOptions);
        // No data is loaded at start, so the loader goes straight to its complete state.
        binding.loader.showComplete();
    }

    private void initializeAdapter() {
        mAdapter = new SharedAdapter(SharedAdapter.ItemStyle.TWO_LINE_IMAGED);
        binding.securityNavigation.setAdapter(mAdapter);

        // The list order is the display order: change password first, then logged devices.
        List<SharedItem> items = Arrays.asList(
                SharedItem.newBuilder()
                        .setTitle(activity, R.string.change_password)
                        .setDescription(activity, R.string.change_password_hint)
                        .setIcon(activity, R.drawable.ic_password_24dp, SharedItem.IconMode.ICON)
                        .setOnClickListener(view -> navigateToChangePassword())
                        .build(),
                SharedItem.newBuilder()
                        .setTitle(activity, R.string.logged_devices)
                        .setDescription(activity, R.string.logged_devices_hint)
                        .setIcon(activity, R.drawable.ic_baseline_devices_24, SharedItem.IconMode.ICON)
                        .setOnClickListener(view -> navigateToDeviceList())
                        .build()
        );

        mAdapter.replaceAll(items);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Built on every onStart; whether the highlight actually appears again is decided inside
        // AppUtils.showCase.
        AppUtils.showCase(
                activity,
                TapTarget.forView(binding.btnBlockIB,
                        getString(R.string.fragment_security_options_sheet_block_title),
                        getString(R.string.fragment_security_options_sheet_block_hint))
                        .outerCircleColor(R.color.primary_red)
                        .outerCircleAlpha(.96f)
                        .cancelable(true)
                        .tintTarget(false)
                        .drawShadow(true),
                50
        );
    }

    private void navigateToDeviceList() {
        mNavController.navigate(SecurityOptionsFragmentDirections.actionSecurityOptionsFragmentToLoggedDevicesFragment());
    }

    private void navigateToChangePassword() {
        mNavController.navigate(SecurityOptionsFragmentDirections.actionSecurityOptionsFragmentToChangePasswordFragment());
    }

    private void initializeDatePicker() {
        LocalDate nextDay = LocalDate.now().plusDays(1);
        // Joda months run from 1 to 12 and DatePickerDialog months from 0 to 11, so month 3 is
        // passed as 2.
        mDatePickerDialog = new DatePickerDialog(activity, this, nextDay.getYear(), nextDay.getMonthOfYear() - 1, nextDay.getDayOfMonth());
        DatePicker picker = mDatePickerDialog.getDatePicker();
        // setMinDate takes epoch milliseconds; toDate gives midnight of tomorrow in the default
        // time zone, so today and earlier days cannot be picked.
        picker.setMinDate(nextDay.toDate().getTime());
    }

    private void showBlockIBOptions(View v) {
        new BottomSheet.Builder(v.getContext(), R.style.BottomSheet_StyleDialog)
                .title(R.string.fragment_security_options_sheet_block_title)
                .sheet(R.menu.menu_block_options)
                .listener(this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // End dates count from today; Joda plusMonths clamps to the last valid day when the target
        // month is shorter.
        LocalDate dateBaseLine = LocalDate.now();
        if (i == R.id.block_on_month) {
            blockIBUntil(dateBaseLine.plusMonths(1));
        } else if (i == R.id.block_on_year) {
            blockIBUntil(dateBaseLine.plusYears(1));
        } else if (i == R.id.block_on_infinity) {
            // null means no end date, so the bundle is built without the date key.
            blockIBUntil(null);
        } else if (i == R.id.block_on_own) {
            // A custom date goes through the picker, and its result comes back in onDateSet.
            showDatePickerDialog();
        }
    }

    private void showDatePickerDialog() {
        mDatePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker month is zero-based, hence the +1; zero padding gives the ISO form
        // LocalDate.parse expects, e.g. month 0 and day 5 become "-01-05".
        String dateText = String.format(F.LOCALE_RUSSIAN, "%04d-%02d-%02d", year, month + 1, day);
        LocalDate blockUntil = LocalDate.parse(dateText);
        blockIBUntil(blockUntil);
    }

    private void blockIBUntil(@Nullable LocalDate localDate) {
        // Guards against a detached fragment, since Verify needs the activity.
        if (activity == null) return;

        VerificationBundle bundle = new VerificationBundle(KEY_OPERATION_BLOCK_IB).putCodeType("block");

        if (localDate != null) {
            bundle.putObject(KEY_BUNDLE_TO_DATE, localDate.toString());
        }

        // This fragment is passed in as the Verifiable, so the outcome comes back through
        // setVerify or onVerifyError along with the same bundle.
        new Verify(getService(), activity, this, bundle);
    }

    @Override
    public void setVerify(@NonNull Sign confirmation, @NonNull VerificationBundle bundle) {
        // A null binding means the view is already gone, so nothing is sent.
        if (binding == null) return;

        if (KEY_OPERATION_BLOCK_IB.equals(bundle.getOperationTag())) {
            BlockUserRequest request;

            // Without an end date the block has no expiry
            try {
                request = new BlockUserRequest(bundle.getString(KEY_BUNDLE_TO_DATE), confirmation);
            } catch (IllegalArgumentException e) {
                // Any IllegalArgumentException raised while building the dated request ends here,
                // and the request then carries only the confirmation.
                request = new BlockUserRequest(confirmation);
            }

            // The loader stays in its loading state until one of the callback branches resets it.
            binding.loader.showLoad(R.string.fragment_security_options_loader_blocking);
            getService().blockIBForUser(request).enqueue(new Callback<Status>() {
                @Override
                public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                    // The response can arrive after the view or activity is gone, so every branch
                    // below depends on both being present.
                    if (binding == null || activity == null) return;

                    switch (response.code()) {
                        case 200:
                            // On success the loader is not reset; a toast is shown and
                            // AppUtils.appLogout ends the session.
                            AppUtils.showToast(activity, R.string.fragment_security_options_loader_blocked);
                            AppUtils.appLogout(activity, 2);
                            break;
                        case 410:
                            binding.loader.showComplete();
                            showToastErrorFromResponse(response, R.string.payment_error_verify_limit);
                            break;
                        case 403:
                            binding.loader.showComplete();
                            showToastErrorFromResponse(response, R.string.payment_error_verify_code_wrong);
                            // Only the 403 branch starts verification again, with the same bundle,
                            // so the user can re-enter the code while keeping the chosen end date.
                            new Verify(getService(), activity, SecurityOptionsFragment.this, bundle);
                            break;
                        // Codes other than 200, 410 and 403 get the generic operation error as
                        // their resource.
                        default:
                            binding.loader.showComplete();
                            showToastErrorFromResponse(response, R.string.global_error_operation_execute);
                            break;
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                    if (binding == null || activity == null) return;
                    // A network failure resets the loader and shows the generic error without
                    // retrying.
                    binding.loader.showComplete();
                    AppUtils.showToast(activity, R.string.global_error_operation_execute);
                }
            });
        }
    }

    @Override
    public void onVerifyError(String operationTag, String reason) {
        // The reason from the verification step is shown as given.
        AppUtils.showToast(activity, reason);
    }
}
