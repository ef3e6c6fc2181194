/*
 * Fills each row of a category list with the category's icon and text, inflating a new binding
 * only when no recycled view is given.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.lanlalio.app.a.api.model.operations.Category;
import com.lanlalio.app.a.databinding.ItemCategoryBinding;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<Category> {

    public CategoryAdapter(Context context, int resource, List<Category> items) {
        super(context, resource, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        Category item = getItem(position);
        ItemCategoryBinding binding;

        View view = convertView;

        if (view == null) {
            binding = ItemCategoryBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );

            view = binding.getRoot();
        } else {
            // A recycled row is bound again rather than inflated.
            binding = ItemCategoryBinding.bind(view);
        }

        // A null item leaves the row as it is, whether it is new or recycled.
        if (item != null) {
            binding.icon.setImageResource(item.icon);
            binding.title.setText(item.text);
        }

        return view;
    }

}
