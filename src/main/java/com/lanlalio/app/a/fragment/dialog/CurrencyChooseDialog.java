/*
 * Lists every AppConstants.Currency value in a ListView and reports the tapped one to a listener
 * before closing. The listener is passed through the constructor. The no-argument constructor
 * leaves it null, and a tap then only closes the dialog.
 */
package com.lanlalio.app.a.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.CurrencyListAdapter;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.databinding.DialogCurrencyChooserBinding;
import com.lanlalio.app.a.util.ViewUtils;

public class CurrencyChooseDialog extends BaseDialogFragment<DialogCurrencyChooserBinding> {
    public static final String TAG = "CurrencyChooseDialog";

    public interface OnCurrencyChooseClickListener {
        void onCurrencyItemClicked( AppConstants.Currency item );
    }


    /**
     * Final and set only by a constructor, so it cannot be attached after the dialog is created.
     */
    private final OnCurrencyChooseClickListener _listener;

    public CurrencyChooseDialog(OnCurrencyChooseClickListener listener) {
        this._listener = listener;
    }

    public CurrencyChooseDialog() {
        this(null);
    }

    @Override
    protected DialogCurrencyChooserBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCurrencyChooserBinding.inflate(inflater,container,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Kept final so the click handler indexes the same array the adapter shows; position 0
        // maps to the first enum constant.
        final AppConstants.Currency[] list = AppConstants.Currency.values();
        CurrencyListAdapter adapter = new CurrencyListAdapter(activity,R.layout.item_currency_chooser,list);
        binding.dialogCurrencies.setAdapter( adapter );
        // Sizes the list to its rows so every currency shows inside the dialog.
        ViewUtils.setListViewHeightBasedOnItems( binding.dialogCurrencies );
        binding.dialogCurrencies.setOnItemClickListener( (parent, view1, position, id) -> {
            if (_listener != null) {
                _listener.onCurrencyItemClicked( list[position] );
            }
            dismiss();
        } );

        return view;
    }
}
