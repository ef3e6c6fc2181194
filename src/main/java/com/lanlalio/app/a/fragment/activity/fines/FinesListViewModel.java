/*
 * Loads the current user's fines from the API and exposes the result as one LiveData of
 * FinesListUIState. fetchFines first publishes a fetching state with error and data cleared, then
 * enqueues the call. The callback replaces that state with one that has stopped fetching and holds
 * the response body, and adds an error message when the status is not successful or the connection
 * fails.
 */
package com.lanlalio.app.a.fragment.activity.fines;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.model.fines.response.MVDResponse;
import com.lanlalio.app.a.util.AppUtils;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinesListViewModel extends AndroidViewModel {
    private MutableLiveData<FinesListUIState> _uiState;

    public FinesListViewModel(Application application) {
        super(application);
        _uiState = new MutableLiveData<>(new FinesListUIState(false));
    }

    public LiveData<FinesListUIState> getUIState() {
        // The field is not final, so a missing holder is recreated in the same not-fetching state
        // that the constructor sets.
        if (_uiState == null) {
            _uiState = new MutableLiveData<>(new FinesListUIState(false));
        }
        return _uiState;
    }

    public void fetchFines(LanlalioApi service) {
        fetchFines(service.getMyFines());
    }

    private void fetchFines(Call<List<MVDResponse>> call) {
        // Throws NullPointerException if the holder has no value; the constructor seeds one.
        FinesListUIState currentState = Objects.requireNonNull(getUIState().getValue());

        currentState = currentState.setFetching(true);
        currentState = currentState.setErrorMessage(null);
        currentState = currentState.setData(null);
        // setValue publishes the cleared, fetching state before the request starts, and it must
        // run on the main thread, unlike postValue in the callbacks.
        _uiState.setValue(currentState);

        // фоновая загрузка штрафов
        call.enqueue(new Callback<List<MVDResponse>>() {
            @Override
            public void onResponse(Call<List<MVDResponse>> call, Response<List<MVDResponse>> response) {
                // For an unsuccessful response Retrofit's body() is null, so the data stays
                // cleared and only the error message is set.
                FinesListUIState newState = getUIState().getValue().setFetching(false).setData(response.body());
                if (!response.isSuccessful()) {
                    newState = newState.setErrorMessage(AppUtils.getMessageFromStatus(getApplication().getApplicationContext(), response, R.string.mvd_fines_error));
                }
                _uiState.postValue(newState);
            }

            @Override
            public void onFailure(Call<List<MVDResponse>> call, Throwable t) {
                _uiState.postValue(getUIState().getValue().setFetching(false).setErrorMessage(getApplication().getApplicationContext().getString(R.string.global_error_server_connection)));
            }
        });
    }
}
