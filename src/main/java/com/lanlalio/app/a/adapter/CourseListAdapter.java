/*
 * Renders exchange-rate rows in an ArrayAdapter, showing flag, currency abbreviation, and buy and
 * sell rates per unit for one fixed rate category. The category, given at construction, picks the
 * number format and decides whether the buy or the sell column is hidden.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.lanlalio.app.a.api.model.course.ExchangeRateValue;
import com.lanlalio.app.a.databinding.ItemCourseBinding;
import com.lanlalio.app.a.util.DrawableUtils;

import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

public class CourseListAdapter extends ArrayAdapter<ExchangeRateValue> {

    private final int currentCategory;

    public CourseListAdapter(Context context, int resource, List<ExchangeRateValue> objects, int currentCategory) {
        super(context, resource, objects);
        this.currentCategory = currentCategory;
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        ExchangeRateValue item = getItem(position);
        ItemCourseBinding binding;

        // Inflates only for a new row; a recycled view is reused through its existing binding.
        if (view == null) {
            binding = ItemCourseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            view = binding.getRoot();
        } else {
            binding = ItemCourseBinding.bind(view);
        }

        if (item != null) {
            String format = ExchangeRateValue.getFormatForExchangeRateType(currentCategory);

            // Some rate categories have only one side of the quote
            switch (currentCategory) {
                // Categories 1, 3, 10 and 11 hide buy, and 7 and 12 hide sale. Any other category
                // shows both.
                case 1:
                case 3: {
                    binding.buy.setVisibility(View.GONE);
                    break;
                }

                case 7: {
                    binding.sale.setVisibility(View.GONE);
                    break;
                }

                case 10:
                case 11: {
                    binding.buy.setVisibility(View.GONE);
                    break;
                }

                case 12: {
                    binding.sale.setVisibility(View.GONE);
                    break;
                }
            }

            // If the flag cannot be resolved, the error is printed and the rest of the row is
            // still filled in.
            try {
                binding.currencyFlag.setImageResource(DrawableUtils.getCurrencyImage(getContext(), item.code));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            binding.currencyAbbr.setText(item.abbr);
            // Each rate is rounded to four decimals, half-even, then divided by tarif to give a
            // per-unit value. For example, buy 17.25 with tarif 100 gives 0.1725 before
            // formatting. Locale.US keeps a dot as the decimal separator in every device language.
            binding.buy.setText(String.format(Locale.US, format, item.buy.setScale(4, RoundingMode.HALF_EVEN).floatValue() / item.tarif.floatValue()));
            binding.sale.setText(String.format(Locale.US, format, item.sale.setScale(4, RoundingMode.HALF_EVEN).floatValue() / item.tarif.floatValue()));
        }

        return view;
    }
}
