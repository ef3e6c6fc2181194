/*
 * Adds a 16 dp gap to the right of the last adapter item and sets no offset on any other item, so
 * the final element doesn't sit flush against the end of a horizontal list. The dp value is
 * converted to pixels once, in the constructor.
 */
package com.lanlalio.app.a.adapter.decorator;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.util.DimensionUtils;

public class EndSpaceDecoration extends RecyclerView.ItemDecoration {

    private static final int END_SPACE_DP = 16;

    int space;

    public EndSpaceDecoration(Resources resources) {
        this.space = DimensionUtils.dp(END_SPACE_DP, resources);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int lastPosition = state.getItemCount() - 1;
        outRect.right = itemPosition == lastPosition ? space : 0;
    }

}
