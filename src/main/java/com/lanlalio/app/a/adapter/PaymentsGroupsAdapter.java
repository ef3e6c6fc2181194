/*
 * Fills a list view with payment groups. Each row shows the group's name and an icon loaded from
 * an address the group provides.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.payments.groups.Group;
import com.lanlalio.app.a.databinding.ItemPaymentBinding;
import com.lanlalio.app.a.util.AppUtils;

import java.util.List;

public class PaymentsGroupsAdapter extends ArrayAdapter<Group> {


    public PaymentsGroupsAdapter(@NonNull Context context, int resource, @NonNull List<Group> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        ItemPaymentBinding binding;
        Group item = getItem(position);


        // A row is inflated only when there is no view to reuse. A reused view is bound again to
        // get the same layout's bindings.
        if (view == null) {
            binding = ItemPaymentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            view = binding.getRoot();
        } else {
            binding = ItemPaymentBinding.bind(view);
        }
        // A null item leaves the row exactly as it was inflated or reused.
        if (item != null) {
            // The generic icon is set first, so a reused row does not show the previous group's
            // icon while the new one loads.
            binding.icon.setImageResource(R.drawable.ic_payment_other);
            binding.title.setText(item.getName());

            String iconUri = item.getIconName(getContext());
            ImageLoader.getInstance().displayImage(iconUri, binding.icon, AppUtils.getCacheImageOptions());

        }

        return view;
    }
}
