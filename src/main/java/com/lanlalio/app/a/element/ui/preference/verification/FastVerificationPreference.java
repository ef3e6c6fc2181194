/*
 * A switch preference whose on/off state is never stored but computed from whether a local
 * verification record exists. Tapping it either deletes that record together with its biometric
 * key, or shows a confirmation dialog that starts LocalVerificationManager's setup with this
 * preference as the listener. When setup finishes, onComplete recomputes the state. The summary
 * names the stored verification type, and the bound switch widget is given an empty listener so
 * that only onClick changes anything. The preference is hidden for a missing or temporary user.
 */
package com.lanlalio.app.a.element.ui.preference.verification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.SettingsActivity;
import com.lanlalio.app.a.util.LocalVerificationManager;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.biometry.BiometryHolder;
import com.lanlalio.app.a.util.realm.holders.user.LocalVerificationHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.LocalVerification;
import com.lanlalio.app.a.util.realm.models.user.User;

public class FastVerificationPreference extends SwitchPreference implements LocalVerificationManager.VerificationManagerListener {

    /**
     * Id of the switch view inside the layout the base class inflates, looked up again on every
     * bind.
     */
    static final int ANDROID_R_SWITCH_WIDGET = android.R.id.switch_widget;

    public FastVerificationPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeComponent();
    }

    public FastVerificationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeComponent();
    }

    public FastVerificationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeComponent();
    }

    public FastVerificationPreference(Context context) {
        super(context);
        initializeComponent();
    }

    private void initializeComponent() {
        syncView();
    }

    /**
     * Runs only from the constructors, so visibility is decided once per instance.
     */
    private void syncView() {
        User user = UserHolder.getActive();
        if ((user != null) && (!user.isTemp())) {
            setEnabled(true);
            // Passes the computed state through the overridden setChecked so the summary is set at
            // construction too.
            setChecked(isChecked());
            notifyChanged();
        } else {
            // No active user, or a temporary one: the preference is hidden and nothing else is
            // initialised.
            setVisible(false);
        }
    }

    /**
     * Maps the active record's type string to a summary resource: "password" and "biometry" have
     * their own text, any other value gets the undefined text, and no record gets the not-exist
     * text.
     */
    private int getSummaryInfo() {
        LocalVerification verification = LocalVerificationHolder.getActive();
        if (verification != null) {
            switch (verification.getVerificationType()) {
                case "password":
                    return R.string.totp_pref_exist_password;
                case "biometry":
                    return R.string.totp_pref_exist_biometry;
                default:
                    return R.string.totp_pref_exist_undefined;
            }
        } else {
            return R.string.totp_pref_not_exist;
        }
    }

    @Override
    public boolean isChecked() {
        // Ignores the state held by the base class, so the switch always mirrors the holder.
        return (LocalVerificationHolder.hasLocalVerification());
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Every state change also refreshes the summary, which is read from the holder rather than
        // from checked.
        setSummary(getSummaryInfo());
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        syncSwitchView(holder.findViewById(ANDROID_R_SWITCH_WIDGET));
        syncSummaryView(holder);
    }

    /**
     * The base bind may attach a listener to the switch, so it is cleared first; otherwise
     * setChecked below would fire it and toggle the preference from the view.
     */
    private void syncSwitchView(View view) {
        boolean isSwitch;
        if (view instanceof Switch) {
            ((Switch) view).setOnCheckedChangeListener(null);
            isSwitch = true;
        } else {
            isSwitch = false;
        }

        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(isChecked());
        }

        if (isSwitch) {
            Switch switchView = (Switch) view;
            switchView.setTextOn(getSwitchTextOn());
            switchView.setTextOff(getSwitchTextOff());
            // Toggling is handled in onClick, the switch itself does nothing
            switchView.setOnCheckedChangeListener((v, isChecked) -> {
            });
        }
    }

    @Override
    protected void onClick() {
        if (isChecked()) {
            removeTotp();
        } else {
            setupTotp();
        }
    }

    private void removeTotp() {
        LocalVerification data = LocalVerificationHolder.getActive();
        // No active record means there is nothing to remove, and the state is left unchanged.
        if (data == null) return;

        // The biometric key is deleted before the record, while the record still supplies its
        // alias.
        BiometryHolder.deleteKey(data.getAlias());
        LocalVerificationHolder.delete(data.getUserName());
        setChecked(false);
        notifyChanged();
    }

    private void setupTotp() {
        Context context = getContext();
        // Only a SettingsActivity host can show the dialog; with any other context a tap does
        // nothing.
        if (context instanceof SettingsActivity) {
            final SettingsActivity activity = (SettingsActivity) context;
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.totp_dialog_title)
                    .setMessage(AppUtils.isBiometryAvailable(activity)
                            ? R.string.totp_dialog_message_biometry
                            : R.string.totp_dialog_message_pin
                    )
                    .setCancelable(true)
                    .setNegativeButton(R.string.action_close, null)
                    .setPositiveButton(R.string.action_on, (dialog, which) -> {
                        // Setup runs asynchronously, and its result arrives later through
                        // onComplete.
                        LocalVerificationManager.newBuilder(activity)
                                .withListener(this)
                                .setupLocalVerification();
                    })
                    .show();
        }
    }

    @Override
    public void onComplete() {
        // Re-reads the holder so the switch and summary reflect whatever the setup stored.
        setChecked(isChecked());
        notifyChanged();
    }

}
