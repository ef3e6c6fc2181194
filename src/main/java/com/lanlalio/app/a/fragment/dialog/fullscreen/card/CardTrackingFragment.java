/*
 * Full-screen dialog showing the tracking events of a card. Unlike the statement dialog, it makes
 * no request: the events come from the CardInfo handed to the factory. onViewCreated closes the
 * dialog when the card is missing, sets a title with the card number and fills the list. It
 * scrolls to the tracking's current position. Missing tracking data pops the back stack of the
 * stored fragment manager instead of dismissing.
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
import com.lanlalio.app.a.adapter.CardTrackAdapter;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardTrack;
import com.lanlalio.app.a.databinding.FragmentCardTrackBinding;
import com.lanlalio.app.a.fragment.dialog.fullscreen.BaseFullScreenDialogFragment;

import java.util.List;

public class CardTrackingFragment extends BaseFullScreenDialogFragment<FragmentCardTrackBinding> {

    public static final String TAG = "CardTrackingFragment";

    private CardInfo mCard;

    @NonNull
    public static CardTrackingFragment newInstance(
            @NonNull FragmentManager fm,
            @NonNull CardInfo card
    ) {
        CardTrackingFragment dialog = new CardTrackingFragment();
        dialog.mFragmentManager = fm;
        dialog.mCard = card;
        return dialog;
    }

    @NonNull
    @Override
    protected FragmentCardTrackBinding getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCardTrackBinding.inflate(inflater, container, false);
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
        setupToolbar(String.format(activity.getString(R.string.dialog_card_tracking_title), mCard.realmGet$number()));
        setupList();
    }

    private void setupList() {
        // With no tracking object, the top back-stack entry of the manager passed to newInstance
        // is popped, rather than calling dismiss.
        CardTrack tracking = mCard.realmGet$tracking();
        if (tracking == null) {
            mFragmentManager.popBackStack();
            return;
        }
        // Raw List, passed straight to the adapter's replaceAll.
        List events = tracking.realmGet$events();
        // A null or empty event list is handled like missing tracking, by popping the back stack.
        if (events == null || events.isEmpty()) {
            mFragmentManager.popBackStack();
        } else {
            CardTrackAdapter adapter = new CardTrackAdapter();
            adapter.replaceAll(events);
            binding.cardTracker.setLayoutManager(new LinearLayoutManager(activity));
            binding.cardTracker.setAdapter(adapter);
            // Scrolls to the index reported by the tracking, after the adapter holding the events
            // is attached.
            binding.cardTracker.smoothScrollToPosition(tracking.getCurrentPosition());
        }
    }
}
