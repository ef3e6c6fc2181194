/*
 * Serves a launcher's request to create a home-screen shortcut: it shows a list of shortcut
 * choices and returns a result intent describing the one the user taps. onCreate turns away any
 * other launch action, then sets up the toolbar and the list, whose adapter calls createShortcut
 * with the chosen item. On Android O and later, ShortcutManager builds the result from a
 * ShortcutInfo whose intent stack opens the main screen under the item's deeplink. When that
 * yields no intent, or on older versions, a result carrying the legacy shortcut extras is built
 * instead. The activity then logs the event and finishes.
 */
package com.lanlalio.app.a.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.ShortcutWizardAdapter;
import com.lanlalio.app.a.databinding.ActivityShortcutWizardBinding;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.analytics.answers.CreateShortcutEvent;

public class ShortcutWizardActivity extends BaseActivity<ActivityShortcutWizardBinding> {

    @Override
    protected ActivityShortcutWizardBinding getBinding() {
        return ActivityShortcutWizardBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a create-shortcut request is served; any other action closes the activity before
        // the toolbar or list are built.
        if (!TextUtils.equals(getIntent().getAction(), Intent.ACTION_CREATE_SHORTCUT)) {
            finish();
            return;
        }

        initToolbar();
        initRecyclerView();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbarBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_close_white);
            actionBar.setTitle(R.string.create_shortcut_label);
        }
    }

    private void initRecyclerView() {
        // The adapter reports the tapped item to createShortcut, which sets the result and
        // finishes, so a single tap completes the wizard.
        ShortcutWizardAdapter adapter = new ShortcutWizardAdapter(this::createShortcut);
        binding.shortcutRecyclerView.setHasFixedSize(true);
        binding.shortcutRecyclerView.setAdapter(adapter);
    }

    private void createShortcut(ShortcutWizardAdapter.ShortcutItem shortcutItem) {
        // The bitmap is only read by the legacy fallback branch below, where it becomes the
        // EXTRA_SHORTCUT_ICON.
        Bitmap icon = createBitmapForShortcutItem(this, shortcutItem);
        String shortLabel = getString(shortcutItem.getTitleRes());

        Intent shortcutIntent = createSortcutIntent(shortcutItem);
        // Opens the app's main screen through its own URI scheme; the task flags reset any
        // existing task so the shortcut always starts from a fresh main screen.
        Intent startIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("lanlalio-app://main"));
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent shortcutResultIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // The item's host serves as the shortcut id, so choosing the same item twice yields
            // the same id. In setIntents the last intent is the one shown and startIntent sits
            // beneath it, so going back from the deeplink screen lands on the main screen.
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(this, shortcutItem.getHost())
                    .setShortLabel(shortLabel)
                    .setLongLabel(shortLabel)
                    .setIcon(Icon.createWithResource(this, shortcutItem.getIconResShortcut()))
                    .setIntents(new Intent[]{startIntent, shortcutIntent})
                    .build();
            shortcutResultIntent = shortcutManager.createShortcutResultIntent(shortcutInfo);
        }

        // Reached below Android O, or when createShortcutResultIntent returned null; these extras
        // are the older launcher contract.
        if (shortcutResultIntent == null) {
            shortcutResultIntent = new Intent();
            shortcutResultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, shortcutItem.getIconResShortcut()));
            shortcutResultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            shortcutResultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortLabel);
            shortcutResultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, DrawableUtils.createIcon(icon, this));
        }
        // The launcher that started this activity reads RESULT_OK and this intent to place the
        // shortcut.
        setResult(RESULT_OK, shortcutResultIntent);

        mAnalytics.logCreateShortcut(new CreateShortcutEvent().putSource(CreateShortcutEvent.Source.wizard));
        finish();
    }

    private Intent createSortcutIntent(ShortcutWizardAdapter.ShortcutItem shortcutItem) {
        return new Intent(Intent.ACTION_VIEW, shortcutItem.getDeeplink());
    }

    private Bitmap createBitmapForShortcutItem(Context context, ShortcutWizardAdapter.ShortcutItem shortcutItem) {
        return DrawableUtils.getBitmap(context, shortcutItem.getIconResShortcut());
    }

}
