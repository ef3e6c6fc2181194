/*
 * Shows one tree-typed payment form input as a title header above a container of TreeItemView
 * rows, one per top-level ReferencedValue. The input's value becomes a typed list by serializing
 * it back to JSON and parsing it with the deserializer's tree type. When the input is expandable,
 * the header becomes a clickable toggle that starts collapsed and swaps its arrow drawable and the
 * container visibility on each tap. Otherwise the rows are always shown and the header is plain
 * text.
 */
package com.lanlalio.app.a.element.ui.payment.form.tree;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.deserializers.PaymentInputDeserializer;
import com.lanlalio.app.a.api.model.payments.form.out.Input;
import com.lanlalio.app.a.api.model.payments.form.provider.data.ReferencedValue;
import com.lanlalio.app.a.databinding.ComponentTreeBinding;
import com.lanlalio.app.a.util.EditTextUtils;

import java.lang.reflect.Type;
import java.util.List;

public class TreeView extends LinearLayout
{

    private final ComponentTreeBinding binding;

    private Input input;
    /**
     * True while the rows are hidden; it only changes for expandable inputs, where the header
     * click handler flips it after each toggle.
     */
    private boolean isCollapsed = false;

    @Deprecated
    public TreeView(Context context)
    {
        super(context);

        final LayoutInflater inflater = LayoutInflater.from(context);

        binding = ComponentTreeBinding.inflate(inflater, this, true);
    }

    public TreeView(Context context, Input input)
    {
        super(context);

        this.input = input;

        final LayoutInflater inflater = LayoutInflater.from(context);

        binding = ComponentTreeBinding.inflate(inflater, this, true);

        // Runs after inflation because it writes into the binding's views.
        initComponents();
    }

    private void initComponents()
    {
        binding.name.setText(this.input.title);

        if (this.input.expandable)
        {
            binding.services.setVisibility(GONE);

            isCollapsed = true;

            TypedValue typedValue = new TypedValue();
            // Resolves the theme's selectableItemBackground so the header shows standard touch
            // feedback once it becomes clickable.
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

            binding.name.setBackgroundResource(typedValue.resourceId);
            binding.name.setClickable(true);
            binding.name.setFocusable(true);

            // Sets the collapsed-state arrow; the click handler switches to ic_arrow_up when
            // expanding and back to this default when collapsing.
            EditTextUtils.generateSelectorInput(binding.name);

            binding.name.setOnClickListener(v ->
            {
                if (isCollapsed)
                {
                    EditTextUtils.generateSelectorInput(binding.name, R.drawable.ic_arrow_up);
                    binding.services.setVisibility(VISIBLE);
                }
                else
                {
                    EditTextUtils.generateSelectorInput(binding.name);
                    binding.services.setVisibility(GONE);
                }

                isCollapsed = !isCollapsed;
            });
        }

        // Round-trips the loosely typed value through JSON so Gson can rebuild it as a List of
        // ReferencedValue using TYPE_TREE.
        final String json = new Gson().toJson(this.input.value);
        final Type type = PaymentInputDeserializer.TYPE_TREE;

        final List<ReferencedValue> values = new Gson().fromJson(json, type);

        for (ReferencedValue value : values)
        {
            final TreeItemView treeItemView = new TreeItemView(getContext(), value);
            binding.services.addView(treeItemView);
        }
    }

}
