package com.lanlalio.app.a.fragment.activity.individual;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.model.accounts.response.IndividualAccount;
import com.lanlalio.app.a.util.AppUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ViewModel of accounts list screen.
 */
public class IndividualAccountViewModel extends ViewModel {
    /**
     * Starts as fetching, so the first observer shows a loader even before fetchAccounts runs.
     */
    private MutableLiveData<AccountListUIState> _uiState = new MutableLiveData<>(new AccountListUIState(true));

    /**
     * Retrieves the LiveData containing the UI state of the accounts list.
     *
     * @return A LiveData object representing the UI state of the accounts list.
     */
    public LiveData<AccountListUIState> getUIState() {
        if (_uiState == null) {
            _uiState = new MutableLiveData<>(new AccountListUIState(true));
        }
        return _uiState;
    }

    /**
     * Fetches the individual accounts from the LanlalioApi and updates the UI state accordingly.
     *
     * @param context The context used to resolve error messages.
     * @param service The LanlalioApi instance used for making the API call.
     */
    public void fetchAccounts(Context context, LanlalioApi service) {
        // Falls back to a fresh state if the value was ever cleared.
        AccountListUIState currentState = _uiState.getValue();
        if (currentState == null) {
            currentState = new AccountListUIState(true);
        }

        // заполнение списка компонентов
        Call<List<IndividualAccount>> accountCall = service.getIndividualAccounts();
        // Reset before the request so no stale data or error survives a refresh. setValue needs
        // the main thread.
        currentState = currentState.setFetching(true);
        currentState = currentState.setErrorMessage(null);
        currentState = currentState.setData(null);
        _uiState.setValue(currentState);

        // фоновая загрузка списка компонентов
        accountCall.enqueue(new Callback<List<IndividualAccount>>() {
            @Override
            public void onResponse(Call<List<IndividualAccount>> call, Response<List<IndividualAccount>> response) {
                // A non-2xx response has a null body, so data becomes null alongside the error
                // message.
                AccountListUIState newState = _uiState.getValue().setFetching(false).setData(response.body());
                if (!response.isSuccessful()) {
                    // The context passed to fetchAccounts is held until the response arrives.
                    newState = newState.setErrorMessage(AppUtils.getMessageFromStatus(context, response, R.string.component_accounts_error));
                }
                _uiState.postValue(newState);
            }

            @Override
            public void onFailure(Call<List<IndividualAccount>> call, Throwable t) {
                // On a connection failure, data stays null from the reset and a fixed message is
                // shown.
                _uiState.postValue(_uiState.getValue().setFetching(false).setErrorMessage("Ошибка соединения с сервером"));
            }
        });
    }
}
