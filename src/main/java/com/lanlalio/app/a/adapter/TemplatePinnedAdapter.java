/*
 * Shows pinned templates as rows in a bottom sheet; tapping a row opens that template through
 * TemplatesActivity and then dismisses the sheet. The list passed in is held as given and shown in
 * its own order. The given context is used both to choose icons and to open the template. Icons
 * load the same way as in the full template list, with the default drawable shown first.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.TemplatesActivity;
import com.lanlalio.app.a.api.model.templates.Template;
import com.lanlalio.app.a.databinding.ItemBottomsheetTemplateBinding;
import com.lanlalio.app.a.fragment.dialog.bottomsheet.FastOperationSheet;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;

import java.util.List;

public class TemplatePinnedAdapter extends RecyclerView.Adapter<TemplatePinnedAdapter.TemplateViewHolder> {

    /**
     * Held by reference and returned as-is by getTemplates, so whoever changes it must also notify
     * the adapter for the change to show.
     */
    private List<Template> templates;
    /**
     * Dismissed after every tap on a row, whether or not a template was opened.
     */
    private FastOperationSheet dialog;
    private Context context;

    public TemplatePinnedAdapter(Context context, List<Template> templates, FastOperationSheet dialog) {
        this.templates = templates;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public TemplatePinnedAdapter.TemplateViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int position) {

        ItemBottomsheetTemplateBinding itemBinding = ItemBottomsheetTemplateBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        return new TemplateViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final TemplateViewHolder paymentViewHolder, final int position) {
        Template template = getItem(position);

        if (template != null) {
            paymentViewHolder.update(template);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * Returns null only for a null or empty list; otherwise the position is used unchecked.
     */
    private Template getItem(int position) {
        if (templates == null || getItemCount() == 0) {
            return null;
        }
        return templates.get(position);
    }

    public List<Template> getTemplates() {
        return templates;
    }

    private void startTemplate(Template template) {
        TemplatesActivity.openTemplate(context, template);
    }

    class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemBottomsheetTemplateBinding binding;

        /**
         * The holder itself is the row's click listener, set once at creation, so a click resolves
         * its template from the current adapter position rather than a captured one.
         */
        TemplateViewHolder(ItemBottomsheetTemplateBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            itemView.setOnClickListener(this);
        }

        void update(Template template) {
            binding.title.setText(template.realmGet$name());

            // The default icon is set and any pending load cancelled first, so a recycled row does
            // not show a previous template's image.
            binding.icon.setImageResource(R.drawable.ic_template_default);
            ImageLoader.getInstance().cancelDisplayTask(binding.icon);

            String densityString = DimensionUtils.getDensityString(context);
            // Without a density string, or with a null icon string, the default icon stays.
            if (densityString != null) {
                String icon;
                // Type 0 takes its icon from the template itself. Other types pass the density
                // string and the type number to F.templateIconUrl.
                if (template.realmGet$typeOfTemplate() == 0) {
                    icon = template.getIconName(context);
                } else {
                    icon = F.templateIconUrl(densityString, template.realmGet$typeOfTemplate().intValue());
                }
                if (icon != null) {
                    ImageLoader.getInstance().displayImage(icon, binding.icon, AppUtils.getCacheImageOptions());
                }
            }
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is being removed or the data changed before layout caught
            // up; then no template opens, but the sheet still closes.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                startTemplate(templates.get(position));
            }
            dialog.dismiss();
        }
    }

}
