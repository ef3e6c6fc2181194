/*
 * Builds a container's child views from a list of field models, using the factory and the
 * implementer's watcher. Each call replaces the container's earlier children, so it can be
 * repeated when the field set changes. The top-level form uses it, and so do select fields for the
 * fields of the chosen option.
 */
package com.lanlalio.app.a.element.ui.credit.request;

import android.view.View;
import android.view.ViewGroup;

import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestAmountField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestFieldType;

import java.util.List;

public interface CreditRequestFieldViewGroup {

    CreditFormWatcher getCreditFormChangeListener();

    default void addFields(ViewGroup viewGroup, List<CreditRequestField> fields, ViewGroup.LayoutParams layoutParams) {
        if (viewGroup == null) {
            return;
        }
        // Old children are removed before the empty check, so an empty or null list also clears a
        // container that was filled earlier.
        viewGroup.removeAllViews();
        if (fields == null || fields.isEmpty()) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        viewGroup.setVisibility(View.VISIBLE);

        for (CreditRequestField field : fields) {
            CreditRequestFieldView<?, ? extends View> fieldView = CreditRequestFieldFabric.field(viewGroup.getContext(), field, getCreditFormChangeListener());
            // Types the factory doesn't support produce no view and are left out silently.
            if (fieldView == null) {
                continue;
            }

            if (field.type != null) {
                // Amount fields flagged as limits send their value to the watcher before the view
                // is added. If both flags are set, only the maximum is reported.
                if (CreditRequestFieldType.amount.equals(field.type) && getCreditFormChangeListener() != null) {
                    CreditRequestAmountField amountField = (CreditRequestAmountField) field;
                    if (amountField.isMaximum) {
                        getCreditFormChangeListener().onAmountMaxChanged(amountField.value);
                    } else if (amountField.isMinimum) {
                        getCreditFormChangeListener().onAmountMinChanged(amountField.value);
                    }
                }
            }


            viewGroup.addView(fieldView.getView(), layoutParams);
        }
    }
}
