/*
 * Lists the user's cards and lets each one be switched on or off for multi-transfer through the
 * API. The card list is fixed when the adapter is constructed. replaceAll changes only which card
 * ids count as active, and with them which toggles are checked. A toggle change sends an add or
 * remove request, shows progress while it runs, records the result in activeCards on success and
 * flips the toggle back on failure. setService must be called first, because without an API every
 * toggle change is undone.
 */
package com.lanlalio.app.a.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardSystem;
import com.lanlalio.app.a.api.model.cards.modern.response.CardType;
import com.lanlalio.app.a.api.model.multitransfer.request.RegisterMultiTransferRequest;
import com.lanlalio.app.a.databinding.ItemMtCardManageBinding;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.user.CardHolder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiTransferManageCardAdapter
        extends RecyclerView.Adapter<MultiTransferManageCardAdapter.CardInfoViewHolder> {

    /**
     * Built once in the constructor and not refreshed by replaceAll.
     */
    private final List<CardInfo> cards;
    /**
     * Ids of the cards currently enabled; a row is checked when its card id is in this list.
     */
    private final List<Long> activeCards = new ArrayList<>();
    private LanlalioApi api;

    public MultiTransferManageCardAdapter() {
        super();
        // CollectionUtils.filter removes the elements that fail the predicate from the list in
        // place. After both passes, only CLOVER debit cards with sameHolder true remain.
        var list = CardHolder.bySystem(CardSystem.CLOVER);
        CollectionUtils.filter(list, result -> CardType.DEBIT.equals(result.getType()));
        CollectionUtils.filter(list, CardInfo::realmGet$sameHolder);
        this.cards = list;
    }

    public void setService(LanlalioApi api) {
        this.api = api;
    }

    public void replaceAll(List<Long> list) {
        setActiveCards(list);
        notifyDataSetChanged();
    }

    private void setActiveCards(List<Long> list) {
        activeCards.clear();
        // Null or empty input leaves no active ids, so every toggle is shown off.
        if (list == null || list.isEmpty()) return;
        activeCards.addAll(list);
    }

    @NonNull
    @Override
    public CardInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardInfoViewHolder(ItemMtCardManageBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardInfoViewHolder holder, int position) {
        CardInfo info = cards.get(position);
        holder.update(info, activeCards.contains(info.realmGet$id()));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * A non-static inner class, so the request callbacks can reach the adapter's api and
     * activeCards.
     */
    class CardInfoViewHolder extends RecyclerView.ViewHolder {

        public final String TAG = CardInfoViewHolder.class.getName();
        private CardInfo info;
        /**
         * The last confirmed state. onCheckedChanged compares against it to ignore toggle changes
         * made by code.
         */
        private boolean isActive = false;
        private boolean isFetching = false;
        private final ItemMtCardManageBinding binding;

        public CardInfoViewHolder(@NonNull ItemMtCardManageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Installed once; every setChecked call, whether from code or from the user, passes
            // through onCheckedChanged.
            binding.mtCardToggle.setOnCheckedChangeListener(this::onCheckedChanged);
        }

        public void update(CardInfo info, boolean state) {
            // setActive runs first so that isActive already equals the new checked value when the
            // listener fires, and the early return stops a request from being sent during binding.
            setActive(state);
            setFetching(false);
            setInfo(info);
        }

        private void setInfo(CardInfo info) {
            this.info = info;
            binding.mtCardNumber.setText(info.getNumber16Hidden());
            binding.mtCardExpire.setText(String.format("активна до: %s", info.getDisplayExpiration()));
        }

        private void setFetching(boolean flag) {
            isFetching = flag;
            binding.mtCardToggle.setVisibility(flag ? View.GONE : View.VISIBLE);
            binding.mtActionProgress.setVisibility(flag ? View.VISIBLE : View.GONE);
        }

        private void setActive(boolean state) {
            setActive(binding.mtCardToggle, state);
        }

        private void setActive(CompoundButton buttonView, boolean state) {
            isActive = state;
            buttonView.setChecked(state);
        }

        private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // This also ignores the reverting setChecked(!isChecked) calls below, because isActive
            // still holds the old value, which equals !isChecked.
            if (isChecked == isActive) return;

            if (api == null) {
                // Без API изменение невозможно, возвращаем переключатель обратно
                buttonView.setChecked(!isChecked);
                return;
            }

            var req = RegisterMultiTransferRequest.getInstanceRegisterCard(info.realmGet$id());
            var call = isChecked ? api.addMultiTransferCard(req) : api.removeMultiTransferCard(req);

            // Keeps the card the request is for, because a rebind can replace info before the
            // response arrives.
            final CardInfo requested = info;
            // The toggle is hidden while the request runs, so it cannot be flipped again until the
            // response or failure arrives.
            setFetching(true);
            call.enqueue(new Callback<Status>() {
                @Override
                public void onResponse(Call<Status> call, Response<Status> response) {
                    // activeCards is updated even when the holder has since been rebound, so that
                    // card shows the confirmed state the next time it is bound. The id is a boxed
                    // Long, so remove(Object) is called rather than remove(int), and removing
                    // before adding avoids duplicates.
                    if (response.isSuccessful()) {
                        Long id = requested.realmGet$id();
                        activeCards.remove(id);
                        if (isChecked) activeCards.add(id);
                    }
                    // The holder may now show another card; its row is left alone.
                    if (info != requested) return;
                    setFetching(false);
                    if (!response.isSuccessful()) {
                        // Undoes the user's change; isActive still holds the old state, so this
                        // call is ignored by the listener.
                        buttonView.setChecked(!isChecked);
                        AppUtils.showToast(itemView.getContext(), AppUtils.getMessageFromStatus(response,
                                String.format("Ошибка изменения статуса карты %s", info.realmGet$number())));
                        return;
                    }
                    AppUtils.showToast(itemView.getContext(), R.string.multitransfer_card_visibility_status_changed);
                    // isActive is set before setChecked, and the toggle is already checked this
                    // way, so no new request starts.
                    setActive(buttonView, isChecked);
                }

                @Override
                public void onFailure(Call<Status> call, Throwable t) {
                    // A failure leaves activeCards unchanged, and a holder now showing another
                    // card is left alone.
                    if (info != requested) return;
                    setFetching(false);
                    buttonView.setChecked(!isChecked);
                    AppUtils.showToast(itemView.getContext(), R.string.global_error_server_connection);
                }
            });
        }
    }
}
