/*
 * Full-screen dialog listing the statement of one card, loaded from the API. The factory stores
 * the card and fragment manager in fields, not in arguments. onViewCreated closes the dialog when
 * the card is gone, otherwise sets a title with the card number and starts the request. The
 * response either fills the RecyclerView or closes the dialog, and the loader is hidden in every
 * outcome that still has a binding.
 */
package com.lanlalio.app.a.fragment.dialog.fullscreen.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.CardStatementAdapter;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardStatement;
import com.lanlalio.app.a.databinding.FragmentCardStatementBinding;
import com.lanlalio.app.a.fragment.dialog.fullscreen.BaseFullScreenDialogFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardStatementFragment extends BaseFullScreenDialogFragment<FragmentCardStatementBinding> {

    public static final String TAG = "CardStatementFragment";

    private CardInfo mCard;

    /**
     * Fields are set directly on the instance, so they survive only as long as this object does. A
     * system-recreated fragment gets neither, hence the null check in onViewCreated.
     */
    @NonNull
    public static CardStatementFragment newInstance(
            @NonNull FragmentManager fm,
            @NonNull CardInfo card
    ) {
        CardStatementFragment dialog = new CardStatementFragment();
        dialog.mFragmentManager = fm;
        dialog.mCard = card;
        return dialog;
    }

    @NonNull
    @Override
    protected FragmentCardStatementBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCardStatementBinding.inflate(inflater, container, false);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarBinding.toolbarDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog recreated by the system has no card to show, so it closes.
        if (mCard == null) {
            dismiss();
            return;
        }
        // The title resource is a format string that receives the card number.
        setupToolbar(String.format(activity.getString(R.string.dialog_card_statement_title), mCard.realmGet$number()));
        setupList();
    }

    private void setupList() {
        // The loader is shown before the request, and each callback path that still has a binding
        // hides it again.
        binding.statementLoader.showLoad(R.string.dialog_card_statement_loader);
        // The statement is requested by the card's system and id, and the callbacks run later,
        // possibly after the view is gone.
        getService().cardGetStatement(mCard.realmGet$system(), mCard.realmGet$id()).enqueue(new Callback<List<CardStatement>>() {
            @Override
            public void onResponse(@NonNull Call<List<CardStatement>> call, @NonNull Response<List<CardStatement>> response) {
                // A response arriving after the view was destroyed finds no binding and is
                // dropped.
                if (binding == null) {
                    return;
                }
                List<CardStatement> statements = response.body();
                // Only an HTTP 200 with a non-empty list is shown. A 200 with an empty list, a
                // null body or any other code closes the dialog instead.
                if (response.code() == 200 && statements != null && !statements.isEmpty()) {
                    CardStatementAdapter adapter = new CardStatementAdapter();
                    adapter.setStatements(statements);
                    binding.cardStatement.setLayoutManager(new LinearLayoutManager(activity));
                    binding.cardStatement.setAdapter(adapter);
                } else {
                    dismiss();
                }
                // Runs after either branch, so the loader is hidden both when the list was set and
                // when dismiss was requested.
                binding.statementLoader.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<List<CardStatement>> call, @NonNull Throwable t) {
                if (binding == null) {
                    return;
                }
                // On a network failure the loader is hidden and the dialog closed, with no message
                // to the user.
                binding.statementLoader.dismiss();
                dismiss();
            }
        });
    }
}
