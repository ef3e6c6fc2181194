/*
 * Shows the preference tree of root_preferences in a fragment below the toolbar and opens the
 * app's own dialogs for the custom preference types. The activity adds the fragment only on its
 * first creation. The fragment maps each clicked dialog preference to its matching dialog by type,
 * passes the key, and leaves any other type to the library. The Up arrow closes the screen.
 */
package com.lanlalio.app.a.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.SettingsActivityBinding;
import com.lanlalio.app.a.element.ui.preference.branch.BranchPreference;
import com.lanlalio.app.a.element.ui.preference.logout.LogoutPreference;
import com.lanlalio.app.a.element.ui.preference.theme.ThemePreference;
import com.lanlalio.app.a.element.ui.preference.time.TimePreference;
import com.lanlalio.app.a.element.ui.preference.verification.VerificationTypePreference;

/**
 * The settings: confirmation method, fast verification, lock, theme, paying branch, quiet hours
 * and the other preferences of res/xml/root_preferences, and logging out.
 */
public class SettingsActivity extends BaseActivity<SettingsActivityBinding> {

    /**
     * The same tag the library uses for its own preference dialogs, so custom and standard dialogs
     * share one name in the fragment manager.
     */
    private static final String DIALOG_TAG = "androidx.preference.PreferenceFragment.DIALOG";

    @Override
    protected SettingsActivityBinding getBinding() {
        return SettingsActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(binding.toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.main_menu_settings);
        }
        // After a configuration change the fragment manager restores the fragment itself;
        // replacing it again would discard that restored instance and build a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            // rootKey is null for the top screen, so the whole XML tree is loaded; a non-null key
            // would show only that sub-screen.
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }

        /** The app's own dialog preferences open their own dialogs. */
        @Override
        public void onDisplayPreferenceDialog(@NonNull Preference preference) {
            // Stays null when the preference matches none of the five custom types, which hands it
            // to the library below.
            DialogFragment dialog = null;
            String key = preference.getKey();
            if (preference instanceof LogoutPreference) {
                dialog = LogoutPreference.LogoutPreferenceDialogFragmentCompat.newInstance(key);
            } else if (preference instanceof TimePreference) {
                dialog = TimePreference.TimePreferenceDialogFragmentCompat.newInstance(key);
            } else if (preference instanceof ThemePreference) {
                dialog = ThemePreference.ThemePreferenceDialogFragmentCompat.newInstance(key);
            } else if (preference instanceof BranchPreference) {
                dialog = BranchPreference.BranchPreferenceDialogFragment.newInstance(key);
            } else if (preference instanceof VerificationTypePreference) {
                dialog = VerificationTypePreference.VerificationTypePreferenceDialogFragment.newInstance(key);
            }
            if (dialog == null) {
                super.onDisplayPreferenceDialog(preference);
                return;
            }
            // Making this fragment the target links the dialog back to it; the dialog itself
            // receives only the preference key.
            dialog.setTargetFragment(this, 0);
            // Shown through the parent fragment manager, the one that holds this fragment.
            dialog.show(getParentFragmentManager(), DIALOG_TAG);
        }
    }
}
