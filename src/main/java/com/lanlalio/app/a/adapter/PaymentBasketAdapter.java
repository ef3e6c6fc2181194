/*
 * Shows the payments in a basket, one row per payment with its icon, name, amount and any
 * commission. The adapter keeps the list passed to its constructor, not a copy. replaceAll refills
 * that same list object, and getPayments hands it back to callers.
 */
package com.lanlalio.app.a.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ItemPaymentBasketBinding;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentBasketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the constructor's caller and with anyone who calls getPayments. replaceAll
     * changes its contents in place, so they all see the new rows.
     */
    private final List<BasketValue> mList;

    public PaymentBasketAdapter(List<BasketValue> payments) {
        mList = payments;
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaymentViewHolder(ItemPaymentBasketBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PaymentViewHolder) holder).update(mList.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void replaceAll(List<BasketValue> results) {
        setPayments(results);
        notifyDataSetChanged();
    }

    public List<BasketValue> getPayments() {
        return mList;
    }

    private void setPayments(List<BasketValue> results) {
        // A null result clears the list.
        List<BasketValue> list = results;
        if (list == null) {
            list = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(list);
    }

    static class PaymentViewHolder extends RecyclerView.ViewHolder {
        private final ItemPaymentBasketBinding binding;

        PaymentViewHolder(ItemPaymentBasketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void update(BasketValue payment) {
            String iconUri = payment.image(itemView.getContext());
            // Cancels any load left from an earlier bind before showing the new icon, so a
            // recycled row cannot receive the old image.
            ImageLoader.getInstance().cancelDisplayTask(binding.icon);
            // With no image address, the built-in generic payment icon is shown instead.
            if (iconUri != null) {
                ImageLoader.getInstance()
                        .displayImage(iconUri, binding.icon, AppUtils.getCacheImageOptions());
            } else {
                binding.icon.setImageResource(R.drawable.ic_payment_other);
            }

            binding.name.setText(payment.realmGet$name());

            binding.amount.setText(F.format(payment.decimalAmount()));
            // compareTo ignores scale, so a commission of 0.00 counts as zero and the line is
            // hidden. Any other value, such as 15.50, shows the commission label with the
            // formatted amount.
            if (payment.decimalCommission().compareTo(BigDecimal.ZERO) != 0) {
                binding.commission.setVisibility(View.VISIBLE);
                binding.commission
                        .setText(String.format("комиссия: %s", F.format(payment.decimalCommission())));
            } else {
                binding.commission.setVisibility(View.GONE);
            }
        }
    }
}
