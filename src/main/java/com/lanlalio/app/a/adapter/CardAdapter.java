/*
 * Shows payment cards in a RecyclerView, each row drawn from a CardInfo: brand, two background
 * images chosen from the card's hashCode, name, number, status, an optional balance and a limit
 * bar. Tapping a row opens CardActivity with the card's id. Long-pressing a row inside
 * MainActivity opens the CardActions menu, shows a non-cancellable progress dialog around the
 * request, and posts RefreshCardsEvent on success. prepareForReuse resets the balance and limit
 * views, because bind sets them only in some cases.
 */
package com.lanlalio.app.a.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.CardActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.adapter.shared.item.BaseViewHolder;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardSystem;
import com.lanlalio.app.a.api.model.cards.modern.response.CardType;
import com.lanlalio.app.a.databinding.ItemCardBinding;
import com.lanlalio.app.a.shared.actions.card.CardActions;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.TextViewUtils;
import com.lanlalio.app.a.util.eventbus.RefreshCardsEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

    /**
     * The caller's list is kept by reference, and null is replaced by an empty list, so
     * getItemCount never fails on it.
     */
    private List<CardInfo> mList;

    public CardAdapter(List<CardInfo> cardInfo) {
        mList = cardInfo == null ? new ArrayList<>() : cardInfo;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(ItemCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        holder.bind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Non-static so the click handler can read the adapter's mList.
     */
    public class CardHolder extends BaseViewHolder<ItemCardBinding> {

        /**
         * The last bound card; the long press acts on it, while the click re-reads the list by
         * adapter position.
         */
        private CardInfo cardInfo;

        public CardHolder(ItemCardBinding binding) {
            super(binding);
        }

        @Override
        protected void prepareForReuse() {
            super.prepareForReuse();
            // Bind shows the balance only for CLOVER cards with balances enabled, so a recycled
            // row must start hidden here.
            binding.balance.setVisibility(View.GONE);
            // The spent bar likewise starts hidden (limit 1) and is set again only by the CREDIT branch.
            binding.limitOverlay.setLimit(1f);
        }

        void bind(CardInfo cardInfo) {
            prepareForReuse();

            this.cardInfo = cardInfo;

            Context context = itemView.getContext();
            // The hashCode is used only as the seed for choosing the gradient and abstract
            // background images below.
            int backColor = cardInfo.hashCode();

            // Same preference key as AccountAdapter; the true default shows balances when it is
            // unset.
            boolean showBalances = PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("common_show_balances_main", true);

            binding.brand.setImageDrawable(
                    DrawableUtils.getDrawable(
                            context,
                            cardInfo.getCardBrandTemplate(),
                            R.color.white
                    )
            );

            binding.background.setImageResource(AppUtils.getGradientBackground(backColor));
            binding.foreground.setImageResource(AppUtils.getAbstractBackground(backColor));

            binding.name.setText(cardInfo.realmGet$shortName());
            binding.number.setText(cardInfo.realmGet$number());
            binding.statusOverlay.setStatus(cardInfo.getSyntheticStatus());

            // Putting the constant first makes a null system simply fail the check.
            if (CardSystem.CLOVER.equals(cardInfo.getSystem()) && showBalances) {
                TextViewUtils.setTextOrHide(binding.balance, cardInfo.getDisplayBalance());
            }

            if (CardType.CREDIT.equals(cardInfo.getType())) {
                // A credit card with no credit details keeps the limit of 1 set in
                // prepareForReuse.
                if (cardInfo.realmGet$credit() != null) {
                    float limit = cardInfo.realmGet$credit().getRemainedLimitPercent();
                    binding.limitOverlay.setLimit(limit);
                }
            }

            bindOnClickListener(this::onClick, false);
            bindOnLongClickListener(this::onLongClick, false);
        }

        private void onClick(View v) {
            Context context = itemView.getContext();
            // The position is NO_POSITION while the row is being removed or is not yet laid out;
            // the click is then dropped rather than indexing the list.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            CardInfo cardInfo = mList.get(position);

            Intent intent = new Intent(context, CardActivity.class);
            intent.putExtra("card_id", cardInfo.realmGet$id());
            context.startActivity(intent);
        }

        private boolean onLongClick(View v) {
            // The card actions need MainActivity's root view; in any other context the long press
            // is still consumed but shows nothing.
            if (itemView.getContext() instanceof MainActivity && this.cardInfo != null) {

                MainActivity context = (MainActivity) itemView.getContext();

                ProgressDialog dialog = new ProgressDialog(context);
                dialog.setIndeterminate(true);
                dialog.setCanceledOnTouchOutside(false);
                // The user cannot dismiss the dialog, so only the afterSend callback closes it.
                dialog.setCancelable(false);
                dialog.setMessage(context.getString(R.string.global_message_in_process));

                CardActions.instance(context, cardInfo)
                        .withRootView(context.getRootView())
                        .beforeSend(dialog::show)
                        .afterSend(() -> DialogUtils.dismissDialog(dialog))
                        .onSuccess(() -> EventBus.getDefault().post(new RefreshCardsEvent()))
                        .show();

            }

            // Returning true consumes the long press in every case, so no click follows it.
            return true;
        }

    }
}
