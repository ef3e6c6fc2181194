/*
 * A list preference for choosing the main way operations are confirmed. At construction it fetches
 * the available sign types from the server and stays disabled until a response with more than one
 * type arrives. Once the server's main type is known, it replaces the stored value and summary.
 * The nested dialog fragment tracks the tapped row, closes on the first tap, and on a positive
 * close sends the newly chosen type to the server. Only a successful reply becomes the new main
 * type. The fragment looks types up in the list filled by the first response, so it depends on
 * that response having arrived.
 */
package com.lanlalio.app.a.element.ui.preference.verification;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.confirmation.response.SignType;
import com.lanlalio.app.a.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Preference для получения способа подтверждения операций
 */
public class VerificationTypePreference extends ListPreference {

    /**
     * Empty until the server answers, then replaced by the response body. The fragment resolves a
     * chosen id against this list.
     */
    List<SignType> types = new ArrayList<>();

    /**
     * Null until a response arrives. While non-null, it overrides the value and summary kept by
     * ListPreference.
     */
    SignType mainType = null;

    public VerificationTypePreference(Context context) {
        super(context);
        initializeComponent();
    }

    public VerificationTypePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeComponent();
    }

    public VerificationTypePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeComponent();
    }

    public VerificationTypePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeComponent();
    }

    private void initializeComponent() {
        setNegativeButtonText(R.string.action_cancel);
        setEnabled(false);
        // Disabled with a loading summary until the request below completes.
        setSummary(R.string.pref_message_verify_get);

        // Enqueued asynchronously; with Retrofit on Android the callbacks run on the main thread,
        // so they can touch the preference directly.
        new ServiceFactory(getContext())
                .getService()
                .getSignTypes()
                .enqueue(new Callback<List<SignType>>() {
                    @Override
                    public void onResponse(Call<List<SignType>> call, Response<List<SignType>> response) {

                        // An HTTP error or an empty body leaves the preference disabled, showing
                        // an error summary.
                        if ((!response.isSuccessful()) || (response.body() == null)) {
                            setSummary(R.string.pref_message_verify_get_error);
                            return;
                        }

                        types = response.body();
                        if (types.isEmpty()) {
                            setSummary(R.string.pref_message_verify_empty);
                            return;
                        }

                        // With exactly one type there is nothing to choose, so the preference
                        // stays disabled but still shows that type as its summary.
                        if (types.size() > 1) {
                            setEnabled(true);
                        }

                        mainType = SignType.mainConfirm(types);

                       // Names and ids come from the same list in the same order, so entry i and
                       // value i describe the same type.
                       setEntries(SignType.namesArray(types));
                       setEntryValues(SignType.idValuesArray(types));

                       notifyChanged();
                    }

                    @Override
                    public void onFailure(Call<List<SignType>> call, Throwable t) {
                        setSummary(R.string.pref_message_verify_get_error);
                    }
                });
    }

    /**
     * findIndexOfValue returns -1 for an unknown value, and then no row is preselected.
     */
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
        int index = findIndexOfValue(getValue());
        builder.setSingleChoiceItems(getEntries(), index, listener);
    }

    @Override
    public String getValue() {
        if (mainType == null) {
            return super.getValue();
        }
        // Example: a main type with id 7 makes the value "7", which is what the dialog preselects.
        return String.valueOf(mainType.getId());
    }

    @Override
    public CharSequence getSummary() {
        if (mainType == null) {
            return super.getSummary();
        }
        return mainType.getTypeName();
    }

    public SignType getMainType() {
        return mainType;
    }

    public void setMainType(SignType mainType) {
        this.mainType = mainType;
        notifyChanged();
    }

    /**
     * True makes a single tap choose a row and close the dialog, with no OK step.
     */
    protected boolean isAutoClosePreference() {
        return true;
    }

    /**
     * Заглушки
     */
    protected void onDialogClosed(boolean positiveResult) {}
    protected void onDialogCreated(Dialog dialog) {}
    protected void onDialogStateRestored(Dialog dialog, @Nullable final Bundle savedInstanceState) {}

    public static class VerificationTypePreferenceDialogFragment extends ListPreferenceDialogFragmentCompat {

        private static final String KEY_CLICKED_ENTRY_INDEX = "settings.BranchPreferenceDialogFragment.KEY_CLICKED_ENTRY_INDEX";

        /**
         * Row last tapped, or -1 when the current value matches no entry.
         */
        private int mClickedDialogEntryIndex;

        public static VerificationTypePreferenceDialogFragment newInstance(String key) {
            VerificationTypePreferenceDialogFragment fragment = new VerificationTypePreferenceDialogFragment();
            Bundle bundle = new Bundle(1);
            bundle.putString(ARG_KEY, key);
            fragment.setArguments(bundle);
            return fragment;
        }

        private VerificationTypePreference getVerificationTypePreference() {
            return (VerificationTypePreference) getPreference();
        }

        @Override
        protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
            super.onPrepareDialogBuilder(builder);
            // Reads the current index before the list is replaced, so an untapped dialog resolves
            // to the current type.
            mClickedDialogEntryIndex = getVerificationTypePreference().findIndexOfValue(getVerificationTypePreference().getValue());
            // Replaces the rows set by the base class with ones wired to this fragment's listener.
            getVerificationTypePreference().onPrepareDialogBuilder(builder, getOnItemClickListener());
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            if (savedInstanceState != null) {
                // After recreation the tapped row is restored, falling back to the index just
                // computed.
                mClickedDialogEntryIndex = savedInstanceState.getInt(KEY_CLICKED_ENTRY_INDEX, mClickedDialogEntryIndex);
            }
            getVerificationTypePreference().onDialogCreated(dialog);
            return dialog;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt(KEY_CLICKED_ENTRY_INDEX, mClickedDialogEntryIndex);
        }

        @Override
        public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            getVerificationTypePreference().onDialogStateRestored(getDialog(), savedInstanceState);
        }

        protected DialogInterface.OnClickListener getOnItemClickListener() {
            // Records the row before closing, since getValue reads it during onDialogClosed.
            return (dialog, which) -> {
                setClickedDialogEntryIndex(which);
                if (getVerificationTypePreference().isAutoClosePreference()) {
                    onItemChosen();
                }
            };
        }

        protected void onItemChosen() {
            if (getDialog() != null) {
                // Simulating the positive button makes the base class report positiveResult as
                // true when dismiss triggers onDialogClosed.
                onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            }
            dismiss();
        }

        public void setClickedDialogEntryIndex(int clickedDialogEntryIndex) {
            mClickedDialogEntryIndex = clickedDialogEntryIndex;
        }

        private String getValue() {
            VerificationTypePreference pref = getVerificationTypePreference();
            // Falls back to "1" when no row was tapped or the entries were never loaded. Otherwise
            // it returns the tapped row's id, e.g. values ["3","7"] and index 1 give "7".
            if ((mClickedDialogEntryIndex < 0) || (pref.getEntryValues() == null)) {
                return String.valueOf(1);
            }
            return pref.getEntryValues()[mClickedDialogEntryIndex].toString();
        }

        /**
         * Выполняется обработка изменения предпочтета
         */
        @Override
        public void onDialogClosed(boolean positiveResult) {
            if (positiveResult) {

                final VerificationTypePreference pref = getVerificationTypePreference();

                String value = getValue();
                // The id is parsed back to a long and matched against the loaded types; an id
                // missing from the list gives null and no request.
                SignType newType = SignType.selectedEntryById(pref.types, Long.parseLong(value));

                // Choosing the type that is already main sends nothing, e.g. current "3" and
                // chosen "3".
                if ((newType != null) && (!pref.getValue().equals(value))) {
                    updateSignType(pref, newType);
                }
            }
        }

        private void updateSignType(VerificationTypePreference pref, SignType newType) {
            // Disabled so no second change starts while this one is pending; both callbacks
            // re-enable it.
            pref.setEnabled(false);
            // Captured now, because the fragment is being dismissed and the toasts run later.
            final FragmentActivity activity = getActivity();

            new ServiceFactory(getContext())
                    .getService()
                    .changeMainSignType(newType.getId().toString())
                    .enqueue(new Callback<Status>() {
                        @Override
                        public void onResponse(Call<Status> call, Response<Status> response) {
                            pref.setEnabled(true);

                            if (response.isSuccessful()) {
                                // Only a successful reply changes the main type, which updates
                                // value and summary through notifyChanged.
                                pref.setMainType(newType);
                                AppUtils.showToast(activity, R.string.pref_message_branch_changed_ok);
                            } else {
                                // Shows the server's status message when there is one, falling
                                // back to the generic change-failed text.
                                AppUtils.showToast(activity, AppUtils.getMessageFromStatus(response, activity.getString(R.string.pref_message_branch_changed_error)));
                            }
                        }

                        @Override
                        public void onFailure(Call<Status> call, Throwable t) {
                            pref.setEnabled(true);
                            AppUtils.showToast(activity, R.string.global_error_server_connection);
                        }
                    });
        }
    }
}
