/*
 * Provides a switch preference that turns biometric unlock on or off for the active user; it
 * counts as checked when that user has a stored LockBiometry, not from saved preference data.
 * syncView runs at construction and on dependency changes. It hides the switch for a missing or
 * temporary user, and it disables the switch and deletes any biometric lock when biometry is
 * unavailable or the user has no app lock. A click removes an existing lock, or starts a biometric
 * prompt that encrypts a random payload under a per-user key alias. When onCipherResultBiometry
 * delivers the result, the payload and iv are stored on the user and an analytics event is logged.
 */
package com.lanlalio.app.a.element.ui.preference.lock;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.Switch;

import androidx.biometric.BiometricPrompt;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationResult;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.analytics.PBAnalytics;
import com.lanlalio.app.a.util.analytics.answers.AddLockEvent;
import com.lanlalio.app.a.util.biometry.BiometryHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.LockBiometry;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.util.UUID;

import javax.crypto.Cipher;

public class LockBiometryPreference extends SwitchPreference implements VerificationResult {

    /**
     * Id of the platform switch widget inside the preference layout.
     */
    static final int ANDROID_R_SWITCH_WIDGET = android.R.id.switch_widget;

    public LockBiometryPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeComponent();
    }

    public LockBiometryPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeComponent();
    }

    public LockBiometryPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeComponent();
    }

    public LockBiometryPreference(Context context) {
        super(context);
        initializeComponent();
    }

    private void initializeComponent() {
        syncView();
    }

    /**
     * Read from the active user on every call, so the switch follows stored data; with no user it
     * is false.
     */
    @Override
    public boolean isChecked() {
        User user = UserHolder.getActive();
        if (user == null) return false;
        LockBiometry biometry = user.getLockBiometry();
        return biometry != null;
    }

    /**
     * Null when there is no active user, which makes setupLock stop early.
     */
    private String getAlias() {
        User active = UserHolder.getActive();
        if (active == null) return null;
        return getAlias(active);
    }

    /**
     * The key alias is "lock_" plus the user name, so the name "jdoe" gives "lock_jdoe"; each user
     * therefore gets a separate cipher key.
     */
    private String getAlias(User user) {
        return String.format("lock_%s", user.getUserName());
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The widget is set from isChecked() each time it binds, not from the stored preference
        // value.
        final View switchView = holder.findViewById(ANDROID_R_SWITCH_WIDGET);
        syncSwitchView(switchView);
        syncSummaryView(holder);
    }

    @Override
    public void onDependencyChanged(Preference dependency, boolean disableDependent) {
        super.onDependencyChanged(dependency, disableDependent);
        // Disable setup when lock pin is disabled
        syncView();
    }

    /**
     * System biometry availability is checked before the app lock. In both disabled cases any
     * existing biometric lock is deleted, so a stored lock never outlives its requirements.
     */
    private void syncView() {
        final User user = UserHolder.getActive();
        if (user == null || user.isTemp()) {
            setVisible(false);
        } else {
            if (!AppUtils.isBiometryAvailable(getContext())) {
                setEnabled(false);
                setSummary(R.string.pref_summary_lock_biometry_require_system_enrollment);
                // Remove lock, if exists
                removeLock();
            } else if (!user.hasLock()) {
                setEnabled(false);
                setSummary(R.string.pref_summary_lock_biometry_require_app_lock_pin);
                // Remove lock, if exists
                removeLock();
            } else {
                setEnabled(true);
                setChecked(isChecked());
                setSummary(R.string.pref_summary_lock_biometry);
                notifyChanged();
            }
        }
    }

    /**
     * The listener is swapped for a no-op, so toggling the widget never changes the preference.
     * The state changes only through onClick and the cipher result.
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
        // The toggle direction comes from the stored lock, not from the widget's own state.
        if (isChecked()) {
            removeLock();
        } else {
            setupLock();
        }
    }

    private void removeLock() {
        UserHolder.deleteLockBiometry();
        setChecked(false);
        notifyChanged();
    }

    /**
     * The prompt needs confirmation and uses a cancel button as its negative action.
     */
    private void setupLock() {
        String mAlias = getAlias();
        if (TextUtils.isEmpty(mAlias)) {
            return;
        }

        BiometricPrompt.PromptInfo biometricPromptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getContext().getString(R.string.biometry))
                .setSubtitle(getContext().getString(R.string.pref_hint_lock_biometry_enable))
                .setConfirmationRequired(true)
                .setNegativeButtonText(getContext().getText(R.string.action_cancel))
                .build();

        // The context must be a BaseActivity for this cast to succeed. A fresh random UUID is
        // encrypted in ENCRYPT_MODE, and the result comes back through this object's
        // VerificationResult methods.
        BiometryHolder.biometryBuilder(((BaseActivity) getContext()))
                .setKeyAlias(mAlias)
                .setMode(Cipher.ENCRYPT_MODE)
                .setPayload(UUID.randomUUID().toString())
                .setResultListener(this)
                .setBiometricPromptInfo(biometricPromptInfo)
                .build()
                .startAuth();
    }

    @Override
    public void onCipherResultBiometry(String payload, String iv) {
        // The result is ignored when there is no user or a biometric lock already exists, so a
        // repeated result cannot overwrite the stored one.
        User active = UserHolder.getActive();
        if (active == null || active.getLockBiometry() != null)
            return;
        active.setLockBiometry(new LockBiometry(active.getUserName(), payload, iv));
        UserHolder.insertOrUpdate(active);

        setChecked(true);
        notifyChanged();

        PBAnalytics.getInstance(getContext()).logAddLockEvent(new AddLockEvent()
                .putLockType(AddLockEvent.Type.biometry)
                .putSource(AddLockEvent.Source.settings));
    }

    /**
     * PIN results do not apply to this preference, and a failed prompt leaves the switch off.
     */
    @Override
    public void onCipherResultPin(String payload, int length) {
    }

    @Override
    public void onResultFailed(String error) {
    }

}
