/*
 * Base for dialog fragments that fill the screen and use their own toolbar as the host activity's
 * action bar. onCreateDialog removes the window title, and each subclass supplies the toolbar from
 * its binding through getToolbar. Subclasses call setupToolbar once their binding exists. It
 * installs that toolbar on the activity with a close icon as the home-up indicator and the given
 * title. mFragmentManager is filled by subclass factory methods, not by this class.
 */
package com.lanlalio.app.a.fragment.dialog.fullscreen;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.fragment.dialog.BaseDialogFragment;

public abstract class BaseFullScreenDialogFragment<T extends ViewBinding> extends BaseDialogFragment<T> {

    //dependency
    protected FragmentManager mFragmentManager;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // DialogFragment sets the content after onCreateDialog returns, and a window feature must
        // be requested before that. So the title bar is dropped here and the toolbar is the only
        // header.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Subclasses read this from their binding, so setupToolbar may run only after the view is
     * inflated.
     */
    protected abstract Toolbar getToolbar();

    protected void setupToolbar(@StringRes int title) {
        setupToolbar(activity.getString(title));
    }

    protected void setupToolbar(String title) {
        // Replaces whatever action bar the activity had with this dialog's toolbar. If
        // getSupportActionBar still returns null, no icon or title is set.
        activity.setSupportActionBar(getToolbar());
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_close_white);
            actionBar.setTitle(title);
        }
    }
}
