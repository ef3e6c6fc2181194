/*
 * Shows the signed-in, non-demo users as rows, followed by up to two menu rows: "add account" and
 * then "remove account". replaceAll filters and stores the users. getItemCount adds the menu row
 * count to the user count, and getItemViewType maps each position past the users to a menu row.
 * The two holder classes share the adapter's list, listener, optional dialog and reselect flag.
 * Every click first dismisses the dialog, if one is set and not detached, and then reports the
 * action to the listener. A user tap is reported only when the rules in UserAccountHolder.onClick
 * allow it.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ItemAccountUserSmallBinding;
import com.lanlalio.app.a.databinding.ItemMenuAccountBinding;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Adapter for {@link User} user objects menu
 */
public class UserAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes are compared in getItemViewType, onBindViewHolder and
     * MenuAccountHolder.onClick: account rows use 0, the add row 1 and the remove row 3.
     */
    private static final int TYPE_ADD_ACCOUNT = 1;
    private static final int TYPE_ACCOUNT = 0;
    private static final int TYPE_REMOVE_ACCOUNT = 3;

    private List<User> mList = new ArrayList<>();
    private OnAccountActionClicked mListener;
    private DialogFragment mDialog;
    /**
     * Number of menu rows appended after the accounts: 0 adds none, 1 adds only the add row, 2
     * adds the add row and then the remove row.
     */
    private int addLength;
    /**
     * When true, no row shows the active indicator and a tap on the active user is still reported;
     * when false, a tap on the active user is ignored.
     */
    private boolean allowReselect;

    /**
     * Values above 2 throw, because getItemViewType only defines two menu positions after the
     * accounts.
     */
    public UserAccountAdapter(int menuLength) {
        if (menuLength > 2) {
            throw new IllegalArgumentException("menuLength must be between 0 or 2 (inclusive)");
        }
        this.addLength = menuLength;
    }

    /**
     * When a dialog is given, it is dismissed before any row's click reaches the listener.
     */
    public UserAccountAdapter(DialogFragment dialog, int menuLength) {
        this(menuLength);
        this.mDialog = dialog;
    }

    public void setOnAccountActionClickedListener(OnAccountActionClicked listener) {
        this.mListener = listener;
    }

    public void replaceAll(List<User> results) {
        setAccounts(results);
        notifyDataSetChanged();
    }

    /**
     * Null is treated as an empty list. CollectionUtils.filter removes elements in place, so demo
     * users are also taken out of the caller's own list before the rest are copied into mList.
     */
    private void setAccounts(List<User> results) {
        if (results == null) {
            results = new ArrayList<>();
        }
        // remove all demo users
        CollectionUtils.filter(results, user -> !user.isDemo());
        this.mList.clear();
        this.mList.addAll(results);
    }

    public void setAllowReselect(boolean reselect) {
        allowReselect = reselect;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 users with menuLength 2 give a count of 5, with positions 0 to 2 as accounts,
        // 3 as add and 4 as remove; with menuLength 1 the count is 4, so position 4 never exists
        // and only the add row shows.
        if (position == this.mList.size()) {
            return TYPE_ADD_ACCOUNT;
        } else if (position == this.mList.size() + 1) {
            return TYPE_REMOVE_ACCOUNT;
        } else {
            return TYPE_ACCOUNT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Both menu rows inflate the same layout. The view type is stored in the holder, and this
        // stays correct because RecyclerView reuses a holder only for the same type.
        if (viewType == TYPE_ADD_ACCOUNT || viewType == TYPE_REMOVE_ACCOUNT) {
            ItemMenuAccountBinding itemBinding = ItemMenuAccountBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            vh = new MenuAccountHolder(itemBinding, viewType);
        } else {
            ItemAccountUserSmallBinding itemBinding = ItemAccountUserSmallBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            vh = new UserAccountHolder(itemBinding);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ACCOUNT:
                ((UserAccountHolder) holder).update(mList.get(position));
                break;
            case TYPE_ADD_ACCOUNT:
                ((MenuAccountHolder) holder).update(R.string.menu_title_account_add, R.drawable.ic_baseline_person_add);
                break;
            // The remove row uses the three-argument update, so its title and icon take the error
            // colors.
            case TYPE_REMOVE_ACCOUNT:
                ((MenuAccountHolder) holder).update(R.string.menu_title_account_remove, R.drawable.ic_action_logout, true);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return (mList != null ? mList.size() : 0) + addLength;
    }

    class UserAccountHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemAccountUserSmallBinding binding;

        UserAccountHolder(ItemAccountUserSmallBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            itemView.setOnClickListener(this);
        }

        void update(User account) {
            this.binding.accountPhoto.setUser(account);
            // The indicator appears only on the active user, and only when reselecting is off.
            this.binding.accountActiveIndicator.setVisibility(account.isActive() && !allowReselect ? View.VISIBLE : View.GONE);
            this.binding.accountName.setText(account.getDisplayName());
        }


        @Override
        public void onClick(View v) {
            if (mDialog != null && !mDialog.isDetached()) {
                mDialog.dismiss();
            }
            if (mListener != null) {
                // A holder whose data changed or is being removed reports NO_POSITION; the tap is
                // dropped so that mList is never read at an invalid index.
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                User user = mList.get(position);
                // With reselect on, any user is reported; with it off, only a user that does not
                // equal UserHolder.getActive() is reported.
                if (allowReselect) {
                    mListener.onAccountSelected(user);
                } else if (!user.equals(UserHolder.getActive())){
                    mListener.onAccountSelected(user);
                }
            }
        }
    }

    class MenuAccountHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final int viewType;
        private final ItemMenuAccountBinding binding;

        MenuAccountHolder(ItemMenuAccountBinding itemBinding, int viewType) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            this.viewType = viewType;
            itemView.setOnClickListener(this);
        }

        public void update(int titleResId, int iconResId) {
            update(titleResId, iconResId, false);
        }

        /**
         * With showError, the title text and the icon (through an SRC_IN color filter) are tinted
         * with the error colors; without it, only the text and the image are set.
         */
        public void update(int titleResId, int iconResId, boolean showError) {
            this.binding.navigationItemTitle.setText(titleResId);
            this.binding.navigationItemIcon.setImageResource(iconResId);
            if (showError) {
                Context context = itemView.getContext();
                this.binding.navigationItemTitle.setTextColor(context.getResources().getColor(R.color.text_color_error_primary));
                this.binding.navigationItemIcon.setColorFilter(ContextCompat.getColor(context, R.color.text_color_error_secondary),
                        PorterDuff.Mode.SRC_IN);
            }
        }

        @Override
        public void onClick(View v) {
            if (mDialog != null && !mDialog.isDetached()) {
                mDialog.dismiss();
            }
            if (mListener != null) {
                // viewType was fixed when the holder was created, so each holder only ever fires
                // the callback of its own row.
                switch (this.viewType) {
                    case TYPE_ADD_ACCOUNT:
                        mListener.onAddAccountSelected();
                        break;
                    case TYPE_REMOVE_ACCOUNT:
                        mListener.onRemoveAccountSelected();
                        break;
                }
            }
        }
    }

    public interface OnAccountActionClicked {
        void onAccountSelected(User user);

        void onAddAccountSelected();

        void onRemoveAccountSelected();
    }

}
