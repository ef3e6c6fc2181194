/*
 * Adds account switching to the auth base. A click on the switcher's current-account view opens
 * AccountUserChooseDialog with this fragment as its callback target, using the subclass's menu
 * count and reselection flag. Adding an account deactivates all users and navigates home. Removing
 * one asks for confirmation and then logs the active user out. Subclasses supply the switcher
 * binding, the menu count and initializeView.
 */
package com.lanlalio.app.a.fragment.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.UserAccountAdapter;
import com.lanlalio.app.a.databinding.UserSwitcherBinding;
import com.lanlalio.app.a.fragment.dialog.AccountUserChooseDialog;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

public abstract class UserSwitchFragment<A extends ViewBinding> extends AuthFragment<A> implements UserAccountAdapter.OnAccountActionClicked {

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initializeView runs after the base setup and before the click listener is attached, so
        // the subclass can prepare the switcher binding first.
        initializeView();

        getUserSwitcherBinding().currentlyActive.setOnClickListener(this::onSwitchAccountClicked);
    }

    protected abstract UserSwitcherBinding getUserSwitcherBinding();

    protected abstract int getUserAdapterMenuCount();

    /**
     * Defaults to false; subclasses override it to let the dialog select the already active
     * account again.
     */
    protected boolean isReselectionAllowed() {
        return false;
    }

    protected abstract void initializeView();

    private void onSwitchAccountClicked(View v) {
        AccountUserChooseDialog accountsDialog = AccountUserChooseDialog.newInstance(
                this,
                getUserAdapterMenuCount(),
                isReselectionAllowed()
        );

        accountsDialog.show(getParentFragmentManager(), AccountUserChooseDialog.TAG);
    }

    protected void forgetUser() {
        // Logout happens only when there is an active user; otherwise nothing changes.
        if (UserHolder.getActive() != null) {
            AppUtils.appLogout(activity, 0);
        }
    }

    protected void forgetUserWithApprove() {
        if (!activity.isFinishing())
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.title_attention)
                    .setMessage(R.string.dialog_account_description_delete)
                    .setNegativeButton(R.string.action_cancel, null)
                    .setPositiveButton(R.string.action_logout, (d, i) -> forgetUser())
                    .create()
                    .show();
    }

    protected void addNewAccount() {
        // All users are deactivated first, so the home screen is reached with no active account.
        UserHolder.deactivateAll();
        navigateToHomeScreenInclusive();
    }

    @Override
    public void onAddAccountSelected() {
        addNewAccount();
    }

    @Override
    public void onRemoveAccountSelected() {
        forgetUserWithApprove();
    }
}
