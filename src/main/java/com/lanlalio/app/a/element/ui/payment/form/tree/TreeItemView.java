/*
 * Renders one node of a payment tree as a row with an optional icon, a name, an amount and an
 * optional currency image, then builds one nested row per child inside its sub-content container.
 * The tree is built recursively during construction, so the view hierarchy mirrors the depth of
 * the ReferencedValue data and is fixed once created.
 */
package com.lanlalio.app.a.element.ui.payment.form.tree;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanlalio.app.a.api.model.payments.form.provider.data.ReferencedValue;
import com.lanlalio.app.a.databinding.ComponentTreeItemBinding;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.F;

public class TreeItemView extends LinearLayout
{

    private final ComponentTreeItemBinding binding;

    private ReferencedValue value;

    /**
     * Inflates the layout only; value stays null and nothing is bound.
     */
    @Deprecated
    public TreeItemView(Context context)
    {
        super(context);

        final LayoutInflater inflater = LayoutInflater.from(context);

        binding = ComponentTreeItemBinding.inflate(inflater, this, true);
    }

    public TreeItemView(Context context, ReferencedValue value)
    {
        super(context);

        final LayoutInflater inflater = LayoutInflater.from(context);

        binding = ComponentTreeItemBinding.inflate(inflater, this, true);

        // Must be set before initComponents runs, because that method reads it throughout.
        this.value = value;

        initComponents();
    }

    private void initComponents()
    {
        if (value.icon != null)
        {
            // The icon name becomes a drawable resource name by prefixing "ic_media_"; a name with
            // no matching resource hides the icon rather than leaving an empty slot.
            final Drawable drawable = DrawableUtils.getDrawableByName(getContext(), "ic_media_" + value.icon);
            if (drawable != null)
            {
                binding.icon.setImageDrawable(drawable);
            }
            else
            {
                binding.icon.setVisibility(GONE);
            }
        }
        else
        {
            binding.icon.setVisibility(GONE);
        }

        if (value.title != null)
        {
            // With a title the row reads "title - value", for example title "Water" and value
            // "1234" give "Water - 1234"; trim only strips the outer ends.
            binding.name.setText(String.format("%s - %s", value.title, value.value).trim());
        }
        else
        {
            binding.name.setText(value.value.trim());
        }

        binding.amount.setText(F.format(value.amount));

        final Drawable drawable = DrawableUtils.getCurrencyDrawable(getContext(), value.currencyId);
        if (drawable != null)
        {
            binding.currency.setImageDrawable(drawable);
        }
        else
        {
            binding.currency.setVisibility(GONE);
        }


        // Each child constructs its own TreeItemView, which recurses into its own children in
        // turn.
        for (ReferencedValue referencedValue : value.childs)
        {
            final TreeItemView treeItemView = new TreeItemView(getContext(), referencedValue);
            binding.subContent.addView(treeItemView);
        }
    }

}
