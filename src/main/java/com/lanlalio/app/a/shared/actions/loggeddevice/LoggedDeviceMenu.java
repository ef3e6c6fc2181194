/*
 * Defines the two actions offered for a logged-in device. Each constant pairs a menu item id with
 * a title string resource and an icon drawable resource, and exposes them through the SharedMenu
 * getters. The id is the value a bottom-sheet click reports back.
 */
package com.lanlalio.app.a.shared.actions.loggeddevice;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.shared.actions.SharedMenu;

public enum LoggedDeviceMenu implements SharedMenu {

    END_SESSION (
            R.id.logged_device_end_session,
            R.string.logged_device_action_end_session,
            R.drawable.ic_action_logout
    ),

    BLOCK (
            R.id.logged_device_block,
            R.string.logged_device_action_block,
            R.drawable.ic_action_lock
    );

    /* fields */

    final int id;
    final int title;
    final int icon;

    /* constructor */

    LoggedDeviceMenu(int id, int title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    /* override */

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getTitle() {
        return title;
    }

    @Override
    public int getIcon() {
        return icon;
    }
}
