/*
 * Draws a card's tracking history as a timeline. Each row shows a description and a marker;
 * non-planned lines also get an address and a date, while planned lines are grayed out as
 * upcoming. The last non-planned line in the list is marked CURRENT and the other non-planned
 * lines COMPLETED, so a row's state depends on the whole list and not only on its own record.
 * replaceAll copies new lines into the adapter's list and redraws every row.
 */
package com.lanlalio.app.a.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine;
import com.lanlalio.app.a.databinding.ItemCardTrackBinding;
import com.lanlalio.app.a.element.utils.indicator.timeline.TimelineView;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CardTrackAdapter extends RecyclerView.Adapter<CardTrackAdapter.CardTrackHolder> {

    private List<CardTrackLine> mList;

    public CardTrackAdapter() {
        mList = new ArrayList<>();
    }

    public void replaceAll(List<CardTrackLine> results) {
        setAccounts(results);
        notifyDataSetChanged();
    }

    private void setAccounts(List<CardTrackLine> results) {

        final List<CardTrackLine> list = results == null ? new ArrayList<>() : results;

        mList.clear();
        mList.addAll(list);
    }

    @Override
    public CardTrackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardTrackHolder(
                ItemCardTrackBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
    }

    @Override
    public void onBindViewHolder(CardTrackHolder holder, int position) {
        holder.update(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Non-static so update can scan the adapter's mList to find the current line and the last
     * entry.
     */
    class CardTrackHolder extends RecyclerView.ViewHolder {

        private final ItemCardTrackBinding binding;
        /**
         * The title's original colors are saved at construction, so a row reused after showing a
         * planned line can be restored.
         */
        private final ColorStateList titleColors;

        CardTrackHolder(ItemCardTrackBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.titleColors = binding.title.getTextColors();
        }

        void update(CardTrackLine record) {
            binding.title.setText(record.realmGet$description());

            // Boolean.TRUE.equals treats a null planned flag as not planned.
            if (!Boolean.TRUE.equals(record.realmGet$planned())) {
                binding.title.setTextColor(titleColors);
                // indexOf uses equals, so when records are equal the first match's position is
                // compared.
                int position = mList.indexOf(record);
                int currentPosition = mList.size() - 1;

                // Walks back from the end to the latest non-planned line: planned flags [false,
                // false, true] give currentPosition 1, so row 1 is CURRENT and row 0 COMPLETED.
                for (int i = mList.size() - 1; i >= 0; i--){
                    if (!Boolean.TRUE.equals(mList.get(i).realmGet$planned())) {
                        currentPosition = i;
                        break;
                    }
                }

                binding.timeline.setState(
                        currentPosition == position
                                ? TimelineView.MarkerState.CURRENT
                                : TimelineView.MarkerState.COMPLETED
                );

                TextViewUtils.setTextOrHide(binding.address, record.realmGet$address());

                // Without a date the text is cleared and hidden, so a reused row shows no old
                // date.
                if (record.getDate() != null) {
                    binding.date.setText(F.format(record.getDate().toDate(), "ru"));
                    binding.date.setVisibility(View.VISIBLE);
                } else {
                    binding.date.setText(null);
                    binding.date.setVisibility(View.GONE);
                }
            } else {
                binding.title.setTextColor(
                        AppUtils.getColor(
                                itemView.getContext(),
                                android.R.color.darker_gray
                        )
                );

                binding.timeline.setState(TimelineView.MarkerState.UPCOMING);

                // Planned lines show neither an address nor a date, and both are reset for reused
                // rows.
                TextViewUtils.setTextOrHide(binding.address, null);
                binding.date.setText(null);
                binding.date.setVisibility(View.GONE);
            }

            // The last entry gets no line after its marker; a reused row gets its line back.
            if (mList.get(mList.size() - 1).equals(record)) {
                binding.timeline.setEndLine(null);
            } else {
                binding.timeline.setEndLine(new ColorDrawable(Color.GRAY));
            }
        }
    }
}
