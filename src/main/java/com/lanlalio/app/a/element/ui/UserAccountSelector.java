/*
 * Header that shows the active user's display name and login and can expand to list every stored
 * account. `update` must be called first: it fills the header, loads the list and records the
 * parent whose height the arrow click toggles. Choosing an account, adding one or confirming
 * removal ends in `MainActivity.logout` with codes 1, 2 and 0 respectively. Nothing happens there
 * when the view is not hosted directly in that activity.
 */
package com.lanlalio.app.a.element.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.adapter.UserAccountAdapter;
import com.lanlalio.app.a.api.model.user.response.UserInfo;
import com.lanlalio.app.a.databinding.ComponentUserAccountSelectorBinding;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.util.List;

public class UserAccountSelector extends FrameLayout implements UserAccountAdapter.OnAccountActionClicked {

    /**
     * Starts collapsed; only `Expander` flips it.
     */
    private boolean expanded = false;

    private final ComponentUserAccountSelectorBinding binding;
    /**
     * Null until `update` runs; until then a click changes no height.
     */
    private ViewGroup parent;
    private UserAccountAdapter mAdapter = new UserAccountAdapter(1);

    public UserAccountSelector(Context context) {
        this(context, null);
    }

    public UserAccountSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAccountSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ComponentUserAccountSelectorBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void update(ViewGroup parent) {
        this.parent = parent;
        // A failure to read the active user is reported to Crashlytics, and the rest of `update`
        // still runs, so the list is filled anyway.
        try {
            UserInfo userInfo = UserHolder.getActive().getUserInfo();
            binding.username.setText(userInfo.getDisplayName());
            binding.login.setText(userInfo.getLogin());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Always true here, so the arrow is shown and the header is clickable.
        updateLayout(true);
        List<User> userList = UserHolder.getAllUsers();
        // The list is refilled on each call, and the listener and adapter are set again.
        mAdapter.replaceAll(userList);
        mAdapter.setOnAccountActionClickedListener(this);
        binding.userAccountList.setAdapter(mAdapter);
    }

    private void updateLayout(boolean isAccManagerAvailable) {
        binding.userContainerArrow.setVisibility(isAccManagerAvailable ? View.VISIBLE : View.GONE);
        binding.userContainer.setClickable(isAccManagerAvailable);
        binding.userContainer.setFocusable(isAccManagerAvailable);
        binding.userContainer.setOnClickListener(isAccManagerAvailable ? new Expander() : null);
        if (isAccManagerAvailable) {
            // Resolves the theme's selectable background so the header shows touch feedback.
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            binding.userContainer.setBackgroundResource(outValue.resourceId);
        } else {
            binding.userContainer.setBackgroundResource(0);
        }
    }

    private void logout(int logoutType) {
        // Checks the view's own context, so a wrapped context makes this do nothing.
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).logout(logoutType);
        }
    }

    @Override
    public void onAccountSelected(User account) {
        // The `else` binds to the inner `if`: a null account logs out with code 1 at once; the
        // active account returns without logging out; any other becomes active by user name before
        // logout.
        if (account != null)
            if (account.equals(UserHolder.getActive())) return;
            else UserHolder.setActive(account.getUserName());
        logout(1);
    }

    @Override
    public void onAddAccountSelected() {
        logout(2);
    }

    @Override
    public void onRemoveAccountSelected() {
        // Only the positive button calls `logout(0)`; cancel just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.title_attention)
                .setMessage(R.string.dialog_account_description_delete)
                .setNegativeButton(R.string.action_cancel, null)
                .setPositiveButton(R.string.action_logout, (dialogInterface, i) -> logout(0))
                .create()
                .show();
    }

    private class Expander implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            expanded = !expanded;
            if (parent != null) {
                // Expanded wraps the content; collapsed fixes the height at 148 dp converted to
                // pixels.
                parent.getLayoutParams().height = expanded ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : DimensionUtils.dp2px(getResources(), 148F);
                // Changing the height through `LayoutParams` alone does not trigger a new measure,
                // so a layout pass is requested.
                parent.requestLayout();
                binding.userContainerArrow.setImageResource(expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
            }
        }
    }
}
