/*
 * Asks for a money amount in a currency-labelled field and passes both the formatted text and the
 * BigDecimal value to a listener. The newInstance overloads all lead to the eight-argument form,
 * filling in null for the title, tag, payload, maximum and button text, and true for hasDecimals,
 * where those are not given. onCreateView sets up the view from those fields. validateAmount runs
 * on each text change and turns the confirm button on or off. confirm reads the value, calls the
 * listener with the caller's tag and payload, and closes, or shows an inline error if the value
 * cannot be read.
 */
package com.lanlalio.app.a.fragment.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.DialogSummInputBinding;
import com.lanlalio.app.a.util.DrawableUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountInputDialog extends BaseDialogFragment<DialogSummInputBinding> {
    public static final String TAG = "AmountInputDialog";
    private OnAmountInputListener mListener;
    /**
     * Opaque object handed back unchanged in the callback, so the caller can link the result to
     * its own context.
     */
    private Object mPayload;
    private Integer mCurrency;
    private String mTitle;
    private String mTag;
    /**
     * When false, the input accepts no decimal places and the formatted result uses zero decimals.
     */
    private boolean hasDecimals;
    /**
     * Inclusive upper bound; null means no limit.
     */
    private BigDecimal mMaximumAmount;
    private String mConfirmButtonTitle;

    public AmountInputDialog() {
    }

    public interface OnAmountInputListener {
        void onAmountInputComplete(String amount,
                                   BigDecimal amountDecimal,
                                   String tag,
                                   Object payload );
    }

    public static AmountInputDialog newInstance(
            OnAmountInputListener listener,
            Integer currency,
            String tag ) {
        return newInstance( listener, null, currency, tag );
    }

    public static AmountInputDialog newInstance(
            OnAmountInputListener listener,
            String title,
            Integer currency,
            String tag ) {
        return newInstance( listener, title, currency, tag, true );
    }

    public static AmountInputDialog newInstance(
            OnAmountInputListener listener,
            String title,
            Integer currency,
            String tag,
            boolean hasDecimals ) {
        return newInstance( listener, title, currency, tag, hasDecimals, null, null, null );
    }

    public static AmountInputDialog newInstance(
            OnAmountInputListener listener,
            String title,
            Integer currency,
            boolean hasDecimals,
            Object payload ) {
        // This overload leaves the tag null, so callers that use it tell results apart by payload.
        return newInstance( listener, title, currency, null, hasDecimals, payload, null, null );
    }

    public static AmountInputDialog newInstance(
            OnAmountInputListener listener,
            String title,
            Integer currency,
            String tag,
            boolean hasDecimals,
            Object payload,
            BigDecimal maximum,
            String confirmButtonTitle){

        AmountInputDialog dialog = new AmountInputDialog();
        dialog.mListener = listener;
        dialog.mCurrency = currency;
        dialog.mTitle = title;
        dialog.mTag = tag;
        dialog.mPayload = payload;
        dialog.hasDecimals = hasDecimals;
        dialog.mMaximumAmount = maximum;
        dialog.mConfirmButtonTitle = confirmButtonTitle;

        return dialog;
    }

    @Override
    protected DialogSummInputBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSummInputBinding.inflate(inflater,container,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        binding.currencyFlag.setImageResource( DrawableUtils.getCurrencyImage( activity, mCurrency ) );

        // A null title hides the title view altogether rather than showing it empty.
        if( mTitle == null ) {
            binding.title.setVisibility( View.GONE );
        } else {
            binding.title.setText( mTitle );
        }

        if(!hasDecimals) {
            binding.amountInput.setMaxDecimal(0);
        }

        if(mConfirmButtonTitle != null) {
            binding.actionConfirm.setText(mConfirmButtonTitle);
        }

        if(mMaximumAmount != null) {
            binding.message.setVisibility( View.VISIBLE );
            // The maximum is shown rounded half up to two places, for example 1234.5 shows as
            // "1234.50" and 10.005 as "10.01"; the comparison in validateAmount uses the unrounded
            // value.
            binding.message.setText(
                    String.format(
                            activity.getString(R.string.input_text_maximum_amount ),
                            mMaximumAmount.setScale(2, RoundingMode.HALF_UP ).toString()) );
        }

        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation runs in both onTextChanged and afterTextChanged, so the button state
                // always follows the latest text.
                validateAmount();
            }
            @Override
            public void afterTextChanged(Editable s) {
                validateAmount();
            }
        });
        showKeyboard( binding.amountInput );

        binding.actionCancel.setOnClickListener( this::close );
        binding.actionConfirm.setOnClickListener( this::confirm );

        return view;
    }

    /**
     * Clears any error left by confirm, then enables confirm only for a non-zero amount no larger
     * than the maximum. With a maximum of 100, an input of 100 is allowed and 100.01 is not,
     * because compareTo returns 1.
     */
    private void validateAmount() {
        binding.amountInputWrap.setErrorEnabled( false );

        if(binding.amountInput.isAmountZero()) {
            binding.actionConfirm.setEnabled( false );
        } else if( mMaximumAmount != null
                && binding.amountInput.getValueDecimal().compareTo( mMaximumAmount ) > 0 ) {
            binding.actionConfirm.setEnabled( false );
        } else {
            binding.actionConfirm.setEnabled( true );
        }
    }

    private void close( View v ) { dismiss(); }


    private void confirm( View v ) {
        try {

            BigDecimal amountDecimal;
            String amountFormatted;

            amountDecimal = binding.amountInput.getValueDecimal();

            // With decimals off, formatting is asked for zero decimal places, so the string
            // matches the whole-number input.
            amountFormatted = hasDecimals
                              ? binding.amountInput.getValueFormattedString( "" )
                              : binding.amountInput.getValueFormattedString( 0, "");

            if(mListener != null) {
                mListener.onAmountInputComplete( amountFormatted, amountDecimal, mTag, mPayload );
            }

            // The dialog closes only after the listener has returned without throwing; an
            // exception from the listener lands in the catch blocks and leaves the dialog open.
            dismiss();

        } catch (NumberFormatException e) {
            binding.amountInputWrap.setError("Введите корректную сумму");
            binding.amountInputWrap.setErrorEnabled( true );
        } catch (Exception e) {
            // Any other exception shows its own message as the inline error.
            binding.amountInputWrap.setError(e.getMessage());
            binding.amountInputWrap.setErrorEnabled( true );
        }
    }

}
