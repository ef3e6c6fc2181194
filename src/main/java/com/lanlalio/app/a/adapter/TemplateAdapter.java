/*
 * Shows a user's templates in a RecyclerView, either as a flat list or grouped into sections by
 * template type, with pinned templates (showOnMain == 1) gathered under their own header.
 * replaceAll, removeItemAt, filterByName and setLayoutDisplayType each change state and then
 * rebuild mDisplaySource, the flat list of header and template rows that every RecyclerView
 * callback reads. generateSource applies the name filter, collects the pinned templates, then lays
 * out rows for the current mode. The listener learns of clicks, long clicks and empty results, and
 * icons load through Universal Image Loader behind a default drawable.
 */
package com.lanlalio.app.a.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.shared.item.SharedSectionHeaderViewHolder;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.templates.Template;
import com.lanlalio.app.a.databinding.ItemSectionHeaderBinding;
import com.lanlalio.app.a.databinding.ItemTemplateBinding;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 - ungrouped
     * 1 - grouped
     */
    @IntDef({ GroupingDisplayType.TYPE_UNGROUPED, GroupingDisplayType.TYPE_GROUPED })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupingDisplayType {
        int TYPE_UNGROUPED = 0;
        int TYPE_GROUPED = 1;
    }

    /**
     * 0 - template
     * 1 - section header
     */
    @IntDef({ ItemViewType.TYPE_TEMPLATE, ItemViewType.TYPE_HEADER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemViewType {
        int TYPE_TEMPLATE = 0;
        int TYPE_HEADER = 1;
    }

    /**
     * Title of the pinned header in the flat layout, taken from the same type-name lookup that
     * grouped headers use.
     */
    private final String mSectionTitleStarred = AppConstants.TemplateTypes.getTemplateTypeName(AppConstants.TemplateTypes.PINNED);
    /**
     * Header placed after the pinned section in the flat layout, above the full list; it is added
     * only when there are pinned templates.
     */
    private final String mSectionTitleAll = "Все шаблоны";
    /**
     * Key of the pinned section in grouped mode, the same type as mSectionTitleStarred's, so the
     * grouped pinned header gets the same title.
     */
    private final int mSectionGroupKeyStarred = AppConstants.TemplateTypes.PINNED;
    /**
     * Rows actually displayed, rebuilt from scratch by generateSource. Adapter positions index
     * into it, so it must be regenerated and notifyDataSetChanged called after any change to
     * mTemplates, mFilter or mDisplayType.
     */
    private final List<TemplateSource> mDisplaySource;
    /**
     * Pinned subset of the current filtered list, recomputed on each generateSource and read by
     * both layouts.
     */
    private final List<Template> mStarredTemplates;
    /**
     * Full template list, kept in TemplateNameComparator order; filtering never removes from it,
     * only removeItemAt and replaceAll do.
     */
    private final List<Template> mTemplates;
    private TemplateAdapterListener mListener;
    private @GroupingDisplayType int mDisplayType;//default - ungrouped
    private String mFilter;

    public TemplateAdapter() {
        mTemplates = new ArrayList<>();
        mDisplaySource = new ArrayList<>();
        mStarredTemplates = new ArrayList<>();
        mDisplayType = GroupingDisplayType.TYPE_UNGROUPED;
        mFilter = "";//default - all
    }

    public void setListener(TemplateAdapterListener templateAdapterListener) {
        this.mListener = templateAdapterListener;
    }

    /**
     * Setting the current mode again is a no-op, avoiding a full rebind.
     */
    public void setLayoutDisplayType(@GroupingDisplayType int displayType) {
        if (displayType == this.mDisplayType) {
            return;
        }
        mDisplayType = displayType;
        refreshDataSource();
    }

    /**
     * Null clears the list. A non-null list is sorted in place, so the caller's own list changes
     * order, and its elements are then copied into mTemplates.
     */
    public void replaceAll(List<Template> templates) {

        List<Template> sorted;
        if (templates == null) {
            sorted = new ArrayList<>();
        } else {
            sorted = templates;
            Collections.sort(sorted, new TemplateNameComparator());
        }
        mTemplates.clear();
        mTemplates.addAll(sorted);

        refreshDataSource();

    }

    /**
     * index is a display position, not an index into mTemplates. Header rows and templates without
     * an id are ignored. Every template sharing the id is dropped, so in the flat layout removing
     * a pinned row also removes its copy in the full list.
     */
    public void removeItemAt(int index) {
        if (index < 0 || index >= mDisplaySource.size()) {
            return;
        }
        Template toRemove = mDisplaySource.get(index).template;
        if (toRemove == null || toRemove.realmGet$id() == null) {
            return;
        }
        CollectionUtils.filter(mTemplates, template ->
                !Objects.equals(template.realmGet$id(), toRemove.realmGet$id()));
        refreshDataSource();
    }

    /**
     * Rebuilds the rows and rebinds every visible view; also callable when data read during
     * binding changed outside this adapter.
     */
    public void refreshDataSource() {
        generateSource();
        notifyDataSetChanged();
    }

    /**
     * onFilterTemplatesIsEmpty fires only when a non-empty filter leaves no rows. If mTemplates is
     * empty and a listener is set, generateSource has already reported onTemplatesIsEmpty, and
     * this call then reports the filter as empty as well.
     */
    public void filterByName(String filterString) {
        mFilter = filterString;
        generateSource();
        if (mDisplaySource.isEmpty() && mListener != null && !TextUtils.isEmpty(mFilter)) {
            mListener.onFilterTemplatesIsEmpty(mFilter);
        }
        notifyDataSetChanged();
    }

    private void generateSource() {

        mDisplaySource.clear();

        // With no templates and a listener set, the empty callback is sent and no rows are built;
        // without a listener the method carries on and simply produces no rows.
        if (mTemplates.isEmpty() && mListener != null) {
            mListener.onTemplatesIsEmpty();
            return;
        }

        List<Template> filteredTemplates;
        // Case-insensitive substring match on the name using the default locale; templates with a
        // null or empty name never match. Example: filter "ele" keeps "Electricity" but drops
        // "Gas". A null or empty filter shows everything.
        if (!TextUtils.isEmpty(mFilter)) {
            filteredTemplates = new ArrayList<>(mTemplates);
            CollectionUtils.filter(filteredTemplates, obj -> {
                if (TextUtils.isEmpty(obj.realmGet$name())) {
                    return false;
                }
                return obj.realmGet$name().toLowerCase().contains(mFilter.toLowerCase());
            });
        } else {
            filteredTemplates = mTemplates;
        }

        // Pinned templates are taken from the filtered list, so the filter also narrows the pinned
        // section.
        generateSourceStarred(filteredTemplates);

        switch (mDisplayType) {
            case GroupingDisplayType.TYPE_UNGROUPED:
                generateSourceUngrouped(filteredTemplates);
                break;
            case GroupingDisplayType.TYPE_GROUPED:
                generateSourceGrouped(filteredTemplates);
                break;
            default:
        }
    }

    private void generateSourceStarred(List<Template> filteredTemplates) {
        mStarredTemplates.clear();
        mStarredTemplates.addAll(getStarredTemplates(filteredTemplates));
    }

    /**
     * Pinned templates come first: pinned header, pinned rows, all-templates header, then every
     * filtered template, so pinned ones appear twice. Without pinned templates no headers are
     * added at all. Example: three templates with one pinned gives six rows, header, one pinned,
     * header, three templates.
     */
    private void generateSourceUngrouped(List<Template> filteredTemplates) {

        if (!mStarredTemplates.isEmpty()) {
            mDisplaySource.add(new TemplateSource(ItemViewType.TYPE_HEADER, mSectionTitleStarred, null));
            for (Template raw : mStarredTemplates) {
                mDisplaySource.add(new TemplateSource(ItemViewType.TYPE_TEMPLATE, null, raw));
            }
            mDisplaySource.add(new TemplateSource(ItemViewType.TYPE_HEADER, mSectionTitleAll, null));
        }

        for (Template raw : filteredTemplates) {
            mDisplaySource.add(new TemplateSource(ItemViewType.TYPE_TEMPLATE, null, raw));
        }
    }

    /**
     * Buckets templates by typeOfTemplate and emits a header with the type's name before each
     * bucket, in ascending key order. A pinned template stays in its type bucket too, so it also
     * appears in the pinned section.
     */
    private void generateSourceGrouped(List<Template> filteredTemplates) {

        Map<Integer, List<Template>> groupedTemplates = new HashMap<>();
        for (Template template : filteredTemplates) {
            Integer typeOfTemplate = template.realmGet$typeOfTemplate();
            List<Template> groupedTemplate = groupedTemplates.get(typeOfTemplate);
            if (groupedTemplate == null) {
                groupedTemplate = new ArrayList<>();
                groupedTemplates.put(typeOfTemplate, groupedTemplate);
            }
            groupedTemplate.add(template);
        }

        if (!mStarredTemplates.isEmpty()) {
            // The pinned list takes the PINNED key, replacing any bucket whose type equals PINNED;
            // when nothing is pinned, such a bucket stays as built.
            groupedTemplates.put(mSectionGroupKeyStarred, mStarredTemplates);
        }

        List<Integer> sortedKeys = new ArrayList<>(groupedTemplates.keySet());
        // Keys sort numerically, so where the pinned section lands depends on the value of PINNED
        // relative to the other type numbers.
        Collections.sort(sortedKeys);
        for (int key : sortedKeys) {
            mDisplaySource.add(new TemplateSource(ItemViewType.TYPE_HEADER, AppConstants.TemplateTypes.getTemplateTypeName(key), null));
            List<Template> templates = groupedTemplates.get(key);
            if (templates != null) {
                for (Template template : templates) {
                    mDisplaySource.add(new TemplateSource(ItemViewType.TYPE_TEMPLATE, null, template));
                }
            }
        }
    }

    private List<Template> getStarredTemplates(List<Template> allTemplates) {
        if (allTemplates == null || allTemplates.isEmpty()) {
            return new ArrayList<>();
        }
        List<Template> starredTemplates = new ArrayList<>();
        for (Template raw : allTemplates) {
            // Only a value of exactly 1 counts as pinned.
            if (raw.realmGet$showOnMain() == 1) {
                starredTemplates.add(raw);
            }
        }
        return starredTemplates;
    }

    /**
     * Returns null for out-of-range positions and for header rows, so callers receive null there.
     */
    private Template getTemplateIn(int index) {
        if (index >= mDisplaySource.size() || index < 0) {
            return null;
        }
        TemplateSource position = mDisplaySource.get(index);
        if (position.type != ItemViewType.TYPE_TEMPLATE) {
            return null;
        }
        return position.template;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ItemViewType.TYPE_HEADER) {
            return new SharedSectionHeaderViewHolder(
                    ItemSectionHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        ItemTemplateBinding binding = ItemTemplateBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TemplateViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The click lambdas capture the bind-time position and look the template up again when
        // tapped; a position that now holds a header yields null.
        switch (getItemViewType(position)) {
            case ItemViewType.TYPE_TEMPLATE:
                ((TemplateViewHolder) holder).update(getTemplateIn(position));
                ((TemplateViewHolder) holder).binding.templateItemLayout.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onTemplateClick(getTemplateIn(position), position);
                    }
                });
                ((TemplateViewHolder) holder).binding.templateItemLayout.setOnLongClickListener(v -> {
                    if (mListener != null) {
                        mListener.onTemplateLongClick(getTemplateIn(position), position);
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                });
                break;
            case ItemViewType.TYPE_HEADER:
                ((SharedSectionHeaderViewHolder) holder).bind(mDisplaySource.get(position).title);
                break;
            default:
        }
    }

    @Override
    public int getItemCount() {
        return mDisplaySource.size();
    }

    @Override
    public @ItemViewType
    int getItemViewType(int position) {
        // The type stored in the row decides which holder onCreateViewHolder creates and which
        // branch binds it.
        return mDisplaySource.get(position).type;
    }

    public interface TemplateAdapterListener {
        void onTemplateClick(Template template, int position);

        void onTemplateLongClick(Template template, int position);

        void onTemplatesIsEmpty();

        void onFilterTemplatesIsEmpty(String filter);
    }

    /**
     * Orders templates by the number formed from all digits in the name: "Card 12" gives 12 and
     * "Card 3" gives 3, so Card 3 sorts first. Names without digits yield 0 and come first,
     * keeping their incoming order because Collections.sort is stable. Values are never negative,
     * so the subtraction stays within int range.
     */
    private static class TemplateNameComparator implements Comparator<Template> {

        public int compare(Template temp1, Template temp2) {
            return extractInt(temp1) - extractInt(temp2);
        }

        int extractInt(Template temp) {
            // \D strips every non-digit, so "A1B2" becomes "12" and compares as twelve.
            String num = temp.realmGet$name() == null ? "" : temp.realmGet$name().replaceAll("\\D", "");
            // return 0 if no digits found
            if (num.isEmpty()) {
                return 0;
            }
            // too many digits to fit an int sort last
            int value = Integer.MAX_VALUE;
            try {
                value = Integer.parseInt(num);
            } catch (NumberFormatException e) {
            }
            return value;
        }
    }

    /**
     * One display row: a header carries only a title, a template row only a template.
     */
    private static class TemplateSource {
        private final @ItemViewType
        int type;
        private final String title;
        private final Template template;

        public TemplateSource(@ItemViewType int type, String title, Template payload) {
            this.type = type;
            this.title = title;
            this.template = payload;
        }
    }

    static class TemplateViewHolder extends RecyclerView.ViewHolder {
        private final ItemTemplateBinding binding;

        TemplateViewHolder(ItemTemplateBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        void update(Template data) {
            if (data == null) {
                return;
            }

            binding.title.setText(data.realmGet$name());

            // The default icon is set and any pending load for this view is cancelled before a new
            // one starts, so a recycled row does not end up with a previous template's image.
            binding.icon.setImageResource(R.drawable.ic_template_default);
            ImageLoader.getInstance().cancelDisplayTask(binding.icon);

            binding.pinnedIndicator.setVisibility(data.realmGet$showOnMain() == 1 ? View.VISIBLE : View.GONE);
            // Basket membership is read from BasketHolder at bind time and changes on screen only
            // when the row is rebound.
            binding.inBasketIndicator.setVisibility(BasketHolder.hasTemplateInBasket(data.realmGet$id()) ? View.VISIBLE : View.GONE);

            String densityString = DimensionUtils.getDensityString(itemView.getContext());
            // Without a density string the default icon stays.
            if (densityString != null) {
                String icon;
                // Type 0 takes its icon from the template itself. Other types pass the density
                // string and the type number to F.templateIconUrl.
                if (data.realmGet$typeOfTemplate() == 0) {
                    icon = data.getIconName(itemView.getContext());
                } else {
                    icon = F.templateIconUrl(densityString, data.realmGet$typeOfTemplate().intValue());
                }
                if (icon != null) {
                    // A null icon string also leaves the default icon.
                    ImageLoader.getInstance().displayImage(icon, binding.icon, AppUtils.getCacheImageOptions());
                }
            }
        }
    }
}
