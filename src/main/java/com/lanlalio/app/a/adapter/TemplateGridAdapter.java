/*
 * Shows templates in an ArrayAdapter list or grid, ordered by the number formed from the digits in
 * each template's name. The constructor sorts the given list in place, and ArrayAdapter keeps that
 * same list as its contents. getView fills each cell with the name, pinned and in-basket markers,
 * and a default icon that is replaced by a downloaded one when an icon address can be found.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.templates.Template;
import com.lanlalio.app.a.databinding.ItemTemplateBinding;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TemplateGridAdapter extends ArrayAdapter<Template> {

    public TemplateGridAdapter(@NonNull Context context, int resource, List<Template> objects) {
        super(context, resource, objects);

        // Sorting runs after super on the same list instance the adapter holds, so the adapter
        // shows the sorted order and the caller's list is reordered too.
        Collections.sort(objects, new Comparator<Template>() {
            @Override
            public int compare(Template o1, Template o2) {
                return extractInt(o1) - extractInt(o2);
            }

            // Digits anywhere in the name are joined, so "A1-b2" gives 12 and sorts after "Z3",
            // which gives 3; results are never negative, so the subtraction in compare stays
            // within int range.
            int extractInt(Template s) {
                String number = s.realmGet$name().replaceAll("\\D", "");
                // return 0 if no digits found
                if (number.isEmpty()) return 0;
                // numbers too large to parse sort last
                int value = Integer.MAX_VALUE;
                try {
                    value = Integer.parseInt(number);
                } catch (NumberFormatException ignored) {
                }
                return value;
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Template template = getItem(position);

        ItemTemplateBinding binding;
        View view;

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            binding = ItemTemplateBinding.inflate(inflater, parent, false);
            view = binding.getRoot();
        } else {
            // A recycled row is rebound instead of inflated again, so it must come from the same
            // item layout.
            binding = ItemTemplateBinding.bind(convertView);
            view = convertView;
        }

        if (template != null) {
            binding.title.setText(template.realmGet$name());
            // The default is set first so a recycled cell never keeps the previous template's
            // image while the new one loads or when no address is found.
            binding.icon.setImageResource(R.drawable.ic_template_default);
            // The marker shows only when showOnMain equals 1; any other value hides it.
            binding.pinnedIndicator.setVisibility(template.realmGet$showOnMain() == 1 ? View.VISIBLE : View.GONE);
            binding.inBasketIndicator.setVisibility(BasketHolder.hasTemplateInBasket(template.realmGet$id()) ? View.VISIBLE : View.GONE);

            String typeUrl;
            String density = DimensionUtils.getDensityString(getContext());
            // With no density string no download is requested and the default icon stays; type 0
            // takes its address from the template, and every other type builds one from the
            // density and the type number.
            if (density != null) {
                if (template.realmGet$typeOfTemplate() == 0)
                    typeUrl = template.getIconName(getContext());
                else
                    typeUrl = F.templateIconUrl(density, template.realmGet$typeOfTemplate());
                if (typeUrl != null)
                    ImageLoader.getInstance().displayImage(typeUrl, binding.icon, AppUtils.getCacheImageOptions());
            }
        }

        return view;
    }

}
