/*
 * Stacks one RricPaymentView per payment of a FormRric vertically and answers questions about the
 * whole set. A payment counts as selected when its row finds a calculated record in storage.
 * checkCalculatedPayments refreshes every row's look from that state and totals the amounts, while
 * the two getters collect the calculation ids and basket entries of the same rows in display
 * order. Each query rereads storage through the rows, so results follow the latest saves and
 * deletions.
 */
package com.lanlalio.app.a.element.ui.payment.rric;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanlalio.app.a.api.model.payments.form.rric.FormRric;
import com.lanlalio.app.a.api.model.payments.form.rric.RricPayment;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.ViewUtils;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RricPaymentListView extends LinearLayout
{

    private FormRric formRric;

    /**
     * Holds the same rows in the same order as the child views; the query methods walk this list.
     */
    private List<RricPaymentView> paymentsView;

    /**
     * Leaves formRric and paymentsView null, so the query methods must not be called on a view
     * built this way.
     */
    public RricPaymentListView(Context context)
    {
        super(context);
    }

    public RricPaymentListView(Context context, FormRric formRric, RricPaymentView.OnRricPaymentViewOnClickListener listener)
    {
        super(context);

        this.formRric = formRric;
        this.paymentsView = new ArrayList<>();

        initComponent(listener);
    }

    private void initComponent(RricPaymentView.OnRricPaymentViewOnClickListener listener)
    {
        setLayoutParams(ViewUtils.LAYOUT_MATCH_PARENT);
        setOrientation(LinearLayout.VERTICAL);

        for (RricPayment payment : formRric.payments)
        {
            final RricPaymentView view = new RricPaymentView(getContext(), payment, listener);
            paymentsView.add(view);
            addView(view);
        }
    }

    /**
     * Example: rows with stored amounts 10.50 and 4.25 plus one unstored row put F.format of 14.75
     * into editText and return true; with no stored rows the field gets F.format of zero and the
     * result is false.
     */
    public boolean checkCalculatedPayments(AppCompatEditText editText)
    {
        boolean result = false;
        BigDecimal sum = BigDecimal.ZERO;

        for (RricPaymentView paymentView : paymentsView)
        {
            if (paymentView.isCalculated())
            {
                // getAmount also fills the row's amount and commission labels, so this call both
                // reads and redraws the row.
                final BigDecimal amount = paymentView.getAmount();

                paymentView.setChecked();
                sum = sum.add(amount);

                result = true;
            }
            else
            {
                // Clears the labels and hides the delete action on rows without a record.
                paymentView.setDefault();
            }
        }

        if (editText != null)
        {
            editText.setText(F.format(sum));
        }

        return result;
    }

    public List<Long> getSelectedCalculationIDs()
    {
        final List<Long> result = new ArrayList<>();

        for (RricPaymentView paymentView : paymentsView)
        {
            if (paymentView.isCalculated())
            {
                result.add(paymentView.getCalculationId());
            }
        }

        return result;
    }

    public List<BasketValue> getSelectedPaymentBasket()
    {
        final List<BasketValue> result = new ArrayList<>();

        for (RricPaymentView view : paymentsView)
        {
            if (view.isCalculated())
            {
                result.add(view.getBasketPayment());
            }
        }

        return result;
    }

}
