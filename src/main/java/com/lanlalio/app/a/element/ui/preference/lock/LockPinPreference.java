/*
 * Provides a switch preference that turns the app PIN lock on or off for the active user; it
 * counts as checked when that user has a stored LockPin. Turning it on opens
 * MasterPasswordFragment over the SettingsActivity content. When that fragment reports through
 * onCipherResultPin, the PIN is saved on the user, the fragment is popped off the back stack and
 * an analytics event is logged. Turning it off deletes the stored PIN. Every state change calls
 * notifyDependencyChange, so dependent preferences are disabled while no PIN exists.
 */
package com.lanlalio.app.a.element.ui.preference.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.Switch;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.SettingsActivity;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationResult;
import com.lanlalio.app.a.fragment.dialog.verify.pin.MasterPasswordFragment;
import com.lanlalio.app.a.util.analytics.PBAnalytics;
import com.lanlalio.app.a.util.analytics.answers.AddLockEvent;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.LockPin;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.util.UUID;

public class LockPinPreference extends SwitchPreference implements VerificationResult {

    /**
     * Id of the platform switch widget inside the preference layout.
     */
    static final int ANDROID_R_SWITCH_WIDGET = android.R.id.switch_widget;

    public LockPinPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeComponent();
    }

    public LockPinPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeComponent();
    }

    public LockPinPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeComponent();
    }

    public LockPinPreference(Context context) {
        super(context);
        initializeComponent();
    }

    /**
     * Hidden for a missing or temporary user. Otherwise the dependents are told to disable when no
     * PIN is stored, since notifyDependencyChange takes !enabled.
     */
    private void initializeComponent() {
        User user = UserHolder.getActive();
        if (user == null || user.isTemp()) {
            setVisible(false);
        } else {
            boolean enabled = isChecked();
            setEnabled(true);
            setChecked(enabled);
            notifyDependencyChange(!enabled);
            notifyChanged();
        }
    }

    @Override
    public boolean isChecked() {
        User user = UserHolder.getActive();
        if (user == null) return false;
        LockPin lockPin = user.getLockPin();
        return lockPin != null;
    }

    /**
     * Every change of the checked state also resets the summary to the same fixed string.
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        setSummary(R.string.pref_summary_lock_pin);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        final View switchView = holder.findViewById(ANDROID_R_SWITCH_WIDGET);
        syncSwitchView(switchView);
        syncSummaryView(holder);
    }

    /**
     * The no-op listener keeps the widget from changing the preference; only onClick and the PIN
     * result change the state.
     */
    private void syncSwitchView(View view) {
        final boolean isV14View = view instanceof Switch;

        if (isV14View) {
            // Avoid triggering the listener
            final Switch switchView = (Switch) view;
            switchView.setOnCheckedChangeListener(null);
        }

        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(isChecked());
        }

        if (isV14View) {
            final Switch switchView = (Switch) view;

            switchView.setTextOn(getSwitchTextOn());
            switchView.setTextOff(getSwitchTextOff());

            // Set the listener
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            });
        }
    }

    @Override
    protected void onClick() {
        // The choice between removing and setting up follows the stored PIN, not the widget's
        // state.
        if (isChecked()) {
            removeLock();
        } else {
            setupLock();
        }
    }

    /**
     * Deletes the stored PIN, then passes true so dependent preferences are disabled.
     */
    private void removeLock() {
        UserHolder.deleteLockPin();
        setChecked(false);
        notifyDependencyChange(true);
        notifyChanged();
    }

    /**
     * Setup works only inside SettingsActivity. It also needs isAllowCommit() to be true;
     * otherwise the click does nothing and the switch stays off. A random UUID is passed as the
     * payload for the fragment to process.
     */
    private void setupLock() {
        Context context = getContext();

        if (context instanceof SettingsActivity) {
            SettingsActivity activity = (SettingsActivity) context;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            MasterPasswordFragment fragment = MasterPasswordFragment.newInstance(
                    fragmentManager,
                    getContext().getString(R.string.pref_hint_lock_pin_enable),
                    UUID.randomUUID().toString());
            fragment.setCipherResultListener(this);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            if (activity.isAllowCommit()) {
                transaction
                        .add(android.R.id.content, fragment)
                        .addToBackStack(MasterPasswordFragment.TAG)
                        .commit();
            }
        }
    }

    @Override
    public void onCipherResultPin(String payload, int length) {
        // Ignored when there is no user or a PIN already exists, so a repeated result cannot
        // replace the stored PIN.
        User active = UserHolder.getActive();
        if (active == null || active.getLockPin() != null)
            return;
        active.setLockPin(new LockPin(active.getUserName(), payload, length));
        UserHolder.insertOrUpdate(active);

        Context context = getContext();
        if (context instanceof SettingsActivity) {
            FragmentManager fragmentManager = ((SettingsActivity) context).getSupportFragmentManager();
            // The inclusive flag pops MasterPasswordFragment together with anything stacked above
            // it.
            fragmentManager.popBackStack(MasterPasswordFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        setChecked(true);
        // Passing false re-enables dependent preferences now that a PIN exists.
        notifyDependencyChange(false);
        notifyChanged();

        PBAnalytics.getInstance(getContext()).logAddLockEvent(new AddLockEvent()
                .putLockType(AddLockEvent.Type.pin)
                .putSource(AddLockEvent.Source.settings));
    }

    /**
     * Biometric results and failures do not apply here; a failed PIN entry leaves the switch
     * unchanged.
     */
    @Override
    public void onCipherResultBiometry(String payload, String iv) {
    }

    @Override
    public void onResultFailed(String error) {
    }

}
