/*
 * Shows a dialog that asks for a verification code sent to one contact and hands the entered code
 * back through a VerifiableContact callback. The getInstance factories store the contact, an
 * optional session key and the check type in the fragment arguments, and onCreate reads them back.
 * When the view is ready, showSession either shows the known session key in the hint or asks the
 * service for a new sign code, and a successful reply sets mSessionKey. onVerify then passes that
 * key, the code, the contact and the resolved CheckType to the callback. Errors and the code reach
 * the caller only if setVerifiable was called before these steps run.
 */
package com.lanlalio.app.a.fragment.dialog.verify;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.confirmation.request.CheckPhoneRequest;
import com.lanlalio.app.a.api.model.confirmation.response.SignCode;
import com.lanlalio.app.a.databinding.DialogVerifyBinding;
import com.lanlalio.app.a.fragment.dialog.BaseDialogFragment;
import com.lanlalio.app.a.fragment.dialog.verify.VerifyContact.CheckType;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.RegexInputFilter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyContactDialog extends BaseDialogFragment<DialogVerifyBinding> {
    public final static String TAG = VerifyContact.class.getName();

    /**
     * Fallbacks used by onCreate when the arguments lack a contact type id or check method; both
     * come from CheckType.PHONE, so missing values are treated as a phone check.
     */
    private final static int default_contactType = CheckType.PHONE.getTypeId();
    private final static String default_checkType = CheckType.PHONE.getTypeMethod();

    private String mContact;
    private int mContactType;
    private String mCheckType;
    /**
     * Null until known: either passed in through the arguments or taken from the sign code
     * response, then shown in the hint and sent with the code.
     */
    private Long mSessionKey;
    private VerifiableContact mVerifiable;

    /**
     * Each shorter overload delegates to the full factory, filling in a null session key and/or
     * CheckType.PHONE.
     */
    public static VerifyContactDialog getInstance(String contact) {
        return getInstance(contact, null, CheckType.PHONE);
    }

    public static VerifyContactDialog getInstance(String contact, String sessionKey) {
        return getInstance(contact, sessionKey, CheckType.PHONE);
    }

    public static VerifyContactDialog getInstance(String contact, CheckType contactType) {
        return getInstance(contact, null, contactType);
    }

    /**
     * Stores each value under the key that onCreate reads back, so the values survive fragment
     * recreation; contactType must be non-null because its id and method are read here.
     */
    public static VerifyContactDialog getInstance(String contact, String sessionKey, CheckType contactType) {
        Bundle bundle = new Bundle();
        bundle.putString("session", sessionKey);
        bundle.putString("check_contact", contact);
        bundle.putInt("check_contact_type", contactType.getTypeId());
        bundle.putString("check_type", contactType.getTypeMethod());

        VerifyContactDialog instance = new VerifyContactDialog();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Привязываем callbacks после завершения проверки
     */
    public void setVerifiable(VerifiableContact verifiable) {
        // The callback is kept only in this field, not in the arguments, so after the fragment is
        // recreated it stays null until set again.
        mVerifiable = verifiable;
    }

    @Override
    protected DialogVerifyBinding getBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return DialogVerifyBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerificationBundle bundle = new VerificationBundle(getArguments());

        mSessionKey = bundle.getSessionKey();
        mContact = bundle.getString("check_contact");
        // Missing keys fall back to the PHONE defaults above.
        mContactType = bundle.getInt("check_contact_type", default_contactType);
        mCheckType = bundle.getString("check_type", default_checkType);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside does not close the dialog, so a stray tap cannot drop the pending code
        // entry.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Limits what can be typed into the code field to the verify code pattern.
        binding.verifyCode.setFilters(new InputFilter[]{new RegexInputFilter(RegexInputFilter.PATTERN_VERIFY_CODE)});

        @StringRes int headerText;
        @StringRes int viewText;
        // 1 - e-mail
        if(mContactType == 1) {
            // Any type id other than 1 gets the phone texts.
            headerText = R.string.dialog_verify_email_header;
            viewText = R.string.dialog_verify_email_description;
        } else {
            headerText = R.string.dialog_verify_phone_header;
            viewText = R.string.dialog_verify_phone_description;
        }

        binding.dialogTitle.setText(headerText);
        binding.dialogMessage.setText(viewText);

        // The submit button and the keyboard Go action both lead to onVerify.
        binding.btnVerify.setOnClickListener((view1) -> onVerify());
        binding.btnVerifyCancel.setOnClickListener(this::onCancel);
        binding.verifyCode.setOnEditorActionListener(this::onCodeAction);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists because both branches write to the binding.
        showSession();
    }

    private void showSession() {
        // With no key, a new code is requested; with a key, the hint is filled in from it and no
        // request is sent.
        if(mSessionKey == null) {
            getSession();
        } else {
            binding.verifyCodeWrap.setHint(String.format(
                    activity.getString(R.string.dialog_verify_with_session), mSessionKey
            ));
        }
    }

    private void getSession() {
        // A null or empty contact is reported and the dialog closes without any request.
        if(TextUtils.isEmpty(mContact)) {
            if (mVerifiable != null)
                mVerifiable.onContactVerifyError("Не передан контакт для отправки проверочного кода");
            dismiss();
            return;
        }

        Call<SignCode> signCodeCall = null;
        // 2 - phone
        if (mContactType == 2)
            signCodeCall = getService().getSignCodeForPhone(new CheckPhoneRequest(mContact));

        if (signCodeCall == null) {
            if (mVerifiable != null)
                mVerifiable.onContactVerifyError("Неизвестный тип контакта: " + mContactType);
            dismiss();
            return;
        }

        // Hides the input fields behind the loading view until the reply arrives.
        showLoad();
        signCodeCall.enqueue(new Callback<SignCode>() {
            @Override
            public void onResponse(Call<SignCode> call, Response<SignCode> response) {
                // A null binding leaves no view to update, so the reply is dropped.
                if(binding == null) return;

                showComplete();
                // A 401, an empty body or a missing sign key all count as failure. The dialog
                // closes with dismissAllowingStateLoss because the reply can arrive after the
                // state was saved.
                if(response.code() == 401 || response.body() == null || response.body().getSignKey() == null) {
                    if(mVerifiable != null)
                        mVerifiable.onContactVerifyError("Ошибка отправки кода подтверждения");
                    dismissAllowingStateLoss();
                } else {
                    // The key is kept for onVerify even when the fragment is no longer added; only
                    // the hint update needs it to be added.
                    mSessionKey = response.body().getSignKey();
                    if(isAdded()) {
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
                // A connection failure shows a toast and closes; the callback is not told.
                AppUtils.showToast(activity,R.string.global_error_server_connection);
                dismissAllowingStateLoss();
            }
        });
    }

    private boolean onCodeAction(TextView textView, int actionId, KeyEvent event) {
        // Other editor actions return false, so their default handling goes on.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            onVerify();
            return true;
        }
        return false;
    }

    private void onVerify() {
        String code = EditTextUtils.getStringFromInput(binding.verifyCode);
        // Resolves the type from the id and method read in onCreate; a null result means no
        // CheckType matches that pair.
        CheckType checkType = CheckType.valueOf(mContactType, mCheckType);

        if(TextUtils.isEmpty(code)) {
            AppUtils.showToast(activity, R.string.dialog_verify_code_empty);
            return;
        }

        if(checkType == null) {
            AppUtils.showToast(activity, R.string.dialog_verify_check_type_wrong);
            return;
        }

        // With no callback nothing is sent and the dialog stays open; the session key is passed as
        // text.
        if(mVerifiable != null) {
            mVerifiable.setContactVerify(mSessionKey.toString(), code, mContact, checkType);
            dismiss();
        }
    }

    private void onCancel(View view) {
        dismiss();
    }

    private void showLoad() {
        // INVISIBLE keeps the fields' space in the layout, so the dialog keeps its size while
        // loading.
        binding.verifyFields.setVisibility(View.INVISIBLE);
        binding.verifyLoading.setVisibility(View.VISIBLE);
    }

    private void showComplete() {
        binding.verifyFields.setVisibility(View.VISIBLE);
        // GONE removes the loading view from the layout once the fields return.
        binding.verifyLoading.setVisibility(View.GONE);
    }
}
