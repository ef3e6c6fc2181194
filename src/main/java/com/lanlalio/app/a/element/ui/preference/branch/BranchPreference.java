/*
 * Provides a list preference for picking the user's pay branch, whose value and summary come from
 * a held BranchInfo instead of from saved preference data. Entries and values are loaded from
 * BranchHolder when the preference is built, and the nested dialog fragment shows them as a
 * single-choice list. A tap on an item records its index and closes the dialog as a positive
 * result, because isAutoClosePreference returns true. On close the fragment checks the active
 * user, and it sends changePayBranch to the server only when the chosen value differs from the
 * current one. Only a successful response for a branch known locally updates the preference, the
 * user's info and the stored user.
 */
package com.lanlalio.app.a.element.ui.preference.branch;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.user.response.BranchInfo;
import com.lanlalio.app.a.api.model.user.response.UserInfo;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.user.BranchHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchPreference extends ListPreference {

    private BranchInfo mBranch;

    public BranchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeComponent();
    }

    public BranchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeComponent();
    }

    public BranchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeComponent();
    }

    public BranchPreference(Context context) {
        super(context);
        initializeComponent();
    }

    /**
     * Entries and values are read once, when the preference is built; mBranch starts as
     * BranchHolder.payRegion() and may be null, which getValue and getSummary both handle.
     */
    private void initializeComponent() {
        setNegativeButtonText(R.string.action_cancel);
        mBranch = BranchHolder.payRegion();
        setEntries(BranchHolder.branchTitles());
        setEntryValues(BranchHolder.branchEntries());
    }

    /**
     * Called by the dialog fragment. The checked row is the index of getValue() among the entry
     * values; when nothing matches, findIndexOfValue gives -1 and no row is checked.
     */
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        int entryIndex = findIndexOfValue(getValue());
        builder.setSingleChoiceItems(getEntries(), entryIndex, listener);
    }

    /**
     * The value is the id of the held branch as text, so id 7 gives "7", and "1" when no branch is
     * held. onDialogClosed compares this string with the chosen entry value to decide whether a
     * server request is needed.
     */
    @Override
    public String getValue() {
        if (mBranch == null) return String.valueOf(1);
        return String.valueOf(mBranch.getId());
    }

    /**
     * The summary is the branch name, or null while no branch is held.
     */
    @Override
    public CharSequence getSummary() {
        if (mBranch == null) return null;
        return mBranch.getName();
    }

    public BranchInfo getBranch() {
        return mBranch;
    }

    /**
     * notifyChanged makes the list rebind, so the new summary shows; the successful server
     * response calls this.
     */
    public void setBranch(BranchInfo branch) {
        mBranch = branch;
        notifyChanged();
    }

    /**
     * Returning true makes a tap on an item finish the dialog at once through onItemChosen,
     * without a confirm button.
     */
    protected boolean isAutoClosePreference() {
        return true;
    }

    protected void onDialogClosed(boolean positiveResult) {
    }

    /**
     * This hook and onDialogCreated are called by the fragment after the dialog or its view is
     * created; both do nothing here.
     */
    protected void onDialogStateRestored(Dialog dialog, Bundle savedInstanceState) {
    }

    protected void onDialogCreated(Dialog dialog) {
    }

    /**
     * Dialog shown for a BranchPreference; getBranchPreference casts the found preference, so the
     * key must belong to a BranchPreference.
     */
    public static class BranchPreferenceDialogFragment extends ListPreferenceDialogFragmentCompat {

        private static final String KEY_CLICKED_ENTRY_INDEX = "settings.BranchPreferenceDialogFragment.KEY_CLICKED_ENTRY_INDEX";

        /**
         * The androidx preference dialog base class looks up its preference from the "key"
         * argument.
         */
        public static BranchPreferenceDialogFragment newInstance(String key) {
            final BranchPreferenceDialogFragment fragment = new BranchPreferenceDialogFragment();

            final Bundle b = new Bundle(1);
            b.putString("key", key);
            fragment.setArguments(b);

            return fragment;
        }

        /**
         * Index of the tapped row, or -1 when the current value matches no entry; it is saved and
         * restored across recreation.
         */
        private int mClickedDialogEntryIndex;

        private BranchPreference getBranchPreference() {
            return (BranchPreference) getPreference();
        }

        @Override
        protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
            super.onPrepareDialogBuilder(builder);

            // Starts from the current value's index, so before any tap getValue() resolves to the
            // current branch.
            mClickedDialogEntryIndex = getBranchPreference().findIndexOfValue(getBranchPreference().getValue());

            // The super call has already set items; this call sets them again as a single-choice
            // list wired to this fragment's listener, so taps go to getOnItemClickListener.
            getBranchPreference().onPrepareDialogBuilder(builder, getOnItemClickListener());
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Dialog dialog = super.onCreateDialog(savedInstanceState);

            // Runs after super.onCreateDialog has prepared the builder, so a saved index overrides
            // the one just computed from the current value.
            if (savedInstanceState != null) {
                mClickedDialogEntryIndex = savedInstanceState.getInt(KEY_CLICKED_ENTRY_INDEX, mClickedDialogEntryIndex);
            }

            getBranchPreference().onDialogCreated(dialog);

            return dialog;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt(KEY_CLICKED_ENTRY_INDEX, mClickedDialogEntryIndex);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            getBranchPreference().onDialogStateRestored(getDialog(), savedInstanceState);
        }

        protected DialogInterface.OnClickListener getOnItemClickListener() {
            // Each tap stores its index and, because the preference auto-closes, completes the
            // choice at once.
            return (di, i) -> {
                setClickedDialogEntryIndex(i);

                if (getBranchPreference().isAutoClosePreference()) {
                    onItemChosen();
                }
            };
        }

        /**
         * Passing BUTTON_POSITIVE to onClick makes the base fragment treat the dismiss as a
         * positive result, so onDialogClosed(true) runs.
         */
        protected void onItemChosen() {
            if (getDialog() != null) {
                onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            }

            // Clicking on an item simulates the positive button
            // click, and dismisses the dialog.
            dismiss();
        }

        public void setClickedDialogEntryIndex(int clickedDialogEntryIndex) {
            mClickedDialogEntryIndex = clickedDialogEntryIndex;
        }

        /**
         * Turns the tapped index into its entry value; for values {"3","5","9"} index 2 gives "9".
         * A negative index or missing values give "1".
         */
        private String getValue() {
            BranchPreference preference = getBranchPreference();
            if (mClickedDialogEntryIndex < 0 || preference.getEntryValues() == null) {
                return "1";
            }
            return preference.getEntryValues()[mClickedDialogEntryIndex].toString();
        }

        /**
         * A cancel ends here with no change. A missing user or missing user info logs the app out
         * instead.
         */
        @Override
        public void onDialogClosed(boolean positiveResult) {
            if (!positiveResult) {
                return;
            }

            User activeUser = UserHolder.getActive();
            if (activeUser == null) {
                AppUtils.appLogout(getContext());
                return;
            }

            UserInfo userInfo = activeUser.getUserInfo();
            if (userInfo == null) {
                AppUtils.appLogout(getContext());
                return;
            }

            final BranchPreference preference = getBranchPreference();
            final String value = getValue();

            // A request is sent only for a new branch; choosing "5" while the held branch id is 5
            // does nothing.
            if (value != null && !preference.getValue().equals(value)) {
                updateBranch(activeUser, userInfo, preference, value);
            }
        }

        private void updateBranch(final User activeUser, final UserInfo userInfo,
                                  final BranchPreference preference, final String value) {
            final Call<Status> call = new ServiceFactory(getContext())
                    .getService().changePayBranch(value);
            // The activity is taken now, while the fragment is still attached, because the
            // callback runs after the dialog has been dismissed.
            final FragmentActivity activity = getActivity();

            call.enqueue(new Callback<Status>() {
                @Override
                public void onResponse(Call<Status> call, Response<Status> response) {

                    // The chosen entry value is parsed back to an id and looked up in the local
                    // branch list.
                    BranchInfo branch = BranchHolder.find(Integer.parseInt(value));

                    // Checks that the branch is known locally and the server accepted the change
                    if (branch == null || !response.isSuccessful()) {
                        // The message comes from the response status, with the branch-change error
                        // string as the fallback.
                        AppUtils.showToast(activity, AppUtils.getMessageFromStatus(response, activity.getString(R.string.pref_message_branch_changed_error)));
                        return;
                    }

                    // The preference display is updated first, then the user's pay branch is set,
                    // and then the user is saved.
                    preference.setBranch(branch);
                    userInfo.setPayBranch(branch.getId());
                    activeUser.setUserInfo(userInfo);
                    UserHolder.insertOrUpdate(activeUser);
                    AppUtils.showToast(activity, R.string.pref_message_branch_changed_ok);
                }

                @Override
                public void onFailure(Call<Status> call, Throwable t) {
                    // A failed connection leaves the preference and the stored user unchanged.
                    AppUtils.showToast(activity, R.string.global_error_server_connection);
                }
            });
        }
    }

}
