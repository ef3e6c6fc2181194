/*
 * Lists credit contracts and online credit limits in a RecyclerView, with optional section
 * headers. setContracts and setLimits each store their list and call createSource, which rebuilds
 * mSource, the flat list of typed rows that every RecyclerView callback reads by position. Limit
 * rows come first under their own header. Contract rows follow, with a second header only when
 * limit rows are already present. The listener hears about contract taps and about any rebuild
 * that produced no rows.
 */
package com.lanlalio.app.a.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.shared.item.BaseViewHolder;
import com.lanlalio.app.a.adapter.shared.item.SharedSectionHeaderViewHolder;
import com.lanlalio.app.a.adapter.shared.item.SharedTwoColumnDetailViewHolder;
import com.lanlalio.app.a.api.model.contracts.Contract;
import com.lanlalio.app.a.api.model.contracts.ContractOnlineLimitInfo;
import com.lanlalio.app.a.databinding.ItemContractBinding;
import com.lanlalio.app.a.databinding.ItemSectionHeaderBinding;
import com.lanlalio.app.a.databinding.ItemSharedListTwoColumnDetailBinding;
import com.lanlalio.app.a.util.F;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ContractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Contract> mContracts;
    private final List<ContractOnlineLimitInfo> mLimits;
    /**
     * Display rows built from mContracts and mLimits. Only createSource writes to it.
     */
    private final List<ContractSource> mSource;

    private ContractAdapterListener mListener;

    public void setListener(ContractAdapterListener contractAdapterListener) {
        this.mListener = contractAdapterListener;
    }

    public ContractAdapter() {
        this.mContracts = new ArrayList<>();
        this.mLimits = new ArrayList<>();
        this.mSource = new ArrayList<>();
    }

    /**
     * A null list counts as empty. Setting empty over empty returns early, with no rebuild,
     * refresh or empty callback. Setting empty over a non-empty list still rebuilds and can fire
     * onAdapterIsEmpty.
     */
    public void setContracts(List<Contract> contracts) {
        if (contracts == null)
            contracts = new ArrayList<>();
        if (mContracts.isEmpty() && contracts.isEmpty())
            return;
        mContracts.clear();
        mContracts.addAll(contracts);
        createSource();
    }

    /**
     * Follows the same rules as setContracts, applied to the limits list.
     */
    public void setLimits(List<ContractOnlineLimitInfo> limits) {
        if (limits == null)
            limits = new ArrayList<>();
        if (mLimits.isEmpty() && limits.isEmpty())
            return;
        mLimits.clear();
        mLimits.addAll(limits);
        createSource();
    }

    /**
     * Example: two limits and three contracts give header, limit, limit, header, contract,
     * contract, contract, which is seven rows. Three contracts alone give just the three contract
     * rows, with no header.
     */
    private void createSource() {
        mSource.clear();
        if (!mLimits.isEmpty()) {
            mSource.add(new ContractSource(ItemViewType.TYPE_HEADER, null, null, R.string.credit_online_limit));
            for (ContractOnlineLimitInfo limit : mLimits)
                mSource.add(new ContractSource(ItemViewType.TYPE_LIMIT, null, limit, 0));
        }
        if (!mContracts.isEmpty()) {
            // The contracts header is added only to separate contracts from limit rows already in
            // the list.
            if (!mSource.isEmpty())
                mSource.add(new ContractSource(ItemViewType.TYPE_HEADER, null, null, R.string.contracts_credits_active));
            for (Contract contract : mContracts)
                mSource.add(new ContractSource(ItemViewType.TYPE_CONTRACT, contract, null, 0));
        }
        // Fires on every rebuild that yields no rows, before the refresh.
        if (mSource.isEmpty() && mListener != null)
            mListener.onAdapterIsEmpty();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mSource.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to one holder class; any type other than header or limit becomes a
        // contract row.
        if (viewType == ItemViewType.TYPE_HEADER)
            return new SharedSectionHeaderViewHolder(ItemSectionHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        if (viewType == ItemViewType.TYPE_LIMIT)
            return new SharedTwoColumnDetailViewHolder(ItemSharedListTwoColumnDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return new ContractViewHolder(ItemContractBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContractSource contractSource = mSource.get(position);
        // Binding checks the holder's class rather than the row type. Both come from the same row,
        // so they agree.
        if (holder instanceof SharedSectionHeaderViewHolder) {
            ((SharedSectionHeaderViewHolder) holder).bind(contractSource.title);
        } else if (holder instanceof SharedTwoColumnDetailViewHolder) {
            ((SharedTwoColumnDetailViewHolder) holder).bind(
                    String.format("%s руб.ПМР", contractSource.limitInfo.getAmount()),
                    F.plural(contractSource.limitInfo.getPeriod(), new CharSequence[]{"месяц", "месяца", "месяцев"}));
        } else if (holder instanceof ContractViewHolder)
            ((ContractViewHolder) holder).bind(contractSource.contract, position);
    }

    /**
     * Contract row. Its optional fields are hidden in prepareForReuse and shown again only when
     * the contract has a value for them.
     */
    private class ContractViewHolder extends BaseViewHolder<ItemContractBinding> {

        ContractViewHolder(@NonNull ItemContractBinding binding) {
            super(binding);
        }

        @Override
        protected void prepareForReuse() {
            super.prepareForReuse();
            binding.number.setVisibility(View.GONE);
            binding.dueDate.setVisibility(View.GONE);
        }

        private void bind(Contract contract, int position) {
            // Resets first so a recycled row does not keep the number or date of the contract it
            // showed before.
            prepareForReuse();
            if (contract == null)
                return;

            binding.name.setText(contract.name);

            if (!TextUtils.isEmpty(contract.number)) {
                binding.number.setText(String.format("Договор %s", contract.number));
                binding.number.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(contract.dateOpen)) {
                binding.dueDate.setText(String.format("от %s", contract.dateOpen));
                binding.dueDate.setVisibility(View.VISIBLE);
            }

            // The click reports the contract together with the adapter position captured at bind
            // time.
            bindOnClickListener(v -> {
                if (mListener != null)
                    mListener.onContractClick(contract, position);
            });
        }

    }

    public interface ContractAdapterListener {
        void onContractClick(Contract contract, int position);

        void onAdapterIsEmpty();
    }

    /**
     * Int constants for view types, kept at source level only. These values are also what
     * getItemViewType returns.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ItemViewType.TYPE_CONTRACT, ItemViewType.TYPE_LIMIT, ItemViewType.TYPE_HEADER})
    private @interface ItemViewType {
        int TYPE_CONTRACT = 0;
        int TYPE_LIMIT = 1;
        int TYPE_HEADER = 2;
    }

    /**
     * One display row. type decides which other field is used, and title is a string resource id
     * used only by header rows, 0 otherwise.
     */
    private static class ContractSource {
        private final int type;
        private final Contract contract;
        private final ContractOnlineLimitInfo limitInfo;
        private final int title;

        public ContractSource(int type, Contract contract, ContractOnlineLimitInfo limitInfo, int title) {
            this.type = type;
            this.contract = contract;
            this.limitInfo = limitInfo;
            this.title = title;
        }
    }

}
