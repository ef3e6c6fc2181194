/*
 * Builds one FormCounterView for each meter counter described by a payment form input and collects
 * their current readings. The input's raw value becomes a Counter list by serializing it to JSON
 * with Gson and parsing that JSON as PaymentInputDeserializer.TYPE_COUNTER. Each counter view
 * takes the input's editable flag.
 */
package com.lanlalio.app.a.element.ui.payment.form.counter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.deserializers.PaymentInputDeserializer;
import com.lanlalio.app.a.api.model.payments.form.out.Input;
import com.lanlalio.app.a.api.model.payments.form.provider.data.Counter;
import com.lanlalio.app.a.databinding.ComponentCounterBagBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountersView extends LinearLayout {
    private final List<FormCounterView> counters = new ArrayList<>();
    private final ComponentCounterBagBinding binding;

    private Input input;
    private List<Counter> counterList;

    /**
     * Inflates only the layout; input and the counter list stay null and no counter views are
     * added.
     */
    @Deprecated
    public CountersView(Context context) {
        super(context);
        binding = ComponentCounterBagBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public CountersView(Context context, Input input) {
        super(context);
        binding = ComponentCounterBagBinding.inflate(LayoutInflater.from(context), this, true);
        this.input = input;

        counterList = new GsonBuilder().create().fromJson(
                new GsonBuilder().create().toJson(input.value),
                PaymentInputDeserializer.TYPE_COUNTER
        );
        initComponents();
    }

    private void initComponents() {
        for (Counter counter : counterList) {
            FormCounterView counterView = new FormCounterView(getContext(), counter, input.editable);
            counters.add(counterView);
            binding.counterBag.addView(counterView);
        }
    }

    /**
     * Results are keyed by counter type.
     */
    public HashMap<String, Integer> getResult() throws NumberFormatException {
        return getResult(false);
    }

    /**
     * Reads each counter in order, keyed by id when deltaByCounterId is true and by type
     * otherwise; a later counter with the same key replaces an earlier one. A
     * NumberFormatException from an empty field stops the loop and propagates. Negative readings
     * still go into the map, and one warning is shown after the loop.
     */
    public HashMap<String, Integer> getResult(boolean deltaByCounterId) throws NumberFormatException {
        HashMap<String, Integer> result = new HashMap<>();
        boolean hasNegative = false;

        for (FormCounterView counter : counters) {
            Integer resultValue = counter.getResultValue();
            if (deltaByCounterId) {
                result.put(counter.getCounterId(), resultValue);
            } else {
                result.put(counter.getCounterType(), resultValue);
            }
            if (resultValue.compareTo(0) < 0) {
                hasNegative = true;
            }
        }
        if (hasNegative) {
            showNegativeWarning();
        }
        return result;
    }

    /**
     * A dialog with one dismiss button; it does not change the returned result.
     */
    private void showNegativeWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(R.string.title_attention)
                .setMessage(R.string.component_counters_view_message_negative_value)
                .setPositiveButton(R.string.action_understand, null);

        builder.create().show();
    }
}
