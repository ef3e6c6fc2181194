/*
 * Shows account operations grouped under date headers, with an optional last row that loads more.
 * Operations are kept in a flat list, and holders turns that list into a mixed list of header
 * entries and operation entries. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * index into the mixed list, and the position just past its end is the loader row. addOperations
 * appends and rebuilds the whole mixed list, while hideLoader removes the last row. Tapping an
 * operation opens its details screen when the operation has a posting or hold identifier.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.OperationDetailsActivity;
import com.lanlalio.app.a.adapter.shared.item.SharedSectionHeaderViewHolder;
import com.lanlalio.app.a.adapter.shared.item.loader.LoaderHolder;
import com.lanlalio.app.a.adapter.shared.item.loader.OnLoaderClickListener;
import com.lanlalio.app.a.api.model.operations.response.OperationExplained;
import com.lanlalio.app.a.api.model.user.response.CustomerInfo;
import com.lanlalio.app.a.databinding.ItemLoadMoreHolderBinding;
import com.lanlalio.app.a.databinding.ItemOperationBinding;
import com.lanlalio.app.a.databinding.ItemSectionHeaderBinding;
import com.lanlalio.app.a.element.graphics.AvatarDrawable;
import com.lanlalio.app.a.element.ui.operation.event.OperationEventView;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class OperationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ItemHolder.type returns TYPE_ITEM or TYPE_DATE. TYPE_LOADER is returned only for the
     * position after the last entry.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_DATE = 1;
    private static final int TYPE_LOADER = 2;
    private final OnLoaderClickListener loaderClickListener;
    /**
     * All operations received so far, in arrival order. The mixed list is rebuilt from this on
     * each append.
     */
    private final List<OperationExplained> operations;
    /**
     * Adapter positions map directly to indexes here, with the loader row one past the end.
     */
    private List<ItemHolder> operationHolders;
    /**
     * Starts true, so a loader row shows until hideLoader is called.
     */
    private boolean showLoader;

    public OperationAdapter(List<OperationExplained> operations) {
        this(operations, null);
    }

    public OperationAdapter(List<OperationExplained> operations,
                            OnLoaderClickListener loaderClickListener) {
        this.operations = new ArrayList<>();
        this.operations.clear();
        this.operations.addAll(operations);
        this.operationHolders = holders(operations);
        this.loaderClickListener = loaderClickListener;
        showLoader = true;
    }

    public void addOperations(List<OperationExplained> operations) {
        this.operations.addAll(operations);
        // Rebuilds from all operations, not only the new ones. An appended operation whose date
        // already has a header therefore gets no second header.
        operationHolders = holders(this.operations);
        notifyDataSetChanged();
    }

    public void hideLoader() {
        showLoader = false;
        notifyDataSetChanged();
    }

    /**
     * Walks the operations in order. It adds a header entry the first time an operation's readable
     * date is seen, then adds the operation entry itself. For example, operations dated A, A, B
     * give [A, op1, op2, B, op3]. A later operation dated A gets no new header, because the check
     * scans every entry built so far, not only the last header.
     */
    private List<ItemHolder> holders(List<OperationExplained> operations) {
        List<ItemHolder> operationHolders = new ArrayList<>();
        for (OperationExplained operation : operations) {
            boolean exists = false;
            for (ItemHolder holder : operationHolders) {
                // Operation entries have a null date, so only header entries can match.
                if (holder.date != null && holder.date.equals(operation.getReadableDate())) {
                    exists = true;
                }
            }
            if (!exists) {
                operationHolders.add(new ItemHolder(operation.getReadableDate()));
            }
            operationHolders.add(new ItemHolder(operation));
        }
        return operationHolders;
    }

    @Override
    public int getItemViewType(int position) {
        // With entries [A, op1, op2, B, op3], position 5 is the loader. That position exists only
        // when showLoader adds the extra row to the count.
        if (position == operationHolders.size()) {
            return TYPE_LOADER;
        } else {
            return operationHolders.get(position).type();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        switch (type) {
            case TYPE_DATE:
                return new SharedSectionHeaderViewHolder(ItemSectionHeaderBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));

            case TYPE_LOADER:
                return new LoaderHolder(ItemLoadMoreHolderBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));

            case TYPE_ITEM:
                return new OperationHolder(ItemOperationBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
        }
        // Shouldn't happen
        return new OperationHolder(ItemOperationBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Picks the binding by holder class. The loader row binds no data; it only receives the
        // click listener, which may be null.
        if (holder instanceof OperationHolder) {
            ((OperationHolder) holder).put(operationHolders.get(position).operation);
        } else if (holder instanceof SharedSectionHeaderViewHolder) {
            ((SharedSectionHeaderViewHolder) holder).bind(operationHolders.get(position).date);
        } else if (holder instanceof LoaderHolder) {
            ((LoaderHolder) holder).setListener(loaderClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return operationHolders.size() + (showLoader ? 1 : 0);
    }

    class OperationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemOperationBinding binding;

        OperationHolder(ItemOperationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.itemView.setOnClickListener(this);
        }

        /**
         * Resets every view that put may change. Otherwise a recycled holder would keep the
         * previous operation's photo, emoji, hold marker or green amount.
         */
        private void setLayoutDefaults() {
            binding.icon.setVisibility(View.VISIBLE);
            binding.photo.setVisibility(View.GONE);
            binding.transactionTypeIndicator.setVisibility(View.GONE);
            binding.emoji.setVisibility(View.GONE);
            binding.emojiBackground.setVisibility(View.GONE);
            binding.holdIndicator.setVisibility(View.GONE);
            binding.amount.setVisibility(View.GONE);
            binding.amount.setTextColor(itemView.getContext().getResources()
                    .getColor(R.color.text_color_primary));
        }

        void put(OperationExplained operation) {
            setLayoutDefaults();

            if (operation.meta != null && operation.meta.reaction != null) {
                binding.emoji.setText(operation.meta.reaction);
                binding.emoji.setVisibility(View.VISIBLE);
                binding.emojiBackground.setVisibility(View.VISIBLE);
            }

            binding.icon.setImageResource(operation.getCategory().icon);
            // Target for the remote image. It is the category icon by default and switches to the
            // avatar below when the operation has a named title.
            AppCompatImageView imageView = binding.icon;

            if (operation.title != null && !TextUtils.isEmpty(operation.title.name)) {
                binding.icon.setVisibility(View.INVISIBLE);
                binding.photo.setVisibility(View.VISIBLE);
                // Given the name's initials and hash code. It is shown until a remote image, if
                // any, loads into the same view.
                AvatarDrawable drawable = new AvatarDrawable(binding.photo);
                drawable.setInfo(CustomerInfo.nameInitials(operation.title.name),
                        operation.title.name.hashCode());
                binding.photo.setImageDrawable(drawable);
                imageView = binding.photo;
            }

            String imageUri = operation.getImageUri(itemView.getContext());
            // Cancels loads still pending from an earlier bind on either view, so an old image
            // cannot land in this recycled row.
            ImageLoader.getInstance().cancelDisplayTask(binding.icon);
            ImageLoader.getInstance().cancelDisplayTask(binding.photo);

            if (!TextUtils.isEmpty(imageUri)) {
                ImageLoader.getInstance()
                        .displayImage(imageUri, imageView, AppUtils.getCacheImageOptions());
            }
            binding.title.setText(operation.getTitle());

            TextViewUtils.setTextOrHide(binding.subtitle, operation.getSubtitle());

            // Hidden when empty. Positive amounts get a plus sign and green colour, so "150.00"
            // shows as "+150.00"; other amounts keep the default colour set in setLayoutDefaults.
            if (!TextUtils.isEmpty(operation.getDisplayAmount())) {
                binding.amount.setVisibility(View.VISIBLE);
                if (operation.isPositive()) {
                    binding.amount.setText(String.format("+%s", operation.getDisplayAmount()));
                    binding.amount.setTextColor(itemView.getContext().getResources()
                            .getColor(R.color.primary_green));
                } else {
                    binding.amount.setText(operation.getDisplayAmount());
                }
            }

            if (operation.getHoldID() != null) {
                binding.holdIndicator.setVisibility(View.VISIBLE);
            }

            TextViewUtils.setTextOrHide(binding.exchange, operation.getDisplayExchange());

            // Cleared first so event views from the previous bind are not added on top of the new
            // ones.
            binding.detailLayout.removeAllViews();
            for (OperationEventView detailView :
                    OperationEventView.createViewList(itemView.getContext(), operation, 0)) {
                binding.detailLayout.addView(detailView);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            // The position may be NO_POSITION while the adapter is updating. The size check also
            // keeps the loader position out.
            if (position == RecyclerView.NO_POSITION || position >= operationHolders.size()) {
                return;
            }
            OperationExplained operation = operationHolders.get(position).operation;
            // Header entries have no operation.
            if (operation == null) {
                return;
            }
            Long postingID = operation.getPostingID();
            Long holdID = operation.getHoldID();
            // At least one identifier is needed to open details. Both are passed on, and either
            // may be null.
            if (postingID == null && holdID == null) {
                return;
            }
            Context context = itemView.getContext();
            Intent intent = new Intent(context, OperationDetailsActivity.class);
            intent.putExtra("key_posting", postingID);
            intent.putExtra("key_hold", holdID);
            context.startActivity(intent);
        }
    }

    /**
     * An entry is a header when date is set and an operation otherwise.
     */
    private static class ItemHolder {
        public String date;
        public OperationExplained operation;

        ItemHolder(String date) {
            this.date = date;
        }

        ItemHolder(OperationExplained operation) {
            this.operation = operation;
        }

        public int type() {
            if (date == null) {
                return TYPE_ITEM;
            }
            return TYPE_DATE;
        }
    }
}
