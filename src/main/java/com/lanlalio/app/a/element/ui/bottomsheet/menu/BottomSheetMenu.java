package com.lanlalio.app.a.element.ui.bottomsheet.menu;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * An in-memory Menu that a menu resource is inflated into, so a bottom sheet can list its items.
 */
@SuppressLint("RestrictedApi")
public class BottomSheetMenu extends MenuBuilder {

    public BottomSheetMenu(Context context) {
        super(context);
    }
}
