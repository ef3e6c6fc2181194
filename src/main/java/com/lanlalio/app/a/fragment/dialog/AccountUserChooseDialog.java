/*
 * Lists every stored user in a RecyclerView so the user can pick one, and passes clicks on to the
 * caller's listener. newInstance builds a UserAccountAdapter for the chosen menu action and
 * reselect flag. onCreate then loads the users from UserHolder and attaches the listener, and
 * onCreateView connects the adapter to the list.
 */
package com.lanlalio.app.a.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlalio.app.a.adapter.UserAccountAdapter;
import com.lanlalio.app.a.databinding.DialogAccountUserChooserBinding;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.util.ArrayList;
import java.util.List;

public class AccountUserChooseDialog extends BaseDialogFragment<DialogAccountUserChooserBinding> {

    public static final String TAG = "AccountUserChooseDialog";
    private UserAccountAdapter.OnAccountActionClicked mListener;
    private List<User> mAccounts = new ArrayList<>();
    /**
     * The field default uses menu action 1, which matches the default of the one-argument
     * newInstance; every newInstance overload replaces it with an adapter built for the requested
     * action.
     */
    private UserAccountAdapter mAdapter = new UserAccountAdapter(this,1);

    public static AccountUserChooseDialog newInstance(
            UserAccountAdapter.OnAccountActionClicked listener ) {

        // Same as calling the three-argument form with menu action 1 and allowReselect false.
        return newInstance( listener, 1 );
    }

    public static AccountUserChooseDialog newInstance(
            UserAccountAdapter.OnAccountActionClicked listener,
            int menuAction) {

        return newInstance( listener, menuAction, false );
    }

    public static AccountUserChooseDialog newInstance(
            UserAccountAdapter.OnAccountActionClicked listener,
            int menuAction,
            boolean allowReselect ) {

        AccountUserChooseDialog dialog = new AccountUserChooseDialog();
        UserAccountAdapter adapter = new UserAccountAdapter( dialog, menuAction );

        // Passed straight to the adapter, which decides whether picking the already chosen user
        // counts as a choice.
        adapter.setAllowReselect( allowReselect );

        dialog.mListener = listener;
        dialog.mAdapter = adapter;
        return dialog;
    }

    @Override
    protected DialogAccountUserChooserBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAccountUserChooserBinding.inflate(inflater,container,false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Users are read once, when the fragment is created, and are not refreshed while the
        // dialog is open.
        mAccounts.addAll( UserHolder.getAllUsers() );

        mAdapter.replaceAll( mAccounts );
        // The listener is attached here, not in newInstance, so it reaches the adapter only after
        // the fragment is created.
        mAdapter.setOnAccountActionClickedListener( mListener );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        binding.accountList.setLayoutManager( new LinearLayoutManager(activity) );
        binding.accountList.setAdapter( mAdapter );

        return view;
    }
}
