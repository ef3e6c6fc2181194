/*
 * Shows an editor pre-filled with the account's current name, checks the new name locally, and
 * sends it to the server with setAccountName. newInstance must supply the listener and account,
 * because the rest of the code reads them from fields. save checks the input and returns early
 * when there is nothing to send. When a request is sent, the Retrofit callback closes the progress
 * dialog, tells the listener the outcome, and then dismisses this dialog. Where it returns early,
 * the dialog either stays open with an inline error or closes.
 */
package com.lanlalio.app.a.fragment.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.accounts.request.AccountSetName;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.databinding.DialogAccountRenameBinding;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.EditTextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountRenameDialog extends BaseDialogFragment<DialogAccountRenameBinding> {
    public static final String TAG = "AccountRenameDialog";
    /**
     * May be null; every callback checks it first, so with no listener a rename still runs but
     * nobody is told the result.
     */
    private OnAccountRenameListener mListener;
    /**
     * Account being renamed; its id goes into the request and its name is both the pre-filled text
     * and the value used to detect "no change".
     */
    private CurrentAccount mAccount;

    public AccountRenameDialog() {

    }

    public interface OnAccountRenameListener{
        void onAccountRenamed( CurrentAccount account, String nameNew, String message );
        void onAccountRenameError( String message );
    }

    public static AccountRenameDialog newInstance(
            OnAccountRenameListener listener,
            CurrentAccount account ) {

        AccountRenameDialog dialog = new AccountRenameDialog();
        dialog.mListener = listener;
        dialog.mAccount = account;

        return dialog;
    }

    @Override
    protected DialogAccountRenameBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAccountRenameBinding.inflate(inflater,container,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // binding is used only after super.onCreateView has returned, since the base class builds
        // the view through getBinding.
        binding.btnSave.setOnClickListener( this::save );
        binding.btnCancel.setOnClickListener( this::close );

        if( mAccount != null )
            binding.editName.setText( mAccount.getName() );
        binding.editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any keystroke clears the empty-name error that save may have shown, so the error
                // never stays up while the user is correcting it.
                binding.templateNameWrap.setErrorEnabled( false );
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        showKeyboard( binding.editName );

        return view;
    }

    private void close( View v ) {
        dismiss();
    }

    /**
     * The checks run in order: missing account, empty name, unchanged name, then the network call,
     * so a request goes out only for a real change.
     */
    private void save(View v ) {

        // Trimming means input made only of spaces counts as empty, and "  Main " is compared as
        // "Main", so it matches an account already called "Main" and the dialog just closes.
        String nameNew = EditTextUtils.getStringFromInput( binding.editName ).trim();

        // With no account there is no id to send, so the listener gets an error and the dialog
        // closes at once.
        if( mAccount == null ) {

            if( mListener != null )
                mListener.onAccountRenameError( "Не передан счёт для именования" );

            this.dismiss();
            return;
        }

        // An empty name keeps the dialog open with an inline error instead of closing it.
        if( nameNew.isEmpty() ) {
            binding.templateNameWrap.setError( "Введите имя счёта" );
            binding.templateNameWrap.setErrorEnabled( true );
            return;
        }

        if( nameNew.equals( mAccount.getName() ) ) {
            this.dismiss();
            return;
        }

        // The progress dialog is shown before enqueue, and each callback path closes it before
        // doing anything else.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Переименовываем счёт…");
        progressDialog.show();

        getService().setAccountName( new AccountSetName( mAccount.getId(), nameNew ) ).enqueue( new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                DialogUtils.dismissDialog( progressDialog );

                // A 401 returns here: the dialog stays open and no listener is told.
                if( response.code() == 401 ) return;
                // A missing body counts as a connection failure, like onFailure.
                if( response.body() == null ) {
                    if( mListener != null )
                        mListener.onAccountRenameError( activity.getString( R.string.global_error_server_connection ) );
                    dismiss();
                    return;
                }

                if( mListener != null ) {
                    Status status = response.body();
                    if ( status.isError() ) {
                        mListener.onAccountRenameError( status.getErrorName() );
                    } else {
                        // The listener gets the original account object plus the new name;
                        // mAccount itself is not updated here.
                        mListener.onAccountRenamed( mAccount, nameNew, "Счёт успешно переименован" );
                    }
                }

                dismiss();
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                DialogUtils.dismissDialog( progressDialog );

                if (mListener != null) {
                    mListener.onAccountRenameError(activity.getString(R.string.global_error_server_connection));
                }
                dismiss();
            }
        } );
    }

}
