/*
 * Lists templates in a RecyclerView inside a FastOperationSheet; tapping a row opens the screen
 * for that template's type and then dismisses the sheet. Each row shows the name and an icon: a
 * default image first, then a download when a density string and an address are available. The
 * adapter keeps the list reference it receives and reads it both when binding and when handling
 * clicks, so changes to that list need a matching RecyclerView notify call.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class TemplateRecyclerAdapter extends RecyclerView.Adapter<TemplateRecyclerAdapter.TemplateViewHolder> {

    private List<Template> templates;
    private Context context;
    /**
     * Sheet hosting the list; it is dismissed after a row click starts a template.
     */
    private FastOperationSheet dialog;

    public TemplateRecyclerAdapter(Context context, List<Template> templates, FastOperationSheet dialog) {
        this.templates = templates;
        this.context = context;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemBottomsheetTemplateBinding binding = ItemBottomsheetTemplateBinding.inflate(inflater, parent, false);
        return new TemplateViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        // getItem returns null for an empty list, and the row is then left unbound.
        Template template = getItem(position);
        if (template != null) holder.update(template);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * Returns null instead of throwing when there are no items; a position past the end still
     * throws from the list.
     */
    private Template getItem(int position) {
        if (templates != null && getItemCount() != 0) return templates.get(position);
        else return null;
    }

    /**
     * Returns the live list rather than a copy, so edits through it change what the adapter shows.
     */
    public List<Template> getTemplates() {
        return templates;
    }

    class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemBottomsheetTemplateBinding binding;

        TemplateViewHolder(ItemBottomsheetTemplateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row is clickable, and the holder itself listens so it can read its current
            // adapter position.
            itemView.setOnClickListener(this);
        }

        void update(Template template) {
            binding.title.setText(template.realmGet$name());
            // Set before any download so a recycled row never shows the previous template's icon.
            binding.icon.setImageResource(R.drawable.ic_template_default);

            String typeUrl;
            String density = DimensionUtils.getDensityString(context);
            if (density != null) {
                // Type 0 gets its address from the template; other types build it from the density
                // string and the type number.
                if (template.realmGet$typeOfTemplate() == 0)
                    typeUrl = template.getIconName(context);
                else
                    typeUrl = F.templateIconUrl(density, template.realmGet$typeOfTemplate());
                if (typeUrl != null)
                    ImageLoader.getInstance().displayImage(typeUrl, binding.icon, AppUtils.getCacheImageOptions());
            }
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so the template opened is the one currently
            // bound to this row; it starts before the sheet is dismissed.
            startTemplate(templates.get(getBindingAdapterPosition()));
            dialog.dismiss();
        }
    }

    private void startTemplate(Template template) {
        // Type 2 calls openTemplateRric, types 1, 4, 5 and 6 open the operation screen, and 0
        // opens the payment screen; any other type, such as 3, opens nothing and shows a long
        // not-supported toast.
        switch (template.realmGet$typeOfTemplate()) {
            case 2:
                TemplatesActivity.openTemplateRric(context, template);
                break;
            case 1:
            case 4:
            case 5:
            case 6:
                TemplatesActivity.openTemplateOperation(context, template);
                break;
            case 0:
                TemplatesActivity.openTemplatePayment(context, template);
                break;
            default:
                Toast.makeText(context, R.string.template_error_execute_not_supported, Toast.LENGTH_LONG).show();
        }
    }
}
