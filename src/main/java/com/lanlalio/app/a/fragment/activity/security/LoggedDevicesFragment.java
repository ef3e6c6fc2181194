/*
 * Lists the devices logged into the account and lets the user end a device's session or block it.
 * The adapter and LoggedDevicesViewModel are created in onCreate. The fragment observes the view
 * model's LoggedDevicesUIState and maps it onto the loader, the swipe-to-refresh spinner and the
 * adapter. End-session and block clicks come back from the adapter with the item and its position
 * and call the service directly. On success they change that DeviceLogInfo in place and redraw the
 * list.
 */
package com.lanlalio.app.a.fragment.activity.security;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.LoggedDeviceAdapter;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.devices.DeviceLogInfo;
import com.lanlalio.app.a.databinding.FragmentLoggedDevicesBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * UI class for displaying logged devices and blocking them
 */
public class LoggedDevicesFragment extends BaseFragment<FragmentLoggedDevicesBinding> implements
        LoggedDeviceAdapter.OnLoggedDeviceActionListener {

    private LoggedDeviceAdapter mDevicesAdapter;
    private LoggedDevicesViewModel mDevicesViewModel;

    @Override
    protected FragmentLoggedDevicesBinding getBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentLoggedDevicesBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeAdapter();
        initializeViewModel();
    }

    private void initializeViewModel() {
        // Scoped to this fragment, so the same view model and its state are returned after the
        // view is recreated; loading starts as soon as the fragment is created.
        mDevicesViewModel = new ViewModelProvider(this).get(LoggedDevicesViewModel.class);
        mDevicesViewModel.getDevices(activity.getServiceFactory().getService());
    }

    private void initializeAdapter() {
        mDevicesAdapter = new LoggedDeviceAdapter();
        mDevicesAdapter.setListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches the adapter kept by the fragment to the newly created RecyclerView.
        binding.devicesRecyclerView.setAdapter(mDevicesAdapter);
        setupSwipeRefreshLayout();
        // Requests the list on each view creation. The observer is tied to the view lifecycle, so
        // updates stop once the view is destroyed.
        fetchLoggedDevices();
        mDevicesViewModel.getUIState().observe(getViewLifecycleOwner(), this::observeUIState);
    }

    private void fetchLoggedDevices() {
        mDevicesViewModel.getDevices(getService());
    }

    private void setupSwipeRefreshLayout() {
        binding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.cardview_background);
        binding.swipeRefresh.setColorSchemeResources(R.color.primary_green_dark, R.color.primary_orange);
        // Pull-to-refresh uses the same fetch as the first load; the spinner is stopped in
        // observeUIState.
        binding.swipeRefresh.setOnRefreshListener(this::fetchLoggedDevices);
    }


    /**
     * Handles three states in order: fetching, error with a non-empty message, and loaded. During
     * a pull-to-refresh the loader is not shown, because the swipe spinner already shows progress.
     * An error shows an empty view whose action retries the fetch.
     */
    private void observeUIState(LoggedDevicesUIState loggedDevicesUIState) {
        if (loggedDevicesUIState.isFetching()) {
            if (!binding.swipeRefresh.isRefreshing()) {
                binding.loader.showLoad(R.string.fragment_logged_devices_fetching);
            }
        } else if (!TextUtils.isEmpty(loggedDevicesUIState.getErrorMessage())) {
            binding.swipeRefresh.setRefreshing(false);
            binding.loader.showEmpty(loggedDevicesUIState.getErrorMessage(), view -> fetchLoggedDevices());
        } else {
            binding.swipeRefresh.setRefreshing(false);
            binding.loader.showComplete();
            // A null or empty list replaces the completed view with the empty message; the adapter
            // is still given the data.
            if (loggedDevicesUIState.getData() == null || loggedDevicesUIState.getData().isEmpty()) {
                binding.loader.showEmpty(R.string.fragment_logged_devices_empty);
            }
            mDevicesAdapter.replaceAll(requireContext(), loggedDevicesUIState.getData());
        }
    }

    @Override
    public void onEndSessionClicked(DeviceLogInfo info, int position) {
        // Nothing is sent without a device id.
        if (info == null || TextUtils.isEmpty(info.deviceId))
            return;

        if (binding == null)
            return;

        binding.loader.showLoad(R.string.fragment_logged_devices_unauthorizing);
        getService().revokeTokensForDevice(info.deviceId).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                if (binding == null)
                    return;

                binding.loader.showComplete();

                if (!response.isSuccessful()) {
                    AppUtils.showToast(activity, R.string.global_error_request);
                    return;
                }

                // Only the local item changes on success, and only the row at the given position
                // is redrawn, with no refetch.
                info.canRevokeSessions = false; // session has been revoked
                mDevicesAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                if (binding == null)
                    return;

                binding.loader.showComplete();

                AppUtils.showToast(activity, 
                        R.string.global_error_request);
            }
        });
    }

    @Override
    public void onBlockClicked(DeviceLogInfo info, int position) {
        // No dialog is built when the activity is missing or finishing.
        if (activity == null || activity.isFinishing())
            return;
        
        if (info == null)
            return;
        
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.title_attention)
                .setMessage(R.string.fragment_logged_devices_dialog_block)
                .setPositiveButton(R.string.action_block, (di, i) -> blockDevice(info, position))
                .setNegativeButton(R.string.action_cancel, null)
                .create();
        // The positive button exists only once the dialog is shown, so its red text color is
        // applied in the show listener.
        dialog.setOnShowListener(di -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(AppUtils.getColor(activity, R.color.primary_red)));
        dialog.show();
    }

    /**
     * Runs only after the user confirms in the dialog, and repeats the device id and binding
     * guards of end-session.
     */
    private void blockDevice(DeviceLogInfo info, int position) {
        if (info == null || TextUtils.isEmpty(info.deviceId))
            return;

        if (binding == null)
            return;

        binding.loader.showLoad(R.string.fragment_logged_devices_blocking);
        getService().blockDevice(info.deviceId).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                if (binding == null)
                    return;

                binding.loader.showComplete();

                if (!response.isSuccessful()) {
                    AppUtils.showToast(activity, R.string.global_error_request);
                    return;
                }

                // Marks the device blocked locally and redraws the whole list through the
                // adapter's context-taking notifyDataSetChanged, unlike end-session, which redraws
                // a single row.
                info.isDeviceBlockedByUser = true;
                mDevicesAdapter.notifyDataSetChanged(requireContext());
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                if (binding == null)
                    return;

                binding.loader.showComplete();

                AppUtils.showToast(activity, 
                        R.string.global_error_request);
            }
        });
    }
}
