/*
 * Shows one card's holder name, number, expiry and CVC in a bottom sheet, with a copy button for
 * each field. The number, expiry and CVC stay masked until the user flips a visibility toggle.
 * newInstance passes the details as a serializable argument, and onCreate reads them back.
 * onViewCreated closes the sheet when no details arrived; otherwise it wires the copy buttons and
 * the toggle and fills in the masked texts. Screen capture is blocked on the host activity's
 * window from onCreate until onDestroy, and on the sheet's own dialog window once the view exists.
 */
package com.lanlalio.app.a.fragment.dialog.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.cards.modern.response.CardDetailsInfo;
import com.lanlalio.app.a.databinding.BottomSheetCardDetailsBinding;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.ShareUtils;

public class CardDetailsSheet
        extends BaseBottomSheetDialogFragment<BottomSheetCardDetailsBinding> {

    public static final String TAG = "CardDetailsSheet";

    private static final String ARG_DETAIL_INFO = "detail_info";

    private CardDetailsInfo detailsInfo;

    /**
     * Use this instead of the constructor, so the details survive fragment re-creation through the
     * arguments bundle.
     */
    public static CardDetailsSheet newInstance(CardDetailsInfo cardDetailsInfo) {
        CardDetailsSheet sheet = new CardDetailsSheet();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DETAIL_INFO, cardDetailsInfo);
        sheet.setArguments(bundle);
        return sheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            // block screenshots while card details are shown
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // detailsInfo stays null when no arguments were set, and onViewCreated treats that as a
        // reason to close.
        if (getArguments() != null) {
            detailsInfo = (CardDetailsInfo) getArguments().getSerializable(ARG_DETAIL_INFO);
        }
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            // allow screenshots again
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        super.onDestroy();
    }

    @Override
    protected BottomSheetCardDetailsBinding getBinding(LayoutInflater inflater,
                                                       ViewGroup container) {
        return BottomSheetCardDetailsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // the sheet has its own window, so block screenshots there as well
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // With no details there is nothing to show or copy, so the sheet closes before any
        // listener could dereference detailsInfo.
        if (detailsInfo == null) {
            dismiss();
            return;
        }

        // The copy buttons always copy the raw values, whether or not the toggle currently shows
        // them masked.
        binding.copyHolder.setOnClickListener(v -> ShareUtils.copy(
                getContext(), detailsInfo.embossedName, R.string.card_holder_is_copied));

        binding.copyNumber.setOnClickListener(v -> ShareUtils.copy(
                getContext(), detailsInfo.cardNumber, R.string.card_number_is_copied));

        binding.copyExpire.setOnClickListener(v -> ShareUtils.copy(
                getContext(), detailsInfo.expDate, R.string.card_expire_is_copied));

        binding.copyCvcCvv.setOnClickListener(v -> ShareUtils.copy(
                getContext(), detailsInfo.cvc2, R.string.card_cvc_cvv_is_copied));

        // Tapping the wrapping view flips the toggle, and the change fires the checked-change
        // listener just as a direct tap on the toggle does.
        binding.toggleButtonWrap.setOnClickListener(v -> {
            binding.toggleButton.setChecked(!binding.toggleButton.isChecked());
        });
        binding.toggleButton.setOnCheckedChangeListener(this::onVisibilityToggleCheckedChanged);

        // Matches the unchecked branch of the toggle handler: the holder name in full and the
        // other three fields masked.
        AppUtils.setDetailInfo(binding.textHolder, detailsInfo.embossedName);
        AppUtils.setDetailInfo(binding.textNumber, detailsInfo.getCardNumberMasked());
        AppUtils.setDetailInfo(binding.textExpire, detailsInfo.getExpDateMasked());
        AppUtils.setDetailInfo(binding.textCvcCvv, detailsInfo.getCvc2Masked());
    }

    /**
     * Swaps the number, expiry and CVC between their plain and masked forms; the holder name is
     * never masked, so it is left alone. When shown, the number uses its formatted form, while
     * expiry and CVC show the raw fields.
     */
    private void onVisibilityToggleCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        AppCompatTextView textNumber = binding.textNumber;
        textNumber.setText(isChecked ?
                detailsInfo.getCardNumberFormatted() :
                detailsInfo.getCardNumberMasked());

        AppCompatTextView textExpire = binding.textExpire;
        textExpire.setText(isChecked ?
                detailsInfo.expDate :
                detailsInfo.getExpDateMasked());

        binding.textCvcCvv.setText(isChecked ?
                detailsInfo.cvc2 :
                detailsInfo.getCvc2Masked());
    }

}
