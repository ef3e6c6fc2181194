/*
 * Fills a list view with payments. Each row shows the payment's name in up to two lines, an icon
 * loaded from an address the payment provides, and the path of its parent groups when it has one.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.payments.groups.Payment;
import com.lanlalio.app.a.databinding.ItemPaymentBinding;
import com.lanlalio.app.a.util.AppUtils;

import java.util.List;

public class PaymentsListAdapter extends ArrayAdapter<Payment> {

    public PaymentsListAdapter(@NonNull Context context, int resource, @NonNull List<Payment> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        ItemPaymentBinding binding;
        Payment item = getItem(position);


        // A row is inflated only when there is no view to reuse. A reused view is bound again to
        // get the same layout's bindings.
        if (view == null) {
            binding = ItemPaymentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            view = binding.getRoot();
        } else {
            binding = ItemPaymentBinding.bind(view);
        }
        if (item != null) {
            binding.title.setText(item.getName());
            binding.title.setTextSize(14);
            binding.title.setMaxLines(2);
            // The generic icon is set first, so a reused row does not show another payment's icon
            // while the new one loads.
            binding.icon.setImageResource(R.drawable.ic_payment_other);
            String iconUri = item.getIconName(getContext());
            ImageLoader.getInstance().displayImage(iconUri, binding.icon, AppUtils.getCacheImageOptions());

            String parentTree=item.getParentTree();
            // Text and visibility are both reset in each branch, so a reused row never keeps the
            // breadcrumbs of another payment.
            if (!TextUtils.isEmpty(parentTree)) {
                binding.breadcrumbs.setVisibility(View.VISIBLE);
                binding.breadcrumbs.setText(parentTree);
            } else {
                binding.breadcrumbs.setText(null);
                binding.breadcrumbs.setVisibility(View.GONE);
            }
        }


        return view;
    }
}
