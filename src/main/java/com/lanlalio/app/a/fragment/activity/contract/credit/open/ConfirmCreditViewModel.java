/*
 * Loads the notification rows needed to confirm an online credit request and exposes the progress
 * as observable UI state. fetchNotificationCredit first publishes a fetching state with the error
 * and data cleared, then enqueues the API call. The response or failure callback publishes a final
 * non-fetching state that holds either the rows or an error message. Observers read everything
 * through getUIState.
 */
package com.lanlalio.app.a.fragment.activity.contract.credit.open;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.model.contracts.credits.online.request.ConfirmCreditRequest;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.notification.CreditNotificationRow;
import com.lanlalio.app.a.util.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmCreditViewModel extends ViewModel {

    /**
     * Starts in the fetching state, so an observer attached before the first fetch sees loading
     * rather than empty data.
     */
    private final MutableLiveData<ConfirmCreditUIState> _uiState =
            new MutableLiveData<>(new ConfirmCreditUIState(true));

    public LiveData<ConfirmCreditUIState> getUIState() {
        return _uiState;
    }

    /**
     * Falls back to a fresh fetching state when the value is null, so the setter chains never
     * start from null.
     */
    private ConfirmCreditUIState getCurrentState() {
        final ConfirmCreditUIState currentState = _uiState.getValue();
        return currentState != null ? currentState : new ConfirmCreditUIState(true);
    }

    public void fetchNotificationCredit(LanlalioApi service, ConfirmCreditRequest requestBody) {
        // setValue must be called on the main thread; the callbacks use postValue, which may be
        // called from any thread.
        _uiState.setValue(getCurrentState().setFetching(true).setErrorMessage(null).setData(null));
        service.getOnlineCreditNotification(requestBody).enqueue(new Callback<List<CreditNotificationRow>>() {

            @Override
            public void onResponse(Call<List<CreditNotificationRow>> call, Response<List<CreditNotificationRow>> response) {
                ConfirmCreditUIState newUIState = getCurrentState()
                        .setFetching(false)
                        .setData(response.body());
                // A successful response with a null or empty list is also treated as an error,
                // with the message chosen by AppUtils from the response and the given fallback
                // text.
                if (!response.isSuccessful() || response.body() == null || response.body().isEmpty()) {
                    newUIState = newUIState.setErrorMessage(AppUtils.getMessageFromStatus(response,
                            "Ошибка получения уведомление для оформления кредита онлайн"));
                }
                _uiState.postValue(newUIState);
            }

            @Override
            public void onFailure(Call<List<CreditNotificationRow>> call, Throwable t) {
                _uiState.postValue(getCurrentState()
                        .setFetching(false)
                        .setErrorMessage("Ошибка соединения с сервером"));
            }

        });
    }

}
