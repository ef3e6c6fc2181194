/*
 * Shows a dialog that confirms an operation with a code and lets the user pick a sign type when
 * more than one is offered. The result goes to a Verifiable callback as a Sign together with the
 * argument bundle. onCreate reads the types, preselected type, code type and session key from the
 * arguments, and onCreateView picks a type. switchTypes then records the analytics method and, for
 * SMS, reuses the key or requests a new code; for the authenticator it shows a hint. Before the
 * callback runs, the bundle receives the chosen type and key, so the caller gets them back with
 * the Sign.
 */
package com.lanlalio.app.a.fragment.dialog.verify;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignCode;
import com.lanlalio.app.a.api.model.confirmation.response.SignType;
import com.lanlalio.app.a.databinding.DialogVerifyBinding;
import com.lanlalio.app.a.fragment.dialog.BaseDialogFragment;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.RegexInputFilter;
import com.lanlalio.app.a.util.analytics.answers.VerificationEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyDialog extends BaseDialogFragment<DialogVerifyBinding> {

    private List<SignType> mSignTypes;
    private SignType mSelectedSignType;
    private String mCodeType;
    private Long mSessionKey;
    private Verifiable mVerifiable;
    /**
     * Set by the caller and returned with onVerifyError so the caller can tell which operation's
     * SMS request failed.
     */
    private String mOperationTag;

    /**
     * Arguments wrapper that is read in onCreate, changed by switchTypes and onVerify, and then
     * handed to the callback.
     */
    private VerificationBundle mBundle;

    public void setVerifiable(Verifiable verifiable) {
        this.mVerifiable = verifiable;
    }

    public void setOperationTag(String tag){
        this.mOperationTag = tag;
    }

    @Override
    protected DialogVerifyBinding getBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return DialogVerifyBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = new VerificationBundle(getArguments());
        mSignTypes = mBundle.getSignTypes();
        mSelectedSignType = mBundle.getSelectedSignType();
        mCodeType = mBundle.getCodeType();
        mSessionKey = mBundle.getSessionKey();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Without a preselected type, SignType.mainConfirm picks one from the list; if it still
        // gives null, no type is set up, no SMS is requested and the selector gets no click
        // handler.
        if (mSelectedSignType == null)
            mSelectedSignType = SignType.mainConfirm(mSignTypes);
        if (mSelectedSignType != null) {
            switchTypes(mSelectedSignType.getTypeId());
            EditTextUtils.generateSelectorInput(binding.verifyType);
            binding.verifyType.setOnClickListener(this::changeSignType);
            binding.verifyType.setText(mSelectedSignType.getTypeName());
        }

        // The type selector appears only for two or more types; mSignTypes must be non-null here.
        if (mSignTypes.size() > 1)
            binding.verifyTypeWrap.setVisibility(View.VISIBLE);

        binding.verifyCode.setFilters(new InputFilter[]{new RegexInputFilter(RegexInputFilter.PATTERN_VERIFY_CODE)});

        binding.btnVerify.setOnClickListener((view1) -> onVerify());
        binding.btnVerifyCancel.setOnClickListener(this::onCancel);
        binding.verifyCode.setOnEditorActionListener(this::onCodeAction);
        return view;
    }

    private void switchTypes(int typeId) {
        switch (typeId) {
            case 1: // SMS
                // Type 1 is SMS. A key from the arguments or an earlier reply is reused for the
                // hint, so switching back to SMS does not send a second message.
                mBundle.putVerificationEventMethod(VerificationEvent.Method.sms);
                if(mSessionKey != null) {
                    binding.verifyCodeWrap.setHint(String.format(
                            activity.getString(R.string.dialog_verify_with_session), mSessionKey
                    ));
                } else {
                    getSMS();
                }
                break;
            case 2: // authenticator (TOTP)
                // Type 2 needs no request, only the authenticator hint; any other id changes
                // nothing.
                mBundle.putVerificationEventMethod(VerificationEvent.Method.authenticator);
                binding.verifyCodeWrap.setHint(activity.getString(R.string.dialog_verify_with_totp));
                break;
        }
    }

    private void getSMS() {
        showLoad();
        // mCodeType from the arguments selects which sign code the service sends.
        getService().getSignCode(mCodeType).enqueue(new Callback<SignCode>() {
            @Override
            public void onResponse(Call<SignCode> call, Response<SignCode> response) {
                // A null binding leaves no view to update, so the reply is dropped.
                if(binding == null) return;
                
                showComplete();
                // A 401, an empty body or a missing sign key is reported with the operation tag,
                // and the dialog closes with state loss allowed because the reply may arrive after
                // the state was saved.
                if(response.code() == 401 || response.body() == null || response.body().getSignKey() == null) {
                    if (mVerifiable != null)
                        mVerifiable.onVerifyError(mOperationTag, "Ошибка отправки СМС");
                    dismissAllowingStateLoss();
                } else {
                    // The stored key is reused by later switches to SMS and sent in the Sign.
                    mSessionKey = response.body().getSignKey();
                    if (isAdded()) {
                        binding.verifyCodeWrap.setHint(String.format(
                                activity.getString(R.string.dialog_verify_with_session), mSessionKey
                        ));
                    }
                }
            }

            @Override
            public void onFailure(Call<SignCode> call, Throwable throwable) {
                if(binding == null) return;

                showComplete();
                // A connection failure shows a toast and closes without telling the callback.
                AppUtils.showToast(activity,R.string.global_error_server_connection);
                dismissAllowingStateLoss();
            }
        });
    }

    private void changeSignType(View v) {
        PopupMenu popupMenu = new PopupMenu(activity, binding.verifyType);
        for (SignType type : mSignTypes) {
            // Each item's id is the sign type id, so the clicked item maps straight back to
            // switchTypes.
            popupMenu.getMenu().add(
                    Menu.NONE, type.getTypeId(), Menu.NONE, type.getTypeName()
            );
        }

        popupMenu.setOnMenuItemClickListener((menuItem) -> {
            switchTypes(menuItem.getItemId());
            // The selector label becomes the item title, which onVerify later matches by name.
            binding.verifyType.setText(menuItem.getTitle());
            return super.onContextItemSelected(menuItem);
        });

        popupMenu.show();
    }

    private boolean onCodeAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            onVerify();
            return true;
        }
        return false;
    }

    private void onVerify() {
        // The type is found from the selector's text, not from mSelectedSignType; if no name
        // matches, type is null and id 1 is sent.
        SignType type = SignType.selectedEntryByName(mSignTypes,
                EditTextUtils.getStringFromInput(binding.verifyType)
        );
        String code = EditTextUtils.getStringFromInput(binding.verifyCode);

        // An empty code only shows a toast; with no callback nothing happens and the dialog stays
        // open.
        if(TextUtils.isEmpty(code))
            AppUtils.showToast(activity, R.string.dialog_verify_code_empty);
        else if (mVerifiable != null) {
            // These are written into the bundle before it is handed over, so the callback sees the
            // chosen type and the current key.
            mBundle.putSelectedSignType(type);
            mBundle.putSessionKey(mSessionKey);

            // Example: type id 2 with code "123456" gives a Sign with type id 2, the current
            // session key and the number 123456; the key stays null if no SMS code was ever
            // obtained.
            mVerifiable.setVerify(
                    new Sign(type != null ? (int) type.getTypeId() : 1, mSessionKey, Long.parseLong(code)),
                    mBundle
            );
            dismiss();
        }
    }

    private void onCancel(View view) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void showLoad() {
        // INVISIBLE keeps the fields' space in the layout while the spinner shows.
        binding.verifyFields.setVisibility(View.INVISIBLE);
        binding.verifyLoading.setVisibility(View.VISIBLE);
    }

    private void showComplete() {
        binding.verifyFields.setVisibility(View.VISIBLE);
        // GONE removes the loading view from the layout once the fields return.
        binding.verifyLoading.setVisibility(View.GONE);
    }
}
