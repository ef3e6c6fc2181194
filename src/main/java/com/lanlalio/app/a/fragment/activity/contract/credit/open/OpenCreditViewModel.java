/*
 * Loads the field definitions for the online credit application form and publishes the progress as
 * OpenCreditUIState. fetchCreditRequestFields marks the state as fetching with the error and data
 * cleared, then enqueues the API call. On completion it publishes a non-fetching state with either
 * the field list or an error message. OpenCreditFragment observes it through getUIState and calls
 * the fetch again to retry.
 */
package com.lanlalio.app.a.fragment.activity.contract.credit.open;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.util.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenCreditViewModel extends ViewModel {

    /**
     * The initial state is already fetching, so the first observation shows a loader.
     */
    private final MutableLiveData<OpenCreditUIState> _uiState =
            new MutableLiveData<>(new OpenCreditUIState(true));

    public LiveData<OpenCreditUIState> getUIState() { return _uiState; }

    private OpenCreditUIState getCurrentState() {
        final OpenCreditUIState currentState = _uiState.getValue();
        return currentState != null ? currentState : new OpenCreditUIState(true);
    }

    public void fetchCreditRequestFields(LanlalioApi service) {
        _uiState.setValue(getCurrentState().setFetching(true).setErrorMessage(null).setData(null));
        service.getAvailableOnlineCredits().enqueue(new Callback<List<CreditRequestField>>() {

            @Override
            public void onResponse(Call<List<CreditRequestField>> call, Response<List<CreditRequestField>> response) {
                OpenCreditUIState newUIState = getCurrentState()
                        .setFetching(false)
                        .setData(response.body());
                // An empty or missing list is handled like an unsuccessful status, with the
                // message chosen by AppUtils from the response and the given fallback text.
                if (!response.isSuccessful() || response.body() == null || response.body().isEmpty()) {
                    newUIState = newUIState.setErrorMessage(AppUtils.getMessageFromStatus(response,
                            "Ошибка получения списка полей для онлайн заявки на кредит"));
                }
                _uiState.postValue(newUIState);
            }

            @Override
            public void onFailure(Call<List<CreditRequestField>> call, Throwable t) {
                // Network and response-conversion failures land here and get a fixed
                // connection-error message instead of a status-based one.
                _uiState.postValue(getCurrentState()
                        .setFetching(false)
                        .setErrorMessage("Ошибка соединения с сервером"));
            }

        });
    }

}
