/*
 * Adapts a fixed array of currencies into chooser rows that show each currency's flag image and
 * title. A recycled row's binding is reused when one is passed in, and a new row is inflated
 * otherwise.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.databinding.ItemCurrencyChooserBinding;

public class CurrencyListAdapter extends ArrayAdapter<AppConstants.Currency> {

    public CurrencyListAdapter(Context context, int resource, AppConstants.Currency[] objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        AppConstants.Currency item = getItem(position);
        ItemCurrencyChooserBinding binding;

        if (view == null) {
            binding = ItemCurrencyChooserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            view = binding.getRoot();
        } else {
            binding = ItemCurrencyChooserBinding.bind(view);
        }

        // A null item leaves the recycled view's previous content unchanged.
        if (item != null) {
            // getFlag supplies a drawable resource id, which is passed straight to
            // setImageResource.
            binding.flag.setImageResource(item.getFlag());
            binding.name.setText(item.title());
        }

        return view;
    }
}
