/*
 * Describes a menu entry by id, icon and title resources, lets enums implementing it be looked up
 * by id, and adds the entry to a bottom sheet.
 */
package com.lanlalio.app.a.shared.actions;

import android.content.Context;

import com.cocosw.bottomsheet.BottomSheet;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.AppUtils;

import java.util.Objects;

import javax.annotation.Nullable;

public interface SharedMenu {
    int getId();

    int getIcon();

    int getTitle();

    @Nullable
    static <T extends Enum<T> & SharedMenu> T valueOf(Class<T> tClass, int menuId) {
        // Linear scan that returns the first constant whose id matches, or null if none does.
        for (T sharedMenu : Objects.requireNonNull(tClass.getEnumConstants())) {
            if (sharedMenu.getId() == menuId) {
                return sharedMenu;
            }
        }
        return null;
    }

    default void menuItem(Context context, BottomSheet.Builder sheet) {
        // The icon is tinted with the menu tint color before the entry is added under its own id.
        sheet.sheet(this.getId(), DrawableUtils.setDrawableColorFilter(DrawableUtils.getDrawable(context, this.getIcon()), AppUtils.getColor(context, R.color.menu_tint)), context.getResources().getText(this.getTitle()));
    }
}
