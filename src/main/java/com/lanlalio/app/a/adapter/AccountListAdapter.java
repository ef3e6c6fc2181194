/*
 * Fills each row of an account chooser list from an AccountItem and reuses the binding of a
 * recycled view when one is passed in. Card items show their number and their own icon resource.
 * Other items show the display identifier and a currency image. Both kinds then show the card name
 * and the display amount.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.databinding.ItemAccountChooserBinding;
import com.lanlalio.app.a.util.DrawableUtils;

import java.util.List;

public class AccountListAdapter extends ArrayAdapter<AccountItem> {

    public AccountListAdapter(Context context, int resource, List<AccountItem> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountItem item = getItem(position);

        ItemAccountChooserBinding binding;

        View view = convertView;

        if (view == null) {
            binding = ItemAccountChooserBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false)
            ;

            view = binding.getRoot();
        } else {
            // bind() attaches a binding to the recycled row instead of inflating a new one.
            binding = ItemAccountChooserBinding.bind(view);
        }

        if (item != null) {
            // Cards carry their icon directly, while accounts resolve it from their currency.
            if (item.isCard) {
                binding.number.setText(item.number);
                binding.flag.setImageResource(item.icon);
            } else {
                binding.number.setText(item.getDisplayAccountIdentifier());

                // If the currency image lookup throws, the trace is printed and the row is still
                // filled with name and balance below.
                try {
                    binding.flag.setImageResource(
                            DrawableUtils.getCurrencyImage(
                                    getContext(),
                                    item.currency
                            )
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            binding.name.setText(item.cardName);
            binding.balance.setText(item.getDisplayAmount());
        }

        return view;
    }
}
