/*
 * Loads the multi-transfer registration info and publishes each stage as a
 * MultiTransferInfoUIState. getInfo first sets a fetching state with the error and data cleared,
 * then enqueues the API call. The callbacks post a non-fetching state, adding an error message
 * when the response is unsuccessful or the connection fails. The current state is always read
 * through getCurrentState.
 */
package com.lanlalio.app.a.fragment.activity.multitransfer;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferInfo;
import com.lanlalio.app.a.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiTransferInfoViewModel extends ViewModel {
	/**
	 * Starts out fetching, so the first observer shows a loader before any data exists.
	 */
	private final MutableLiveData<MultiTransferInfoUIState> _uiState = new MutableLiveData<>(new MultiTransferInfoUIState(true));
	
	public LiveData<MultiTransferInfoUIState> getUIState() {
		return _uiState;
	}
	
	private MultiTransferInfoUIState getCurrentState() {
		MultiTransferInfoUIState uiState = _uiState.getValue();
		// A null value falls back to a new fetching state, so the chained setters never run on
		// null.
		if (uiState == null)
			return new MultiTransferInfoUIState(true);
		return uiState;
	}
	
	public void getInfo(LanlalioApi api) {
		// Uses setValue, so getInfo must be called on the main thread; the callbacks use
		// postValue, which works from any thread.
		_uiState.setValue(getCurrentState()
			.setFetching(true)
			.setErrorMessage(null)
			.setData(null)
		);
		api.getMultiTransferInfo().enqueue(new Callback<MultiTransferInfo>() {
			@Override
			public void onResponse(@NonNull Call<MultiTransferInfo> call, @NonNull Response<MultiTransferInfo> response) {
				MultiTransferInfoUIState nextState = getCurrentState()
					.setFetching(false)
					.setData(response.body());
				if (!response.isSuccessful()) {
					nextState = nextState.setErrorMessage(AppUtils.getMessageFromStatus(response, "Ошибка получения статуса регистрации в сервисе «Переводилка»"));
				}
				_uiState.postValue(nextState);
			}
			
			@Override
			public void onFailure(@NonNull Call<MultiTransferInfo> call, @NonNull Throwable t) {
				// Data is left as it is here, which means it is normally the null set at the start
				// of getInfo.
				_uiState.postValue(getCurrentState()
					.setFetching(false)
					.setErrorMessage("Ошибка соединения с сервером")
				);
			}
		});
	}
}
