/*
 * Renders MenuItems as rows of a bottom-sheet list. Each row shows the item's title and its icon
 * tinted to the single color given at construction. Rows whose item has no icon drop the image
 * view.
 */
package com.lanlalio.app.a.adapter;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanlalio.app.a.R;

import java.util.List;

public class BottomSheetMenuListAdapter extends ArrayAdapter<MenuItem> {

    private final int mTintColor;
    private final LayoutInflater mInflater;

    public BottomSheetMenuListAdapter(Context context, int resource, List<MenuItem> objects, int tintColor) {
        super(context, resource, objects);

        mInflater = LayoutInflater.from(context);
        mTintColor = tintColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItem item = getItem(position);

        View view = convertView;

        if (view == null) {
            view = mInflater.inflate(R.layout.item_bottomsheet_list_item, parent, false);
        }

        if (item != null) {
            TextView title = view.findViewById(R.id.bottom_menu_title);
            AppCompatImageView icon = view.findViewById(R.id.bottom_menu_icon);

            Drawable iconDrawable = item.getIcon();
            if (iconDrawable != null) {
                // mutate() gives this drawable its own state, so the filter does not change other
                // users of the same icon.
                iconDrawable = iconDrawable.mutate();
                // Multiplying by 0xff000000 zeroes the red, green and blue channels, and adding
                // mTintColor then sets them: a pure red pixel (255,0,0) becomes the tint's RGB,
                // with the pixel's alpha kept.
                iconDrawable.setColorFilter(new LightingColorFilter(0xff000000, mTintColor));
            }

            title.setText(item.getTitle());
            icon.setImageDrawable(iconDrawable);
            // GONE removes the icon from layout instead of leaving an empty slot, and a recycled
            // row becomes VISIBLE again when its new item has an icon.
            icon.setVisibility(iconDrawable == null ? View.GONE : View.VISIBLE);
        }

        return view;
    }
}
