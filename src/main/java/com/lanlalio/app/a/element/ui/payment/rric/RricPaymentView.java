/*
 * Displays one saved RRIC payment as a clickable row with its organization name, account number
 * and icon, plus its amount, commission and a delete action once calculated. Calculation state is
 * not held in the view: every query looks up an RRICValue in RRICHolder by payment id and contract
 * number, so the row reflects whatever is stored at the moment of the call. Taps on the row go to
 * the listener. Taps on delete remove the stored record and ask the hosting activity's current
 * fragment to re-check selections. RricPaymentListView drives the package-private methods and
 * decides when to show the checked or default state.
 */
package com.lanlalio.app.a.element.ui.payment.rric;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.PaymentRricActivity;
import com.lanlalio.app.a.api.model.payments.form.rric.RricPayment;
import com.lanlalio.app.a.databinding.ItemPaymentRricBinding;
import com.lanlalio.app.a.fragment.activity.payment.rric.FormRricListFragment;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.payment.RRICHolder;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;
import com.lanlalio.app.a.util.realm.models.payments.RRICValue;

import java.math.BigDecimal;

public class RricPaymentView extends LinearLayout
{

    private final ItemPaymentRricBinding binding;

    private OnRricPaymentViewOnClickListener listener;

    private RricPayment rricPayment;

    /**
     * Inflates the layout only; rricPayment and listener stay null and no handlers are attached.
     */
    @Deprecated
    public RricPaymentView(Context context)
    {
        super(context);

        final LayoutInflater inflater = LayoutInflater.from(context);

        binding = ItemPaymentRricBinding.inflate(inflater, this, true);
    }

    public RricPaymentView(Context context, RricPayment rricPayment, OnRricPaymentViewOnClickListener listener)
    {
        super(context);

        final LayoutInflater inflater = LayoutInflater.from(context);

        binding = ItemPaymentRricBinding.inflate(inflater, this, true);

        this.rricPayment = rricPayment;
        this.listener = listener;

        initComponent();
    }

    private void initComponent()
    {
        TypedValue typedValue = new TypedValue();
        // Uses the theme's selectableItemBackground so the whole row gives touch feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

        setClickable(true);
        setBackgroundResource(typedValue.resourceId);

        setOnClickListener(v -> goToFormOut());

        binding.title.setText(rricPayment.organizationName.trim());
        binding.nls.setText(String.format("л.с. %s", rricPayment.paymentNls));
        // The local placeholder is set first so the row has an icon when getIconName returns null
        // or while the image loader is still fetching.
        binding.icon.setImageResource(R.drawable.ic_payment_other);

        binding.actionDelete.setOnClickListener(this::deletePayment);

        String icon = rricPayment.getIconName(getContext());
        if (icon != null)
        {
            // Loads the icon asynchronously with the shared cached-image options; the loaded image
            // replaces the placeholder.
            ImageLoader.getInstance().displayImage(icon, binding.icon, AppUtils.getCacheImageOptions());
        }
    }

    private void goToFormOut()
    {
        if (listener != null)
        {
            listener.onRricViewClick(this, rricPayment);
        }
    }

    /**
     * Returns null when no calculation is stored for this payment and contract number; every
     * caller treats that null as not calculated.
     */
    private RRICValue getCalculatedRricValue()
    {
        return RRICHolder.get(rricPayment.paymentId, "idPayment", rricPayment.contractNumber);
    }

    private void deletePayment(View view)
    {

        // The record is removed before the fragment is notified, so its re-check sees the
        // deletion.
        RRICHolder.delete(rricPayment.paymentId, "idPayment", rricPayment.contractNumber);

        // Requires this view's context to be a PaymentRricActivity, since it is cast directly.
        PaymentRricActivity activity = (PaymentRricActivity) getContext();
        FormRricListFragment fragment = (FormRricListFragment) activity.getCurrentFragment();

        if (fragment != null)
        {
            fragment.checkSelectedPayments();
        }
    }

    void setChecked()
    {
        binding.actionDelete.setVisibility(VISIBLE);
    }

    void setDefault()
    {
        binding.actionDelete.setVisibility(GONE);
        binding.amount.setText("");
        binding.commission.setText("");
        binding.commission.setVisibility(GONE);
    }

    /**
     * Also writes the amount label and shows the commission label only for a non-zero commission;
     * returns zero and leaves the labels untouched when nothing is stored.
     */
    BigDecimal getAmount()
    {
        final RRICValue value = getCalculatedRricValue();

        if (value != null)
        {
            final BigDecimal amount = value.decimalAmount();

            binding.amount.setText(String.format(getResources().getString(R.string.amount_rup), F.format(amount)));

            if (value.decimalCommission().compareTo(BigDecimal.ZERO) != 0)
            {
                binding.commission.setText(String.format(getResources().getString(R.string.amount_rup_commission), F.format(value.decimalCommission())));
                binding.commission.setVisibility(VISIBLE);
            }
            else
            {
                binding.commission.setVisibility(GONE);
            }

            return amount;
        }

        return BigDecimal.ZERO;
    }

    boolean isCalculated()
    {
        return getCalculatedRricValue() != null;
    }

    /**
     * Null means no calculation is stored.
     */
    Long getCalculationId()
    {
        final RRICValue value = getCalculatedRricValue();

        if (value != null)
        {
            return value.realmGet$idCalculation();
        }

        return null;
    }


    /**
     * Wraps the stored RRICValue as a BasketValue, or returns null when nothing is stored.
     */
    BasketValue getBasketPayment()
    {
        final RRICValue value = getCalculatedRricValue();

        if (value != null)
        {
            return new BasketValue(value);
        }

        return null;
    }

    /**
     * On Rric Payment View on click listener
     */
    public interface OnRricPaymentViewOnClickListener
    {

        /**
         * On rric view click listener event
         *
         * @param view    rric payment view
         * @param payment rric payment
         */
        void onRricViewClick(RricPaymentView view, RricPayment payment);

    }

}
