/*
 * Keeps the state of the logged-devices screen as LiveData and refreshes it from the API.
 * getDevices first publishes a fetching state with data and error cleared, then the Retrofit
 * callback posts a state derived from the current one with fetching turned off and either the
 * response body or an error message. getCurrentState falls back to a new fetching state if the
 * LiveData holds null, so every update has a base to start from.
 */
package com.lanlalio.app.a.fragment.activity.security;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.model.devices.DeviceLogInfo;
import com.lanlalio.app.a.util.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoggedDevicesViewModel extends ViewModel {
    private final MutableLiveData<LoggedDevicesUIState> _uiState = new MutableLiveData<>(new LoggedDevicesUIState(true));

    public LiveData<LoggedDevicesUIState> getUIState() {
        return _uiState;
    }

    private LoggedDevicesUIState getCurrentState() {
        LoggedDevicesUIState state = _uiState.getValue();
        if (state == null) state = new LoggedDevicesUIState(true);
        return state;
    }

    public void getDevices(LanlalioApi api) {
        // setValue makes the loading state visible at once on the calling thread; the callbacks
        // use postValue, which LiveData accepts from any thread.
        _uiState.setValue(getCurrentState().setFetching(true).setErrorMessage(null).setData(null));

        api.getLoggedDevices().enqueue(new Callback<List<DeviceLogInfo>>() {
            @Override
            public void onResponse(@NonNull Call<List<DeviceLogInfo>> call, @NonNull Response<List<DeviceLogInfo>> response) {
                // Retrofit gives a null body for non-2xx responses, so an error response also
                // clears the data before the message derived from the status is added.
                LoggedDevicesUIState state = getCurrentState().setFetching(false).setData(response.body());

                if (!response.isSuccessful()) {
                    state = state.setErrorMessage(AppUtils.getMessageFromStatus(response, "Ошибка получения списка устройств с которых был выполнен вход"));
                }

                _uiState.postValue(state);
            }

            @Override
            public void onFailure(@NonNull Call<List<DeviceLogInfo>> call, @NonNull Throwable t) {
                // A connection failure leaves the data as it stood, which is null since getDevices
                // cleared it when the fetch began.
                _uiState.postValue(getCurrentState()
                        .setFetching(false)
                        .setErrorMessage("Ошибка соединения с сервером"));
            }
        });
    }
}
