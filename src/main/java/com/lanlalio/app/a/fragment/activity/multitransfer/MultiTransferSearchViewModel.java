/*
 * Looks up multi-transfer clients by phone number and exposes the result as LiveData holding one
 * MultiTransferSearchUIState. setPhone records the typed number, and once it is exactly eight
 * digits it calls searchCards. Any other input cancels a pending request and clears the results.
 * searchCards marks the state as fetching and replaces the tracked Retrofit call. Its callback
 * then posts the client list, a no-cards message or a connection error. Only the latest call's
 * callback may update the state.
 */
package com.lanlalio.app.a.fragment.activity.multitransfer;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferClient;
import com.lanlalio.app.a.util.ObjectsUtils;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiTransferSearchViewModel extends AndroidViewModel {

    /**
     * Created lazily by getUIState. Every method calls getUIState before writing _uiState, so it
     * is never null when written.
     */
    private MutableLiveData<MultiTransferSearchUIState> _uiState;

    /**
     * The only request whose callback is honoured. It is replaced on each search and set to null
     * when the input stops qualifying.
     */
    private Call<List<MultiTransferClient>> searchCall;

    public MultiTransferSearchViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<MultiTransferSearchUIState> getUIState() {
        if (_uiState == null)
            _uiState = new MutableLiveData<>(new MultiTransferSearchUIState(false));

        return _uiState;
    }

    public void setPhone(LanlalioApi lanlalioApi, String value) {
        MultiTransferSearchUIState multiTransferSearchUIState = Objects.requireNonNull(getUIState().getValue());

        // Returns early when ObjectsUtils.equals reports the phone as unchanged, so resending
        // identical input does not restart a search.
        if (ObjectsUtils.equals(multiTransferSearchUIState.getPhone(), value))
            return;

        multiTransferSearchUIState = multiTransferSearchUIState
                .setPhone(value)
                .setErrorMessage(null)
        ;

        // Exactly eight digits, e.g. "12345678", starts a search, while "1234567" or "1234-5678"
        // take the else branch.
        if (value.matches("^\\d{8}$"))
            searchCards(lanlalioApi, value);
        else {
            // Cancelling and then nulling searchCall makes any late callback fail its call !=
            // searchCall test, so old results cannot reappear.
            if (searchCall != null)
                searchCall.cancel();
            searchCall = null;
            multiTransferSearchUIState = multiTransferSearchUIState.setData(null).setFetching(false);
        }

        _uiState.setValue(multiTransferSearchUIState);
    }

    public void searchCards(LanlalioApi lanlalioApi, final String phone) {
        MultiTransferSearchUIState multiTransferSearchUIState = Objects.requireNonNull(getUIState().getValue());

        _uiState.setValue(multiTransferSearchUIState
                .setFetching(true)
                .setErrorMessage(null)
                .setData(null)
        );

        if (searchCall != null)
            searchCall.cancel();
        // searchCall is reassigned before enqueue, so the callback's identity check accepts only
        // this call.
        searchCall = lanlalioApi.findMultiTransferClients(phone);
        searchCall.enqueue(new Callback<List<MultiTransferClient>>() {
            @Override
            public void onResponse(Call<List<MultiTransferClient>> call, Response<List<MultiTransferClient>> response) {
                if (call != searchCall)
                    return;

                // A non-2xx HTTP status ends fetching with a fixed connection-error message, and
                // data stays as it was cleared when the search began.
                if (!response.isSuccessful()) {
                    _uiState.postValue(getUIState().getValue()
                            .setFetching(false)
                            .setErrorMessage("Ошибка соединения с сервером")
                    );
                    return;
                }

                MultiTransferSearchUIState multiTransferSearchUIState = Objects.requireNonNull(getUIState().getValue())
                        .setFetching(false)
                        .setData(response.body())
                ;

                // Counts cards across all clients and skips null card lists. For example, clients
                // holding 0 and 2 cards give 2. Clients with only empty or null lists give 0 and
                // get the same no-cards message as an empty response, though their list is still
                // stored as data.
                List<MultiTransferClient> clients = response.body();

                if (clients == null || clients.isEmpty()) {
                    // The message resource is formatted with the phone that was searched.
                    multiTransferSearchUIState = multiTransferSearchUIState.setErrorMessage(String.format(getApplication().getApplicationContext().getString(R.string.multitransfer_no_cards), phone));
                } else {
                    int cards = 0;
                    for (MultiTransferClient client : clients) {
                        if (client.cards != null)
                            cards += client.cards.size();
                    }

                    if (cards == 0) {
                        multiTransferSearchUIState = multiTransferSearchUIState.setErrorMessage(String.format(getApplication().getApplicationContext().getString(R.string.multitransfer_no_cards), phone));
                    }
                }

                _uiState.postValue(multiTransferSearchUIState);
            }

            @Override
            public void onFailure(Call<List<MultiTransferClient>> call, Throwable t) {
                // Transport failures of the current call end fetching with the same
                // connection-error message as an HTTP error.
                if (call != searchCall)
                    return;

                _uiState.postValue(getUIState().getValue()
                        .setFetching(false)
                        .setErrorMessage("Ошибка соединения с сервером")
                );
            }
        });
    }
}
