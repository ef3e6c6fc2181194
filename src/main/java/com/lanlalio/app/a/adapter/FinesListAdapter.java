/*
 * Shows a list of fine records as rows, each with an optional photo, description, amount, date and
 * three action buttons. replaceAll swaps the whole backing list and redraws every row.
 * onBindViewHolder fills a row from one record and wires its buttons. Each button reports the
 * record, or its article, and the bound position to one optional OnFineClickListener, and does
 * nothing while no listener is set.
 */
package com.lanlalio.app.a.adapter;

import com.lanlalio.app.a.api.ServerUrl;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.api.model.fines.response.KOAPArticle;
import com.lanlalio.app.a.api.model.fines.response.MVDResponse;
import com.lanlalio.app.a.databinding.ItemFineDetailBinding;
import com.lanlalio.app.a.util.AppUtils;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class FinesListAdapter extends RecyclerView.Adapter<FinesListAdapter.ViewHolder> {

    private final List<MVDResponse> mList = new ArrayList<>();

    private OnFineClickListener listener;

    public void replaceAll(List<MVDResponse> data) {
        // A null argument is treated as an empty list, so replaceAll(null) clears the rows. The
        // elements are copied into mList, so later changes to the caller's list do not change the
        // rows until the next replaceAll.
        final var list = data == null ? new ArrayList<MVDResponse>() : data;
        mList.clear();
        mList.addAll(list);
        // A full refresh with no per-item change tracking, so every visible row is bound again.
        notifyDataSetChanged();
    }

    public void setListener(OnFineClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemFineDetailBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final var item = mList.get(position);
        // The photo appears only when at least one photo entry exists. The last entry's thumb path
        // is appended to the base URL from ServerUrl.of.
        if (item.photosUrls != null && !item.photosUrls.isEmpty()) {
            holder.binding.image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    ServerUrl.of("https://portal.example/") + item.photosUrls.get(item.photosUrls.size() - 1).thumb,
                    holder.binding.image,
                    AppUtils.getCacheImageOptions()
            );
        } else {
            // A recycled holder may still show the previous row's image, so the view is hidden
            // explicitly here.
            holder.binding.image.setVisibility(View.GONE);
        }

        holder.binding.description.setText(item.description);
        // The amount is scaled to two decimals with HALF_DOWN, so 12.345 becomes "12.34", 12.346
        // becomes "12.35" and 500 becomes "500.00".
        holder.binding.amount.setText(String.format("%s RUP", item.amount.setScale(2, RoundingMode.HALF_DOWN).toString()));
        holder.binding.date.setText(item.getOffenceDateFormatted(true));
        // Visibility is set in both branches so a recycled row does not keep the button state of
        // the record it showed before.
        if (item.article != null) {
            holder.binding.actionKoap.setVisibility(View.VISIBLE);
        } else {
            holder.binding.actionKoap.setVisibility(View.GONE);
        }

        // Click handlers are replaced on every bind, so they capture this row's item and the
        // position passed to this bind, not one read at click time.
        holder.binding.actionKoap.setOnClickListener(v -> {
            if (listener != null) {
                // The article is checked again at click time, and without it the click does
                // nothing.
                if (item.article != null) {
                    listener.onShowKOAPClicked(item.article, position);
                }
            }
        });

        holder.binding.actionPay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayFineClicked(item, position);
            }
        });

        holder.binding.actionMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShowFineDetailClicked(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemFineDetailBinding binding;

        ViewHolder(@NonNull ItemFineDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callbacks for the three row buttons; each receives the adapter position the row had when it
     * was bound.
     */
    public interface OnFineClickListener {
        void onPayFineClicked(MVDResponse item, int position);
        void onShowKOAPClicked(KOAPArticle item, int position);
        void onShowFineDetailClicked(MVDResponse item, int position);
    }
}
