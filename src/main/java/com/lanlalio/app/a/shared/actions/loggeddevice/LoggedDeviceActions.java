/*
 * Builds a bottom-sheet menu of actions for one logged-in device entry and hands the chosen action
 * to a listener together with the entry's list position. The static factory checks the activity
 * and position. createBottomSheetMenu adds only the items that the device record allows, and
 * registers this object as the sheet's click listener. onClick then maps the clicked id back to a
 * LoggedDeviceMenu constant and calls the matching listener method. The same info, listener and
 * position fields serve both building and click handling.
 */
package com.lanlalio.app.a.shared.actions.loggeddevice;

import android.content.DialogInterface;

import com.cocosw.bottomsheet.BottomSheet;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.LoggedDeviceAdapter;
import com.lanlalio.app.a.api.model.devices.DeviceLogInfo;
import com.lanlalio.app.a.shared.actions.SharedActions;
import com.lanlalio.app.a.shared.actions.SharedMenu;

public class LoggedDeviceActions extends SharedActions<LoggedDeviceActions> {

    /* fields */

    private final DeviceLogInfo info;
    private final LoggedDeviceAdapter.OnLoggedDeviceActionListener listener;
    private final int position;

    /* constructors */

    protected LoggedDeviceActions(BaseActivity<?> context, DeviceLogInfo info, LoggedDeviceAdapter.OnLoggedDeviceActionListener listener, int position) {
        super(context);
        this.info = info;
        this.listener = listener;
        this.position = position;
    }

    /* create instance */

    public static LoggedDeviceActions instance(BaseActivity<?> context, DeviceLogInfo info, LoggedDeviceAdapter.OnLoggedDeviceActionListener listener, int position) {
        if (context == null)
            throw new RuntimeException("Context activity must be not null");

        // Zero is accepted here; only negative positions throw.
        if (position < 0)
            throw new RuntimeException("Position must be greater than zero");

        return new LoggedDeviceActions(context, info, listener, position);
    }

    /* override */

    @Override
    protected void createBottomSheetMenu() {
        // With no device record, no sheet is shown at all.
        if (info == null)
            return;

        final BottomSheet.Builder builder = new BottomSheet.Builder(context, R.style.BottomSheet_StyleDialog)
                .title(R.string.logged_device_actions_title)
                .listener(this);

        // Each item depends on its own flag. If neither flag allows an item, the sheet is still
        // shown, with only its title.
        if (info.canRevokeSessions)
            LoggedDeviceMenu.END_SESSION.menuItem(context, builder);

        if (!info.isDeviceBlockedByUser)
            LoggedDeviceMenu.BLOCK.menuItem(context, builder);

        showBottomSheet(builder);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // A null listener means clicks are ignored, even though the sheet could still be shown.
        if (info == null || listener == null)
            return;

        // which carries the clicked item's id; a null result from the lookup ends handling
        // quietly.
        final LoggedDeviceMenu menuItem = SharedMenu.valueOf(LoggedDeviceMenu.class, which);

        if (menuItem == null)
            return;

        switch (menuItem) {
            case END_SESSION:
                listener.onEndSessionClicked(info, position);
                break;
            case BLOCK:
                listener.onBlockClicked(info, position);
                break;
            default:
                break;
        }
    }
}
