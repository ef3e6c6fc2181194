/*
 * Draws a "spent" band over a card view, sized to show how much of a limit is still available.
 * Content children are moved into a nested frame so the band sits above them. setLimit clamps the
 * fraction into (0, 1] and gives the band the remaining percentage of the width through a
 * ConstraintSet. The limit comes from a styled attribute at construction and is saved and restored
 * in a Bundle alongside the superclass state.
 */
package com.lanlalio.app.a.element.ui.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ComponentCardLimitOverlayBinding;

public class CardLimitOverlay extends FrameLayout {
    private static final String INSTANCE_STATE = "CardLimitOverlay_saved_instance";
    private static final String INSTANCE_CARD_LIMIT = "CardLimitOverlay_card_limit";
    private final float BOTTOM_BORDER = 0f;
    private final float TOP_BORDER = 1f;
    /**
     * A default of 1 means the whole limit is available, so the band starts hidden.
     */
    private final float default_cardLimit = TOP_BORDER;

    private final ComponentCardLimitOverlayBinding binding;
    private float mLimit;

    public CardLimitOverlay(Context context) {
        this(context, null);
    }

    public CardLimitOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardLimitOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation runs before binding is assigned, so the layout's own top-level views pass
        // through addView while the field is still null; they must carry one of the reserved IDs
        // to reach super.addView.
        binding = ComponentCardLimitOverlayBinding.inflate(LayoutInflater.from(context), this);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CardLimitOverlay);
        initComponent(typedArray);
        typedArray.recycle();
    }

    private void initComponent(TypedArray typedArray) {
        // Index 0 within R.styleable.CardLimitOverlay; a missing attribute falls back to the
        // default.
        int cardLimitAttr = 0;

        setLimit(typedArray.getFloat(cardLimitAttr, default_cardLimit));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the overlay's own frames attach directly; every other child goes into the children
        // frame so the band covers it.
        boolean reserverdId = child.getId() == R.id.cardLimitChildrenFrame
                || child.getId() == R.id.cardLimitSpentFrame;
        if (reserverdId)
            super.addView(child, index, params);
        else
            binding.cardLimitChildrenFrame.addView(child, index, params); // add child to nested frame
    }

    public float getLimit() {
        return mLimit;
    }

    public void setLimit(float cardLimit) {
        // Example: -2 or 0 becomes 0.000001, and 1.5 is clamped to 1 on the next line, so mLimit
        // stays in (0, 1].
        if (cardLimit <= BOTTOM_BORDER)
            cardLimit = TOP_BORDER * 0.000001f; // keep the limit strictly positive
        mLimit = cardLimit > TOP_BORDER ? TOP_BORDER : cardLimit;
        setOverlayWidth();
        invalidate();
    }

    private void setOverlayWidth() {
        if (mLimit == TOP_BORDER) {
            binding.cardLimitSpent.setVisibility(GONE);
            return;
        }
        binding.cardLimitSpent.setVisibility(VISIBLE);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.cardLimitSpentFrame);
        // The band covers the spent share: a limit of 0.3 gives it 70% of the frame width.
        constraintSet.constrainPercentWidth(R.id.cardLimitSpent, 1f - mLimit);
        constraintSet.applyTo(binding.cardLimitSpentFrame);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putFloat(INSTANCE_CARD_LIMIT, getLimit());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle goes to the superclass unchanged; a Bundle without the key
        // restores the full-limit default.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            setLimit(bundle.getFloat(INSTANCE_CARD_LIMIT, default_cardLimit));
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
