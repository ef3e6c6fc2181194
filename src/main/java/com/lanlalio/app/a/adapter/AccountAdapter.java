/*
 * Shows a list of current accounts in a RecyclerView and picks one of two row layouts from the
 * "common_show_balances_main" preference. When the preference is on or unset, each row is the full
 * row with a balance; when it is off, each row is the simple row with currency and flag. The
 * context is captured when the adapter attaches to the RecyclerView and is read by
 * getItemViewType. Both holders attach the same click listener, which opens AccountActivity with
 * the account's details, and the same long-click listener, which offers copy and share of the
 * account number.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.AccountActivity;
import com.lanlalio.app.a.adapter.shared.item.BaseViewHolder;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.databinding.ItemAccountBinding;
import com.lanlalio.app.a.databinding.ItemAccountSimpleBinding;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.ShareUtils;
import com.lanlalio.app.a.util.analytics.answers.ShareEvent;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_ACCOUNT_DEFAULT = 0;
    private static final int ITEM_ACCOUNT_SIMPLE = 1;

    /**
     * Held by reference, not copied, so the caller's later changes show on the next rebind;
     * nothing here calls notify, so the caller has to.
     */
    private final List<CurrentAccount> accounts;

    /**
     * Null until onAttachedToRecyclerView runs; getItemViewType checks for that before reading
     * preferences.
     */
    private Context context;

    public AccountAdapter(List<CurrentAccount> accounts) {
        this.accounts = accounts;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public int getItemViewType(int position) {
        if (context == null) {
            // Without a context the preference cannot be read; super returns 0, which equals
            // ITEM_ACCOUNT_DEFAULT, so the full row is used.
            return super.getItemViewType(position);
        }

        // The preference is read on every call with the same key, so all rows created in one pass
        // share a type; a default of true means an unset preference shows balances.
        if (!PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("common_show_balances_main", true)) {
            return ITEM_ACCOUNT_SIMPLE;
        }

        return ITEM_ACCOUNT_DEFAULT;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than ITEM_ACCOUNT_SIMPLE, including the 0 from the no-context case, falls
        // through to the full row.
        switch (viewType) {
            case ITEM_ACCOUNT_SIMPLE:
                return new AccountSimpleHolder(
                        ItemAccountSimpleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                );
            default:
                return new AccountHolder(
                        ItemAccountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                );
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by the current view type, so a holder keeps
        // binding its own layout even if the preference changed after it was created.
        if (holder instanceof AccountSimpleHolder) {
            ((AccountSimpleHolder) holder).bind(accounts.get(position));
        } else if (holder instanceof AccountHolder) {
            ((AccountHolder) holder).bind(accounts.get(position));
        }
    }

    /**
     * Built anew on each bind and keeps that bind's account, so the menu always acts on the row it
     * was opened from.
     */
    private static class AccountLongClickListener implements View.OnLongClickListener {

        private final CurrentAccount account;

        private AccountLongClickListener(CurrentAccount account) {
            this.account = account;
        }

        @Override
        public boolean onLongClick(View v) {
            // The sheet's items come from menu_account_list; the listener below compares the
            // chosen value against menu item ids.
            new BottomSheet.Builder(v.getContext(), R.style.BottomSheet_StyleDialog)
                    .title(R.string.menu_header_fast)
                    .sheet(R.menu.menu_account_list)
                    .listener((di, i) -> onDialogItemClick(v.getContext(), di, i))
                    .show();

            return true;
        }

        /**
         * Only the copy and share ids act, and any other choice is ignored; both use the raw
         * account number, not the displayed description.
         */
        private void onDialogItemClick(Context context, DialogInterface dialog, int which) {
            String number = account.getNumber();

            if (which == R.id.item_copy) {
                ShareUtils.copy(
                        context,
                        number,
                        R.string.account_list_number_was_copied
                );
            } else if (which == R.id.item_share) {
                ShareUtils.share(
                        context,
                        number,
                        R.string.account_list_share_number,
                        new ShareEvent().putContentType(ShareEvent.ContentType.account_number)
                );
            }
        }
    }

    /**
     * Passes number, display balance, id and name as extras; the balance uses the literal key
     * "account_balance" while the others use AccountActivity constants, so both sides must agree
     * on that string.
     */
    private static class AccountClickListener implements View.OnClickListener {

        private final CurrentAccount account;

        private AccountClickListener(CurrentAccount account) {
            this.account = account;
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();

            Intent intent = new Intent(context, AccountActivity.class);
            intent.putExtra(AccountActivity.INTENT_ACCOUNT_NUMBER, account.getNumber());
            intent.putExtra("account_balance", account.getDisplayAmount());
            intent.putExtra(AccountActivity.INTENT_ACCOUNT_ID, account.getId());
            intent.putExtra(AccountActivity.INTENT_ACCOUNT_NAME, account.getName());
            context.startActivity(intent);
        }
    }

    public static class AccountHolder extends BaseViewHolder<ItemAccountBinding> {

        AccountHolder(ItemAccountBinding binding) {
            super(binding);
        }

        void bind(CurrentAccount account) {
            // prepareForReuse from BaseViewHolder runs before any field or listener of the
            // recycled row is set.
            prepareForReuse();

            binding.number.setText(account.getDisplayableDescription());
            // A leading asterisk marks an account for which showingOverdraft() is true: for
            // example, a display amount of "1 000,00" becomes "*1 000,00", and otherwise it is
            // shown unchanged.
            binding.balance.setText(String.format("%s%s", account.showingOverdraft() ? "*" : "", account.getDisplayAmount()));

            // Fresh listener instances on each bind, each capturing this row's account.
            bindOnClickListener(new AccountClickListener(account));
            bindOnLongClickListener(new AccountLongClickListener(account));
        }

    }

    public static class AccountSimpleHolder extends BaseViewHolder<ItemAccountSimpleBinding> {

        public AccountSimpleHolder(ItemAccountSimpleBinding binding) {
            super(binding);
        }

        void bind(CurrentAccount account) {
            prepareForReuse();

            binding.number.setText(account.getDisplayableDescription());
            // The simple row has no balance, only the currency abbreviation and a flag drawable
            // looked up from the currency id.
            binding.currency.setText(account.getCurrencyAbbr());
            binding.currencyFlag.setImageDrawable(
                    DrawableUtils.getCurrencyDrawable(
                            binding.currencyFlag.getContext(),
                            account.getCurrencyId()
                    )
            );

            bindOnClickListener(new AccountClickListener(account));
            bindOnLongClickListener(new AccountLongClickListener(account));
        }

    }

}
